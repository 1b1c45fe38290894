/*
 * Holds one message record as twelve read-only constructor fields, with no logic of its own.
 */
package com.teltavia.leadscloud.common.bean

/**
 * As a data class, its equals, hashCode, toString and copy use all twelve fields, including the
 * userIds list.
 */
data class WebSocketMsg25 (
    val WaWebsocketMessageType: Int,
    val bePushedMessageType: String,
    val messagePushLogId: String,
    val pushLogId: Int,
    val pushMessageModule: String,
    val pushMessageUrl: String,
    val userIds: List<String>,
    val whatsAppInvokingType: String,
    val messageId: String,
    val userBindWaAccount: String,
    val chatWaAccount: String,
    val content: String
)
