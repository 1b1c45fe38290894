/*
 * Bottom dialog that lists mail trace records for one mailId, page by page, with pull-to-refresh
 * and load-more. initView creates the adapter and binds the views. It then starts collecting the
 * view model's effect flow in the owner's lifecycleScope and triggers an automatic refresh.
 * Refresh and load-more set pageNo and send a GetMailTraceRecordsPage event, and the collector
 * receives the page that comes back. Page 1 replaces the list and any later page is appended.
 * onStop cancels the collector, and onStart restarts it if a view model already exists.
 */
package com.teltavia.leadscloud.email.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.welmetix.dialog.BaseDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.widget.MarketIngSmallEmptyView
import com.teltavia.leadscloud.email.mvi.MainEmailContract
import com.teltavia.leadscloud.email.mvi.MainEmailViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class ShowEmailIRecordDialog(
    mContext: Context,
    var owner: LifecycleOwner,
    var mailId: String? = "",
): BaseDialog(mContext, R.style.bottom_input_dialog){

    override fun getMlayoutInflater(): Int = R.layout.dialog_show_email_record_view

    override fun initView(view: View?) {
        mAdapter = OPenEmailRecordAdapter()
        recyclerView = view?.findViewById(R.id.recycler_view)
        smartRefreshLayout = view?.findViewById(R.id.smartRefreshLayout)
        view?.findViewById<TextView>(R.id.tv_ok)?.setOnClickListener {
            dismiss()
        }
        recyclerView?.adapter= mAdapter
        initObserve()
        initListeners()
    }

    private var observerJob: Job? = null

    override fun onStart() {
        super.onStart()
        // Restarts collection only when no collector is active and a view model already exists;
        // only initObserve creates the view model.
        if (observerJob?.isActive != true && mViewModel != null) initObserve()
    }

    override fun onStop() {
        // Cancelling here means that effects emitted while the dialog is stopped are not applied
        // to the list.
        observerJob?.cancel()
        super.onStop()
    }

    private fun initObserve() {
        // Keeps the existing view model on later calls, so a restarted collector observes the same
        // effect flow that the page events go to.
        if (mViewModel == null) mViewModel = MainEmailViewModel()
         observerJob = owner.lifecycleScope.launch {
             // Runs in the owner's lifecycleScope and is cancelled when the dialog stops. An
             // effect equal to the previous one is skipped.
             mViewModel?.effect?.distinctUntilChanged()?.collectLatest { effect ->
                when(effect){
                    is MainEmailContract.Effect.ResultGetMailTraceRecordsPage->{
                        val data = effect.list
                        data?.let {
                            // A page shorter than pageSize ends paging: with pageSize 20, a page
                            // of 7 records stops further load-more.
                            if(it.size<pageSize){
                                smartRefreshLayout?.finishLoadMoreWithNoMoreData()
                            }
                            // Page 1 comes from a refresh, so it replaces the whole list and shows
                            // an empty view when no records came back.
                            if(pageNo==1){
                                if(it.isEmpty()){
                                    mAdapter?.setEmptyView(MarketIngSmallEmptyView(mContext))
                                }
                                smartRefreshLayout?.finishRefresh()
                                mAdapter?.setNewInstance(it.toMutableList())
                                // Refresh is switched off once the first page arrives, so the list
                                // cannot be pulled to reload and only load-more stays available.
                                smartRefreshLayout?.setEnableRefresh(false)
                            }else{
                                mAdapter?.addData(it)
                                smartRefreshLayout?.finishLoadMore()
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }


    /**
     * The page to request, starting at 1; refresh resets it and load-more increments it.
     */
    private var pageNo = 1
    private var pageSize = 20
    private var mViewModel: MainEmailViewModel? = null
    private var recyclerView: RecyclerView? = null
    private var smartRefreshLayout: SmartRefreshLayout? = null

    private var mAdapter: OPenEmailRecordAdapter?=null

    private fun initListeners() {
        smartRefreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // pageNo is advanced before the request is sent, so the first load-more after page
                // 1 asks for page 2.
                pageNo++
                mViewModel?.sendEvent(MainEmailContract.Event.GetMailTraceRecordsPage(getParams()))
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNo = 1
                mViewModel?.sendEvent(MainEmailContract.Event.GetMailTraceRecordsPage(getParams()))
            }
        })
        // Fires onRefresh, which loads page 1, so the listener has to be set before this call.
        smartRefreshLayout?.autoRefresh()
    }

    private fun getParams():Map<String,Any>{
        val map = ArrayMap<String,Any>()
        map["mailId"]= mailId?:""
        // Page numbers are sent as strings, and a null mailId is sent as an empty string.
        map["pageNo"]= pageNo.toString()
        map["pageSize"]= pageSize.toString()
        return map
    }

    /**
     * Takes effect only after initView has created mAdapter; before that the call does nothing.
     */
    fun setOnClickSelectListener(listener: OnItemClickListener?) {
        mAdapter?.setOnItemClickListener(listener)
    }

}
