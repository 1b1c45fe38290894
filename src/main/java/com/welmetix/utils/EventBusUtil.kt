/*
 * Wraps the default EventBus, checking registration first so repeated register or unregister calls
 * do nothing rather than hitting the library's double-registration error; sendEvent posts
 * BroadcastEvent payloads.
 */
package com.welmetix.utils

import org.greenrobot.eventbus.EventBus

object EventBusUtil {
    @JvmStatic
    fun register(subscriber: Any) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber)
        }
    }

    @JvmStatic
    fun unregister(subscriber: Any) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber)
        }
    }

    @JvmStatic
    fun sendEvent(event: BroadcastEvent<*>) {
        EventBus.getDefault().post(event)
    }
}
