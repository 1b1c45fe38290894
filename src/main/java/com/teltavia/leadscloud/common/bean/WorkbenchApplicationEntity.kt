/*
 * Mutable holder for one workbench entry; only permissionCode is read-only, and menuItem, isShow
 * and count default to null, false and zero.
 */
package com.teltavia.leadscloud.common.bean

data class WorkbenchApplicationEntity(
    var res: Int,
    var name: String,
    val permissionCode: String,
    var menuItem: MenuTreeDataItem? = null,
    var isShow: Boolean = false,
    var count: Int = 0
)
