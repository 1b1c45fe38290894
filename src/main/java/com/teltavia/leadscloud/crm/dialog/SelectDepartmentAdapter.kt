/*
 * Node adapter for a department tree that registers one SelectDepartmentProvider per depth level,
 * giving each the click listener and the single-selection flag. Each SelectDepartmentNode uses its
 * depth as its view type.
 */
package com.teltavia.leadscloud.crm.dialog

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.teltavia.leadscloud.crm.adapter.SelectDepartmentNode

class SelectDepartmentAdapter constructor(
    deep:Int,
   isSingle:Boolean,
    listener: ClickSelectDepartmentType
): BaseNodeAdapter(null) {

    /**
     * A negative deep registers no providers.
     */
    init {
        if (deep>=0) {
            for (i in 0..deep) {
                addNodeProvider(SelectDepartmentProvider(listener,isSingle,i))
            }
        }
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        return when (node) {
            is SelectDepartmentNode -> {
                node.deep
            }
            else -> {
                0
            }
        }
    }

    /**
     * Callback type handed to every provider to report a SelectDepartmentNode.
     */
    interface ClickSelectDepartmentType {
        fun resultListener(item: SelectDepartmentNode)
    }

    companion object {
        val EXPAND_COLLAPSE_PAYLOAD = 110
    }
}
