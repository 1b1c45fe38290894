/*
 * Data for one CRM object type; equality and hashing use only name, the single constructor value.
 */
package com.teltavia.leadscloud.common.bean

data class CrmObjectTypeItem(val name: String) {
    var createUserId: Long = 0
        private set
    var deletedFlag: Int = 0
        private set
    var description: Any? = null
        private set
    var enableFlag: Int = 0
        private set
    /**
     * Starts at -1 rather than 0. id and isCustomSelect are the only fields that outside code can
     * change.
     */
    var id: Long = -1
    var isCustomSelect: Boolean = false
    val apiKey: String = ""
    val createTime: String = ""
    val updateTime: String = ""
    var objectId: Long = 0
        private set
    var opportunityStageFlag: Int = 0
        private set
    var orgId: Long = 0
        private set
    var predefinedFlag: Int = 0
        private set
    var sortNum: Int = 0
        private set
    var updateUserId: Long = 0
        private set

}
