/*
 * Lists WhatsApp template messages as "name_language" rows and lets the preview and send icons
 * report taps through the adapter's child click listener.
 */
package com.teltavia.leadscloud.chat.whatsapp.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.TemplateMessageData

class WaTemplateMsgAdapter :
    BaseQuickAdapter<TemplateMessageData, BaseViewHolder>(R.layout.item_wa_template_msg_view, null) {

    /**
     * Registering these ids is what makes taps on the two icons reach the child click callback.
     */
    init {
        addChildClickViewIds(R.id.iv_preview);
        addChildClickViewIds(R.id.iv_send);
    }

    override fun convert(holder: BaseViewHolder, item: TemplateMessageData) {
        val tvName = holder.getView<TextView>(R.id.tv_content)
        // A template named "welcome" in "en" shows as "welcome_en".
        tvName.text="${item.name}_${item.language}"
    }
}
