/*
 * A multi-type recipient picker list: type 0 is a department with a tri-state check, an arrow and
 * a user count; type 1 is a person with a two-state check; type 2 is a line with no binding.
 * Clicks on the row and on its check image are reported separately as child clicks.
 */
package com.teltavia.leadscloud.email.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.CHOOSE_ALL
import com.teltavia.leadscloud.common.bean.CHOOSE_NONE
import com.teltavia.leadscloud.common.bean.CHOOSE_PART
import com.teltavia.leadscloud.common.bean.EmailRecipientData

class SelectRecipientAdapter : BaseMultiItemQuickAdapter<EmailRecipientData, BaseViewHolder>(null) {

    /**
     * The row (ll_parent) and the check image are registered separately, so the host receives
     * distinct child-click ids for opening a department and for toggling selection.
     */
    init {
        addChildClickViewIds(R.id.ll_parent)
        addChildClickViewIds(R.id.iv_select)

        // The itemType of each EmailRecipientData maps to its layout: 0 department, 1 person, 2
        // line.
        addItemType(0, R.layout.item_email_recipient_department_view)
        addItemType(1, R.layout.item_email_recipient_personal_view)
        addItemType(2, R.layout.item_email_recipient_line_view)

    }

    public override fun convert(holder: BaseViewHolder, item: EmailRecipientData) {
        when (item.itemType) {
            0 -> {
                val ivSelect = holder.getView<ImageView>(R.id.iv_select)
                val tvName = holder.getView<TextView>(R.id.tv_name)
                val ivRight = holder.getView<ImageView>(R.id.iv_right)
                // Departments can be partly selected, so they use three icons: none, half and all.
                when (item.isSelectStatus) {
                    CHOOSE_NONE -> {
                        ivSelect.setImageResource(R.drawable.multi_unselect_icon)
                    }
                    CHOOSE_PART -> {
                        ivSelect.setImageResource(R.drawable.multi_half_select_icon)
                    }
                    CHOOSE_ALL -> {
                        ivSelect.setImageResource(R.drawable.multi_select_icon)
                    }
                }
                // isAllItemFlag is compared with == true, so null is treated like false. Only the
                // all-items entry drops the count and the arrow; a normal department named "Sales"
                // with userCount 12 shows "Sales(12)" with the arrow.
                if (item.isAllItemFlag == true) {
                    tvName.text = item.name
                    ivRight.visibility = View.GONE
                } else {
                    ivRight.visibility = View.VISIBLE
                    tvName.text = item.name + "(" + item.userCount + ")"
                }
            }
            1 -> {
                val ivSelect = holder.getView<ImageView>(R.id.iv_select)
                val tvName = holder.getView<TextView>(R.id.tv_name)
                // A person is only ever unselected or selected, so this branch has no partial
                // icon.
                when (item.isSelectStatus) {
                    CHOOSE_NONE -> {
                        ivSelect.setImageResource(R.drawable.multi_unselect_icon)
                    }
                    CHOOSE_ALL -> {
                        ivSelect.setImageResource(R.drawable.multi_select_icon)
                    }
                }
                tvName.text = item.fullname
            }

            else -> {

            }
        }

    }

}
