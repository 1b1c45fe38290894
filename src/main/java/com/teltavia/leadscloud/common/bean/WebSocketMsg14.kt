/*
 * Carries one pushed web socket message: its push log ids, module, URL, target user ids and
 * contact labels.
 */
package com.teltavia.leadscloud.common.bean

data class WebSocketMsg14(
    val WaWebsocketMessageType: Int,
    val bePushedMessageType: String,
    val contactUserLabelList: List<ContactUserLabel>,
    val messagePushLogId: String,
    val pushLogId: Int,
    val pushMessageModule: String,
    val pushMessageUrl: String,
    val userIds: List<String>,
    val whatsAppInvokingType: String
)
