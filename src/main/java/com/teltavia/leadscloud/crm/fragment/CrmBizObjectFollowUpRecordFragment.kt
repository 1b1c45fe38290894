/*
 * Shows a paged, filterable list of follow-up records for one data item, and lets the user add,
 * edit or delete them. initView binds the list and the search bar. initData takes module, object
 * and field settings from the first Module and asks for the record types. initObserver applies the
 * effects it collects from viewModel. Every reload goes through smartRefreshLayout: its refresh
 * and load-more callbacks set pageNo and send a query built by getFollowUpParams from the shared
 * filter fields (search text, date range and selected type ids). The add and edit screens and the
 * date picker are opened for a result, and onActivityResult updates the filters or triggers a
 * refresh.
 */
package com.teltavia.leadscloud.crm.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf
import androidx.fragment.app.viewModels
import com.welmetix.ext.safeViewLifecycleScope
import com.welmetix.ext.viewBindingFragment
import com.welmetix.utils.DateUtil
import com.welmetix.utils.getDp
import com.welmetix.utils.hideKeyBoard
import com.welmetix.utils.id2String
import com.welmetix.utils.toastRes
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.AllBatchButton
import com.teltavia.leadscloud.common.bean.CrmObjectTypeItem
import com.teltavia.leadscloud.common.bean.HeaderAllField
import com.teltavia.leadscloud.common.bean.Module
import com.teltavia.leadscloud.common.bean.OptionDetail
import com.teltavia.leadscloud.common.dialog.MultiSelectDialog
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.common.widget.MarketIngEmptyView
import com.teltavia.leadscloud.crm.ObjectBizStatus
import com.teltavia.leadscloud.crm.activity.AddCrmObjectActivity
import com.teltavia.leadscloud.crm.activity.CrmCustomizeTimeActivity
import com.teltavia.leadscloud.crm.activity.mvi.CrmContract
import com.teltavia.leadscloud.crm.activity.mvi.CrmViewModel
import com.teltavia.leadscloud.crm.adapter.FollowUpRecordAdapter
import com.teltavia.leadscloud.crm.dialog.ShowCrmObjectTypeListDialog
import com.teltavia.leadscloud.crm.showTipsDialog
import com.teltavia.leadscloud.databinding.FragmentCrmBizObjectFollowUpRecordViewBinding
import com.teltavia.leadscloud.lib.dialog.popu.BasePopupWindow
import com.teltavia.leadscloud.lib.dialog.popu.ListIconPopup
import java.io.Serializable
import java.util.Date
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 类描述：自定义对象跟进记录
 */
