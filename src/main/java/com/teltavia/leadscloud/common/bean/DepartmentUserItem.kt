/*
 * Describes one serializable node; list and userList hold further items of the same type, so one
 * instance can carry a whole nested tree.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

/**
 * isSelect, deep and disabled are constructor properties, so changing them also changes equals and
 * hashCode; disabled defaults to false.
 */
data class DepartmentUserItem(
    val cnName: Any,
    val name: String,
    val count: Int,
    val departCode: Any,
    val deptManageIds: List<Long>,
    val deptUserId: String,
    val enName: String,
    val id: Long,
    val infoType: Int,
    val isAdmin: Int,
    val list: List<DepartmentUserItem>,
    val lockFlag: Int,
    val mergeFlag: Int,
    val parentCnName: Any,
    val parentEnName: Any,
    val parentId: Int,
    val parentName: Any,
    val remark: Any,
    val sortNo: Int,
    val specialType: Any,
    val type: Int,
    val userIdList: Any,
    val userIds: Any,
    val userList: List<DepartmentUserItem>,
    var isSelect:Boolean,//是否选中
    var deep:Int,
    var disabled:Boolean=false
) : Serializable {

}
