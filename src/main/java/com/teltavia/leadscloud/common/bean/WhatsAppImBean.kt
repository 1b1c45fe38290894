/*
 * Wraps a list of WhatsAppImEntity messages in one mutable content property.
 */
package com.teltavia.leadscloud.common.bean

data class WhatsAppImBean(
    var content: List<WhatsAppImEntity>
)
