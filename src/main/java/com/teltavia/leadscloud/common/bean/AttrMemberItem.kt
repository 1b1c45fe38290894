/*
 * Holds one member record for a multi-type list adapter, turning roleType into the adapter's item
 * type.
 */
package com.teltavia.leadscloud.common.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class AttrMemberItem(val roleType: Int) : MultiItemEntity {
    override val itemType: Int
        get() = when (roleType) {
            // Role 1 maps to item type 1, role 2 to type 3, and any other role, such as 0, to type
            // 2.
            1 -> 1
            2 -> 3
            else -> 2
        }

    /**
     * These fields sit outside the constructor, so the generated equals, hashCode and copy use
     * only roleType.
     */
    val createTime: String = ""
    val createUserId: Long = 0
    val deletedFlag: Int = 0
    val departmentNames: String = ""
    val id: Long = 0
    val infoObjectId: Long = 0
    val memberId: Long = 0
    val memberName: String = ""
    val memberType: Int = 0
    val objectId: Long = 0
    val operateUserId: Long = 0
    val operateUserName: String = ""
    val orgId: Long = 0
    val permissionRuleId: Long = 0
    val permissionRuleName: String = ""
    var permissionType: Int = 0
    val sourceType: Int = 0
    val updateTime: String = ""
    val updateUserId: Long = 0
}
