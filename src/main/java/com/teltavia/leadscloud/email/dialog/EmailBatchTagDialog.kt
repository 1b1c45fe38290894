/*
 * A bottom sheet offers batch marking actions. Which actions appear depends on the batchType and
 * customerBoxSelectType strings in the bundle. The rows are built once in initView from
 * getMarkersData and handed to EmailBatchTagAdapter. Click handling comes from outside through
 * setOnClickSelectListener, which only takes effect once initView has created the adapter.
 */
package com.teltavia.leadscloud.email.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.welmetix.dialog.BaseDialog
import com.welmetix.utils.getDp
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.EmailBatchBean
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.email.adapter.EmailChildAdapter

class EmailBatchTagDialog(
    context: Context,
    var emailAdapter: EmailChildAdapter?,
    var bundle: Bundle,
) : BaseDialog(context, R.style.bottom_input_dialog, R.style.TranslateBottom) {

    private var recyclerView: RecyclerView? = null
    private var mAdapter: EmailBatchTagAdapter? = null


    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_create_email_sender_view
    }

    override fun initView(view: View?) {
        mAdapter = EmailBatchTagAdapter()
        recyclerView = view?.findViewById(R.id.recyclerView)
        recyclerView?.adapter = mAdapter

        recyclerView?.addItemDecoration(LineItemDecorationLeftRight(context, getDp(16), getDp(16)))

        // The action list is built here, when the view is created, from the bundle as it is at
        // that moment.
        selectCurrentItem()
    }


    /**
     * Can be called again to rebuild the rows from the same bundle, because setNewInstance
     * replaces the existing ones.
     */
    fun selectCurrentItem() {
        val list = getMarkersData()
        mAdapter?.setNewInstance(list.toMutableList())
    }


    /**
     * Does nothing if called before initView, since the adapter is still null then.
     */
    fun setOnClickSelectListener(listener: OnItemClickListener?) {
        mAdapter?.setOnItemClickListener(listener)
    }


    /**
     * Returns an empty list, without even a cancel row, unless batchType is "0". For example,
     * batchType "0" with selectType "3" gives two rows: unstar, then cancel.
     */
    private fun getMarkersData(): List<EmailBatchBean> {
        val list = ArrayList<EmailBatchBean>()
        val batchType = bundle?.getString("batchType") ?: ""
        // A missing key becomes an empty string, so a missing select type falls into the else
        // branch below.
        val selectType = bundle?.getString("customerBoxSelectType") ?: ""

        // The cancel row is marked with isCancel so click handlers can tell it apart from the real
        // actions.
        val cancel = EmailBatchBean(id2String(R.string.cancel))
        cancel.isCancel = true
        if (batchType == "0") {
            when (selectType) {
                "1" -> {
                    //已读
                    list.add(EmailBatchBean(id2String(R.string.mark_w_read), "2", "1"))
                    // Rows covering all mail pass true as the fourth argument and carry a
                    // markersType of "read" or "complete".
                    val allMark = EmailBatchBean(id2String(R.string.all_mark_w_read), "6", "1", true).apply {
                        markersType = "read"
                    }
                    list.add(allMark)
                }

                "2" -> {
                    //已完成
                    list.add(EmailBatchBean(id2String(R.string.mark_completed), "3", "2"))
                    val allMark = EmailBatchBean(id2String(R.string.all_mark_completed), "4", "2", true).apply {
                        markersType = "complete"
                    }
                    list.add(allMark)
                }

                "3" -> {
                    //已标星
                    list.add(EmailBatchBean(id2String(R.string.unstar), "1", "0"))
                }

                else -> {
                    // The default case offers all eight actions in a fixed order: read, unread,
                    // all read, star, unstar, processing, completed, all completed.
                    list.add(EmailBatchBean(id2String(R.string.mark_w_read), "2", "1"))
                    list.add(EmailBatchBean(id2String(R.string.mark_w_unread), "2", "0"))
                    val allMark = EmailBatchBean(id2String(R.string.all_mark_w_read), "6", "1", true).apply {
                        markersType = "read"
                    }
                    list.add(allMark)

                    list.add(EmailBatchBean(id2String(R.string.marking_star), "1", "1"))
                    list.add(EmailBatchBean(id2String(R.string.unstar), "1", "0"))

                    list.add(EmailBatchBean(id2String(R.string.mark_for_processing), "3", "1"))
                    list.add(EmailBatchBean(id2String(R.string.mark_completed), "3", "2"))

                    val allComplete = EmailBatchBean(id2String(R.string.all_mark_completed), "4", "2", true).apply {
                        markersType = "complete"
                    }
                    list.add(allComplete)
                }
            }
            // Whatever the select type, cancel is always the last row.
            list.add(cancel)

        }
        return list
    }
}
