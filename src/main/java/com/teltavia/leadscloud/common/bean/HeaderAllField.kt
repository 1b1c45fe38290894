/*
 * Describes one field keyed by apiKey; only apiKey counts in equals, hashCode, toString and copy.
 */
package com.teltavia.leadscloud.common.bean

/**
 * copy(apiKey) builds a new instance whose body properties start again from their defaults.
 */
data class HeaderAllField(
    val apiKey: String
){
    /**
     * Private setters let outside code read these properties but not assign them.
     */
    var id: Long = 0.toLong()
        private set
    var objectId: Long = 0.toLong()
        private set
    /**
     * objectApiKey, objLevel and objApiKey are typed Any?, so readers must check the type before
     * use.
     */
    var objectApiKey: Any? = null
        private set
    /**
     * name is a val, so it has no setter and stays the empty string.
     */
    val name: String = ""
    var type: String? = null
        private set
    var dataType: Int = 0
        private set
    var readonlyFlag: Int = 0
        private set
    var relationshipFieldId: Long = 0.toLong()
        private set
    var relationshipListDisplayName: String? = null
        private set
    var referenceObjectId: Long = 0.toLong()
        private set
    var referenceObjectLevel: Int = 0
        private set
    var referenceFieldId: Long = 0.toLong()
        private set
    var referenceFieldDataType: Int = 0
        private set
    var referenceFieldApiKey: String? = null
        private set
    var referenceObjDisplayName: String? = null
        private set
    var referenceObjApiKey: String? = null
        private set
    var requiredFlag: Int = 0
        private set
    var enableFlag: Int = 0
        private set
    var packFlag = false
        private set
    var frozenFlag = false
        private set
    var commonUseFlag = false
        private set
    var deleteConfigFlag: Int = 0
        private set
    var objLevel: Any? = null
        private set
    var objApiKey: Any? = null
        private set
}
