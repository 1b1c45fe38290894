/*
 * Binds one option of the font-size and color toolbar. isType decides whether the row shows a size
 * label or an EmailColorView swatch, and the other view is hidden. Color rows pass textColor or
 * bgColor, plus the selection flag, to the swatch.
 */
package com.teltavia.leadscloud.email.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.email.data.EmailBottomToolsItem
import com.teltavia.leadscloud.email.view.EmailColorView

/**
 * 描述：字号和颜色adapter
 */
class EmailAuxiliaryAdapter : BaseQuickAdapter<EmailBottomToolsItem, BaseViewHolder>(R.layout.email_auxiliary_view) {
    /**
     * Suppresses the lint warning about building the size label by concatenation.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: EmailBottomToolsItem) {
        holder?.run {
            val tv_flag = holder.getView<TextView>(R.id.tv_flag)
            val view_color = holder.getView<EmailColorView>(R.id.view_color)
            // An isType outside 0 to 2 changes no view, so a recycled holder keeps its previous
            // state.
            when (item.isType) {
                //字号
                0 -> {
                    // Example: name "14" displays as "14px".
                    tv_flag.text = item.name + "px"
                    view_color.visibility = View.GONE
                    tv_flag.visibility = View.VISIBLE
                }
                //文字颜色
                1 -> {
                    view_color.setColor(item.textColor)
                    view_color.visibility = View.VISIBLE
                    view_color.setSelect(item.isSelect)
                    tv_flag.visibility = View.GONE
                }

                //背景颜色
                2 -> {
                    view_color.setColor(item.bgColor)
                    view_color.setSelect(item.isSelect)
                    view_color.visibility = View.VISIBLE
                    tv_flag.visibility = View.GONE
                }
            }
        }
    }

}
