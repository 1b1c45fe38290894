/*
 * Binds GoogleFollowUpLocationBean items to list rows by writing each item's name into the row's
 * title view. The row's select image is looked up, but nothing in this adapter sets it.
 */
package com.teltavia.leadscloud.crm.local.google

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R

class SearchGoogleLocationAdapter : BaseQuickAdapter<GoogleFollowUpLocationBean, BaseViewHolder>(R.layout.item_search_google_location_view) {
    override fun convert(holder: BaseViewHolder, item: GoogleFollowUpLocationBean) {
        val textView = holder.getView<TextView>(R.id.tv_title)
        val imageView = holder.getView<ImageView>(R.id.iv_select)
        textView.text = item.name
    }
}
