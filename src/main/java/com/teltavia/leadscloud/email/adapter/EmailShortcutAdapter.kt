/*
 * Shows quick texts and links through one layout; the item's isShowType decides which pair of
 * fields fills the title and description.
 */
package com.teltavia.leadscloud.email.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.EmailQuickTextLinkBean

class EmailShortcutAdapter : BaseQuickAdapter<EmailQuickTextLinkBean, BaseViewHolder>(R.layout.item_email_shortcut_view) {

    override fun convert(holder: BaseViewHolder, item: EmailQuickTextLinkBean) {
        val ivSelect = holder.getView<ImageView>(R.id.iv_select)
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvDesc = holder.getView<TextView>(R.id.tv_desc)

        // Type 1 shows a quick text's name and plain-text content, and type 2 shows a link's name
        // and URL.
        when (item.isShowType) {
            1 -> {
                tvTitle.text = item.quickName
                tvDesc.text = item.quickContentPlainText
            }
            2 -> {
                tvTitle.text = item.linkName
                tvDesc.text = item.linkUrl
            }
        }

        // The select icon's state is reapplied from the item on every bind.
        ivSelect.isSelected = item.isSelect
    }
}
