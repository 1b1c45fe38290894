package com.teltavia.leadscloud.common.bean

/**
 * 这个是websocket的消息实体类
 */
data class WebSocketMsg15(
	val WaWebsocketMessageType: Int,
	val avatarJid: String,
	val avatarUrl: String,
	val bePushedMessageType: String,
	val jid: String,
	val leadsAvatarUrl: String,
	val messagePushLogId: String,
	val pushLogId: Int,
	val pushMessageModule: String,
	val pushMessageUrl: String,
	val userId: Int,
	val userIds: MutableList<String>,
	val uuid: String,
	val whatsAppInvokingType: String,

)
