package com.welmetix.utils

/**
 * EventBus payload: an event name and an optional value.
 */
data class BroadcastEvent<T>(val eventName: String, val value: T? = null) {
    companion object {
        @JvmStatic
        fun of(eventName: String): BroadcastEvent<Any> = BroadcastEvent(eventName)
    }
}
