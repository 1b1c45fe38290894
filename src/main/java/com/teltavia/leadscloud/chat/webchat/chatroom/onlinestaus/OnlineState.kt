package com.teltavia.leadscloud.chat.webchat.chatroom.onlinestaus

import com.teltavia.leadscloud.chat.webchat.chatroom.NetStateCode

/**
 * 一个账号的在线状态：登录端类型(16 为 web)、网络类型、在线与否
 */
data class OnlineState(
    val clientType: Int,
    val netState: NetStateCode,
    val onlineState: OnlineStateCode
)
