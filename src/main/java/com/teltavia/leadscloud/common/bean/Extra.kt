/*
 * Carries an id, a type, integer flags, lists of long ids and a nested WebSocketMsg3 together as
 * one value.
 */
package com.teltavia.leadscloud.common.bean

/**
 * Only id and type are read-only, and copy() shares the same mutable lists.
 */
data class Extra(
    val id: String,
    val type: String,
    var backupField1: String,
    var backupField2: String,
    var backupField3: String,
    var propertys: WebSocketMsg3,
    var autoFlag: Int,
    var batchFlag: Int,
    var objectTypeIdList: MutableList<Long>,
    var publicFlag: Int,
    var dataIdList: MutableList<Long>,
    var objectApiKey: String,
    var objectId: Long
)
