/*
 * Shows a bottom dialog listing sender email addresses, marking the one equal to
 * selectEmailAddress as selected before the list is handed to the adapter. initView must run
 * before setOnClickSelectListener, because the adapter that receives the click listener is only
 * created there; an earlier call is silently dropped. The cancel text just dismisses.
 */
package com.teltavia.leadscloud.email.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.listener.OnItemClickListener
import com.welmetix.dialog.BaseDialog
import com.welmetix.utils.dp
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.SendEmailAddressData
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight

class CreateEmailSenderPeopleDialog @JvmOverloads constructor(
    context: Context,
    var senderList: List<SendEmailAddressData>,
    var selectEmailAddress: String? = ""
) :
    BaseDialog(context, R.style.bottom_input_dialog, R.style.TranslateBottom) {
    private var recyclerView: RecyclerView? = null
    private var tv_cancel: TextView? = null
    private var mAdapter: DialogCreateEmailSenderAdapter? = null


    /**
     * Overwrites isSelect on every shared item; TextUtils.equals treats two nulls as equal, so a
     * null selection marks items whose address is also null. With selectEmailAddress "a@x", only
     * items with exactly "a@x" are marked, duplicates included.
     */
    private fun filterData() {
        senderList.forEach {
            it.isSelect = TextUtils.equals(it.emailAddress, selectEmailAddress)
        }
    }

    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_create_email_sender_view
    }

    override fun initView(view: View?) {
        filterData()

        mAdapter = DialogCreateEmailSenderAdapter()
        recyclerView = view?.findViewById(R.id.recyclerView)
        tv_cancel = view?.findViewById(R.id.tv_cancel)
        recyclerView?.adapter = mAdapter
        recyclerView?.addItemDecoration(LineItemDecorationLeftRight(context, 24.dp, 24.dp))

        mAdapter?.setNewInstance(senderList.toMutableList())

        tv_cancel?.setOnClickListener {
            dismiss()
        }

    }

    fun setOnClickSelectListener(listener: OnItemClickListener?) {
        mAdapter?.setOnItemClickListener(listener)
    }

}
