/*
 * Immutable node with a name, order and parent id, whose child nodes nest recursively in list.
 */
package com.teltavia.leadscloud.common.bean

data class MainMailBoxItem (
    val boxTypeName: String,
    val boxTypeOrder: Int,
    val boxTypeParentId: Int,
    val id: Int,
    val list: List<MainMailBoxItem>
)
