/*
 * Shows a bottom-styled dialog that lists mList through a BaseBottomSelectAdapter in a
 * RecyclerView, with divider lines inset 24dp on the left and right. The adapter is only created
 * in initView, so setOnClickSelectListener takes effect only after initView has run; if it is
 * called earlier, the adapter is still null and the listener is dropped.
 */
package com.teltavia.leadscloud.lib.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.welmetix.dialog.BaseDialog
import com.welmetix.utils.getDp
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.BaseBottomData
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight

/**
 * 底部选择框
 * @param [mList]需要展示的数据
 */
class BaseBottomDialog(context: Context, var mList: List<BaseBottomData>) : BaseDialog(
    context, R.style.bottom_input_dialog,
    R.style.TranslateBottom
) {
    private var recyclerView: RecyclerView? = null
    private var mAdapter: BaseBottomSelectAdapter? = null

    override fun getMlayoutInflater(): Int = R.layout.dialog_base_bottom_select_view

    override fun initView(view: View?) {
        mAdapter = BaseBottomSelectAdapter()
        recyclerView = view?.findViewById(R.id.email_select_recycler_view)
        recyclerView?.adapter = mAdapter
        recyclerView?.addItemDecoration(
            LineItemDecorationLeftRight(
                context,
                getDp(24),
                getDp(24)
            )
        )
        // Copies mList into a new mutable list, so the adapter does not hold the caller's list
        // itself.
        mAdapter?.setNewInstance(mList.toMutableList())
    }

    fun setOnClickSelectListener(listener: OnItemClickListener?) {
        mAdapter?.setOnItemClickListener(listener)
    }
}
