/*
 * Holds one email template record as plain strings, along with its attachment list, HTML body and
 * a mutable selection flag.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

/**
 * As a data class, equals and hashCode include isSelected, so toggling the selection changes
 * equality.
 */
data class EmailTemplateItem(
    val id: String,
    val templateName: String,
    val templateClassificationId: String,
    val templateTitle: String,
    val orgId: String,
    val createUserId: String,
    val createUserName: String,
    val createTime: String,
    val updateTime: String,
    val updateUserId: String,
    val updateUserName: String,
    val deleteFlag: String,
    val attachmentFlag: String,
    val type: String,
    val contentImgUrl: String,
    val attachmentList: MutableList<MailAttachment>,
    val contentHtml: String,
    var isSelected: Boolean = false
) : Serializable
