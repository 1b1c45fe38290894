/*
 * Binds form template entries as selectable rows showing a name and a count. Each item's
 * isCustomSelect flag drives the selected state and a right-side check icon. Taps on ll_select go
 * to the host's item child click listener, which has to update the flags and rebind for the
 * selection to change.
 */
package com.teltavia.leadscloud.workbench.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.FormTemplateSortedData

/**
 * @description 留言选择适配器
 */
class WebLeaveMessageSelectAdapter :
    BaseQuickAdapter<FormTemplateSortedData, BaseViewHolder>(R.layout.item_web_leave_message_select_view) {

    init {
        addChildClickViewIds(R.id.ll_select)
    }

    override fun convert(holder: BaseViewHolder, item: FormTemplateSortedData) {
        val ivRightSelect = holder.getView<ImageView>(R.id.iv_right_select)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvNumber = holder.getView<TextView>(R.id.tv_number)
        tvName.text = item.cname
        tvNumber.text = item.count
        tvName.isSelected = item.isCustomSelect
        tvNumber.isSelected = item.isCustomSelect
        // INVISIBLE, rather than GONE, keeps the icon's space, so the text keeps the same width
        // whether or not the row is selected.
        if (item.isCustomSelect) {
            ivRightSelect.visibility = View.VISIBLE
        } else {
            ivRightSelect.visibility = View.INVISIBLE
        }
    }
}
