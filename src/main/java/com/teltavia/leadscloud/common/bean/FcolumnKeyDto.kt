/*
 * Wraps a single list of LeaveMessage entries as one data value.
 */
package com.teltavia.leadscloud.common.bean

data class FcolumnKeyDto(
    val leaveMessage: List<LeaveMessage>
)
