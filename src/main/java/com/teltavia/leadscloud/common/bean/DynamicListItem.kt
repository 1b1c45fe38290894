/*
 * Holds one event record as an immutable data class, so equality, hashing, copy and toString are
 * generated from all of its constructor values.
 */
package com.teltavia.leadscloud.common.bean

/**
 * Several fields are typed Any and accept any non-null value; no field is nullable, so every value
 * must be supplied at construction.
 */
data class DynamicListItem(
    val eventAction: Int,
    val eventCallType: Any,
    val eventContent: String,
    val eventCustomVar: String,
    val eventDesc: String,
    val eventExtInfo: Any,
    val eventFrom: String,
    val eventId: String,
    val eventMsgId: String,
    val eventOutline: String,
    val eventTime: String,
    val eventTitle: String,
    val eventType: Int,
    val fromSourceId: String,
    val fromSourceType: String,
    val gmtCreate: String,
    val gmtModified: Any,
    val hasAttachment: Boolean,
    val hasDetail: Boolean,
    val iconName: String,
    val id: Long,
    val orgId: Int,
    val principalId: List<Long>,
    val receiverContacts: Any,
    val receiverType: Any,
    val senderContacts: Any,
    val senderType: Any,
    val uniqueId: String,
    val userId: Long
)
