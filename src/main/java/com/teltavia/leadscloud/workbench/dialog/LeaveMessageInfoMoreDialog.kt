/*
 * Bottom sheet listing two fixed actions, remark with code "0" and cancel with code "-1", each
 * with a localized label. initChildView creates the adapter, adds a divider inset 24 dp on each
 * side, refills mlist and hands it to the adapter. Tapping a row passes that bean to the listener
 * set through setOnSelectListener, if any, then dismisses the sheet. With no listener set, a tap
 * only dismisses.
 */
package com.teltavia.leadscloud.workbench.dialog

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.getDp
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.ChatInfoMoreBean
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.lib.dialog.BottomBaseSheetDialog

class LeaveMessageInfoMoreDialog : BottomBaseSheetDialog() {
    private var mAdapter: ChatInfoMoreAdapter? = null
    private var resultListener: SelectCurrentPosition? = null
    /**
     * This same list object is given to the adapter through setNewInstance. initData clears and
     * refills it in place rather than replacing it.
     */
    private var mlist: MutableList<ChatInfoMoreBean>? = ArrayList<ChatInfoMoreBean>()

    override fun getChildInflater(): Int {
        return R.layout.dialog_chat_more_layout

    }

    override fun initChildView(inflate: View?) {
        inflate?.run {
            val view = inflate.findViewById<RecyclerView>(R.id.recycler_view)
            val dp24 = inflate.getDp(24)
            mAdapter = ChatInfoMoreAdapter()
            view.addItemDecoration(
                LineItemDecorationLeftRight(
                    requireContext(),
                    dp24,
                    dp24,
                    R.color.clo_f0f0f0
                )
            )
            // The list is filled before the adapter is attached and given its data, so the first
            // layout already has both rows.
            initData()
            view.adapter = mAdapter
            mAdapter?.run {
                setNewInstance(mlist)
                setOnItemClickListener { adapter, _, position ->
                    resultListener?.resultCurrentPosition(adapter.data[position] as ChatInfoMoreBean)
                    dismiss()
                }
            }
        }

    }

    /**
     * The local mlist shadows the field, and a fresh list is returned on each call. The add order
     * sets the row order: remark first, then cancel.
     */
    private fun filterList(): List<ChatInfoMoreBean> {
        val mlist = arrayListOf<ChatInfoMoreBean>()
        mlist.add(ChatInfoMoreBean(id2String(R.string.remark), "0"))
        mlist.add(ChatInfoMoreBean(id2String(R.string.cancel), "-1"))
        return mlist
    }

    fun initData() {
        // Clearing first keeps repeated calls from duplicating rows; two calls still leave exactly
        // two entries.
        mlist?.clear()
        mlist?.addAll(filterList())
    }

    fun setOnSelectListener(listener: SelectCurrentPosition) {
        resultListener = listener
    }

    override fun getClosedImageResource(): Int {
        return 0
    }

    override fun initBottomSheetBehavior() {
    }

    interface SelectCurrentPosition {
        fun resultCurrentPosition(item: ChatInfoMoreBean)
    }

    class ChatInfoMoreAdapter :
        BaseQuickAdapter<ChatInfoMoreBean, BaseViewHolder>(R.layout.item_dialog_chat_more_view) {
        override fun convert(holder: BaseViewHolder, item: ChatInfoMoreBean) {
            // Only the bean's name is shown; its code is never displayed.
            holder.getView<TextView>(R.id.tv_).text = item.name
        }
    }
}
