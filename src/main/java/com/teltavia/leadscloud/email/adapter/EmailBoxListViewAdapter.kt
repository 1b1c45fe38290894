/*
 * Binds one mailbox in the mailbox picker, showing emailStr and showing iv_select only when the
 * item's select flag is set.
 */
package com.teltavia.leadscloud.email.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.EmailBoxSelectTopItem

class EmailBoxListViewAdapter : BaseQuickAdapter<EmailBoxSelectTopItem, BaseViewHolder>(R.layout.item_child_email_list_view) {


    override fun convert(holder: BaseViewHolder, item: EmailBoxSelectTopItem) {
        holder?.run {
            val tv_email_name = getView<TextView>(R.id.tv_email_name)
            val iv_select = getView<ImageView>(R.id.iv_select)
            tv_email_name.text = item.emailStr

            // INVISIBLE rather than GONE keeps the indicator's space, so the row's layout stays
            // the same whether or not it is selected.
            if (item.select) {
                iv_select.visibility = View.VISIBLE
            } else {
                iv_select.visibility = View.INVISIBLE
            }
        }

    }

}
