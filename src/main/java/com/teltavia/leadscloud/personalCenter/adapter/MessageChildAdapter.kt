/*
 * Renders one row of a message list with the BaseQuickAdapter library: setOperateTypeList fills
 * two lookup caches, and convert uses them for each bound item to pick the row title from the
 * item's operateType and the row icon from its objectApiKey. The read flag drives an indicator and
 * a bold title, and the time is formatted through DateUtil. The caches are only read during
 * binding, so setOperateTypeList must run before rows are bound; rows already on screen keep their
 * old title and icon until they are bound again.
 */
package com.teltavia.leadscloud.personalCenter.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.collection.ArrayMap

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.DateUtil
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.MessageListItem
import com.teltavia.leadscloud.common.bean.MessageNotifyItem
import com.teltavia.leadscloud.common.bean.MessageOperateTypeItem

/**
 * @Description: 子消息列表适配器
 */
class MessageChildAdapter : BaseQuickAdapter<MessageListItem, BaseViewHolder>(R.layout.item_child_message_view) {

    /** 决策建议类型缓存 */
    private var operateTypeMap: MutableMap<Int, MessageOperateTypeItem> = ArrayMap()

    /** 对象类型缓存 */
    private var objectApiKeyMap: MutableMap<String, MessageNotifyItem> = ArrayMap()

    /**
     * Replaces both caches rather than merging, so keys from an earlier call do not survive. A
     * null list leaves the title cache empty, which makes every title blank.
     */
    fun setOperateTypeList(list: List<MessageOperateTypeItem>?, maps: Map<String, MessageNotifyItem>) {
        operateTypeMap.clear()
        objectApiKeyMap.clear()
        list?.let {
            // Keyed by code; if two items share a code, associateBy keeps the later one.
            operateTypeMap.putAll(it.associateBy { it.code })
        }
        objectApiKeyMap.putAll(maps)
    }

    override fun convert(holder: BaseViewHolder, item: MessageListItem) {
        val ivPic = holder.getView<ImageView>(R.id.iv_pic)
        val ivIsRead = holder.getView<ImageView>(R.id.iv_message_is_read)  //已读
        val tvTitle = holder.getView<TextView>(R.id.tv_message_title)      //标题
        val tvTime = holder.getView<TextView>(R.id.tv_date)                //发布时间
        val tvMessage = holder.getView<TextView>(R.id.tv_content)          //消息内容

        // Both branches set visibility and boldness so a recycled row never keeps the state of a
        // previous item; readFlag 0 shows the indicator, and any other value hides it.
        if (item.readFlag == 0) {
            ivIsRead.visibility = View.VISIBLE
            tvTitle.paint.isFakeBoldText = true
        } else {
            ivIsRead.visibility = View.GONE
            tvTitle.paint.isFakeBoldText = false
        }

        // A null message clears the text instead of leaving old content in the recycled view.
        tvMessage.text = item.message ?: ""
        tvTime.text = DateUtil.getMessageTime(item.messageTime)

        //获取决策建议类型
        if (operateTypeMap.containsKey(item.operateType)) {
            tvTitle.text = operateTypeMap[item.operateType]?.desc
        } else {
            tvTitle.text = ""
        }

        //获取对象类型
        if (objectApiKeyMap.containsKey(item.objectApiKey)) {
            //todo 这里有具体的业务类型
            when (item.objectApiKey) {
                "whole" -> {
                    ivPic.setImageResource(R.drawable.icon_news_other)
                }
                "opportunity" -> {
                    ivPic.setImageResource(R.drawable.icon_news_opportunity)
                }
                "lead" -> {
                    ivPic.setImageResource(R.drawable.icon_news_clue)
                }
                "customer" -> {
                    ivPic.setImageResource(R.drawable.icon_news_client)
                }
                "customerSku" -> {
                    ivPic.setImageResource(R.drawable.icon_news_client)
                }
                "approvalObjApiKey" -> {
                    ivPic.setImageResource(R.drawable.icon_news_approve)
                }
                "opportunitySku" -> {
                    ivPic.setImageResource(R.drawable.icon_news_opportunity)
                }
                "followUpRecord" -> {
                    ivPic.setImageResource(R.drawable.icon_news_follow)
                }
                "contact" -> {
                    ivPic.setImageResource(R.drawable.icon_news_contact)
                }
                "touchPointContact" -> {
                    ivPic.setImageResource(R.drawable.icon_news_touchpoint)
                }
                "task" -> {
                    ivPic.setImageResource(R.drawable.icon_news_task)
                }
                else -> {
                    // A key that is in the cache but has no case above gets the product icon,
                    // while a key absent from the cache falls to the outer else and gets
                    // icon_news_other.
                    ivPic.setImageResource(R.drawable.icon_news_product)
                }
            }

        } else {
            ivPic.setImageResource(R.drawable.icon_news_other)
        }

    }
}
