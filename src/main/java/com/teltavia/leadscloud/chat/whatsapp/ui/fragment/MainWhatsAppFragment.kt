/*
 * Drives the chat tab: it fetches the user's online WhatsApp accounts, keeps one as selectItem,
 * then loads that account's sessions 20 at a time into WhatsAppChatSessionAdapter. Requests go to
 * WhatsAppViewModel as events and results come back on its effect flow; a chat-list result is
 * first split into private and group accounts and sent back as a ContactWaAccountList event, and
 * only that event's result calls showChatList. pageNo is shared by refresh, load-more and
 * showChatList, which uses it to decide between replacing and appending. initData opens a
 * WebSocket that posts messages to socketHandler, which moves pushed sessions to the top or
 * refetches the accounts; onDestroy closes the socket and drops pending messages.
 */
package com.teltavia.leadscloud.chat.whatsapp.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.teltavia.leadscloud.common.mvi.ButtonPermissionsCode
import com.teltavia.leadscloud.common.mvi.MenuPermissionsCode
import com.teltavia.leadscloud.common.mvi.isHasButtonPermission
import com.teltavia.leadscloud.common.mvi.isHasMenuPermission
import androidx.collection.ArrayMap
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.welmetix.ext.safeViewLifecycleScope
import com.welmetix.ext.viewBindingFragment
import com.welmetix.utils.BroadcastEvent
import com.welmetix.utils.GsonUtil
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.dialog.CreateWhatsAppSessionDialog
import com.teltavia.leadscloud.chat.mvi.WhatsAppContract
import com.teltavia.leadscloud.chat.mvi.WhatsAppViewModel
import com.teltavia.leadscloud.chat.whatsapp.ui.WhatsAppHistoricalAccountActivity
import com.teltavia.leadscloud.chat.whatsapp.adapter.WhatsAppChatSessionAdapter
import com.teltavia.leadscloud.chat.whatsapp.util.PoPuWindowChatUtil
import com.teltavia.leadscloud.chat.whatsapp.util.WhatsAppChatCountUtil
import com.teltavia.leadscloud.chat.whatsapp.util.isGroup
import com.teltavia.leadscloud.chat.whatsapp.ws.WsDataManager
import com.teltavia.leadscloud.chat.whatsapp.ws.WsManager
import com.teltavia.leadscloud.chat.whatsapp.ws.connectWhatsApp
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.WebSocketMsg3
import com.teltavia.leadscloud.common.bean.WhatsAppContentData
import com.teltavia.leadscloud.common.bean.WhatsAppOnLineItem
import com.teltavia.leadscloud.common.bean.copyMsg3Data
import com.teltavia.leadscloud.common.event.Code
import com.teltavia.leadscloud.common.event.WhatsAppChangeRemarkData
import com.teltavia.leadscloud.common.router.launchWhatsAppImChatActivity
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.common.widget.MarketIngEmptyView
import com.teltavia.leadscloud.databinding.FragmentMainWhatsappBinding
import com.teltavia.leadscloud.databinding.WhatsappTopArrowTitleViewBinding
import com.teltavia.leadscloud.lib.base.BaseBizFragment
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 首页 chat 页签：在线 WhatsApp 账号切换、会话列表（未读数、最后一条消息、分页）、
 * 快速发起会话，并连接推送新消息与账号状态的 WebSocket。
 */
class MainWhatsAppFragment : BaseBizFragment(R.layout.fragment_main_whatsapp) {

    private val mDataBinding: FragmentMainWhatsappBinding by viewBindingFragment()

    private val mViewModel: WhatsAppViewModel by viewModels()

    /**
     * Null until initAdapter runs in initView; every later use goes through a null-safe call.
     */
    private var sessionAdapter: WhatsAppChatSessionAdapter? = null

    private var titleBinding: WhatsappTopArrowTitleViewBinding? = null

    /**
     * Replaced as a whole on each online-account result; empty means no account is logged in,
     * which the title tap and noLoginWhatsAppRefreshData both check.
     */
    private var onlineList: MutableList<WhatsAppOnLineItem> = ArrayList()

    /**
     * The account whose sessions are shown, or null when none is online; list requests send its
     * whatsappAccount and tag, and addNewMessage drops pushes that name another bound account.
     */
    private var selectItem: WhatsAppOnLineItem? = null

    /**
     * The latest page, held from the chat-list result until the contact result that follows,
     * because showChatList reads it there.
     */
    private var currentList: MutableList<WhatsAppContentData>? = null

