/*
 * Holds one chat message record as a plain value, covering the accounts on both sides, the
 * content, status flags, timing and a quoted message.
 */
package com.teltavia.leadscloud.common.bean

/**
 * Equality, hashCode and copy use every constructor field, including the three var fields, so
 * changing one of those after storing the object in a set or map key changes its hash; readFlag is
 * the only parameter callers may omit, and it defaults to 0.
 */
data class WebSocketMsg3(
    val chatListId:String,
    val chatRecordsId: String,
    val contentQiniuUrl: String,
    val deleteFlag: Int,
    val fromMe:Boolean, // true:我发出的消息, false:我接收到的
    val fromWaAccount: String,
    val lastChatContent: String,
    val lastReplyTime: Int,
    val leadscloudStatus: Int,
    val messageId:String,
    val readFlag:Int = 0,
    val seconds: Int,
    val timeStamp: Long, //时间戳
    val toWaAccount: String,
    val type: String,
    val unread: Int,
    val userBindWaAccount: String,
    val nickName: String,
    val chatWaName: String,
    var quotedMessage: QuotedMessageEntity,
    var extendedJson: String,
    var chatWaAccount: String
    )
