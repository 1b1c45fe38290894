/*
 * Represents one row in an approval task list that can appear in a multi-type adapter, with the
 * row type taken from customerType.
 */
package com.teltavia.leadscloud.common.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class TaskNodeListRespItem(
    val customerType: Int
) : MultiItemEntity {

    var taskDefKey: String? = null
    var name: String? = null
    var approvalMode: String? = null
    var updateTime: String? = null
    var status: Int = 0
    var userName: String? = null
    var promoterName: String? = null
    var approvalType: String? = null
    var userId: String? = null
    var commitTime: String? = null
    var note: String? = null
    var approved: String? = null

    /**
     * itemType returns the constructor's customerType, so the adapter picks the row layout from
     * that value.
     */
    override val itemType: Int
       get() = customerType

    var isTotalLastData: Boolean = false // 最后一组数据
    /**
     * Like isTotalLastData, this flag defaults to false and has to be set explicitly by the code
     * that builds the rows.
     */
    var isChildLastData:Boolean = false

    // 0.隐藏竖线（最后一个子节点） 1.默认显示竖线（非最后一个子节点）  2.默认显示竖线（非最后一个子节点，最后一个父节点）
    var parentStatus: Int = 0
}
