/*
 * A selection dialog that loads OptionDetail choices and shows them in a list, with a local text
 * filter. Choices come either straight from an "options" JSON string in the bundle or from a
 * request event sent to CrmSearchFilterViewModel, whose result effect is collected in the
 * activity's lifecycle scope. Every successful list goes through initAdapter, which marks the
 * preselected ids and keeps a copy in recordList. The search box then filters recordList by
 * displayName without another request. The subclass supplies the row adapter through
 * getChildAdapter, and that adapter must exist before getData runs.
 */
package com.teltavia.leadscloud.crm.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import androidx.collection.ArrayMap
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.base.BaseActivity
import com.welmetix.utils.CollectionExt
import com.welmetix.utils.GsonUtil
import com.welmetix.utils.id2String
import com.welmetix.widget.ClearEditText
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.OptionDetail
import com.teltavia.leadscloud.common.dialog.BaseDialogLoading
import com.teltavia.leadscloud.common.dialog.ISelectStyle
import com.teltavia.leadscloud.common.widget.MarketIngCenterEmptyView
import com.teltavia.leadscloud.common.widget.MarketIngCenterNoResultView
import com.teltavia.leadscloud.common.widget.TopBar
import com.teltavia.leadscloud.crm.activity.mvi.CrmSearchFilterContract
import com.teltavia.leadscloud.crm.activity.mvi.CrmSearchFilterViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Base for filter pickers: the bundle describes the field to load, ids are the option ids shown as
 * already chosen, and only chooses single-select handling.
 */
