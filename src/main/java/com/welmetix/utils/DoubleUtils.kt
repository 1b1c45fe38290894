package com.welmetix.utils

import android.os.SystemClock

object DoubleUtils {
    private const val TIME = 800L
    private var lastClickTime = 0L

    /** True when called again within 800 ms of the last accepted call. */
    @JvmStatic
    fun isFastDoubleClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < TIME) return true
        lastClickTime = now
        return false
    }
}
