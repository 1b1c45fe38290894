/*
 * Binds each ChatLanguageBean into a list row. The language name goes into tv_title, and isSelect
 * sets that same view's selected state so the row can render as chosen.
 */
package com.teltavia.leadscloud.email.dialog

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.ChatLanguageBean

class LanguageTranslationAdapter :
    BaseQuickAdapter<ChatLanguageBean, BaseViewHolder>(R.layout.item_language_translation_view) {
    override fun convert(holder: BaseViewHolder, item: ChatLanguageBean) {
        holder.getView<TextView>(R.id.tv_title)?.run {
            text = item.language
        }
        holder.getView<TextView>(R.id.tv_title)?.run {
            isSelected = item.isSelect
        }
    }
}
