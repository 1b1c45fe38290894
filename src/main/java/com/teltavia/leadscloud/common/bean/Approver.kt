package com.teltavia.leadscloud.common.bean

/**
 * Describe： 审批节点
 */
data class Approver(
    val approved:String? = null,
    val updateTime:String? = null,
    val userId:String? = null,
    val userName:String? = null,
    val note:String? = null,
)
