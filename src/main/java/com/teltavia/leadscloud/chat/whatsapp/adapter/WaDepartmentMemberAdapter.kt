/*
 * Lists department members with their WhatsApp login status and number, highlighting one row
 * chosen by position. The caller sets selectPosition through refreshPosition and must itself ask
 * the list to rebind, since convert only compares the stored position with each holder's
 * layoutPosition.
 */
package com.teltavia.leadscloud.chat.whatsapp.adapter

import android.text.TextUtils
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.WaDepartmentMemberItem

class WaDepartmentMemberAdapter :
    BaseQuickAdapter<WaDepartmentMemberItem, BaseViewHolder>(
        R.layout.item_wa_department_member_status,
        null
    ) {

    /**
     * -1 matches no row, so nothing is highlighted until a position is set.
     */
    var selectPosition = -1
    /**
     * Only stores the position; rows update on their next bind.
     */
    fun refreshPosition(pos: Int) {
        this.selectPosition = pos
    }




    override fun convert(holder: BaseViewHolder, item: WaDepartmentMemberItem) {
        val llSelect = holder.getView<LinearLayout>(R.id.ll_select)
        val tvSelect = holder.getView<AppCompatTextView>(R.id.tv_select)
        // A non-empty account "123" becomes "+123"; null or empty yields no number, e.g. status
        // "1" shows just the bracketed online label.
        val waNo = if (!TextUtils.isEmpty(item.whatsappAccount)) "+${item.whatsappAccount}" else ""
        // Any loginStatus other than "1", "2", "3" or "7" clears the text.
        when (item.loginStatus) {
            "1" -> {
                tvSelect.text = "[${id2String(R.string.on_line)}]$waNo"
            }
            "2" -> {
                tvSelect.text = "[${id2String(R.string.invalid)}]$waNo"
            }
            "3" -> {
                tvSelect.text = "[${id2String(R.string.logout)}]$waNo"
            }
            "7" -> {
                tvSelect.text = "[${id2String(R.string.not_logged_in)}]$waNo"
            }
            else -> {
                tvSelect.text = ""
            }
        }
        // Exactly one row matches at a time, so selecting a new position clears the old highlight
        // once both rows rebind.
        llSelect.isSelected=selectPosition==holder.layoutPosition
    }
}
