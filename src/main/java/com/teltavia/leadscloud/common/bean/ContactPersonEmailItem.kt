/*
 * Holds one mail record (subject, sender, dates, flags, attachment file details and trace records)
 * as a data class, so equals, hashCode and copy compare every constructor field.
 */
package com.teltavia.leadscloud.common.bean

/**
 * Only the urgent flag, latest-open details, open count, read flag and the two nullable id strings
 * are var; when omitted, mailOpenTimes starts at 0, mailReadFlag at "" and both id strings at
 * null.
 */
data class ContactPersonEmailItem(
    val id: String,
    val mailSubject: String,
    val mailFrom: String,
    val mailSendDate: String,
    val mailReceiptFlag: String,
    val mailAttachmentFlag: String,
    val mailTraceFlag: Any,//邮件追踪标记
    val fromOrToFlag: String,
    val mailSendErrorMsg: String,
    val mailResumes: String,
    val mailTraceRecordList: List<EmailTraceRecordItem>,//邮件追踪记录列表
    var mailUrgentFlag: String,//是否是紧急邮件
    var recentOpenTime: String,//邮件最新打开时间
    var recentOpenPosition: String,//邮件最新打开位置
    var mailOpenTimes: Int = 0,//邮件打开次数
    var recentOpenIp: String,//邮件最新打开ip
    val mailBoxId: String,//邮箱id标识
    val filePath: String,
    val fileName: String,
    val fileType: String,
    val fromSubject: String,
    val mailBoxUid: String,//邮件UID
    val emailAddress: String,
    val createTime: String,
    val errorMsg: String,
    var mailReadFlag: String? = "", //邮件的阅读状态
    var idString: String? = null,
    var mailBoxIdString: String? = null
)
