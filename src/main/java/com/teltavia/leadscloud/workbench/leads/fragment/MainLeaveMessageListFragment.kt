/*
 * Shows a paged, pull-to-refresh list of leave messages for one form template, narrowed by a sort
 * choice and by a query from a separate filter screen. onArgumentAction seeds the template id,
 * title, query and sub-user ids; initView then builds the adapter, the top-bar title and the click
 * listeners. autoRefresh leads to onRefresh, which builds request params with getParams and sends
 * a HomeLeaveMessageList event to the view model. Results return through the view model's effect
 * flow in initObserver, where the shared pageNo decides whether rows are replaced or appended.
 * Choosing a template, a sort option or a filter updates this state and reloads from page one.
 */
package com.teltavia.leadscloud.workbench.leads.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.collection.ArrayMap
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.welmetix.ext.safeViewLifecycleScope
import com.welmetix.ext.viewBindingFragment
import com.welmetix.utils.id2String
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.LocalData
import com.teltavia.leadscloud.common.bean.CrmFilterBean
import com.teltavia.leadscloud.common.bean.FormTemplateSortedData
import com.teltavia.leadscloud.common.bean.HomeFilterDialogItem
import com.teltavia.leadscloud.common.router.launchCrmFilterActivity
import com.teltavia.leadscloud.common.router.launchLeaveMessageInfoActivity
import com.teltavia.leadscloud.common.util.CrmMapFilter
import com.teltavia.leadscloud.common.widget.MarketIngEmptyView
import com.teltavia.leadscloud.databinding.FragmentMainLeaveViewBinding
import com.teltavia.leadscloud.lib.base.BaseBizFragment
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint
import com.teltavia.leadscloud.workbench.adapter.MainLeaveMessageAdapter
import com.teltavia.leadscloud.workbench.dialog.PoPuWindowUtil
import com.teltavia.leadscloud.workbench.mvi.LeadsContract
import com.teltavia.leadscloud.workbench.mvi.LeadsViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

