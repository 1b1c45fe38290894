/*
 * Mutable record for one named email batch entry, holding string tags and boolean display and
 * selection states.
 */
package com.teltavia.leadscloud.common.bean

data class EmailBatchBean(
    var name: String,
    var flag: String = "",
    var isType: String = "",
    var isShowDialog: Boolean = false
) {
    /**
     * Declared in the body, so these three are left out of equals, hashCode, copy and toString.
     */
    var isCancel: Boolean = false
    var isSelect = false
    var markersType = ""
}
