package com.teltavia.leadscloud.common.bean

/**
 * 联系人
 */
data class MailContactPersonBean(
    val orgId: String,
    val nickName: String,
    val email: String,
    val phone: String,
    val gender: String,
    val socialNetworkingPlatform: String,
    val socialNetworkingPlatformAccount: Any,
    val picture: String,
    val remark: String,
    val status: String,
    val customerType: String,
    val departMentGroupName: String
)
