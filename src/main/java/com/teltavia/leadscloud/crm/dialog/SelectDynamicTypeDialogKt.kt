/*
 * Derives a selection state with three values from a list of children, and pushes a sale-stage
 * change up through a BaseNodeAdapter's rows. The two counting functions share one rule. The
 * @JvmName wrappers expose plain static functions for Java callers.
 */
package com.teltavia.leadscloud.crm.dialog

import com.chad.library.adapter.base.BaseNodeAdapter
import com.teltavia.leadscloud.common.bean.CHOOSE_ALL
import com.teltavia.leadscloud.common.bean.CHOOSE_NONE
import com.teltavia.leadscloud.common.bean.CHOOSE_PART
import com.teltavia.leadscloud.common.bean.EventType
import com.teltavia.leadscloud.common.bean.SaleStageItem
import com.teltavia.leadscloud.crm.adapter.SelectDynamicTypeNode

/**
 * Counts children whose status is all: if every child is all, the result is all; if none is, the
 * result is none; anything in between gives partial. Partial children count as not all. An empty
 * or null list gives all, since both sizes match. Example: 2 of 5 gives partial.
 */
fun List<EventType>?.isSelectStatus():Int {
    val select = this?.filter { it.isSelectStatus == CHOOSE_ALL }
    return if (select?.size  == this?.size) {
        CHOOSE_ALL
    }else if (select?.size == 0) {
        CHOOSE_NONE
    }else {
        CHOOSE_PART
    }
}
@JvmName("isSelectSaleStatusOf")
fun isSelectSaleStatus(list: List<SaleStageItem>?): Int = list.isSelectSaleStatus()

fun List<SaleStageItem>?.isSelectSaleStatus():Int {
    val select = this?.filter { it.isSelectStatus == CHOOSE_ALL }
    return if (select?.size  == this?.size) {
        CHOOSE_ALL
    }else if (select?.size == 0) {
        CHOOSE_NONE
    }else {
        CHOOSE_PART
    }
}
@JvmName("selectBaseNodeParentListOf")
fun selectBaseNodeParentList(adapter: BaseNodeAdapter, selectItem: SaleStageItem) = adapter.selectBaseNodeParentList(selectItem)

/**
 * A top-level item (parentId 0) just copies its status onto the matching row. Otherwise the parent
 * row is recomputed from its list and the call repeats with that parent, climbing until it reaches
 * a top-level row. It stops early when the parent is missing from the rows or has an empty list.
 * The return inside forEach leaves the whole function after the first match.
 */
private fun BaseNodeAdapter.selectBaseNodeParentList(selectItem: SaleStageItem) {
    if (data != null && data.size > 0) {
        val parentId = selectItem.parentId
        if (parentId == 0L) {
            //证明选择的是顶层
            data.forEach { baseNode ->
                if (baseNode is SelectDynamicTypeNode) {
                    val stageItem = baseNode.stageItem
                    if (stageItem.id == selectItem.id) {
                        stageItem.isSelectStatus = selectItem.isSelectStatus
                        return
                    }
                }
            }
        }else {
            //证明不是顶层，需要查找父级并逐级向上更新状态
            data.forEach { baseNode ->
                if (baseNode is SelectDynamicTypeNode) {
                    val stageItem = baseNode.stageItem
                    if (stageItem.id == parentId) {
                        if (stageItem.list != null && stageItem.list.size > 0) {
                            val list = stageItem.list
                            stageItem.isSelectStatus = list?.isSelectSaleStatus() ?: CHOOSE_NONE
                            selectBaseNodeParentList(stageItem)
                        }
                        return
                    }
                }
            }
        }
    }
}
