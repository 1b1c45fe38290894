/*
 * Handles the send tap. It uses the same debounce, shows progress and clears focus from the
 * recipient, cc and ms search views. It then stops at an error dialog or fetches content for the
 * approval check.
 */
package com.teltavia.leadscloud.email.ui

import android.os.SystemClock
import android.view.View

class SendEmailClickListener(private val time: Long, private val activity: CreateEmailActivity) : View.OnClickListener {

    var lastClickTime: Long = 0
    override fun onClick(v: View?) {
        if (SystemClock.elapsedRealtime() - lastClickTime < time) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        if (v == null) {
            return
        }


        activity.showProgress()

        activity.searchView_recipient?.clearFocus()

        activity.searchView_cc_people?.clearFocus()

        activity.searchView_ms_people?.clearFocus()

        val showSendErrorDialog = activity.showSendErrorDialog()
        // An error dialog ends the send here, so the progress shown above has to be hidden at this
        // point.
        if (showSendErrorDialog) {
            activity.hideProgress()
            return
        }
        activity.getEmailContent(ApprovalCheckCallback(activity))
    }
}
