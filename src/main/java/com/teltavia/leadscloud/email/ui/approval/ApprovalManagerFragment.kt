/*
 * Shows one tab of approval items as a paged list and changes it in response to effects collected
 * from MainEmailViewModel. A pull-to-refresh resets pageNo to 1, and load-more increments it. Both
 * send the same page-list event built from mParams, and the result effect uses pageNo to decide
 * whether to replace or append the rows. The row buttons and a return from the detail screen both
 * remove the matching row, and the list refreshes itself once it becomes empty. A scroll listener
 * adds up the vertical offset to show the back-to-top view after about 1.5 screen heights.
 */
package com.teltavia.leadscloud.email.ui.approval

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.welmetix.ext.safeViewLifecycleScope
import com.welmetix.ext.viewBindingFragment
import com.welmetix.utils.getScreenHeight
import com.welmetix.utils.toast
import com.welmetix.utils.toastRes
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.whatsapp.ui.WhatsAppFilterResultActivity
import com.teltavia.leadscloud.common.widget.MarketIngEmptyView
import com.teltavia.leadscloud.databinding.FragmentEmailApprovalManagerViewBinding
import com.teltavia.leadscloud.email.adapter.ApprovalManagerAdapter
import com.teltavia.leadscloud.email.mvi.MainEmailContract.Effect
import com.teltavia.leadscloud.email.mvi.MainEmailContract.Event
import com.teltavia.leadscloud.email.mvi.MainEmailViewModel
import com.teltavia.leadscloud.email.util.showRemarkDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * tabTitle.searchType is shared by the request parameters, the adapter and the detail screen's
 * bundle, so all of them show the same tab.
 */
