/*
 * Binds one change record per row and enables paging through LoadMoreModule. The content-detail
 * and read-state views are registered as child click targets, so the host's child click listener
 * handles taps on them. The time column prefers changeTime and falls back to createTime when it is
 * empty.
 */
package com.teltavia.leadscloud.chat.whatsapp.adapter

import android.text.TextUtils
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.WhatsAppMoveDetailBean

/**
 * WhatsApp 异动明细：账号、名称、变更内容、时间、客户状态；「内容详情」与「已读/未读」可点
 * checkStatus 1 已查看，2 未查看
 */
class WhatsAppMoveDetailAdapter :
    BaseQuickAdapter<WhatsAppMoveDetailBean, BaseViewHolder>(R.layout.item_whats_app_move_the_detail_view),
    LoadMoreModule {

    init {
        addChildClickViewIds(R.id.tv_content_info, R.id.tv_is_read)
    }

    override fun convert(holder: BaseViewHolder, item: WhatsAppMoveDetailBean) {
        holder.getView<AppCompatTextView>(R.id.tv_code).text = item.whatsappAccount
        holder.getView<AppCompatTextView>(R.id.tv_name).text = item.whatsappName
        holder.getView<AppCompatTextView>(R.id.tv_content).text = item.changeContent
        holder.getView<AppCompatTextView>(R.id.tv_time).text =
            if (TextUtils.isEmpty(item.changeTime)) item.createTime else item.changeTime
        holder.getView<AppCompatTextView>(R.id.tv_status).text = item.crmStatusName
        val tvIsRead = holder.getView<AppCompatTextView>(R.id.tv_is_read)
        // Only the exact string "1" counts as checked; TextUtils.equals tolerates null, so a
        // missing or different status shows as unread, and the same flag drives both the selected
        // state and the text.
        val checked = TextUtils.equals(item.checkStatus, "1")
        tvIsRead.isSelected = checked
        tvIsRead.text = id2String(if (checked) R.string.readed else R.string.unread)
    }
}
