/*
 * Binds OptionDetail rows to an icon and a label. isSingle chooses the single-choice or
 * multi-choice icon set, and enableFlag chooses the enabled or disabled drawable within that set.
 * The flags only set selected states; the adapter never changes them.
 */
package com.teltavia.leadscloud.common.dialog

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.OptionDetail

class BaseSelectAdapter(var isSingle: Boolean) : BaseQuickAdapter<OptionDetail, BaseViewHolder>(R.layout.item_base_select_view) {

    init {
        // Taps on ll_select reach the adapter's child-click listener.
        addChildClickViewIds(R.id.ll_select)
    }

    override fun convert(holder: BaseViewHolder, item: OptionDetail) {
        val iv_select = holder.getView<ImageView>(R.id.iv_select)
        val tv_select = holder.getView<TextView>(R.id.tv_select)

        //在多选框中有三种基本状态展示
        if (isSingle) {
            // Any enableFlag other than 1 uses the second drawable.
            if (item.enableFlag == 1) {
                iv_select.setImageResource(R.drawable.single_xun_pan_select)
            } else {
                iv_select.setImageResource(R.drawable.single_xun_pan_enable_select)
            }
        } else {
            if (item.enableFlag == 1) {
                iv_select.setImageResource(R.drawable.multi_xun_pan_select)
            } else {
                iv_select.setImageResource(R.drawable.multi_xun_pan_enable_select)
            }
        }
        tv_select.text = item.displayName
        iv_select.isSelected =1== item.defaultFlag
        // With enableFlag 2, the row gets the second icon but an unselected label.
        tv_select.isSelected = 0 == item.enableFlag
    }
}
