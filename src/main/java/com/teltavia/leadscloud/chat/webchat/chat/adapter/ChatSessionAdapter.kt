package com.teltavia.leadscloud.chat.webchat.chat.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.GsonUtil
import com.welmetix.widget.CircleImageView
import com.welmetix.widget.DrawableTextView
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.webchat.chatroom.isOnLineState
import com.teltavia.leadscloud.chat.whatsapp.util.isDocumentationStatus
import com.teltavia.leadscloud.common.bean.ChatMessageItem
import com.teltavia.leadscloud.common.span.SpannableBuilder

/**
 * 会话列表中的实体适配器
 */
class ChatSessionAdapter(var list: MutableList<RecentContact>?) : BaseQuickAdapter<RecentContact, BaseViewHolder>(
    R.layout.item_chat_seesion_list_view, list) {

    /**
     * 把名字备注处理成span
     */
    private fun toSpannable(tv: TextView, name: String, remark: String) {

        // The name goes in at 16sp and the remark at 12sp, two spaces after it; an empty remark
        // still adds those two spaces.
        val builder = SpannableBuilder.create(tv.context).append(name, R.dimen.sp_16, R.color.clo_333333)
            .append("  $remark", R.dimen.sp_12, R.color.clo_90949d)
        tv.text = builder.build()

    }

    override fun convert(holder: BaseViewHolder, item: RecentContact) {

        // 头像
        val headPic = holder.getView<CircleImageView>(R.id.head_pic)

        // 用户名字对应的昵称
        val tvName = holder.getView<AppCompatTextView>(R.id.tv_name)

        // 日期
        val tvDate = holder.getView<TextView>(R.id.tv_date)

        // 接收到的信息文本或其他
        val tvContent = holder.getView<TextView>(R.id.tv_content)

        // 会话窗口内的未读条数
        val tvMessageCount = holder.getView<AppCompatTextView>(R.id.tv_message_count)

        // 状态展示控件
        val tvStatus = holder.getView<DrawableTextView>(R.id.tv_status)

        // 本地会话中最后一条消息
        val config = item.attachment
        if (config != null) {
            if (config is FileAttachment) {
                val path = config.path
                // Image attachments show only the content text; other file attachments add their
                // display name after it.
                if (config is ImageAttachment) {
                    tvContent.text = item.content.toString()
                } else {
                    tvContent.text = "${item.content} ${config.displayName}"
                }
            }
        } else {
            tvContent.text = item.content ?: ""
        }

        // 每个会话窗口未读总数
        val unreadCount = item.unreadCount
        // The badge shows only for a positive count, and counts above 99 are capped, e.g. 150
        // shows "99+".
        if (unreadCount > 0) {
            if (tvMessageCount.visibility != View.VISIBLE) {
                tvMessageCount.visibility = View.VISIBLE
            }
            if (unreadCount > 99) {
                tvMessageCount.text = "99+"
            } else {
                tvMessageCount.text = unreadCount.toString()
            }
        } else {
            tvMessageCount.visibility = View.GONE
        }

        // 顾客是否在线
        val isOnline = isOnLineState(item.contactId)
        if (isOnline) {
            headPic.setImageResource(R.drawable.icon_ima_online)
        } else {
            headPic.setImageResource(R.drawable.icon_ima_offline)
        }

        // 获取扩展属性
        val extension = item.extension
        var remark = ""
        var visitorName = ""
        val serverContact: Any? = extension?.get("serverContact")
        // Only a String stored under "serverContact" is parsed as ChatMessageItem JSON; otherwise
        // remark and name stay empty and status and date are not touched.
        if (!(extension == null || !extension.containsKey("serverContact") || serverContact !is String)) {
            val messageItem: ChatMessageItem = GsonUtil.GsonToBean(serverContact, ChatMessageItem::class.java)
            remark = messageItem.visitorRemark ?: ""
            visitorName = messageItem.visitorName ?: ""
            tvStatus.isDocumentationStatus(messageItem.visitorStatus.toString())
            tvDate.text = messageItem.lastTime

        }

        // 名字最长6个字符
        val contactName = if (visitorName.isNotEmpty()) {
            if (visitorName.length > 6) {
                visitorName.substring(0, 6) + "..."
            } else {
                visitorName
            }
        } else ""

        toSpannable(tvName, contactName, remark)
    }

}
