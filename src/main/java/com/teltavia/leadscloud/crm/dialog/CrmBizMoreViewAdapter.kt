/*
 * Binds one pager page, a list of HeaderAllButton, into a four-column grid; each bind builds a
 * fresh CrmBizMoreViewItemAdapter and passes tapped buttons to the selectCurrentPosition callback.
 */
package com.teltavia.leadscloud.crm.dialog

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.HeaderAllButton
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class CrmBizMoreViewAdapter(
    var mContext: Context?,
    var selectCurrentPosition: (HeaderAllButton) -> Unit) : BaseBannerAdapter<MutableList<HeaderAllButton>>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_crm_biz_more_parent_view
    }

    override fun bindData(
        holder: BaseViewHolder<MutableList<HeaderAllButton>>?,
        mList: MutableList<HeaderAllButton>?,
        position: Int,
        pageSize: Int
    ) {
        holder?.apply {
            val mRecyclerView = findViewById<RecyclerView>(R.id.recycler_view)
            val mAdapter = CrmBizMoreViewItemAdapter()
            // Four columns with the eight-button pages from CrmBizMoreView give at most two rows
            // per page.
            val layoutManager = GridLayoutManager(mContext, 4)
            mRecyclerView?.layoutManager = layoutManager
            mRecyclerView?.adapter = mAdapter
            mAdapter.setNewInstance(mList)
            mAdapter.setOnItemClickListener { _, _, index ->
                val crmOptionValueDto = mAdapter.data[index]
                selectCurrentPosition.invoke(crmOptionValueDto)
            }
        }
    }

}
