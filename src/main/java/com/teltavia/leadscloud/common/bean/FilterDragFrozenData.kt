/*
 * Pairs an apiKey, which defaults to empty, with two mutable field lists that start empty.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

data class FilterDragFrozenData(
    val apiKey: String = "",
) : Serializable {
    /**
     * Both lists are declared in the body, so equals, hashCode and copy ignore them.
     */
    var serviceFrozenFieldList: MutableList<AllFrozenField> = arrayListOf()
    var dragFrozenFieldList: MutableList<DragFieldItem> = arrayListOf()
}
