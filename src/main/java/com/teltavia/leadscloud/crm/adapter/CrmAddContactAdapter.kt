/*
 * Binds a list of selectable contacts, each with a name and two independent check marks, one left
 * and one right. Taps on either side are reported through child clicks, and the owner updates the
 * item flags and refreshes the row.
 */
package com.teltavia.leadscloud.crm.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.CrmSelectContactItem

class CrmAddContactAdapter :
    BaseQuickAdapter<CrmSelectContactItem, BaseViewHolder>(R.layout.item_crm_add_contact_view) {
    init {

        addChildClickViewIds(R.id.ll_left_select)
        addChildClickViewIds(R.id.ll_right_select)
    }

    override fun convert(holder: BaseViewHolder, item: CrmSelectContactItem) {
        val ivLeftSelect = holder.getView<ImageView>(R.id.iv_left_select)
        val tvLeftName = holder.getView<TextView>(R.id.tv_left_biz)
        val ivRightSelect = holder.getView<ImageView>(R.id.iv_right_select)

        tvLeftName?.text = item?.name
        // A null item or a null flag is shown as unselected.
        ivLeftSelect?.isSelected = item?.isLeftSelect ?: false
        ivRightSelect?.isSelected = item?.isRightSelect ?: false
    }

}
