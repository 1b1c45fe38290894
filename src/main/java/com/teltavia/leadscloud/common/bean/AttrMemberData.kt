package com.teltavia.leadscloud.common.bean

/**
 * queryMemberList reply: one page of team members plus the current user's rights on the team.
 */
data class AttrMemberData(
    val pageInfo: AttrMemberPageInfo?,
    val permissionResp: PermissionResp?
)

/**
 * The page of team members; roleType 1 is the owner, 2 a participant.
 */
data class AttrMemberPageInfo(
    val list: List<AttrMemberItem>?
)
