/*
 * Bottom dialog listing the translation languages held in LocalData.pageTranslationData, with the
 * language passed in as translationItem shown selected. initView builds the adapter and list, then
 * calls selectCurrentItem. Callers attach a tap handler through setOnClickSelectListener.
 */
package com.teltavia.leadscloud.email.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.welmetix.dialog.BaseDialog
import com.welmetix.utils.getDp
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.LocalData
import com.teltavia.leadscloud.common.bean.ChatLanguageBean
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight

class LanguageTranslationDialog(
    context: Context,
    var translationItem: ChatLanguageBean
) : BaseDialog(context, R.style.bottom_input_dialog, R.style.TranslateBottom) {

    private var mAdapter: LanguageTranslationAdapter? = null

    private var recyclerView: RecyclerView? = null

    override fun getMlayoutInflater(): Int = R.layout.dialog_create_email_sender_view


    override fun initView(view: View?) {
        mAdapter = LanguageTranslationAdapter()
        recyclerView = view?.findViewById(R.id.recyclerView)
        recyclerView?.adapter = mAdapter
        recyclerView?.addItemDecoration(
            LineItemDecorationLeftRight(
                context,
                getDp(16),
                getDp(16)
            )
        )
        selectCurrentItem(translationItem)
    }

    /**
     * Only takes effect once initView has created mAdapter; before that the listener is dropped.
     */
    fun setOnClickSelectListener(listener: OnItemClickListener?) {
        mAdapter?.setOnItemClickListener(listener)
    }

    /**
     * Marks the entries whose code equals bean.code as selected and clears the rest. The flags are
     * written onto the shared LocalData objects, so they persist after the dialog closes. A null
     * bean leaves the flags untouched but still shows the list.
     */
    fun selectCurrentItem(bean: ChatLanguageBean?) {
        val dataList = LocalData.pageTranslationData.data
        dataList?.run {
            bean?.let { item ->
                map {
                    it.isSelect = it.code == item.code
                }
            }
            mAdapter?.setNewInstance(this)
        }
    }

}
