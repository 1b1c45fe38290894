/*
 * Integer view-type constants that PerformanceCompletionData.itemType returns for its progress and
 * list rows.
 */
package com.teltavia.leadscloud.common.bean

object PerformanceCompletionItemType {
    //    展示crm进度，达成率等
    const val SHOW_CRM_PROGRESS = 1

    //    crm信息列表
    const val SHOW_CRM_LIST = 2
}
