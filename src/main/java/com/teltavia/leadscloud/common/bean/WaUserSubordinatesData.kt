/*
 * Immutable record of one user's WhatsApp login data; all sixteen fields are non-null and
 * required, and loginStatus is an Int here, unlike WaDepartmentMemberItem's String.
 */
package com.teltavia.leadscloud.common.bean

data class WaUserSubordinatesData(
    val createTime: String,
    val id: String,
    val lastestLoginServer: String,
    val lastestLoginTime: String,
    val loginStatus: Int,
    val orgId: String,
    val tag: String,
    val updateTime: String,
    val updateUserId: String,
    val userId: String,
    val uuid: String,
    val version: String,
    val whatsappAccount: String,
    val whatsappAvatar: String,
    val whatsappAvatarUpdateTime: String,
    val whatsappName: String
)
