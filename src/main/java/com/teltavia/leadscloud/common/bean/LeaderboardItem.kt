package com.teltavia.leadscloud.common.bean

//Required field
data class LeaderboardItem(
    val count: String, // 4
) {
    /**
     * Body properties are left out of equals, hashCode, copy and toString; only count compares.
     */
    val flag : Int = -1
    val fullName : String = "" // Full name
    val rate: String = "" // 0.0
    val userId : Int = -1 // Account id
}
