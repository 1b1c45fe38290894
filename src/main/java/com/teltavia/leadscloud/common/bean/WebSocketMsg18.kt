package com.teltavia.leadscloud.common.bean

/**
 * 这个是websocket的消息实体类
 */
data class WebSocketMsg18(
	val WaWebsocketMessageType: Int,
	val bePushedMessageType: String,
	val chatWaAccount: String,
	val deleteFlag: Int,
	val messageId: String,
	val messagePushLogId: String,
	val pushLogId: Int,
	val pushMessageModule: String,
	val pushMessageUrl: String,
	val userBindWaAccount: String,
	val userIds: MutableList<String>,
	val whatsAppInvokingType: String
)
