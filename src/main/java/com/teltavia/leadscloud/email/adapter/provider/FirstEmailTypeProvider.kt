/*
 * Draws and handles taps on the top-level folder rows of a node-tree adapter. convert sets each
 * FirstEmailNode's icon, title, count badge, expand arrow and selection state. onClick makes the
 * tapped node the only selection across the adapter's data, refreshes the list, and then notifies
 * the listener.
 */
package com.teltavia.leadscloud.email.adapter.provider

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.email.view.MainEmailNavigationView

class FirstEmailTypeProvider(var listener: MainEmailNavigationView.ClickEmailType) :
    BaseNodeProvider() {

    /**
     * The node adapter routes each node to a provider by this type, so no other provider on the
     * same adapter may use 1.
     */
    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.item_provider_first_email_view

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val entity = item as FirstEmailNode
        helper.setImageResource(R.id.iv_tag, entity.getRes())
        helper.setText(R.id.title, entity.getTitle())
        // The to-do box shows its to-do count; the others their unread count.
        val count = if (entity.getToDoUnReadCount() >= 0) entity.getToDoUnReadCount() else entity.getMsgCount()
        helper.setText(R.id.tv_message_count, count.toString())
        helper.setGone(R.id.tv_message_count, count <= 0)
        // The arrow shows only for nodes with children, and its selected state tracks whether the
        // node is expanded.
        helper.setGone(R.id.iv_arrow, entity.childNode.isNullOrEmpty())
        helper.getView<View>(R.id.iv_arrow).isSelected = entity.isExpanded
        helper.getView<View>(R.id.ll_first_parent).isSelected = entity.isSelect()
        helper.getView<View>(R.id.title).isSelected = entity.isSelect()
    }

    /**
     * 点击的回调
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        val entity = data as FirstEmailNode
        // Selection is updated before the listener runs, so the listener sees the new flags.
        selectOnly(entity)
        listener.clickEmailFirstListener(entity, position)
    }

    /**
     * The tapped node becomes the only selected one in the tree.
     */
    private fun selectOnly(entity: BaseNode) {
        // Nodes are compared by identity, so only the tapped object stays selected. With no
        // adapter attached, nothing changes.
        getAdapter()?.data?.forEach {
            when (it) {
                is FirstEmailNode -> it.setSelect(it === entity)
                is SecondEmailNode -> it.setSelect(it === entity)
                is ThirdEmailNode -> it.setSelect(it === entity)
            }
        }
        getAdapter()?.notifyDataSetChanged()
    }
}
