/*
 * Holds one WhatsApp chat message. Only content is a constructor parameter, so the generated
 * equals, hashCode and copy use content alone. Every other field is a mutable property that
 * callers set after construction.
 */
package com.teltavia.leadscloud.common.bean

data class WhatsAppImEntity(
    var content: String,
) {
    var createTime: String? = null
    var deleteFlag: Int = 0
    var fromMe: Boolean = false
    var fromWaAccount: String? = null
    var fromWaAvatar: String? = null
    var fromWaName: String? = null
    var id: String? = null
    var isThreadStart: Boolean = false
    var isDownLoadVideo: Boolean = false
    var leadscloudStatus: Int = 0
    var mediaKey: String? = null
    var messageId: String? = null
    var orgId: String? = null
    var quotedMessage: QuotedMessageEntity? = null
    var remark: String? = null
    /**
     * Starts at 0L and is a Long, while createTime and updateTime are kept as strings.
     */
    var timeStamp: Long = 0L
    var toWaAccount: String? = null
    var toWaAvatar: String? = null
    var toWaName: String? = null
    var translationContent: String? = null
    var recordTranslationContent: String? = null
    var type: String? = null
    var updateTime: String? = null
    var contentUrl: String? = null
    var userBindWaAccount: String? = null
    var duration: Int = 0
    var fileLength: String? = null
    var readFlag: Int = 0
    var contentThumbnail: String? = null
    var extendedJson: String? = null
    var contentQiniuUrl: String? = null
    var readFlagSync: Int = 0

    var filterContentSpannable: CharSequence? = null

    var filterFileAttachmentDescSpannable: CharSequence? = null

    var isSuperAdminUnder = false

    /**
     * This val has no setter and starts as an empty string, so Kotlin code can't change it after
     * construction.
     */
    val userId: String = ""
}
