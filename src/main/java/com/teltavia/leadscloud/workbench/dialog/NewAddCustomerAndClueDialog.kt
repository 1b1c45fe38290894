/*
 * Shows a dialog with a bottom style and animation, whose list is a DialogCustomerAndClueAdapter
 * filled from LocalData.getNewAddCustomerAndClueData. initView creates the adapter and attaches it
 * to the recycler view with a left/right line decoration. setOcrType and setType then replace the
 * adapter's items, and setOnClickSelectListener forwards item clicks. Each setter reaches the
 * adapter through a safe call, so it does nothing if initView has not run yet.
 */
package com.teltavia.leadscloud.workbench.dialog

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.listener.OnItemClickListener
import com.welmetix.dialog.BaseDialog
import com.welmetix.utils.getDp
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.LocalData
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight

class NewAddCustomerAndClueDialog(context: Context) :
    BaseDialog(
        context,
        R.style.bottom_input_dialog,
        R.style.TranslateBottom
    ) {
    override fun getMlayoutInflater() = R.layout.dialog_new_add_customer_clue_view


    private var recyclerView: RecyclerView? = null
    private var mAdapter: DialogCustomerAndClueAdapter? = null

    override fun initView(view: View?) {
        mAdapter = DialogCustomerAndClueAdapter()
        recyclerView = view?.findViewById(R.id.recyclerView)
        recyclerView?.adapter = mAdapter
        recyclerView?.addItemDecoration(
            LineItemDecorationLeftRight(
                context,
                24.getDp(),
                24.getDp()
            )
        )
    }

    /**
     * Passes the caller's number with the flag true.
     */
    fun setOcrType(number: Int) {
        mAdapter?.setNewInstance(LocalData.getNewAddCustomerAndClueData(number, true))
    }

    fun setOnClickSelectListener(listener: OnItemClickListener?) {
        mAdapter?.setOnItemClickListener(listener)
    }

    /**
     * Uses the same list source with fixed arguments 0 and false, replacing any items set earlier.
     */
    fun setType() {
        mAdapter?.setNewInstance(
            LocalData.getNewAddCustomerAndClueData(
                0,
                false
            )
        )
    }
}
