/*
 * Binds one template category tab, showing classificationName and copying item.isSelected onto the
 * text view. Selection is read only while binding, so a changed flag shows only after the item is
 * rebound.
 */
package com.teltavia.leadscloud.email.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.EmailTemplateTab

class ChildEmailTemplateTabAdapter : BaseQuickAdapter<EmailTemplateTab, BaseViewHolder>(R.layout.item_child_email_template_tab_view) {

    //tab
    override fun convert(holder: BaseViewHolder, item: EmailTemplateTab) {

        holder?.run {
            val tv_title = holder.getView<TextView>(R.id.tv_title)
            tv_title.text = item.classificationName
            tv_title.isSelected = item.isSelected
        }
    }

}
