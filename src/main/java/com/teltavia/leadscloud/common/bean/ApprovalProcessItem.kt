/*
 * Holds one workflow list entry; equality, hashing and copy use only id, the sole constructor
 * parameter.
 */
package com.teltavia.leadscloud.common.bean

/**
 * Describe：工作流列表项
 */
data class ApprovalProcessItem(val id: Long) {
    val createTime: String = ""
    /**
     * Outside code can read but not assign this.
     */
    var objId: Any? = null
        private set
    val procdefId: String = ""
    val processInstanceId: String = ""
    var promoterId: Long = 0L
        private set
    val promoterName: String = ""
    val remarks: String = ""
    var status: Int = 0
        private set
    val taskDefKey: String = ""
    val taskId: String = ""
    val title: String = ""
}
