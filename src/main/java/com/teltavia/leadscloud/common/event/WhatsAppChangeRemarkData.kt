/*
 * Event payload for a WhatsApp account's new remark and its unread count.
 */
package com.teltavia.leadscloud.common.event

data class WhatsAppChangeRemarkData(
    var chatWaAccount : String,
    var remark: String,
    var unread :Int
)
