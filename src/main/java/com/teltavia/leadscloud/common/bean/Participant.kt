/*
 * One chat participant: avatar, nickname, identifier string and an integer status.
 */
package com.teltavia.leadscloud.common.bean

data class Participant(
    val chatWaAvatar: String,
    val leadscloudStatus: Int,
    val nickName: String,
    val participant: String
)
