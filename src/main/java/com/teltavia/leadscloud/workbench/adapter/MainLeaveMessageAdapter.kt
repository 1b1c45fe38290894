/*
 * Binds website leave-message items into rows with guest name, guest id, creation time, a status
 * label and the page the message was left on. Each row also holds a nested, non-scrolling list of
 * the message's key/value fields drawn by LeaveMessageItemAdapter. Taps on the status view go to
 * the host's child click listener, and touches on the nested list are forwarded to the row's view.
 * It differs from the Facebook lead adapter only in the id shown, the unformatted time and the
 * page line in place of the form name.
 */
package com.teltavia.leadscloud.workbench.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.id2String
import com.welmetix.widget.DrawableTextView
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.whatsapp.util.isDocumentationStatus
import com.teltavia.leadscloud.common.bean.LeaveMessageItem
import com.teltavia.leadscloud.common.span.SpannableBuilder
import com.teltavia.leadscloud.crm.toGang
import com.teltavia.leadscloud.lib.utils.NoScrollLinearLayoutManager

/**
 * @description 留言互动
 *
 */
class MainLeaveMessageAdapter :
    BaseQuickAdapter<LeaveMessageItem, BaseViewHolder>(R.layout.item_leave_message_view) {

    init {
        // Taps on tv_status are delivered to the host's item child click listener.
        addChildClickViewIds(R.id.tv_status)
    }


    private fun TextView.toSpannable(name: String, remark: String?) {
        val spannable = SpannableBuilder.create(context)
            .append(name, R.dimen.sp_12, R.color.clo_999999)
            .append("${":  "}${remark}", R.dimen.sp_12, R.color.clo_666666)
            .build()
        text = spannable
    }

    override fun convert(holder: BaseViewHolder, item: LeaveMessageItem) {
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvCode = holder.getView<TextView>(R.id.tv_code)
        val tvTime = holder.getView<TextView>(R.id.tv_time)
        val tvStatus = holder.getView<DrawableTextView>(R.id.tv_status)
        val tvPageLeaveMessage = holder.getView<TextView>(R.id.tv_page_leave_message)

        val recyclerView: RecyclerView = holder.getView(R.id.recycler_view)

        // When leaveMessage is null, the nested list is cleared of whatever an earlier bind of
        // this holder set.
        val messages = item.leaveMessage
        if (messages != null) {
            // Scrolling is turned off on the nested layout manager, so only the outer list
            // scrolls.
            val leaveMessageItemAdapter = LeaveMessageItemAdapter()
            val noScrollLinearLayoutManager = NoScrollLinearLayoutManager(context)
            //设置滑动的方向
            noScrollLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)
            //设置滑动禁止滑动
            noScrollLinearLayoutManager.setScrollEnabled(false)
            //设置布局管理器
            recyclerView.layoutManager = noScrollLinearLayoutManager
            //设置Adapter
            recyclerView.adapter = leaveMessageItemAdapter
            leaveMessageItemAdapter.setNewInstance(messages)
            // The row's own touch handling receives every event on the nested list. Its return
            // value tells the list whether the event was used.
            recyclerView.setOnTouchListener { v, event ->
                holder.itemView.onTouchEvent(event)
            }

        } else {
            recyclerView.adapter = null
        }
        tvName.text = item.guestName.toGang()
        tvCode.text = item.guestId.toGang()
        // The time is shown as received, not formatted as in the Facebook lead rows.
        tvTime.text = item.createTime.toGang()
        tvStatus.isDocumentationStatus(item.status)
       if (TextUtils.isEmpty(item.currentUrl)){
           tvPageLeaveMessage.visibility = View.GONE
       }else{
           tvPageLeaveMessage.visibility = View.VISIBLE
       }
        tvPageLeaveMessage.toSpannable(id2String(R.string.message_page), item.currentUrl.toGang())
    }


}
