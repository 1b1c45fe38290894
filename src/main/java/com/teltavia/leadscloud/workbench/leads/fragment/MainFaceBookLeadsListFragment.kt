/*
 * Shows a paged, pull-to-refresh list of lead messages whose request parameters come from the
 * current page, the sort choice and the filter query. A refresh or load-more gesture builds a
 * parameter map in getParams and sends it to the view model as an event. The collector in
 * initObserver takes the result effect, then replaces or appends adapter data and closes the
 * refresh layout's states. pageNo is shared: the listener advances it, and the collector reads it
 * to choose between replacing and appending, and rolls it back when a later page fails. Results
 * from the detail and filter screens return through onActivityResult, which either patches one row
 * or reloads with the new filter.
 */
package com.teltavia.leadscloud.workbench.leads.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welmetix.ext.FragmentViewBindingProperty
import com.welmetix.ext.safeViewLifecycleScope
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.LocalData
import com.teltavia.leadscloud.common.bean.CrmFilterBean
import com.teltavia.leadscloud.common.bean.HomeFilterDialogItem
import com.teltavia.leadscloud.common.bean.LeaveMessageItem
import com.teltavia.leadscloud.common.router.launchCrmFilterActivity
import com.teltavia.leadscloud.common.router.launchFaceBookLeadsInfoActivity
import com.teltavia.leadscloud.common.util.CrmMapFilter
import com.teltavia.leadscloud.common.widget.MarketIngEmptyView
import com.teltavia.leadscloud.databinding.FragmentMainFacebookLeadsBinding
import com.teltavia.leadscloud.lib.base.BaseBizFragment
import com.teltavia.leadscloud.workbench.adapter.MainFaceBookLeadsAdapter
import com.teltavia.leadscloud.workbench.dialog.PoPuWindowUtil
import com.teltavia.leadscloud.workbench.mvi.LeadsContract
import com.teltavia.leadscloud.workbench.mvi.LeadsViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class MainFaceBookLeadsListFragment : BaseBizFragment(R.layout.fragment_main_facebook_leads){

    /**
     * The binding is built from requireView, so it can only be read once the fragment's view
     * exists.
     */
    val mDataBinding: FragmentMainFacebookLeadsBinding by FragmentViewBindingProperty{
        FragmentMainFacebookLeadsBinding.bind(
            requireView()
        )
    }
    private val mViewModel: LeadsViewModel by viewModels()

    /**
     * Holds the filter from the arguments or from the filter screen, and is handed back to that
     * screen when it is opened again.
     */
    private var filterItem: CrmFilterBean? = null
    private var LEARVE_MESSAGE_REQUEST_CODE = 100
    /**
     * When null, getParams falls back to the default ordering.
     */
    var homeFilterDialogItem: HomeFilterDialogItem? = null
    var mAdapter: MainFaceBookLeadsAdapter? = null
    /**
     * One-based page counter. onLoadMore raises it before sending a request, and a failed later
     * page lowers it again.
     */
    var pageNo = 1
    /**
     * Also marks the last page: a reply with fewer items than this ends load-more.
     */
    var pageSize = 20
    /**
     * Index of the row last tapped, so the detail screen's result can update that same row.
     */
    private var selectPosition = 0
    private var FILTER_REQUEST = 1
    private var subUserIds = ""
    /**
     * Sent as the "query" parameter. When it is empty, the key is left out of the map.
     */
    private var filterMapToJson = ""

    /**
     * For example, page 3 with no sort choice and no query gives pageNo "3", pageSize "20",
     * orderColumn "create_time" and orderType "desc". As written it always returns a map, though
     * callers still use ?.let.
     */
    private fun getParams(pageNo: Int): MutableMap<String, Any?>? {
        val map: MutableMap<String, Any?> = ArrayMap()
        if (!TextUtils.isEmpty(filterMapToJson)) {
            map["query"] = filterMapToJson
        }
        map["pageNo"] = pageNo.toString()
        map["pageSize"] = pageSize.toString()
        if (homeFilterDialogItem != null) {
            map["orderColumn"] = homeFilterDialogItem!!.key
            map["orderType"] = homeFilterDialogItem!!.asc
        } else {
            // Default ordering: newest first
            map["orderColumn"] = "create_time"
            map["orderType"] = "desc"
        }
        return map
    }

    private fun initAdapter() {
        mAdapter = MainFaceBookLeadsAdapter()
        if (mDataBinding != null) {
            val layoutManager = LinearLayoutManager(requireContext())
            layoutManager.orientation = RecyclerView.VERTICAL
            mDataBinding.recyclerView?.layoutManager = layoutManager
            mDataBinding.recyclerView?.adapter = mAdapter
            // One listener serves both gestures. A refresh resets pageNo to 1, and that tells the
            // collector to replace the list instead of appending to it.
            mDataBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object :
                OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The page is advanced before the request so the next page is asked for. If
                    // that request fails, the collector steps it back.
                    pageNo++
                    getParams(pageNo)?.let { mViewModel.sendEvent(LeadsContract.Event.LeadsColumnValueList(it)) }
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    pageNo = 1
                    getParams(pageNo)?.let { mViewModel.sendEvent(LeadsContract.Event.LeadsColumnValueList(it)) }
                }
            })
            // Starts a refresh as soon as the view is set up, and that refresh loads page 1
            // through onRefresh.
            mDataBinding.smartRefreshLayout.autoRefresh()
        }
    }

    private fun initListeners() {
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            selectPosition = position
            val item: LeaveMessageItem? = mAdapter?.data?.get(position)
            // A missing item or field is sent to the detail screen as an empty string.
            val id: String = item?.id ?: ""
            val leadsId: String = item?.leadsId ?: ""
            val bundle = Bundle()
            bundle.putString("leadsId", leadsId)
            bundle.putString("id", id)
            baseActivity?.let { launchFaceBookLeadsInfoActivity(it,bundle,LEARVE_MESSAGE_REQUEST_CODE) }
        }
        mDataBinding?.apply {
            llSort.setOnClickListener {
                PoPuWindowUtil.initCustomerUpdateTimePoPuWindow(
                    requireContext(),
                    llSort,
                    homeFilterDialogItem,
                    LocalData.homeFaceBookLeadsFilterTimeData,
                    1,
                    object : PoPuWindowUtil.SelectCallBack {
                        override fun selectPosition(item: Any) {
                            // Only a HomeFilterDialogItem is taken; any other value from the popup
                            // is ignored.
                            if (item is HomeFilterDialogItem) {
                                homeFilterDialogItem = item
                                mDataBinding.tvSortName.text = (homeFilterDialogItem as HomeFilterDialogItem).value
                                mDataBinding.tvSortName.isSelected = true
                                mDataBinding.ivSort.setImageResource((homeFilterDialogItem as HomeFilterDialogItem).res)
                                mDataBinding.ivSort.isSelected = true
                                // Reloads from page 1, and getParams then reads the new sort key
                                // and direction.
                                mDataBinding.smartRefreshLayout.autoRefresh()
                            }
                        }
                    }
                )
            }
            llFilter.setOnClickListener {
                // Passes the current filter so the filter screen can show it. The result comes
                // back under FILTER_REQUEST.
                baseActivity?.let { it1 -> launchCrmFilterActivity(it1,"102", filterItem, FILTER_REQUEST) }
            }
        }
    }

    private fun isShowFilterView() {
        // The filter icon and label show as selected when either a query or sub-user ids are
        // present.
        mDataBinding.ivFilter.isSelected = (filterMapToJson?.isNotEmpty() == true) || (subUserIds?.isNotEmpty() == true)
        mDataBinding.tvFilterSlect.isSelected =
            (filterMapToJson?.isNotEmpty() == true) || (subUserIds?.isNotEmpty() == true)
    }

    override fun initObserver() {
        super.initObserver()
        // flowWithLifecycle collects only while the lifecycle is at least STARTED.
        // distinctUntilChanged drops an effect equal to the one before it, and collectLatest
        // cancels the handling of an earlier effect if a newer one arrives.
        safeViewLifecycleScope.launch {
            mViewModel.effect
                .flowWithLifecycle(lifecycle)
                .distinctUntilChanged()
                .collectLatest {
                    when (it) {
                        is LeadsContract.Effect.ResultLeadsColumnValueList -> {
                            if (it.isSuccess) {
                                val data = it.data
                                // A successful reply without data is shown as an empty list and
                                // ends the refresh and load-more states.
                                if (data  == null) {
                                    if (mAdapter != null) {
                                        mAdapter?.setEmptyView(MarketIngEmptyView(requireContext()))
                                    }
                                    mDataBinding.smartRefreshLayout.finishRefresh()
                                    mDataBinding.smartRefreshLayout.finishLoadMore()
                                    return@collectLatest
                                }
                                val list: List<LeaveMessageItem> = data.list
                                // For example, 12 items against a page size of 20 means the server
                                // has no more, so load-more is closed off.
                                if (list.size < pageSize) {
                                    mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                                }
                                // Page 1 replaces the whole list. Later pages are appended after
                                // the rows already shown.
                                if (pageNo == 1) {
                                    if (mAdapter != null) {
                                        mAdapter?.setNewInstance(list.toMutableList())
                                    }
                                    // An empty first page shows the empty view instead of a blank
                                    // list.
                                    if (list.size == 0) {
                                        if (mAdapter != null) {
                                            mAdapter?.setEmptyView(MarketIngEmptyView(requireContext()))
                                        }
                                    }
                                    mDataBinding.smartRefreshLayout.finishRefresh()
                                } else {
                                    if (mAdapter != null) {
                                        mAdapter?.addData(list)
                                    }
                                    mDataBinding.smartRefreshLayout.finishLoadMore()
                                }
                            } else {
                                // On page 1 only the spinner stops. For later pages, pageNo is
                                // rolled back so the next load-more asks for the same page again.
                                if (pageNo == 1) {
                                    mDataBinding.smartRefreshLayout.finishRefresh()
                                } else {
                                    pageNo--
                                    mDataBinding.smartRefreshLayout.finishLoadMore()
                                }
                            }
                        }
                        else -> {}
                    }
                }
        }
    }

    override fun initView() {
        super.initView()
        // The adapter has to exist before initListeners attaches its item click listener to it.
        initAdapter()
        initListeners()
    }

    override fun lazyInit() {
        super.lazyInit()
        // Starts another refresh that loads page 1 with the current parameters.
        mDataBinding.smartRefreshLayout.autoRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The detail screen returns a "status" extra. It is copied onto the row at selectPosition,
        // and only that row is redrawn; a missing extra becomes an empty string.
        if (requestCode == LEARVE_MESSAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Skips the update when the list is empty.
                if ((mAdapter?.data?.size ?: 0) > 0) {
                    val item: LeaveMessageItem? = mAdapter?.data?.get(selectPosition)
                    val stringExtra = data.getStringExtra("status")
                    item?.status = stringExtra ?: ""
                    mAdapter?.notifyItemChanged(selectPosition)
                }
            }
        } else if (requestCode == FILTER_REQUEST && resultCode == Activity.RESULT_OK) {
            // The new filter supplies both the sub-user ids and the JSON that becomes the query.
            filterItem = data?.getSerializableExtra("filterItem") as CrmFilterBean
            subUserIds = filterItem?.currentPagerHeadIds ?: ""
            val filterMapToJson = filterItem?.filterMapToJson ?: ""
            // The filter JSON goes through CrmMapFilter.getQueryStr with an empty first argument,
            // and the result becomes the "query" sent by getParams.
            this.filterMapToJson = CrmMapFilter.getQueryStr("", filterMapToJson)
            isShowFilterView()
            // Any refresh in progress is ended first, then a new one starts that reads the updated
            // filter state.
            mDataBinding.smartRefreshLayout.finishRefresh()
            mDataBinding.smartRefreshLayout.autoRefresh()
        }
    }

    override fun onArgumentAction(bundle: Bundle?) {
        super.onArgumentAction(bundle)
        // The arguments seed the filter state. Missing strings become empty, and a missing
        // filterItem becomes CrmFilterBean("").
        filterMapToJson = bundle?.getString("filterMapToJson") ?: ""
        subUserIds = bundle?.getString("subUserIds") ?: ""
        filterItem = bundle?.getSerializable("filterItem") as CrmFilterBean? ?: CrmFilterBean("")
        // The sub-user ids are copied onto the filter so the filter screen receives the same ids
        // when it is opened.
        filterItem!!.currentPagerHeadIds = subUserIds
        isShowFilterView()
    }

}
