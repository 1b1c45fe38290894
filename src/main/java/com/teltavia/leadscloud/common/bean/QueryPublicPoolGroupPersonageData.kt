/*
 * Holds a record's ids, names, flags, timestamps and frozen and non-frozen field ids as read-only
 * properties.
 */
package com.teltavia.leadscloud.common.bean

/**
 * Equality and copy() cover all twenty-two properties, and none are nullable. idAndNameDtoList,
 * managerName and memberIdTypeList are typed Any, so callers must check their runtime type before
 * use.
 */
data class QueryPublicPoolGroupPersonageData(
    val apiKey: String,
    val createTime: String,
    val createUserId: Long,
    val deleteConfigFlag: Int,
    val deleteFlagEnable: Boolean,
    val deletedFlag: Int,
    val description: String,
    val enableFlag: Int,
    val frozenFields: List<Long>,
    val id: Long,
    val idAndNameDtoList: Any,
    val managerId: Long,
    val managerName: Any,
    val memberIdTypeList: Any,
    val memberReturnFlag: Int,
    val name: String,
    val nonFrozenFields: List<Int>,
    val objectApiKey: String,
    val orgId: Long,
    val predefinedFlag: Int,
    val updateTime: String,
    val updateUserId: Long
)
