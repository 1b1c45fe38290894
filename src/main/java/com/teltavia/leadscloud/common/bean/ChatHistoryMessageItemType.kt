/*
 * Integer view-type codes for list items, chosen from a message's flow value.
 */
package com.teltavia.leadscloud.common.bean

object ChatHistoryMessageItemType {
    const val IN:Int = 1
    const val OUT:Int = 2
}
