/*
 * Renders one button of a rich-text tool bar, as either a colour view or a plain icon chosen per
 * item.
 */
package com.teltavia.leadscloud.email.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.email.data.EmailBottomToolsItem
import com.teltavia.leadscloud.email.view.EmailIconView

class EmailRichTextToolsAdapter : BaseQuickAdapter<EmailBottomToolsItem, BaseViewHolder>(R.layout.item_email_rich_text_tools_view) {

    override fun convert(holder: BaseViewHolder, item: EmailBottomToolsItem) {
        val ivIconColor = holder.getView<EmailIconView>(R.id.iv_icon_color)
        val ivEmailIcon = holder.getView<ImageView>(R.id.iv_email_icon)


        // The colour tool is recognised only by this literal name, so changing the label sends it
        // down the icon branch. Both visibilities are set in each branch because holders are
        // recycled.
        if (item.name == "文字颜色") {
            ivIconColor.visibility = View.VISIBLE
            ivEmailIcon.visibility = View.GONE

            ivIconColor.setIv_color(item.textColor)
        } else {
            ivIconColor.visibility = View.GONE
            ivEmailIcon.visibility = View.VISIBLE

            // Other tools show their drawable, with the selected state taken from item.isSelect on
            // every bind.
            ivEmailIcon.setImageResource(item.res)
            ivEmailIcon.isSelected = item.isSelect
        }
    }
}
