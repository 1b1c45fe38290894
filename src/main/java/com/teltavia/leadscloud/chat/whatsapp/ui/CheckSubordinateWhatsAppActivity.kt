/*
 * Shows one account's WhatsApp chat sessions in a paged, pull-to-refresh list, with optional read
 * and reply filters. The account, tag, user and org come from the launch intent and go into every
 * list request. Each page takes two view-model round trips: the chat-list result is stored in
 * currentList and its chat accounts are sent in a contact lookup. That lookup's result is then
 * checked against currentList off the main thread, and the list is replaced or extended. pageNo
 * and currentList are shared between the two effect branches, so a page's chat-list result must
 * arrive before its contact result.
 */
package com.teltavia.leadscloud.chat.whatsapp.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import com.welmetix.ext.viewBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.leadscloud.chat.mvi.WhatsAppContract
import com.teltavia.leadscloud.chat.mvi.WhatsAppViewModel
import com.teltavia.leadscloud.chat.whatsapp.adapter.WhatsAppCheckSubordinateAdapter
import com.teltavia.leadscloud.chat.whatsapp.util.Util
import com.teltavia.leadscloud.chat.whatsapp.util.isGroup
import com.teltavia.leadscloud.common.bean.CrmFilterBean
import com.teltavia.leadscloud.common.bean.WhatsAppContentData
import com.teltavia.leadscloud.common.router.launchCrmFilterActivity
import com.teltavia.leadscloud.common.router.launchWhatsAppImChatActivity
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.common.widget.MarketIngEmptyView
import com.teltavia.leadscloud.databinding.ActivityCheckSubordinateWhatsAppBinding
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.lib.config.launch
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint

class CheckSubordinateWhatsAppActivity : BaseBizActivity() {
    companion object {
        fun createIntent(context: Context) = Intent(context, WhatsAppChatActivity::class.java)
    }

    val mDataBinding by viewBinding(ActivityCheckSubordinateWhatsAppBinding::inflate)
    override fun getLayout(): Any = mDataBinding.root

    /**
     * Holds only the most recent page, not the whole list, so a later page appends just its own
     * rows.
     */
    private var currentList: MutableList<WhatsAppContentData>? = null

    /**
     * Kept across filter-screen visits, so the next visit starts from the last returned selection.
     */
    private var filterItem: CrmFilterBean? = null

    private var sessionAdapter: WhatsAppCheckSubordinateAdapter? = null

    private val mViewModel by viewModels<WhatsAppViewModel>()

    /**
     * Starts at 1 and is reset to 1 by every refresh; load-more raises it by one (1, 2, 3…) for
     * each further page of pageSize rows.
     */
    private var pageNo = 1

    private var pageSize = 20

    /**
     * Request code that onActivityResult uses to recognise results from the filter screen.
     */
    private val TO_FILTER_TARGET_TYPE = 3001

    private var filterIsRead = ""//筛选是否阅读
    private var filterIsReply = ""//筛选是否回复

    //接收请求的数据
    private var userBindWaAccount = ""
    private var whatsappName = ""
    private var tag = ""
    private var targetUserId = ""
    private var targetOrgId = ""

    /**
     * autoRefresh runs the onRefresh callback below, so the first page loads only after initView
     * has set up the listener.
     */
    override fun initData() {
        super.initData()
        mDataBinding.smartRefreshLayout.autoRefresh()
    }

    /**
     * Builds the query for the current page, for example page "1" and size "20" on a refresh, with
     * both numbers sent as strings.
     */
    private fun getWhatsAppListParams(): MutableMap<String, Any> {
        val map = ArrayMap<String, Any>()
        map["page"] = pageNo.toString()
        map["size"] = pageSize.toString()
        map["userBindWaAccount"] = userBindWaAccount
        // The read and reply filters are sent only when set; the other keys are always sent, even
        // as empty strings.
        if (!TextUtils.isEmpty(filterIsRead)) map["isRead"] = filterIsRead
        if (!TextUtils.isEmpty(filterIsReply)) map["isReply"] = filterIsReply
        map["tag"] = tag
        map["userId"] = targetUserId
        map["orgId"] = targetOrgId

        return map
    }

    /**
     * Rows are stacked vertically with a divider, and the adapter starts empty until the first
     * page arrives.
     */
    private fun initAdapter() {
        sessionAdapter = WhatsAppCheckSubordinateAdapter(ArrayList())
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mDataBinding.recyclerView.addItemDecoration(LineItemDecorationLeftRight(this))
        mDataBinding.recyclerView.layoutManager = linearLayoutManager
        mDataBinding.recyclerView.adapter = sessionAdapter

        sessionAdapter?.setOnItemClickListener { adapter, view, position ->
            val data = sessionAdapter!!.data[position]!!
            // Marks the tapped session with the Util.UNDERLING account type before it is passed to
            // the chat screen.
            data.whatsAppAccountType = Util.UNDERLING
            BuriedPoint.event("WhatsAppImChatInfo","WhatsApp查看下属列表进入的WhatsApp聊天页面")
            launchWhatsAppImChatActivity(this, this, data, 3000, false)
        }
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)

