package com.teltavia.leadscloud.workbench.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R

/**
 * Rows of NewAddCustomerAndClueDialog: scan card (with the remaining count), new clue, new
 * customer, cancel.
 */
class DialogCustomerAndClueAdapter :
    BaseQuickAdapter<CharSequence, BaseViewHolder>(R.layout.item_dialog_customer_and_clue_view) {

    override fun convert(holder: BaseViewHolder, item: CharSequence) {
        holder.setText(R.id.tv_title, item)
    }
}
