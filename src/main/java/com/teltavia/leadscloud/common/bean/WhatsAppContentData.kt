/*
 * Serializable WhatsApp chat entry where only chatType is a constructor property, so equals,
 * hashCode and copy use chatType alone and ignore every field below.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

/**
 *
 * WhatsApp 好友信息
 *
 */
data class WhatsAppContentData(
        val chatType: String
): Serializable{
    val chatWaAccounts = ""
    var chatWaAccount = ""
    var chatWaAvatar = ""
    var chatWaName = ""
    val clientType = ""
    val createTime = ""
    var deleteFlag = ""
    val fromWaAccount = ""
    val groupChatWaName = ""
    var id: String? = ""
    var lastChatContent = ""
    val lastChatRecordCreateTime = ""
    var lastChatType = ""
    val lastFromMe = ""
    var leadscloudStatus = ""
    var statusDesc = ""
    var messageId = ""
    var nickName: String? = ""
    var remark = ""
    val remarkId = ""
    val seconds = ""
    /**
     * The reference is fixed, but the list is mutable, so ids can be added in place.
     */
    val targetIds = arrayListOf<String>()
    val updateTime = ""
    var userBindWaAccount = ""
    var fromMe = false
    var lastReplyTime: Long = 0
    var lastChatTime: Long = 0
    var readFlag = 0
    var unread = 0
    var shield = ""
    var editTextStr = ""
    /**
     * Null rather than empty until labels are assigned, so readers must handle null.
     */
    var contactUserLabelList: List<WhatsAppLabelBean>? = null
    var recordListRefreshTime: Long = 0
    var whatsAppAccountType: String? = ""
}
