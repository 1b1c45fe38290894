/*
 * Lists option values with a select icon whose selected state follows each item's isCustomSelect;
 * the constructor flag picks single-select or multi-select artwork.
 */
package com.teltavia.leadscloud.crm.dialog

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.CrmOptionValueDto

class CrmFilterSelectAdapter(isSingleSelect: Boolean) :
    BaseQuickAdapter<CrmOptionValueDto, BaseViewHolder>(R.layout.item_base_select_view) {
    var isSingleSelect = true
    init {
        // Taps on ll_select go to the child click listener. This adapter never changes
        // isCustomSelect itself, so the caller must update the item and refresh the list.
        addChildClickViewIds(R.id.ll_select)
        this.isSingleSelect=isSingleSelect
    }

    override fun convert(holder: BaseViewHolder, item: CrmOptionValueDto) {
        val ivSelect=holder.getView<ImageView>(R.id.iv_select)
        val tvSelect=holder.getView<TextView>(R.id.tv_select)
        tvSelect.text=item.value
        if (isSingleSelect){
            ivSelect.setImageResource(R.drawable.single_xun_pan_select)
        }else{
            ivSelect.setImageResource(R.drawable.multi_xun_pan_select)
        }
        ivSelect.isSelected=item.isCustomSelect
    }
}
