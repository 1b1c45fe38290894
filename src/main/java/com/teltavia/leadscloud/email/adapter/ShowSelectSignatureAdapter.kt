/*
 * Lists EmailSignEntity names with a single-choice marker. selectPosition holds the chosen adapter
 * position, and each bind compares it with the holder's position to set the marker's selected
 * state. Taps on ll_select are reported as child clicks for the caller to handle.
 */
package com.teltavia.leadscloud.email.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.EmailSignEntity

/**
 * 描述：展示名称的适配器
 */

class ShowSelectSignatureAdapter :
    BaseQuickAdapter<EmailSignEntity, BaseViewHolder>(R.layout.item_select_signature_view) {

    /**
     * -1 matches no position, so nothing is marked until setSelectCurrentPositon is called.
     */
    private var selectPosition = -1

    init {
        addChildClickViewIds(R.id.ll_select)
    }


    /**
     * 选中当前的item
     */
    fun setSelectCurrentPositon(position: Int) {
        selectPosition = position
        // A full refresh is needed so the old row loses its mark and the new row gains it.
        notifyDataSetChanged()
    }

    /**
     * 数据适配器
     */
    override fun convert(holder: BaseViewHolder, item: EmailSignEntity) {
        val select = holder.getView<ImageView>(R.id.iv_select)
        val title = holder.getView<TextView>(R.id.tv_select)
        title.text = item.signName
        select.isSelected = selectPosition == holder.adapterPosition
    }
}
