/*
 * Mutable, serializable sale-stage node; equals, hashCode, copy and toString use only name,
 * ignoring all body fields.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

data class SaleStageItem(
        var name: String = ""
) : Serializable {
    /**
     * Nested children of the same type.
     */
    var list: MutableList<SaleStageItem> = mutableListOf()
    var recordParentIds: MutableList<Long> = mutableListOf()
    var parentId: Long = 0
    var code: Int = 0
    var parentCode: Int = 0
    var id: Long = 0
    var deep: Int = 0
    var infoType: Int = 0
    var isSelectStatus: Int = 0
}
