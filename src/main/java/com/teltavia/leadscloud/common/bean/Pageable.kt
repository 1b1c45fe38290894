/*
 * Paging state: offset, page number and size, sort order, and paged and unpaged flags.
 */
package com.teltavia.leadscloud.common.bean

data class Pageable(
    val offset: Int,
    val pageNumber: Int,
    val pageSize: Int,
    val paged: Boolean,
    val sort: Sort,
    val unpaged: Boolean
)
