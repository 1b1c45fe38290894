/*
 * Groups a mutable list of brief report items with a display name and permission type.
 */
package com.teltavia.leadscloud.common.bean

data class BriefReportData(
    val briefReportBasicDtoList: MutableList<BriefReportItem>,
    var displayName: String,
    var permissionType: Int
)
