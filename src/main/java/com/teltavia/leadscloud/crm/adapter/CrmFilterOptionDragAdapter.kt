/*
 * Binds a drag-sortable list with two row types: title rows that show only a name, and content
 * rows with a select icon, a drag handle and a name. convert picks the binder by itemType and
 * leaves rows of any other type unbound. Taps on the select icon go out through child clicks, and
 * reordering goes through swap.
 */
package com.teltavia.leadscloud.crm.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.DragFieldItem
import com.teltavia.leadscloud.crm.FilterCrmObjectDragType
import java.util.Collections

/**
 * 建立筛选条件的拖拽列表
 */
class CrmFilterOptionDragAdapter : BaseMultiItemQuickAdapter<DragFieldItem, BaseViewHolder>(null) {

    init {

        // 新增  选中的操作
        addChildClickViewIds(R.id.iv_select)


        // 字段实体 对象
        addItemType(
            FilterCrmObjectDragType.TITLE_TYPE,
            R.layout.item_crm_filter_drag_title_view
        )
        addItemType(
            FilterCrmObjectDragType.CONTENT_TYPE,
            R.layout.item_crm_filter_drag_content_view
        )

    }

    private var isDragFlag: Boolean = true


    override fun convert(holder: BaseViewHolder, item: DragFieldItem) {
        when (item.itemType) {
            FilterCrmObjectDragType.TITLE_TYPE -> showTopTitleView(holder, item)
            FilterCrmObjectDragType.CONTENT_TYPE -> showDragView(holder, item)
        }
    }


    private fun showDragView(holder: BaseViewHolder, item: DragFieldItem) {
        val ivSelect = holder.getView<ImageView>(R.id.iv_select)
        val ivDrag = holder.getView<ImageView>(R.id.iv_drag)
        // The icon is selected exactly when the row's isDragFlag is false, so the two states are
        // opposites.
        ivSelect.isSelected = !item.isDragFlag
        // The handle needs both the adapter-wide flag and the row's own flag; either one false
        // hides it.
        if (isDragFlag && item.isDragFlag) {
            ivDrag.visibility = View.VISIBLE
        } else {
            ivDrag.visibility = View.GONE
        }
        holder.setText(R.id.tv_drag_name, item.name)
    }

    private fun showTopTitleView(holder: BaseViewHolder, item: DragFieldItem) {
        holder.setText(R.id.tv_drag_title, item.name)
    }

    // 是否展示移动按钮
    fun isShowDragMoveFlag(dragFlag: Boolean) {
        // Read only in showDragView, so the new value appears on each content row the next time
        // that row is bound.
        isDragFlag = dragFlag
    }


    fun swap(fromPosition: Int, toPosition: Int) {
        // Positions outside the list are ignored. For neighbours the exchange equals a move:
        // swap(2, 3) puts item 2 at 3 and item 3 at 2, which is what notifyItemMoved(2, 3)
        // reports.
        if ((fromPosition >= 0 && fromPosition < data.size) && (toPosition >= 0 && toPosition < data.size)) {
            Collections.swap(data, fromPosition, toPosition)
            notifyItemMoved(fromPosition, toPosition)
        }
    }

}
