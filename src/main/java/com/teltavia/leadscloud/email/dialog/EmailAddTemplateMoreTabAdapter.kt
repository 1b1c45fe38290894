/*
 * Binds template classification tabs into list rows, showing each tab's name and setting the row's
 * selected state from isSelected so the layout can highlight the active tab.
 */
package com.teltavia.leadscloud.email.dialog

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.EmailTemplateTab

class EmailAddTemplateMoreTabAdapter :
    BaseQuickAdapter<EmailTemplateTab, BaseViewHolder>(R.layout.item_email_add_template_more_tab_view) {
    override fun convert(holder: BaseViewHolder, item: EmailTemplateTab) {
        val view = holder.getView<TextView>(R.id.tv_title)
        view.text = item.classificationName
        view.isSelected = item.isSelected
    }
}
