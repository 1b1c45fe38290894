/*
 * Groups five read-only strings: the ad, campaign and group names plus device and network.
 */
package com.teltavia.leadscloud.common.bean

data class AdInfo(
    val adName : String,
    val campaignName : String,
    val groupName : String,
    val utmDevice : String,
    val utmNetwork : String
)
