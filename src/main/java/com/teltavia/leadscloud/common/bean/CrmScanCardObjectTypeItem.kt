/*
 * Picker entry for an object type: the picker shows name, and data-class equality compares only
 * name and apiKey.
 */
package com.teltavia.leadscloud.common.bean

import com.contrarywind.interfaces.IPickerViewData

data class CrmScanCardObjectTypeItem(
    val name: String,
    val apiKey: String,
) : IPickerViewData {

    /**
     * Readable from outside but assignable only inside this class, the same as updateUserId.
     */
    var createUserId: Long = 0
        private set
    /**
     * These val defaults are fixed when the object is built, and nothing in this class changes
     * them.
     */
    val deletedFlag: Int = 0
    val description: Any? = null
    val enableFlag: Int = 0
    var isCustomSelect: Boolean =false
    var objectId: Long = 0
    val opportunityStageFlag: Int = 0
    val orgId: Long = 0
    val predefinedFlag: Int = 0
    val sortNum: Int = 0

    var updateUserId: Long = 0
        private set

    val createTime = ""
    var id: Long = -1
    val updateTime = ""
    var objectApiKey = ""
    override fun getPickerViewText(): String {
        return name
    }

}
