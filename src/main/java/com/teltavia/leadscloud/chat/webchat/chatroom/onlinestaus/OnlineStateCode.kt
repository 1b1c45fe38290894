/*
 * Whether an account is online; OnlineStateEventManager sets Online only for login events.
 */
package com.teltavia.leadscloud.chat.webchat.chatroom.onlinestaus

/**
 * 账号的在线状态
 */
enum class OnlineStateCode {
    Online,
    Offline
}
