/*
 * Node-tree provider for level-one operation rows, registered under view type 1 with its own
 * layout. It shows the node's title and sends clicks to the listener given at construction. Unlike
 * the level-two and level-three providers, it calls the base onClick before forwarding the click.
 */
package com.teltavia.leadscloud.email.adapter.optionprovider

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R

class FirstEmailOperationProvider(var listener: ClickEmailOperationListener) : BaseNodeProvider() {

    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.item_provider_first_operation_email_view

    override fun convert(helper: BaseViewHolder, data: BaseNode) {
        // Only FirstEmailOperationNode items may map to view type 1; any other node type here
        // throws ClassCastException.
        val entity = data as FirstEmailOperationNode
        helper.setText(R.id.title, entity.title)
    }

    /**
     * 点击的回调
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        val entity = data as FirstEmailOperationNode
        listener?.clickEmailFirstListener(entity, position)
    }
}
