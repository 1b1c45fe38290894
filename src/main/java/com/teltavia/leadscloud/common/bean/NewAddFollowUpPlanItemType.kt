/*
 * Five distinct row-type codes; values 1 to 3 match those in NewAddFollowUpItemType.
 */
package com.teltavia.leadscloud.common.bean

object NewAddFollowUpPlanItemType {
    const val SHOW_FOLLOWUP_CLICK_SELECT = 0x01
    const val SHOW_FOLLOWUP_CLICK_INPUT = 0x02
    const val SHOW_FOLLOWUP_CLICK_BIG_INPUT = 0x03
    const val SHOW_CRM_CLICK_TIME = 0x04
    const val SHOW_FOLLOWUP_ADD_CUSTOMER = 0x05
}
