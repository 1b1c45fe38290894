/*
 * Describes one node with its approval mode, type, approvers, status and notes; every field is
 * nullable and defaults to null.
 */
package com.teltavia.leadscloud.common.bean

data class ValidNode(
    val approvalMode: String? = null,
    val approvalType: String? = null,
    val approver: List<Approver>? = null,
    val commitTime: String? = null,
    val name: String? = null,
    val note: String? = null,
    val promoterName: String? = null,
    val status: String? = null,
    val taskDefKey: String? = null
)
