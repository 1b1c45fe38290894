package com.teltavia.leadscloud.chat.whatsapp.util

import com.welmetix.utils.BroadcastEvent
import com.welmetix.utils.EventBusUtil
import com.teltavia.leadscloud.common.bean.WhatsAppOnLineItem
import com.teltavia.leadscloud.common.event.WhatsAppChatEventData

/**
 * WhatsApp 在线账号与未读消息总数：会话页取到在线账号后存这里，聊天页、选择账号弹窗读取；
 * 未读数变化时发 whatsapp_chat_message_unread_count（type 1），首页 chat 角标跟着更新。
 */
object WhatsAppChatCountUtil {

    private var onlineWhatsappData: List<WhatsAppOnLineItem>? = null

    private var unreadNumber = 0

    fun setOnlineWhatsappData(list: List<WhatsAppOnLineItem>?) {
        onlineWhatsappData = list
    }

    fun getOnlineWhatsappData(): List<WhatsAppOnLineItem>? = onlineWhatsappData

    /**
     * 在线（loginStatus 1）的绑定账号
     */
    fun getOnlineWhatsappAccount(): Collection<String> {
        return onlineWhatsappData?.filter { it.loginStatus == 1 }?.map { it.whatsappAccount } ?: emptyList()
    }

    /**
     * 账号掉线或上线后重新登记：loginWhatsappAccount 的状态改为 loginStatus
     */
    fun updateLoginStatus(loginWhatsappAccount: String, loginStatus: Int) {
        onlineWhatsappData = onlineWhatsappData?.map {
            if (it.whatsappAccount == loginWhatsappAccount) it.copy(loginStatus = loginStatus) else it
        }
    }

    /**
     * 在线账号个数
     */
    fun isAddOnLineNumber(): Int = getOnlineWhatsappAccount().size

    fun getUnreadNumber(): Int = unreadNumber

    /**
     * isReset 时未读总数设为 number；否则 isAdd 加上、不然减去 number（不小于 0）
     */
    fun isAddUnreadNumber(number: Int, isAdd: Boolean, isReset: Boolean) {
        unreadNumber = when {
            isReset -> number
            isAdd -> unreadNumber + number
            else -> (unreadNumber - number).coerceAtLeast(0)
        }
        EventBusUtil.sendEvent(
            BroadcastEvent("whatsapp_chat_message_unread_count", WhatsAppChatEventData(1, unreadNumber))
        )
    }
}
