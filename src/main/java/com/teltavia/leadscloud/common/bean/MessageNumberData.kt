package com.teltavia.leadscloud.common.bean

/**
 * Unread message count.
 */
data class MessageNumberData(
    val unreadNum: Int?
)
