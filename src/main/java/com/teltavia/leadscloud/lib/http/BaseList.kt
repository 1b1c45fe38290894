/*
 * One page of a list result: the totals, the page number and size, and the items.
 */
package com.teltavia.leadscloud.lib.http

data class BaseList<T>(var totalSize:Int,
                       var pageNo:Int,
                       var pageSize:Int,
                       var totalPageCount:Int,
                       val list:MutableList<T>)
