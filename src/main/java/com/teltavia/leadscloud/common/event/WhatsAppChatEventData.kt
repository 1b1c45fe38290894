/*
 * WhatsApp chat event payload pairing an event type with an unread count.
 */
package com.teltavia.leadscloud.common.event

data class WhatsAppChatEventData(var type: Int, var unReadCount: Int)
