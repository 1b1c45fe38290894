/*
 * Shows a visitor's message trace as a paged, pull-to-refresh list and opens a bottom dialog for a
 * tapped entry. Refresh and load-more callbacks send a GetVisitorTrace event to the view model,
 * with paging values read from pageNo. The effect collector then replaces the list on page 1 or
 * appends later pages, and ends the refresh-layout animation. pageNo is shared between these
 * callbacks and the collector: it is set before each request and read back when the matching
 * result arrives.
 */
package com.teltavia.leadscloud.workbench.leads.fragment

import android.os.Bundle
import android.view.Gravity
import androidx.collection.ArrayMap
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import com.welmetix.ext.getSafeViewLifecycleScope
import com.welmetix.ext.viewBindingFragment
import com.welmetix.utils.getDp
import com.welmetix.utils.getScreenHeight
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.mvi.WebsiteInteractionContract
import com.teltavia.leadscloud.chat.mvi.WebsiteInteractionViewModel
import com.teltavia.leadscloud.chat.webchat.chat.dialog.WebsiteInteractionDialog
import com.teltavia.leadscloud.common.util.LineItemDecoration
import com.teltavia.leadscloud.common.widget.MarketIngEmptyView
import com.teltavia.leadscloud.databinding.FragmentLeaveMessageDynamicViewBinding
import com.teltavia.leadscloud.lib.base.BaseBizFragment
import com.teltavia.leadscloud.workbench.adapter.LeaveMessageDynamicAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * @description 线索-留言-动态Fragment
 */
class LeaveMessageDynamicFragment(
    private var id: String = "",
    private var guestId: String = ""
)  :
    BaseBizFragment(R.layout.fragment_leave_message_dynamic_view) {

    private val mViewModel: WebsiteInteractionViewModel by viewModels()
    private val mDataBinding by viewBindingFragment(FragmentLeaveMessageDynamicViewBinding::bind)
    private var mAdapter: LeaveMessageDynamicAdapter? = null
    /**
     * One-based page counter. Refresh resets it to 1, load-more raises it before sending, and a
     * failed load-more lowers it again.
     */
    private var pageNo = 1
    private var pageSize = 20
    private var dialogHeight = 0

    /**
     * Builds the request parameters on each call, so they always carry the current pageNo. Page
     * values are sent as strings, and visitorId comes from guestId.
     */
    private fun getParams(): MutableMap<String, Any> {
        return ArrayMap<String, Any>().apply {
            put("pageNo", pageNo.toString())
            put("pageSize", pageSize.toString())
            put("visitorId", guestId)
            put("id", id)
        }
    }

    private fun initAdapter() {
        mAdapter = LeaveMessageDynamicAdapter()
        mDataBinding?.apply {
            recyclerView.addItemDecoration(
                LineItemDecoration(
                    requireContext(),
                    0
                )
            )
            recyclerView.adapter = mAdapter
        }
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = if (mAdapter != null && mAdapter!!.data != null) {
                mAdapter?.data!![position]
            } else {
                null
            }

            val bundle = Bundle().apply {
                putString("idvisit",item?.idvisit)
                putString("visitorId", guestId)
                putString("url", item?.currentActionName)
                // Passed as the string "1", not a boolean.
                putString("isLeaveMessage", "1")
            }
            baseActivity?.let {
                // Opens full width at the bottom, with its height capped at dialogHeight, which
                // initData sets.
                WebsiteInteractionDialog(it, it, bundle)
                    .setWidth(1f)
                    .setMaxHeight(dialogHeight)
                    .setGravity(Gravity.BOTTOM)
                    .show()
            }
        }
    }


    private fun initListeners() {
        mDataBinding?.apply {
            smartRefreshLayout.setOnRefreshLoadMoreListener(object :
                OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Raised before sending, so getParams asks for the next page. The observer
                    // undoes this if the request fails.
                    pageNo++
                    mViewModel.sendEvent(WebsiteInteractionContract.Event.GetVisitorTrace(getParams()))
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    pageNo = 1
                    mViewModel.sendEvent(WebsiteInteractionContract.Event.GetVisitorTrace(getParams()))
                }
            })
            // Runs onRefresh, which sends the first page-1 request.
            smartRefreshLayout.autoRefresh()
        }
    }


    override fun initData() {
        super.initData()
        // Screen height minus 45dp. For example, a 2000px screen at density 3 gives 2000 - 135 =
        // 1865px.
        dialogHeight = getScreenHeight(requireActivity()) - 45.getDp()
    }

    override fun initObserver() {
        super.initObserver()
        getSafeViewLifecycleScope().launch {
            // Collected only while the lifecycle is at least started, and an effect equal to the
            // previous one is skipped.
            mViewModel.effect.flowWithLifecycle(lifecycle).distinctUntilChanged()
                .collectLatest { effect ->

                    when (effect) {
                        is WebsiteInteractionContract.Effect.ResultVisitorTrace -> {
                            if (effect.isSuccess) {
                                val items = effect.list?.list ?: arrayListOf()
                                // A short page ends paging. For example, 7 items with pageSize 20
                                // stops load-more. A full page of 20 leaves it on, so the end is
                                // only found when a later page comes back short.
                                if(items.size < pageSize){
                                    //加载不足没有更多数据了
                                    mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                                }
                                // pageNo 1 means the result answers a refresh, so the list is
                                // replaced instead of appended.
                                if (pageNo == 1) {
                                    mAdapter?.setNewInstance(items.toMutableList())
                                    // An empty first page gets the empty-state view.
                                    if (items.size == 0) {
                                        mAdapter?.setEmptyView(
                                            MarketIngEmptyView(requireContext())
                                        )
                                    }
                                    mDataBinding?.smartRefreshLayout?.finishRefresh()
                                } else {
                                    mAdapter?.addData(items)
                                    mDataBinding?.smartRefreshLayout?.finishLoadMore()
                                }
                            } else if (pageNo == 1) {
                                mDataBinding?.smartRefreshLayout?.finishRefresh(false)
                            } else {
                                // Rolls back the increment from onLoadMore, so the next load-more
                                // asks for the same page again.
                                pageNo--
                                mDataBinding?.smartRefreshLayout?.finishLoadMore(false)
                            }
                        }

                        else -> {

                        }
                    }
                }
        }
    }

    override fun initView() {
        super.initView()
        initAdapter()
        initListeners()
    }

    override fun lazyInit() {
        super.lazyInit()
        // Triggers another refresh, which resets pageNo to 1 through onRefresh.
        refresh()
    }

    /**
     * Public, so a host can reload the list. The reload goes through the onRefresh listener.
     */
    fun refresh() {
        mDataBinding?.smartRefreshLayout?.autoRefresh()
    }
}
