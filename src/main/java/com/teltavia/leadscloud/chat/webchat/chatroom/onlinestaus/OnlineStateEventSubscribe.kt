/*
 * Sends an online-state subscription request for a list of accounts and records the accepted ones
 * in OnlineStateEventCache.
 */
package com.teltavia.leadscloud.chat.webchat.chatroom.onlinestaus

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.ResponseCode
import com.netease.nimlib.sdk.event.EventSubscribeService
import com.netease.nimlib.sdk.event.model.Event
import com.netease.nimlib.sdk.event.model.EventSubscribeRequest

/**
 * 订阅账号的在线状态事件
 */
object OnlineStateEventSubscribe {

    /**
     * @param accounts 要订阅的账号
     * @param expiry   订阅有效期(秒)
     */
    fun subscribeOnlineStateEvent(accounts: List<String>, expiry: Long) {
        // An empty list sends no request.
        if (accounts.isEmpty()) return
        val request = EventSubscribeRequest()
        request.eventType = Event.EVENT_TYPE_ONLINE_STATE
        request.publishers = accounts
        request.expiry = expiry
        // Also asks for each publisher's current value, not only for later changes.
        request.isSyncCurrentValue = true
        NIMClient.getService(EventSubscribeService::class.java).subscribeEvent(request)
            .setCallback(object : RequestCallbackWrapper<List<String>>() {
                override fun onResult(code: Int, result: List<String>?, exception: Throwable?) {
                    // On a failure code nothing is recorded. Otherwise the accounts not in result
                    // are added: accounts a, b and c with result [b] add a and c, and a null
                    // result adds all of them.
                    if (code != ResponseCode.RES_SUCCESS) return
                    // result 为订阅失败的账号
                    OnlineStateEventCache.addSubscribed(accounts.filterNot { result?.contains(it) == true })
                }
            })
    }
}
