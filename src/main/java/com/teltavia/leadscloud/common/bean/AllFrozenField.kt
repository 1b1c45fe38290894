/*
 * Holds one form field's definition and its entered values, and is serializable so it can be
 * passed as a whole. A multi-item list adapter reads itemType to choose the row layout. itemType
 * is recomputed from dataType on each read, so changing dataType changes the layout.
 */
package com.teltavia.leadscloud.common.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class AllFrozenField(
    var apiKey: String?
) : MultiItemEntity, Serializable {
    /**
     * The default 0 matches no listed case, so a field whose type is never set uses layout type 1.
     */
    var dataType = 0
    var enableFlag: Any? = null
    var fieldExport: Any? = null
        /**
         * Properties marked private set can be read anywhere but can only be assigned inside this
         * class.
         */
        private set
    var fieldRead = 0
        private set
    var fieldWrite: Any? = null
        private set
    var id: Long = 0
    var keyContactId: Long = 0
    var nullCond = false
    var objLevel: Any? = null
        private set
    var objectId: Long = 0
        private set
    var readonlyFlag: Any? = null
        private set
    var recordResultValues: Any? = null
    var referenceFieldApiKey: Any? = null
        private set
    var referenceFieldDataType = 0
    var referenceFieldId: Long = 0
        private set
    var referenceObjApiKey: String? = null
        private set
    var referenceObjDisplayName: Any? = null
        private set
    var referenceObjectId: Long = 0
        private set
    var referenceObjectLevel: Any? = null
        private set
    var relationshipFieldId: Long = 0
        private set
    var relationshipListDisplayName: Any? = null
        private set
    var selectLeftOptionId: Long = 0
    var sortNo: Any? = null
        private set
    var values: Any? = null
    val helpInformation: String = ""
    var name: String = ""
    val objApiKey: String = ""
    var showValueStr: String = ""
    var startNumber: String = ""
    var endNumber: String = ""
    var deleteConfigFlag: Any? = null
        private set

    // Maps the field's data type to a list item layout type
    override val itemType: Int get() {
        // Each branch groups several data types under one layout: 24 gives 3, 10 gives 4, 33 gives
        // 5, and an unlisted 7 falls through to 1.
        return when (dataType) {
            21, 22, 24, 23, 32, 31 -> 3
            8, 9, 11, 13, 14, 16, 17, 18, 19 -> 2
            25, 26, 20, 28, 29, 10 -> 4
            33 -> 5
            else -> 1
        }
    }
}
