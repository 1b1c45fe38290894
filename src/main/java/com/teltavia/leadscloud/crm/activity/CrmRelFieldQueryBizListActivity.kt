/*
 * Shows a paged, searchable and sortable list of records for one relation field, and returns the
 * record the user taps to the caller as a RelFieldBizData result. initIntentData reads the launch
 * bundle. initView then calls initAdapter, whose autoRefresh runs onRefresh, and onRefresh sends a
 * RelFieldQueryBizDataList event to CrmViewModel built from getListParams. initObserver handles
 * the matching effect: it fills or extends the adapter and, on the first page, keeps the sortable
 * fields that the sort popup needs. pageNo, frozenFieldSort and recordCurrentInputStr are shared
 * state that every request reads, so the sort popup and the search box only change them and then
 * start a refresh.
 */
package com.teltavia.leadscloud.crm.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.collection.ArrayMap
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.welmetix.base.BaseActivity
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.utils.getScreenHeight
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.CrmSortItem
import com.teltavia.leadscloud.common.bean.RelFieldBizData
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.common.widget.MarketIngEmptyView
import com.teltavia.leadscloud.crm.activity.mvi.CrmContract
import com.teltavia.leadscloud.crm.activity.mvi.CrmViewModel
import com.teltavia.leadscloud.crm.adapter.CrmListAdapter
import com.teltavia.leadscloud.databinding.ActivityCrmRelFieldQueryBizListBinding
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.workbench.dialog.PoPuWindowUtil

/**
 * crm主对象业务数据展示
 */
class CrmRelFieldQueryBizListActivity : BaseBizActivity() {
    /**
     * The binding is created on first access, and getLayout hands its root to the base class as
     * the content view.
     */
    val mDataBinding by ActivityViewBindingProperty { activity: ComponentActivity ->
        ActivityCrmRelFieldQueryBizListBinding.inflate(activity.layoutInflater)
    }
    val mViewModel by viewModels<CrmViewModel>()

    override fun getLayout(): Any = mDataBinding.root

    /**
     * An empty customerInfoId or excludeDataId is left out of the request.
     */
    private var customerInfoId = ""
    /**
     * This is set only in initIntentData, which must run before initAdapter triggers the first
     * request.
     */
    private lateinit var parentFieldId: String
    private lateinit var excludeDataId: String
    /**
     * pageNo is reset to 1 on refresh, increased on load-more, and stepped back when a later page
     * fails.
     */
    private var pageNo = 1
    /**
     * pageSize is also the threshold for detecting the last page in initObserver.
     */
    private var pageSize = 20
    /**
     * -1 means no follow-up object, and isFollowUpObject is derived as objectId >= 0.
     */
    private var objectId = -1L // 跟进联系得对象ID
    private var objectTypeId = -1L
    private var isFollowUpObject = false
    private lateinit var textTitle: String // 标题
    /**
     * This item is sent as the request sort only while its isSelect is true.
     */
    internal var frozenFieldSort: CrmSortItem? = null // 冻结的列表当前排序字段
    private var recordCurrentInputStr = "" // 记录当前输入框搜索的

    /**
     * 排序数据
     */
    private var recordRequestFlag = false // 标记是否已经请求过排序字段
    internal var recordCurrentFrozenFieldList =
        mutableListOf<CrmSortItem>() // 记录当前可排序的冻结字段

    /**
     * Builds the request body from the current paging, filter, sort and search state. For example,
     * with objectTypeId 5, no search text and no selected sort, it holds fieldId, pageNo,
     * pageSize, page=true and objectTypeId=5.
     */
    private fun getListParams(): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>(
            "fieldId" to parentFieldId,
            "pageNo" to pageNo,
            "pageSize" to pageSize,
            "page" to true
        )

        // 是否是跟进联系
        if (isFollowUpObject) {
            map["objectId"] = objectId
        }
        if (excludeDataId.isNotEmpty()) {
            map["excludeDataId"] = excludeDataId
        }
        if (customerInfoId.isNotEmpty()) {
            map["customerInfoId"] = customerInfoId
        }

