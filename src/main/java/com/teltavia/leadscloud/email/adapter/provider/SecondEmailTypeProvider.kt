/*
 * Renders a second-level folder row of the mail drawer's node tree and handles its tap. Binding
 * copies the node's title, its unread count and its selection flag into the shared row layout. A
 * tap moves the single selection onto the tapped node across the adapter's data, refreshes every
 * row, and then reports the node and its position to the drawer's ClickEmailType listener.
 */
package com.teltavia.leadscloud.email.adapter.provider

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.email.view.MainEmailNavigationView

class SecondEmailTypeProvider(var listener: MainEmailNavigationView.ClickEmailType) :
    BaseNodeProvider() {

    /**
     * View type 2 ties this provider to the rows that the node adapter assigns type 2.
     */
    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = R.layout.item_provider_second_email_view

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val entity = item as SecondEmailNode
        helper.setImageResource(R.id.iv_tag, R.drawable.na_email_customer_select)
        helper.setText(R.id.title, entity.getTitle())
        // The count is always written, then hidden when it is zero or negative; for example, 0
        // hides the badge and 5 shows "5".
        helper.setText(R.id.tv_message_count, entity.getMsgCount().toString())
        helper.setGone(R.id.tv_message_count, entity.getMsgCount() <= 0)
        // The selected state is set on every bind, both ways, because recycled holders would
        // otherwise keep an old row's state.
        helper.getView<View>(R.id.ll_second_parent).isSelected = entity.isSelect()
        helper.getView<View>(R.id.title).isSelected = entity.isSelect()
    }

    /**
     * 点击的回调
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        val entity = data as SecondEmailNode
        // The loop clears all three node levels in the adapter's flat data list and marks only the
        // clicked instance, compared by reference. When getAdapter() is null, nothing is cleared
        // or refreshed, but the listener still fires.
        getAdapter()?.data?.forEach {
            when (it) {
                is FirstEmailNode -> it.setSelect(false)
                is SecondEmailNode -> it.setSelect(it === entity)
                is ThirdEmailNode -> it.setSelect(false)
            }
        }
        // The whole list is redrawn because the previously selected row can sit at any position
        // and level.
        getAdapter()?.notifyDataSetChanged()
        listener.clickEmailSecondListener(entity, position)
    }
}
