/*
 * Carries an email draft's sender, To, Cc and Bcc addresses with matching EmailPerson lists,
 * subject, body, mailbox id, flags and attachments.
 */
package com.teltavia.leadscloud.common.bean

/**
 * Only content can be reassigned, though the recipient lists can change in place; attachmentCount
 * is a separate value and nothing here keeps it equal to the list size.
 */
data class CreateEmailBackFill(
    val from: String,
    val recipientsTo: MutableList<String>,
    val recipientsCc: MutableList<String>,
    val recipientsBcc: MutableList<String>,
    val recipientsToCrmInfo: MutableList<EmailPerson>,
    val recipientsCcCrmInfo: MutableList<EmailPerson>,
    val recipientsBccCrmInfo: MutableList<EmailPerson>,
    val subject: String,
    var content: String,
    val mailBoxId: String,
    val mailUrgentFlag: Int,
    val mailTraceFlag: Int,
    val mailReceiptFlag: Int,
    val mailAttachmentList: List<MailAttachment>,
    val attachmentCount: Int
)