    /**
     * 1 means the next result replaces the list; any larger value appends to it.
     */
    private var pageNo = 1

    /**
     * Also the end marker: a page with fewer than 20 rows closes load-more.
     */
    private val pageSize = 20

    private var fragmentResultDataCallBack: FragmentResultDataCallBack? = null

    /**
     * Makes the host callback fire once, after the first online-account result, whether or not it
     * found any accounts.
     */
    private var isInitResultData = false

    /**
     * 推送：7 新消息更新会话列表；-100 账号上线或掉线时重新取在线账号
     */
    private val socketHandler = Handler(Looper.getMainLooper()) { msg ->
        if (isAdded && view != null) {
            // Runs only while the fragment is added and has a view, because both branches touch
            // the binding or the adapter; anything that arrives later is dropped.
            when (msg.what) {
                // The payload is JSON text parsed into WebSocketMsg3 and converted by
                // copyMsg3Data; a parse that returns null skips the message.
                7 -> GsonUtil.GsonToBean(msg.obj.toString(), WebSocketMsg3::class.java)?.let {
                    val data = copyMsg3Data(it)
                    // Only messages not sent by this user add one to the shared unread count.
                    if (!data.fromMe) WhatsAppChatCountUtil.isAddUnreadNumber(1, true, false)
                    addNewMessage(data)
                }

                WsDataManager.LOGIN_STATUS_CODE -> getOnlineWhatsapp()
            }
        }
        // Returning true marks every message as handled, whether or not it was used.
        true
    }

    /**
     * Lets the host learn when the first online-account lookup has finished.
     */
    interface FragmentResultDataCallBack {
        fun initResultDataSuccess()
    }

    fun setFragmentResultDataCallBack(callBack: FragmentResultDataCallBack) {
        this.fragmentResultDataCallBack = callBack
    }

