/*
 * Binds each Module as a row with a left and a right selectable icon, showing the module's list
 * name and its two selection flags. Taps on either select area go through the base adapter's
 * child-click listener, where the owning screen changes the flags.
 */
package com.teltavia.leadscloud.crm.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.Module

class CrmTransferMiddlePageAdapter :
    BaseQuickAdapter<Module, BaseViewHolder>(R.layout.item_crm_transfer_middle_page_view) {
    init {
        addChildClickViewIds(R.id.ll_left_select)
        addChildClickViewIds(R.id.ll_right_select)
    }

    override fun convert(holder: BaseViewHolder, item: Module) {
        val ivLeftSelect = holder.getView<ImageView>(R.id.iv_left_select)
        val ivRightSelect = holder.getView<ImageView>(R.id.iv_right_select)
        val tvLeftSelect = holder.getView<TextView>(R.id.tv_left_select)
        val tvRightSelect = holder.getView<TextView>(R.id.tv_right_select)
        // The right icon's drawable depends on isRightEnable. Its selected state is applied
        // afterwards, so selection is drawn on whichever drawable was chosen.
        if (item.isRightEnable) {
            ivRightSelect.setImageResource(R.drawable.multi_xun_pan_select)
        } else {
            ivRightSelect.setImageResource(R.drawable.multi_select_enable_icon)
        }
        tvLeftSelect.text = item.listName
        ivLeftSelect.isSelected = item.isLeftSelect
        ivRightSelect.isSelected = item.isRightSelect
    }
}
