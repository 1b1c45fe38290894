/*
 * Sortable field entry; its selection and ascending flags start false and stay outside data-class
 * equality.
 */
package com.teltavia.leadscloud.common.bean

data class CrmSortItem(
    val apiKey: String,
    val displayName: String,
    val fieldId: Long
) {
    val type: Int = 0
    var isSelect: Boolean = false
    var isAsc: Boolean = false
}
