/*
 * A BaseQuickAdapter list whose rows, inflated from the add-template item layout, each show one
 * PublishBottomItem by putting its name in tv_title; it adds no listeners itself.
 */
package com.teltavia.leadscloud.email.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R

/**
 * One row per item, showing its name.
 */
class PublishBottomAdapter :
    BaseQuickAdapter<PublishBottomItem, BaseViewHolder>(R.layout.item_email_add_template_view) {

    override fun convert(holder: BaseViewHolder, item: PublishBottomItem) {
        holder.setText(R.id.tv_title, item.name)
    }
}
