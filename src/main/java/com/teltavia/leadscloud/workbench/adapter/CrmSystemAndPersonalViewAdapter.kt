/*
 * Binds SystemView items into rows that show the view name and mark the chosen entry. Selection is
 * only read from each item's isSelect, so the host has to change the flags and rebind to move it.
 */
package com.teltavia.leadscloud.workbench.adapter

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.SystemView

/**
 * @description 系统视图和个人视图选择器
 */
class CrmSystemAndPersonalViewAdapter :
    BaseQuickAdapter<SystemView, BaseViewHolder>(
        R.layout.item_crm_system_personal_view
) {

    override fun convert(holder: BaseViewHolder, item: SystemView) {
   
        val title = holder.getView<TextView>(R.id.tv_title)
        val ivSelect = holder.getView<AppCompatImageView>(R.id.iv_select)
        // Both branches set visibility because holders are recycled. A GONE icon takes no space in
        // the row.
        if (item.isSelect) {
            ivSelect.visibility = View.VISIBLE
        } else {
            ivSelect.visibility = View.GONE
        }
        ivSelect.isSelected = item.isSelect
        title.isSelected = item.isSelect
        title.text = item.viewName
    }
}
