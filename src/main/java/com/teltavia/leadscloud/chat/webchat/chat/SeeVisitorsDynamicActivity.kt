/*
 * Shows a paged list of one visitor's trace entries and opens a bottom dialog with an entry's
 * details when it is tapped. The visitor id comes from the launching intent. Pull-to-refresh
 * resets pageNo to 1 and load-more increments it; both send a GetVisitorTrace event built from the
 * current page state. Results come back as effects in initObserver, which reads the same pageNo to
 * decide whether to replace or append adapter data and which refresh state to close.
 */
package com.teltavia.leadscloud.chat.webchat.chat

import android.os.Bundle
import android.view.Gravity
import androidx.activity.viewModels
import androidx.collection.ArrayMap
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.utils.StatusBarUtil
import com.welmetix.utils.dp
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.leadscloud.chat.mvi.WebsiteInteractionContract
import com.teltavia.leadscloud.chat.mvi.WebsiteInteractionViewModel
import com.teltavia.leadscloud.chat.webchat.chat.adapter.VisitorsDynamicAdapter
import com.teltavia.leadscloud.chat.webchat.chat.dialog.WebsiteInteractionDialog
import com.teltavia.leadscloud.common.bean.LeaveMessageVisitorTraceItem
import com.teltavia.leadscloud.common.util.LineItemDecoration
import com.teltavia.leadscloud.common.widget.MarketIngEmptyView
import com.teltavia.leadscloud.databinding.ActivitySeeVisitorsDynamicBinding
import com.teltavia.leadscloud.lib.base.BaseBizActivity

class SeeVisitorsDynamicActivity :BaseBizActivity(){

    val mDataBinding by ActivityViewBindingProperty{
        ActivitySeeVisitorsDynamicBinding.inflate(it.layoutInflater)
    }
    private val mViewModel: WebsiteInteractionViewModel by viewModels()

    private var mAdapter: VisitorsDynamicAdapter?=null

    private var pageNo = 1
    private var pageSize = 20
    private var guestId=""
    private var dialogHeight = 0

    /**
     * Rebuilt on every read, so each request carries the current pageNo and guestId; page numbers
     * are sent as strings.
     */
    private val mParams: Map<String, Any>
        get() {
            val paramsMap = ArrayMap<String, Any>()
            paramsMap["pageNo"] = pageNo.toString()
            paramsMap["pageSize"] = pageSize.toString()
            paramsMap["visitorId"] = guestId
            return paramsMap
        }

    override fun getLayout(): Any = mDataBinding.root

    override fun initData() {
        super.initData()
        // Used as the detail dialog's maximum height, which is the screen height less 45.dp.
        dialogHeight = StatusBarUtil.getScreenHeight(this@SeeVisitorsDynamicActivity) - 45.dp
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        // A missing extra leaves guestId empty, and that empty value is then sent as visitorId in
        // every request.
        guestId=intent.getStringExtra("guestId") ?: ""
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initAdapter()
        initListeners()
    }

    private fun initAdapter() {
        mAdapter = VisitorsDynamicAdapter()
        mDataBinding.recyclerView.addItemDecoration(
            LineItemDecoration(
                this@SeeVisitorsDynamicActivity,
                0,
                marBottom = 12
            )
        )
        mDataBinding.recyclerView.adapter = mAdapter
        // position indexes the adapter's data directly; item is null only when mAdapter is null.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter?.data?.get(position)
            showItem(item)

        }
    }

    private fun initListeners() {
        mDataBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Incremented before sending so the request asks for the next page; if the request
                // fails, the observer decrements it again.
                pageNo++
                mViewModel.sendEvent(WebsiteInteractionContract.Event.GetVisitorTrace(mParams))
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNo = 1
                mViewModel.sendEvent(WebsiteInteractionContract.Event.GetVisitorTrace(mParams))
            }
        })
        // Starts the first page load as soon as the listeners are attached, going through
        // onRefresh.
        mDataBinding.smartRefreshLayout.autoRefresh()
    }

    private fun showItem(item: LeaveMessageVisitorTraceItem?) {
        val bundle = Bundle()
        // With a null item, idvisit and url are stored as null.
        bundle.putString("idvisit", item?.idvisit)
        bundle.putString("visitorId", guestId)
        bundle.putString("url", item?.currentActionName)
        bundle.putString("isLeaveMessage", "1")
        WebsiteInteractionDialog(this@SeeVisitorsDynamicActivity, this@SeeVisitorsDynamicActivity, bundle)
            .setWidth(1.0f).setMaxHeight(dialogHeight).setGravity(Gravity.BOTTOM)
            .show()
    }

    override fun initObserver() {
        super.initObserver()
        collectCommonEffect(this, mViewModel.effect) {
            when (it) {
                is WebsiteInteractionContract.Effect.ResultVisitorTrace -> {
                    if (it.isSuccess) {
                        // A null list is treated as an empty page.
                        val list = it.list?.list ?: ArrayList()
                        // A page shorter than pageSize ends paging: with pageSize 20, a page of 13
                        // stops load-more. A page of exactly 20 leaves load-more on, and the next
                        // request may come back empty, which then ends paging.
                        if (list.size < pageSize) {
                            mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                        }
                        // pageNo 1 means this is a refresh result, so the data replaces the list
                        // instead of being appended.
                        if (pageNo == 1) {
                            mAdapter?.setNewInstance(list.toMutableList())

                            // When the first page has exactly one entry, its dialog opens without
                            // a tap; any exception from opening it is caught and printed.
                            if (list.size == 1) {
                                try {
                                    showItem(list[0])
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            if (list.size == 0) {
                                // The empty view is set only for an empty first page, not for an
                                // empty later page.
                                mAdapter?.setEmptyView(MarketIngEmptyView(this))
                            }

                            mDataBinding.smartRefreshLayout.finishRefresh()
                        } else {
                            mAdapter?.addData(list)
                            mDataBinding.smartRefreshLayout.finishLoadMore()
                        }
                    } else {
                        if (pageNo == 1) {
                            mDataBinding.smartRefreshLayout.finishRefresh(false)
                        } else {
                            // Rolls back the increment from onLoadMore so the next load-more asks
                            // for the same page again.
                            pageNo--
                            mDataBinding.smartRefreshLayout.finishLoadMore(false)
                        }
                    }
                }

                else ->{}
            }
            false
        }

    }

}
