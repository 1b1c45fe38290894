/*
 * Holds one message entry as a data class; readFlag is its only var, so it alone can be reassigned
 * after construction, while every other field stays fixed.
 */
package com.teltavia.leadscloud.common.bean

/**
 * extraInfo stays a raw String and channel is typed Any, so this class neither parses nor checks
 * either value.
 */
data class MessageListItem(
    val autoFlag: Int,
    val batchFlag: Int,
    val channel: Any,
    val extraInfo: String,
    val gmtCreate: Long,
    val gmtModified: Long,
    val message: String,
    val messageTime: Long,
    val msgId: String,
    val notificationType: Int,
    val objectApiKey: String,
    val objectId: Int,
    val objectInstanceIdList: List<Long>,
    val objectTypeIdList: List<Long>,
    val objectTypeApiKey: String,
    val operateType: Int,
    val operateUserId: Int,
    val orgId: Int,
    val publicPoolFlag: Int,
    var readFlag: Int,
    val sourceModule: Int,
    val triggerFlag: Int,
    val userId: Int
)
