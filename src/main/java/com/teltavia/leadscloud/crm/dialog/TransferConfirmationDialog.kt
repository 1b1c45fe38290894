/*
 * Shows a confirmation dialog for a transfer. initView binds the layout from getMlayoutInflater:
 * the left button only dismisses, the right button runs isOk and then dismisses, and a selectable
 * row flips an icon's selected state. Each click listener keeps its own last-click time and
 * ignores taps within 230 ms of its previous accepted tap.
 */
package com.teltavia.leadscloud.crm.dialog

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.welmetix.dialog.BaseDialog
import com.teltavia.leadscloud.R

/**
 * isOk is invoked only from the right button, and only on a tap that passes the 230 ms check.
 */
class TransferConfirmationDialog(context: Context, val isOk: () -> Unit) : BaseDialog(context) {
    override fun getMlayoutInflater(): Int = R.layout.dialog_transfer_confirmation_view
    private var tv_title: TextView? = null
    private var tv_new_head: TextView? = null
    private var tv_select_name: TextView? = null
    /**
     * Returns null until initView has bound the views, so callers should set the title text only
     * after the layout is inflated.
     */
    fun getTitleView() = tv_title
    override fun initView(view: View?) {
        // With no view, every view field stays null and no listener is attached.
        if (view == null) return
        tv_title = view.findViewById(R.id.tv_title)
        tv_new_head = view.findViewById(R.id.tv_new_head)
        val ll_select = view.findViewById<LinearLayout>(R.id.ll_select)
        val iv_select = view.findViewById<ImageView>(R.id.iv_select)
        tv_select_name = view.findViewById(R.id.tv_select_name)
        val btn_left = view.findViewById<Button>(R.id.btn_left)
        val btn_right = view.findViewById<Button>(R.id.btn_right)
        btn_left.setOnClickListener(object : View.OnClickListener {
            var lastClickTime: Long = 0
            override fun onClick(v: View?) {
                // For example, with lastClickTime 0, a tap at elapsedRealtime 1000 passes; a
                // second tap at 1150 is 150 ms later and is dropped; a tap at 1300 passes.
                if (SystemClock.elapsedRealtime() - lastClickTime < 230) return
                // The time is stored before the null check, so a tap with a null view still starts
                // a new 230 ms window.
                lastClickTime = SystemClock.elapsedRealtime()
                if (v == null) return
                dismiss()
            }
        })
        btn_right.setOnClickListener(object : View.OnClickListener {
            var lastClickTime: Long = 0
            override fun onClick(v: View?) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 230) return
                lastClickTime = SystemClock.elapsedRealtime()
                if (v == null) return
                // The callback runs before dismiss, so the dialog is still showing while it runs;
                // if it throws, dismiss is not reached.
                isOk()
                dismiss()
            }
        })
        ll_select.setOnClickListener(object : View.OnClickListener {
            var lastClickTime: Long = 0
            override fun onClick(v: View?) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 230) return
                lastClickTime = SystemClock.elapsedRealtime()
                if (v == null) return
                // The selection lives only in the icon's selected flag and is not copied to any
                // field of the dialog.
                iv_select.isSelected = iv_select.isSelected.not()
            }
        })
    }

    fun setData() {

    }

}
