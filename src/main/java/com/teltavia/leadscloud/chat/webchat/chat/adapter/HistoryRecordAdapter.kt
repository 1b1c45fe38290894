/*
 * Binds chat history messages into left or right bubble rows, chosen by item type, and shows each
 * as text, an image thumbnail or a file row depending on its lowercased msgType. Timestamp headers
 * are decided before binding. updateShowTimeItem walks a batch and compares each message's parsed
 * time with the message before it. It stores the idClient of every message that should show a
 * header in timedItems, and convert only reads that set. updateShowTimeItem must therefore run on
 * newly added data before those rows bind. lastShowTimeItem carries the last processed message
 * from one batch to the next.
 */
package com.teltavia.leadscloud.chat.webchat.chat.adapter

import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.ArraySet
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.DateUtil
import com.welmetix.utils.id2Color
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.UiChatOptions
import com.teltavia.leadscloud.chat.webchat.chatroom.viewholder.ChatMessageViewHolderThumbBase
import com.teltavia.leadscloud.chat.webchat.view.ChatHeadImageView
import com.teltavia.leadscloud.chat.webchat.view.MsgThumbImageView
import com.teltavia.leadscloud.common.bean.ChatHistoryMessageItem
import com.teltavia.leadscloud.common.util.getFileResImage
import com.teltavia.leadscloud.chat.whatsapp.util.preImageView
import com.teltavia.leadscloud.lib.utils.ChatTimeUtil
import com.teltavia.leadscloud.lib.wps.WpsUtil

/**
 * Passing null to the base adapter starts it with no data; rows are split between two layouts by
 * each item's itemType.
 */
class HistoryRecordAdapter : BaseMultiItemQuickAdapter<ChatHistoryMessageItem, BaseViewHolder>(null) {
    /**
     * The last message of the previous batch. It is saved only when updateShowTimeItem is called
     * with update true, and it is the comparison point when the next call uses fromStart false.
     */
    private var lastShowTimeItem: ChatHistoryMessageItem? = null
    private var TEXT_TYPE = "text"
    private var IMAGE_TYPE = "image"
    /**
     * Holds the idClient of each message whose time header is visible. Because entries are keyed
     * by idClient, two messages with the same idClient share one flag.
     */
    private var timedItems: MutableSet<String>? = ArraySet()

    init {
        // 1 使用左侧消息布局，2 使用右侧消息布局
        addItemType(1, R.layout.item_history_record_left_message_view)
        addItemType(2, R.layout.item_history_record_right_message_view)
    }

    /**
     * Collects the attach URL of every image message in adapter order, comparing msgType
     * case-insensitively and skipping a null attach. This list is what the image preview pages
     * through.
     */
    fun getImageList(): MutableList<String> {
        val imageList = mutableListOf<String>()
        data.forEach {
            if (TextUtils.equals(it.msgType?.lowercase(), IMAGE_TYPE)) {
                it.attach?.let { url ->
                    imageList.add(url)
                }
            }
        }
        return imageList
    }
    /**
     * A null path shows the default drawable. Otherwise the image loads bounded by the maximum
     * edge on both sides, with the rounded mask applied in both cases.
     */
    private fun loadThumbnailImage(thumbnail: MsgThumbImageView, thumbPath: String?, isOriginMediaExist: Boolean, ext: String?) {
        if (thumbPath != null) {
            thumbnail.loadAsPathNoFile(thumbPath, ChatMessageViewHolderThumbBase.getImageMaxEdge(), ChatMessageViewHolderThumbBase.getImageMaxEdge(), maskBg(), ext)
        } else {
            thumbnail.loadAsResource(com.welmetix.R.drawable.image_default, maskBg())
        }
    }
    private fun maskBg(): Int {
        return R.drawable.nim_message_item_round_bg
    }

    /**
     * Returns false when the set is null or does not contain the message's idClient.
     */
    private fun needShowTime(message: ChatHistoryMessageItem): Boolean {
        return timedItems?.run {
            this.contains(message.idClient)
        } ?: false
    }

    /**
     * A null message is ignored. A show of false removes the id, so recomputing over old items
     * clears headers they no longer need.
     */
    private fun setShowTime(message: ChatHistoryMessageItem?, show: Boolean) {
        if (show) {
            if (timedItems != null) {
                message?.run {
                    timedItems!!.add(message.idClient)
                }
            }
        } else {
            timedItems?.run {
                message?.run {
                    timedItems?.remove(message.idClient)
                }
            }
        }
    }

    /**
     * A message with no predecessor always shows its time. Otherwise both timestamps must parse,
     * or the !! throws. For example, with an interval of 300000, messages at 10:00:00 and 10:04:00
     * differ by 240000 and hide the header, while 10:06:00 differs by 360000 and shows it.
     */
    private fun setShowTimeFlag(current: ChatHistoryMessageItem, pre: ChatHistoryMessageItem?): Boolean {
        if (pre == null) {
            setShowTime(current, true)
        } else {
            val lastMsgTime = DateUtil.parseTimeToMillis(pre.msgTimestamp)
            val currentMsgTime = DateUtil.parseTimeToMillis(current.msgTimestamp)
            // A difference exactly equal to the interval also hides the time.
            if (currentMsgTime!! - lastMsgTime!! <= UiChatOptions.chatScreenMsgTimeWithInterval) {
                // 间隔未超过设定时长，不显示时间
                setShowTime(current, false)
            } else {
                // 间隔超过设定时长，才显示时间
                setShowTime(current, true)
            }
        }

        // Always returns true, so in updateShowTimeItem each message is compared with the one
        // directly before it, not with the last message that showed a time.
        return true
    }

