/*
 * Describes an approval process deployment: its name, status, initiator and remarks, and the lists
 * of approval nodes and valid nodes it contains.
 */
package com.teltavia.leadscloud.common.bean

data class TaskNodeListResp(
    val approvalNodes: List<ApprovalNode>,
    val deploymentId: String,
    val deploymentName: Any,
    val illegalNodes: Any,
    val initiatorId: String,
    val objId: String,
    val processName: String,
    val remarks: String,
    val status: Int,
    val validNodes: List<ValidNode>
)
