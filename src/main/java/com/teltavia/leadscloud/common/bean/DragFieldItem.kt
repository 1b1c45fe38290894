/*
 * Serializable entry for a multi-type list adapter, whose view type comes from customerLayoutType.
 */
package com.teltavia.leadscloud.common.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * Only apiKey takes part in equals, hashCode and copy; body properties do not.
 */
data class DragFieldItem(var apiKey:String?):
    MultiItemEntity, Serializable {
    var fieldId = 0L
    var name= ""
    // 拖动标识（拖动后为已拖动状态）
    var isDragFlag=false
    var customerLayoutType = 0

    /**
     * Read on each access, so later customerLayoutType changes apply.
     */
    override val itemType: Int
        get() = customerLayoutType
}
