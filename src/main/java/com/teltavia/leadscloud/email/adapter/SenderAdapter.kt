/*
 * Binds each CustomerSendItem into an item_sender_text_icon row: a title that is shown or hidden
 * per item, and one styled name line built from a customer-type picture, the nickname and the mail
 * number. The long-press handling on the row container is passed to CopyView's onLongEmailClick
 * extension with the bound item.
 */
package com.teltavia.leadscloud.email.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.getDp
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.CustomerSendItem
import com.teltavia.leadscloud.common.span.SpannablePicBuilder
import com.teltavia.leadscloud.email.util.getCustomerTypePic
import com.teltavia.leadscloud.lib.utils.CopyView

/**
 * 描述：发件箱的适配器
 */

class SenderAdapter :
    BaseQuickAdapter<CustomerSendItem, BaseViewHolder>(R.layout.item_sender_text_icon) {

    /**
     * 数据适配绑定
     */
    override fun convert(holder: BaseViewHolder, item: CustomerSendItem) {
        val title = holder.getView<TextView>(R.id.tv_title)
        val name = holder.getView<TextView>(R.id.tv_name)
        val parent = holder.getView<LinearLayout>(R.id.ll_parent)
        // INVISIBLE rather than GONE keeps the title's space, so rows with and without a visible
        // title keep the same height; the text is set either way.
        if (item.isShowFirst) {
            title.visibility = View.VISIBLE
        } else {
            title.visibility = View.INVISIBLE
        }
        title.text = item.title
        // A null customerType is sent as an empty string, so the lookup always gets a non-null
        // key.
        val typePic = getCustomerTypePic(item.customerType ?: "")
        val spannablePicBuilder =
            SpannablePicBuilder.create(context, 0, getDp(13))
        // Append order fixes the on-screen order: the two spaces carry typePic, then the nickname
        // at 13sp, then the grey mail number at 12sp; the later appends pass 0 in the picture
        // slot.
        spannablePicBuilder.append("  ", R.dimen.sp_12, R.color.clo_333333, typePic)
        spannablePicBuilder.append(item.nikeName, R.dimen.sp_13, R.color.clo_333333, 0)
        spannablePicBuilder.append("  ${item.mailNo}", R.dimen.sp_12, R.color.clo_90949d, 0)
        name.text = spannablePicBuilder.build()
        // The handler is attached again on every bind, so a recycled row acts on its current item.
        parent?.let {
            with(CopyView) { it.onLongEmailClick(context, item) }
        }
    }
}
