/*
 * Listens to NIM subscribed-event changes and turns each online-state event into an OnlineState in
 * OnlineStateEventCache. It then tells the observable which accounts changed. init must run to
 * register the observer.
 */
package com.teltavia.leadscloud.chat.webchat.chatroom.onlinestaus

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.event.EventSubscribeServiceObserver
import com.netease.nimlib.sdk.event.model.Event
import com.teltavia.leadscloud.chat.webchat.chatroom.ChatUIKit
import com.teltavia.leadscloud.chat.webchat.chatroom.NetStateCode

/**
 * 在线状态事件管理：监听订阅的在线状态事件，写入缓存并通知界面
 */
object OnlineStateEventManager {

    /** 访客都从网页端(16)登录 */
    const val CLIENT_TYPE_WEB = 16

    /**
     * Events that are not online-state events are skipped, and any value other than
     * ONLINE_STATE_LOGIN counts as offline. Every state is stored as client type 16 with net state
     * Unkown. The LinkedHashSet drops repeated accounts, and observers are called once per batch,
     * only when some account changed.
     */
    private val eventObserver = Observer<List<Event>> { events ->
        val changed = LinkedHashSet<String>()
        for (event in events) {
            if (event.eventType != Event.EVENT_TYPE_ONLINE_STATE) continue
            val code = if (event.eventValue == Event.ONLINE_STATE_LOGIN) OnlineStateCode.Online else OnlineStateCode.Offline
            OnlineStateEventCache.cacheOnlineState(
                event.publisherAccount,
                OnlineState(CLIENT_TYPE_WEB, NetStateCode.Unkown, code)
            )
            changed.add(event.publisherAccount)
        }
        if (changed.isNotEmpty()) {
            ChatUIKit.getOnlineStateChangeObservable().notifyOnlineStateChange(changed)
        }
    }

    fun init() {
        NIMClient.getService(EventSubscribeServiceObserver::class.java).observeEventChanged(eventObserver, true)
    }

    /**
     * A null state counts as not online.
     */
    fun isOnline(state: OnlineState?): Boolean = state?.onlineState == OnlineStateCode.Online
}
