/*
 * Shows a paged list of attribute members for one CRM record and lets the user edit a member's
 * permission, remove a member, or open a screen to add one. Pull-to-refresh and load-more send a
 * QueryMemberList event built from the shared params getter, and the collector in initObserver
 * applies the returned page to the adapter and ends the refresh or load-more state. The page
 * counter pageNo is shared by the listeners and the collector, so a failed load-more must roll it
 * back. The edit and remove menus depend on the last permissionResp received with a page.
 */
package com.teltavia.leadscloud.crm.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.collection.arrayMapOf
import androidx.fragment.app.viewModels
import com.welmetix.ext.safeViewLifecycleScope
import com.welmetix.ext.viewBindingFragment
import com.welmetix.utils.dp
import com.welmetix.utils.id2String
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.AttrMemberItem
import com.teltavia.leadscloud.common.bean.PermissionResp
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.common.widget.MarketIngEmptyView
import com.teltavia.leadscloud.crm.activity.AddTeamMemberActivity
import com.teltavia.leadscloud.crm.activity.mvi.CrmContract
import com.teltavia.leadscloud.crm.activity.mvi.CrmViewModel
import com.teltavia.leadscloud.crm.adapter.AttrMemberAdapter
import com.teltavia.leadscloud.crm.showPermissionDialog
import com.teltavia.leadscloud.crm.showTipsDialog
import com.teltavia.leadscloud.databinding.FragmentCrmBizObjectAttrMemberViewBinding
import com.teltavia.leadscloud.lib.dialog.popu.BasePopupWindow
import com.teltavia.leadscloud.lib.dialog.popu.ListIconPopup
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * The four constructor values are copied into every request map and into the add-member Bundle;
 * each defaults to an empty string.
 */
class CrmBizObjectAttrMemberFragment(val dataId: String = "", val objectApiKey: String = "", val parentObjectId: String = "", val parentObjectTypeId: String = "") : CrmBizObjectInfoBaseFragment(R.layout.fragment_crm_biz_object_attr_member_view) {

    /**
     * Head record taken from the first page of the last successful query; its memberId becomes
     * managerId when opening the add-member screen.
     */
    private var currentAttrMemberHead: AttrMemberItem? = null

    /**
     * Created in initAdapter, so initListeners and the effect collector must not run before it.
     */
    lateinit var mAdapter: AttrMemberAdapter

    private val mDataBinding by viewBindingFragment(FragmentCrmBizObjectAttrMemberViewBinding::bind)

    private val viewModel: CrmViewModel by viewModels()

    /**
     * Counts from 1, and every request reads the value it holds at that moment.
     */
    private var pageNo = 1
    private var pageSize = 20

    private var permissionResp: PermissionResp? = null

    /**
     * Builds a new map on every read, so changing pageNo before reading it decides which page is
     * requested.
     */
    private val params: MutableMap<String, Any>
        get() {
            val params = arrayMapOf<String, Any>()
            params["infoObjectId"] = dataId
            params["objectApiKey"] = objectApiKey
            params["objectId"] = parentObjectId
            params["pageNo"] = pageNo
            params["pageSize"] = pageSize
            return params
        }

    /**
     * autoRefresh fires onRefresh, which sends the first page query.
     */
    override fun initData() {
        super.initData()
        mDataBinding.smartRefreshLayout.autoRefresh()
    }

    fun initAdapter() {
        mAdapter = AttrMemberAdapter()
        mDataBinding.recyclerView.addItemDecoration(LineItemDecorationLeftRight(requireActivity()))
        mDataBinding.recyclerView.adapter = mAdapter

        // Both callbacks change pageNo before reading params, so the event carries the new page
        // number.
        mDataBinding.smartRefreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // For example, with pageNo at 2 this asks for page 3; if that request fails, the
            // collector sets pageNo back to 2.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageNo++
                mViewModel.sendEvent(CrmContract.Event.QueryMemberList(params))
            }