    /**
     * With fromStart true the first item always gets a header. With false, the first item of an
     * appended batch is compared with the last item of the previous batch. With update false,
     * lastShowTimeItem stays unchanged, so a later call continues from the same point.
     */
    fun updateShowTimeItem(items: List<ChatHistoryMessageItem>, fromStart: Boolean, update: Boolean) {
        var lastShowTimeMsg: ChatHistoryMessageItem? = if (fromStart) null else lastShowTimeItem
        items.forEach {
            it?.run {
                if (setShowTimeFlag(this, lastShowTimeMsg)) {
                    lastShowTimeMsg = this
                }
            }
        }
        if (update) {
            lastShowTimeItem = lastShowTimeMsg
        }
    }

    /**
     * Every view is looked up in both layouts, so both must contain these ids. Each branch resets
     * the visibility of all three content views because holders are reused across message types.
     */
    override fun convert(holder: BaseViewHolder, item: ChatHistoryMessageItem) {
        val holderMessageTV: TextView = holder.getView(R.id.message_item_time)
        val portraitIV: ChatHeadImageView = holder.getView(R.id.message_item_portrait)
        val thumbnailIV: View = holder.getView(R.id.message_item_thumb_thumbnail)
        val textIV: TextView = holder.getView(R.id.message_item_text_body)
        val fileIV: LinearLayout = holder.getView(R.id.ll_file)
        val tvFileName: TextView = holder.getView(R.id.tv_file_name)
        val ivLeftTag: ImageView = holder.getView(R.id.iv_file_pic)

        // tv_right_name is looked up only for type 2 rows, which show the sender's nickname.
        if (item.itemType == 2){
            val tvRightName:TextView = holder.getView(R.id.tv_right_name)
            tvRightName.text = item.fromNick
        }

        if (item.msgType?.lowercase() == TEXT_TYPE) {
            // 文本
            fileIV.visibility = View.GONE
            thumbnailIV.visibility = View.GONE
            textIV.visibility = View.VISIBLE
            textIV.text = item.body
        } else if (item.msgType?.lowercase() == IMAGE_TYPE) {
            // 图片
            fileIV.visibility = View.GONE
            thumbnailIV.visibility = View.VISIBLE
            textIV.visibility = View.GONE
            val attach = item.attach
            // 加载缩略图
            loadThumbnailImage(thumbnailIV as MsgThumbImageView, attach, false, attach ?: "")
            // A new listener is attached on each bind, so the debounce timestamp belongs to that
            // listener alone.
            thumbnailIV.setOnClickListener(object: View.OnClickListener {
                private var lastClickTime: Long = 0
                private val time = 230L
                override fun onClick(p0: View?) {
                    // Taps closer together than 230 ms are dropped. For example, a second tap 100
                    // ms after the first does nothing.
                    if (SystemClock.elapsedRealtime() - lastClickTime < time) return
                    lastClickTime = SystemClock.elapsedRealtime()

                    p0?: return

                    // The preview opens on the tapped URL. The image list is rebuilt at click
                    // time, so it reflects the current data, and it relies on mutableListOf
                    // producing an ArrayList.
                    preImageView(context, attach ?: "", getImageList() as ArrayList<String>)
                }
            })
        } else {
            // 文件
            fileIV.visibility = View.VISIBLE
            thumbnailIV.visibility = View.GONE
            // The file icon is picked from body, which is also shown as the file name.
            ivLeftTag.setImageResource(getFileResImage(item.body ?: ""))
            textIV.visibility = View.GONE
            tvFileName.text = item.body
            tvFileName.setTextColor(id2Color(R.color.clo_333333))
            fileIV.setOnClickListener(object: View.OnClickListener {
                private var lastClickTime: Long = 0
                private val time = 230L
                override fun onClick(p0: View?) {
                    if (SystemClock.elapsedRealtime() - lastClickTime < time) return
                    lastClickTime = SystemClock.elapsedRealtime()

                    p0?: return

                    // attach is passed to WpsUtil.requestWpsPermission, or an empty string when
                    // attach is null.
                    WpsUtil.requestWpsPermission(context, item.attach ?: "")
                }
            })
        }

        // The header state comes only from timedItems, which was filled earlier. The timestamp
        // must parse here, or msgMill!! throws.
        if (needShowTime(item)) {
            holderMessageTV.setVisibility(View.VISIBLE)
            val msgMill = DateUtil.parseTimeToMillis(item.msgTimestamp)
            holderMessageTV.setText(ChatTimeUtil.getTimeShowString(msgMill!!, false))
        } else {
            holderMessageTV.setVisibility(View.GONE)
        }
    }
}
