/*
 * Shows a paged list of records related to one parent record and lets the user open a record or
 * mark a contact as primary. Parameters arrive in a Bundle built by createIntent and are copied
 * into fields by initIntentData. getMParams reads those fields on every request, so they must be
 * set before initAdapter triggers the first autoRefresh. Requests go to CrmViewModel as events,
 * and the view model's answers come back as effects that handleEffect turns into list updates,
 * navigation or dialogs. A scroll listener adds up dy to decide when the back-to-top view is
 * shown.
 */
package com.teltavia.leadscloud.crm.activity

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.welmetix.base.BaseActivity
import com.welmetix.ext.startActivityForResult
import com.welmetix.ext.viewBindingActivity
import com.welmetix.mvi.UiEffect
import com.welmetix.utils.getScreenHeight
import com.welmetix.utils.id2String
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.UserInfoByUserData
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.common.widget.MarketIngEmptyView
import com.teltavia.leadscloud.crm.getColumnId
import com.teltavia.leadscloud.crm.getColumnObjectId
import com.teltavia.leadscloud.crm.getColumnObjectTypeId
import com.teltavia.leadscloud.crm.getColumnPublicFlag
import com.teltavia.leadscloud.crm.showTipsDialog
import com.teltavia.leadscloud.crm.activity.mvi.CrmContract
import com.teltavia.leadscloud.crm.activity.mvi.CrmViewModel
import com.teltavia.leadscloud.crm.adapter.CrmContactListAdapter
import com.teltavia.leadscloud.databinding.ActivityRelatedListSeeMoreBinding
import com.teltavia.leadscloud.lib.base.BaseBizActivity

class RelatedListSeeMoreActivity : BaseBizActivity() {
    companion object{
        private const val BUNDLE = "BUNDLE"
        /**
         * The caller's bundle is stored as one extra under BUNDLE, and initIntentData reads it
         * back with getBundleExtra. Its keys must match the ones read there, such as "dataId",
         * "objectId", "fieldId" and "sortType".
         */
        fun createIntent(context: BaseActivity?, bundle: Bundle): Intent {
            val intent = Intent(context, RelatedListSeeMoreActivity::class.java)
            intent.putExtra(BUNDLE, bundle)
            return intent
        }
    }

    /**
     * Request code passed to startActivityForResult when the detail screen is opened.
     */
    private val BIZ_OBJECT_INFO_REQUEST = 1
    /**
     * Must hold a numeric id, because getMParams converts it with toLong() on every page request.
     */
    private var dataId: String = ""
    /**
     * These lateinit strings are assigned only when the intent carries the bundle.
     */
    private lateinit var objectApiKey: String
    private var customerId: Long = 0
    /**
     * When this is 1 and relateObjApiKey is "contact", the more icon starts the primary-contact
     * flow. The value is also sent with each page request and passed to the adapter.
     */
    private var keyContactIdTag: Int = 0
    private var parentObjectId: String = ""
    private var moduleId: Long = 0
    private  var recordUserInfoData: UserInfoByUserData? = null
    private var sortFieldId: Long =0
    private var sortType: Int = 0
    private lateinit var relateObjApiKey: String
    /**
     * Page numbers start at 1. Refresh resets to 1 and load-more increments before the request is
     * built. A failed later page decrements it again, so the next load-more asks for the same
     * page.
     */
    private var pageNo = 1
    /**
     * A result with fewer records than this marks the list as having no more data.
     */
    private var pageSize = 20
    private lateinit var textTitle: String
    private lateinit var objApiKey: String
    private lateinit var apiKey: String
    /**
     * Scroll distance in pixels beyond which the back-to-top view appears.
     */
    private var showTopViewHeight = 0

    private  val mDataBinding by viewBindingActivity(ActivityRelatedListSeeMoreBinding::inflate)

    private val mViewModel by viewModels<CrmViewModel>()

    private lateinit var crmListAdapter: CrmContactListAdapter

    override fun getLayout(): Any {
        return mDataBinding.root
    }


    override fun initObserver() {
        super.initObserver()
        // Every effect from the view model is routed to handleEffect.
        collectCommonEffect(this,mViewModel.effect){
            handleEffect(this,it)
        }
    }

