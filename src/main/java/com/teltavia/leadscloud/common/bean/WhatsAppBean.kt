/*
 * Wraps a list of WhatsApp contact entries in one content field.
 */
package com.teltavia.leadscloud.common.bean

data class WhatsAppBean(
    var content: List<WhatsAppContentData>
)
