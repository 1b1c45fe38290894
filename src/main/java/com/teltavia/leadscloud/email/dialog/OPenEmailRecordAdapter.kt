/*
 * Binds email open-trace records into a list, one line per open. Each line takes the form
 * <timedate of openTime>,<openPosition>(<openIp>).
 */
package com.teltavia.leadscloud.email.dialog

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.DateUtil
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.EmailTraceRecordItem

class OPenEmailRecordAdapter :
    BaseQuickAdapter<EmailTraceRecordItem, BaseViewHolder>(R.layout.item_dialog_open_email_record_view) {

    override fun convert(holder: BaseViewHolder, item: EmailTraceRecordItem) {
        val text =
            DateUtil.timedate(item.openTime) + "," + item.openPosition + "(" + item.openIp + ")"
        holder.getView<TextView>(R.id.tv_title)?.run {
            this.text = text
        }
    }
}
