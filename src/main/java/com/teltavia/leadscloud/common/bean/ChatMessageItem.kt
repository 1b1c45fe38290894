package com.teltavia.leadscloud.common.bean

/**
 * Only lastTime and visitorAccId feed equals, hashCode, copy and toString; two items differing
 * only in body fields compare equal.
 */
data class ChatMessageItem(
    // 最后发言时间
    var lastTime: String,
    // 客户帐号
    var visitorAccId: String
) {
    // 最后一条消息
    var lastMsg: String? = null
    // 线索id
    var clueId: String? = null
    // sdk id
    var visitorId: String? = null
    // 访客名
    var visitorName: String? = null
    // 来源地址
    var sourceUrl: String? = null
    // 公司id
    var companyId: String? = null
    // 未读消息数
    var unreadCount: Int = 0
    // 1 为访问中  0 已接入
    var visitorStatus: Int = 0
    // 访客别名
    var visitorRemark: String? = null
    var lastTimeOrder: String? = null
}
