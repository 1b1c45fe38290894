/*
 * Holds one message record as read-only values: sender and recipient account, name and avatar,
 * text, media links, read flags, ids and times.
 */
package com.teltavia.leadscloud.common.bean

/**
 * fileLength, mediaKey, quotedMessage and updateTime are typed Any, so any non-null value fits
 * them without a fixed shape.
 */
data class Content(
    val content: String,
    val contentQiniuUrl: String,
    val contentThumbnail: String,
    val contentUrl: String,
    val createTime: String,
    val deleteFlag: String,
    val extendedJson: String,
    val fileLength: Any,
    val fromMe: Boolean,
    val fromWaAccount: String,
    val fromWaAvatar: String,
    val fromWaName: String,
    val id: Long,
    val mediaKey: Any,
    val messageId: String,
    val orgId: String,
    val quotedMessage: Any,
    val readFlag: Int,
    val readFlagSync: Int,
    val timeStamp: Long,
    val toWaAccount: String,
    val toWaAvatar: String,
    val toWaName: String,
    val type: String,
    val updateTime: Any,
    val userBindWaAccount: String,
    val userId: String
)
