/*
 * Renders the breadcrumb path of a recipient drill-down as plain strings. Every entry before the
 * last is shown selected with a trailing arrow, and the last entry, the current level, is shown
 * plain.
 */
package com.teltavia.leadscloud.email.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R

class SelectRecipientTopAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_recipient_top_view) {

    public override fun convert(holder: BaseViewHolder, item: String) {
        val tvRecipientName = holder.getView<TextView>(R.id.tv_recipient_name)
        val ivRecipientRight = holder.getView<ImageView>(R.id.iv_recipient_right)

        // Position is compared with itemCount - 1 at bind time. With three entries, positions 0
        // and 1 get the selected text and arrow, and position 2 gets neither.
        if (holder.layoutPosition < itemCount - 1) {
            tvRecipientName.isSelected = true
            ivRecipientRight.visibility = View.VISIBLE
        } else {
            tvRecipientName.isSelected = false
            ivRecipientRight.visibility = View.GONE
        }
        tvRecipientName.text = item
    }
}
