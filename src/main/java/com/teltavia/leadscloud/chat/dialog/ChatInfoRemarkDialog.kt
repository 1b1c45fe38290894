/*
 * Bottom input dialog for writing a remark. It can be pre-filled with earlier text and opens the
 * keyboard shortly after it is shown. Tapping send passes the trimmed text to onSelectListener and
 * clears the field. Every dismissal then passes whatever trimmed text is left to inputTextStr, so
 * after a send that value is empty.
 */
package com.teltavia.leadscloud.chat.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.welmetix.dialog.BaseDialog
import com.welmetix.utils.hideKeyBoard
import com.welmetix.utils.showKeyBoard
import com.teltavia.leadscloud.R

class ChatInfoRemarkDialog(context: Context, var recordInputContent: String) :
    BaseDialog(context, R.style.bottom_input_dialog, R.style.TranslateBottom) {
    private var et_input: EditText? = null
    private var tv_send: TextView? = null

    private fun initListeners() {
        tv_send?.let {
            it.setOnClickListener {
                et_input?.let {
                    hideKeyBoard(it)
                }
                // The text is read before the field is cleared on the next line, so the listener
                // gets the typed value.
                onClickSelectListener?.onSelectListener(et_input?.text.toString().trim())
                et_input?.setText("")
            }
        }
        setOnDismissListener {
            // This runs on every dismiss, including one that follows a send, so callers can keep
            // unsent drafts.
            onClickSelectListener?.inputTextStr(et_input?.text.toString().trim())
        }
    }

    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_chat_remark_view
    }

    override fun initView(view: View?) {
        et_input = view?.findViewById<EditText>(R.id.et_input)
        tv_send = view?.findViewById<TextView>(R.id.tv_send)


        if(!TextUtils.isEmpty(recordInputContent)){
            et_input?.setText(recordInputContent)
            // Places the cursor after the restored text so typing continues at the end.
            et_input?.setSelection(recordInputContent.length)
        }


        // Focus and the keyboard are requested 100 ms later instead of straight away during view
        // setup.
        Handler(Looper.getMainLooper()).postDelayed({
            et_input?.let {
                it.isFocusable = true
                it.isFocusableInTouchMode = true
                it.requestFocus()
                showKeyBoard(it)
            }
        }, 100)

        initListeners()

        tv_send?.isSelected = true
        tv_send?.isEnabled = true

    }

    override fun onDetachedFromWindow() {
        // Hides the keyboard when the dialog leaves the window, whichever way it was closed.
        super.onDetachedFromWindow()
        et_input?.let {
            hideKeyBoard(it)
        }
    }

    interface OnClickSelectListener {
        fun onSelectListener(str: String)

        fun inputTextStr(str: String)
    }

    private var onClickSelectListener: OnClickSelectListener? = null

    fun setOnClickSelectListener(onClickSelectListener: OnClickSelectListener?) {
        this.onClickSelectListener = onClickSelectListener
    }
}
