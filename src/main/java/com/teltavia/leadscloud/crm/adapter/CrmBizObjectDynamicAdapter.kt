/*
 * Binds one activity-feed entry per row, showing an icon, title, source, text and time. The icon
 * is picked by scanning iconName for keywords in a fixed order, and the first match wins. The text
 * is the outline, with the content appended when present. For entries whose iconName contains
 * "WhatsAppqunxiaoxi", the text is also passed through encryptWhatsAppNumber, using the account
 * read from the entry's eventCustomVar JSON.
 */
package com.teltavia.leadscloud.crm.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.GsonUtil
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.whatsapp.util.encryptWhatsAppNumber
import com.teltavia.leadscloud.common.bean.DynamicListItem
import com.teltavia.leadscloud.common.bean.EventCustomVarData

class CrmBizObjectDynamicAdapter: BaseQuickAdapter<DynamicListItem, BaseViewHolder>(R.layout.item_crm_biz_object_dynamicl_view) {
    override fun convert(holder: BaseViewHolder, item: DynamicListItem) {
        val ivPic = holder.getView<AppCompatImageView>(R.id.iv_pic)
        val tvName = holder.getView<AppCompatTextView>(R.id.tv_name)
        val viewLine1 = holder.getView<View>(R.id.view_line1)
        val tvFrom = holder.getView<AppCompatTextView>(R.id.tv_from)
        val tvContent = holder.getView<AppCompatTextView>(R.id.tv_content)
        val tvTime = holder.getView<AppCompatTextView>(R.id.tv_time)
        // Checks run top to bottom and stop at the first substring match, so reordering them
        // changes which icon wins for names that contain more than one keyword. Names matching
        // nothing get the same icon as "dakaiyoujian".
        ivPic.setImageResource(
            if (item.iconName.contains("kehu")) R.drawable.icon_crm_intro_customer
            else if (item.iconName.contains("xiansuo")) R.drawable.icon_crm_intro_leads
            else if (item.iconName.contains("lianxiren")) R.drawable.icon_crm_intro_contact
            else if (item.iconName.contains("genjinjilu")) R.drawable.icon_crm_intro_follow
            else if (item.iconName.contains("xunpan")) R.drawable.icon_crm_intro_opportunity
            else if (item.iconName.contains("shoujian")) R.drawable.icon_crm_intro_receive
            else if (item.iconName.contains("fajian")) R.drawable.icon_crm_intro_send
            else if (item.iconName.contains("WhatsAppfaxiaoxi")) R.drawable.icon_crm_intro_wa_f
            else if (item.iconName.contains("WhatsAppshouxiaoxi")) R.drawable.icon_crm_intro_wa
            else if (item.iconName.contains("Instagram")) R.drawable.icon_crm_intro_ins
            else if (item.iconName.contains("wangzhan")) R.drawable.icon_crm_intro_int
            else if (item.iconName.contains("WhatsAppqunxiaoxi")) R.drawable.icon_crm_intro_group
            else if (item.iconName.contains("biaodan")) R.drawable.icon_crm_intro_form
            else if (item.iconName.contains("Facebook")) R.drawable.icon_crm_intro_fb
            else if (item.iconName.contains("dakaiyoujian")) R.drawable.icon_crm_intro_open_email
            else if (item.iconName.contains("chudianlianxiren")) R.drawable.icon_crm_touchpointcontact
            else if (item.iconName.contains("Property1baojiadan")) R.drawable.icon_crm_quotation
            else R.drawable.icon_crm_intro_open_email
        )
        tvName.text = item.eventTitle
        // TextUtils.isEmpty is true for both null and "", so the divider appears only when there
        // is a source to separate.
        if (TextUtils.isEmpty(item.eventFrom)) {
            viewLine1.visibility = View.GONE
        } else {
            viewLine1.visibility = View.VISIBLE
        }
        tvFrom.text = item.eventFrom
        // With outline "Called" and content "No answer", the text becomes "Called\nNo answer"; an
        // empty content leaves just "Called".
        var content = if (TextUtils.isEmpty(item.eventContent)) {
            item.eventOutline
        } else {
            "${item.eventOutline}\n${item.eventContent}"
        }

        if (item.iconName.contains("WhatsAppqunxiaoxi")) {
            if (!TextUtils.isEmpty(item.eventCustomVar)) {
                // The safe call and the "" default on the next line keep a null parse result, or a
                // missing user_bind_wa_account, from failing. The text then goes to
                // encryptWhatsAppNumber with an empty account.
                var data = GsonUtil.GsonToBean(item.eventCustomVar, EventCustomVarData::class.java)
                // The flags true and false are passed through unchanged. The combined outline plus
                // content is what gets transformed, not just the content.
                content = encryptWhatsAppNumber(content, data?.user_bind_wa_account?: "", true, false)
            }
        }

        tvContent.text = content
        tvTime.text = item.eventTime
    }
}
