/*
 * Shows one row per visitor trace item. Each row contains the localized visited text, the action
 * name in brackets and the entry time.
 */
package com.teltavia.leadscloud.chat.webchat.chat.adapter

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.LeaveMessageVisitorTraceItem

/**
 * The adapter starts with no data and inflates item_show_visitors_dynamic_view for every row.
 */
class VisitorsDynamicAdapter: BaseQuickAdapter<LeaveMessageVisitorTraceItem, BaseViewHolder>(R.layout.item_show_visitors_dynamic_view, null) {
    override fun convert(holder: BaseViewHolder, item: LeaveMessageVisitorTraceItem) {
        val ivPic:AppCompatImageView = holder.getView(R.id.iv_pic)
        val tvName:TextView = holder.getView(R.id.tv_name)
        val tvContent:TextView = holder.getView(R.id.tv_content)
        val tvTime:TextView = holder.getView(R.id.tv_time)

        // For example, if the visited string were "Visited" and currentActionName were "Pricing",
        // the text would be "Visited 【Pricing】".
        tvContent.text = "${id2String(R.string.visited)} 【${item.currentActionName}】"
        tvTime.text  = item.enterTime
    }
}
