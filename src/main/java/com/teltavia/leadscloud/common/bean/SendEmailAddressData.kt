/*
 * One selectable sending mailbox, with signatures for new, reply and forward mails and default
 * CC/BCC recipients.
 */
package com.teltavia.leadscloud.common.bean

data class SendEmailAddressData(
    var sendServerAddress: String,  //发件箱地址
    var emailAddress: String,//发件人名称
) {
    val accountId: String = ""
    val id:Int = 0
    val todayRemainded:Int = 0
    val defaultSendAccountFlag:Int = 0
    val mainType:Int = 0
    val newSign: EmailSignEntity? = null
    val replySign: EmailSignEntity? = null
    val forwardSign: EmailSignEntity? = null
    var defaultAppCc:List<EmailPerson>? = null
    var defaultAppBcc:List<EmailPerson>? = null
    var isSelect: Boolean = false//是否选中
}
