package com.teltavia.leadscloud.common.bean

/**
 *描述: 客户跟进
 */
data class CustomerFollowupItem(
    val companyId:Int,
    val companyName: String,
    val customerReach: Int,
    val followupCount: Int,
    val mainInquiryFollowupStatus: String,
    val userNames: String
)
