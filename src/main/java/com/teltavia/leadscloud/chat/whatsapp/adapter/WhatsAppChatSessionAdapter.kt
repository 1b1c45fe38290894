/*
 * Binds one conversation per row from a WhatsAppContentData item into a fixed item layout. Whether
 * the chat is a group comes from the length of chatWaAccount through isGroup; that choice picks
 * the default avatar and is passed on to the read icon. Each bind rewrites every view: the unread
 * badge and status are shown or hidden in both branches, and labels are removed before being added
 * again, so a recycled row keeps nothing from its previous item. The class is open and is reused
 * unchanged by the subordinate session adapter.
 */
package com.teltavia.leadscloud.chat.whatsapp.adapter

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.glide.ImageLoader
import com.welmetix.widget.CircleImageView
import com.welmetix.widget.DrawableTextView
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.whatsapp.util.Util
import com.teltavia.leadscloud.chat.whatsapp.util.encryptWhatsAppNumber
import com.teltavia.leadscloud.chat.whatsapp.util.isGroup
import com.teltavia.leadscloud.common.bean.WhatsAppContentData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * WhatsApp 会话列表：头像、名称（备注）、最后一条消息、时间、未读数、客户状态、标签
 */
open class WhatsAppChatSessionAdapter(list: MutableList<WhatsAppContentData>? = null) :
    BaseQuickAdapter<WhatsAppContentData, BaseViewHolder>(
        R.layout.item_whatsapp_chat_seesion_list_view,
        list
    ) {

    override fun convert(holder: BaseViewHolder, item: WhatsAppContentData) {
        val headPic = holder.getView<CircleImageView>(R.id.head_pic)
        val tvName = holder.getView<AppCompatTextView>(R.id.tv_name)
        val tvContent = holder.getView<DrawableTextView>(R.id.tv_content)
        val tvDate = holder.getView<TextView>(R.id.tv_date)
        val tvMessageCount = holder.getView<AppCompatTextView>(R.id.tv_message_count)
        val tvStatus = holder.getView<DrawableTextView>(R.id.tv_status)
        val llLabel = holder.getView<LinearLayout>(R.id.ll_label)

        // Group status comes from the account length alone and is used twice below: for the
        // default avatar and for the read icon.
        val group = item.chatWaAccount.length.isGroup
        ImageLoader.getInstance().loadImage(
            item.chatWaAvatar, headPic,
            if (group) R.drawable.default_head_group_chat else R.drawable.default_head_chat
        )
        // An empty name falls back to the raw account before the name is passed through
        // encryptWhatsAppNumber with the bound account.
        val name = if (TextUtils.isEmpty(item.chatWaName)) item.chatWaAccount else item.chatWaName
        val showName = name.encryptWhatsAppNumber(item.userBindWaAccount)
        // A remark is appended in parentheses, so a name Alice with remark VIP shows as
        // "Alice(VIP)".
        tvName.text = if (TextUtils.isEmpty(item.remark)) showName else "$showName(${item.remark})"
        tvContent.text = encryptWhatsAppNumber(item.lastChatContent, item.userBindWaAccount)
        // readFlag is converted to a string for Util.showReadIcon, together with the group flag
        // and whether the last message was sent by this user.
        Util.showReadIcon(tvContent, item.readFlag.toString(), group, item.fromMe)
        // A positive lastChatTime is treated as epoch milliseconds and formatted in the device's
        // locale and time zone; zero or less shows the lastChatRecordCreateTime string unchanged.
        tvDate.text = if (item.lastChatTime > 0) {
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(item.lastChatTime))
        } else {
            item.lastChatRecordCreateTime
        }
        if (item.unread > 0) {
            tvMessageCount.visibility = View.VISIBLE
            // Counts above 99 are capped in the text, so 150 unread shows as "99+".
            tvMessageCount.text = if (item.unread > 99) "99+" else item.unread.toString()
        } else {
            tvMessageCount.visibility = View.GONE
        }
        if (TextUtils.isEmpty(item.statusDesc)) {
            tvStatus.visibility = View.GONE
        } else {
            tvStatus.visibility = View.VISIBLE
            tvStatus.text = item.statusDesc
        }
        // Rows are recycled, so the labels of the previous item must be removed before this item's
        // labels are added.
        llLabel.removeAllViews()
        item.contactUserLabelList?.forEach { label ->
            val tvLabel = TextView(context)
            tvLabel.text = label.labelName
            // Padding is given in raw pixels, not dp.
            tvLabel.setPadding(6, 0, 6, 0)
            llLabel.addView(tvLabel)
        }
        // The strip is hidden when the label list is null or empty.
        llLabel.visibility = if (llLabel.childCount > 0) View.VISIBLE else View.GONE
    }
}
