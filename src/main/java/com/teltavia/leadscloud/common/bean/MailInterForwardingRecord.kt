package com.teltavia.leadscloud.common.bean

/**
 *内部转发记录
 */
data class MailInterForwardingRecord(
    val createTime: String,
    val createUserId: String,
    val forwardBasedOnMailId: String,
    val forwardBasedOnMailUserId: String,
    val forwardBasedOnMailUserName: String,
    val forwardRemark: String,
    val forwardStatus: String,
    val generatedForwardedMailId: String,
    val generatedForwardedMailUserId: String,
    val generatedForwardedMailUserName: String,
    val id: String,
    val orgId: String
)
