/*
 * Binds LeaveMessage key/value pairs as label-and-value rows. A divider bar above a row is shown
 * only for items flagged isFirst, so the data decides where groups start. The bar's height is
 * chosen by the row's position in the list.
 */
package com.teltavia.leadscloud.workbench.adapter

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.dp
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.LeaveMessage
import com.teltavia.leadscloud.crm.toGang

/**
 * @description 表单信息
 */
class FormInfoAdapter :
    BaseQuickAdapter<LeaveMessage, BaseViewHolder>(R.layout.item_show_customer_xunpan_common_show_big_text_view) {

    override fun convert(holder: BaseViewHolder, item: LeaveMessage) {
        val csParent = holder.getView<ConstraintLayout>(R.id.cs_parent)
        val viewLine = holder.getView<View>(R.id.view_line)
        val tvLeft = holder.getView<TextView>(R.id.tv_left)
        val tvSelect = holder.getView<TextView>(R.id.tv_select)
        val viewLineLayoutParams = viewLine.layoutParams
        // Position 0 gets an 8dp bar and every later row gets 4dp. The params are assigned back to
        // the view so the new height takes effect.
        if (holder.layoutPosition == 0) {
            viewLineLayoutParams.height = 8.dp
        } else {
            viewLineLayoutParams.height = 4.dp
        }
        viewLine.layoutParams = viewLineLayoutParams
        if (item.isFirst ) {
            viewLine.visibility = View.VISIBLE
        } else {
            viewLine.visibility = View.GONE
        }
        tvLeft.text = item.key
        tvSelect.text = item.value?.toGang()
    }

}
