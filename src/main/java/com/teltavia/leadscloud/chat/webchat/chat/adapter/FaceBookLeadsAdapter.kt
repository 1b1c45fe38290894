/*
 * Shows each lead detail as one styled line at sp_12: the label and colon in grey, then the value
 * in dark text, with a placeholder string when the value is empty.
 */
package com.teltavia.leadscloud.chat.webchat.chat.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.LeadsDetails
import com.teltavia.leadscloud.common.span.SpannableBuilder

class FaceBookLeadsAdapter : BaseQuickAdapter<LeadsDetails, BaseViewHolder>(R.layout.item_dialog_face_book_leads_view, null) {

    private fun toSpannable(tv: TextView, tips: String, str: String?) {
        var content = str
        // Null and empty values both fall back to default_gang_gang. For example, name "Email"
        // with value "" gives "Email:" followed by a space and the placeholder.
        if (content.isNullOrEmpty()) {
            content = tv.context.resources.getString(R.string.default_gang_gang)
        }
        val builder = SpannableBuilder.create(tv.context).append(tips, R.dimen.sp_12, R.color.clo_90949d)
            .append(":", R.dimen.sp_12, R.color.clo_90949d)
            .append(" $content", R.dimen.sp_12, R.color.clo_333333)
        tv.text = builder.build()
    }

    override fun convert(holder: BaseViewHolder, item: LeadsDetails) {

        holder?.getView<TextView>(R.id.tv_desc)?.apply {
            val name = item.name ?: ""
            val value = item.value ?: ""
            toSpannable(this, name, value)
        }

    }
}