class CrmBizObjectFollowUpRecordFragment(
    val dataId: String = "",
    val list: List<Module> = emptyList(),
    val parentObjectId: String = ""
) : CrmBizObjectInfoBaseFragment(R.layout.fragment_crm_biz_object_follow_up_record_view) {

    /**
     * View binding that every listener and the effect handler use to reach the search bar, the
     * list and the refresh layout.
     */
    private val mDataBinding by viewBindingFragment(FragmentCrmBizObjectFollowUpRecordViewBinding::bind)
    /**
     * Fragment-scoped view model whose effect flow initObserver collects; the requests themselves
     * are sent through mViewModel.
     */
    private val viewModel: CrmViewModel by viewModels()
    /**
     * Start and end of the chosen date range, in epoch milliseconds, as returned by the time
     * picker. The createdTime filter is applied only when both are above 0.
     */
    private var startDateTime = 0L
    private var endDateTime = 0L
    /**
     * Page requested next. It is reset to 1 on refresh and raised on load-more, then lowered again
     * if a load-more fails, so a retry asks for the same page.
     */
    private var pageNo = 1
    /**
     * Page size sent to the server and also the threshold for ending load-more: a page shorter
     * than this means there is no more data.
     */
    private var pageSize = 20
    /**
     * Set in initAdapter. The effect handler reads it, so initAdapter must have run before any
     * list effect is handled, or the lateinit access throws.
     */
    private lateinit var mAdapter: FollowUpRecordAdapter
    /**
     * Record types offered when adding a record. Filled from ResultObjTypeList and read by
     * toAddCrmBizObject to decide whether to skip or show the type chooser.
     */
    private val recordObjectTypeList: MutableList<CrmObjectTypeItem> = mutableListOf()
    /**
     * Options shown in the type filter dialog; rebuilt from scratch on each ResultQueryObjType.
     */
    private val recordObjectTypeoptions: MutableList<OptionDetail> = mutableListOf()
    /**
     * Object id, copied from the first Module in initData and forwarded to the add and edit
     * screens together with the API key and relation field id below.
     */
    private var reocrdObjectId: Long = 0
    private var recordObjectApiKey = ""
    private var reocrdRelationFieldId: Long = 0
    /**
     * Type ids chosen in the filter dialog. When non-empty they become an objectType condition in
     * the list query.
     */
    private val recordObjectTypeIds: MutableList<Long> = mutableListOf()
    /**
     * Module id sent as moduleId in every list query.
     */
    private var recordModuleId: Long = 0
    /**
     * Field definitions that getFilterParams searches to find the field id and display name for a
     * filter apiKey.
     */
    private val recordHeaderAllFields: MutableList<HeaderAllField> = mutableListOf()
    /**
     * Current search text, read when building the name condition. The text watcher writes it
     * untrimmed on every edit, and the keyboard search action writes it trimmed.
     */
    private var recordSearchContent = ""

    /**
     * Request codes that tell onActivityResult whether a result came from the time picker or from
     * the add/edit screen.
     */
    companion object {
        const val SELECT_CUSTOMER_TIME_REQUEST = 1100
        const val ADD_OBJECT_SUCCESS_REQUEST = 1200
    }

    /**
     * Builds the adapter, whose more-button callback asks for the row's allowed buttons, and binds
     * list paging to the refresh layout. It ends with autoRefresh, so the first page loads through
     * onRefresh.
     */
    fun initAdapter() {
        mAdapter = FollowUpRecordAdapter { dataId, objectApiKey, objectTypeId, view, position ->
            //更多
            mViewModel.sendEvent(
                CrmContract.Event.QueryFollowUpButton(
                    dataId,
                    objectApiKey,
                    objectTypeId,
                    view,
                    position,
                )
            )
        }
        mDataBinding.run {
            recyclerView.addItemDecoration(LineItemDecorationLeftRight(requireActivity()))
            recyclerView.adapter = mAdapter
            //设置上拉下拉刷新
            smartRefreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Advanced before sending so that getFollowUpParams reads the new page; a
                    // failed load undoes this in the effect handler.
                    pageNo++
                    mViewModel.sendEvent(CrmContract.Event.QueryFollowUpRecordBizDataList(getFollowUpParams()))
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Back to the first page, so the result replaces the list instead of being
                    // appended.
                    pageNo = 1
                    mViewModel.sendEvent(CrmContract.Event.QueryFollowUpRecordBizDataList(getFollowUpParams()))
                }
            })
            smartRefreshLayout.autoRefresh()
        }
    }

    /**
     * Combines paging, module and parent ids with a conditions list. Each filter adds one
     * condition only when it is active and its field exists in recordHeaderAllFields. Example:
     * search text "abc", no dates and type ids [7] give two conditions: name with values ["abc"]
     * and objectType with values [7].
     */
    private fun getFollowUpParams(): Map<String, Any> {
        val params = arrayMapOf<String, Any>(
            "page" to true,
            "pageNo" to pageNo,
            "pageSize" to pageSize,
            "moduleId" to recordModuleId,
            "followUpObjectId" to parentObjectId,
            "dataId" to dataId
        )
        val conditions: MutableList<Map<String, Any>> = mutableListOf()
        if (!TextUtils.isEmpty(recordSearchContent)) {
            //名称
            val nameMap = getFilterParams("name", arrayListOf(recordSearchContent), arrayListOf())
            if (nameMap.isNotEmpty()) {
                conditions.add(nameMap)
            }
        }
        // Both ends must be set. The shadowing locals pass the picked times through
        // DateUtil.getDayStartTime and getDayEndTime, and the results are sent as a pair of
        // formatted timestamps.
        if (startDateTime > 0 && endDateTime > 0) {
            val startDateTime = DateUtil.getDayStartTime(Date(startDateTime))
            val endDateTime = DateUtil.getDayEndTime(Date(endDateTime))
            //创建时间
            val beginTimeMap = getFilterParams(
                "createdTime", arrayListOf(
                    DateUtil.yearMonthDayTimeMinSecond(startDateTime),
                    DateUtil.yearMonthDayTimeMinSecond(endDateTime)
                ), arrayListOf()
            )
            if (beginTimeMap.isNotEmpty()) {
                conditions.add(beginTimeMap)
            }
        }
        if (recordObjectTypeIds.size > 0) {
            //自定义对象--objectType
            val objectTypeMap = getFilterParams("objectType", arrayListOf(), recordObjectTypeIds)
            if (objectTypeMap.isNotEmpty()) {
                conditions.add(objectTypeMap)
            }
        }
        // Always set, as an empty list when no filter is active.
        params["conditions"] = conditions
        return params
    }

    /**
     * 按字段apiKey生成一个筛选条件，找不到字段时返回空map
     */
    private fun getFilterParams(
        apiKey: String,
        values: List<Any?>,
        value2s: List<Long>,
    ): Map<String, Any> {
        // Only the first field whose apiKey matches is used. If none matches, the map stays empty
        // and callers drop the condition.
        val list = recordHeaderAllFields.filter { TextUtils.equals(apiKey, it.apiKey) }
        val map: MutableMap<String, Any> = ArrayMap()
        if (list.isNotEmpty()) {
            list.getOrNull(0)?.let { item ->
                if (values.isNotEmpty()) {
                    map.putAll(
                        mapOf(
                            "fieldId" to item.id,
                            "apiKey" to item.apiKey,
                            "displayName" to item.name,
                            "values" to values,
                            "nullCond" to false
                        )
                    )
                }
                // When both lists are non-empty, this second putAll replaces the "values" entry,
                // so the Long ids are the values sent.
                if (value2s.isNotEmpty()) {
                    map.putAll(
                        mapOf(
                            "fieldId" to item.id,
                            "apiKey" to item.apiKey,
                            "displayName" to item.name,
                            "values" to value2s,
                            "nullCond" to false
                        )
                    )
                }
            }
        }
        return map
    }

    /**
     * Called with extra data for a new record; always opens the add flow in NEW_ADD status.
     */
    override fun addNextActionData(sourceBundle: Bundle) {
        super.addNextActionData(sourceBundle)
        toAddCrmBizObject(sourceBundle, ObjectBizStatus.NEW_ADD.status)
    }


    /**
     * Opens AddCrmObjectActivity for a result. With exactly one record type it goes straight
     * there. Any other count, zero included, shows the type chooser first, and the chosen item
     * supplies the type id and name.
     */
    private fun toAddCrmBizObject(
        sourceBundle: Bundle,
        objectBizStatus: Int
    ) {
        val size = recordObjectTypeList.size
        if (size == 1) {
            //直接下一步跳转
            recordObjectTypeList[0].let { item ->
                val bundle = Bundle().apply {
                    putString("objectApiKey", recordObjectApiKey)
                    putString("objectId", reocrdObjectId.toString())
                    putLong("objectTypeId", item.id)
                    putString("objectTypeName", item.name)
                    putSerializable("userInfo", recordUserInfoData)
                    putInt("objectBizStatus", objectBizStatus)
                    putLong("relationFieldId", reocrdRelationFieldId)//关联字段id
                    putString("dataId", dataId)
                    // Added last, so any key in sourceBundle overrides the value set above under
                    // the same name.
                    putAll(sourceBundle)
                }
                // Uses ADD_OBJECT_SUCCESS_REQUEST so that onActivityResult can refresh the list
                // after a save.
                AddCrmObjectActivity.createIntent(this, bundle, ADD_OBJECT_SUCCESS_REQUEST)
            }
        } else {
            ShowCrmObjectTypeListDialog(requireActivity(),
                recordObjectTypeList,
                block = { item ->
                    val bundle = Bundle().apply {
                        putString("objectApiKey", recordObjectApiKey)
                        putString("objectId", reocrdObjectId.toString())
                        putLong("objectTypeId", item.id)
                        putString("objectTypeName", item.name)
                        putSerializable("userInfo", recordUserInfoData)
                        putInt("objectBizStatus", objectBizStatus)
                        putLong("relationFieldId", reocrdRelationFieldId)//关联字段id
                        putString("dataId", dataId)
                        putAll(sourceBundle)
                    }
                    AddCrmObjectActivity.createIntent(this, bundle, ADD_OBJECT_SUCCESS_REQUEST)
                }).run {
                setGravity(Gravity.BOTTOM)
                show()
            }
        }
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        super.initData()
        // Only the first Module is read. With an empty list the ids stay 0 and the type list
        // request is sent for "0".
        if (list.size > 0) {
            list[0].let { item ->
                recordModuleId = item.moduleId
                reocrdRelationFieldId = item.relationFieldId
                reocrdObjectId = item.objectId
                recordObjectApiKey = item.objApiKey
                recordHeaderAllFields.clear()
                recordHeaderAllFields.addAll(item.headerAllFields)
            }
        }
        // Asks for the object's type list and for the type options of followUpRecord. The
        // ResultObjTypeList and ResultQueryObjType effects fill recordObjectTypeList and
        // recordObjectTypeoptions.
        mViewModel.sendEvent(CrmContract.Event.ObjTypeList(reocrdObjectId.toString()))
        mViewModel.sendEvent(CrmContract.Event.QueryObjType("followUpRecord", 1))
    }

    /**
     * 初始化监听
     */
    fun initListeners() {
        // Sets up the search bar's handlers: text, keyboard search action, cancel, clear icon,
        // type filter and time filter. Most of them end in a refresh, so onRefresh reloads page 1
        // with the current filters.
        mDataBinding?.run {
            searchView.etSearchView?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Marks the search button as selected while there is any text.
                    searchView.tvSearchView?.isSelected = (s?.length ?: 0) > 0
                }
            })
            // On the keyboard search key, the trimmed text becomes the filter and page 1 reloads.
            // Returning false lets default handling run as well.
            searchView.etSearchView?.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchView.etSearchView?.text?.trim().toString().let {
                        recordSearchContent = it
                        smartRefreshLayout.autoRefresh()
                        hideKeyBoard(searchView.etSearchView)
                    }
                }
                false
            }
            searchView.tvCancelView?.setOnClickListener(object : View.OnClickListener {
                var lastClickTime = 0L

                // Clicks within 230 ms of the last accepted click are dropped. An ignored click
                // does not move lastClickTime, so with clicks at 1000, 1100 and 1250 ms only the
                // first and third run.
                override fun onClick(v: View?) {
                    //230ms内的重复点击忽略
                    if (SystemClock.elapsedRealtime() - lastClickTime < 230L) return
                    lastClickTime = SystemClock.elapsedRealtime()
                    v ?: return
                    // Refreshes only when the box is empty, so cancelling after clearing the text
                    // reloads without the name filter. The search panel is hidden in both cases.
                    searchView.etSearchView?.text?.let { text ->
                        if (text.isEmpty()) {
                            //搜索内容为空时刷新
                            smartRefreshLayout.autoRefresh()
                            hideKeyBoard(searchView.etSearchView)
                        }
                    }
                    searchView.llParentView?.visibility = View.GONE
                }
            })
            // Reloads page 1 and hides the keyboard when the clear icon is tapped.
            searchView.etSearchView?.setClosedIconListener {
                //点击清除了
                smartRefreshLayout.autoRefresh()
                hideKeyBoard(searchView.etSearchView)
            }
            searchView.etSearchView?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                // Keeps recordSearchContent in step with every edit, untrimmed, so a refresh
                // started anywhere filters by the text currently in the box.
                override fun afterTextChanged(text: Editable?) {
                    recordSearchContent = text.toString()
                }
            })

            //类型选择
            val typeView = searchView.dtvTypeView
            typeView?.setOnClickListener(object : View.OnClickListener {
                var lastClickTime = 0L

                override fun onClick(v: View?) {
                    //230ms内的重复点击忽略
                    if (SystemClock.elapsedRealtime() - lastClickTime < 230L) return
                    lastClickTime = SystemClock.elapsedRealtime()
                    v ?: return
                    // Hands the current options to MultiSelectDialog; the selection comes back
                    // through RecordTypeSelectListener.
                    val bundle = Bundle()
                    bundle.putString(
                        "textTitle",
                        id2String(R.string.select_follow_up_record_type).toString()
                    )
                    bundle.putSerializable(
                        "optionDetails",
                        recordObjectTypeoptions as Serializable
                    )
                    MultiSelectDialog(
                        requireActivity(),
                        bundle,
                        RecordTypeSelectListener(this@CrmBizObjectFollowUpRecordFragment)
                    ).run {
                        setGravity(Gravity.BOTTOM)
                        show()
                    }
                }
            })

            //时间选择
            val timeView = searchView.dtvTimeView
            timeView?.setOnClickListener(object : View.OnClickListener {
                var lastClickTime = 0L

                override fun onClick(v: View?) {
                    //230ms内的重复点击忽略
                    if (SystemClock.elapsedRealtime() - lastClickTime < 230L) return
                    lastClickTime = SystemClock.elapsedRealtime()
                    v ?: return
                    // Passes the current range so the picker opens on it. The result arrives in
                    // onActivityResult under SELECT_CUSTOMER_TIME_REQUEST.
                    val bundle = Bundle()
                    bundle.putLong("beginTimeMs", startDateTime)
                    bundle.putLong("endTimeMs", endDateTime)
                    bundle.putString(
                        "textTitle",
                        id2String(R.string.publish_time)
                    )
                    CrmCustomizeTimeActivity.createIntent(
                        this@CrmBizObjectFollowUpRecordFragment,
                        bundle,
                        SELECT_CUSTOMER_TIME_REQUEST
                    )
                }
            })
        }
    }

    /**
     * Selection callback for MultiSelectDialog, written as a class of function type that holds the
     * fragment; only idList is used. It replaces the selected type ids, marks the type button as
     * selected when any are chosen, and reloads page 1. An empty list removes the type filter.
     */
    class RecordTypeSelectListener(private val fragment: CrmBizObjectFollowUpRecordFragment) :
        (List<Any>, List<Long>, String) -> Unit {
        override fun invoke(resultList: List<Any>, idList: List<Long>, str: String) {
            fragment.recordObjectTypeIds.clear()
            fragment.recordObjectTypeIds.addAll(idList)
            fragment.mDataBinding?.run {
                searchView.dtvTypeView?.isSelected = idList.isNotEmpty()
                smartRefreshLayout.autoRefresh()
            }
        }
    }

    /**
     * 初始化观察者
     */
    override fun initObserver() {
        // Collects effects in the view lifecycle scope. collectLatest would cancel an unfinished
        // handler when a newer effect arrives, but no branch here suspends.
        safeViewLifecycleScope.launch {
            viewModel.effect.collectLatest { effect ->
                when (effect) {
                    is CrmContract.Effect.ResultObjTypeList -> {
                        // A failed result keeps the previous types.
                        if (effect.isSuccess) {
                            recordObjectTypeList.clear()
                            recordObjectTypeList.addAll(effect.list)
                        }
                    }
                    is CrmContract.Effect.ResultQueryObjType -> {
                        recordObjectTypeoptions.clear()
                        // Each item becomes an OptionDetail built with id 0, and optionId is then
                        // set from item.id. A null list leaves the options empty.
                        effect.list?.forEach { item ->
                            OptionDetail(0, item.name).run {
                                optionId = item.id.toLong()
                                enableFlag = item.enableFlag
                                recordObjectTypeoptions.add(this)
                            }
                        }
                    }
                    is CrmContract.Effect.ResultQueryFollowUpRecordBizDataList -> {
                        if (effect.isSuccess) {
                            val tmpList = effect.list
                            // A short page ends load-more. With pageSize 20, a page of 13 rows
                            // calls finishLoadMoreWithNoMoreData, while a full page of 20 keeps
                            // load-more on.
                            if (tmpList.size < pageSize) {
                                mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()//将不会再次触发加载更多事件
                            }
                            mAdapter.setRecordFrozenFieldsMap(effect.recordFrozenFieldsMap)
                            // Page 1 replaces the rows and shows an empty view when there are
                            // none; later pages are appended.
                            if (pageNo == 1) {
                                mAdapter.setNewInstance(tmpList)
                                if (tmpList.size == 0) {
                                    mAdapter.setEmptyView(MarketIngEmptyView(requireActivity()))
                                }
                                mDataBinding.smartRefreshLayout.finishRefresh()
                            } else {
                                mAdapter.addData(tmpList)
                                mDataBinding.smartRefreshLayout.finishLoadMore()
                            }
                            hideProgress()
                        } else {
                            // On failure, the refresh or load-more is closed as unsuccessful. For
                            // load-more, pageNo goes back one: from 3 it returns to 2, so the next
                            // load-more asks for page 3 again. hideProgress is not called in this
                            // branch.
                            if (pageNo == 1) {
                                mDataBinding.smartRefreshLayout.finishRefresh(false)
                            } else {
                                pageNo--
                                mDataBinding.smartRefreshLayout.finishLoadMore(false)
                            }
                        }
                    }
                    is CrmContract.Effect.ResultQueryFollowUpButton -> {
                        if (effect.isSuccess) {
                            // A null list counts as empty, which shows the no-permission toast
                            // instead of the menu.
                            val buttons = effect.list ?: emptyList()
                            if (buttons.isNotEmpty()) {
                                showMorePop(
                                    requireActivity(),
                                    effect.view,
                                    buttons,
                                    effect.dataId.toLong(),
                                    effect.objectApiKey,
                                    effect.objectTypeId, effect.position
                                )
                            } else {
                                toastRes(R.string.no_operation_permission)
                            }
                        }
                    }
                    is CrmContract.Effect.ResultDelObjFieldData -> {
                        if (effect.isSuccess) {
                            val size = mAdapter.data?.size ?: 0
                            // Removes the row only if the stored position still exists in the
                            // adapter. hideProgress runs whether or not the delete succeeded.
                            if (size > effect.position) {
                                mAdapter.removeAt(effect.position)
                            }
                        }
                        hideProgress()
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * 初始化view
     */
    override fun initView() {
        // initAdapter sets the lateinit mAdapter and starts the first load; initListeners then
        // attaches the search bar handlers.
        super.initView()
        initAdapter()
        initListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores cancelled results and results that carry no data.
        if (data != null && Activity.RESULT_OK == resultCode) {
            when (requestCode) {

                SELECT_CUSTOMER_TIME_REQUEST -> {
                    //时间选择返回自定义。
                    startDateTime = data.getLongExtra("beginTimeMs", 0L)//开始时间
                    endDateTime = data.getLongExtra("endTimeMs", 0L)//结束时间
                    // Both ends must be positive for the time button to show as selected, matching
                    // the check in getFollowUpParams. The reload runs in either case, so clearing
                    // the range also takes effect.
                    if (startDateTime > 0 && endDateTime > 0) {
                        mDataBinding.searchView.dtvTimeView?.isSelected = true
                    } else {
                        mDataBinding.searchView.dtvTimeView?.isSelected = false
                    }
                    mDataBinding.smartRefreshLayout.autoRefresh()
                }

                ADD_OBJECT_SUCCESS_REQUEST -> {
                    // Refreshes, after a 100 ms delay, only when the add/edit screen returned the
                    // add_object_success marker.
                    if (TextUtils.equals(
                            data.getStringExtra("add_object_success"),
                            "add_object_success"
                        )
                    ) {
                        mDataBinding.smartRefreshLayout.autoRefresh(100)
                    }
                }
            }
        }
    }

    /**
     * 更多
     */
    fun showMorePop(
        context: Context,
        view: View,
        list: List<AllBatchButton>,
        dataId: Long,
        objectApiKey: String,
        objectTypeId: Long,
        position: Int
    ) {
        // Builds a drop-down of the row's buttons anchored to its more view; context must be an
        // Activity because of the cast. Edit and delete are matched by button id, and any other id
        // does nothing.
        ListIconPopup.Builder(context as Activity,
            5,
            object : ListIconPopup.OnListener<AllBatchButton> {
                override fun showView(
                    iconView: AppCompatImageView?,
                    textView: TextView?,
                    divideLine: LinearLayout?,
                    item: AllBatchButton?,
                ) {
                    // Icons are hidden, so each entry shows only the button name.
                    iconView?.visibility = View.GONE
                    textView?.text = item?.name
                }

                override fun onSelected(popup: BasePopupWindow?, pos: Int, item: AllBatchButton?) {
                    item?.let { itemButton ->
                        when {
                            TextUtils.equals(
                                itemButton.id,
                                "button.crm.followuprecord.edit"
                            ) -> {
                                //跳转修改
                                val bundle = Bundle().apply {
                                    // Edit reuses the add screen with the row's own dataId and
                                    // type id. It passes ADD_OBJECT_SUCCESS_REQUEST so that a save
                                    // refreshes the list.
                                    putString("objectApiKey", objectApiKey)
                                    putString("objectId", reocrdObjectId.toString())
                                    putLong("objectTypeId", objectTypeId)
                                    putSerializable("userInfo", recordUserInfoData)
                                    // The edit path passes EDIT where the add path from
                                    // addNextActionData passes NEW_ADD.
                                    putInt("objectBizStatus", ObjectBizStatus.EDIT.status)
                                    putLong(
                                        "relationFieldId",
                                        reocrdRelationFieldId
                                    )//关联字段id
                                    putString(
                                        "dataId",
                                        dataId.toString()
                                    )
                                }
                                AddCrmObjectActivity.createIntent(
                                    this@CrmBizObjectFollowUpRecordFragment, bundle,
                                    ADD_OBJECT_SUCCESS_REQUEST
                                )
                            }
                            TextUtils.equals(
                                itemButton.id,
                                "button.crm.followuprecord.delete"
                            ) -> {
                                //删除
                                showTipsDialog(
                                    requireActivity(),
                                    id2String(R.string.delete_sure_tips),
                                    id2String(R.string.delete_cro_biz_object_followup_record_item)
                                ) {
                                    // After the user confirms, shows progress and asks for the row
                                    // to be deleted by dataId and API key. The position is passed
                                    // along so ResultDelObjFieldData can remove the same row.
                                    showProgress()
                                    mViewModel.sendEvent(
                                        CrmContract.Event.DelObjFieldData(
                                            dataId,
                                            objectApiKey,
                                            position
                                        )
                                    )
                                }
                            }
                            else -> {
                            }
                        }
                    }
                }
            })
            .setList(list)
            .setBackgroundDimAmount(0.45f)
            .setGravity(Gravity.CENTER)
            .setYOffset(-getDp(15))
            .showAsDropDown(view)
    }


}
