/*
 * Recursive menu node whose children field is a mutable ArrayList of the same type.
 */
package com.teltavia.leadscloud.common.bean

/**
 * The ids, orderNo and parentId are all Strings, so orderNo compares as text, not as a number.
 */
data class MenuTreeDataItem(
    val apiKey: String,
    val children: ArrayList<MenuTreeDataItem>,
    val featureCode: String,
    val id: String,
    val orderNo: String,
    val parentId:String,
    val path: String,
    val permissionCode: String,
    val targetId: String,
    val title: String
)
