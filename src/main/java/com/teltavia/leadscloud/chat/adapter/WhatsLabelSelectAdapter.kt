/*
 * Binds WhatsAppLabelBean items into selectable label rows. Each row shows the label name, marks
 * the check image selected from labeled, and colours the background by looking up the item's color
 * in ColorUtil.whatsAppLabelColor(). ll_select is registered as a clickable child, so selection
 * taps reach the item-child click listener.
 */
package com.teltavia.leadscloud.chat.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.WhatsAppLabelBean
import com.teltavia.leadscloud.common.util.ColorUtil

/**
 * description: 标签选择
 *
 */
class WhatsLabelSelectAdapter :
    BaseQuickAdapter<WhatsAppLabelBean, BaseViewHolder>(R.layout.item_label_select_view) {
    init {
        addChildClickViewIds(R.id.ll_select)
    }

    override fun convert(holder: BaseViewHolder, item: WhatsAppLabelBean) {
        val viewBg: View = holder.getView(R.id.view_bg)
        val image: ImageView = holder.getView(R.id.iv_select)
        val title: TextView = holder.getView(R.id.tv_select)
        title.text = item.labelName
        image.isSelected = item.labeled
        val color = item.color
        try {
            // If this lookup or the colour call throws, the exception is printed and the
            // background keeps its previous colour.
            val trueColor = ColorUtil.whatsAppLabelColor()[color]
            viewBg.setBackgroundColor(trueColor)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
