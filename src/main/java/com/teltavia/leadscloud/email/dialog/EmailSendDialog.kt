/*
 * Shows a bottom progress dialog while an email is being sent, then hands the outcome to
 * EmailSendStatusDialog or a toast. initView starts a timer that fills the seek bar. Until
 * isShowSuccess is called, the bar stops short of the end and the dialog stays open. isShowSuccess
 * then cancels the timer, dismisses this dialog, reports the result and runs the caller's block.
 */
package com.teltavia.leadscloud.email.dialog

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.widget.SeekBar
import com.welmetix.ActivityLifecycle
import com.welmetix.dialog.BaseDialog
import com.welmetix.utils.AppManager
import com.welmetix.utils.toast
import com.teltavia.leadscloud.R

class EmailSendDialog(context: Context) :
    BaseDialog(context, R.style.email_send_dialog, R.style.TranslateBottom) {

    /**
     * Length of the countdown in seconds. Because onTick divides by 10 * time, progress spans 0 to
     * 100 for any value.
     */
    private var time = 3L

    private var countDown: CountDownTimer? = null

    private var seekbar: SeekBar? = null

    /**
     * Set by isShowSuccess. While it is false, onTick caps the bar and onFinish leaves the dialog
     * showing.
     */
    private var isSuccess = false

    override fun getMlayoutInflater(): Int {
        return R.layout.view_email_send_ing
    }

    override fun initView(view: View?) {
        dialogWindow.setDimAmount(0.0f)
        seekbar = view?.findViewById(R.id.seekbar)
        seekbar?.setPadding(0, 0, 0, 0)
        countDown = object : CountDownTimer(1000 * time, 20) {
            override fun onTick(millisUntilFinished: Long) {
                // Elapsed milliseconds scaled to 0..100. With time 3 and 1500 ms left, (3000 -
                // 1500) / 30 gives 50.
                val progress = ((1000 * time - millisUntilFinished) / (10 * time)).toInt()
                if (isSuccess) {
                    seekbar?.setProgress(progress)
                } else {
                    // hold the bar at 81% until the send result arrives
                    if (progress >= 80) {
                        seekbar?.setProgress(81)
                    } else {
                        seekbar?.setProgress(progress)
                    }
                }

            }

            // Without a result the dialog is not dismissed here, so it stays at 81 until
            // isShowSuccess closes it.
            override fun onFinish() {
                if (isSuccess) {
                    dismiss()
                    countDown?.cancel()
                }
            }
        }
        countDown?.start()
    }

    fun isShowSuccess(
        isSuccess: Boolean,
        msg: String = "",
        isDartBox: Boolean,
        block: () -> Unit
    ) {
        this.isSuccess = true
        countDown?.apply {
            countDown?.cancel()
            this@EmailSendDialog.dismiss()
        }
        // isDartBox chooses which activity hosts the success dialog: the current top activity, or
        // AppManager's lastTwoActivity. If the chosen one is null, nothing is shown.
        if (isSuccess) {
            if (isDartBox) {
                ActivityLifecycle.getTopActivity()?.let {
                    EmailSendStatusDialog.show(
                        it,
                        msg,
                        R.drawable.agreen_selecter_icon
                    )
                }
            } else {
                AppManager.instance.lastTwoActivity?.let {
                    EmailSendStatusDialog.show(it, msg, R.drawable.agreen_selecter_icon)
                }
            }
        } else {
            toast(msg)
        }
        // block runs on both success and failure, after this dialog has been dismissed.
        block.invoke()
    }
}