class ApprovalManagerFragment(var tabTitle: WhatsAppFilterResultActivity.TabTitle = WhatsAppFilterResultActivity.TabTitle(0, "", "")) :
    ApprovalManagerBaseFragment(R.layout.fragment_email_approval_manager_view) {

    private val mDataBinding: FragmentEmailApprovalManagerViewBinding by viewBindingFragment()
    private val mViewModel: MainEmailViewModel by viewModels()
    private var mAdapter: ApprovalManagerAdapter? = null
    /**
     * This is a 1-based page counter. Load-more raises it before the request, and a failed
     * load-more lowers it again.
     */
    private var pageNo = 1
    /**
     * Besides the page size sent to the server, this is the threshold for the end of the data: a
     * result shorter than this stops further load-more.
     */
    private var pageSize = 20
    /**
     * This is the running sum of scroll dy since the list was last known to be at the top. It is
     * reset when scrolling stops at the top or when the top button is tapped.
     */
    private var recordTotalDy = 0
    /**
     * This is set in initData to 1.5 screen heights, truncated. For example, a 2000 px screen
     * gives 3000.
     */
    private var showTopViewHeight = 0
    private val APPROVAL_MANAGER_INFO_REQUEST = 0x00000001

    /**
     * The map is rebuilt on every read, so each request carries the current pageNo and filter
     * values. Optional filters are added only when they are non-empty, and endTime is left out
     * whenever searchType is "1". For example, with pageNo 2 and no filters the map holds only
     * page, pageNo=2, pageSize=20 and type.
     */
    private val mParams:Map<String,Any> get() {
        val map = ArrayMap<String,Any>()
        map["page"] = true
        map["pageNo"] = pageNo
        map["pageSize"] = pageSize
        map["type"] = tabTitle.searchType
        if (!TextUtils.isEmpty(approvalTitle))map["title"] = approvalTitle
        if (!TextUtils.isEmpty(approvalStatus))map["status"] = approvalStatus
        if (approvalPromoterIds.size>0)map["promoterIds"] = approvalPromoterIds
        if (approvalProcessIds.size>0)map["approvalProcessIds"] = approvalProcessIds
        if (!TextUtils.isEmpty(approvalRemarks))map["remarks"] = approvalRemarks
        if (approvalStartTime.size>0)map["startTime"] = approvalStartTime
        if (!TextUtils.equals(tabTitle.searchType,"1")&&
            approvalEndTime.size>0)map["endTime"] = approvalEndTime
        return map
    }

    override fun initData() {
        super.initData()
        showTopViewHeight = (getScreenHeight(requireActivity())*1.5).toInt()
    }

    override fun initObserver() {
        super.initObserver()
        safeViewLifecycleScope.launch {
            mViewModel.effect.collectLatest {
                when (it) {
                    is Effect.ResultApprovalProcessInstancePageList -> {
                        if (it.isSuccess){
                            val dataList = it.list ?: mutableListOf()
                            // With pageSize 20, a page of 7 rows marks the footer as having no
                            // more data, and so does an empty page.
                            if (dataList.size<pageSize){
                                mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                            }
                            // pageNo 1 means this result answers a refresh, so the rows are
                            // replaced instead of appended. The empty view is set only when that
                            // first page is empty.
                            if (pageNo==1){
                                mAdapter?.setNewInstance(dataList.toMutableList())
                                if (dataList.size==0)mAdapter?.setEmptyView(MarketIngEmptyView(requireActivity()))
                                mDataBinding.smartRefreshLayout.finishRefresh()
                            }else{
                                mAdapter?.addData(dataList)
                                mDataBinding.smartRefreshLayout.finishLoadMore()
                            }
                            hideProgress()
                        }else{
                            if (pageNo==1){
                                mDataBinding.smartRefreshLayout.finishRefresh(false)
                            }else{
                                // The page number is rolled back so that the next load-more asks
                                // for the same page again, not the one after it.
                                pageNo -= 1
                                mDataBinding.smartRefreshLayout.finishLoadMore(false)
                            }
                            hideProgress()
                        }
                    }
                    is Effect.ResultApprovalProcessTask ->{
                        if (it.isSuccess){
                            //上一次审批的数据ID
                            val beforeProcessInstanceId = it.processInstanceId

                            // The scan goes through every row, so if ids repeat, the last match
                            // wins. -1 means the item is no longer in the list and nothing is
                            // removed.
                            var beforePosition = -1
                            mAdapter?.data?.forEachIndexed { index, approvalProcessItem ->
                                if (TextUtils.equals(approvalProcessItem.processInstanceId,beforeProcessInstanceId)){
                                    beforePosition = index
                                }
                            }
                            beforePosition.let {position->
                                if (position>-1){
                                    mAdapter?.removeAt(position)
                                    mAdapter?.let{adapter ->
                                        // 列表为空时，刷新一次
                                        if (adapter.data.size == 0){
                                            // autoRefresh calls onRefresh, which resets pageNo to
                                            // 1 and requests the first page again.
                                            mDataBinding.smartRefreshLayout.autoRefresh()
                                        }
                                    }
                                }
                            }
                        }else{
                            // These three codes get a fixed string resource. Any other failure
                            // shows the message that came with the effect.
                            if (TextUtils.equals(it.code,"10012") || TextUtils.equals(it.code,"10013") || TextUtils.equals(it.code,"10104")){
                                toastRes(R.string.the_approval_status_has_changed_and_cannot_be_performed)
                            }else{
                                toast(it.message)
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
        initAdapter()
        initListeners()
    }

    override fun lazyInit() {
        super.lazyInit()
        // This is the first load: autoRefresh calls the onRefresh listener that was set up in
        // initAdapter.
        mDataBinding.smartRefreshLayout.autoRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The removal works the same way as after a successful task effect, keyed by the
        // processInstanceId extra that the detail screen returns.
        if (requestCode == APPROVAL_MANAGER_INFO_REQUEST && resultCode == Activity.RESULT_OK) {
            val processInstanceId = data?.getStringExtra("processInstanceId")
            var beforePosition = -1
            mAdapter?.data?.forEachIndexed { index, approvalProcessItem ->
                if (TextUtils.equals(approvalProcessItem.processInstanceId,processInstanceId)){
                    beforePosition = index
                }
            }
            beforePosition.let {position->
                if (position>-1){
                    mAdapter?.removeAt(position)
                    mAdapter?.let{adapter ->
                        // 列表为空时，刷新一次
                        if (adapter.data.size == 0){
                            mDataBinding.smartRefreshLayout.autoRefresh()
                        }
                    }
                }
            }
        }
    }

    private fun initAdapter(){
        mAdapter = ApprovalManagerAdapter(tabTitle.searchType)
        mDataBinding.recyclerView.adapter = mAdapter
        mDataBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // pageNo has to change before mParams is read, because the map takes the page
                // number at the moment it is built.
                pageNo += 1
                mViewModel.sendEvent(Event.ApprovalProcessInstancePageList(mParams))
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNo = 1
                mViewModel.sendEvent(Event.ApprovalProcessInstancePageList(mParams))
            }

        })
    }

    private fun initListeners(){
        mAdapter?.setOnItemChildClickListener(object :OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The row is looked up by the clicked position. Missing ids fall back to empty
                // strings in the branches below.
                val item = if (mAdapter!=null&&mAdapter?.data!=null) mAdapter?.data!![position] else null
                when(view.id){
                    R.id.cs_parent -> {
                        val processInstanceId = item?.processInstanceId ?: ""
                        val taskDefKey = item?.taskDefKey ?: ""
                        val bundle = Bundle()
                        bundle.putString("processInstanceId",processInstanceId)
                        bundle.putString("taskDefKey",taskDefKey)
                        bundle.putString("searchType",tabTitle.searchType)
                        // The request code sends the result back to onActivityResult, where the
                        // row is removed on RESULT_OK.
                        startActivityForResult(ApprovalManagerInfoActivity.createIntent(baseActivity,bundle),APPROVAL_MANAGER_INFO_REQUEST)
                    }
                    R.id.btn_left -> {
                        // The remark text entered in the dialog arrives as it and is sent with the
                        // value 2. The btn_right branch sends it with 1.
                        showRemarkDialog(requireActivity()){
                            val processInstanceId = item?.processInstanceId ?: ""
                            val taskDefKey = item?.taskDefKey ?: ""
                            mViewModel.sendEvent(Event.ApprovalProcessTask(processInstanceId,taskDefKey,it,2))
                        }
                    }
                    R.id.btn_right -> {
                        showRemarkDialog(requireActivity()){
                            val processInstanceId = item?.processInstanceId ?: ""
                            val taskDefKey = item?.taskDefKey ?: ""
                            mViewModel.sendEvent(Event.ApprovalProcessTask(processInstanceId,taskDefKey,it,1))
                        }
                    }
                }
            }

        })
        mDataBinding.recyclerView.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The sum of dy values can drift, so it is set back to 0 only when scrolling has
                // stopped and the list cannot scroll further up.
                if (newState==RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)) {
                    recordTotalDy = 0
                }
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                recordTotalDy += dy
                // The view is shown only while the accumulated offset is above the threshold. For
                // example, with a threshold of 3000, a total of 3100 shows it and scrolling back
                // to 2900 hides it.
                if (recordTotalDy>showTopViewHeight){
                    mDataBinding.dragview.visibility = View.VISIBLE
                }else{
                    mDataBinding.dragview.visibility = View.GONE
                }
            }
        })

        mDataBinding.ivTop.setOnClickListener(object :View.OnClickListener {
            private var lastClickTime: Long = 0
            //防暴击
            override fun onClick(v: View?) {
                // Taps that come within 230 ms of the last accepted tap are ignored.
                if (SystemClock.elapsedRealtime() - lastClickTime < 230) {
                    return
                }
                lastClickTime = SystemClock.elapsedRealtime()
                v ?: return
                // The offset counter is cleared along with the jump, so the top view stays hidden
                // until the user scrolls past the threshold again.
                mDataBinding.recyclerView.scrollToPosition(0)
                mDataBinding.dragview.visibility = View.GONE
                recordTotalDy = 0
            }
        })
    }
}
