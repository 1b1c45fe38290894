/*
 * Binds visitor trace entries as timeline rows. Each row shows a localized visited label followed
 * by the action name in brackets, plus the entry time. Only the first row gets extra top spacing.
 */
package com.teltavia.leadscloud.workbench.adapter

import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.dp
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.LeaveMessageVisitorTraceItem

/**
 * @description 留言动态
 *
 */
class LeaveMessageDynamicAdapter :
    BaseQuickAdapter<LeaveMessageVisitorTraceItem, BaseViewHolder>(R.layout.item_leave_message_dynamicl_view) {


    override fun convert(holder: BaseViewHolder, item: LeaveMessageVisitorTraceItem) {
        val csParent = holder.getView<ConstraintLayout>(R.id.cs_parent)
        // The cast needs cs_parent's layout params to support margins, or the bind throws
        // ClassCastException.
        val layoutParams = csParent.layoutParams as ViewGroup.MarginLayoutParams
        // Only the top row gets an 8dp top margin. The else branch resets it to 0 so a recycled
        // holder that once sat at position 0 does not keep the gap.
        if (holder.layoutPosition == 0) {
            layoutParams.topMargin = 8.dp
        } else {
            layoutParams.topMargin = 0
        }
        val ivPic = holder.getView<AppCompatImageView>(R.id.iv_pic)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        val tvTime = holder.getView<TextView>(R.id.tv_time)
        tvContent.text = "${id2String(R.string.visited)} 【${item.currentActionName}】"
        tvTime.text = item.enterTime
    }



}
