/*
 * Holds contact and message counts with org and user identifiers; every field, counts included, is
 * a mutable String.
 */
package com.teltavia.leadscloud.common.bean

data class WhatsAppStatementsBean(
    var contactCount: String,
    var followUpContactsCount: String,
    var newContactCount: String,
    var orgId: String,
    var receiveMessageCount: String,
    var sendMessageCount: String,
    var userId: String,
    var userName: String
)
