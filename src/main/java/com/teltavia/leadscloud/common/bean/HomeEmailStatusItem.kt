/*
 * Selectable email status option; all fields are mutable and isSelect starts false.
 */
package com.teltavia.leadscloud.common.bean

data class HomeEmailStatusItem(
    var name: String,
    var filterTypeId: String,
    var resId: Int,
    var isSelect: Boolean = false
)
