/*
 * Chat event payload: a type plus unread and invitation counts, both defaulting to zero.
 */
package com.teltavia.leadscloud.common.event

data class ChatEventData(var type: Int) {
    var unReadCount: Int = 0
    var invitationNumber: Int = 0
}
