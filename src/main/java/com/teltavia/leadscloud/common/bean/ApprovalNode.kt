package com.teltavia.leadscloud.common.bean

/**
 * 审核节点
 */
data class ApprovalNode(
    val approvalMode: String? = null,// 审批人模式
    val approvalType: String? = null,
    val approver: List<Approver>? = null,// 审批人列表
    val commitTime: String? = null, // 提交时间
    val name: String? = null, // 节点名称
    val note: String? = null,
    val promoterName: String? = null, // 发起人名称
    val status: Int = 0,
    val taskDefKey: String? = null
)
