package com.welmetix.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process

object ProcessUtil {
    /** Name of the current process, or null when it cannot be found. */
    @JvmStatic
    fun getProcessName(context: Context): String? {
        Application.getProcessName()?.let { return it }
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
        return manager.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
    }
}
