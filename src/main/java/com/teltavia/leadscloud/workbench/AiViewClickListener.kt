/*
 * Click listener that ignores any click arriving within `time` milliseconds of the last accepted
 * one, then opens PersonalCenterActivity from the fragment.
 */
package com.teltavia.leadscloud.workbench

import android.os.SystemClock
import android.view.View

import com.welmetix.ext.startActivity
import com.teltavia.leadscloud.personalCenter.PersonalCenterActivity

// 防重击
class AiViewClickListener constructor(private val time: Long, private val fragment: MainWorkBenchFragment) :
    View.OnClickListener {
    var lastClickTime: Long = 0
    override fun onClick(v: View?) {
        if (SystemClock.elapsedRealtime() - lastClickTime < time) return
        lastClickTime = SystemClock.elapsedRealtime()
        // The timestamp is already updated here, so a null view still restarts the window.
        v ?: return

        fragment.startActivity(PersonalCenterActivity::class.java)
    }
}
