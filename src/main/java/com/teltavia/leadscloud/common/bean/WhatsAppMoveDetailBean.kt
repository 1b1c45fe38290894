/*
 * Carries one change record linking a WhatsApp account and message to a user, an organization and
 * a mail file; as a data class, it compares and hashes by every field.
 */
package com.teltavia.leadscloud.common.bean

/**
 * Only checkStatus and chatId are var, so changing either one alters equals and hashCode.
 */
data class WhatsAppMoveDetailBean(
    val changeContent: String,
    val changeMessageId: String,
    val changeMessageTime: String,
    val changeMessageType: String,
    val changeTime: String,
    val changeType: String,
    var checkStatus: String,
    val createTime: String,
    val crmStatusName: String,
    val id: String,
    val mailAddress: String,
    val mailFileName: Any,
    val mailFileUuid: String,
    val orgId: String,
    val orgName: String,
    val updateTime: String,
    val userBindWaAccount: String,
    val userId: String,
    val userName: String,
    val whatsappAccount: String,
    val whatsappName: String,
    val whatsappNameRemark: Any,
    var chatId: String
)
