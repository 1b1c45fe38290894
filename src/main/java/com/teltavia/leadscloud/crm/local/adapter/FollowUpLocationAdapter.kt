/*
 * Binds each FollowUpLocationBean to an item_follow_up_location_view row, showing the POI's name
 * as the title and its address as the description. The check icon follows the bean's isSelect
 * flag, and convert only reads that flag, so a changed selection appears only once the row is
 * bound again.
 */
package com.teltavia.leadscloud.crm.local.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R

class FollowUpLocationAdapter : BaseQuickAdapter<FollowUpLocationBean, BaseViewHolder>(R.layout.item_follow_up_location_view) {
    override fun convert(holder: BaseViewHolder, item: FollowUpLocationBean) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvDesc = holder.getView<TextView>(R.id.tv_desc)
        val ivSelect = holder.getView<ImageView>(R.id.iv_select)

        if (item.isSelect) {
            ivSelect.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so title and address do not shift
            // when selection changes.
            ivSelect.visibility = View.INVISIBLE
        }
        tvTitle.text = item.poinfo.name
        tvDesc.text = item.poinfo.address
    }

}
