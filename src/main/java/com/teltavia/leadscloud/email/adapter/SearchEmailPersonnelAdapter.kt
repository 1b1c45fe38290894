/*
 * Binds an EmailRecipientData row for fuzzy person search: full name, an optional description, and
 * the selected state of the row container.
 */
package com.teltavia.leadscloud.email.adapter

import android.text.TextUtils
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.EmailRecipientData

//邮箱人员选择模糊搜索
class SearchEmailPersonnelAdapter :
    BaseQuickAdapter<EmailRecipientData, BaseViewHolder>(R.layout.item_select_account_view_personnel) {

    public override fun convert(holder: BaseViewHolder, item: EmailRecipientData) = with(item) {
        val csParent = holder.getView<ConstraintLayout>(R.id.cs_parent)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvDesc = holder.getView<TextView>(R.id.tv_desc)
        tvName.text = fullname
        // The description is cleared explicitly when splicName is null or empty, so a reused row
        // does not keep the previous person's text.
        if (!TextUtils.isEmpty(splicName)) {
            tvDesc.text = splicName
        } else {
            tvDesc.text = ""
        }
        // Selection is shown through the container's selected state; this adapter only reads
        // isSelect and never changes it.
        csParent.isSelected = isSelect
    }
}
