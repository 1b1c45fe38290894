/*
 * Binds Baidu place-search suggestions to item_search_location_view rows. Each row takes its title
 * from the suggestion's key and its description from its address.
 */
package com.teltavia.leadscloud.crm.local.adapter

import android.widget.ImageView
import android.widget.TextView
import com.baidu.mapapi.search.sug.SuggestionResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R

class SearchLocationAdapter : BaseQuickAdapter<SuggestionResult.SuggestionInfo, BaseViewHolder>(R.layout.item_search_location_view) {
    override fun convert(holder: BaseViewHolder, item: SuggestionResult.SuggestionInfo) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvDesc = holder.getView<TextView>(R.id.tv_desc)
        val ivSelect = holder.getView<ImageView>(R.id.iv_select)

        // Both texts are set straight from the suggestion fields without formatting.
        tvTitle.text = item.key
        tvDesc.text = item.address
    }

}
