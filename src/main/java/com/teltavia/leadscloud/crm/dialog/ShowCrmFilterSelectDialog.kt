/*
 * A bottom dialog that shows the CRM options passed in its Bundle and returns the user's choice
 * through ResultCallBackListener. initView finds the views and wires the close and confirm
 * buttons. It then reads the mode and title, and last it fills the adapter from recordSelectList.
 * In multi-select mode each tap toggles one item, and the confirm button sends the list. In
 * single-select mode a tap leaves only that item marked and returns at once. In both modes the
 * callback receives the whole list, with isCustomSelect marking the chosen entries.
 */
package com.teltavia.leadscloud.crm.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welmetix.dialog.BaseDialog
import com.welmetix.utils.depCopy
import com.welmetix.utils.dp
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.CrmOptionValueDto
import com.teltavia.leadscloud.common.util.LineItemDecoration

/**
 *显示CRM筛选器
 */

class ShowCrmFilterSelectDialog(var activity: Activity, var bundle: Bundle,var resultCallBack: ResultCallBackListener? = null) :
    BaseDialog(activity, R.style.bottom_input_dialog, R.style.TranslateBottom) {
    private var mAdapter: CrmFilterSelectAdapter? = null
    /**
     * Set only in initTitle, so it must be read before initAdapter passes it to the adapter.
     */
    private var isSingleSelect = false
    override fun getMlayoutInflater(): Int =
        R.layout.dialog_show_crm_filter_select

    private var recycler_view : RecyclerView? = null
    private var iv_close : ImageView? = null
    private var tv_top_title : TextView? = null
    private var tv_right : TextView? = null
    /**
     * The same instance is handed to the adapter and to the callback, so toggles made on tap show
     * up in both without copying.
     */
    private var recordSelectList : MutableList<CrmOptionValueDto> = mutableListOf()

    override fun initView(view: View?) {
        view?.run {
            recycler_view = findViewById(R.id.recycler_view)
            iv_close = findViewById(R.id.iv_close)
            tv_top_title = findViewById(R.id.tv_top_title)
            tv_right = findViewById(R.id.tv_right)
            initListeners()
        }
        // initTitle runs first because initAdapter builds the adapter from the isSingleSelect it
        // loads.
        initTitle()
        initAdapter()
    }

    private fun initListeners() {
        iv_close?.setOnClickListener {
            dismiss()
        }
        tv_right?.setOnClickListener {
            isOk()
        }
    }

    private fun initTitle() {
        // A missing key yields false, so the dialog defaults to multi-select with the confirm
        // button shown.
        isSingleSelect = bundle.getBoolean("isSingleSelect")
        val title = bundle.getString("title")
        // Single-select needs no confirm button, since a tap already calls isOk.
        if (isSingleSelect){
            tv_right?.visibility = View.GONE
        }else{
            tv_right?.visibility = View.VISIBLE
        }
        tv_top_title?.text = title
    }

    private fun isOk(){
        // Unselected items are included too, so receivers must filter on isCustomSelect.
        resultCallBack?.resultListener(recordSelectList)
        dismiss()
    }

    private fun initAdapter(){
        // If the key is absent the cast gives null, recordSelectList stays empty and no rows are
        // shown.
        val selectStrList =  bundle.getSerializable("crmFilterSelectStr") as MutableList<CrmOptionValueDto>?
        selectStrList?.let {
            val depCopy = it.depCopy()
            depCopy?.let { it2 ->
                recordSelectList.clear()
                recordSelectList.addAll(it2)
            }
        }
        mAdapter = CrmFilterSelectAdapter(isSingleSelect)
        recycler_view?.run {
            addItemDecoration(LineItemDecoration(context, 16.dp, R.color.transparent))
        }
        recycler_view?.adapter = mAdapter
        mAdapter?.setNewInstance(recordSelectList)
        // Only clicks whose view id is ll_select change the selection; other ids are ignored.
        mAdapter?.setOnItemClickListener { adapter, view, i ->
            when (view.id) {
                R.id.ll_select -> {
                    mAdapter?.let {
                        val item = recordSelectList[i]
                        // In single-select every flag is cleared before the toggle. The tapped
                        // item therefore always ends selected, even if it was selected before: it
                        // goes true, then false, then true.
                        if (it.isSingleSelect) {
                            recordSelectList.forEach {
                                it.isCustomSelect = false
                            }
                        }
                        item.isCustomSelect = !item.isCustomSelect
                        adapter.notifyDataSetChanged()
                    }
                    // This runs outside the mAdapter let, so a single-select tap returns the list
                    // and closes the dialog right after the toggle.
                    if (isSingleSelect) isOk()
                }
            }
        }
    }

    interface ResultCallBackListener{
        fun resultListener(mList: List<CrmOptionValueDto>?)
    }
}
