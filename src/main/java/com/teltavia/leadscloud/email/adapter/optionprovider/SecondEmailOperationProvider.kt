/*
 * Provider for level-two operation rows, under view type 2. It binds the node title into
 * R.id.title. On click it hands the node and its adapter position to clickEmailSecondListener,
 * without calling the base onClick.
 */
package com.teltavia.leadscloud.email.adapter.optionprovider

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R

class SecondEmailOperationProvider(var listener: ClickEmailOperationListener) : BaseNodeProvider() {

    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = R.layout.item_provider_second_operation_email_view

    override fun convert(helper: BaseViewHolder, data: BaseNode) {
        // Data of view type 2 must be a SecondEmailOperationNode, or this cast throws
        // ClassCastException.
        val entity = data as SecondEmailOperationNode
        helper.setText(R.id.title, entity.title)
    }

    /**
     * 点击的回调
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        val entity = data as SecondEmailOperationNode
        listener?.clickEmailSecondListener(entity, position)
    }
}
