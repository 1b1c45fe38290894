/*
 * Binds one account per row of the account picker and registers ll_select as a child click target,
 * so the host handles the choice. The label is the name followed by the account with a "+" prefix,
 * or just one of them when the other is empty; name Sales with account 123 shows "Sales +123".
 * Unread counts above 99 show as "99+", and zero hides the badge.
 */
package com.teltavia.leadscloud.chat.whatsapp.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.WhatsAppOnLineItem

/**
 * 账号选择弹窗：名称、账号与未读数，当前账号打勾
 */
class WhatsAppPoPuWindowSelectAdapter :
    BaseQuickAdapter<WhatsAppOnLineItem, BaseViewHolder>(R.layout.item_popu_chat_whatsapp_select_view) {

    init {
        addChildClickViewIds(R.id.ll_select)
    }

    override fun convert(holder: BaseViewHolder, item: WhatsAppOnLineItem) {
        val tvName = holder.getView<AppCompatTextView>(R.id.tv_name)
        val tvNumber = holder.getView<AppCompatTextView>(R.id.tv_number)
        val ivRightSelect = holder.getView<ImageView>(R.id.iv_right_select)
        val account = if (!TextUtils.isEmpty(item.whatsappAccount)) "+${item.whatsappAccount}" else ""
        tvName.text = if (TextUtils.isEmpty(item.whatsappName)) account else "${item.whatsappName} $account"
        if (item.noRead > 0) {
            tvNumber.visibility = View.VISIBLE
            tvNumber.text = if (item.noRead > 99) "99+" else item.noRead.toString()
        } else {
            tvNumber.visibility = View.GONE
        }
        // INVISIBLE rather than GONE keeps the tick's space, so rows line up whether or not they
        // are selected.
        ivRightSelect.visibility = if (item.customSelect) View.VISIBLE else View.INVISIBLE
    }
}
