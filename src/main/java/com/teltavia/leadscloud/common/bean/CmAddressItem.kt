/*
 * Address option with display name and numeric id, nesting further options of the same type.
 */
package com.teltavia.leadscloud.common.bean

data class CmAddressItem(
    val displayName: String,
    val id: Long,
    val selectedOptions: List<CmAddressItem>
)
