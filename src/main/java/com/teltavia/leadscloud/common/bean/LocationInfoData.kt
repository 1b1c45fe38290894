/*
 * Groups a company id and name with distance and point, all mutable strings.
 */
package com.teltavia.leadscloud.common.bean

data class LocationInfoData(
    var companyId: String, var companyName: String, var distance: String, var point: String
)
