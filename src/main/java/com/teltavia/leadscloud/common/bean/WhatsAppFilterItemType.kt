/*
 * These codes are what WhatsAppFilterResultEntity.itemType returns to pick a row type in a
 * multi-item list.
 */
package com.teltavia.leadscloud.common.bean

object WhatsAppFilterItemType {
    const val SHOW_WHATSAPP_FILTER_RESULT_1 = 1
    const val SHOW_WHATSAPP_FILTER_RESULT_2 = 2
}
