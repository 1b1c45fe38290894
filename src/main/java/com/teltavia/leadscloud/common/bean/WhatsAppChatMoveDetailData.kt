package com.teltavia.leadscloud.common.bean

/**
 *
 * WhatsApp转移详情信息
 *
 */
data class WhatsAppChatMoveDetailData(
    val content: List<Content>,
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
