/*
 * Holds the fields of one push message as an immutable value, with participants kept as
 * Participant objects.
 */
package com.teltavia.leadscloud.common.bean

/**
 * Kotlin generates equals, hashCode, copy and toString from all eleven constructor fields.
 */
data class WebSocketMsg8(
    val WaWebsocketMessageType: Int,
    val bePushedMessageType: String,
    val chatId: String,
    val messagePushLogId: String,
    val participants: List<Participant>,
    val pushLogId: Int,
    val pushMessageModule: String,
    val pushMessageUrl: String,
    val userBindWaAccount: String,
    val userIds: List<String>,
    val whatsAppInvokingType: String
)
