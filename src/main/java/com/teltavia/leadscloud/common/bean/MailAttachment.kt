/*
 * Immutable Serializable record for one mail attachment and its ownership, audit and state fields.
 * Every field is a non-null String, including size, order, flags and timestamps, so any numeric or
 * flag meaning must be parsed from text.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

data class MailAttachment(
    val id :String,
    val mailBoxId :String,
    val filePath :String,
    val fileName :String,
    val fileSize :String,
    val fileOrder :String,
    val fileType :String,
    val mailBoxUid :String,
    val emailAddress :String,
    val mailBoxTypeId :String,
    val deleteFlag :String,
    val fileState :String,
    val mailBoxTemplateId :String,
    val orgId :String,
    val createUserId :String,
    val createUserName :String,
    val updateUserId :String,
    val createTime :String,
    val updateTime :String,
    val updateUserName :String,
):Serializable
