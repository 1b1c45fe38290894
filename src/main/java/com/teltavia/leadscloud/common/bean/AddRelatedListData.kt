package com.teltavia.leadscloud.common.bean

import java.io.Serializable

/**
 * 新增关联列表字段信息参数
 *
 */
data class AddRelatedListData(
    //关联列表接口标识
    val recordApiKey: String,
    //关联关系 ID
    val relationshipId: Long,
    //关联列表名称
    val relationshipName: String,
    //记录详情接口标识
    var parentObjectApiKey: String = "",
    // 被关联方 ID
    val parentObjectId:Long = 0
) : Serializable {
    //客户名称
    var recordCustomerName: String = ""
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore this and
     * recordCustomerName.
     */
    var recordCustomerId: Long = 0
}
