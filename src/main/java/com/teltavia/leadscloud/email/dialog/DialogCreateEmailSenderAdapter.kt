/*
 * Binds each sender address into a row of the sender dialog's list, showing the address and
 * setting the row's selected state from isSelect so the layout can style the chosen sender.
 */
package com.teltavia.leadscloud.email.dialog

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.SendEmailAddressData

class DialogCreateEmailSenderAdapter :
    BaseQuickAdapter<SendEmailAddressData, BaseViewHolder>(R.layout.item_dialog_create_email_sender_view) {
    override fun convert(holder: BaseViewHolder, item: SendEmailAddressData) {
        val view = holder.getView<TextView>(R.id.tv_title)
        view.text = item.emailAddress
        view.isSelected = item.isSelect
    }
}
