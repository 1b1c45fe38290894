/*
 * Shows one tab of WhatsApp filter results as a paged, pull-to-refresh list and opens a chat when
 * a row is tapped. Filter parameters are read from the bundle into maps, and getData merges them
 * with paging, tab and user or org values before sending a WhatsAppFilterResult event to the view
 * model. The reply comes back as an effect: the page is stamped, tab counts are pushed to the
 * activity, and the accounts are split into groups and contacts and sent on for a second lookup.
 * Only the ResultContactWaAccountList effect puts rows into the adapter. pageNo and currentList
 * are shared by the request and both effect handlers, so each effect is read against the page
 * number current when it arrives.
 */
package com.teltavia.leadscloud.chat.whatsapp.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welmetix.ext.FragmentViewBindingProperty
import com.welmetix.ext.safeViewLifecycleScope
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.mvi.WhatsAppContract
import com.teltavia.leadscloud.chat.mvi.WhatsAppViewModel
import com.teltavia.leadscloud.chat.whatsapp.adapter.WhatsAppFilterResultAdapter
import com.teltavia.leadscloud.chat.whatsapp.ui.WhatsAppFilterResultActivity
import com.teltavia.leadscloud.chat.whatsapp.util.isGroup
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.CrmFilterBean
import com.teltavia.leadscloud.common.bean.WhatsAppContentData
import com.teltavia.leadscloud.common.bean.WhatsAppFilterResultEntity
import com.teltavia.leadscloud.common.router.launchWhatsAppImChatActivity
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.common.widget.MarketIngEmptyView
import com.teltavia.leadscloud.databinding.FragmentWhatsappFilterResultBinding
import com.teltavia.leadscloud.lib.base.BaseBizFragment
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * bundle is expected to carry "filterItem" and may carry "whatsAppAccountType", "targetUserId" and
 * "targetOrgId"; titleBean gives this tab its searchType and title.
 */
