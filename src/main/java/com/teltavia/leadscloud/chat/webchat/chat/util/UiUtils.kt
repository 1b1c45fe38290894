/*
 * Debounces clicks per view: isNormalClick accepts a click only when this view's last accepted
 * click is at least 500 ms old on the elapsed-realtime clock.
 */
package com.teltavia.leadscloud.chat.webchat.chat.util

import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap

/**
 * 界面工具
 */
object UiUtils {

    private const val MIN_CLICK_INTERVAL = 500L

    private val lastClickTimes = WeakHashMap<View, Long>()

    /**
     * 同一个 view 两次点击间隔不小于 MIN_CLICK_INTERVAL 才算一次正常点击
     */
    @JvmStatic
    fun isNormalClick(view: View): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTimes[view]
        // A rejected click does not update the time: with clicks at 1000, 1200 and 1500 ms, only
        // the first and the last pass.
        if (last != null && now - last < MIN_CLICK_INTERVAL) {
            return false
        }
        lastClickTimes[view] = now
        return true
    }
}
