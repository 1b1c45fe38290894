/*
 * Wraps a single page result in a data class with value equality.
 */
package com.teltavia.leadscloud.common.bean

data class DynamicListData(
    val pageResult: PageResult
)
