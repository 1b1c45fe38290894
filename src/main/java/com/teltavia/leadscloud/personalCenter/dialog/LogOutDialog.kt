/*
 * Bottom-sheet dialog listing logout options in a RecyclerView through DialogLogoutSelectAdapter;
 * the caller attaches a click listener to react to the chosen entry.
 */
package com.teltavia.leadscloud.personalCenter.dialog

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.listener.OnItemClickListener
import com.welmetix.dialog.BaseDialog
import com.welmetix.utils.getDp
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.LocalData
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight

class LogOutDialog(context: Context,var isOnLine:Boolean) : BaseDialog(context, R.style.bottom_input_dialog, R.style.TranslateBottom) {
    private var mAdapter: DialogLogoutSelectAdapter? = null
    private var email_select_recycler_view: RecyclerView? = null
    override fun getMlayoutInflater(): Int = R.layout.dialog_email_reply_select_view
    override fun initView(view: View?) {
        mAdapter = DialogLogoutSelectAdapter()
        email_select_recycler_view =
            view?.findViewById<RecyclerView>(R.id.email_select_recycler_view)
        email_select_recycler_view?.adapter = mAdapter
        email_select_recycler_view?.addItemDecoration(
            LineItemDecorationLeftRight(context,getDp(24),getDp(24))
        )
        // isOnLine is read only here, so changing it after the view is set up does not rebuild the
        // list.
        mAdapter?.setNewInstance(LocalData.getLogOutData(isOnLine))
    }

    fun setOnClickSelectListener(listener: OnItemClickListener?) {
        // mAdapter exists only after initView, so a listener set before that is dropped by the
        // safe call.
        mAdapter?.setOnItemClickListener(listener)
    }
}
