/*
 * Holds serializable account details; apart from id, every property defaults to an empty string or
 * zero and has no public setter.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

/*entity object*/

data class AccountInfoDtoData(var id : Long):Serializable {
    val larkId: String = ""
    var orgId: Long = 0
        private set
    val password: String = ""
    val verificationCode: String = ""
    val username: String = ""
    val mobile: String = ""
    val email: String = ""
    var userId: Long = 0
        private set
    var createTime :Long = 0
        private set
    var updateTime : Long = 0
        private set
    var createUserId : Long = 0
        private set
    var deleteFlag : Int = 0
        private set
    val orgName : String = ""
}
