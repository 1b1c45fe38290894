/*
 * Open base for bottom-sheet dialogs that show a list and react to taps. Subclasses supply rows by
 * overriding getData and handle taps by overriding onItemClick. The base wires both into a
 * PublishBottomAdapter with dividers inset 24 dp on each side.
 */
package com.teltavia.leadscloud.email.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welmetix.dialog.BaseDialog
import com.welmetix.utils.getDp
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight

open class PublishBottomDialog(context: Context) :
    BaseDialog(context, R.style.bottom_input_dialog, R.style.TranslateBottom) {

    private var mAdapter: PublishBottomAdapter? = null

    private var recyclerView: RecyclerView? = null

    /**
     * Read once in initView. The default returns an empty list, so the base class alone shows no
     * rows.
     */
    open fun getData(): MutableList<PublishBottomItem> {
        return mutableListOf()
    }

    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_email_add_template_view
    }

    override fun initView(view: View?) {
        mAdapter = PublishBottomAdapter()
        recyclerView = view?.findViewById(R.id.recyclerView)
        recyclerView?.adapter = mAdapter
        recyclerView?.addItemDecoration(
            LineItemDecorationLeftRight(
                context,
                getDp(24),
                getDp(24)
            )
        )
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        mAdapter?.setNewInstance(getData())
    }

    /**
     * Called with the adapter's tap arguments. It is empty by default, so taps do nothing unless a
     * subclass overrides it.
     */
    open fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

}
