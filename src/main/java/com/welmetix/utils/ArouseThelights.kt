package com.welmetix.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.PowerManager

object ArouseThelights {
    /** Turns the screen on for a moment when it is off (a new message arrived). */
    @JvmStatic
    @SuppressLint("InvalidWakeLockTag", "WakelockTimeout")
    @Suppress("DEPRECATION")
    fun wakeUpAndUnlock() {
        val pm = appContext.getSystemService(Context.POWER_SERVICE) as? PowerManager ?: return
        if (pm.isInteractive) return
        val wakeLock = pm.newWakeLock(
            PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "leadscloud:bright"
        )
        wakeLock.acquire(10_000L)
        wakeLock.release()
    }
}
