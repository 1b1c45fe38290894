package com.teltavia.leadscloud.common.bean

/**
 * One object type of the message center: its objectApiKey and display name.
 */
data class MessageNotifyItem(
    val objectApiKey: String,
    val objectName: String
)