        // Each missing extra becomes an empty string, so the request map never receives null.
        userBindWaAccount = intent.getStringExtra("userBindWaAccount") ?: ""
        whatsappName = intent.getStringExtra("whatsappName") ?: ""
        tag = intent.getStringExtra("tag") ?: ""
        targetUserId = intent.getStringExtra("targetUserId") ?: ""
        targetOrgId = intent.getStringExtra("targetOrgId") ?: ""
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initAdapter()
        initListeners()
        initChildViews()
    }

    private fun initChildViews() {
        // Falls back to the bound account when no display name was passed.
        mDataBinding.topBar.tv_title.text =
            if (TextUtils.isEmpty(whatsappName)) userBindWaAccount else whatsappName
    }

    private fun initListeners() {
        mDataBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to page 1 makes both result handlers replace the list instead of
                // appending to it.
                pageNo = 1
                mViewModel.sendEvent(WhatsAppContract.Event.WhatsappChatList(getWhatsAppListParams()))
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // With nothing loaded yet, load-more closes the spinner and sends no request, so
                // pageNo does not advance.
                if ((sessionAdapter?.data?.size ?: 0) > 0) {
                    pageNo++
                    mViewModel.sendEvent(WhatsAppContract.Event.WhatsappChatList(getWhatsAppListParams()))
                } else {
                    mDataBinding.smartRefreshLayout.finishLoadMore()
                }
            }
        })

        mDataBinding.topBar.iv_right.setOnClickListener {
            // Created lazily, then stamped with this screen's user, org and account each time so
            // the filter screen gets the current context.
            if (filterItem == null) filterItem = CrmFilterBean("")

            filterItem!!.targetUserId = targetUserId
            filterItem!!.targetOrgId = targetOrgId
            filterItem!!.userBindWaAccount = userBindWaAccount
            filterItem!!.whatsAppAccountType = Util.UNDERLING

            launchCrmFilterActivity(
                this,
                "301",
                filterItem,
                TO_FILTER_TARGET_TYPE
            )
            BuriedPoint.event("WhatsAppImChatList","WhatsApp查看下属筛选")
        }
    }

    /**
     * Handles the two effects in sequence: the chat-list result starts a contact lookup, and the
     * contact result fills the list.
     */
    override fun initObserver() {
        super.initObserver()
        collectCommonEffect(this, mViewModel.effect) {
            when (it) {
                is WhatsAppContract.Effect.ResultWhatsappChatList -> {
                    // A failed result or null content closes whichever spinner matches pageNo and
                    // leaves the shown list unchanged.
                    if (it.isSuccess && it.whatsAppBean?.content != null) {
                        if (it.whatsAppBean!!.content!!.isNotEmpty()) {
                            currentList = it.whatsAppBean!!.content!!.toMutableList()

                            var groupIdList = ArrayList<String>()//是否群聊
                            var waIdList = ArrayList<String>()//收件人

                            currentList?.forEach { content ->
                                val phoneNumbers = content.chatWaAccount
                                // Each chat account is sorted into the group list or the recipient
                                // list by the isGroup check on its length.
                                if (phoneNumbers.length.isGroup) {
                                    groupIdList.add(phoneNumbers)
                                } else {
                                    waIdList.add(phoneNumbers)
                                }
                            }

                            // The refresh spinner stays open until this lookup returns, and
                            // ResultContactWaAccountList then closes it.
                            mViewModel.sendEvent(
                                WhatsAppContract.Event.ContactWaAccountList(
                                    waIdList,
                                    groupIdList
                                )
                            )
                        } else if (pageNo == 1) {
                            // An empty first page clears the adapter and shows the empty view; an
                            // empty later page only marks the list as having no more data.
                            mDataBinding.smartRefreshLayout.finishRefresh()
                            sessionAdapter?.setNewInstance(null)
                            sessionAdapter?.setEmptyView(MarketIngEmptyView(this))
                        } else {
                            mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    } else if (pageNo == 1) {
                        mDataBinding.smartRefreshLayout.finishRefresh()
                    } else {
                        mDataBinding.smartRefreshLayout.finishLoadMore()
                    }
                }
                is WhatsAppContract.Effect.ResultContactWaAccountList -> {
                    // Closes the refresh or load-more spinner first, based on the page that was
                    // requested.
                    if (pageNo == 1) {
                        mDataBinding.smartRefreshLayout.finishRefresh()
                    } else {
                        mDataBinding.smartRefreshLayout.finishLoadMore()
                    }

                    launch {
                        io {
                            // Runs on the io dispatcher with currentList and the map returned by
                            // the lookup, before the list is shown.
                            mViewModel.checkWaAccountList(currentList, it.map, null)
                        }
                        main {
                            if (currentList != null) {
                                // If currentList is empty by this point, load-more is marked as
                                // having no more data.
                                if (currentList!!.size <= 0) {
                                    mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                                }

                                // Page 1 replaces the adapter contents and scrolls back to the
                                // top; later pages are added to the end of the list.
                                if (pageNo == 1) {
                                    sessionAdapter?.setNewInstance(currentList)
                                    if (currentList!!.isEmpty()) sessionAdapter?.setEmptyView(
                                        MarketIngEmptyView(
                                            this@CheckSubordinateWhatsAppActivity
                                        )
                                    )
                                    mDataBinding.recyclerView.smoothScrollToPosition(0)
                                } else {
                                    sessionAdapter?.addData(currentList!!)
                                }
                            }
                        }
                    }
                }
            }
            false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data, for example a cancelled filter screen, leaves the filters and
        // list untouched.
        if (data == null) return

        when (requestCode) {
            TO_FILTER_TARGET_TYPE -> {
                filterIsRead = data.getStringExtra("filterIsRead") ?: ""
                filterIsReply = data.getStringExtra("filterIsReply") ?: ""
                filterItem = data.getSerializableExtra("filterItem") as CrmFilterBean
                // Refreshing from page 1 applies the new filters, because getWhatsAppListParams
                // reads them on each request.
                mDataBinding.smartRefreshLayout.autoRefresh()
            }

        }
    }
}
