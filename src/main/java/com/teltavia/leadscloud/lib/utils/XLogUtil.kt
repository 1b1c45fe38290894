/*
 * Wraps XLog debug and error calls and splits long messages for android.util.Log.
 */
package com.teltavia.leadscloud.lib.utils

import android.util.Log
import com.elvishew.xlog.XLog

object XLogUtil {

    fun d(vararg msg: String, isDebug: Boolean = true) {
        if (isDebug) {
            XLog.d(msg)
        } else {
            XLog.d(msg)
        }
    }

    fun d(list: ArrayList<Any>, isDebug: Boolean = true) {
        if (isDebug) {
            XLog.d(list)
        } else {
            XLog.d(list)
        }
    }


    fun e(msg: String?, isDebug: Boolean = true) {
        if (isDebug) {
            XLog.e(msg)
        } else {
            XLog.e(msg)
        }
    }

    fun e(msg: String?, tr: Throwable?, isDebug: Boolean = true) {
        if (isDebug) {
            XLog.e(msg,tr)
        } else {
            XLog.e(msg,tr)
        }
    }
    /**
     * 消息过大时分段打印，避免被截取
     */
    fun info(msg: String) {
        // Each call logs at most 4096 characters and recurses on the rest, so a 10,000-character
        // message prints as 4096, 4096 and 1808 characters.
        if (msg.length > 4096) {
            Log.i("tag", msg.substring(0, 4096))
            info(msg.substring(4096))
        } else {
            Log.i("tag", msg)
        }
    }
}
