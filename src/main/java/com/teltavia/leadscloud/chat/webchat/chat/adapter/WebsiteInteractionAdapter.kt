/*
 * Renders a customer's website-interaction timeline as a multi-type list, where each
 * WebChatMessageItem's itemType picks the chat-record, leave-message-form or visit-trajectory
 * layout. Every row first gets a shared header with time, title and an icon chosen from the item's
 * type, then a body specific to its item type. Form rows host a nested list whose taps go to a
 * LeaveMessageChildListener, gated by flags in the Bundle given through setBundle. Call setBundle
 * before rows bind, because the Bundle is handed to each nested adapter at bind time.
 */
package com.teltavia.leadscloud.chat.webchat.chat.adapter

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.glide.GlideRoundedCornersTransform
import com.welmetix.glide.ImageLoader
import com.welmetix.utils.getDp
import com.teltavia.common_im.chat.adapter.LeaveMessageAdapter
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.WebChatForm
import com.teltavia.leadscloud.common.bean.WebChatMessageItem
import com.teltavia.leadscloud.common.util.getFileResImage
import com.teltavia.leadscloud.lib.wps.WpsUtil

/**
 * 官网互动适配器
 *
 */
class WebsiteInteractionAdapter : BaseMultiItemQuickAdapter<WebChatMessageItem, BaseViewHolder>() {

    /**
     * Read only when a form entry is tapped; while it is null, taps are dropped.
     */
    private var mListener: LeaveMessageChildListener? = null //子item监听
    /**
     * Passed to each nested LeaveMessageAdapter when a form row binds, and read again at tap time
     * for the "isLeaveMessage" and "highSeas" keys.
     */
    private var mBundle: Bundle? = null

    //1 聊天记录    2 留言表单    3 访问轨迹
    companion object {
        private const val ITEM_CHAT_VIEW = 1
        private const val ITEM_MESSAGE_VIEW = 2
        private const val ITEM_TRAJECTORY_VIEW = 3
    }

    /**
     * Every registered layout must contain tv_time, iv_status_icon and tv_status, because convert
     * looks these up for all rows before branching.
     */
    init {
        addItemType(ITEM_CHAT_VIEW, R.layout.item_customer_dynamic_website_inter_action_chat_view)
        addItemType(ITEM_MESSAGE_VIEW, R.layout.item_customer_dynamic_website_inter_action_leave_message_view)
        addItemType(ITEM_TRAJECTORY_VIEW, R.layout.item_customer_dynamic_website_inter_action_trajectory_view)
    }

    /**
     * 根据记录类型返回对应图标，未知类型使用轨迹图标
     */
    @DrawableRes
    private fun getWebChatIcon(type: Int): Int {
        // This type is the record's kind, separate from itemType; for example, type 4 gives the
        // shopping icon and type 5 the form icon.
        return when (type) {
            1 -> R.drawable.icon_web_locus
            2 -> R.drawable.icon_web_chat
            3 -> R.drawable.icon_web_message
            4 -> R.drawable.icon_web_shopping
            5 -> R.drawable.icon_web_form
            6 -> R.drawable.icon_web_action
            else -> R.drawable.icon_web_locus
        }
    }

    fun setBundle(bundle: Bundle) {
        mBundle = bundle
    }

    fun setLeaveMessageChildListener(listener: LeaveMessageChildListener) {
        this.mListener = listener
    }


