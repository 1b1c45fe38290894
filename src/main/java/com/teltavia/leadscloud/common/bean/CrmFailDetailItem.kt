/*
 * Describes one failure detail: its type, count, affected items and days setting.
 */
package com.teltavia.leadscloud.common.bean

data class CrmFailDetailItem(
    val count: Int,
    val datas: List<Any>,
    val settingDays: Any,
    val type: Int
)