abstract class SelectFilterBaseDialog(
    var activity: BaseActivity,
    var bundle: Bundle,
    var ids: List<Long>,
    only: Boolean,
    isItemSearch: Boolean = false
) : BaseDialogLoading(activity), ISelectStyle {
    /**
     * In initAdapter this decides whether the adapter gets the incoming list's own items (true) or
     * a list made by CollectionExt.depCopy (false).
     */
    val isSingle: Boolean = only
    /**
     * When true, initSearchView still shows the search box but attaches no watcher, so the
     * subclass handles filtering itself.
     */
    val isCustomEtSearch: Boolean = isItemSearch

    var mRecyclerView: RecyclerView? = null
    var topBar: TopBar? = null
    var etSearch: ClearEditText? = null
    var flSearch: FrameLayout? = null
    var selectAdapter: BaseQuickAdapter<OptionDetail, BaseViewHolder>? = null
    var model: CrmSearchFilterViewModel? = null

    var title: String = ""
    var isShowSearchView = true

    /**
     * The full list from the last initAdapter call; the search watcher filters this list, and
     * every initAdapter call clears it first.
     */
    val recordList = mutableListOf<OptionDetail>()

    var customEtSearch = false
    private var observerJob: Job? = null
    override val childLayoutInflater: Int
        get() = R.layout.base_dialog_select_view


    /**
     * The order of these calls matters: getData can call initAdapter at once (the JSON and
     * dataType 10/20 paths), which needs the views and selectAdapter to be set already.
     */
    override fun initChildView(view: View?) {
        initIntentData()
        initViews(view)
        selectAdapter = getChildAdapter()
        getData(bundle)
        initObserver()
        initSearchView()
    }

    private fun initIntentData() {
        title = bundle.getString("textTitle") ?: ""
        isShowSearchView = bundle.getBoolean("isShowSearchView", true)
        // Each dialog creates its own view model, so no loaded state is shared between dialogs.
        model = CrmSearchFilterViewModel()
    }

    private fun initViews(view: View?) {
        view?.run {
            topBar = findViewById(R.id.top_bar)
            mRecyclerView = findViewById(R.id.recycler_view)
            flSearch = findViewById(R.id.fl_search)
            etSearch = findViewById(R.id.et_search)
        }
    }

    /**
     * The source is chosen by precedence: a non-empty "options" JSON string wins; next, an
     * opportunity "status" field; otherwise the dataType case. A dataType matching no case sends
     * nothing.
     */
    fun getData(bundle: Bundle) {
        showLoadProgress("")
        val fieldName = bundle.getString("apiKey") ?: ""
        val dataType = bundle.getInt("dataType", 0)
        val fieldId = bundle.getLong("fieldId", 0)
        val businessId = bundle.getLong("objectId", 0)
        val businessKey = bundle.getString("objectApiKey") ?: ""
        val objectId = bundle.getLong("referenceObjectId", 0)
        val objectKey = bundle.getString("referenceObjApiKey") ?: ""
        val jsonData = bundle.getString("options") ?: ""
        val keyword = bundle.getString("inputKeyword") ?: ""
        // A JSON list is shown at once, without waiting for any effect.
        if (!TextUtils.isEmpty(jsonData)) {
            initAdapter(GsonUtil.jsonToList(jsonData, OptionDetail::class.java))
        } else {
            // For objectApiKey "opportunity" with apiKey "status", the status request is sent and
            // the method returns before the dataType switch.
            if (TextUtils.equals(businessKey, "opportunity")) {
                if (TextUtils.equals(fieldName, "status")) {
                    model?.sendEvent(
                        CrmSearchFilterContract.Event.GetStatusOptionDetail(
                            fieldName,
                            businessKey
                        )
                    )
                    return
                }
            }

            // The dataType values are handled purely by number; only the cases below do anything.
            when (dataType) {
                10, 20 -> {
                    val list = mutableListOf<OptionDetail>()
                    // A fixed two-item list: "no" gets optionId 0 and "yes" gets optionId 1, so
                    // ids containing 1 preselects "yes".
                    val optionDetail1 = OptionDetail(0, id2String(R.string.no))
                    optionDetail1.optionId = 0
                    optionDetail1.enableFlag = 1
                    val optionDetail2 = OptionDetail(0, id2String(R.string.yes))
                    optionDetail2.optionId = 1
                    optionDetail2.enableFlag = 1
                    list.add(optionDetail1)
                    list.add(optionDetail2)
                    initAdapter(list)
                }
                28, 29 -> {
                    //静态引用字段  比如  所有状态
                    when (fieldName) {
                        "stageId" -> {
                            // The three named fields each send their own request keyed by the
                            // object id in "objectId"; any other field name falls through to the
                            // name-list query.
                            model?.sendEvent(CrmSearchFilterContract.Event.QueryAllObjectStage(businessId.toString()))
                        }

                        "objectType" -> {
                            model?.sendEvent(CrmSearchFilterContract.Event.ObjTypeList(businessId.toString(), false))
                        }

                        "publicPool" -> {
                            model?.sendEvent(
                                CrmSearchFilterContract.Event.CrmQueryPublicPoolGroupPersonageList4ListQuery(
                                    businessKey,
                                    businessId.toString()
                                )
                            )
                        }

                        else -> {

                            // The query carries one condition: it matches on "contactInformation"
                            // when referenceObjApiKey is "touchPoint" and on "name" otherwise,
                            // with the typed keyword as its only value, requesting one page of up
                            // to 100 rows.
                            val conditionsMap = ArrayMap<String, Any>()
                            val condition = ArrayMap<String, Any>()
                            condition["apiKey"] =
                                if (TextUtils.equals(
                                        objectKey,
                                        "touchPoint"
                                    )
                                ) "contactInformation" else "name"
                            condition["nullCond"] = false
                            condition["values"] = arrayListOf(keyword)
                            conditionsMap["conditions"] = arrayListOf(condition)
                            // This branch queries the referenced object ("referenceObjectId"),
                            // while case 34 builds the same map against "objectId".
                            conditionsMap["objectId"] = objectId
                            conditionsMap["page"] = true
                            conditionsMap["pageSize"] = 100
                            model?.sendEvent(
                                CrmSearchFilterContract.Event.QueryFollowUpObjectNameList(
                                    conditionsMap
                                )
                            )
                        }
                    }
                }

                33 -> {
                    // Asks for the follow-up object options using both the field id and the object
                    // id from the bundle.
                    model?.sendEvent(
                        CrmSearchFilterContract.Event.GetFollowUpObject(
                            fieldId,
                            businessId
                        )
                    )
                }

                34 -> {
                    val conditionsMap = ArrayMap<String, Any>()
                    val condition = ArrayMap<String, Any>()
                    condition["apiKey"] =
                        if (TextUtils.equals(
                                objectKey,
                                "touchPoint"
                            )
                        ) "contactInformation" else "name"
                    condition["nullCond"] = false
                    condition["values"] = arrayListOf(keyword)
                    conditionsMap["conditions"] = arrayListOf(condition)
                    conditionsMap["objectId"] = businessId
                    conditionsMap["page"] = true
                    conditionsMap["pageSize"] = 100
                    model?.sendEvent(
                        CrmSearchFilterContract.Event.QueryFollowUpObjectNameList(
                            conditionsMap
                        )
                    )
                }

                25, 26 -> {
                    // The option query takes a list of field ids; here it holds just this dialog's
                    // field id.
                    val queryIds = arrayListOf(fieldId)
                    model?.sendEvent(
                        CrmSearchFilterContract.Event.QueryOptionByFieldIds(
                            queryIds,
                            businessId
                        )
                    )

                }
            }
        }
    }

    /**
     * Fills the adapter and recordList. For example, with ids [3] and incoming optionIds 1 and 3,
     * only option 3 gets defaultFlag 1. Items not in ids keep whatever defaultFlag they arrived
     * with.
     */
    fun initAdapter(list: List<OptionDetail>?) {

        recordList.clear()
        // On a null or empty list recordList stays empty, so later clearing the search text shows
        // the no-result view.
        if (list == null || 0 == list.size) {
            mRecyclerView?.adapter = selectAdapter
            selectAdapter?.setEmptyView(MarketIngCenterEmptyView(context))
            selectAdapter?.setNewInstance(list?.toMutableList())
        } else {

            // The marking runs on the incoming items before the list is copied for non-single
            // mode.
            for (optionDetail: OptionDetail in list) {
                if (ids.contains(optionDetail.optionId)) {
                    optionDetail.defaultFlag = 1
                }
            }
            mRecyclerView?.adapter = selectAdapter
            val apiList =
                if (isSingle) list.toMutableList() else CollectionExt.depCopy(list)
            // recordList receives the same item objects the adapter shows, so flags changed
            // through the adapter also appear in later searches.
            apiList?.run {
                recordList.addAll(this)
            }

            // Guards against depCopy yielding null or an empty list; setNewInstance then gets null
            // or the empty list.
            if (apiList == null || 0 == apiList.size) {
                selectAdapter?.setEmptyView(MarketIngCenterEmptyView(context))
            }
            selectAdapter?.setNewInstance(apiList)
        }

    }

    /**
     * Shows or hides the search container from the "isShowSearchView" bundle flag, which defaults
     * to true.
     */
    private fun initSearchView() {
        if (isShowSearchView) {
            flSearch?.visibility = View.VISIBLE
            if (!isCustomEtSearch) {
                etSearch?.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                        val searchText = s?.toString() ?: ""

                        // Clearing the text restores the whole recordList, with the no-result view
                        // set when that list is empty.
                        if (searchText.isEmpty() || TextUtils.isEmpty(searchText)) {
                            if (0 == recordList.size) {
                                selectAdapter?.setEmptyView(MarketIngCenterNoResultView(context))
                            }
                            selectAdapter?.setNewInstance(recordList)
                        } else {
                            val searchList = mutableListOf<OptionDetail>()
                            for (item: OptionDetail in recordList) {
                                // The match is a case-sensitive substring test, so "Ab" matches
                                // "Abc" but not "abc".
                                if (item.displayName.contains(searchText)) {
                                    searchList.add(item)
                                }
                            }
                            // The no-result view replaces the empty view set by initAdapter, so an
                            // empty search reads differently from an empty load.
                            if (0 == searchList.size) {
                                selectAdapter?.setEmptyView(MarketIngCenterNoResultView(context))
                            }
                            selectAdapter?.setNewInstance(searchList)
                        }
                    }
                })
            }
        } else {
            flSearch?.visibility = View.GONE
        }
    }


    override fun onStart() {
        super.onStart()
        // Restarts collection only when a cancelled job exists; with a null job the comparison is
        // false, so nothing starts.
        if (observerJob?.isActive == false) initObserver()
    }

    override fun onStop() {
        // Cancelling before super.onStop stops effects from reaching initAdapter while the dialog
        // is not visible.
        observerJob?.cancel()
        super.onStop()
    }

    private fun initObserver() {
        // Collection runs in the activity's scope while the dialog shows: onStop cancels it and
        // onStart starts it again. distinctUntilChanged drops an effect equal to the previous one,
        // and collectLatest cancels unfinished handling when a newer effect arrives.
        observerJob = activity?.lifecycleScope?.launchWhenCreated {
            // With no model nothing is collected, and the loading state from getData stays.
            model?.effect?.let {
                it.distinctUntilChanged().collectLatest { effect ->

                    when (effect) {

                        is CrmSearchFilterContract.Effect.ResultCrmQueryPublicPoolGroupPersonageList4ListQuery -> {
                            // A failed result leaves the current list unchanged; only successful
                            // results reach initAdapter.
                            if (effect.isSuccess) {
                                initAdapter(effect.list)
                            }

                        }
                        is CrmSearchFilterContract.Effect.ResultFollowUpObject -> {
                            if (effect.isSuccess) {
                                initAdapter(effect.list)
                            }

                        }
                        is CrmSearchFilterContract.Effect.ResultQueryFollowUpObjectNameList -> {
                            if (effect.isSuccess) {
                                initAdapter(effect.list)

                            }
                        }
                        is CrmSearchFilterContract.Effect.ResultQueryOptionByFieldIds -> {

                            if (effect.isSuccess) {
                                initAdapter(effect.list)
                            }
                        }

                        is CrmSearchFilterContract.Effect.ResultGetStatusOptionDetail -> {
                            if (effect.isSuccess) {
                                initAdapter(effect.list)
                            }
                        }

                        is CrmSearchFilterContract.Effect.ResultObjTypeList -> {
                            if (effect.isSuccess) {
                                initAdapter(effect.list)
                            }
                        }
                        else -> {}
                    }
                    // Runs after every effect, including failures and unmatched effect types, so
                    // the loading state always ends once any effect arrives.
                    showSuccess()
                }
            }
        }
    }

}
