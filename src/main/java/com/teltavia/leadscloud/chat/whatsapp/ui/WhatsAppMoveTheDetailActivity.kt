/*
 * Shows a paged, pull-to-refresh list of WhatsApp change-detail records. From it the user can open
 * a record's chat in a bottom dialog, flip one record's check status, mark all records at once, or
 * apply a CRM filter. Refresh and load-more both build a request map from the current filter,
 * orgId and pageNo and send it to WhatsAppViewModel as an event. Results come back as effects in
 * initObserver, which either replaces or appends adapter data and closes the refresh or load-more
 * state. Check-status updates share selectCurrentPosition with the effect handler: a non-negative
 * value redraws one row, and a negative one shows a toast and reloads the whole list.
 */
package com.teltavia.leadscloud.chat.whatsapp.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.collection.ArrayMap
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.utils.StatusBarUtil
import com.welmetix.utils.getDp
import com.welmetix.utils.toastRes
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.mvi.WhatsAppContract
import com.teltavia.leadscloud.chat.mvi.WhatsAppViewModel
import com.teltavia.leadscloud.chat.webchat.chat.dialog.ChatScreenDialog
import com.teltavia.leadscloud.chat.whatsapp.adapter.WhatsAppMoveDetailAdapter
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.CrmFilterBean
import com.teltavia.leadscloud.common.bean.WhatsAppMoveDetailBean
import com.teltavia.leadscloud.common.router.launchCrmFilterActivity
import com.teltavia.leadscloud.common.widget.MarketIngEmptyView
import com.teltavia.leadscloud.databinding.ActivityWhatsAppMoveTheDetailBinding
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint

