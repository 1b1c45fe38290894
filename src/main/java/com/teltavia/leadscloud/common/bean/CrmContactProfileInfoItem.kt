/*
 * Holds one contact's profile record, linking the contact to a customer, a lead, sales staff and a
 * touch-point contact, and it can be passed through Java serialization.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

/**
 * Only hasPermission is var, so it alone can change after construction; the Any-typed fields must
 * hold Serializable values at runtime or serializing the object throws.
 */
data class CrmContactProfileInfoItem(
        val companyName: String,
        val contactId: Long,//联系人ID
        val contactNo: String,//联系人编号
        val contactsName: String,
        val createTime: String,
        val customerId: Long,//客户ID
        val hasRight: Int,//是否有跟进权限
        var hasPermission: Boolean, //是否有权限
        val leadId: Long,//线索ID
        val leadName: String,
        val nickName: String,
        val rightUsers: Any,//有权限人员
        val saleIds: List<Long>,//所有人员ID
        val saleNames: String,//所有人员姓名
        val shortName: Any,
        val sortWeight: Int,
        val status: Int,//联系人状态
        val statusDesc: String,//状态
        val touchPointContactId: Long,//触点联系人ID（参数）
        val touchPointContactName: String,//触点联系人名称
        val objectId: Long,//参数params
        val objectTypeId: Long,//参数params
) : Serializable
