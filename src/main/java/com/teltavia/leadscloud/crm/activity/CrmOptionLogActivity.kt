/*
 * Shows a paged list of operation log entries for one record, fetched through CrmViewModel. The
 * launching bundle supplies the record id, object type and title. Setting up the adapter calls
 * autoRefresh, which starts the first request. The refresh and load-more listeners set pageNo and
 * send a CrmOptionLogData event. The result comes back as an effect in initObserver, which
 * replaces or appends rows based on the same pageNo, so that counter is state shared between
 * request and response.
 */
package com.teltavia.leadscloud.crm.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.collection.ArrayMap
import com.welmetix.base.BaseActivity
import com.welmetix.ext.ActivityViewBindingProperty
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.common.widget.MarketIngEmptyView
import com.teltavia.leadscloud.crm.activity.mvi.CrmContract
import com.teltavia.leadscloud.crm.activity.mvi.CrmViewModel
import com.teltavia.leadscloud.crm.adapter.CrmOptionLogAdapter
import com.teltavia.leadscloud.databinding.ActivityCrmOptionLogBinding
import com.teltavia.leadscloud.lib.base.BaseBizActivity

class CrmOptionLogActivity : BaseBizActivity() {

    val mDataBinding: ActivityCrmOptionLogBinding by ActivityViewBindingProperty { activity: ComponentActivity ->
        ActivityCrmOptionLogBinding.inflate(activity.layoutInflater)
    }
    override fun getLayout(): Any = mDataBinding.root
    val mViewModel: CrmViewModel by viewModels()
    private var mAdapter: CrmOptionLogAdapter? = null

    private var pageNo = 1
    private var pageSize = 20
    private var dataId = ""
    private var objectApiKey = ""
    private var textTitle = ""

    /**
     * Builds the request from the current pageNo, so callers must adjust pageNo before calling
     * this.
     */
    private fun getMParams(): Map<String, Any> {
        val option = ArrayMap<String, Any>()
        option["operatedId"] = dataId
        option["operatedType"] = objectApiKey
        option["pageNo"] = pageNo
        option["pageSize"] = pageSize
        return option
    }

    companion object {
        private const val BUNDLE = "BUNDLE"
        /**
         * Nests the caller's bundle under one extra; initIntentData reads its "dataId",
         * "objectApiKey" and "textTitle" strings back out.
         */
        fun createIntent(context: BaseActivity?, bundle: Bundle): Intent {
            val intent = Intent(context, CrmOptionLogActivity::class.java)
            intent.putExtra(BUNDLE, bundle)
            return intent
        }
    }


    fun initAdapter() {
        if (!TextUtils.isEmpty(textTitle)) {
            mDataBinding.topBar.setTitle(textTitle)
        }

        mAdapter = CrmOptionLogAdapter()
        //分割线
        mDataBinding.recyclerView.addItemDecoration(LineItemDecorationLeftRight(this@CrmOptionLogActivity))
        mDataBinding.recyclerView.adapter = mAdapter
        mDataBinding.smartRefreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Advanced before the request is sent; on failure the observer steps it back, so
                // the next load-more retries the same page.
                pageNo++
                mViewModel.sendEvent(CrmContract.Event.CrmOptionLogData(getMParams()))
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Page 1 tells the observer to replace the list rather than append to it.
                pageNo = 1
                mViewModel.sendEvent(CrmContract.Event.CrmOptionLogData(getMParams()))
            }

        })
        // Triggers onRefresh, so dataId and objectApiKey must already be read from the intent when
        // this runs.
        mDataBinding.smartRefreshLayout.autoRefresh()
    }

    override fun initData() {
        super.initData()

    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        val bundle = intent.getBundleExtra(BUNDLE)
        if (bundle != null) {
            // A missing key becomes an empty string rather than null.
            dataId = bundle.getString("dataId") ?: ""
            objectApiKey = bundle.getString("objectApiKey") ?: ""
            textTitle = bundle.getString("textTitle") ?: ""
        }
    }

    override fun initObserver() {
        super.initObserver()
        collectCommonEffect(mViewModel.effect) {
            when (it) {
                is CrmContract.Effect.ResultCrmOptionLogData -> {
                    if (it.isSuccess) {
                        val data = it.list ?: ArrayList()
                        // A short page marks the end, e.g. 7 rows with pageSize 20 disables
                        // further load-more; a page of exactly 20 still allows one more request,
                        // which may return nothing.
                        if (data.size < pageSize) {
                            mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                        }

                        if (pageNo == 1) {
                            mAdapter?.setNewInstance(data.toMutableList())
                            // The empty view is set only when the first page is empty; an empty
                            // later page leaves the existing rows.
                            if (data.size == 0) {
                                mAdapter?.setEmptyView(MarketIngEmptyView(this))
                            }
                            mDataBinding.smartRefreshLayout.finishRefresh()
                        } else {
                            mAdapter?.addData(data)
                            mDataBinding.smartRefreshLayout.finishLoadMore()
                        }
                    } else {
                        if (pageNo == 1) {
                            mDataBinding.smartRefreshLayout.finishRefresh(false)
                        } else {
                            // Undoes the increment from onLoadMore so pageNo again matches the
                            // rows actually shown.
                            pageNo--
                            mDataBinding.smartRefreshLayout.finishLoadMore(false)
                        }
                    }
                }
                else -> {

                }
            }
            false
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initAdapter()
    }
}
