/*
 * Holds one page of chat history messages with its paging details: page number, size, totals and
 * first/last flags.
 */
package com.teltavia.leadscloud.common.bean

data class ChatRecords(
    val content: List<ChatHistoryMessageItem>,
    val first: Boolean,
    val last: Boolean,
    val number: Int,
    val numberOfElements: Int,
    val pageable: Pageable,
    val size: Int,
    val sort: Sort,
    val totalElements: Int,
    val totalPages: Int
)
