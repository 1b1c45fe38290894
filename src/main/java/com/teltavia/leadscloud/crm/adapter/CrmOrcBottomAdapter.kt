/*
 * Lists CrmScanCardItem fields as "displayName:" and value rows, each with a selection icon.
 */
package com.teltavia.leadscloud.crm.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.CrmScanCardItem

class CrmOrcBottomAdapter :
    BaseQuickAdapter<CrmScanCardItem, BaseViewHolder>(R.layout.item_crm_ocr_bottoom_move_view) {

    init {

        // 选中事件
        addChildClickViewIds(R.id.iv_ocr_select)
    }

    override fun convert(holder: BaseViewHolder, item: CrmScanCardItem) {
        val tvKey = holder.getView<TextView>(R.id.tv_key)
        val tvValue = holder.getView<TextView>(R.id.tv_value)
        val ivSelect = holder.getView<ImageView>(R.id.iv_ocr_select)
        tvKey.text = "${item.displayName}:"
        tvValue.text = item.value
        // The icon only mirrors item.isSelect, so a toggle must update the item and rebind the
        // row.
        ivSelect.isSelected = item.isSelect
    }


}
