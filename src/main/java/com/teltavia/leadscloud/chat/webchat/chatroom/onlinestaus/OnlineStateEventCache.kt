/*
 * Thread-safe in-memory store of which accounts are subscribed and of each account's last online
 * state. The subscribe callback and the event observer share it.
 */
package com.teltavia.leadscloud.chat.webchat.chatroom.onlinestaus

import java.util.concurrent.ConcurrentHashMap

/**
 * 在线状态缓存：已订阅的账号和各账号最近的在线状态
 */
object OnlineStateEventCache {

    private val subscribed: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val onlineStates = ConcurrentHashMap<String, OnlineState>()

    /**
     * Null accounts count as not subscribed.
     */
    fun hasSubscribed(account: String?): Boolean = account != null && subscribed.contains(account)

    fun addSubscribed(accounts: Collection<String>) {
        subscribed.addAll(accounts)
    }

    fun cacheOnlineState(account: String?, state: OnlineState) {
        // Null or empty accounts are not stored; a new state replaces the old one.
        if (account.isNullOrEmpty()) return
        onlineStates[account] = state
    }

    fun getOnlineState(account: String?): OnlineState? = account?.let { onlineStates[it] }

    fun clear() {
        subscribed.clear()
        onlineStates.clear()
    }
}
