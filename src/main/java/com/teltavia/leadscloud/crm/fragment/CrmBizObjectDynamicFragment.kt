/*
 * Shows the activity events of one business object record, identified by dataId and objectApiKey,
 * with paging, keyword search, and event-type, member and time filters. Refresh and load-more
 * gestures on the SmartRefreshLayout drive the requests. The first refresh asks for base info, and
 * its result picks the event scene, fills the type filter and then queries the first page; later
 * refreshes query directly. Filter state lives in fields that getDynamicQueryData copies into a
 * fresh request map each time, so a filter change only updates a field and calls autoRefresh.
 * Results come back as effects collected in initObserver, and the member and time pickers return
 * through onActivityResult.
 */
package com.teltavia.leadscloud.crm.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.collection.ArrayMap
import androidx.fragment.app.viewModels
import com.welmetix.ext.FragmentViewBindingProperty
import com.welmetix.ext.safeViewLifecycleScope
import com.welmetix.utils.DateUtil
import com.welmetix.utils.GsonUtil
import com.welmetix.utils.StatusBarUtil
import com.welmetix.utils.getDp
import com.welmetix.utils.hideKeyBoard
import com.welmetix.utils.id2String
import com.luck.lib.camerax.utils.DoubleUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.webchat.chat.dialog.ChatScreenDialog
import com.teltavia.leadscloud.common.bean.DynamicBaseInfo
import com.teltavia.leadscloud.common.bean.EmailRecipientData
import com.teltavia.leadscloud.common.bean.EventCustomVarData
import com.teltavia.leadscloud.common.bean.isSystemTypeId
import com.teltavia.leadscloud.common.router.launchEmailInfo
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.common.widget.MarketIngEmptyView
import com.teltavia.leadscloud.crm.activity.CrmCustomizeTimeActivity
import com.teltavia.leadscloud.crm.activity.mvi.CrmContract
import com.teltavia.leadscloud.crm.activity.mvi.CrmViewModel
import com.teltavia.leadscloud.crm.adapter.CrmBizObjectDynamicAdapter
import com.teltavia.leadscloud.databinding.FragmentCrmBizObjectDynamicViewBinding
import com.teltavia.leadscloud.email.ui.internalforwarding.SelectAccountStyle1Activity
import java.io.Serializable
import java.util.Date
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 动态
 * @param dataId 数据ID
 * @param objectApiKey 对象类型
 */
class CrmBizObjectDynamicFragment(val dataId: String = "", val objectApiKey: String = "") : CrmBizObjectInfoBaseFragment(R.layout.fragment_crm_biz_object_dynamic_view) {


    /**
     * Bound through requireView, so it can only be used while the fragment has a view.
     */
    private val mDataBinding: FragmentCrmBizObjectDynamicViewBinding by FragmentViewBindingProperty {
        FragmentCrmBizObjectDynamicViewBinding.bind(it.requireView())
    }
    lateinit var mAdapter: CrmBizObjectDynamicAdapter
    private val viewModel: CrmViewModel by viewModels()
    /**
     * 1-based. Refresh sets it to 1, load-more increments it, and a failed load-more rolls it
     * back.
     */
    var pageNo = 1
    var pageSize = 20
    /**
     * Null until a base info request succeeds; onRefresh uses this to choose between requesting
     * base info and querying directly.
     */
    var recordDynamicBaseInfoData: DynamicBaseInfo? = null
    /**
     * Event type codes picked in the search view filter; they are sent only when the list is
     * non-empty.
     */
    val recordDynamicTypeList = ArrayList<Int>()
    private var recordSearchContent = ""
    /**
     * Stays 1 when no scene in the base info has a desc equal to objectApiKey.
     */
    var recordEventScene = 1
    var selectAccounts: MutableList<EmailRecipientData> = mutableListOf()
    var isSelectSystemData: EmailRecipientData? = null
    /**
     * Zero means no time range; the query includes the range only when both bounds are positive.
     */
    var startDateTime = 0L
    var endDateTime = 0L


