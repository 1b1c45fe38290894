/*
 * Holds deployment ids, a flag for empty approval tasks, a message text and a list of task nodes.
 */
package com.teltavia.leadscloud.common.bean

data class CheckEmailApprovalFlowData(
    val autoDeploymentIds: List<String>,
    val hasEmptyApprovalTask: Boolean,
    val messageInfo: String,
    val taskNodeListRespList: List<TaskNodeListResp>
)
