/*
 * Describes one field definition with type codes and reference settings. It implements
 * MultiItemEntity so a multi-type list adapter can choose a layout from itemType. itemType is
 * recomputed on every read from dataType and referenceFieldDataType, so changing either one
 * changes the layout chosen.
 */
package com.teltavia.leadscloud.common.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Only apiKey is a constructor property, so the generated equals, hashCode, toString and copy look
 * at apiKey alone. Two instances with the same apiKey but different ids compare equal.
 */
data class FrozenField(
    var apiKey: String?
) : MultiItemEntity {

    val helpInformation: String = ""

    var id: Long = 0

    var keyContactId: Long = 0

    var objectId: Long = 0
        private set

    /**
     * 以下属性是REFERENCE
     * 以下属性是REFERENCE
     * 以下属性是REFERENCE
     * */
    var referenceObjectId: Long = 0
        private set
    var referenceObjectLevel: Any? = null
        private set

    var name: String = ""

    val objApiKey: String = ""
    var dataType: Int = 0
    var objLevel: Any? = null
        private set

    var sortNo: Any? = null
        private set
    var referenceObjApiKey: Any? = null
        private set
    var referenceObjDisplayName: Any? = null
        private set
    var readonlyFlag: Any? = null
        private set

    var enableFlag: Any? = null

    var deleteConfigFlag: Any? = null
        private set

    var fieldWrite: Any? = null
        private set

    var fieldExport: Any? = null
        private set
    var fieldRead: Int = 0
        private set

    var relationshipFieldId: Long = 0
        private set
    var referenceFieldId: Long = 0
        private set
    var referenceFieldApiKey: Any? = null
        private set

    /**
     * Read by itemType, but only when dataType is 30.
     */
    var referenceFieldDataType: Int = 0

    var relationshipListDisplayName: Any? = null
        private set

    // -99 for a null field, 2 for type 7 or type 30 referencing type 7, otherwise 1
    override val itemType: Int
        get() = when {
            // Checked first, so -99 wins whatever referenceFieldDataType holds.
            dataType == -99 -> -99
            // Example: dataType 30 with referenceFieldDataType 7 gives 2, while dataType 30 with
            // referenceFieldDataType 4 falls through to 1.
            dataType == 7 || (dataType == 30 && referenceFieldDataType == 7) -> 2
            else -> 1
        }
}