    //初始化查询条件，查询动态
    fun getDynamicQueryData() {
        // Optional filters are added only when set, while paging, scene, search text and the
        // object keys are always sent.
        val hashMap: MutableMap<String, Any> = ArrayMap()
        val startDateTime = this.startDateTime
        if (startDateTime > 0 && endDateTime > 0) {
            hashMap["beginTimeMs"] = startDateTime
            hashMap["endTimeMs"] = endDateTime
        }
        hashMap["eventContent"] = recordSearchContent
        hashMap["eventScene"] = recordEventScene

        if (recordDynamicTypeList.size > 0) {
            hashMap["eventType"] = recordDynamicTypeList
        }
        // Example: with a system entry and two selected accounts, eventUserId carries three ids,
        // the system one first.
        val mutableList: MutableList<Long> = mutableListOf<Long>()
        if (isSelectSystemData != null) {
            // Falls back to isSystemTypeId when the system entry has no targetUserId.
            mutableList.add(isSelectSystemData?.targetUserId ?: isSystemTypeId)
        }
        selectAccounts?.let {
            it.map {
                mutableList.add(it.targetUserId)
            }
        }

        if (mutableList.size > 0) {
            hashMap["eventUserId"] = mutableList
        }

        hashMap["objApiKey"] = objectApiKey
        hashMap["objDataId"] = dataId
        hashMap["pageNo"] = pageNo
        hashMap["pageSize"] = pageSize
        // The page comes back as ResultDynamicQueryData, which uses the current pageNo to decide
        // between replacing and appending.
        mViewModel.sendEvent(CrmContract.Event.DynamicQueryData(hashMap))
    }

    //初始化动态数据
    private fun initDynamicData() {
        // Only a first-page load fetches base info; its success handler then runs the query
        // itself.
        if (pageNo == 1) {
            mViewModel.sendEvent(CrmContract.Event.DynamicBaseInfoData(objectApiKey))
        }
    }


