/*
 * Binds a recipient search row with name, description and a check image. The check is driven by
 * isSelectStatus rather than by a boolean flag.
 */
package com.teltavia.leadscloud.email.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.CHOOSE_ALL
import com.teltavia.leadscloud.common.bean.EmailRecipientData

class SearchRecipientAdapter :
    BaseQuickAdapter<EmailRecipientData, BaseViewHolder>(R.layout.item_search_recipient_view) {
    public override fun convert(holder: BaseViewHolder, item: EmailRecipientData) = with(item) {
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvDesc = holder.getView<TextView>(R.id.tv_desc)
        val ivSelect = holder.getView<ImageView>(R.id.iv_select)
        tvName.text = fullname
        // splicName is assigned directly; a null value leaves the TextView showing empty text.
        tvDesc.text = splicName
        // Only CHOOSE_ALL marks the row selected; CHOOSE_NONE, CHOOSE_PART and any other status
        // all show it unselected.
        ivSelect.isSelected = isSelectStatus == CHOOSE_ALL

    }
}
