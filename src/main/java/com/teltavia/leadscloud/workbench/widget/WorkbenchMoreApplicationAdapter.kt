/*
 * Each banner page holds one list of entries. On every bind, bindData builds a new
 * WorkbenchApplicationAdapter and grid layout for the page. A tapped entry is passed to the
 * WorkBenchApplicationSelectPosition given to the constructor.
 */
package com.teltavia.leadscloud.workbench.widget

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.WorkbenchApplicationEntity
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * One banner page per list of entries (WorkbenchApplicationView pages them 10 at a time), each
 * shown as a 5-column grid; a tap reports the entry.
 */
class WorkbenchMoreApplicationAdapter(
    var mContext: Context?,
    var selectCurrentPosition: WorkBenchApplicationSelectPosition) : BaseBannerAdapter<MutableList<WorkbenchApplicationEntity>>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_workbench_application_parent_view
    }

    override fun bindData(
        holder: BaseViewHolder<MutableList<WorkbenchApplicationEntity>>?,
        mList: MutableList<WorkbenchApplicationEntity>?,
        position: Int,
        pageSize: Int
    ) {
        holder?.apply {
            // The recycler is looked up on each bind, so nothing is kept between pages.
            val mRecyclerView = findViewById<RecyclerView>(R.id.recycler_view)
            val mAdapter = WorkbenchApplicationAdapter()
            mRecyclerView?.layoutManager = GridLayoutManager(mContext, 5)
            mRecyclerView?.adapter = mAdapter
            // The page's list becomes this adapter's data; a null list gives a page with no
            // entries.
            mAdapter.setNewInstance(mList)
            // index is the row within this page, so the entry is read from this page's adapter and
            // not from a list covering all pages.
            mAdapter.setOnItemClickListener { _, _, index ->
                selectCurrentPosition.selectCurrentPosition(mAdapter.data[index])
            }
        }
    }

}
