/*
 * Lists chat translation languages, showing each language name and marking the chosen one through
 * the view's selected state. The adapter starts with no data.
 */
package com.teltavia.leadscloud.chat.whatsapp.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.ChatLanguageBean

class ChatTranslationAdapter :
    BaseQuickAdapter<ChatLanguageBean, BaseViewHolder>(R.layout.item_chat_translation_view, null) {
    override fun convert(holder: BaseViewHolder, item: ChatLanguageBean) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        tvTitle?.run {
            this.text = item.language
        }
        tvTitle?.run {
            // The selected flag lets a state-based background or text color show which language
            // isSelect marks.
            this.isSelected = item.isSelect
        }
    }
}
