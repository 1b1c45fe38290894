/*
 * Binds each ChatLanguageBean to a list row, putting its language text in tv_title and mirroring
 * its isSelect flag as the view's selected state.
 */
package com.teltavia.leadscloud.chat.webchat.chat.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.ChatLanguageBean

class ChatTranslationAdapter : BaseQuickAdapter<ChatLanguageBean, BaseViewHolder>(R.layout.item_chat_translation_view,
    null) {
    override fun convert(holder: BaseViewHolder, item: ChatLanguageBean) {
        holder?.getView<TextView>(R.id.tv_title)?.text = item?.language
        // Selection is read from the bean only at bind time, so a changed isSelect shows once the
        // adapter rebinds this row.
        holder?.getView<TextView>(R.id.tv_title)?.isSelected = item.isSelect
    }

}
