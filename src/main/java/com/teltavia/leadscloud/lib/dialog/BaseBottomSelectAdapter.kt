/*
 * Binds each BaseBottomData to one row's title text, overriding the layout's color and size only
 * when the item supplies a positive value.
 */
package com.teltavia.leadscloud.lib.dialog

import android.util.TypedValue
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.id2Color
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.BaseBottomData

class BaseBottomSelectAdapter :
    BaseQuickAdapter<BaseBottomData, BaseViewHolder>(R.layout.item_dialog_base_bottom_select_view) {
    override fun convert(holder: BaseViewHolder, item: BaseBottomData) {
        holder.getView<TextView>(R.id.tv_title).run {
            text = item.name
            // A resId of 0 or below leaves the text color from the layout.
            if (item.resId > 0)
                setTextColor(id2Color(item.resId))
            // textSize is read as sp; 0 or less leaves the layout's size.
            if (item.textSize > 0f)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize)
        }
    }

}
