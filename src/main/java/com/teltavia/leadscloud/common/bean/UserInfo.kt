/*
 * Groups a user's related organisations, account data and token, with extra profile and token
 * fields filled in after construction.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

data class UserInfo(
    var userRelatedOrgDtoList: MutableList<UserRelatedOrgDtoListData>,
    val accountInfoDto: AccountInfoDtoData,
    val accountToken: String,
) : Serializable {
    /**
     * These body properties sit outside the constructor, so the data-class equals, hashCode, copy
     * and toString ignore them.
     */
    var deleteFlag: Int = 0
    var superAdmin: Boolean = false
    /**
     * Starts as null until assigned, so readers must check for null.
     */
    var userLoginForOrg: UserLoginForOrgData? = null
    var userAvatar:String=""
    var accToken:String=""
    var accId:String=""
    var accessToken:String=""
    var orgId:String=""
    var userId:String=""
    var orgName:String=""
    var nickName:String=""
    var larkId:String=""
    var openDateTime:String=""
    var offDateTime:String=""
}