    override fun initData() {
        super.initData()
        // One and a half screens, for example 1920 px gives 2880 px.
        showTopViewHeight = (getScreenHeight(this)*1.5).toInt()
    }
    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        intent?.getBundleExtra(BUNDLE)?.also {
            dataId = it.getString("dataId")?:""
            customerId = it.getLong("customerId",0)
            keyContactIdTag = it.getInt("keyContactIdTag")
            parentObjectId = it.getString("objectId")?:""
            moduleId = it.getLong("moduleId")
            sortFieldId = it.getLong("fieldId")
            sortType = it.getInt("sortType")
            objectApiKey = it.getString("objectApiKey")?:""
            relateObjApiKey = it.getString("relateObjApiKey")?:""
            textTitle = it.getString("textTitle")?:""
            objApiKey = it.getString("objApiKey")?:""
            apiKey = it.getString("apiKey")?:""
            // User info is optional; when present it is forwarded into the bundle for the detail
            // screen.
            val info = it.getSerializable("userInfo")
            if(info != null){
                recordUserInfoData = info as UserInfoByUserData
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initAdapter()
        initListeners()
    }

    /**
     * Builds the request from the current fields at send time, so a load-more after page 1 sends
     * pageNo 2. The contact and relatedOpportunity case also adds the customer id and uses dataId
     * as the opportunity id.
     */
    private fun getMParams(): MutableMap<String, Any?> {
        val sortMap: MutableMap<String,Any?> = ArrayMap()
        sortMap["fieldId"] = sortFieldId
        sortMap["type"] = sortType
        val map: MutableMap<String,Any?> = ArrayMap()
        map["sort"] = sortMap
        map["objectId"] = parentObjectId
        map["moduleId"] = moduleId
        map["keyContactIdTag"] = keyContactIdTag
        map["page"] = true
        map["dataId"] = dataId.toLong()
        map["pageNo"] = pageNo
        map["pageSize"] = pageSize
        // Both keys must match for the two extra fields to be added.
        if(TextUtils.equals(objApiKey,"contact")){
            if(TextUtils.equals(apiKey,"relatedOpportunity")){
                map["infoCustomerId"] = customerId
                map["infoOpportunityId"] = dataId.toLong()
            }
        }
        return map
    }
    /**
     * Sets the title and adapter and wires refresh and load-more. The final autoRefresh fires
     * onRefresh, which loads page 1 without a pull from the user.
     */
    fun initAdapter() {
        mDataBinding.apply {
            topBar.setTitle(textTitle)
            crmListAdapter = CrmContactListAdapter()
            recyclerView.addItemDecoration(LineItemDecorationLeftRight(this@RelatedListSeeMoreActivity))
            recyclerView.adapter = crmListAdapter
            smartRefreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Incremented first so getMParams sends the next page number.
                    pageNo++
                    mViewModel.sendEvent(CrmContract.Event.QueryRelatedBizDataPcList(getMParams()))
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    pageNo = 1
                    mViewModel.sendEvent(CrmContract.Event.QueryRelatedBizDataPcList(getMParams()))
                }
            })
            smartRefreshLayout.autoRefresh()
        }
    }

    fun initListeners() {
        crmListAdapter.setOnItemChildClickListener(object : OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The item is taken from the adapter data by position and treated as a field map.
                val item = crmListAdapter.data[position] as Map<String, Any>?
                when(view.id){
                    R.id.ll_parent->{
                        // The progress view is hidden in handleEffect once the detail permission
                        // result arrives.
                        showProgress()
                        val bundle = Bundle()
                        item?.apply {
                            // The bundle uses relateObjApiKey as objectApiKey, so the detail
                            // screen opens the related record, not the parent.
                            val isOpenPublic = getColumnPublicFlag(item)
                            val dataId = getColumnId(item).toString()
                            val objectTypeId = getColumnObjectTypeId(item)
                            val objectId = getColumnObjectId(item)
                            bundle.putString("dataId", dataId)
                            bundle.putString("objectApiKey", relateObjApiKey)
                            bundle.putString("objectId", objectId.toString())
                            bundle.putString("objectTypeId", objectTypeId.toString())
                            mViewModel.sendEvent( CrmContract.Event.QueryDetailPermission(bundle, dataId, relateObjApiKey,isOpenPublic))
                        }
                    }

                    R.id.iv_more -> {
                        // Only key-contact lists of contacts react to the more icon.
                        if(keyContactIdTag == 1 && TextUtils.equals(relateObjApiKey,"contact")){
                            val contactId = getColumnId(item!!)
                            // The position travels with the event so later effects can refer to
                            // the same row.
                            mViewModel.sendEvent(CrmContract.Event.CrmCheckContact( dataId, objectApiKey, parentObjectId,contactId,position))
                        }
                    }
                }

            }

        })
        //滑动
        mDataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Signed deltas are summed, so scrolling back up lowers the total.
                recordTotalDy += dy
                if (recordTotalDy > showTopViewHeight) {
                    mDataBinding.dragview.visibility = View.VISIBLE
                } else {
                    mDataBinding.dragview.visibility = View.GONE
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Once idle at the very top, the counter is zeroed to clear any drift in the
                // summed deltas.
                if(newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)){
                    recordTotalDy = 0
                    mDataBinding.dragview.visibility = View.GONE
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        //返回顶部
        mDataBinding.ivTop.setOnClickListener(object : View.OnClickListener{
            // Clicks within 230 ms of the last accepted one are ignored.
            var lastClickTime: Long = 0
            override fun onClick(v: View?) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 230L) {
                    return
                }
                lastClickTime = SystemClock.elapsedRealtime()
                if (v==null){
                    return
                }
                // After jumping to the first row, the view is hidden and the counter cleared to
                // match the state at the top.
                mDataBinding.recyclerView.scrollToPosition(0)
                mDataBinding.dragview.visibility = View.GONE
                recordTotalDy = 0
            }
        })

    }
    var recordTotalDy:Int = 0
    /**
     * Handles the four effect types this screen uses and returns false in every case.
     */
    private fun handleEffect(
        activity: RelatedListSeeMoreActivity,
        it: UiEffect
    ): Boolean {
        when (it) {
            is CrmContract.Effect.ResultQueryRelatedBizDataPcList -> {
                if (it.isSuccess) {
                    // For example 13 records with pageSize 20 ends paging. Exactly 20 still allows
                    // another load, which may come back empty.
                    if (it.recordMap.size < pageSize) {
                        mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    crmListAdapter.setRecordFrozenFieldsMap(it.recordRelFieldsBizMap,keyContactIdTag,relateObjApiKey)

                    // Page 1 replaces the list and shows the empty view when nothing came back;
                    // later pages are appended.
                    if (pageNo == 1) {
                        crmListAdapter.setNewInstance(it.recordMap)
                        if (it.recordMap.size==0) crmListAdapter.setEmptyView(MarketIngEmptyView(this))
                        mDataBinding.smartRefreshLayout.finishRefresh()

                    } else {
                        crmListAdapter.addData(it.recordMap)
                        mDataBinding.smartRefreshLayout.finishLoadMore()
                    }
                } else if (pageNo == 1) {
                    // A failed first page only ends the refresh; a failed later page also rolls
                    // back pageNo.
                    mDataBinding.smartRefreshLayout.finishRefresh(false)
                } else {
                    pageNo--
                    mDataBinding.smartRefreshLayout.finishLoadMore(false)
                }
            }

            is CrmContract.Effect.ResultQueryDetailPermission -> {
                if (it.isSuccess) {
                    // The user info is added to the permission result's bundle before the detail
                    // screen opens.
                    it.bundle.putSerializable("userInfo", recordUserInfoData)
                    startActivityForResult(
                        this,
                        CrmBizObjectInfoActivity.createIntent(this, it.bundle),BIZ_OBJECT_INFO_REQUEST)
                }
                // Runs whether or not permission was granted, closing the progress opened on the
                // row click.
                hideProgress()
            }

            is CrmContract.Effect.ResultCrmCheckContact -> {
                if (it.isSuccess) {
                    // The primary contact is set only if the user confirms the tips dialog.
                    showTipsDialog(this, id2String(R.string.tips), id2String(R.string.only_set_primary_contact_tips)){
                        setPrimaryContact(activity, it)
                    }
                }
            }
            is CrmContract.Effect.ResultCrmSetPrimaryContact -> {
                if (it.isSuccess) {
                    // The adapter updates its field marks using the returned contact id.
                    crmListAdapter.refreshRecordFrozenFieldsMap(it.contactId)
                }
                hideProgress()
            }
        }
        return false
    }

    /**
     * Shows progress, which is hidden when ResultCrmSetPrimaryContact arrives, and sends the check
     * result's contact id and position with this screen's ids.
     */
    private fun setPrimaryContact(
        activity: RelatedListSeeMoreActivity,
        it: CrmContract.Effect.ResultCrmCheckContact
    ) {
        activity.showProgress()
        mViewModel.sendEvent(
            CrmContract.Event.CrmSetPrimaryContact(
                it.contactId,
                keyContactIdTag,
                customerId,
                dataId,
                objectApiKey,
                parentObjectId,
                it.position
            )
        )
    }



}
