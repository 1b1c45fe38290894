/*
 * Carries meeting details such as time and status as plain strings, plus a non-null attendee list
 * and attachment fields.
 */
package com.teltavia.leadscloud.common.bean

data class MeetingInfoData(
    val organizerEmail:String,
    val meetingTime:String,
    val location:String,
    val status:String,
    val attendeeInfoDtos:List<AttendeeInfoDtosData>,
    val attachUrl:String,
    val attachId:String

)
