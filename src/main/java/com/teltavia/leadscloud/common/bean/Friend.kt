/*
 * Open, serializable user record whose properties all have defaults, so it can be built with no
 * arguments and filled in field by field.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

open class Friend : Serializable {
    var id: Long = 0
    var token: String = ""
    /**
     * Reads always return fullname, so a value assigned to userName is stored but never read back
     * through this property.
     */
    var userName: String = ""
        get() = fullname
    var userId: Int = 0
    var departmentId: Int = 0
    var departmentName: String = ""
    var orgId: Int = 0
    var orgName: String = ""
    var userType: Int = 0
    var updateDate: String = ""
    var createDate: String = ""
    var createPerson: String = ""
    var updatePerson: String = ""
    var remark: String = ""
    var realName: String = ""
    var password: String = ""
    var email: String = ""
    var phone: String = ""
    var gender: Boolean = false
    var canChat: Int = 0
    var isDelete: Boolean = false
    var isAdmin: Boolean = false
    /**
     * Declared val, so Kotlin callers cannot change it from the empty default.
     */
    val canFbManage: String = ""
    var fullname: String = ""
    var accId: String = ""
    var isSelect: Boolean = false
    var canGetInquiry: Int = 0
    var isLock: Boolean = false
    var importantCustomer: Int = 0
    var orgEmail: String = ""

}
