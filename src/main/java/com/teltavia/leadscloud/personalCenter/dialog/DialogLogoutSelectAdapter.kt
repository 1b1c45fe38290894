/*
 * Binds each LogOutItem to a single text row, taking its label, colour resource and size from the
 * item so the entries can be styled individually.
 */
package com.teltavia.leadscloud.personalCenter.dialog

import android.util.TypedValue
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.id2Color
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.LogOutItem

class DialogLogoutSelectAdapter :
    BaseQuickAdapter<LogOutItem, BaseViewHolder>(R.layout.item_dialog_email_reply_select_view) {
    override fun convert(holder: BaseViewHolder, item: LogOutItem) {
        val titleTv = holder.getView<TextView>(R.id.tv_title)
        titleTv.text = item.name
        titleTv.setTextColor(id2Color(item.resId))
        // textSize is applied in sp, so a value of 16 scales with the user's font setting.
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize.toFloat())
    }
}
