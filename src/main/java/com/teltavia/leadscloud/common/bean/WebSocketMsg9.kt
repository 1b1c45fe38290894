/*
 * Holds the same push message fields as WebSocketMsg8, plus an Int deleteFlag, with participants
 * kept as plain strings.
 */
package com.teltavia.leadscloud.common.bean

data class WebSocketMsg9(
    val WaWebsocketMessageType: Int,
    val bePushedMessageType: String,
    val chatId: String,
    val deleteFlag: Int,
    val messagePushLogId: String,
    val participants: List<String>,
    val pushLogId: Int,
    val pushMessageModule: String,
    val pushMessageUrl: String,
    val userBindWaAccount: String,
    val userIds: List<String>,
    val whatsAppInvokingType: String
)
