/*
 * Binds filter-search results in two row layouts chosen by each entity's item type. Both types
 * show a name, a content line and a time; only type 2 rows also get an avatar, a remark, an unread
 * badge and a status. The name falls back from chatWaName to contactWaName to the account, and
 * content prefers the matched content over the last chat message. setBundleData keeps the filter
 * map, tab and account type in fields. The two extra overloads take read-only lists and copy them
 * into mutable ones before handing them to the base adapter.
 */
package com.teltavia.leadscloud.chat.whatsapp.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.glide.ImageLoader
import com.welmetix.widget.CircleImageView
import com.welmetix.widget.DrawableTextView
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.whatsapp.ui.WhatsAppFilterResultActivity
import com.teltavia.leadscloud.chat.whatsapp.util.encryptWhatsAppNumber
import com.teltavia.leadscloud.chat.whatsapp.util.isGroup
import com.teltavia.leadscloud.common.bean.WhatsAppFilterItemType
import com.teltavia.leadscloud.common.bean.WhatsAppFilterResultEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * WhatsApp 筛选结果：聊天记录页（类型 1，消息内容）与联系人、备注、标签、群组页（类型 2，会话行）
 */
class WhatsAppFilterResultAdapter :
    BaseMultiItemQuickAdapter<WhatsAppFilterResultEntity, BaseViewHolder>() {

    private var maps: MutableMap<String, Any?> = HashMap()

    private var titleBean: WhatsAppFilterResultActivity.TabTitle? = null

    private var whatsAppAccountType = ""

    /**
     * Maps each item type to its layout, so the entity's item type decides which layout a row
     * inflates.
     */
    init {
        addItemType(WhatsAppFilterItemType.SHOW_WHATSAPP_FILTER_RESULT_1, R.layout.item_whatsapp_filter_result_1_view)
        addItemType(WhatsAppFilterItemType.SHOW_WHATSAPP_FILTER_RESULT_2, R.layout.item_whatsapp_filter_result_2_view)
    }

    /**
     * 筛选条件、所在页签与账号类型
     */
    fun setBundleData(maps: MutableMap<String, Any?>, titleBean: WhatsAppFilterResultActivity.TabTitle, type: String) {
        this.maps = maps
        this.titleBean = titleBean
        this.whatsAppAccountType = type
    }

    /**
     * Needs its own JVM name because a Kotlin List and MutableList both become java.util.List,
     * which would clash with the base setNewInstance signature.
     */
    @JvmName("setNewInstanceOf")
    fun setNewInstance(list: List<WhatsAppFilterResultEntity>?) {
        // Copies into a new mutable list, so the adapter never holds the caller's list; null stays
        // null.
        setNewInstance(list?.toMutableList())
    }

    fun addData(list: List<WhatsAppFilterResultEntity>) {
        // The cast to Collection picks the base addData(Collection) overload; without it the call
        // would resolve back to this List overload and recurse.
        addData(list.toMutableList() as Collection<WhatsAppFilterResultEntity>)
    }

    override fun convert(holder: BaseViewHolder, item: WhatsAppFilterResultEntity) {
        val tvName = holder.getView<AppCompatTextView>(R.id.tv_name)
        val tvContent = holder.getView<DrawableTextView>(R.id.tv_content)
        val tvDate = holder.getView<TextView>(R.id.tv_date)
        // First non-empty of chat name, contact name, then the account; the result goes through
        // encryptWhatsAppNumber with the bound account.
        val name = when {
            !TextUtils.isEmpty(item.chatWaName) -> item.chatWaName
            !TextUtils.isEmpty(item.contactWaName) -> item.contactWaName
            else -> item.chatWaAccount
        }
        tvName.text = name.encryptWhatsAppNumber(item.userBindWaAccount)
        // Message-search hits carry content; rows without it fall back to the session's last
        // message.
        val content = if (TextUtils.isEmpty(item.content)) item.lastChatContent else item.content
        tvContent.text = encryptWhatsAppNumber(content, item.userBindWaAccount)
        // A positive lastChatTime is formatted as local time; zero or less shows createTime
        // unchanged.
        tvDate.text = if (item.lastChatTime > 0) {
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(item.lastChatTime))
        } else {
            item.createTime
        }
        // These view ids are looked up only for type 2 rows, whose layout holds the avatar,
        // remark, badge and status.
        if (holder.itemViewType == WhatsAppFilterItemType.SHOW_WHATSAPP_FILTER_RESULT_2) {
            val headPic = holder.getView<CircleImageView>(R.id.head_pic)
            ImageLoader.getInstance().loadImage(
                item.chatWaAvatar, headPic,
                if (item.chatWaAccount.length.isGroup) R.drawable.default_head_group_chat else R.drawable.default_head_chat
            )
            val tvRemark = holder.getView<AppCompatTextView>(R.id.tv_remark)
            // A null or empty remark hides the view, and its text falls back to an empty string.
            tvRemark.visibility = if (TextUtils.isEmpty(item.remark)) View.GONE else View.VISIBLE
            tvRemark.text = item.remark ?: ""
            val tvMessageCount = holder.getView<AppCompatTextView>(R.id.tv_message_count)
            if (item.unread > 0) {
                tvMessageCount.visibility = View.VISIBLE
                // Counts above 99 are capped, so 120 unread shows as "99+".
                tvMessageCount.text = if (item.unread > 99) "99+" else item.unread.toString()
            } else {
                tvMessageCount.visibility = View.GONE
            }
            val tvStatus = holder.getView<DrawableTextView>(R.id.tv_status)
            tvStatus.visibility = if (TextUtils.isEmpty(item.statusDesc)) View.GONE else View.VISIBLE
            tvStatus.text = item.statusDesc
        }
    }
}
