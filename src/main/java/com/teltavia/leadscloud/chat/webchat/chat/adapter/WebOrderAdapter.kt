/*
 * Lists an order's item descriptions, one string per row, by putting each string into
 * tv_order_desc of item_web_order_desc. The adapter starts with no data.
 */
package com.teltavia.leadscloud.chat.webchat.chat.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R

/**
 * 网站互动里一次下单的商品描述，每行一条
 */
class WebOrderAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_web_order_desc, null) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<TextView>(R.id.tv_order_desc).text = item
    }
}