class WhatsAppMoveTheDetailActivity : BaseBizActivity() {
    companion object {
        /**
         * Builds an explicit intent with no extras, since the screen reads no launch arguments.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, WhatsAppMoveTheDetailActivity::class.java)
        }
    }

    val mDataBinding by ActivityViewBindingProperty { ActivityWhatsAppMoveTheDetailBinding.inflate(it.layoutInflater) }
    /**
     * The factory's no-argument initializer creates the ViewModel, which is scoped to this
     * activity.
     */
    private val mViewModel by viewModels<WhatsAppViewModel> {
        viewModelFactory {
            initializer { WhatsAppViewModel() }
        }
    }
    /**
     * Maximum height for the chat dialog, set in initView to the screen height minus 45dp.
     */
    private var dialogHeight = 0
    private var mAdapter:WhatsAppMoveDetailAdapter?=null
    /**
     * Row last acted on. The ResultUpdateCheckStatus effect reads it to choose between redrawing
     * that row and reloading the list, and -10 marks the all-items update.
     */
    private var selectCurrentPosition:Int = 0
    /**
     * One-based page index: refresh resets it to 1 and load-more increments it.
     */
    private var pageNo = 1
    private var pageSize = 20
    private var isSuccessPopWindowFlag = true
    /**
     * Filter returned from the CRM filter screen; while it is null, no filter params are added.
     */
    private var filterItem:CrmFilterBean?=null
    private val TO_FILTER_RETUEST_CODE =100
    /**
     * Filter params go in first, so the fixed keys below overwrite any same-named keys the filter
     * produced. For example, pageNo 3 gives page "3" and size "20", both sent as strings.
     */
    private fun getMoveListParams(): MutableMap<String, Any> {
        val  map: MutableMap<String, Any> = ArrayMap()
        filterItem?.let {
            map.putAll(mViewModel.filterParams(it))
        }
        // Falls back to an empty orgId when no user info is loaded.
        val orgId = MarketingUserManager.getInstance().userInfo?.orgId ?: ""
        map["orgId"] = orgId
        map["direction"] = "desc"
        map["page"] = pageNo.toString()
        map["size"] = pageSize.toString()
        return map
    }
    override fun getLayout(): View {
        return mDataBinding.root
    }

    private fun initAdapter() {
        mAdapter= WhatsAppMoveDetailAdapter()
        mDataBinding?.let {
            val linearLayoutManager = LinearLayoutManager(this)
            linearLayoutManager.orientation = RecyclerView.VERTICAL
            mDataBinding.recyclerView?.run {
                layoutManager = linearLayoutManager
                adapter = mAdapter
            }
            it.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Refresh always restarts from page 1, and the effect handler uses a returned
                    // pageNo of 1 to replace the list rather than append to it.
                    pageNo =1
                    mViewModel.sendEvent(WhatsAppContract.Event.GetChangeDetailList(getMoveListParams()))
                }
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Advanced before the map is built, so the request carries the next page
                    // number.
                    pageNo++
                    mViewModel.sendEvent(WhatsAppContract.Event.GetChangeDetailList(getMoveListParams()))
                }
            })

            // autoRefresh triggers onRefresh, which issues the first page request for the screen.
            it.smartRefreshLayout.autoRefresh()
        }
        mAdapter?.run {
            // The position is stored before branching, so the later update effect knows which row
            // to redraw.
            setOnItemChildClickListener { adapter, view, position ->
                selectCurrentPosition = position
                val item = adapter.data[position] as WhatsAppMoveDetailBean?
                when (view.id) {
                    R.id.tv_content_info -> {
                        val scene = Bundle()
                        // Uses chatId when it is non-empty, and otherwise falls back to
                        // whatsappAccount.
                        if (!TextUtils.isEmpty(item?.chatId)){
                            scene.putString("chatWaAccount", item?.chatId)
                        }else{
                            scene.putString("chatWaAccount", item?.whatsappAccount)
                        }
                        scene.putString("baseMessageId",item?.changeMessageId)
                        scene.putString("userBindWaAccount", item?.userBindWaAccount)
                        // Change types 2, 3 and 4 all set the same message type; any other value
                        // leaves mMessageType unset.
                        when(item?.changeType){
                            "2"->{
                                scene.putString("mMessageType", "WHATSAPP_MOVE_DETAIL")
                            }
                            "3"->{
                                scene.putString("mMessageType", "WHATSAPP_MOVE_DETAIL")
                            }
                            "4"->{
                                scene.putString("mMessageType", "WHATSAPP_MOVE_DETAIL")
                            }

                        }
                        scene.putString("title", item?.whatsappName)
                        // The dialog spans the full width, is anchored at the bottom and is capped
                        // at dialogHeight.
                        ChatScreenDialog(this@WhatsAppMoveTheDetailActivity, this@WhatsAppMoveTheDetailActivity, scene)
                            .setWidth(1f)
                            .setMaxHeight(dialogHeight)
                            .setGravity(Gravity.BOTTOM)
                            .show()
                        BuriedPoint.event("whatsAppMoveDetail", "WhatsApp异动明细列表-内容详情")
                        // Opening an item whose status is "2" flips it to "1" through
                        // toggleCheckStatus, while items already at "1" stay unchanged.
                        if (TextUtils.equals(item?.checkStatus?:"","2")){
                            toggleCheckStatus(item)
                        }
                    }
                    // Tapping the read indicator flips the status in either direction.
                    R.id.tv_is_read ->toggleCheckStatus(item)
                }
            }
        }
    }

    // Toggles the item's check status locally and reports it to the server
    private fun toggleCheckStatus(item: WhatsAppMoveDetailBean?) {
        // A one-element list, in which a null id is sent as an empty string.
        val idList: MutableList<Any> = ArrayList()
        idList.add(item?.id?:"")
        // "1" becomes "2"; any other value, including null, becomes "1".
        var checkStatusValue = "1"
        if (TextUtils.equals(item?.checkStatus,"1")) {
            checkStatusValue = "2"
        }
        // The bean in the adapter's list is changed before the server replies, but the row is
        // redrawn only when the success effect arrives.
        item?.checkStatus = checkStatusValue
        val map: MutableMap<String, Any> = ArrayMap()
        map["idList"] = idList
        map["checkStatus"] = checkStatusValue
        // isAll set to false scopes the update to the ids in idList.
        map["isAll"] = false
        map["orgId"] = item?.orgId?:""
        mViewModel.sendEvent(WhatsAppContract.Event.UpdateCheckStatus(map))
        BuriedPoint.event("whatsAppMoveDetail", "WhatsApp异动明细列表-是否取消订阅")
    }

    private fun initListeners() {
        mDataBinding?.run {
            topBar.iv_right.setOnClickListener {
                // Passes the current filter to the filter screen; the chosen filter comes back in
                // onActivityResult under this request code.
                launchCrmFilterActivity(this@WhatsAppMoveTheDetailActivity,"201",filterItem,TO_FILTER_RETUEST_CODE)
            }
            topBar.iv_right_two.setOnClickListener {
                // A negative position marks the update of all items
                selectCurrentPosition = -10
                val orgId = MarketingUserManager.getInstance().userInfo?.orgId ?: ""
                val idList: MutableList<Any> = ArrayList()
                val map: MutableMap<String, Any> = ArrayMap()
                // The all-items update is flagged by isAll true, with an empty idList and an empty
                // checkStatus instead of specific ids.
                map["idList"] = idList
                map["checkStatus"] = ""
                map["isAll"] = true
                map["orgId"] = orgId
                mViewModel.sendEvent(WhatsAppContract.Event.UpdateCheckStatus(map))
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Leaves 45dp at the top of the screen that the chat dialog does not cover.
        dialogHeight = StatusBarUtil.getScreenHeight(this) - getDp(45)
        initAdapter()
        initListeners()
    }

    override fun initObserver() {
        super.initObserver()
        collectCommonEffect(this, mViewModel.effect) { effect ->
            when (effect) {
                is WhatsAppContract.Effect.ResultChangeDetailList -> {
                    if (effect.isSuccess){
                        effect.data?.run {
                            val dataList = this.list
                            // A null list, or a page shorter than the response's pageSize, closes
                            // load-more. For example, 12 items against a pageSize of 20 means
                            // there are no further pages.
                            if (dataList == null || dataList.size < this.pageSize) {
                                mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                            }
                            // Page 1 replaces the adapter contents and shows the empty view when
                            // nothing came back; later pages are appended.
                            if (this.pageNo == 1) {
                                mAdapter?.setNewInstance(dataList.toMutableList())
                                if (dataList == null || dataList.size == 0) {
                                    mAdapter?.setEmptyView(MarketIngEmptyView(this@WhatsAppMoveTheDetailActivity))
                                }
                                mDataBinding.smartRefreshLayout.finishRefresh()
                            } else {
                                if (dataList != null) {
                                    mAdapter?.addData(dataList)
                                }
                                mDataBinding.smartRefreshLayout.finishLoadMore()
                            }
                        }
                    }else{
                        // On failure, the list is cleared, the empty view is shown, and both
                        // refresh and load-more finish marked as failed.
                        mAdapter?.setNewInstance(mutableListOf())
                        mAdapter?.setEmptyView(MarketIngEmptyView(this@WhatsAppMoveTheDetailActivity))
                        mDataBinding.smartRefreshLayout.finishRefresh(false)
                        mDataBinding.smartRefreshLayout.finishLoadMore(false)
                    }
                }
                is WhatsAppContract.Effect.ResultUpdateCheckStatus ->{
                    if (effect.isSuccess) {
                        // A negative position means the all-items update, so a toast is shown and
                        // the list reloads from page 1.
                        if (selectCurrentPosition<0){
                            R.string.option_successfully.toastRes()
                            mDataBinding?.smartRefreshLayout?.autoRefresh()
                        }else{
                            // For a single-row update the bean was already changed in
                            // toggleCheckStatus, so redrawing that row shows the new status.
                            mAdapter?.notifyItemChanged(selectCurrentPosition)
                        }
                    }
                }
                else -> {}
            }
            false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returns early when there is no result intent, so the current filter stays unchanged.
        val mData = data ?: return
        if (requestCode == TO_FILTER_RETUEST_CODE && resultCode == RESULT_OK) {
            // Replaces the filter and reloads from page 1 through autoRefresh.
            filterItem = mData.getSerializableExtra("filterItem") as CrmFilterBean
            mDataBinding?.smartRefreshLayout?.autoRefresh()
        }
    }
}
