/*
 * Pairs a MessageResult with an unread-message count as one immutable value.
 */
package com.teltavia.leadscloud.common.bean

data class MessageListData(
    val result: MessageResult,
    val unreadNum: Int
)
