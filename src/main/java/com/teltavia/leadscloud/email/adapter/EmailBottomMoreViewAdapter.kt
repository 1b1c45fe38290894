/*
 * Binds one entry of the email bottom "more" panel, showing the item's drawable beside its name.
 * item.res goes straight to setImageResource, so it must be a valid drawable id.
 */
package com.teltavia.leadscloud.email.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.email.data.EmailBottomToolsItem

/**
 * 描述：邮件底部更多view
 */

class EmailBottomMoreViewAdapter : BaseQuickAdapter<EmailBottomToolsItem, BaseViewHolder>(R.layout.item_email_bottoom_more_view) {

    override fun convert(holder: BaseViewHolder, item: EmailBottomToolsItem) {

        holder?.run {
            val iv_pic = getView<ImageView>(R.id.iv_pic)
            val tv_name = getView<TextView>(R.id.tv_name)

            iv_pic.setImageResource(item.res)

            tv_name.text = item.name
        }

    }

}
