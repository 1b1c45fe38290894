/*
 * Shows one guest's form answers as a refreshable list. The lazy first load and each
 * pull-to-refresh send a LeaveMessageInfo event to LeadsViewModel. The matching effect comes back
 * through initObserver, which converts the form columns into LeaveMessage rows, keeps them in list
 * and hands them to FormInfoAdapter. Rows reach the adapter only after initView has created it,
 * because every adapter call is null-safe.
 */
package com.teltavia.leadscloud.workbench.leads.fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.welmetix.ext.safeViewLifecycleScope
import com.welmetix.ext.viewBindingFragment
import com.welmetix.utils.getDp
import com.welmetix.widget.sectionrecyclerview.PowerGroupListener
import com.welmetix.widget.sectionrecyclerview.SectionDecoration
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.LeaveMessage
import com.teltavia.leadscloud.common.util.LineItemDecoration
import com.teltavia.leadscloud.common.widget.MarketIngEmptyView
import com.teltavia.leadscloud.databinding.FragmentLeaveMessageDynamicViewBinding
import com.teltavia.leadscloud.lib.base.BaseBizFragment
import com.teltavia.leadscloud.workbench.adapter.FormInfoAdapter
import com.teltavia.leadscloud.workbench.mvi.LeadsContract
import com.teltavia.leadscloud.workbench.mvi.LeadsViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Both constructor values default to empty strings and are sent unchanged with every refresh
 * request.
 */
class FormInfoFragment(private var id: String = "", private var guestId: String = "") : BaseBizFragment(R.layout.fragment_customer_info_view) {
    private val mDataBinding: FragmentLeaveMessageDynamicViewBinding by viewBindingFragment()
    private val mViewModel by viewModels<LeadsViewModel>()
    private var mAdapter: FormInfoAdapter? = null
    /**
     * Holds the last converted rows, so the section-header callbacks read the same data the
     * adapter shows.
     */
    private var list: List<LeaveMessage>? = null
    private fun initListeners() {
       mDataBinding?.smartRefreshLayout?.setOnRefreshListener {
            refresh()
        }
    }

    /**
     * Builds 40dp section headers whose title is the customName of the row at that position. A
     * null list or an out-of-range position yields an empty name and no header view rather than
     * throwing.
     */
    private fun showDecoration(): RecyclerView.ItemDecoration {
        return SectionDecoration.Builder.init(object : PowerGroupListener {
            override fun getGroupName(position: Int): String {
                list?.let {
                    if (position < 0 || it.size <= position) {
                        return ""
                    }
                    return it[position].customName
                } ?: return ""
            }

            override fun getGroupView(position: Int): View? {
                list?.let {
                    if (position < 0 || it.size <= position) {
                        return null
                    }
                    val view = layoutInflater.inflate(R.layout.item_customer_info_show_title_view, null, false)
                    view.findViewById<TextView>(R.id.tv_info_name).text = it[position].customName
                    return view
                } ?: return null
            }

        }).setGroupHeight(getDp(40)).build()
    }

    override fun initObserver() {
        super.initObserver()
        safeViewLifecycleScope.launch {
            // flowWithLifecycle collects only while the lifecycle is at least STARTED.
            // distinctUntilChanged skips an effect equal to the previous one, and collectLatest
            // cancels unfinished handling when a newer effect arrives.
            mViewModel.effect
                .flowWithLifecycle(lifecycle)
                .distinctUntilChanged()
                .collectLatest {
                  when(it) {
                        is LeadsContract.Effect.ResultLeaveMessageInfo -> {
                            // Both indicators are stopped before the success check, so a failed
                            // request still ends the refresh spinner.
                            mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                            mDataBinding.smartRefreshLayout.finishRefresh()
                            if (it.isSuccess.not()) {
                                return@collectLatest
                            }
                            it.data?.let { data ->
                                list = mViewModel.changeFormToMyList(data.fcolumnKeyDtos)
                                list?.let { list ->
                                    mAdapter?.setNewInstance(list.toMutableList())
                                    if (list.isEmpty()) {
                                        // The empty view is set only when the converted list has
                                        // no rows.
                                        mAdapter?.setEmptyView(MarketIngEmptyView(requireContext()))
                                    }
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
        mDataBinding?.let {
            mAdapter = FormInfoAdapter()
            it?.recyclerView?.run {
                addItemDecoration(LineItemDecoration(requireContext()))
                adapter = mAdapter
            }
        }
        initListeners()
    }

    override fun lazyInit() {
        super.lazyInit()
        // autoRefresh fires the refresh listener, so the first load takes the same path as a
        // manual pull.
        mDataBinding.smartRefreshLayout.autoRefresh()
    }

    fun refresh() {
        // The event takes guestId first and then id.
        mViewModel.sendEvent(LeadsContract.Event.LeaveMessageInfo(guestId, id))
    }

}
