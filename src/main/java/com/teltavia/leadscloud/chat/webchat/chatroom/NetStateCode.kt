/*
 * An enum with one constant, Unkown, for a network type that is not known.
 */
package com.teltavia.leadscloud.chat.webchat.chatroom

/**
 * 在线账号所用的网络类型
 */
enum class NetStateCode {
    Unkown
}
