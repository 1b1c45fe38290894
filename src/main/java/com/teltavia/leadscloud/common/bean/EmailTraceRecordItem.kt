/*
 * Immutable, all-string record of one email open, with its mailbox, IP, time, position,
 * organisation and user agent.
 */
package com.teltavia.leadscloud.common.bean

data class EmailTraceRecordItem(
    val id: String,
    val mailBoxId: String,
    val openIp: String,
    val openTime: String,
    val openPosition: String,
    val orgId: String,
    val userAgent: String
)
