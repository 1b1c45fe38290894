/*
 * Describes one saved list view: its name, id and sort field, plus its search condition, owner,
 * flags and lists of frozen and non-frozen fields.
 */
package com.teltavia.leadscloud.common.bean

data class SystemView(
    val viewName: String,
    val id: Long,   // viewId
    var listSortField: Long
) {
    /**
     * Body properties are outside the data-class equals and copy, so two views with the same
     * viewName, id and listSortField compare equal even when their flags differ.
     */
    var searchCondition: SearchCondition? = null
        private set
    var searchConditionType: Any? = null
        private set
    var groupId: Long = 0
    var createUserId: Long = 0  // 创建人id
        private set
    var layoutSort : Int = 0
        private set
    var updateUserId: Long = 0
        private set
    var enabledFlag: Int = 0
        private set
    var orgId: Long = 0
        private set
    var ascendingFlag: Int = 0
    var objectId: Long = 0
        private set
    var predefineViewId: Long = 0
        private set
    /**
     * createTime and updateTime are vals with an empty default, so Kotlin code cannot change them
     * after construction.
     */
    val createTime: String = ""
    val updateTime: String = ""
    var predefinedFlag: Int = 0
        private set
    var defaultFlag: Int = 0
        private set
    var latestViewedTime: Any? = null
        private set
    var deletedFlag: Int = 0
        private set
    var systemTopName: String = ""
    val nonFrozenFields: MutableList<Int> = mutableListOf()
    val frozenFields: MutableList<Long> = mutableListOf()
    /**
     * isSelect has a public setter, so callers can mark which view is chosen.
     */
    var isSelect:Boolean = false
}
