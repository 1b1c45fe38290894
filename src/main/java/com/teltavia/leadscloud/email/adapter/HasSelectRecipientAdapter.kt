/*
 * Shows each recipient already picked, with fullname and splicName text, and reports taps on
 * iv_remove as child clicks so the owner can act on that recipient.
 */
package com.teltavia.leadscloud.email.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.EmailRecipientData

class HasSelectRecipientAdapter : BaseQuickAdapter<EmailRecipientData, BaseViewHolder>(R.layout.item_has_select_recipient_view) {

    init {
        addChildClickViewIds(R.id.iv_remove)
    }

    override fun convert(holder: BaseViewHolder, item: EmailRecipientData) {
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvDesc = holder.getView<TextView>(R.id.tv_desc)

        tvName.text = item.fullname
        tvDesc.text = item.splicName
    }
}
