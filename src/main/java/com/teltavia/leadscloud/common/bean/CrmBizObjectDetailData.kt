/*
 * Wraps untyped field data with an optional layout record.
 */
package com.teltavia.leadscloud.common.bean

data class CrmBizObjectDetailData (
    val fieldDataListWithChinese: Any? = null,
        ) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var layoutInfoDto: LayoutInfoDto? = null
        private set
}