    override fun initView() {
        super.initView()
        // The top bar must exist before the adapter and listeners, because its title view is what
        // the account picker anchors to.
        initTopBar()
        initAdapter()
        mDataBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh starts over from the account list rather than the sessions, so a change
                // in online accounts is picked up; showOnlineWhatsapp then resets pageNo and
                // requests page 1.
                pageNo = 1
                getOnlineWhatsapp()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more runs only when a page is already showing and an account is selected;
                // otherwise the spinner is stopped at once.
                if ((sessionAdapter?.data?.size ?: 0) > 0 && selectItem != null) {
                    // pageNo is raised before the request so getWhatsAppListParams sends the next
                    // page number.
                    pageNo++
                    mViewModel.sendEvent(WhatsAppContract.Event.WhatsappChatList(getWhatsAppListParams()))
                } else {
                    mDataBinding.smartRefreshLayout.finishLoadMore()
                }
            }
        })
        mDataBinding.chatDragview.setOnClickListener {
            showCreateSessionDialog()
        }
    }

    override fun initData() {
        super.initData()
        // The socket gets socketHandler as its receiver, and the account fetch that follows drives
        // the first session load through showOnlineWhatsapp.
        WsManager.connect(connectWhatsApp(), socketHandler)
        getOnlineWhatsapp()
    }

    override fun initObserver() {
        super.initObserver()
        safeViewLifecycleScope.launch {
            // Collects from the view model's effects only while the fragment's lifecycle is at
            // least STARTED.
            mViewModel.effect.flowWithLifecycle(lifecycle).collect { effect ->
                when (effect) {
                    is WhatsAppContract.Effect.ResultOnlineWhatsapp -> showOnlineWhatsapp(effect.list)

                    is WhatsAppContract.Effect.ResultWhatsappChatList -> {
                        val content = effect.whatsAppBean?.content
                        // A failed or empty page skips the contact lookup and renders an empty
                        // list directly, which on page 1 shows the empty view and on any page
                        // closes load-more.
                        if (effect.isSuccess && !content.isNullOrEmpty()) {
                            currentList = content.toMutableList()
                            val groupList = ArrayList<String>()
                            val privateList = ArrayList<String>()
                            // Accounts are split by length through isGroup, the same test the
                            // adapter uses for avatars.
                            content.forEach {
                                if (it.chatWaAccount.length.isGroup) groupList.add(it.chatWaAccount)
                                else privateList.add(it.chatWaAccount)
                            }
                            // The page is not rendered yet; the result of this contact lookup
                            // triggers showChatList.
                            mViewModel.sendEvent(WhatsAppContract.Event.ContactWaAccountList(privateList, groupList))
                        } else {
                            currentList = ArrayList()
                            showChatList()
                        }
                    }

                    is WhatsAppContract.Effect.ResultContactWaAccountList -> {
                        // currentList and the looked-up map go to checkWaAccountList before the
                        // page is rendered.
                        mViewModel.checkWaAccountList(currentList, effect.map, null)
                        showChatList()
                    }

                    else -> {}
                }
            }
        }
    }

    override fun onDestroy() {
        // Closing the socket first stops new pushes; removing callbacks then drops any already
        // queued for the handler.
        WsManager.close()
        socketHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun initTopBar() {
        // Both bars get the same title, because only one of them is visible at a time depending on
        // whether any account is online.
        mDataBinding.topBar.tv_title.text = id2String(R.string.whatsapp_chat)
        mDataBinding.topEmptyBar.tv_title.text = id2String(R.string.whatsapp_chat)
        // 右侧“查看历史账号”：部门成员的 WhatsApp 账号，进而查看下属的会话
        listOf(mDataBinding.topBar, mDataBinding.topEmptyBar).forEach { bar ->
            bar.tv_right.text = id2String(R.string.view_historical_account)
            bar.tv_right.setOnClickListener {
                startActivity(Intent(requireContext(), WhatsAppHistoricalAccountActivity::class.java))
            }
        }
        // Applies the button permission to the right-hand text on both bars.
        showHistoricalAccount()
        // The arrow title is a custom centre view of topBar, and tapping it opens the account
        // picker.
        val binding = WhatsappTopArrowTitleViewBinding.inflate(layoutInflater)
        titleBinding = binding
        mDataBinding.topBar.addCenterView(binding.root)
        binding.root.setOnClickListener {
            // No picker opens while there are no online accounts.
            if (onlineList.isEmpty()) return@setOnClickListener
            PoPuWindowChatUtil.initChatPoPuWindow(
                requireActivity(), mDataBinding.topBar, binding.ivArrow, selectItem, onlineList,
                object : PoPuWindowChatUtil.SelectCallBack {
                    override fun selectPosition(item: WhatsAppOnLineItem) {
                        BuriedPoint.event("WhatsAppImChatList", "切换WhatsApp账号")
                        // Switching sets selectItem and the socket's current account; autoRefresh
                        // then runs onRefresh, which refetches the accounts, and
                        // showOnlineWhatsapp keeps this choice if it is still online.
                        selectAccount(item)
                        mDataBinding.smartRefreshLayout.autoRefresh()
                    }
                })
        }
    }

    private fun initAdapter() {
        sessionAdapter = WhatsAppChatSessionAdapter(ArrayList())
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mDataBinding.recyclerView.addItemDecoration(LineItemDecorationLeftRight(requireContext()))
        mDataBinding.recyclerView.adapter = sessionAdapter
        sessionAdapter?.setOnItemClickListener { _, _, position ->
            val data = sessionAdapter?.data?.getOrNull(position) ?: return@setOnItemClickListener
            openChat(data)
        }
    }

    private fun openChat(data: WhatsAppContentData) {
        // The session is tagged with the selected account's tag and the current time before the
        // chat screen opens.
        data.whatsAppAccountType = selectItem?.tag ?: ""
        data.recordListRefreshTime = System.currentTimeMillis()
        BuriedPoint.event("WhatsAppImChatInfo", "WhatsApp会话列表进入的WhatsApp聊天页面")
        requireActivity().launchWhatsAppImChatActivity(requireActivity(), data, 3000, true)
    }

    private fun getOnlineWhatsapp() {
        // All parameters are strings, and a missing user sends empty ids.
        val map: MutableMap<String, Any> = ArrayMap()
        map["userId"] = MarketingUserManager.getInstance().userInfo?.userId ?: ""
        map["orgId"] = MarketingUserManager.getInstance().userInfo?.orgId ?: ""
        map["osType"] = "2"
        mViewModel.sendEvent(WhatsAppContract.Event.GetOnlineWhatsapp(map))
    }

    private fun showOnlineWhatsapp(list: List<WhatsAppOnLineItem>?) {
        // A null result is treated as no accounts online.
        onlineList = list?.toMutableList() ?: ArrayList()
        WhatsAppChatCountUtil.setOnlineWhatsappData(onlineList)
        // Each account's noRead is summed and passed to the shared unread counter, so accounts
        // with 3 and 5 unread pass 8.
        WhatsAppChatCountUtil.isAddUnreadNumber(onlineList.sumOf { it.noRead }, false, true)
        // With no accounts, the empty bar and the scan hint replace the session list, and the
        // pending refresh is finished here because no list request follows.
        if (onlineList.isEmpty()) {
            selectItem = null
            mDataBinding.smartRefreshLayout.finishRefresh()
            mDataBinding.llNoLoginWhatsapp.visibility = View.VISIBLE
            mDataBinding.topEmptyBar.visibility = View.VISIBLE
            mDataBinding.tvEmptyDesc.visibility = View.VISIBLE
            mDataBinding.tvEmptyDesc.text = id2String(R.string.in_pc_please_scan_whatsapp_chat_desc)
            mDataBinding.topBar.visibility = View.GONE
            mDataBinding.smartRefreshLayout.visibility = View.GONE
            mDataBinding.chatDragview.visibility = View.GONE
        } else {
            mDataBinding.llNoLoginWhatsapp.visibility = View.GONE
            mDataBinding.topEmptyBar.visibility = View.GONE
            mDataBinding.tvEmptyDesc.visibility = View.GONE
            mDataBinding.topBar.visibility = View.VISIBLE
            mDataBinding.smartRefreshLayout.visibility = View.VISIBLE
            mDataBinding.chatDragview.visibility = View.VISIBLE
            // Keeps the previous selection if its account is still online and otherwise falls back
            // to the first account; with no earlier selection the first is chosen.
            val current = onlineList.firstOrNull { it.whatsappAccount == selectItem?.whatsappAccount }
            selectAccount(current ?: onlineList[0])
            // A new account list always restarts paging, so the result replaces the adapter's
            // data.
            pageNo = 1
            mViewModel.sendEvent(WhatsAppContract.Event.WhatsappChatList(getWhatsAppListParams()))
        }
        // Only the first result notifies the host; later refreshes do not.
        if (!isInitResultData) {
            isInitResultData = true
            fragmentResultDataCallBack?.initResultDataSuccess()
        }
    }

    private fun selectAccount(item: WhatsAppOnLineItem) {
        selectItem = item
        // WsManager is told which account is now current each time the selection changes.
        WsManager.setCurrentWhatsAppAccount(item.whatsappAccount)
        // An empty name falls back to the account with a "+" prefix.
        titleBinding?.tvTitle?.text =
            if (TextUtils.isEmpty(item.whatsappName)) "+${item.whatsappAccount}" else item.whatsappName
    }

    /**
     * Page and size are sent as strings; with no selection, the account and tag go out as empty
     * strings.
     */
    private fun getWhatsAppListParams(): MutableMap<String, Any> {
        val map = ArrayMap<String, Any>()
        map["page"] = pageNo.toString()
        map["size"] = pageSize.toString()
        map["userBindWaAccount"] = selectItem?.whatsappAccount ?: ""
        map["tag"] = selectItem?.tag ?: ""
        map["userId"] = MarketingUserManager.getInstance().userInfo?.userId ?: ""
        map["orgId"] = MarketingUserManager.getInstance().userInfo?.orgId ?: ""
        return map
    }

    private fun showChatList() {
        val list = currentList ?: ArrayList()
        // Page 1 finishes refresh and replaces the data; later pages append and finish load-more.
        if (pageNo == 1) {
            mDataBinding.smartRefreshLayout.finishRefresh()
            sessionAdapter?.setNewInstance(list)
            // The empty view is set only when the first page has no rows.
            if (list.isEmpty()) sessionAdapter?.setEmptyView(MarketIngEmptyView(requireActivity()))
        } else {
            sessionAdapter?.addData(list)
            mDataBinding.smartRefreshLayout.finishLoadMore()
        }
        // A page of 20 keeps load-more open and one of 13 closes it; when the last page is exactly
        // 20, the next load-more gets an empty page, which appends nothing and then closes
        // load-more.
        if (list.size < pageSize) {
            mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    private fun showCreateSessionDialog() {
        // With no selected account, no dialog opens.
        val item = selectItem ?: return
        val bundle = Bundle()
        bundle.putString("whatsappAccount", item.whatsappAccount)
        bundle.putString("whatsAppAccountType", item.tag)
        // A session created in the dialog opens the same way as one tapped in the list.
        CreateWhatsAppSessionDialog(requireActivity(), viewLifecycleOwner, bundle,
            object : CreateWhatsAppSessionDialog.ResultCallBackData {
                override fun resultData(data: WhatsAppContentData) {
                    openChat(data)
                }
            }).show()
    }

    /**
     * 按钮权限刷新后：没有 WhatsApp 聊天菜单权限时盖上无权限视图
     */
    fun showLeftView() {
        // Skipped when there is no view, because the binding is only reachable while the view
        // exists.
        if (view == null) return
        // The permission check returns a collection, and an empty one means the chat menu is not
        // granted, so the cover is shown.
        mDataBinding.noPermissionView.visibility =
            if (isHasMenuPermission(arrayListOf(MenuPermissionsCode.whatsappchat)).isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * 有“查看历史会话”按钮权限时才显示标题栏右侧的查看历史账号
     */
    private fun showHistoricalAccount() {
        // The same visibility is applied to both bars, so switching between them keeps the
        // permission in effect.
        val visibility = if (isHasButtonPermission(ButtonPermissionsCode.lookhistoryaccount)) View.VISIBLE else View.GONE
        mDataBinding.topBar.tv_right.visibility = visibility
        mDataBinding.topEmptyBar.tv_right.visibility = visibility
    }

    /**
     * Opting in to the event bus is what routes broadcasts to receiveEvent.
     */
    override fun useEventBus(): Boolean = true

    /**
     * 按钮权限刷新后：重新判断查看历史账号
     */
    override fun receiveEvent(event: BroadcastEvent<Any>) {
        super.receiveEvent(event)
        // Only the button-permission event is handled, and only while the view exists, since
        // showHistoricalAccount touches the binding.
        if (TextUtils.equals(event.eventName, Code.CRM_REFRESH_BUTTON_PERMISSION) && view != null) showHistoricalAccount()
    }

    /**
     * 切到 chat 页签时：还没有在线账号就重新取一次
     */
    fun noLoginWhatsAppRefreshData() {
        // Refetches only when nothing is online yet; an existing selection and list stay as they
        // are.
        if (view != null && onlineList.isEmpty()) {
            getOnlineWhatsapp()
        }
    }

    /**
     * 进入某个会话后：清空这一行的未读数，并带回备注
     */
    fun clearMessageNumber(data: WhatsAppChangeRemarkData) {
        // Does nothing before the adapter exists.
        val list = sessionAdapter?.data ?: return
        list.forEachIndexed { index, item ->
            if (TextUtils.equals(item.chatWaAccount, data.chatWaAccount)) {
                item.unread = data.unread
                item.remark = data.remark
                // The header count is added because the adapter's positions include any header
                // rows before the data.
                sessionAdapter?.notifyItemChanged(index + (sessionAdapter?.headerLayoutCount ?: 0))
            }
        }
    }

    /**
     * 有新消息的会话：当前账号的会话换成最新的一条（unread 为该会话的未读总数）并移到最上面
     */
    fun addNewMessage(data: WhatsAppContentData) {
        val adapter = sessionAdapter ?: return
        // A push that names a different bound account is ignored; one with an empty
        // userBindWaAccount is still applied to the current list.
        if (!TextUtils.isEmpty(data.userBindWaAccount) &&
            !TextUtils.equals(data.userBindWaAccount, selectItem?.whatsappAccount)
        ) {
            return
        }
        val list = adapter.data
        val index = list.indexOfFirst { TextUtils.equals(it.chatWaAccount, data.chatWaAccount) }
        // Blank fields in the push are filled from the existing row, so the moved row keeps its
        // name, avatar, remark, status and labels.
        if (index >= 0) {
            val old = list[index]
            if (TextUtils.isEmpty(data.chatWaName)) data.chatWaName = old.chatWaName
            if (TextUtils.isEmpty(data.chatWaAvatar)) data.chatWaAvatar = old.chatWaAvatar
            if (TextUtils.isEmpty(data.remark)) data.remark = old.remark
            if (TextUtils.isEmpty(data.statusDesc)) data.statusDesc = old.statusDesc
            if (data.contactUserLabelList == null) data.contactUserLabelList = old.contactUserLabelList
            // The old row is removed before the new one is inserted at the top, so each account
            // appears once; without a match, the list simply grows by one row.
            list.removeAt(index)
        }
        list.add(0, data)
        // Every row may have shifted by one, so the whole list is redrawn.
        adapter.notifyDataSetChanged()
    }

    companion object {
        fun newInstance(): MainWhatsAppFragment = MainWhatsAppFragment()
    }
}
