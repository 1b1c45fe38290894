package com.teltavia.leadscloud.common.bean

/**
 * One attendee of a meeting invitation mail; the screens do not read it yet.
 */
data class AttendeeInfoDtosData(
    val email: String?,
    val name: String?,
    val status: String?
)
