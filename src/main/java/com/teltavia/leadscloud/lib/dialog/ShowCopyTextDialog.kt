/*
 * Bottom-styled dialog with copy and cancel actions. Copy puts the bundle's copyText string on the
 * clipboard, dismisses the dialog and shows a copy-success toast, while cancel only dismisses.
 */
package com.teltavia.leadscloud.lib.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.welmetix.dialog.BaseDialog
import com.welmetix.utils.ClipboardUtils
import com.welmetix.utils.toastRes
import com.teltavia.leadscloud.R

class ShowCopyTextDialog(var mContext: Context, var bundle: Bundle) :
    BaseDialog(mContext, R.style.bottom_input_dialog, R.style.TranslateBottom) {

    override fun getMlayoutInflater(): Int = R.layout.dialog_show_copy_text_view

    private var tv_cancel: TextView? = null
    private var tv_copy: TextView? = null


    override fun initView(view: View?) {
        if (view != null) {
            tv_copy = view.findViewById(R.id.tv_copy)
            tv_cancel = view.findViewById(R.id.tv_cancel)
        }
        // Listeners are set up even when view is null; the null-safe calls then attach nothing.
        initListeners()
    }

    private fun copy() {
        // A missing copyText key copies an empty string instead of failing.
        val text = bundle.getString("copyText") ?: ""
        ClipboardUtils.copyText(text, mContext)
    }

    private fun initListeners() {
        tv_copy?.setOnClickListener {
            copy()
            dismiss()
            toastRes(R.string.copy_success)
        }
        tv_cancel?.setOnClickListener {
            dismiss()
        }
    }

}
