/*
 * Holds one leave-message record with guest and page details, its child entries, and lead and form
 * fields that can be reassigned.
 */
package com.teltavia.leadscloud.common.bean

/**
 * Generated equals and hashCode use every field, including the var fields and the list contents,
 * so they change when any of these change.
 */
data class LeaveMessageItem(
    val createTime: String,
    val editTime: String,
    val currentUrl: String,
    val guestId: String,
    val guestName: String,
    val id: String,
    val leaveMessage: MutableList<LeaveMessageChildItem>,
    var status:String,
    var adId: String,
    var formName: String,
    var leadsId: String,
    var leadsSubmitTime: String,
    var isCustomSelect:Boolean
)
