/*
 * Serializable tree node for department pickers, nesting child departments in subDepts and users
 * in userVos, both of this same type.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

/**
 * Only name is a constructor property, so equals, hashCode, copy and toString ignore every body
 * field, deptId included.
 */
data class SelectDepartmentData(
    var name: String
):Serializable {
    var deep: Int = 0
    var type: Int = 0
    val departmentCount: Int = 0
    var deptId: Long = 0
    val isDirectly: Int = 0
    val structure: String? = null
    val userCount: Int = 0
    var isSelect: Boolean = false
    val targetUserId: Int = 0
    val email: String? = null
    val sortNo: Int = 0
    var parentId: Int = 0
    val remark: String? = null
    var subDepts: List<SelectDepartmentData>? = null
    var userVos: List<SelectDepartmentData>? = null
    val fullname: String? = null
    var isSelectStatus :Int = 0  // 1选中 2禁用选择 3 列表只展示不能选择
    var disabled:Boolean = false//判断能否继续展开
    var splicName:String?= null//拼接的名称
    var emailList:List<String>?= null
}
