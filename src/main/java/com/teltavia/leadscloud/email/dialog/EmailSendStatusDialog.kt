/*
 * Shows a small bottom dialog with a message and an icon, which closes itself after 1.5 seconds.
 * show is the entry point and builds the dialog at content width, placed at the bottom of the
 * screen.
 */
package com.teltavia.leadscloud.email.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.welmetix.dialog.BaseDialog
import com.teltavia.leadscloud.R

class EmailSendStatusDialog(context: Context, var msg: String, var res: Int) :
    BaseDialog(context, R.style.email_send_dialog, R.style.TranslateBottom) {

    private var mTextView: TextView? = null
    private var iv_pic: ImageView? = null

    override fun getMlayoutInflater(): Int {
        return R.layout.view_email_success_toast
    }

    override fun initView(view: View?) {
        mTextView = view?.findViewById(R.id.tv_toast)
        iv_pic = view?.findViewById(R.id.iv_pic)
        dialogWindow.setDimAmount(0.0f)
        mTextView?.text = msg
        iv_pic?.setImageResource(res)
        // Posting to the main looper dismisses the dialog 1500 ms after its view is set up, with
        // no user action needed.
        Handler(Looper.getMainLooper()).postDelayed({
            dismiss()
        }, 1500)
    }

    companion object {

        fun show(context: Context, msg: String, res: Int) {
            EmailSendStatusDialog(context, msg, res).setWidthWrapContent(true)
                ?.setGravity(Gravity.BOTTOM)
                ?.show()

        }
    }

}
