/*
 * Bundles a mutable list of nullable participant items with three strings.
 */
package com.teltavia.leadscloud.common.bean

data class GroupParticipantData(
    var groupChatDtoList: MutableList<GroupParticipantItem?>,
    var contactWaAvatar: String,
    var subject: String,
    var chatSize: String
)
