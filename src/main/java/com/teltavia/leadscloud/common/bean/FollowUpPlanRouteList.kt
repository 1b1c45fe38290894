package com.teltavia.leadscloud.common.bean

/**
 * One page of a follow-up plan's route points, with the total point count.
 */
data class FollowUpPlanRouteList(
    val count: Int,
    val list: List<LocationRouteLineData>?
)
