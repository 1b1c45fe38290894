/*
 * Holds one field entry for a multi-type list, where the layout type also serves as the adapter
 * item type. Only apiKey and customerLayoutType take part in equals, hashCode and copy.
 */
package com.teltavia.leadscloud.common.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class DragFrozenField(
    var apiKey: String?,
    var customerLayoutType: Int
) : MultiItemEntity {
    /**
     * MultiItemEntity adapters read itemType to choose a layout, so changing customerLayoutType
     * switches the view used for this entry.
     */
    override val itemType: Int
        get() = customerLayoutType
    /**
     * Properties declared in the body are left out of equals, hashCode, toString and copy, so a
     * copy resets them to these defaults.
     */
    var dataType: Int = 0
    val deleteConfigFlag: Any? = null
    var enableFlag: Any? = null
    val fieldExport: Any? = null
    val fieldRead: Int = 0
    val fieldWrite: Any? = null
    val helpInformation: String = ""
    var id: Long = 0L
    var isDragFlag = false
    var keyContactId: Long = 0L

    val objLevel: Any? = null

    val objectId: Long = 0L
    val readonlyFlag: Any? = null
    val referenceFieldApiKey: Any? = null
    var referenceFieldDataType: Int = 0
    val referenceFieldId: Long = 0L
    val referenceObjApiKey: Any? = null
    val referenceObjDisplayName: Any? = null
    val referenceObjectId: Long = 0L

    val referenceObjectLevel: Any? = null
    val relationshipFieldId: Long = 0L
    val relationshipListDisplayName: Any? = null
    val sortNo: Any? = null
    var name: String = ""
    val objApiKey: String = ""
}
