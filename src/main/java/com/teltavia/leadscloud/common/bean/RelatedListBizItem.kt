/*
 * Adapter row for one related record; type, default 1, is returned as itemType to pick the row
 * layout.
 */
package com.teltavia.leadscloud.common.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class RelatedListBizItem(
    val mapItem: Map<String, Any>,
    val recordRelFieldsBizMap: LinkedHashMap<String, FrozenField>,
    val relateObjApiKey: String,
    val moduleId: String,
    val type: Int = 1
) : MultiItemEntity {
    /**
     * These fields are set after construction and sit outside the primary constructor, so equals
     * and hashCode ignore them.
     */
    var keyContactId: Long = 0L
    var keyContactIdTag: Int = 0
    var showAddButtonStatus: Int = 0
    var total = 0
    var listName = ""
    override val itemType: Int
        get() = type
}
