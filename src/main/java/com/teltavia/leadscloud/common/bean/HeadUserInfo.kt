package com.teltavia.leadscloud.common.bean

/**
 * Both properties are mutable, so hashCode changes if either is reassigned.
 */
data class HeadUserInfo(
    var userId: Int,
    var fullname: String
)
