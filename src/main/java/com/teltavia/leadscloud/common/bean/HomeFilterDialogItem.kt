/*
 * Mutable filter option holding key, value, asc text and flag, and two ids; starts unselected.
 */
package com.teltavia.leadscloud.common.bean

data class HomeFilterDialogItem(
    var value: String,
    var key: String,
    var asc: String,
    var isAsc: Boolean,
    var id: Int,
    var res: Int,
    var isSelect: Boolean = false
)
