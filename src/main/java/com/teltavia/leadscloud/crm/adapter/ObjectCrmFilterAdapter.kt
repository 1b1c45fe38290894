package com.teltavia.leadscloud.crm.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.AllFrozenField

/**
 * Each field's itemType picks one of five filter layouts.
 */
class ObjectCrmFilterAdapter : BaseMultiItemQuickAdapter<AllFrozenField, BaseViewHolder>() {

    /**
     * These type ids must match the cases in convert.
     */
    init {
        addItemType(1, R.layout.item_crm_filter_object_input_layout)
        addItemType(2, R.layout.item_crm_filter_object_number_layout)
        addItemType(3, R.layout.item_crm_filter_object_date_time_layout)
        addItemType(4, R.layout.item_crm_filter_object_click_layout)
        addItemType(5, R.layout.item_crm_filter_object_follow_up_layout)
    }

    private fun showClickItem(holder: BaseViewHolder, item: AllFrozenField) {
        val filterClickView = holder.getView<CrmFilterClickView>(R.id.filter_click_view)
        // The callback rebinds this row so the view re-reads the changed item. layoutPosition is
        // read when the callback fires.
        filterClickView.setData(item) {
            notifyItemChanged(holder.layoutPosition)
        }
    }

    private fun showDateTimeItem(holder: BaseViewHolder, item: AllFrozenField) {
        val filterDateTimeView = holder.getView<CrmFilterDateTimeView>(R.id.filter_date_time_view)
        filterDateTimeView.setData(item)
    }

    private fun showFollowUpObjectItem(holder: BaseViewHolder, item: AllFrozenField) {
        val filterDateTimeView = holder.getView<CrmFilterFollowUpView>(R.id.filter_follow_up_view)
        // Rebinding the row here lets the view show the new selection.
        filterDateTimeView.setData(item) {
            notifyItemChanged(holder.layoutPosition)
        }
    }

    private fun showIntPutItem(holder: BaseViewHolder, item: AllFrozenField) {
        val filterInputView = holder.getView<CrmFilterInputView>(R.id.filter_input_view)
        filterInputView.setData(item)
    }

    private fun showNumberItem(holder: BaseViewHolder, item: AllFrozenField) {
        val filterNumberView = holder.getView<CrmFilterNumberView>(R.id.filter_number_view)
        filterNumberView.setData(item)
    }

    /**
     * Any itemType outside 1 to 5 gets no binding.
     */
    override fun convert(holder: BaseViewHolder, item: AllFrozenField) {
        when (item.itemType) {
            1 -> {
                showIntPutItem(holder, item)
            }

            2 -> {
                showNumberItem(holder, item)
            }

            3 -> {
                showDateTimeItem(holder, item)
            }

            4 -> {
                showClickItem(holder, item)
            }
            5 -> {
                showFollowUpObjectItem(holder, item)
            }
        }
    }


}
