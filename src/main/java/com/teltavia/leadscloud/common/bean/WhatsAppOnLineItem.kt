package com.teltavia.leadscloud.common.bean

/**
 * Only whatsappName and customSelect are mutable; changing them alters equals and hashCode
 * results.
 */
data class WhatsAppOnLineItem(
    val createTime: Long,
    val id: String,
    val loginStatus: Int,
    val noRead: Int,
    val orgId: Int,
    val tag: String,
    val updateTime: Long,
    val updateUserId: Int,
    val userId: Int,
    val uuid: String,
    val version: Int,
    val whatsappAccount: String,
    val whatsappAvatar: String,
    val whatsappAvatarUpdateTime: String,
    var whatsappName: String,
    var customSelect:Boolean
)
