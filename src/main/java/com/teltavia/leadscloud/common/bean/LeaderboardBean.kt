package com.teltavia.leadscloud.common.bean

//Required field

data class LeaderboardBean(
    val rank: String,
    val list : List<LeaderboardItem> // leaderboard leaderboard Data
)
