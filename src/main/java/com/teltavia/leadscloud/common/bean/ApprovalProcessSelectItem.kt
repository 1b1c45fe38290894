package com.teltavia.leadscloud.common.bean

/**
 * Describe：查询工作流选择后单个item
 */
data class ApprovalProcessSelectItem(
  var approvalProcessName: String,
  var approvalProcessType: Int,
  var deploymentId: String,
  var enableFlag: Int,
  var id: Long,
  var members: List<Long>,
  var membersFlag: Int,
  var membersText: String,
  var triggerEventId: Int,
  var triggerEventName: String,
  var triggerEventType: Int,
  var triggerObjectApikeyValue: String,
  var triggerObjectName: String,
  var updateTime: String
)
