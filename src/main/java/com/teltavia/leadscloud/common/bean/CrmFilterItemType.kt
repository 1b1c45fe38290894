/*
 * Integer view-type codes that CrmFilterEntity.itemType returns for each row.
 */
package com.teltavia.leadscloud.common.bean

object CrmFilterItemType {
    const val SHOW_CRM_CLICK_SELECT = 1
    const val SHOW_CRM_CLICK_INPUT = 2
    const val SHOW_CRM_CLICK_TIME = 3
    const val SHOW_CRM_INPUT_RANGE = 4
}
