/*
 * Holds one lead record: two LeaveMessage lists, an Int status, and visitor and chat fields.
 */
package com.teltavia.leadscloud.common.bean

/**
 * Counts and flags are var Strings, so they can be reassigned after construction.
 */
data class FbLeadsFormInfoData(
    val createTime: String,
    val demandKeyDtos: List<LeaveMessage>,
    val fbLeadsDtos: List<LeaveMessage>,
    val status: Int,
    val visitorName: String,
    val visitorId: String,
    var visitorChatCount: String,
    var serverChatCount: String,
    var piwikFlag: String,
    var messageCount: String,
    var inquiryStatus: String,
    var firstVisitTime: String,
    var remark: String,
    var clueId: String,
    var companyId: String,
    var isHighSeas:String
)