class WhatsAppFilterResultFragment(
    var bundle: Bundle?,
    var titleBean: WhatsAppFilterResultActivity.TabTitle
) : BaseBizFragment(R.layout.fragment_whatsapp_filter_result) {

    var mAdapter: WhatsAppFilterResultAdapter? = null
    /**
     * One-based page counter: reset to 1 on refresh, raised on load more, and lowered again when a
     * later page fails.
     */
    var pageNo = 1
    /**
     * Sent as "size" and also used to spot the last page: a reply with fewer rows than this ends
     * load more.
     */
    var pageSize = 20

    private val mDataBinding by FragmentViewBindingProperty<FragmentWhatsappFilterResultBinding> { fragment -> FragmentWhatsappFilterResultBinding.bind(fragment.requireView()) }

    private val mViewModel: WhatsAppViewModel by viewModels()

    /**
     * Filter parameters built once in initParams and merged into every request.
     */
    private var maps: MutableMap<String, Any?> = ArrayMap()
    /**
     * Holds the page last received, so the ResultContactWaAccountList handler can show the same
     * rows it classified.
     */
    var currentList: List<WhatsAppFilterResultEntity>? = null

    private var selectFilter: CrmFilterBean? = null

    /**
     * Stays empty when the bundle has no account type; only a non-empty value adds the extra chat
     * fields on click.
     */
    private var whatsAppAccountType = ""

    /**
     * Clears maps and refills it from "filterItem", so calling it again does not leave stale keys;
     * the cast needs the bundle to hold a CrmFilterBean under that key.
     */
    private fun initParams() {
        maps.clear()
        selectFilter = bundle?.getSerializable("filterItem") as CrmFilterBean
        whatsAppAccountType = bundle?.getString("whatsAppAccountType") ?: ""
        selectFilter?.let {
            val hashMap = mViewModel.filterParams(it)
            maps.putAll(hashMap)
        }

    }

    /**
     * Order matters: the adapter needs maps and the account type, and initListeners calls
     * autoRefresh, whose getData reads both.
     */
    override fun initView() {
        super.initView()
        initParams()
        initAdapter()
        initListeners()
    }

    private fun initAdapter() {
        mAdapter = WhatsAppFilterResultAdapter().apply {
            setBundleData(maps,titleBean,whatsAppAccountType)
        }
        val linearLayoutManager =
            LinearLayoutManager(requireContext())
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        mDataBinding.recyclerView.addItemDecoration(
            LineItemDecorationLeftRight(
                requireContext()
            )
        )
        mDataBinding.recyclerView.layoutManager = linearLayoutManager
        mDataBinding.recyclerView.adapter = mAdapter
        // Copies the tapped row into a new WhatsAppContentData; null fields fall back to "", 0, or
        // "0" for shield.
        mAdapter?.setOnItemClickListener { _, _, position ->
            BuriedPoint.event("WhatsAppImChatInfo", "WhatsApp筛选结果进入的WhatsApp聊天页面")
            val whatsAppFilterResultEntity = mAdapter?.data?.get(position)

            val whatsAppContentData = WhatsAppContentData("")
            whatsAppContentData.chatWaAccount =
                whatsAppFilterResultEntity?.chatWaAccount ?: ""
            whatsAppContentData.chatWaAvatar =
                whatsAppFilterResultEntity?.chatWaAvatar ?: ""
            whatsAppContentData.chatWaName = whatsAppFilterResultEntity?.chatWaName ?: ""
            whatsAppContentData.remark = whatsAppFilterResultEntity?.remark ?: ""
            whatsAppContentData.userBindWaAccount =
                whatsAppFilterResultEntity?.userBindWaAccount ?: ""
            whatsAppContentData.id = whatsAppFilterResultEntity?.id
            whatsAppContentData.unread = whatsAppFilterResultEntity?.unread ?: 0
            whatsAppContentData.messageId = whatsAppFilterResultEntity?.messageId ?: ""
            whatsAppContentData.shield = whatsAppFilterResultEntity?.shield ?: "0"
            // Account type, list refresh time and last reply time are passed only when an account
            // type came with the bundle.
            if (!TextUtils.isEmpty(whatsAppAccountType)) {
                whatsAppContentData.whatsAppAccountType = whatsAppAccountType
                whatsAppContentData.recordListRefreshTime =
                    whatsAppFilterResultEntity?.recordListRefreshTime ?: 0L
                whatsAppContentData.lastReplyTime =
                    whatsAppFilterResultEntity?.lastReplyTime ?: 0L
            }
            // Opens the chat with request code 3001, and the click is ignored when baseActivity is
            // null; the return is handled in onActivityResult.
            launchWhatsAppImChatActivity(
                baseActivity ?: return@setOnItemClickListener,
                requireActivity() as WhatsAppFilterResultActivity,
                whatsAppContentData,
                3001,
                false
            )
        }
    }

    private fun initListeners() {
        mDataBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh always starts again from the first page.
                pageNo = 1
                getData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageNo++
                getData()
            }
        })

        // autoRefresh runs onRefresh, so the first request goes out right after the listener is
        // set.
        mDataBinding.smartRefreshLayout.autoRefresh()
    }

    /**
     * Builds the request for the current pageNo. flag is true only for searchType "2" with a
     * non-empty queryKeyWords; for example, type "2" with "abc" gives true, while type "1" with
     * "abc" or type "2" with "" gives false.
     */
    private fun getData() {

        val hashMap: MutableMap<String, Any?> = ArrayMap()
        hashMap["md"] = false
        hashMap["searchType"] = titleBean.searchType
        if (maps.contains("queryKeyWords")) {
            val queryKeyWords = maps["queryKeyWords"]
            val keyWords = queryKeyWords?.toString()
            // keyword search only applies to search type "2"
            if (TextUtils.equals(
                    titleBean.searchType,
                    "2"
                ) && !TextUtils.isEmpty(keyWords)
            ) {
                hashMap["flag"] = true
            } else {
                hashMap["flag"] = false
            }
        } else {
            hashMap["flag"] = false
        }
        hashMap["userBindWaAccount"] = selectFilter?.userBindWaAccount ?: ""
        hashMap["page"] = pageNo
        hashMap["size"] = pageSize
        // Put after the defaults, so any filter key with the same name, such as page or flag,
        // replaces the value set above.
        hashMap.putAll(maps)

        val userInfo = MarketingUserManager.instance.getUserInfo()
        val targetUserId = bundle?.getString("targetUserId") ?: ""
        val targetOrgId = bundle?.getString("targetOrgId") ?: ""
        // A target user or org from the bundle takes precedence over the logged-in user's ids, and
        // these two keys are written after maps, so they also override it.
        if (!TextUtils.isEmpty(targetUserId)) {
            hashMap["userId"] = targetUserId
        } else {
            hashMap["userId"] = userInfo?.userId ?: ""
        }

        if (!TextUtils.isEmpty(targetOrgId)) {
            hashMap["orgId"] = targetOrgId
        } else {
            hashMap["orgId"] = userInfo?.orgId ?: ""
        }

        // The reply arrives as a ResultWhatsAppFilterResult effect, handled in initObserver.
        mViewModel.sendEvent(WhatsAppContract.Event.WhatsAppFilterResult(hashMap))

        BuriedPoint.event("WhatsAppFilterResult", titleBean.title)

    }

    /**
     * Asks for a fresh first page through the refresh listener.
     */
    override fun initData() {
        super.initData()
        mDataBinding.smartRefreshLayout.autoRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Refreshes only when the returned intent has "type" equal to -1; a missing extra reads as
        // 0 and changes nothing.
        if (data != null && data.getIntExtra("type", 0) == -1) {
            mDataBinding.smartRefreshLayout.autoRefresh()
        }
    }

    override fun initObserver() {
        super.initObserver()
        safeViewLifecycleScope.launch {
            mViewModel.effect
                .flowWithLifecycle(lifecycle)
                .distinctUntilChanged()
                .collectLatest { event ->
                    when (event) {
                        is WhatsAppContract.Effect.ResultWhatsAppFilterResult -> {
                            // pageNo tells which indicator is running: page 1 came from a refresh,
                            // any higher page from load more.
                            if (pageNo == 1) {
                                mDataBinding.smartRefreshLayout.finishRefresh()
                            } else {
                                mDataBinding.smartRefreshLayout.finishLoadMore()
                            }

                            // A failed load more steps pageNo back; for example, if page 3 fails,
                            // pageNo returns to 2 and the next load more asks for 3 again.
                            if (!event.isSuccess && pageNo > 1) {
                                pageNo--
                            }
                            if (event.isSuccess) {
                                event.data?.let { listBean ->
                                    val recordListRefreshTime = System.currentTimeMillis()
                                    listBean.content?.forEach {
                                        if (TextUtils.equals(
                                                titleBean.searchType,
                                                "2"
                                            )
                                        ) {
                                            // On the searchType "2" tab every row is marked with
                                            // customer type "1".
                                            it.mCustomerType = "1"
                                        }
                                        it.recordListRefreshTime = recordListRefreshTime
                                    }
                                    // Each label count is handed to the hosting activity to update
                                    // its tab titles.
                                    listBean.labelNumber?.forEach {
                                        if (requireActivity() is WhatsAppFilterResultActivity) {
                                            (requireActivity() as WhatsAppFilterResultActivity).changeTabNumber(
                                                it
                                            )
                                        }
                                    }

                                    // A short page ends paging: 15 rows against a size of 20
                                    // disables load more, while exactly 20 leaves it on.
                                    if ((listBean.content?.size ?: 0) < pageSize) {
                                        mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                                    }
                                    currentList = listBean.content
                                    // A non-empty page is not shown here. It is classified first,
                                    // and the adapter is updated only after the
                                    // ResultContactWaAccountList effect arrives. An empty first
                                    // page is shown at once with the empty view.
                                    if ((currentList?.size ?: 0) > 0) {
                                        // split accounts into groups and contacts before looking them up
                                        val groupList = arrayListOf<String>()
                                        val contactList = arrayListOf<String>()
                                        currentList?.forEach {
                                            val chatWaAccount = it.chatWaAccount
                                            // The split is decided by isGroup applied to the
                                            // account string's length.
                                            if (chatWaAccount.length.isGroup()) {
                                                groupList.add(chatWaAccount)
                                            } else {
                                                contactList.add(chatWaAccount)
                                            }
                                        }
                                        // The lookup reply, ResultContactWaAccountList, is what
                                        // finally shows this page.
                                        mViewModel.sendEvent(
                                            WhatsAppContract.Event.ContactWaAccountList(
                                                contactList,
                                                groupList
                                            )
                                        )
                                    } else if (pageNo == 1) {
                                        // An empty first page clears the list and shows the empty
                                        // view; an empty later page leaves the list as it is.
                                        mAdapter?.setNewInstance(currentList)
                                        mAdapter?.setEmptyView(
                                            MarketIngEmptyView(
                                                requireActivity()
                                            )
                                        )
                                    }
                                }
                            }
                        }

                        is WhatsAppContract.Effect.ResultContactWaAccountList -> {
                            // check the accounts in the background, then show the list on the main thread
                            com.teltavia.leadscloud.lib.config.launch {
                                // Checks currentList against the looked-up account map off the
                                // main thread before anything is shown.
                                io {
                                    mViewModel.checkFilterResultWaAccountList(
                                        currentList,
                                        event.map
                                    )
                                }
                                main {
                                    currentList.apply {
                                        // The first page replaces the adapter data, and later
                                        // pages are appended to it.
                                        if (pageNo == 1) {
                                            mAdapter?.setNewInstance(currentList)
                                            // The empty view is set only for a first page with no
                                            // rows.
                                            if (this == null || this.isEmpty()) {
                                                mAdapter?.setEmptyView(
                                                    MarketIngEmptyView(
                                                        requireActivity()
                                                    )
                                                )
                                            }
                                        } else {
                                            currentList?.let { mAdapter?.addData(it) }
                                        }
                                    }
                                }
                            }

                        }

                        else -> {}
                    }
                }
        }

    }

}
