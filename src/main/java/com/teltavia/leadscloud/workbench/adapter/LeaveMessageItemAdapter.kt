/*
 * Binds LeaveMessageChildItem key/value pairs as single text lines for the nested lists of the
 * leave-message and Facebook-lead adapters. The key is drawn in a lighter grey and the value in a
 * darker grey after a colon.
 */
package com.teltavia.leadscloud.workbench.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.LeaveMessageChildItem
import com.teltavia.leadscloud.common.span.SpannableBuilder

/**
 * @description 留言子条目
 *
 */
class LeaveMessageItemAdapter : BaseQuickAdapter<LeaveMessageChildItem, BaseViewHolder>(R.layout.item_leave_message_child_view) {


    private fun TextView.toSpannable(name: String?, remark: String?) {
        val spannable = SpannableBuilder.create(context)
            .append(name, R.dimen.sp_12, R.color.clo_999999)
            .append("${":  "}${remark}", R.dimen.sp_12, R.color.clo_666666)
            .build()
        text = spannable
    }

    override fun convert(holder: BaseViewHolder, item: LeaveMessageChildItem) {
        val tvDesc = holder.getView<TextView>(R.id.tv_desc)
        tvDesc.toSpannable(item.key, item.value)
        // The line is made non-clickable and disabled so it does not take clicks itself.
        tvDesc.isClickable = false
        tvDesc.isEnabled = false
    }


}
