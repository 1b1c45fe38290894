/*
 * Throttled handler for the previous-email button. Accepted clicks run the top-in animation with
 * true and record a BuriedPoint event.
 */
package com.teltavia.leadscloud.email.ui

import android.os.SystemClock
import android.view.View
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint

class EmailInfoPreviousClickListener(private val time: Long, private val activity: EmailInfoActivity) : View.OnClickListener {

    var lastClickTime = 0L


    override fun onClick(v: View?) {
        if (SystemClock.elapsedRealtime() - lastClickTime < time) return
        lastClickTime = SystemClock.elapsedRealtime()
        // The timestamp is set before this check, so even a null-view click starts a new throttle
        // window.
        v ?: return

        activity.startCurrentTopInAnim(true)
        BuriedPoint.event("emailInfo", "查看上一封邮件")
    }

}
