/*
 * Fills one approval row per ApprovalProcessItem with its title, promoter, creation time, remark,
 * a status label and the action buttons. searchType is fixed for the adapter's whole life and
 * decides button visibility for every row.
 */
package com.teltavia.leadscloud.email.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.ApprovalProcessItem

/**
 * 审批列表; the approve and reject buttons show only on the pending tab (searchType "1").
 */
class ApprovalManagerAdapter(private val searchType: String) :
    BaseQuickAdapter<ApprovalProcessItem, BaseViewHolder>(R.layout.item_approval_manager_view) {

    /**
     * Registers the card and both buttons for child clicks, so the adapter's child click listener
     * receives the tapped view and can tell the three apart by its id.
     */
    init {
        addChildClickViewIds(R.id.cs_parent, R.id.btn_left, R.id.btn_right)
    }

    override fun convert(holder: BaseViewHolder, item: ApprovalProcessItem) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_name, item.promoterName)
        holder.setText(R.id.tv_approval_time, item.createTime)
        holder.setText(R.id.tv_approval_mark, item.remarks)
        // TextUtils.isEmpty is true for null as well, so a missing remark hides the view instead
        // of showing it blank.
        holder.setGone(R.id.tv_approval_mark, TextUtils.isEmpty(item.remarks))
        val status = when (item.status) {
            //审批中
            1 -> R.string.in_examination_approval
            //已通过
            2 -> R.string.already_passed
            //已拒绝
            3 -> R.string.declined
            //已撤销
            4 -> R.string.withdrawn
            else -> 0
        }
        // Status codes outside 1 to 4 map to 0 and show blank without a string lookup. For
        // example, status 5 leaves tv_status empty.
        holder.setText(R.id.tv_status, if (status > 0) id2String(status) else "")
        holder.setGone(R.id.ll_btn, !TextUtils.equals(searchType, "1"))
    }
}
