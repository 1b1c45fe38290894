/*
 * Drives a three-level expandable list of mail operations. One provider is registered per level,
 * and all three receive the same ClickEmailOperationListener, so clicks at any depth reach one
 * callback. getItemType tells the node adapter which provider renders each row, based on the
 * node's class.
 */
package com.teltavia.leadscloud.email.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.teltavia.leadscloud.email.adapter.optionprovider.ClickEmailOperationListener
import com.teltavia.leadscloud.email.adapter.optionprovider.FirstEmailOperationNode
import com.teltavia.leadscloud.email.adapter.optionprovider.FirstEmailOperationProvider
import com.teltavia.leadscloud.email.adapter.optionprovider.SecondEmailOperationNode
import com.teltavia.leadscloud.email.adapter.optionprovider.SecondEmailOperationProvider
import com.teltavia.leadscloud.email.adapter.optionprovider.ThirdEmailOperationNode
import com.teltavia.leadscloud.email.adapter.optionprovider.ThirdEmailOperationProvider

class EmailOperationFileAdapter(listener: ClickEmailOperationListener) : BaseNodeAdapter() {
    companion object {
        val EXPAND_COLLAPSE_PAYLOAD = 110
    }

    init {
        addNodeProvider(FirstEmailOperationProvider(listener))
        addNodeProvider(SecondEmailOperationProvider(listener))
        addNodeProvider(ThirdEmailOperationProvider(listener))
    }

    /**
     * First, second and third level nodes map to 1, 2 and 3, checked in that order; any other
     * BaseNode yields -1. The checks use is, so a subclass of a node type takes that type's
     * number.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        return if (node is FirstEmailOperationNode) {
            1
        } else if (node is SecondEmailOperationNode) {
            2
        } else if (node is ThirdEmailOperationNode) {
            3
        } else {
            -1
        }
    }
}
