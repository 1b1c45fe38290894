/*
 * Models one serializable WhatsApp filter-result row that a multi-item list adapter reads through
 * itemType. Only mCustomerType is a constructor parameter. Every other property starts at an
 * empty, zero or null default, and only the vars among them can change after creation.
 */
package com.teltavia.leadscloud.common.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * As a data class with one constructor property, its equals, hashCode, toString and copy consider
 * only mCustomerType. So two rows with different ids but the same type compare equal, and copy
 * resets every body field to its default.
 */
data class WhatsAppFilterResultEntity(
    var mCustomerType: String = "2",
) : MultiItemEntity, Serializable {
    val messageId: String = ""
    val readFlag: Int = 0//是否已读（readFlag：0未读，1已读）
    val toWaAccount: String = ""//userBindWaAccount/toWaAccount    未读消息消息接受人(fromMeTag标识下，1了后 接受人为chatWaAccount展示chatWaName，0、null为fromWaAccount展示nickname)
    val userId: String = ""//负责人id
    val id: String = ""//客户id
    /**
     * This is mutable, so callers can stamp it after the row is built.
     */
    var recordListRefreshTime = 0L//列表刷新时间
    val userName: String = ""//负责人姓名
    val fromWaAccount: String = ""
    val chatWaAccount: String = ""
    val nickName: String = ""
    var lastChatContent: String = ""
    var content: String = ""

    val chatWaName: String = ""
    val updateTime: String = ""
    val lastFromMe: String = ""
    var statusDesc: String = ""
    val contactWaName: String = ""//客户姓名
    val deleteFlag: String = ""//是否被该客户删除(0开启，1被删)

    val contactUserLabelList: List<WhatsAppLabelBean>? = null
    val userBindWaAccount: String = ""//用户绑定的聊天账号
    val remarkId: Any? = null//客服备注id
    val remark: String? = null//客服备注内容
    val shield: String? = null
    var leadscloudStatus: String = ""//客户跟进状态
    val type: String = ""
    val subject: Any? = null
    val targetIds: Any? = null//用户目标id列表
    val labelId: String = ""
    val clientType: String = ""//1为finefriends 0为leadscloud
    val groupChatWaName: Any = ""//群组聊天名称
    val createTime: String = ""//创建时间
    val lastChatType: String = ""
    val labelName: String = ""
    val seconds: Any? = null//语音消息读秒
    val lastChatRecordCreateTime: String = ""
    val fromMe: Boolean = false //消息是否发送方为当前登录人绑定聊天账号（0否，1是），1本人发送，0对方发送
    val lastReplyTime: Long = 0//客户最后回复时间
    val chatWaAvatar: String = ""
    val lastChatTime: Long = 0//最新消息时间
    val unread: Int = 0//角标tag
    val chatType: String = ""
    val recId: Int = 0
    val color: Int = 0

    override val itemType: Int
        get() {
            // Only "2" yields SHOW_WHATSAPP_FILTER_RESULT_2. "1" and any other string, such as
            // "3", give SHOW_WHATSAPP_FILTER_RESULT_1, so the default "2" gives type 2.
            return if (mCustomerType != "1") {
                if (mCustomerType == "2") {
                    WhatsAppFilterItemType.SHOW_WHATSAPP_FILTER_RESULT_2
                } else {
                    WhatsAppFilterItemType.SHOW_WHATSAPP_FILTER_RESULT_1
                }
            } else {
                WhatsAppFilterItemType.SHOW_WHATSAPP_FILTER_RESULT_1
            }
        }
}
