/*
 * Three distinct integer codes tagging follow-up rows as select, input or big input.
 */
package com.teltavia.leadscloud.common.bean

object NewAddFollowUpItemType {
    const val SHOW_FOLLOWUP_CLICK_SELECT = 0x01
    const val SHOW_FOLLOWUP_CLICK_INPUT = 0x02
    const val SHOW_FOLLOWUP_CLICK_BIG_INPUT = 0x03
}
