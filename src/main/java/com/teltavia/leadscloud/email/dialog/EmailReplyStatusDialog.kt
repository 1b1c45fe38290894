/*
 * A bottom sheet lists read-status options by name and reports a tapped option through
 * OnClickSelectListener. It gives back both the item and its position. The listener is looked up
 * only at click time, so it can be set before or after the view is built.
 */
package com.teltavia.leadscloud.email.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.dialog.BaseDialog
import com.welmetix.utils.getDp
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.email.data.EmailIsReadStatusItem

class EmailReplyStatusDialog(context: Context,  var list: List<EmailIsReadStatusItem>) :
    BaseDialog(context, R.style.bottom_input_dialog, R.style.TranslateBottom) {

    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_email_reply_status_view
    }

    private lateinit var recyclerView: RecyclerView
    private var emailReplyAdapter: EmailReplyAdapter? = null

    private var onClickSelectListener: OnClickSelectListener? = null

    fun setOnClickSelectListener(onClickSelectListener: OnClickSelectListener?) {
        this.onClickSelectListener = onClickSelectListener
    }

    override fun initView(view: View?) {
        // The !! throws if the view is null or has no recycler_view.
        recyclerView = view?.findViewById(R.id.recycler_view)!!
        emailReplyAdapter = EmailReplyAdapter()
        recyclerView.adapter = emailReplyAdapter
        recyclerView.addItemDecoration(LineItemDecorationLeftRight(context, getDp(24),getDp(24)))
        // The item is read from the adapter's current data, and a null listener makes the tap do
        // nothing.
        emailReplyAdapter?.setOnItemClickListener { adapter, view, position ->
            emailReplyAdapter?.data?.get(position)?.let {
                onClickSelectListener?.onSelectListener(it, position)
            }
        }
        // toMutableList copies the list, so changes to list after this point are not shown.
        emailReplyAdapter?.setNewInstance(list.toMutableList())
    }

    class EmailReplyAdapter :
        BaseQuickAdapter<EmailIsReadStatusItem, BaseViewHolder>(R.layout.item_dialog_email_reply_view) {
        override fun convert(holder: BaseViewHolder, item: EmailIsReadStatusItem) {
            holder.getView<TextView>(R.id.tv_name).text = item.name
        }

    }

    /**
     * Receives the tapped item together with its adapter position.
     */
    interface OnClickSelectListener {
        fun onSelectListener(item: EmailIsReadStatusItem, position: Int)
    }
}
