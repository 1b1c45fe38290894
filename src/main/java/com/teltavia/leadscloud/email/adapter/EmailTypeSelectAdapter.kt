/*
 * Builds the three-level mailbox type tree used by MainEmailNavigationView. One provider is
 * registered per level, and all of them share the ClickEmailType listener. getItemType picks the
 * provider for each row from the node's class.
 */
package com.teltavia.leadscloud.email.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.teltavia.leadscloud.email.adapter.provider.FirstEmailNode
import com.teltavia.leadscloud.email.adapter.provider.FirstEmailTypeProvider
import com.teltavia.leadscloud.email.adapter.provider.SecondEmailNode
import com.teltavia.leadscloud.email.adapter.provider.SecondEmailTypeProvider
import com.teltavia.leadscloud.email.adapter.provider.ThirdEmailNode
import com.teltavia.leadscloud.email.adapter.provider.ThirdEmailTypeProvider
import com.teltavia.leadscloud.email.view.MainEmailNavigationView

class EmailTypeSelectAdapter(listener: MainEmailNavigationView.ClickEmailType) : BaseNodeAdapter() {
    companion object {
        val EXPAND_COLLAPSE_PAYLOAD = 110
    }

    init {
        addNodeProvider(FirstEmailTypeProvider(listener))
        addNodeProvider(SecondEmailTypeProvider(listener))
        addNodeProvider(ThirdEmailTypeProvider(listener))
    }

    /**
     * Nodes map to 1, 2 or 3 by class, checked in that order; anything else returns -1.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        return if (node is FirstEmailNode) {
            1
        } else if (node is SecondEmailNode) {
            2
        } else if (node is ThirdEmailNode) {
            3
        } else {
            -1
        }
    }
}
