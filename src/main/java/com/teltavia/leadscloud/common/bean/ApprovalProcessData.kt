/*
 * Groups three untyped values with the list of task node responses.
 */
package com.teltavia.leadscloud.common.bean

data class ApprovalProcessData(
    val autoDeploymentIds: Any,
    val hasEmptyApprovalTask: Any,
    val messageInfo: Any,
    val taskNodeListRespList: List<TaskNodeListResp>
)
