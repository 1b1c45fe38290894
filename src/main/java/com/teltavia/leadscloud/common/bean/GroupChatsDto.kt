/*
 * Holds a group chat's id, member count and name, all immutable.
 */
package com.teltavia.leadscloud.common.bean

data class GroupChatsDto(
    val groupChatId: String,
    val groupChatMemNum: Int,
    val groupChatName: String
)