            // Resetting to 1 makes the collector replace the list and the head record instead of
            // appending.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNo = 1
                mViewModel.sendEvent(CrmContract.Event.QueryMemberList(params))
            }
        })
    }

    fun initListeners() {
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // The menu holds only the actions the last permissionResp allows, so it may be
                // empty when neither flag is true.
                R.id.iv_more -> {
                    val item = adapter.data[position] as AttrMemberItem
                    val list = ArrayList<String>()
                    if (permissionResp?.editPermission == true) {
                        list.add(id2String(R.string.edit))
                    }
                    if (permissionResp?.deletePermission == true) {
                        list.add(id2String(R.string.remove))
                    }
                    // The chosen text is matched against the same localized strings that were
                    // added to the list.
                    showMorePop(requireActivity(), view, list) { str ->
                        when (str) {
                            id2String(R.string.edit) -> {
                                // If the dialog gives no detail, the option id falls back to 0; it
                                // goes as a Long in the map and as an Int in the event.
                                showPermissionDialog(requireActivity(), item.permissionType) { detail ->
                                    val optionId = detail?.optionId ?: 0L
                                    val id = item.id
                                    val params = arrayMapOf<String, Any>()
                                    params["id"] = id
                                    params["infoObjectId"] = dataId
                                    params["objectApiKey"] = objectApiKey
                                    params["objectId"] = parentObjectId
                                    params["permissionType"] = optionId
                                    mViewModel.sendEvent(CrmContract.Event.CrmUpdateMemberPermission(params, id, optionId.toInt()))
                                }
                            }
                            id2String(R.string.remove) -> {
                                showTipsDialog(requireActivity(), id2String(R.string.remove_sure_tips), id2String(R.string.remove_crm_attr_member_item, item.memberName)) {
                                    // The matching hideProgress happens in the delete-result
                                    // handler, whether or not the delete succeeded.
                                    showProgress()

                                    val id = item.id
                                    val params = arrayMapOf<String, Any>()
                                    params["id"] = id
                                    params["infoObjectId"] = dataId
                                    params["objectApiKey"] = objectApiKey
                                    params["objectId"] = parentObjectId
                                    mViewModel.sendEvent(CrmContract.Event.CrmDeleteMember(params, id))
                                }
                            }
                        }
                    }
                }
                // The result returns through onActivityResult under ADD_ATTR_MEMBER_REQUEST.
                R.id.ll_add_child_view -> {
                    AddTeamMemberActivity.createIntent(this, Bundle().apply {
                        putString("objectApiKey", objectApiKey)
                        putString("objectId", parentObjectId)
                        putString("dataId", dataId)
                        putString("objectTypeId", parentObjectTypeId)
                        // Sends -1 when no head record has been received yet.
                        putLong("managerId", currentAttrMemberHead?.memberId ?: -1L)
                    }, ADD_ATTR_MEMBER_REQUEST)
                }
            }
        }
    }

    override fun initObserver() {
        safeViewLifecycleScope.launch {
            // collectLatest cancels the handling of an effect if a newer one arrives before it
            // finishes.
            viewModel.effect.collectLatest {
                when (it) {
                    is CrmContract.Effect.ResultQueryMemberList -> {
                        if (it.isSuccess) {
                            val list = it.buildMemberList ?: ArrayList()
                            permissionResp = it.permissionResp
                            mAdapter.setPermissionData(permissionResp)
                            // A short page ends paging: with pageSize 20, a page of 12 items
                            // disables load-more, while a full page of 20 leaves it on.
                            if (list.size < pageSize) {
                                mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                            }
                            // Only the first page replaces the data, sets the head record and
                            // shows the empty view when nothing came back.
                            if (pageNo == 1) {
                                currentAttrMemberHead = it.headInfo
                                mAdapter.setNewInstance(list)
                                if (list.size == 0) {
                                    mAdapter.setEmptyView(MarketIngEmptyView(requireActivity()))
                                }
                                mDataBinding.smartRefreshLayout.finishRefresh()
                            } else {
                                mAdapter.addData(list)
                                mDataBinding.smartRefreshLayout.finishLoadMore()
                            }
                        } else {
                            // On failure the first page only ends the refresh, with a failed
                            // state.
                            if (pageNo == 1) {
                                mDataBinding.smartRefreshLayout.finishRefresh(false)
                            } else {
                                // Undoes the increment from onLoadMore so the next load-more asks
                                // for the same page again.
                                pageNo--
                                mDataBinding.smartRefreshLayout.finishLoadMore(false)
                            }
                        }
                    }
                    is CrmContract.Effect.ResultCrmUpdateMemberPermission -> {
                        // 成员权限修改的刷新
                        if (it.isSuccess) {
                            val id = it.resultId
                            val permissionType = it.permissionType
                            // The whole list is scanned; if several items share the id, each is
                            // updated and pos ends at the last one.
                            var pos = -1
                            mAdapter.data.forEachIndexed { index, member ->
                                if (member.id == id) {
                                    member.permissionType = permissionType
                                    pos = index
                                }
                            }
                            mAdapter.notifyItemChanged(pos)
                        }
                    }
                    is CrmContract.Effect.ResultCrmDeleteMember -> {
                        // Items are matched by id rather than by position, because the list may
                        // have changed since the menu was opened.
                        if (it.isSuccess) {
                            val id = it.resultId
                            var pos = -1
                            mAdapter.data.forEachIndexed { index, member ->
                                if (member.id == id) {
                                    pos = index
                                }
                            }
                            // Nothing is removed when no item has the returned id.
                            if (pos >= 0) {
                                mAdapter.removeAt(pos)
                            }
                        }
                        // Runs outside the success check so the progress shown on confirming the
                        // remove is always hidden.
                        hideProgress()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * initAdapter must come first because initListeners uses mAdapter.
     */
    override fun initView() {
        super.initView()

        initAdapter()

        initListeners()
    }

    /**
     * A refresh runs only when the request code matches, the result is RESULT_OK and an Intent
     * came back; a result with no Intent is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == ADD_ATTR_MEMBER_REQUEST) {
                mDataBinding.smartRefreshLayout.autoRefresh(100)
            }
        }
    }

    /**
     * The context is cast to Activity, so a caller passing any other Context would fail at
     * runtime; block receives the selected item's text.
     */
    fun showMorePop(context: Context, view: View, list: List<String>, block: (String?) -> Unit) {
        ListIconPopup.Builder(context as Activity,
            5,
            object : ListIconPopup.OnListener<String> {
                override fun onSelected(popupWindow: BasePopupWindow?, position: Int, data: String?) {
                    block.invoke(data)
                }

                // Rows show only their text, with the left icon hidden.
                override fun showView(leftIcon: AppCompatImageView?, title: TextView?, line: LinearLayout?, item: String?) {
                    leftIcon?.visibility = View.GONE
                    title?.text = item
                }
            })
            .setList(list)
            .setBackgroundDimAmount(0.45f)
            .setGravity(Gravity.CENTER)
            .setYOffset(-15.dp)
            .showAsDropDown(view)
    }

    companion object {
        /**
         * Request code that links the add-member launch to its result.
         */
        const val ADD_ATTR_MEMBER_REQUEST = 2100
    }
}