    private fun initListeners() {

        // This watcher only toggles the search button's selected look, on when there is any text.
        mDataBinding.searchView.etSearchView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

                mDataBinding.searchView.tvSearchView?.isSelected = (s?.length ?: 0) > 0


            }
        })

        //搜索键监听
        mDataBinding.searchView.etSearchView?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trimmed text replaces the stored search, and autoRefresh reloads from page 1
                // through onRefresh.
                val str = mDataBinding.searchView.etSearchView?.text?.trim()
                recordSearchContent = str.toString()
                mDataBinding.smartRefreshLayout.autoRefresh()

                hideKeyBoard(mDataBinding.searchView.etSearchView)


            }
            // Returning false leaves the editor's default action handling in place.
            return@setOnEditorActionListener false
        }


        mDataBinding.searchView.tvCancelView?.setOnClickListener(object : View.OnClickListener {
            var lastClickTime = 0L
            override fun onClick(v: View?) {
                // Taps within 230 ms of the last accepted tap are ignored.
                if (SystemClock.elapsedRealtime() - lastClickTime < 230) {
                    return
                }
                lastClickTime = SystemClock.elapsedRealtime()
                if (v == null) {
                    return
                }
                // Reloads only when the field is empty; the search panel is hidden either way.
                if (mDataBinding.searchView.etSearchView?.getText()?.length == 0) {
                    mDataBinding.smartRefreshLayout.autoRefresh()
                    hideKeyBoard(mDataBinding.searchView.etSearchView)

                }
                mDataBinding.searchView.llParentView?.visibility = View.GONE

            }

        })
        //edittext点击清除事件
        mDataBinding.searchView.etSearchView?.setClosedIconListener {
            mDataBinding.smartRefreshLayout.autoRefresh()
            hideKeyBoard(mDataBinding.searchView.etSearchView)
        }

        // Stores the raw text on every change, so a pull refresh or filter change also uses the
        // current text, untrimmed, without pressing search.
        mDataBinding.searchView.etSearchView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                recordSearchContent = s.toString()

            }
        })

        //成员筛选
        mDataBinding.searchView.dtvMemberView?.setOnClickListener(object : View.OnClickListener {
            var lastClickTime = 0L
            override fun onClick(v: View?) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 230) {
                    return
                }
                lastClickTime = SystemClock.elapsedRealtime()
                if (v == null) {
                    return
                }
                val bundle = Bundle()
                // The current selection is passed in so the picker can show it;
                // SELECT_MEMBER_REQUEST routes the result back to onActivityResult.
                bundle.putSerializable("selectAccounts", selectAccounts as Serializable)
                bundle.putSerializable("isSelectSystemData", isSelectSystemData)
                bundle.putBoolean("isShowSystemView", true)
                SelectAccountStyle1Activity.createIntent(
                    this@CrmBizObjectDynamicFragment,
                    bundle,
                    SELECT_MEMBER_REQUEST
                )

            }

        })

        //时间筛选
        mDataBinding.searchView.dtvTimeView?.setOnClickListener(object : View.OnClickListener {
            var lastClickTime = 0L
            override fun onClick(v: View?) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 230) {
                    return
                }
                lastClickTime = SystemClock.elapsedRealtime()
                if (v == null) {
                    return
                }
                val bundle = Bundle()
                // The current range is passed in, with 0 for each bound when no range is set.
                bundle.putLong("beginTimeMs", startDateTime)
                bundle.putLong("endTimeMs", endDateTime)
                bundle.putString("textTitle", id2String(R.string.crm_biz_dynanmic_time))
                CrmCustomizeTimeActivity.createIntent(
                    this@CrmBizObjectDynamicFragment,
                    bundle,
                    SELECT_CUSTOMER_TIME_REQUEST
                )
            }

        })
    }

    fun initAdapter() {
        mAdapter = CrmBizObjectDynamicAdapter()
        mDataBinding.recyclerView.addItemDecoration(
            LineItemDecorationLeftRight(
                requireActivity()
            )
        )
        mDataBinding.recyclerView.adapter = mAdapter
        mDataBinding.smartRefreshLayout?.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Requests the next page with the same filters; a failure undoes this increment in
                // the result handler.
                pageNo += 1
                getDynamicQueryData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Until base info has loaded, a refresh fetches it first instead of querying.
                pageNo = 1
                if (recordDynamicBaseInfoData != null) {
                    getDynamicQueryData()
                } else {
                    initDynamicData()
                }
            }

        })

        // Ignores rapid repeat taps so the same email or chat is not opened twice.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnItemClickListener
            }

            val data = mAdapter.data[position]
            /*查看邮件内容*/
            when (data.eventType) {
                2 -> baseActivity?.let {
                    launchEmailInfo(
                        it,
                        data.eventMsgId ?: "",
                        "0",
                        data.userId.toString()
                    )
                }

                7 -> {
                    // The chat needs user_bind_wa_account parsed from this JSON, so an empty value
                    // opens nothing.
                    if (TextUtils.isEmpty(data.eventCustomVar))
                        return@setOnItemClickListener

                    val eventCustomVarData =
                        GsonUtil.GsonToBean(data.eventCustomVar, EventCustomVarData::class.java)

                    val intent = Bundle()
                    intent.putString("userBindWaAccount", eventCustomVarData?.user_bind_wa_account)
                    intent.putString("chatWaAccount", data.fromSourceId)
                    intent.putString("mMessageType", "WHATSAPP")
                    intent.putString("chatWaAccount", data.fromSourceId)

                    baseActivity?.let {
                        val chatScreenDialog = ChatScreenDialog(it, it, intent)
                        // Full width and bottom-aligned, with its height capped at dialogHeight
                        // computed in initData.
                        chatScreenDialog.setWidth(1f)
                            .setMaxHeight(dialogHeight)
                            .setGravity(Gravity.BOTTOM)
                            .show()

                    }

                }
            }

        }
    }

    override fun initData() {
        super.initData()
        // Clearing this makes the next refresh request base info again.
        recordDynamicBaseInfoData = null

        mDataBinding.smartRefreshLayout.autoRefresh()
        // Screen height minus 45 dp, used as the maximum height of the chat dialog.
        dialogHeight = StatusBarUtil.getScreenHeight(requireContext()) - getDp(45)
    }

    override fun initObserver() {
        super.initObserver()

        safeViewLifecycleScope.launch {
            viewModel.effect.collectLatest { effect ->
                when (effect) {


                    is CrmContract.Effect.ResultDynamicBaseInfoData -> {
                        if (effect.isSuccess) {
                            recordDynamicBaseInfoData = effect.data
                            // Every scene is checked, so if several descs match objectApiKey, the
                            // last one wins.
                            recordDynamicBaseInfoData?.eventSceneList?.map {
                                if (TextUtils.equals(it.desc, objectApiKey)) {
                                    recordEventScene = it.code
                                }
                            }

                            /*动态事件内容根据所配置的动态事件内容进行筛选*/
                            mDataBinding.searchView.setData(effect.data) {
                                recordDynamicTypeList.clear()
                                recordDynamicTypeList.addAll(it)
                                mDataBinding.smartRefreshLayout.autoRefresh()
                            }
                            // Base info has arrived, so the first page is queried now with the
                            // resolved scene.
                            getDynamicQueryData()
                        } else {
                            // Without base info no query is made, and the refresh ends as failed.
                            mDataBinding.smartRefreshLayout.finishRefresh(false)
                        }
                    }

                    is CrmContract.Effect.ResultDynamicQueryData -> {
                        if (effect.isSuccess) {
                            val data = effect.data
                            val list = data?.pageResult?.list ?: ArrayList()
                            // Example: with pageSize 20, a page of 13 items marks the end, so
                            // load-more stops asking.
                            if (list.size < pageSize) {
                                mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                            }
                            if (pageNo == 1) {
                                mAdapter.setNewInstance(list)
                                // The empty view is set only when the first page is empty.
                                if (list.size == 0) {
                                    val emptyView = MarketIngEmptyView(requireActivity())
                                    mAdapter.setEmptyView(emptyView)
                                }
                                mDataBinding.smartRefreshLayout.finishRefresh()
                            } else {
                                mAdapter.addData(list)
                                mDataBinding.smartRefreshLayout.finishLoadMore()
                            }
                        } else if (pageNo == 1) {
                            mDataBinding.smartRefreshLayout.finishRefresh(false)
                        } else {
                            // Example: if loading page 3 fails, pageNo returns to 2, so the next
                            // load-more asks for page 3 again.
                            pageNo -= 1
                            mDataBinding.smartRefreshLayout.finishLoadMore(false)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Stays 0 until initData sets it.
     */
    private var dialogHeight = 0

    companion object {
        /**
         * Request codes that tell onActivityResult which picker returned.
         */
        const val SELECT_CUSTOMER_TIME_REQUEST = 100
        const val SELECT_MEMBER_REQUEST = 101

    }


    override fun initView() {
        super.initView()
        // initAdapter assigns the lateinit mAdapter, which result effects and item clicks rely on.
        initAdapter()
        initListeners()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or one with no data leaves all filters unchanged.
        if (data == null || resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            SELECT_MEMBER_REQUEST -> {
                // A missing extra gives an empty list, so no accounts are sent as filters.
                selectAccounts = (data.getSerializableExtra("selectAccounts") as MutableList<EmailRecipientData>?)
                    ?: arrayListOf()
                isSelectSystemData =
                    data.getSerializableExtra("isSelectSystemData") as EmailRecipientData?
                val totalSize = data.getIntExtra("totalSize", 0)
                // The member button is highlighted when any accounts are counted or a system entry
                // is chosen.
                if (totalSize > 0) {
                    mDataBinding.searchView.dtvMemberView?.isSelected = true
                } else if (isSelectSystemData != null) {
                    mDataBinding.searchView.dtvMemberView?.isSelected = true
                } else {
                    mDataBinding.searchView.dtvMemberView?.isSelected = false
                }
                mDataBinding.smartRefreshLayout.autoRefresh()
            }

            SELECT_CUSTOMER_TIME_REQUEST -> {

                val starttime = data.getLongExtra("beginTimeMs", 0)
                val endtime = data.getLongExtra("endTimeMs", 0)
                // Stretches the picked bounds to the start of the first day and the end of the
                // last day.
                startDateTime = DateUtil.getDayStartTime(Date(starttime)).time
                endDateTime = DateUtil.getDayEndTime(Date(endtime)).time

                // The time button is highlighted only when both bounds are positive, the same test
                // the query uses.
                if (startDateTime > 0 && endDateTime > 0) {
                    mDataBinding.searchView.dtvTimeView?.isSelected = true
                } else {
                    mDataBinding.searchView.dtvTimeView?.isSelected = false
                }
                mDataBinding.smartRefreshLayout.autoRefresh()
            }
        }
    }

}
