package com.teltavia.leadscloud.common.bean

//Required field
data class LeaveMessageInfoData(
    val editTime: String,
    val fcolumnKeyDtos: List<FcolumnKeyDto>,
    val firstVisitTime: String,
    val messageCount: Int, // 10
    val piwikFlag: String,
    val serverChatCount: String, // 10
    val status: Int, // 0
    val visitorChatCount: String, // 7
    val visitorId: String, // 13
    val visitorName: String,
    val remark: String, // remark
     var clueId: String,
    var companyId: String,
    var inquiryStatus: String,
    var isHighSeas: String // no
)