        if (objectTypeId >= 0L) {
            map["objectTypeId"] = objectTypeId
        }
        val sortMap = ArrayMap<String, Any?>()
        val frozenFieldSortItem = frozenFieldSort
        if (frozenFieldSortItem != null && frozenFieldSortItem.isSelect) {
            val type = isAscToAscendingFlag(frozenFieldSortItem.isAsc)
            sortMap["fieldId"] = frozenFieldSortItem.fieldId // key
            sortMap["type"] = type // value 升序 0 降序 1
        }
        // 是否需要添加冻结字段的关键字搜索条件
        if (recordCurrentInputStr.isNotEmpty()) {
            // Each name or cnName field overwrites conditions, so only the last match is sent as
            // the keyword condition.
            for (crmSortItem in recordCurrentFrozenFieldList) {
                if (crmSortItem.apiKey == "name" || crmSortItem.apiKey == "cnName") {
                    map["conditions"] = arrayListOf(
                        mutableMapOf(
                            "apiKey" to crmSortItem.apiKey,
                            "displayName" to crmSortItem.displayName,
                            "fieldId" to crmSortItem.fieldId,
                            "nullCond" to false,
                            "values" to arrayListOf(recordCurrentInputStr),
                        )
                    )
                }
            }
        }
        // The sort key is sent only when a selected sort item filled sortMap.
        if (sortMap.size > 0) {
            map["sort"] = sortMap
        }
        return map
    }

    /**
     * 升序返回 0，降序返回 1
     */
    private fun isAscToAscendingFlag(isAsc: Boolean): Int {
        // For example, isAsc true gives 0 and false gives 1.
        return if (!isAsc) 1 else 0
    }

    /**
     * 1 表示降序，其余为升序
     */
    private fun isAscendingFlagToAsc(isAscending: Int?): Boolean {
        return !(isAscending == 1)
    }

    /**
     * 显示排序
     */
    private fun showSortViewData() {
        mDataBinding.llSortParent.isVisible = true
        if (frozenFieldSort != null) {
            mDataBinding.tvSortName.text = frozenFieldSort?.displayName
            mDataBinding.tvSortName.isSelected = true

            if (frozenFieldSort?.isAsc == true) {
                mDataBinding.ivSort.setImageResource(R.drawable.updata_time_up_select)
            } else {
                mDataBinding.ivSort.setImageResource(R.drawable.updata_time_down_select)
            }

            mDataBinding.ivSort.isSelected = true
        } else {
            // 显示固定字段姓名
            for (crmSortItem in recordCurrentFrozenFieldList) {
                if (crmSortItem.apiKey == "name" || crmSortItem.apiKey == "cnName") {
                    frozenFieldSort = crmSortItem
                }
            }
            mDataBinding.tvSortName.text = frozenFieldSort?.displayName
            if (frozenFieldSort?.isAsc == true) {
                mDataBinding.ivSort.setImageResource(R.drawable.updata_time_up_select)
            } else {
                mDataBinding.ivSort.setImageResource(R.drawable.updata_time_down_select)
            }
            mDataBinding.tvSortName.isSelected = false
        }
    }

    companion object {
        private const val CRM_REL_LIST_BUNDLE = "CRM_REL_LIST_BUNDLE"
        /**
         * The bundle is read in initIntentData under customerId, fieldId, excludeDataId, objectId,
         * objectTypeId and textTitle.
         */
        fun createIntent(context: BaseActivity?, bundle: Bundle) =
            Intent(context, CrmRelFieldQueryBizListActivity::class.java).also {
                it.putExtra(CRM_REL_LIST_BUNDLE, bundle)
            }
    }

    /**
     * This is set in initData to 1.5 screen heights. For example, a 1920-pixel screen gives 2880.
     */
    private var showTopViewHeight = 0

    // 总共偏移量
    internal var recordTotalDy = 0

    /**
     * This is the callback handed to the sort popup. It stores the picked item, redraws the sort
     * bar and starts a refresh, which requests page 1 with the new sort.
     */
    private class SortItemPicker(private val activity: CrmRelFieldQueryBizListActivity) :
        (CrmSortItem) -> Unit {
        override fun invoke(p1: CrmSortItem) {
            activity.mDataBinding
            activity.frozenFieldSort = p1
            activity.showSortViewData()
            activity.mDataBinding.let {
                it.smartRefreshLayout.autoRefresh()
            }
        }
    }

    fun initListeners() {
        mDataBinding.llSort.setOnClickListener(object : View.OnClickListener {
            // Each listener object keeps its own last tap time, so clicks less than 230 ms apart
            // are ignored.
            private var lastClickTime = 0L

            override fun onClick(v: View?) {
                // 防止重复点击
                if (SystemClock.elapsedRealtime() - lastClickTime < 230L) {
                    return
                }
                lastClickTime = SystemClock.elapsedRealtime()
                if (v == null) {
                    return
                }
                // The popup cannot open until a first-page response has supplied sortable fields.
                if (recordCurrentFrozenFieldList.size == 0) {
                    return
                }
                PoPuWindowUtil.initCrmSortUpdateTimePoPuWindow(
                    this@CrmRelFieldQueryBizListActivity,
                    mDataBinding.llSort,
                    recordCurrentFrozenFieldList,
                    SortItemPicker(this@CrmRelFieldQueryBizListActivity),
                )
            }
        })

        mDataBinding.etSearch.setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                // The trimmed text drives the keyword condition in getListParams, and an empty
                // string sends no condition.
                recordCurrentInputStr = mDataBinding.etSearch.text?.trim().toString()
                mDataBinding.smartRefreshLayout.autoRefresh()
            }
            false
        }

        // 列表滚动监听
        mDataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops at the top, the offset count starts again from 0.
                    if (!recyclerView.canScrollVertically(-1)) {
                        recordTotalDy = 0
                        mDataBinding.dragview.isVisible = false
                    }
                }
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 累加偏移量
                recordTotalDy += dy
                // The back-to-top view appears once the summed offset passes showTopViewHeight.
                if (recordTotalDy > showTopViewHeight) {
                    mDataBinding.dragview.isVisible = true
                } else {
                    mDataBinding.dragview.isVisible = false
                }
            }
        })

        mDataBinding.ivTop.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View?) {
                // 防止重复点击
                if (SystemClock.elapsedRealtime() - lastClickTime < 230L) {
                    return
                }
                lastClickTime = SystemClock.elapsedRealtime()
                if (v == null) {
                    return
                }
                mDataBinding.recyclerView.scrollToPosition(0) // 默认最顶部
                mDataBinding.dragview.isVisible = false
                recordTotalDy = 0
            }

        })
        // Builds the result from the tapped row. The id comes from auto_column_id, then id, else
        // 0, and the name from name, cnName, then enName. For example, {id=42, cnName=Acme}
        // returns RelFieldBizData(42, "Acme").
        crmListAdapter.setOnItemClickListener { _, _, position ->
            val item = crmListAdapter.data[position]
            val autoColumnId = if (item.containsKey("auto_column_id")) {
                item["auto_column_id"]
            } else if (item.containsKey("id")) {
                item["id"]
            } else {
                0
            }
            var itemName = ""

            itemName = if (item.containsKey("name")) {
                item["name"].toString()
            } else if (item.containsKey("cnName")) {
                item["cnName"].toString()
            } else if (item.containsKey("enName")) {
                item["enName"].toString()
            } else {
                ""
            }
            val id = autoColumnId?.toString()?.toLong() ?: 0L

            val relFieldBizData = RelFieldBizData(id, itemName)

            val intent = Intent()
            val bundle = Bundle()
            bundle.putSerializable("relFieldBizData", relFieldBizData)
            intent.putExtras(bundle)
            // The caller receives RESULT_OK with the data under the extra "relFieldBizData", and
            // the screen closes.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        intent.getBundleExtra(CRM_REL_LIST_BUNDLE)?.let {
            customerInfoId = it.getString("customerId") ?: ""
            parentFieldId = it.getString("fieldId") ?: ""
            excludeDataId = it.getString("excludeDataId") ?: ""
            // If objectId is missing it stays -1, so the request is not treated as a follow-up and
            // sends no objectId.
            objectId = it.getLong("objectId", -1L)
            objectTypeId = it.getLong("objectTypeId", -1L)

            isFollowUpObject = objectId >= 0L
            textTitle = it.getString("textTitle") ?: ""
        }
    }

    @Suppress("NotifyDataSetChanged")
    private lateinit var crmListAdapter: CrmListAdapter
    /**
     * Creates the adapter and wires pull-to-refresh and load-more to view-model events. Both
     * events reuse getListParams, so they carry the current sort and search.
     */
    fun initAdapter() {
        mDataBinding.topBar.setTitle(textTitle)
        crmListAdapter = CrmListAdapter()

        mDataBinding.recyclerView.addItemDecoration(LineItemDecorationLeftRight(this))
        mDataBinding.recyclerView.adapter = crmListAdapter
        mDataBinding.smartRefreshLayout?.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // pageNo is reset before getListParams reads it, so a refresh always asks for page
                // 1.
                pageNo = 1
                mViewModel.sendEvent(
                    CrmContract.Event.RelFieldQueryBizDataList(
                        getListParams(),
                        isFollowUpObject = isFollowUpObject
                    )
                )
                mDataBinding.smartRefreshLayout?.finishRefresh()
                // This progress is hidden by hideProgress when the result effect arrives.
                showProgress()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // pageNo is increased before the params are built, so the request asks for the
                // next page.
                ++pageNo
                mViewModel.sendEvent(
                    CrmContract.Event.RelFieldQueryBizDataList(
                        getListParams(),
                        isFollowUpObject = isFollowUpObject
                    )
                )
            }
        })
        // autoRefresh runs onRefresh, which makes the first request.
        mDataBinding.smartRefreshLayout.autoRefresh()
    }


    override fun initData() {
        super.initData()
        // This threshold is used by the scroll listener to show the back-to-top view.
        showTopViewHeight = (getScreenHeight(this) * 1.5).toInt()
    }

    /**
     * 主观察者监听
     */
    @Suppress("NotifyDataSetChanged")
    override fun initObserver() {
        super.initObserver()
        // Handles list results. Page 1 replaces the adapter data and may capture sort fields, and
        // later pages append.
        collectCommonEffect(mViewModel.effect) {
            when (it) {
                is CrmContract.Effect.ResultRelFieldQueryBizDataList -> {
                    if (it.isSuccess) {
                        val recordDataList = it.recordMap
                        // A short page ends paging, on page 1 as well. For example, 13 records
                        // when pageSize is 20 means no more data.
                        if (recordDataList.size < pageSize) {
                            // 数据加载完成
                            mDataBinding.smartRefreshLayout?.finishLoadMoreWithNoMoreData()
                        }
                        // The field map is handed over before the rows are set, so the adapter has
                        // it when it binds them.
                        crmListAdapter.setRecordFrozenFieldsMap(it.recordRelFieldsBizMap)

                        if (pageNo == 1) {
                            // 保存最新的筛选冻结字段
                            if (!recordRequestFlag) {
                                recordCurrentFrozenFieldList.clear()
                                recordCurrentFrozenFieldList.addAll(it.sortList)
                                if (recordCurrentFrozenFieldList.size > 0) {// 显示第一次返回的字段
                                    recordRequestFlag = true
                                    showSortViewData()
                                }
                            }

                            crmListAdapter.setNewInstance(recordDataList)
                            if (recordDataList.isEmpty()) {
                                crmListAdapter.setEmptyView(MarketIngEmptyView(this))
                            }

                            mDataBinding.smartRefreshLayout.finishRefresh()
                        } else {
                            crmListAdapter.addData(recordDataList)
                            mDataBinding.smartRefreshLayout.finishLoadMore()
                        }
                    } else if (pageNo > 1) {
                        --pageNo
                        mDataBinding.smartRefreshLayout.finishLoadMore(false)
                    }
                    hideProgress()
                }
            }
            false
        }
    }


    /**
     * initAdapter must run before initListeners, because initListeners sets the item click on
     * crmListAdapter, which initAdapter creates.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initAdapter()
        initListeners()
    }
}
