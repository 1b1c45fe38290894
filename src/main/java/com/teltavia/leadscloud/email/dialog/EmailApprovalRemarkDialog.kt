/*
 * Shows a bottom dialog where the user types an approval remark and sends it through
 * OnClickSelectListener. Sending hands over the trimmed text and clears the field without closing
 * the dialog; closing by cancel or any other dismissal then reports whatever text remains through
 * inputTextStr, which is empty right after a send. The listener can be set at any time because it
 * is only read when these events fire.
 */
package com.teltavia.leadscloud.email.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.welmetix.dialog.BaseDialog
import com.welmetix.utils.hideKeyBoard
import com.welmetix.utils.showKeyBoard
import com.teltavia.leadscloud.R

/**
 * 邮件审批备注弹框
 */
class EmailApprovalRemarkDialog constructor(context: Context) : BaseDialog(
    context, R.style.bottom_input_dialog, R.style.TranslateBottom
) {
    private var et_input: EditText? = null
    private var tv_send: TextView? = null
    private var tv_cancel: TextView? = null

    private var onClickSelectListener: OnClickSelectListener? = null

    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_email_approval_remark_view
    }

    override fun initView(view: View?) {
        et_input = view?.findViewById(R.id.et_input)

        tv_send = view?.findViewById(R.id.tv_send)
        tv_cancel = view?.findViewById(R.id.tv_cancel)

        initData()
        initListeners()
    }

    private fun initData() {
        // Deferred by 100 ms so focus and the keyboard are requested after initView returns rather
        // than during view setup.
        Handler(Looper.getMainLooper()).postDelayed({
            et_input?.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
                showKeyBoard(this)
            }
        }, 100)

        tv_send?.isSelected = true
        tv_send?.isEnabled = true
    }

    private fun initListeners() {
        tv_send?.setOnClickListener {
            et_input?.let { it1 -> hideKeyBoard(it1) }

            onClickSelectListener?.onSelectListener(et_input?.text.toString().trim())
            et_input?.setText("")

        }
        tv_cancel?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            override fun onClick(v: View?) {
                // Ignores a second tap within 230 ms of the last one, so a double tap triggers
                // only one dismiss.
                if (SystemClock.elapsedRealtime() - this.lastClickTime < 230) {
                    return
                }
                this.lastClickTime = SystemClock.elapsedRealtime()
                if (v == null) {
                    return
                }
                dismiss()
            }
        })


        // Fires on every dismissal, so the current trimmed text reaches inputTextStr whether or
        // not it was sent.
        setOnDismissListener {
            onClickSelectListener?.inputTextStr(et_input?.text.toString().trim())
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        et_input?.let { hideKeyBoard(it) }
    }

    fun setOnClickSelectListener(listener: OnClickSelectListener?) {
        onClickSelectListener = listener
    }

    interface OnClickSelectListener {
        fun onSelectListener(inputTextValue: String)
        fun inputTextStr(inputTextValue: String)
    }

}
