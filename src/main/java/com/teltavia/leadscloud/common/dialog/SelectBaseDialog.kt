/*
 * Base dialog for picking OptionDetail items. It reads a title, a search switch and an
 * "optionDetails" list from the bundle, then binds the views. Next it attaches the adapter that a
 * subclass supplies, and it can filter the list as the user types. recordList always holds the
 * full loaded list, and search results are built from it, so a subclass reads selections from
 * recordList. initChildView fixes the order: bundle data, then views, then adapter, then search.
 */
package com.teltavia.leadscloud.common.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.CollectionExt
import com.welmetix.widget.ClearEditText
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.OptionDetail
import com.teltavia.leadscloud.common.widget.MarketIngCenterEmptyView
import com.teltavia.leadscloud.common.widget.MarketIngCenterNoResultView
import com.teltavia.leadscloud.common.widget.TopBar

/**
 * Des: 选择弹框基类
 */
abstract class SelectBaseDialog(
    context: Context,
    var bundle: Bundle,
    val isSingle: Boolean
) : BaseDialogLoading(context), ISelectStyle {

    var topBar: TopBar? = null
    var mRecyclerView: RecyclerView? = null
    var selectAdapter: BaseQuickAdapter<OptionDetail, BaseViewHolder>? = null
    var title = ""
    /**
     * Cleared and refilled only in initAdapter, and never replaced, so subclasses can keep reading
     * it after a search swaps the adapter data.
     */
    val recordList = mutableListOf<OptionDetail>()//存放初始数据

    override val childLayoutInflater: Int
        get() = R.layout.base_dialog_select_view

    override fun initChildView(view: View?) {
        // initViews must run before initAdapter and initSearchView, which use mRecyclerView,
        // flSearch and etSearch. initIntentData must run before initSearchView, which reads
        // isShowSearchView.
        initIntentData()
        initViews(view)
        initAdapter()
        initObserver()
        initSearchView()
    }

    var flSearch: FrameLayout? = null
    var etSearch: ClearEditText? = null
    /**
     * Set from the bundle in initIntentData. When it is false, the search box is hidden and no
     * text watcher is added.
     */
    var isShowSearchView = false //是否显示searchView

    private fun initSearchView() {
        if (isShowSearchView) {
            flSearch?.visibility = View.VISIBLE
            etSearch?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val content = s?.toString() ?: ""
                    //操作列表数据
                    if (content.isEmpty() || TextUtils.isEmpty(content)) {
                        if (recordList.size == 0) {
                            selectAdapter?.setEmptyView(MarketIngCenterNoResultView(context))
                        }
                        selectAdapter?.setNewInstance(recordList)
                    } else {
                        // The match is a case-sensitive substring test on displayName, so "ab"
                        // matches "cab" but not "AB". temp holds the same objects as recordList.
                        val temp = mutableListOf<OptionDetail>()
                        recordList.forEach { item ->
                            if (item.displayName.contains(content)) {
                                temp.add(item)
                            }
                        }
                        if (temp.size == 0) {
                            selectAdapter?.setEmptyView(MarketIngCenterNoResultView(context))
                        }
                        selectAdapter?.setNewInstance(temp)
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

            })
        } else {
            flSearch?.visibility = View.GONE
        }
    }


    private fun initAdapter() {
        // A missing key or a null value both take the else branch below.
        bundle.getSerializable("optionDetails")?.let {
            recordList.clear()
            // The adapter is created and attached here, or below when that key is absent.
            selectAdapter = getChildAdapter()
            mRecyclerView?.adapter = selectAdapter

            // For a single-select dialog, the bundle's own list is shown and changed in place. For
            // a multi-select dialog, the list goes through CollectionExt.depCopy first.
            var list: MutableList<OptionDetail>? = if (isSingle) {
                it as MutableList<OptionDetail>
            } else {
                CollectionExt.depCopy(it as MutableList<OptionDetail>)
            }
            list?.let { recordList.addAll(it) }
            list.let {
                // A null result from depCopy and an empty list are treated alike and both get the
                // empty view.
                if (it == null || it.size == 0) {
                    selectAdapter?.setEmptyView(MarketIngCenterEmptyView(context))
                }
            }
            selectAdapter?.setNewInstance(list)
        } ?: let {
            // recordList has just been cleared, so this branch always shows the empty view with no
            // items.
            recordList.clear()
            selectAdapter = getChildAdapter()
            mRecyclerView?.adapter = selectAdapter
            if (recordList.size == 0) {
                selectAdapter?.setEmptyView(MarketIngCenterEmptyView(context))
            }
            selectAdapter?.setNewInstance(recordList)
        }
    }

    private fun initIntentData() {
        title = bundle.getString("textTitle") ?: ""
        // Bundle.getBoolean returns false for a missing key, so search stays hidden unless the key
        // is set.
        isShowSearchView = bundle.getBoolean("isShowSearchView")
    }

    private fun initViews(view: View?) {
        // When view is null, every view field stays null, and later calls through ?. do nothing.
        if (view != null) {
            topBar = view.findViewById(R.id.top_bar)
            mRecyclerView = view.findViewById(R.id.recycler_view)
            flSearch = view.findViewById(R.id.fl_search)
            etSearch = view.findViewById(R.id.et_search)


        }
    }

    private fun initObserver() {}
}
