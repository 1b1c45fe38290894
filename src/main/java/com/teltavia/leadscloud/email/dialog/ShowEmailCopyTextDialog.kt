/*
 * Bottom dialog that lets the user copy a recipient's mail address, nickname or both to the
 * clipboard. The constructor's bundle must carry a CustomerSendItem under "copyItem". initView
 * binds the views and then calls initListeners, which reads that item, hides the rows whose value
 * is empty, and wires each row to copy, dismiss and show a toast.
 */
package com.teltavia.leadscloud.email.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.welmetix.dialog.BaseDialog
import com.welmetix.utils.ClipboardUtils
import com.welmetix.utils.toastRes
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.CustomerSendItem

class ShowEmailCopyTextDialog(var mContext: Context, var bundle: Bundle) :
    BaseDialog(mContext, R.style.bottom_input_dialog, R.style.TranslateBottom) {
    private  var tv_copy_email: TextView?=null
    private  var tv_copy_nickName: TextView?=null
    private  var tv_copy: TextView?=null
    private  var tv_cancel: TextView?=null
     private var view_nickName:View?=null
     private  var view_email: View?=null

    override fun getMlayoutInflater(): Int = R.layout.dialog_show_copy_email_text_view

    override fun initView(view: View?) {
        view?.let {
            tv_copy_email = it.findViewById(R.id.tv_copy_email)
            tv_copy_nickName = it.findViewById(R.id.tv_copy_nickName)
            tv_copy = it.findViewById(R.id.tv_copy)
            tv_cancel = it.findViewById(R.id.tv_cancel)
            view_nickName = it.findViewById(R.id.view_nickName)
            view_email = it.findViewById(R.id.view_email)
        }
        // Runs after the lookups because both the visibility changes and the click wiring need the
        // bound views.
        initListeners()
    }

    private fun copy(content:String){
        ClipboardUtils.copyText(content, mContext)
    }

    private fun initListeners() {
        // Throws if the bundle has no parcelable under this key, because a null cannot be cast to
        // the non-null type.
        val emailBean: CustomerSendItem = bundle?.getParcelable<CustomerSendItem>("copyItem") as CustomerSendItem
        // A null or empty address hides both its row and its divider, while the copy-all row stays
        // visible.
        if (TextUtils.isEmpty(emailBean.mailNo?:"")){
            tv_copy_email?.visibility = View.GONE
            view_email?.visibility = View.GONE
        }
        // The nickname row and its divider are hidden by the same rule.
        if (TextUtils.isEmpty(emailBean.nikeName?:"")){
            tv_copy_nickName?.visibility = View.GONE
            view_nickName?.visibility = View.GONE
        }

        tv_copy_email?.setOnClickListener {
            copy(emailBean.mailNo?:"")
            dismiss()
            toastRes(R.string.succeeded_in_copying_the_mailbox)
        }
        tv_copy_nickName?.setOnClickListener {
            copy(emailBean.nikeName?:"")
            dismiss()
            toastRes(R.string.succeeded_in_copying_the_nick)
        }
        tv_copy?.setOnClickListener {
            copy((emailBean.nikeName?:"")+(emailBean.mailNo?:""))
            dismiss()
            toastRes(R.string.copy_all_successfully)
        }
        tv_cancel?.setOnClickListener {
            dismiss()
        }
    }

}
