/*
 * Bundles a page of chat records with a group-chat flag and the group chat details.
 */
package com.teltavia.leadscloud.common.bean

data class ChatScreenMessageData(
    val chatRecords: ChatRecords,
    val groupChats: Boolean,
    val groupChatsDto: GroupChatsDto
)
