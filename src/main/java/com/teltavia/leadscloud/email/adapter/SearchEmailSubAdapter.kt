/*
 * Lists recipients for forwarding with a per-row check image. setSelectCurrentPosition flips one
 * item's isSelect and rebinds every row, and convert then copies isSelect onto the iv_select
 * selected state.
 */
package com.teltavia.leadscloud.email.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.EmailRecipientData

//转发邮箱人员选择adapter
class SearchEmailSubAdapter : BaseQuickAdapter<EmailRecipientData, BaseViewHolder>(R.layout.item_select_account_view_transfer) {

    /**
     * Toggles rather than sets the item, so calling it twice for the same position restores the
     * original state. The position must be a valid index into data, otherwise the list access
     * throws.
     */
    fun setSelectCurrentPosition(position: Int) {
        if (data != null) {
            val item = data[position]
            item.isSelect = !item.isSelect
            // Rebinds all rows, not just the changed one, so convert re-reads isSelect for every
            // visible item.
            notifyDataSetChanged()
        }
    }

    public override fun convert(holder: BaseViewHolder, item: EmailRecipientData) {
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvDesc = holder.getView<TextView>(R.id.tv_desc)
        val ivSelect = holder.getView<ImageView>(R.id.iv_select)
        tvName.text = item.fullname
        if (!TextUtils.isEmpty(item.splicName)) {
            tvDesc.text = item.splicName
        } else {
            tvDesc.text = ""
        }
        // The check image reflects isSelect through its selected state; the name and description
        // are rewritten on every bind.
        ivSelect.isSelected = item.isSelect
    }
}
