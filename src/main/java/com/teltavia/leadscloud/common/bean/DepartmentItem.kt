/*
 * Holds one user record: identity, login details, contact info, organisation and department links,
 * permission flags, deletion and lock state, and who created or updated it and when.
 */
package com.teltavia.leadscloud.common.bean

/**
 * All properties are read-only, so a changed record comes from copy(). Fields typed Any are
 * non-null yet may hold a value of any type, so readers must check the type before use.
 */
data class DepartmentItem(
        val canChat: Int,
        val canFbManage: Int,
        val canGetInquiry: Int,
        val createDate: Long,
        val createPerson: String,
        val departmentId: Int,
        val departmentName: Any,
        val email: String,
        val firstDepartmentId: Any,
        val firstDepartmentName: Any,
        val fullname: String,
        val gender: Boolean,
        val id: Int,
        val isAdmin: Boolean,
        val isDelete: Boolean,
        val isLock: Boolean,
        val orgId: Int,
        val orgName: String,
        val parentDepartmentId: Any,
        val password: String,
        val phone: String,
        val realName: String,
        val remark: Any,
        val sortNo: Any,
        val structure: Any,
        val updateDate: Long,
        val updatePerson: String,
        val userType: Int,
        val username: String
)
