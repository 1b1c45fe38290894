/*
 * Holds one mail-box entry as a mutable bag of mostly string fields, with identity resting on id
 * alone. Two items with the same id are equal and hash alike whatever their other fields hold, so
 * a set or map keeps one entry per id. Changing id while the item sits in a hashed collection
 * breaks its lookup.
 */
package com.teltavia.leadscloud.common.bean

data class EmailBoxItem(
    var id: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class comparison means an instance of a subclass is never equal to an
        // EmailBoxItem, even with the same id.
        if (javaClass != other?.javaClass) return false

        other as EmailBoxItem

        return id == other.id
    }

    /**
     * Properties declared in the body sit outside the primary constructor, so the data-class
     * toString and copy ignore them, and copy() returns an item with only id carried over.
     */
    var createTime: String? = null
    var customerInquiryIds: String? = null
    /**
     * Kept out of equals and hashCode, so toggling it never changes set membership.
     */
    var isShowSelectFlag: Boolean = false

    override fun hashCode(): Int {
        return id.hashCode()
    }

    var labelColor: String? = null
    var labelId: String? = null
    var labelName: String? = null
    var mailFromFirst: String? = null
    var mailLeadscloudUuid: String? = null
    var mailMyclueFlag: String? = null
    var mailOpenTimes: String? = null
    var mailSendErrorMsg: String? = null
    var mailSuccessFlag: String? = null
    var mailTo: String? = null
    var mailTraceFlag: String? = null
    var recentOpenIp: String? = null
    var recentOpenPosition: String? = null
    var recentOpenTime: String? = null
    var recipientsBcc: String? = null
    var recipientsCc: String? = null
    var replyTo: String? = null
    var updateTime: String? = null
    /**
     * From here on the fields are typed non-null and start as empty strings, unlike the nullable
     * ones above.
     */
    var mailSubject: String = ""
    var mailFrom: String = ""
    var mailSendDate: String = ""
    var mailBoxTypeId: String = ""
    var accountId: String = ""
    var mailUrgentFlag: String = ""
    var mailReceiptFlag: String = ""
    var mailAttachmentFlag: String = ""
    var mailReadFlag: String = ""
    var mailStarFlag: String = ""
    var mailCrmFlag: String = ""
    var createUserId: String = ""
    var createUserName: String = ""
    var enterpriseId: String = ""
    var updateUserId: String = ""
    var updateUserName: String = ""
    var mailSize: String = ""
    var mailDeleteFlag: String = ""
    var recieverCrmFlag: String = ""
    var recieverMyclueFlag: String = ""
    var fromOrToFlag: String = ""
    var originalMailBoxTypeId: String = ""
    var customerEnterpriseIds: String = ""
    var mailId: String = ""
    var mailContentQiniuFlag: String = ""
    var mailContentQiniuAddress: String = ""
    var mailDraftFlag: String = ""
    var mailTimeFlag: String = ""
    var mailAnsweredFlag: String = ""
    var mailGroupSendingSingleShowFlag: String = ""
    var mailToDoFlag: String = ""
    var mailToDoUserId: String = ""
    var mailToDoTime: String = ""
    var mailResumes: String = ""
    var mailInterForwardingFlag: String = ""
    var mailForwardedInternallyFlag: String = ""
    var mailToFirst: String = ""
    var companyName: String = ""
    var contactsName: String = ""
    var shortName: String = ""
    /**
     * The type is inferred as String from the empty-string initializer.
     */
    var combineName = ""
    var receiveMailNo = ""
    var sendMailNo = ""
    var customerType = ""
    var boxTypeName = ""
    var processStatus: String = ""
}