class MainLeaveMessageListFragment :
    BaseBizFragment(R.layout.fragment_main_leave_view) {

    /**
     * Created in initAdapter, so every use goes through ?. and does nothing before initView has
     * run.
     */
    private var mAdapter: MainLeaveMessageAdapter? = null
    /**
     * Set from the "formList" argument; a later template result clears and refills this same list,
     * so without that argument it stays null and the refill does nothing.
     */
    private var topViewList: MutableList<FormTemplateSortedData>? = null
    /**
     * The template shown first, chosen in onArgumentAction and copied into currentPagerName and
     * templateId.
     */
    private var firstFormItem: FormTemplateSortedData? = null

    private val mDataBinding by viewBindingFragment(FragmentMainLeaveViewBinding::bind)

    private val mViewModel by viewModels<LeadsViewModel>()


    /**
     * Page last requested. onRefresh resets it to 1, onLoadMore raises it before sending, and a
     * failed load-more lowers it again, so initObserver's pageNo == 1 check tells a refresh result
     * from an append.
     */
    private var pageNo = 1

    /**
     * Sent as the page size and also compared with each returned list: fewer than 20 rows means no
     * further page.
     */
    private var pageSize = 20

    /**
     * Handed to the filter screen and replaced by the bean it returns; onArgumentAction falls back
     * to CrmFilterBean("") when no bean is passed.
     */
    private var filterItem: CrmFilterBean? = null

    /**
     * Request codes that let onActivityResult tell the detail screen's result from the filter
     * screen's.
     */
    private var LEARVE_MESSAGE_REQUEST_CODE = 100
    /**
     * Row index of the last tapped item, used to update that row when the detail screen returns.
     */
    private var selectPosition = 0
    private var FILTER_REQUEST = 1

    /**
     * A non-empty value marks the filter icon as active, the same as a non-empty query.
     */
    private var subUserIds = ""
    private var tvTitle: TextView? = null
    private var ivArrow: AppCompatImageView? = null

    /**
     * Title shown in the top bar; replaced by the cname of the chosen template.
     */
    var currentPagerName: String = id2String(R.string.website_message)

    /**
     * isShowFilterView runs first so the filter icon already reflects any query passed in the
     * arguments. Tapping the title shows progress and asks for the template list; the popup opens
     * once the result reaches initObserver.
     */
    private fun addTopTitle() {
        // 只添加自定义view
        isShowFilterView()
        val view = LayoutInflater.from(activity).inflate(R.layout.top_arrow_title_view, null)
        tvTitle = view.findViewById<TextView>(R.id.tv_title)
        ivArrow = view.findViewById<AppCompatImageView>(R.id.iv_arrow)
        tvTitle?.text = currentPagerName
        view.setOnClickListener {
            showProgress()
            getCommonlyData()
        }
        mDataBinding.topBar.addCenterView(view)
    }

    private fun getCommonlyData() {
        // The template list request carries no parameters.
        mViewModel.sendEvent(LeadsContract.Event.WebFormTemplateSortedList(ArrayMap()))
    }

    /**
     * Sent as templateId in every list request and copied into filterItem before the filter screen
     * opens.
     */
    var templateId = ""

    private var filterMapToJson = ""

    private var commonSearchStr = ""

    /**
     * Sent as "query". It starts from the "filterMapToJson" argument and is rebuilt by
     * CrmMapFilter.getQueryStr after the filter screen returns.
     */
    private var filterMapToServerJson = ""

    /**
     * Every value is a string and "query" is left out when empty. Without a sort choice the order
     * is create_time desc. Example: no filter, no sort, page 2 gives pageNo "2", pageSize "20",
     * orderColumn create_time, orderType desc and the current templateId.
     */
    private fun getParams(pageNo: Int): MutableMap<String, Any>? {
        val params: MutableMap<String, Any> = ArrayMap()
        if (!TextUtils.isEmpty(filterMapToServerJson))
            params["query"] = filterMapToServerJson
        params["pageNo"] = pageNo.toString()
        params["pageSize"] = pageSize.toString()

        homeFilterDialogItem?.let {
            homeFilterDialogItem?.let {
                params["orderColumn"] = it.key
                params["orderType"] = it.asc
            }
        } ?: run {
            params["orderColumn"] = "create_time"
            params["orderType"] = "desc"
        }
        params["templateId"] = templateId
        return params
    }


    /**
     * Sort option picked from the popup; its key and asc become orderColumn and orderType. It is
     * null until the first pick.
     */
    var homeFilterDialogItem: HomeFilterDialogItem? = null

    /**
     * initAdapter must come before initListeners, because initListeners attaches the item click
     * listener through mAdapter?. and would skip it while the adapter is null.
     */
    override fun initView() {
        super.initView()
        initAdapter()
        addTopTitle()
        initListeners()
    }

    private fun initAdapter() {
        mAdapter = MainLeaveMessageAdapter()
        mDataBinding.run {
            recyclerView.layoutManager =
                LinearLayoutManager(requireContext()).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
            recyclerView.adapter = mAdapter
            smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                // Asks for the next page; initObserver appends the result or rolls pageNo back on
                // failure.
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    pageNo++
                    val params = getParams(pageNo)
                    params?.let { mViewModel.sendEvent(LeadsContract.Event.HomeLeaveMessageList(it)) }
                }

                // Restarts from page 1; the result replaces all rows.
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    pageNo = 1
                    val params = getParams(pageNo)
                    params?.let { mViewModel.sendEvent(LeadsContract.Event.HomeLeaveMessageList(it)) }
                }
            })
            // Starts the first load through onRefresh.
            smartRefreshLayout.autoRefresh()
        }

    }

    private fun initListeners() {
        // Stores the position so a returned status can update this row. guestId and id are passed
        // as extras, as empty strings when missing, and the detail screen is started for a result.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            selectPosition = position
            val leaveMessageItem = mAdapter?.data?.let {
                it[selectPosition]
            }
            val guestId = leaveMessageItem?.guestId ?: ""
            val id = leaveMessageItem?.id ?: ""
            val bundle = Bundle()
            bundle.putString("guestId", guestId)
            bundle.putString("id", id)
            baseActivity?.let {
                launchLeaveMessageInfoActivity(it, bundle, LEARVE_MESSAGE_REQUEST_CODE)
            }
            BuriedPoint.event("leaveMessageInfo", "点击Item")
        }
        mDataBinding.run {
            // The popup offers homeLeaveMessageFilterTimeData with the current choice. Picking an
            // option marks the sort label and icon as selected and reloads from page one with the
            // new order.
            llSort.setOnClickListener {
                PoPuWindowUtil.initCustomerUpdateTimePoPuWindow(
                    requireContext(),
                    llSort,
                    homeFilterDialogItem,
                    LocalData.homeLeaveMessageFilterTimeData,
                    1,
                    object : PoPuWindowUtil.SelectCallBack {
                        override fun selectPosition(item: Any) {
                            if (item is HomeFilterDialogItem) {
                                homeFilterDialogItem = item
                                mDataBinding.tvSortName.text = homeFilterDialogItem?.value
                                mDataBinding.tvSortName.isSelected = true
                                mDataBinding.ivSort.setImageResource(item.res)
                                mDataBinding.ivSort.isSelected = true
                                mDataBinding.smartRefreshLayout.autoRefresh()
                            }
                        }
                    })
            }
            llFilter.setOnClickListener {
                // Copies the current template into the existing bean so the filter screen works on
                // the same template; "101" is passed through as it stands.
                filterItem?.let { item ->
                    item.templateId = templateId
                }
                baseActivity?.let {
                    launchCrmFilterActivity(
                        it,
                        "101",
                        filterItem,
                        FILTER_REQUEST
                    )
                }
            }
        }
    }

    /**
     * Highlights the filter icon and label when either a server query or sub-user ids are set.
     */
    private fun isShowFilterView() {
        mDataBinding.run {
            ivFilter.isSelected =
                TextUtils.isEmpty(filterMapToServerJson).not() || subUserIds.isEmpty().not()
            tvFilterSlect.isSelected =
                TextUtils.isEmpty(filterMapToServerJson).not() || subUserIds.isEmpty().not()
        }
    }




    override fun initObserver() {
        super.initObserver()
        //MVI 框架的观察数据的方式
        safeViewLifecycleScope.launch {
            // flowWithLifecycle collects only while the lifecycle is at least STARTED, and
            // collectLatest cancels handling of an earlier effect when a newer one arrives.
            mViewModel.effect.flowWithLifecycle(lifecycle).distinctUntilChanged().collectLatest {
                when (it) {
                    is LeadsContract.Effect.ResultHomeLeaveMessageList -> {
                        if (it.isSuccess) {
                            it.data?.let {
                                val list = it.list
                                // This check also runs on a refresh, so for example 7 rows on page
                                // 1 both replace the list and disable load-more.
                                if (list.size < pageSize) {
                                    mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                                }
                                // A page-1 result comes from a refresh: it replaces the rows and
                                // shows the empty view when none came back. Any other page is
                                // appended.
                                if (pageNo == 1) {
                                    mAdapter?.setNewInstance(list.toMutableList())
                                    if (list.size == 0) mAdapter?.setEmptyView(
                                        MarketIngEmptyView(
                                            requireContext()
                                        )
                                    )
                                    mDataBinding.smartRefreshLayout.finishRefresh()
                                } else {
                                    mAdapter?.addData(list)
                                    mDataBinding.smartRefreshLayout.finishLoadMore()
                                }
                            } ?: run {
                                if (pageNo == 1) {
                                    mAdapter?.setEmptyView(MarketIngEmptyView(requireContext()))
                                    mDataBinding.smartRefreshLayout.finishRefresh()
                                } else {
                                    mDataBinding.smartRefreshLayout.finishLoadMore()
                                }
                            }

                        } else {
                            // A failed refresh keeps the old rows. A failed load-more lowers
                            // pageNo so the next attempt asks for the same page.
                            if (pageNo == 1) {
                                mDataBinding.smartRefreshLayout.finishRefresh()
                            } else {
                                pageNo--
                                mDataBinding.smartRefreshLayout.finishLoadMore()
                            }
                        }
                    }
                    is LeadsContract.Effect.ResultWebFormTemplateSortedList -> {
                        // Ends the progress shown by the title tap. The template list is refilled
                        // in place and shown as a popup under the top bar. ivArrow is set in
                        // addTopTitle before the title can be tapped.
                        hideProgress()
                        if (it.isSuccess) {
                            it.list?.let { formList ->
                                topViewList?.clear()
                                topViewList?.addAll(formList)
                                PoPuWindowUtil.initLeaveMessageFormPoPuWindow(
                                    baseActivity,
                                    mDataBinding.topBar,
                                    ivArrow!!,
                                    currentPagerName,
                                    topViewList,
                                    object : PoPuWindowUtil.ClickFormListener {
                                        override fun clickLeaveMessageFormListener(
                                            item: FormTemplateSortedData,
                                            position: Int
                                        ) {
                                            // Switches the template and title, then reloads from
                                            // page one.
                                            templateId = item.id
                                            currentPagerName = item.cname
                                            tvTitle?.text = currentPagerName
                                            mDataBinding.smartRefreshLayout.autoRefresh()
                                        }
                                    })
                            }
                        }
                    }
                    else -> {}
                }
            }
        }

    }

    override fun lazyInit() {
        super.lazyInit()
        // Triggers another refresh from page one once the lazy-init step runs.
        mDataBinding.smartRefreshLayout.autoRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The detail screen's result writes the returned "status" into the tapped row, or an empty
        // string if absent. Only that row is redrawn, and only while the position is still inside
        // the list.
        if (requestCode == LEARVE_MESSAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                mAdapter?.data?.let {
                    if (it.size > selectPosition) {
                        val leaveMessageItem = it[selectPosition]
                        val status = data.getStringExtra("status")
                        leaveMessageItem.status = status ?: ""
                        mAdapter?.notifyItemChanged(selectPosition)
                    }
                }
            }
        } else if (requestCode == FILTER_REQUEST && resultCode == Activity.RESULT_OK) {
            // The bean returned by the filter screen replaces filterItem; its filter JSON and
            // sub-user ids rebuild the server query and the icon state.
            filterItem = data?.getSerializableExtra("filterItem") as CrmFilterBean
            filterMapToJson = filterItem?.filterMapToJson ?: ""
            subUserIds = filterItem?.currentPagerHeadIds ?: ""
            filterMapToServerJson = CrmMapFilter.getQueryStr(commonSearchStr, filterMapToJson)
            isShowFilterView()
            // Ends any refresh in progress before starting a new one with the new query.
            mDataBinding.smartRefreshLayout.finishRefresh()
            mDataBinding.smartRefreshLayout.autoRefresh()
        }
    }

    /**
     * Reads the launch arguments. With type "1", the first template whose count is positive is
     * chosen; return@let leaves the forEach at the first match. Example: counts "0", "", "3", "5"
     * pick the third template. Otherwise, or if none match, the first template is used.
     */
    override fun onArgumentAction(bundle: Bundle?) {
        super.onArgumentAction(bundle)
        filterMapToServerJson = bundle?.getString("filterMapToJson") ?: ""
        val type = bundle?.getString("type")
        bundle?.getSerializable("formList")?.let {
            topViewList = it as MutableList<FormTemplateSortedData>
            if (type == "0") {
            } else if (type == "1") {
                topViewList?.let { topViewList ->
                    topViewList.forEach {
                        if (!TextUtils.isEmpty(it.count) && it.count.toInt() > 0) {
                            firstFormItem = it
                            return@let
                        }
                    }
                }
                //查询有数量的单，第一个显示对应的单
            }
            if (firstFormItem == null) {
                firstFormItem = it[0]
            }
        }
        subUserIds = bundle?.getString("subUserIds") ?: ""
        // Uses the passed bean or a new CrmFilterBean(""), then copies the sub-user ids into it so
        // the filter screen starts with them.
        filterItem =
            bundle?.getSerializable("filterItem") as CrmFilterBean? ?: CrmFilterBean("")
        filterItem?.currentPagerHeadIds = subUserIds
        // The chosen template sets the title and the templateId used by the first request.
        firstFormItem?.let {
            currentPagerName = it.cname
            templateId = it.id ?: ""
        }

    }
}
