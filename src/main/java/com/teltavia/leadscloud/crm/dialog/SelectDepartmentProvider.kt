/*
 * Binds one row of the department tree for the view type it is created with. It indents the row in
 * proportion to that view type. It shows the item's name, a single- or multi-select icon
 * reflecting isSelect, and an expand/collapse text only when the node has children. Taps on
 * enabled rows go to the adapter's ClickSelectDepartmentType listener, and a tap on the toggle
 * expands or collapses the row using a payload. That payload makes the partial convert refresh
 * only the toggle text.
 */
package com.teltavia.leadscloud.crm.dialog

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.getDp
import com.welmetix.utils.id2Color
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.crm.adapter.SelectDepartmentNode

class SelectDepartmentProvider (var listener: SelectDepartmentAdapter.ClickSelectDepartmentType,var isSingle:Boolean,var viewType:Int):BaseNodeProvider(){

    override val itemViewType: Int get() {
        return viewType
    }

    override val layoutId: Int get() {
        return R.layout.item_provider_select_department
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        // Disabled items ignore row clicks, so they can be neither picked nor toggled.
        if (data is SelectDepartmentNode && !data.item.disabled){
            listener.resultListener(data)
        }
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        item as SelectDepartmentNode
        val llParent: LinearLayout = helper.getView(R.id.ll_parent)
        val tvTitle: TextView = helper.getView(R.id.tv_title)
        val ivTag: ImageView = helper.getView(R.id.iv_tag)
        val tvStatus: TextView = helper.getView(R.id.tv_status)


        val childNode = item.childNode
        // Only nodes with at least one child get the expand/collapse text.
        if (childNode != null && childNode.size > 0) {
            tvStatus.visibility = View.VISIBLE
            setArrowSpin(tvStatus, item, false)
        } else {
            tvStatus.visibility = View.GONE
        }
        val sp2 = getDp(13)
        // Indent is viewType times getDp(13); for example, view type 2 gives twice that value as
        // left padding.
        val pxValue: Int = viewType*sp2
        llParent.setPadding(pxValue,0,0,0)
        if (isSingle){
            ivTag.setImageResource(R.drawable.single_xun_pan_select)
        }else{
            ivTag.setImageResource(R.drawable.multi_xun_pan_select)
        }
        ivTag.isSelected = item.item.isSelect
        tvTitle.text = item.item.name
        // Disabled items are drawn in the grey colour instead of the normal text colour.
        if (!item.item.disabled){
            tvTitle.setTextColor(id2Color(R.color.clo_333333))
        }else{
            tvTitle.setTextColor(id2Color(R.color.clo_999999))
        }
        tvStatus?.setOnClickListener {
            // Passing the payload sends the redraw of this row to the payload convert instead of a
            // full rebind.
            getAdapter()?.expandOrCollapse(helper.position, true, true, SelectDepartmentAdapter.EXPAND_COLLAPSE_PAYLOAD)
        }
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
        for (payload in payloads) {
            // Payloads other than EXPAND_COLLAPSE_PAYLOAD are ignored and leave the row as it is.
            if (payload is Int && payload == SelectDepartmentAdapter.EXPAND_COLLAPSE_PAYLOAD) {
                // 增量刷新箭头状态
                setArrowSpin(helper.getView(R.id.tv_status), item, true);
            }
        }
    }

    private fun setArrowSpin(tvStatus: TextView?, data: BaseNode, isAnimate: Boolean) {
        val entity = data as SelectDepartmentNode
        // An expanded node offers "collapse" and a collapsed one offers "expand".
        if (entity.isExpanded) {
            tvStatus?.text = id2String(R.string.collapse)
        } else {
            tvStatus?.text = id2String(R.string.expand)
        }
    }


}
