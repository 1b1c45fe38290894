/*
 * Holds one page of dynamic list items with its page number, page size, total count and more-pages
 * flag.
 */
package com.teltavia.leadscloud.common.bean

data class PageResult(
    val currentPage: Int,
    val hasMore: Boolean,
    val list: MutableList<DynamicListItem>,
    val pageSize: Int,
    val total: Int
)
