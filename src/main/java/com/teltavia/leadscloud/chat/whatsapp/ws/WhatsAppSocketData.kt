/*
 * Builds the strings used on the WhatsApp websocket: the connection URL from the current user's
 * org and user ids, the ping frame that opens a session, and the receipt frame that confirms a
 * pushed message.
 */
package com.teltavia.leadscloud.chat.whatsapp.ws

import androidx.collection.ArrayMap
import com.welmetix.utils.GsonUtil
import com.teltavia.leadscloud.common.MarketingUserManager

fun connectWhatsApp(): String {
    val userInfo = MarketingUserManager.getInstance().getUserInfo()

    // If the leadscloud.server property is set, its first "http" becomes "ws", so https becomes
    // wss; a null user puts the text "null" into both path segments.
    var webSocketHost: String =
        (System.getProperty("leadscloud.server")?.replaceFirst("http", "ws") ?: "wss://ws.chat-host.example/") +
            "websocketLeavemessage/websocket/${userInfo?.orgId}/${userInfo?.userId}"

    return webSocketHost
}

/**
 * 客服帐号聊天初始化信息
 */
fun pingWhatsApp(): String {
    val pingWaParams = ArrayMap<String, Any>()
    val pingWaBody = ArrayMap<String, Any>()
    val userInfo = MarketingUserManager.getInstance().getUserInfo()
    val userId = userInfo?.userId ?: ""
    val accId = userInfo?.accId ?: ""
    pingWaBody["userId"] = userId
    pingWaBody["accId"] = accId
    pingWaParams["ping"] = pingWaBody
    return GsonUtil.toJson(pingWaParams)
}

/**
 * 回执WhatsApp消息
 */
fun receiptWhatsAppMsg(pushLogId: String): String {
    val receiptWaParams = ArrayMap<String, Any>()
    val receiptWaBody = ArrayMap<String, Any>()
    receiptWaBody["messagePushLogId"] = pushLogId
    receiptWaParams["data"] = receiptWaBody
    receiptWaParams["type"] = "message_confirm"
    return GsonUtil.toJson(receiptWaParams)
}
