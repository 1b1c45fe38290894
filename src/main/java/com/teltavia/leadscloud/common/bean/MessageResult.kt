package com.teltavia.leadscloud.common.bean

/**
 * One page of MessageListItem entries, with the page number, page size, total count and hasMore
 * flag.
 */
data class MessageResult(
    val currentPage: Int,
    val hasMore: Boolean,
    val list: List<MessageListItem>?,
    val pageSize: Int,
    val total: Int
)
