package com.teltavia.leadscloud.common.bean

/**
 * 聊天页 - 客户发消息，查询历史消息
 *
 */
data class ChatHistoryMessageData(
    val list: List<ChatHistoryMessageItem>,
    var field: String? = ""
)
