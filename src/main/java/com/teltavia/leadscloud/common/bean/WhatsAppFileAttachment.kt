/*
 * Holds a WhatsApp file attachment's source, caption, seconds and page count, all as strings.
 */
package com.teltavia.leadscloud.common.bean

data class WhatsAppFileAttachment(
    val source: String,
    val caption: String,
    val seconds: String,
    val pageCount: String
)
