/*
 * Provider for level-three operation rows, under view type 3. It binds the node title into
 * R.id.title. On click it passes the node and its adapter position to clickEmailThirdListener, and
 * the base onClick is not called.
 */
package com.teltavia.leadscloud.email.adapter.optionprovider

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R

class ThirdEmailOperationProvider(var listener: ClickEmailOperationListener) : BaseNodeProvider() {

    override val itemViewType: Int
        get() = 3

    override val layoutId: Int
        get() = R.layout.item_provider_third_operation_email_view

    override fun convert(helper: BaseViewHolder, data: BaseNode) {
        // Data of view type 3 must be a ThirdEmailOperationNode, or this cast throws
        // ClassCastException.
        val entity = data as ThirdEmailOperationNode
        helper.setText(R.id.title, entity.title)
    }

    /**
     * 点击的回调
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        val entity = data as ThirdEmailOperationNode
        listener?.clickEmailThirdListener(entity, position)
    }
}
