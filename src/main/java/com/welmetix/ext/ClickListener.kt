/*
 * Throttles clicks: a click less than time ms after the last accepted one (default clickTime) is
 * dropped, otherwise the time is recorded and block runs with the non-null view.
 */
package com.welmetix.ext

import android.os.SystemClock
import android.view.View

/**
 * カスタムOnClickListener:クリック間隔を制御可能
 */

class ClickListener(private val time: Long = clickTime, private val block: (View) -> Unit) :
    View.OnClickListener {

    var lastClickTime: Long = 0

    override fun onClick(v: View?) {
        if (android.os.SystemClock.elapsedRealtime() - lastClickTime < time) {
            return
        }
        lastClickTime = android.os.SystemClock.elapsedRealtime()
        v ?: return
        block(v)
    }

}
