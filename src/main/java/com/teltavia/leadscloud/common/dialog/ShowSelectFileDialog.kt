/*
 * Lists files passed in the bundle in a bottom sheet and opens the tapped one by calling
 * WpsUtil.requestWpsPermission with its URL. initView binds the views and sets the title from
 * "textTitle". It builds the adapter before attaching listeners, because the listeners are set on
 * that adapter instance. Each row shows the name joined to its suffix, with an icon chosen from
 * the suffix, and an empty list shows a MarketIngCenterEmptyView. A tap leaves the dialog open;
 * only the close icon dismisses it.
 */
package com.teltavia.leadscloud.common.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.dialog.BaseDialog
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.util.getFileResImage
import com.teltavia.leadscloud.common.widget.MarketIngCenterEmptyView
import com.teltavia.leadscloud.crm.FileUrlData
import com.teltavia.leadscloud.lib.wps.WpsUtil

class ShowSelectFileDialog(
    context: Context, var bundle: Bundle
) : BaseDialog(context, R.style.bottom_input_dialog, R.style.TranslateBottom) {

    private var recyclerView: RecyclerView? = null
    private var ivClose: ImageView? = null
    private var tvTopTitle: TextView? = null
    private var singleAdapter: SingleSelectFileAdapter? = null


    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_show_select_language_view
    }

    override fun initView(view: View?) {
        if (view != null) {
            recyclerView = view.findViewById(R.id.recycler_view)
            ivClose = view.findViewById(R.id.iv_close)
            tvTopTitle = view.findViewById(R.id.tv_top_title)
        }
        tvTopTitle?.text = bundle.getString("textTitle", "")
        initAdapter()
        initListeners()
    }

    private fun initAdapter() {
        val list = mutableListOf<FileUrlData>()
        // When "mList" is absent, the list stays empty and the empty view is shown.
        val serializable = bundle.getSerializable("mList")
        serializable?.let {
            list.addAll(it as MutableList<FileUrlData>)
        }
        singleAdapter = SingleSelectFileAdapter()
        recyclerView?.adapter = singleAdapter
        singleAdapter?.setNewInstance(list)
        // Set after setNewInstance, so the adapter shows this view in place of rows when the list
        // is empty.
        if (list.size == 0) {
            singleAdapter?.setEmptyView(MarketIngCenterEmptyView(context))
        }
    }


    private fun initListeners() {

        // Whole-row click rather than a child-view click, since this adapter registers no child
        // ids.
        singleAdapter?.setOnItemClickListener { adapter, view, position ->
            singleAdapter?.let {
                val item = it.data[position]
                WpsUtil.requestWpsPermission(it.context, item.fileUrl)
            }
        }

        ivClose?.setOnClickListener {
            dismiss()
        }
    }


    class SingleSelectFileAdapter :
        BaseQuickAdapter<FileUrlData, BaseViewHolder>(R.layout.item_select_crm_file_view) {


        override fun convert(holder: BaseViewHolder, item: FileUrlData) {
            val ivSelect: ImageView = holder.getView(R.id.iv_select)
            val tvSelect: TextView = holder.getView(R.id.tv_select)
            // Example: fileName "report" with fileSuffix "pdf" displays "report.pdf".
            tvSelect.text = item.fileName + "." + item.fileSuffix
            ivSelect.setImageResource(getFileResImage(item.fileSuffix))
        }
    }

}
