/*
 * Event payload naming, by ID, the message that was read.
 */
package com.teltavia.leadscloud.common.event

data class ReadMessageEventData(var msgId: String)
