/*
 * Describes one organisation a user belongs to, and only orgId and userId take part in data-class
 * equality and copy.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

data class UserRelatedOrgDtoListData(
    var orgId: String,
    var userId: String,
) : Serializable {
    var deleteFlag: Int = 0
    var orgName: String = ""
    var nickName: String = ""
    var delFlag: Int = 0
    var orgFlag: Int = 0
    /**
     * Selection state is mutable and defaults to false.
     */
    var isSelect: Boolean = false
    var larkId: String = ""
    var openDateTime: String = ""
    var offDateTime: String = ""
}