    override fun convert(holder: BaseViewHolder, item: WebChatMessageItem) {
        val tvTime = holder.getView<TextView>(R.id.tv_time)
        val imgStatusIcon = holder.getView<ImageView>(R.id.iv_status_icon)
        val tvStatus = holder.getView<TextView>(R.id.tv_status)

        tvTime.text = item.enterTime
        tvStatus.text = item.title
        imgStatusIcon.setImageResource(getWebChatIcon(item.type))

        // Each chat branch sets the visibility of all three content views because holders are
        // recycled, so leaving one unset would show a previous row's text, image or file block.
        when (item.itemType) {
            ITEM_CHAT_VIEW -> {
                val ivPic : ImageView = holder.getView(R.id.iv_pic)
                val tvContent : TextView = holder.getView(R.id.tv_content)
                val llFile : LinearLayout = holder.getView(R.id.ll_file)
                val ivFilePic : ImageView = holder.getView(R.id.iv_file_pic)
                val tvFileName : TextView = holder.getView(R.id.tv_file_name)
                //聊天消息格式 text或image 或file 其它值先按文件格式处理
                when (item.msgType) {
                    "text" -> {
                        tvContent.visibility = View.VISIBLE
                        llFile.visibility = View.GONE
                        ivPic.visibility = View.GONE
                        tvContent.text = item.content
                    }
                    "image" -> {
                        tvContent.visibility = View.GONE
                        llFile.visibility = View.GONE
                        ivPic.visibility = View.VISIBLE
                        // attach holds the image location, which is loaded with 4dp rounded
                        // corners on every side.
                        val path = item.attach
                        ImageLoader.getInstance().loadRoundRaduis(path, ivPic, getDp(4), GlideRoundedCornersTransform.CornerType.ALL)
                    }
                    else -> {
                        //默认文件显示
                        ivFilePic.setImageResource(getFileResImage(item.content))
                        tvContent.visibility = View.GONE
                        ivPic.visibility = View.GONE
                        llFile.visibility = View.VISIBLE
                        // For files, content holds the file name, which also chose the type icon
                        // above.
                        tvFileName.text = item.content
                    }
                }
            }
            ITEM_MESSAGE_VIEW -> {
                // A fresh LeaveMessageAdapter is built on every bind and replaces the one on the
                // recycled RecyclerView, so no form state carries between rows.
                val adapter = LeaveMessageAdapter()

                val view: RecyclerView = holder.getView(R.id.recycler_message_view)
                view.adapter = adapter
                adapter.setNewInstance(item.forms)
                adapter.setBundle(mBundle)

                adapter.setOnItemClickListener { _, _, position ->
                    val isLeaveMessage = mBundle?.getString("isLeaveMessage")
                    val highSeas: String? = mBundle?.getString("highSeas")
                    // A tap is forwarded only when the Bundle has no "isLeaveMessage" string and
                    // "highSeas" is not "1". TextUtils.equals treats a missing highSeas as
                    // unequal, so a null Bundle lets taps through.
                    if (isLeaveMessage == null && !TextUtils.equals(highSeas, "1")) {
                        // position indexes the nested adapter's data, that is item.forms, so the
                        // listener receives the outer row together with the tapped form.
                        val currentItem = adapter.data[position]
                        mListener?.clickItemListener(item, currentItem)
                    }
                }
            }
            ITEM_TRAJECTORY_VIEW -> {
                val recycleView = holder.getView<RecyclerView>(R.id.recycler_order_view)
                val tvContent = holder.getView<TextView>(R.id.tv_content)
                // Types 1 and 6 hide both views; type 4 shows only the revenue text; type 5 shows
                // revenue plus an order list on a new WebOrderAdapter. Other types change neither
                // view.
                when (item.type) {
                    1 -> {
                        recycleView.isVisible = false
                        tvContent.isVisible = false
                    }
                    4 -> {
                        recycleView.isVisible = false
                        tvContent.isVisible = true
                        tvContent.text = item.revenue
                    }
                    5 -> {
                        recycleView.isVisible = true
                        tvContent.isVisible = true
                        tvContent.text = item.revenue
                        val orderAdapter = WebOrderAdapter()
                        recycleView.adapter = orderAdapter
                        orderAdapter.setNewInstance(item.orders)
                    }
                    6 -> {
                        recycleView.isVisible = false
                        tvContent.isVisible = false
                    }
                }
                // content is held in a local so the click handler opens this row's value; it is
                // shown underlined via Html.fromHtml and, on tap, passed to
                // WpsUtil.openPDFInBrowser with the adapter's context.
                val content = item.content
                holder.getView<TextView>(R.id.tv_website).apply {
                    text = Html.fromHtml("<u>$content</u>")
                    setOnClickListener {
                        WpsUtil.openPDFInBrowser(this@WebsiteInteractionAdapter.context, content)
                    }
                }
            }
        }
    }

    /**
     * 子item 点击回调
     */
    interface LeaveMessageChildListener {
        /**
         * parentItem is the form row's WebChatMessageItem, and childItem is the tapped WebChatForm
         * from its forms list.
         */
        fun clickItemListener(parentItem: WebChatMessageItem?, childItem: WebChatForm?)
    }


}
