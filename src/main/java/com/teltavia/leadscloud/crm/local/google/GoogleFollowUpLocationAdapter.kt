/*
 * Binds each location entry to a list row, showing its name and address, with the iv_select image
 * visible only when the entry is marked selected.
 */
package com.teltavia.leadscloud.crm.local.google

import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R

class GoogleFollowUpLocationAdapter:
    BaseQuickAdapter<GoogleFollowUpLocationBean, BaseViewHolder>(R.layout.item_follow_up_location_view) {

    /**
     * Rows are reused, so both visibility branches must be set, or a stale selection would show.
     */
    override fun convert(holder: BaseViewHolder, item: GoogleFollowUpLocationBean) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvDesc = holder.getView<TextView>(R.id.tv_desc)
        val ivSelect = holder.getView<ImageView>(R.id.iv_select)
        if (item.isSelect) {
            ivSelect.visibility = VISIBLE
        } else {
            // INVISIBLE keeps the image's space, so text stays aligned.
            ivSelect.visibility = INVISIBLE
        }
        tvTitle.text = item.name
        tvDesc.text = item.address
    }
}
