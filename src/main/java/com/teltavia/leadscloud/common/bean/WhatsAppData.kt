/*
 * Maps a WebSocketMsg3 push message onto a new WhatsAppContentData chat-list entry and defaults
 * null text fields to empty strings.
 */
package com.teltavia.leadscloud.common.bean

/**
 * 将[WebSocketMsg3]复制为[WhatsAppContentData]
 */

fun copyMsg3Data(bean: WebSocketMsg3): WhatsAppContentData {
    val data = WhatsAppContentData(bean.type)
    data.chatWaName = bean.chatWaName ?: ""
    data.unread = bean.unread
    data.nickName = bean.nickName
    data.readFlag = bean.readFlag
    // A null chatWaAccount counts as length 0. So a null account, or a 12-character one, falls
    // back to fromWaAccount, and only 15 or more characters are kept.
    if ((bean.chatWaAccount?.length ?: 0) >= 15) {
        data.chatWaAccount = bean.chatWaAccount
    } else {
        data.chatWaAccount = bean.fromWaAccount
    }

    data.lastChatContent = bean.lastChatContent ?: ""
    // lastChatType copies the message type, just as the constructor argument does.
    data.lastChatType = bean.type ?: ""
    data.messageId = bean.messageId ?: ""
    data.fromMe = bean.fromMe
    data.userBindWaAccount = bean.userBindWaAccount
    data.deleteFlag = bean.deleteFlag.toString()
    data.lastChatTime = bean.timeStamp
    data.leadscloudStatus = bean.leadscloudStatus.toString()
    data.id = bean.chatListId
    return data
}
