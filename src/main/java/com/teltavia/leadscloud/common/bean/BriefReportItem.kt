/*
 * Describes one brief report entry, with count and rates kept as strings.
 */
package com.teltavia.leadscloud.common.bean

data class BriefReportItem(
    val count: String,
    val rate: String,
    val flag: Int,
    val doubleRate: String,
    val relationObjType :Int,
    val briefName: String,
    var jump:Boolean = false,
    var status:Int = 1
)
