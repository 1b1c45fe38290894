/*
 * Describes one object relation, with mutable flags recording selection, left and right choices,
 * and a record permission type.
 */
package com.teltavia.leadscloud.common.bean

/**
 * Only the trailing var fields have defaults, so callers must supply every relation field and may
 * change the flags later.
 */
data class AttrMemberRelBizItem(
    val childObject: String,
    val fieldApiKey: String,
    val fieldId: String,
    val iconName: String,
    val listName: String,
    val objectApiKey: String,
    val objectId: Long,
    val parentObject: String,
    val referenceObjectApiKey: String,
    val referenceObjectId: Long,
    val relation: String,
    val relationDel: Int,
    val visitRule: Int,
    var isSelect: Boolean = false,
    var recordPermissionType: Int = 0,
    var isLeftSelect: Boolean = false,
    var isRightSelect: Boolean = false,
    var isRightEnable: Boolean = false //右侧按钮是否可用
)
