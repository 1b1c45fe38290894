/*
 * Opens the sender picker once taps are debounced and sender text is present, and hides the
 * keyboard first.
 */
package com.teltavia.leadscloud.email.ui

import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import com.welmetix.utils.hideKeyBoard
import com.welmetix.utils.toastRes
import com.teltavia.leadscloud.R

class SelectSenderClickListener(
    private val time: Long, private val activity: CreateEmailActivity
) : View.OnClickListener {
    var lastClickTime: Long = 0
    override fun onClick(v: View?) {
        // A tap that comes less than time milliseconds after the last accepted tap is ignored.
        if (SystemClock.elapsedRealtime() - lastClickTime < time) {
            return
        }
        // The time is stamped before the null-view check, so a click with a null view still
        // restarts the debounce window.
        lastClickTime = SystemClock.elapsedRealtime()
        if (v == null) {
            return
        }
        val senderStr = activity.cev_sender?.tv_select?.text.toString()
        // Empty or whitespace-only text means there is no usable sender, so a toast is shown
        // instead of the dialog.
        if (TextUtils.isEmpty(senderStr.trim())) {
            toastRes(R.string.no_bind_email_or_email_status_error)
        } else {
            hideKeyBoard(activity.mDataBinding.editor)
            activity.postDelayed(ShowSenderDialogTask(activity))
        }

    }
}
