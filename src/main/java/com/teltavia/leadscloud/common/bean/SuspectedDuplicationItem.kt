/*
 * Holds one category's suspected duplicates: a count plus the matching records, typed only as Any.
 */
package com.teltavia.leadscloud.common.bean

data class SuspectedDuplicationItem(
    val count: Int,
    val datas: List<Any>
) {
    /**
     * Properties declared in this body do not take part in the data class's equals, hashCode or
     * copy; only count and datas do.
     */
    var keyContactId: Any? = null
        private set
    var queryParam: Any? = null
        private set
    var selectedList: Any? = null
        private set
    var headerCommonButton: Any? = null
        private set
    var headerAllButtons: Any? = null
        private set
    var recordTitleName: String? = null
    var layoutInfoDto:LayoutInfoDto? = null
        private set
}
