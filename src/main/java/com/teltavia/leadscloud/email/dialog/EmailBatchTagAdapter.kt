/*
 * A plain list adapter writes each EmailBatchBean's name into tv_title and shows nothing else from
 * the bean.
 */
package com.teltavia.leadscloud.email.dialog

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.EmailBatchBean

class EmailBatchTagAdapter :
    BaseQuickAdapter<EmailBatchBean, BaseViewHolder>(R.layout.item_language_translation_view) {

    override fun convert(holder: BaseViewHolder, item: EmailBatchBean) {
        holder.getView<TextView>(R.id.tv_title)?.text = item.name
    }
}
