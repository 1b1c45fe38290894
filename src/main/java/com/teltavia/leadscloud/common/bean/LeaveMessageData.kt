/*
 * Pairs a list of leave-message items with a separate integer total.
 */
package com.teltavia.leadscloud.common.bean

data class LeaveMessageData(
    val list: List<LeaveMessageItem>,
    val total: Int
)
