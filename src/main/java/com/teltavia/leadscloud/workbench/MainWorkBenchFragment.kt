package com.teltavia.leadscloud.workbench

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.collection.ArrayMap
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.welmetix.ext.click
import com.welmetix.ext.launchWhenCreated
import com.welmetix.ext.startActivity
import com.welmetix.ext.viewBindingFragment
import com.welmetix.utils.BroadcastEvent
import com.welmetix.utils.EventBusUtil
import com.welmetix.utils.GsonUtil
import com.welmetix.utils.id2String
import com.welmetix.utils.toastRes
import com.luck.lib.camerax.CustomCameraConfig
import com.luck.lib.camerax.SimpleCameraX
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.webchat.chatroom.doIMLogin
import com.teltavia.leadscloud.chat.webchat.chatroom.doImLogout
import com.teltavia.leadscloud.chat.webchat.chatroom.isOnLineState
import com.teltavia.leadscloud.chat.whatsapp.ui.WhatsAppMoveTheDetailActivity
import com.teltavia.leadscloud.common.LocalData
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.ChatMessageItem
import com.teltavia.leadscloud.common.bean.Credentials
import com.teltavia.leadscloud.common.bean.OnLineItem
import com.teltavia.leadscloud.common.bean.WorkbenchApplicationEntity
import com.teltavia.leadscloud.common.event.ChatEventData
import com.teltavia.leadscloud.common.mvi.FunctionPermissions
import com.teltavia.leadscloud.common.mvi.PermissionContract
import com.teltavia.leadscloud.common.mvi.PermissionViewModel
import com.teltavia.leadscloud.common.mvi.isHasButtonPermission
import com.teltavia.leadscloud.common.router.launchChatList
import com.teltavia.leadscloud.common.router.launchDataBaseFile
import com.teltavia.leadscloud.common.router.launchFaceBookLeadsListActivity
import com.teltavia.leadscloud.common.router.launchNearByCustomerLocationActivity
import com.teltavia.leadscloud.common.span.SpannableBuilder
import com.teltavia.leadscloud.crm.activity.CrmListActivity
import com.teltavia.leadscloud.databinding.FragmentMainWorkbenchBinding
import com.teltavia.leadscloud.email.ui.approval.ApprovalManagerActivity
import com.teltavia.leadscloud.lib.base.BaseBizFragment
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint
import com.teltavia.leadscloud.workbench.card.PictureCameraCardActivity
import com.teltavia.leadscloud.workbench.dialog.ChatLogOutDialogActivity
import com.teltavia.leadscloud.workbench.dialog.NewAddCustomerAndClueDialog
import com.teltavia.leadscloud.workbench.mvi.LeadsContract
import com.teltavia.leadscloud.workbench.mvi.LeadsViewModel
import com.teltavia.leadscloud.workbench.mvi.WorkBenchContract
import com.teltavia.leadscloud.workbench.mvi.WorkBenchViewModel
import com.teltavia.leadscloud.workbench.widget.ClickCurrentPosition
import com.teltavia.leadscloud.workbench.widget.WorkbenchChatRemindView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * 工作台
 */
class MainWorkBenchFragment : BaseBizFragment(R.layout.fragment_main_workbench) {

    internal val mDataBinding: FragmentMainWorkbenchBinding by viewBindingFragment()
    internal val mViewModel: WorkBenchViewModel by viewModels()
    private val leadViewModel: LeadsViewModel by viewModels()
    private val permissionViewmodel: PermissionViewModel by viewModels()
    internal var loadedRecents: List<RecentContact>? = null
    /**
     * Default form type. The web form entry overwrites it with "0" before requesting templates.
     */
    internal var webFormType = "1"
    private var items: MutableList<RecentContact>? = null
    internal var totalRecents: MutableList<RecentContact>? = mutableListOf()
    /**
     * Age limit for recent chats: 1000 * 60 * 60 * 8 = 28,800,000 ms, or 8 hours.
     */
    private var maxTimeMillis: Long = 1000L * 60 * 60 * 8
    var recordResultContact = false
    private lateinit var observer: Observer<StatusCode>
    private var isBusinessCardValid = false //名片认证是否有效
    internal var currentIsOnLine  = false
    private val permissionEffectHandler = PermissionEffectHandler(this)
    private val workBenchEffectHandler = WorkBenchEffectHandler(this)
    private val leadsEffectHandler = LeadsEffectHandler(this)

    companion object {
        fun newInstance(bundle: Bundle? = null): MainWorkBenchFragment {
            val fragment = MainWorkBenchFragment()
            // Arguments are set only when a bundle is given, so a null call leaves arguments
            // unset.
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    private fun initAiView() {
        mDataBinding.cvHead.setOnClickListener(AiViewClickListener(1000L, this))
    }


    private fun initListeners() {
        mDataBinding?.let {
            it.workBenchDragview.setOnDragViewClickListener { view ->
                //点击名片识别
                val intent = Intent(baseActivity, PictureCameraCardActivity::class.java)
                intent.putExtra(SimpleCameraX.EXTRA_CAMERA_MODE, CustomCameraConfig.BUTTON_STATE_ONLY_CAPTURE)
                startActivity(intent)
            }

            // One refresh sends three permission requests. The spinner stops on
            // ButtonPermissionInfo or ErrorMsg.
            it.smartRefreshLayout.setOnRefreshListener {
                permissionViewmodel.sendEvent(PermissionContract.Event.ButtonPermissionInfo())
                permissionViewmodel.sendEvent(PermissionContract.Event.MenuTreeList())
                permissionViewmodel.sendEvent(PermissionContract.Event.EncryptionCheckHit())
            }

            //聊天
            it.remindView.setOnLineListener(object : WorkbenchChatRemindView.SelectCallBack {
                override fun clickChatItemListener() {
                    if (!FunctionPermissions.webChat(true)) return
                    // When the IM client is logged in, the chat list opens directly; otherwise the
                    // user is offered to go online first.
                    if (NIMClient.getStatus() == StatusCode.LOGINED) {
                        baseActivity?.launchChatList(0)
                    } else if (NIMClient.getStatus() == StatusCode.LOGINED) {
                        baseActivity?.launchChatList(0)
                    } else {
                        showOnLineDialog()
                    }

                    BuriedPoint.event("chatList", "工作台进入聊天列表")
                }

                override fun selectPosition(item: OnLineItem) {
                    if (!FunctionPermissions.webChat(true)) return

                    val userStatus = NIMClient.getStatus()
                    // Item "1" asks to go online and item "2" to go offline. If the user is
                    // already in that state, only a toast is shown.
                    if (item.id == "1") {
                        if(userStatus == StatusCode.LOGINED){
                            toastRes(R.string.you_are_currently_online)
                        }else{
                            showOnLineDialog(1)
                        }
                    } else if (item.id == "2") {
                        if(userStatus != StatusCode.LOGINED){
                            toastRes(R.string.you_are_currently_offline)
                        }else{
                            showOnLineDialog(2)
                        }
                    }
                }
            })

            //营销应用
            it.applicationView.setOnSelectCurrentPosition(object : ClickCurrentPosition {
                override fun selectCurrentPosition(
                    resId: Int,
                    item: WorkbenchApplicationEntity
                ) {
                    // These two entries open their own screens and return before any CRM list
                    // bundle is built.
                    if (resId == R.drawable.icon_work_nearby_customers) {
                        baseActivity?.launchNearByCustomerLocationActivity(Bundle(), 0)
                        return
                    }else if(resId == R.drawable.transaction_detail_icon){
                        startActivity(WhatsAppMoveTheDetailActivity.createIntent(requireActivity()))
                        return
                    }

                    // Only the two high seas icons open the list in public mode ("1"). Every other
                    // entry uses "0".
                    val userPublicFlag = if (resId == R.drawable.icon_work_high_seas_clue || resId == R.drawable.icon_work_high_seas_customer) "1" else "0"
                    val bundle = Bundle()
                    bundle.putString("objectApiKey", item.menuItem?.apiKey)
                    bundle.putString("objectId", item.menuItem?.targetId)//targetId
                    bundle.putString("publicFlag", userPublicFlag)
                    // True only for the follow-up record entry.
                    bundle.putBoolean("isClickFollowUpObjectFlag", resId == R.drawable.icon_work_follow_up_record)
                    startActivity(CrmListActivity.createIntent(baseActivity, bundle))
                }
            })

            //营销应用
            it.crmProductView.setOnSelectCurrentPosition(object : ClickCurrentPosition {
                override fun selectCurrentPosition(
                    resId: Int,
                    item: WorkbenchApplicationEntity
                ) {
                    val bundle = Bundle()
                    bundle.putString("objectApiKey", item.menuItem?.apiKey)
                    bundle.putString("objectId", item.menuItem?.targetId)//targetId
                    startActivity(CrmListActivity.createIntent(baseActivity, bundle))
                }
            })

            //营销更多
            it.crmMoreView.setOnSelectCurrentPosition(object : ClickCurrentPosition {
                override fun selectCurrentPosition(
                    resId: Int,
                    item: WorkbenchApplicationEntity
                ) {
                    when (resId) {
                        R.drawable.icon_work_web -> {
                            // The type is stored here because the WebFormTemplateSortedList effect
                            // opens the list later, reading webFormType at that time.
                            webFormType = "0"
                            showProgress("")
                            leadViewModel.sendEvent(LeadsContract.Event.WebFormTemplateSortedList(ArrayMap()))
                        }
                        R.drawable.icon_work_leads -> {
                            baseActivity?.launchFaceBookLeadsListActivity(Bundle().apply {
                                putString("type", "0")
                            }, 0)
                        }
                        R.drawable.icon_work_data_base -> {
                            launchDataBaseFile(baseActivity,"10", 0)
                        }
                        R.drawable.icon_work_examine_approve -> {
                            startActivity(ApprovalManagerActivity.createIntent(baseActivity, Bundle()))
                        }
                    }
                }
            })

        }
    }

    override fun initData() {
        super.initData()
        items = arrayListOf()
        initOnlineObserver()
    }

    override fun initView() {
        super.initView()
        initListeners()
        initAiView()
    }

    override fun lazyInit() {
        super.lazyInit()
        // autoRefresh fires the refresh listener, so the first load follows the same path as a
        // manual pull.
        mDataBinding.smartRefreshLayout.autoRefresh()
    }

    override fun initObserver() {
        super.initObserver()
        launchWhenCreated {
            // Effects are collected while at least CREATED. distinctUntilChanged drops an effect
            // equal to the one just before it.
            permissionViewmodel.effect.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED).distinctUntilChanged()
                .collectLatest { permissionEffectHandler.handle(it) }
        }

        launchWhenCreated {
            mViewModel.effect.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED).distinctUntilChanged()
                .collectLatest { workBenchEffectHandler.handle(it) }
        }

        launchWhenCreated {
            leadViewModel.effect.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED).distinctUntilChanged()
                .collectLatest { leadsEffectHandler.handle(it) }
        }
    }

    /**
     * No customer service account: the local state is forced offline. IM logout runs only if the
     * shared state still says online; the chat reminder data and its view model state are cleared.
     */
    internal fun showNoCustomerServiceAccount() {
        isOnLine(false)
        currentIsOnLine = false
        if(MarketingUserManager.instance.chatIsOnLine){
            doImLogout()
        }
        MarketingUserManager.instance.chatIsOnLine = false
        showChatOnLine()
        toastRes(R.string.the_current_user_has_not_been_added_to_a_customer_service)
        mDataBinding.remindView.hideData()
        mViewModel.cleanRcStateData()
    }

    override fun onResume() {
        super.onResume()
        refreshImLoginStatus()
    }

    private fun refreshImLoginStatus() {
        // 刷新im登录状态
        if (MarketingUserManager.instance.userInfo?.accId.isNullOrEmpty()) {
            // Without an accId the online state cannot be queried, so the account info is
            // requested instead.
            mViewModel.sendEvent(WorkBenchContract.Event.GetAccInfo(false))

        } else {
            mViewModel.sendEvent(WorkBenchContract.Event.MyselfOnlineByAccId())
        }
        refreshItemCount()
    }

    private fun refreshItemCount() {
        // 审批管理待审批数
        mViewModel.sendEvent(WorkBenchContract.Event.ApprovalPendingCount())
    }

    private fun initOnlineObserver() {
        mViewModel?.registerObservers(true) {
            // This callback is the only place that sets recordResultContact to true. The OCR
            // picker's dismiss listener reads that flag.
            recordResultContact = true
        }

        // Kept in a field so the same instance can be unregistered in onDestroy. Only the two
        // kick-out codes react; every other status is ignored.
        observer = Observer<StatusCode> { code ->
            if (code == StatusCode.KICKOUT || code == StatusCode.KICK_BY_OTHER_CLIENT) {
                baseActivity?.let {
                    ChatLogOutDialogActivity.start(
                        it,
                        R.string.current_account_online_another_device_show_offline_desc.id2String()
                    )
                }
            }
        }

        mViewModel.registerOnLineObservers(true, observer)
        mViewModel.initContactList.observeForever({ taskRecents ->
            val curInteractiveTime = System.currentTimeMillis()
            val list = arrayListOf<ChatMessageItem>()
            // totalRecents is rebuilt from scratch on every emission, so it only ever holds the
            // contacts that passed the filter below.
            totalRecents?.clear()
            taskRecents?.forEach {
                //离最新聊天时间不超过8小时 或 离最新聊天时间超过8小时 但是在线
                if ((curInteractiveTime - it.time) <= maxTimeMillis) {
                    list.add(ChatMessageItem(it.time.toString(), it.contactId).apply {
                        lastMsg = it.content
                    })
                    totalRecents?.add(it)
                } else if ((isOnLineState(it.contactId) == true)) {
                    list.add(ChatMessageItem(it.time.toString(), it.contactId).apply {
                        lastMsg = it.content
                    })
                    totalRecents?.add(it)
                }
            }
            // The filtered list is handed over as a JSON string, not as objects.
            mViewModel.onRecentContactChanged(GsonUtil.GsonString(list))
        })
    }

    private fun forcedOffLine(){
        // This acts only while the local state is online and the web chat permission is gone. With
        // no accId, only the local IM session is logged out. Otherwise the server is told to go
        // offline, and the result handler finishes the logout.
        if(currentIsOnLine && !FunctionPermissions.webChat(false)){
            val accId = MarketingUserManager.instance.userInfo?.accId?:""
            if (accId.isEmpty()) {
                isOnLine(false)
            } else {
                currentIsOnLine = false
                mViewModel.sendEvent(WorkBenchContract.Event.UpdateEnterpriseServiceOnlineStatusNew(currentIsOnLine, accId))
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        mViewModel.initContactList.removeObservers(this)
        mViewModel?.registerObservers(false) { }
        mViewModel?.registerOnLineObservers(false, observer)
    }

    internal fun isOnLine(isOnLine: Boolean) {
        if (isOnLine) {
            // The login result, not the requested value, decides the status shown. Messages are
            // requested after every login attempt.
            doIMLogin { succes ->
                hideProgress()
                mDataBinding.remindView.showOnLineStatus(succes)
                mViewModel.requestMessages { }
                showChatOnLine()
            }
        } else {
            doImLogout()
            mDataBinding.remindView.showOnLineStatus(isOnLine)
            showChatOnLine()
        }
    }

    internal fun isOnLineToServer(isOnLine: Boolean) {
        val accId = MarketingUserManager.instance.userInfo?.accId?:""
        if (accId.isEmpty()) {
            toastRes(R.string.no_customer_service_permission_please_add_customer_service)
            hideProgress()
            return
        }

        // The requested state is stored before the request. The
        // UpdateEnterpriseServiceOnlineStatusNew result handler copies it into chatIsOnLine and
        // performs the IM login or logout only on success.
        currentIsOnLine = isOnLine
        mViewModel.sendEvent(WorkBenchContract.Event.UpdateEnterpriseServiceOnlineStatusNew(currentIsOnLine, accId))
    }

    internal fun onRecentContactsLoaded() {
        items?.clear()
        if (items != null) {
            if (loadedRecents != null) {
                items!!.addAll(loadedRecents!!)
                // loadedRecents is consumed so the same batch is not added to items twice. If
                // items is null, nothing is loaded or broadcast.
                this.loadedRecents = null
            }
            refreshMessages(true)
        }
    }

    private fun refreshMessages(unreadChanged: Boolean) {
        if (items != null) {
            if (unreadChanged) {
                // 累加每个最近联系人的未读数
                var unreadNum = 0
                // Unread counts are summed over all recent contacts. For example, 2, 0 and 5
                // broadcast 7 under "chat_message_unread_count".
                for (recent in items!!) {
                    unreadNum += recent.unreadCount
                }
                EventBusUtil.sendEvent(
                    BroadcastEvent(
                        "chat_message_unread_count",
                        ChatEventData(1).apply {
                            unReadCount = unreadNum
                        }
                    )
                )
            }
        }
    }

    /**
     * 刷新工作台菜单数据
     */
    internal fun showMenuPermissionData() {
        val workBenchCrmList = LocalData.filterWorkBenchCrmList(LocalData.workBenchCrmList())
        // The transaction detail entry is appended only with the payclose button permission. Its
        // click opens WhatsAppMoveTheDetailActivity.
        if (isHasButtonPermission("button.socialmedia.whatsappmanagement.payclose")) {
            workBenchCrmList.add(
                WorkbenchApplicationEntity(
                    R.drawable.transaction_detail_icon,
                    R.string.transaction_detail.id2String(),
                    "button.socialmedia.whatsappmanagement.payclose"
                )
            )
        }
        mDataBinding.applicationView.refreshData(workBenchCrmList)
        var workBenchProductList =
            LocalData.filterWorkBenchCrmList(LocalData.workBenchProductList())
        mDataBinding.crmProductView.refreshData(workBenchProductList)
        var workBenchMoreViewList =
            LocalData.filterWorkBenchCrmList(LocalData.workBenchMoreViewList())
        mDataBinding.crmMoreView.refreshData(workBenchMoreViewList)
        // A permission change on refresh can remove web chat access, so the online state is
        // rechecked after the menus are rebuilt.
        forcedOffLine()
        refreshItemCount()
    }

    /**
     * 名片识别
     */
    internal fun startBusinessCardPress(item: Credentials) {
    }

    /**
     * 弹出（新增 线索 客户）选择框
     */
    internal fun showNewAddCustomerAndClueDialog(totalRemainingCount: Int, isOcr: Boolean) {
        val newAddCustomerAndClueDialog = NewAddCustomerAndClueDialog(requireContext())
        newAddCustomerAndClueDialog.setWidth(1f).setGravity(Gravity.BOTTOM).show()
        if (isOcr) {
            newAddCustomerAndClueDialog.setOcrType(totalRemainingCount)
        } else {
            newAddCustomerAndClueDialog.setType()
        }
        newAddCustomerAndClueDialog.setOnClickSelectListener { dialog, _, position ->
            val item = dialog.data[position]
            // Options are matched by their localized text. Anything that is neither new clue nor
            // new customer is treated as the scan card option.
            when {
                item == R.string.new_clue.id2String() -> {
                    val bundle = Bundle()
                    bundle.putString("isAddClue", "2")
                    BuriedPoint.event("addClue", "工作台新建线索")
                }
                item == R.string.new_customer.id2String() -> {
                    BuriedPoint.event("addCustomer", "工作台新建客户")
                }
                else -> {
                    BuriedPoint.event("scanCard", "扫描名片剩余次数=$totalRemainingCount")
                    // Scanning needs at least one remaining use. At 0 or less, only a recharge
                    // toast is shown.
                    if (totalRemainingCount > 0) {
                        if (item.toString().contains(R.string.scan_business_cards.id2String()))
                            mViewModel.getBusinessCardCredential()
                    } else {
                        toastRes(R.string.scanning_times_insufficient_please_recharge)
                    }
                }
            }
            newAddCustomerAndClueDialog.dismiss()
        }
    }


    /**
     * 在线与离线弹出框
     * @param flag 弹框类型：0 当前离线提示；1 切换在线；2 切换离线
     */
    private fun showOnLineDialog(flag : Int = 0) {
        val dialog = OnLineDialog(requireContext())
        dialog.setWidth(0.8f).show()
        dialog.let {
            it.titleView.visibility = View.GONE
            it.tvMessage.visibility = View.VISIBLE
            when(flag){
                0 -> {
                    val message = R.string.current_offline_is_toggle_online.id2String()
                    val confirm = R.string.ok.id2String()
                    val cancel = R.string.cancel.id2String()
                    it.tvMessage.text = message
                    it.tvMessage.gravity = Gravity.CENTER_VERTICAL
                    it.setLeftBtnText(cancel)
                    it.setRightBtnText(confirm)
                }
                1 -> {
                    // The "\n\n" separates the title from the smaller grey message that
                    // toDialogSpannable appends.
                    val message = R.string.is_toggle_online.id2String()+"\n\n"
                    val confirm = R.string.ok.id2String()
                    val cancel = R.string.cancel.id2String()
                    it.tvMessage.text = toDialogSpannable(message,
                        R.string.can_receive_website_visitors_online.id2String()
                    )
                    it.tvMessage.gravity = Gravity.CENTER
                    it.setLeftBtnText(cancel)
                    it.setRightBtnText(confirm)
                }
                2 -> {
                    val message = R.string.is_toggle_offline.id2String()+"\n\n"
                    val confirm = R.string.ok.id2String()
                    val cancel = R.string.cancel.id2String()
                    it.tvMessage.text = toDialogSpannable(message,
                        R.string.not_receive_website_visitors_offline.id2String()
                    )
                    it.tvMessage.gravity = Gravity.CENTER
                    it.setLeftBtnText(cancel)
                    it.setRightBtnText(confirm)
                }
                else -> {
                    it.tvMessage.text = ""
                    it.setLeftBtnText("")
                    it.setRightBtnText("")
                }
            }

            it.setListener(OnLineDialogListener(flag, this))
        }
    }

    private fun showChatOnLine() {
        if (MarketingUserManager.instance.chatIsOnLine) {
            mDataBinding.ivOnline?.visibility = View.VISIBLE
        } else {
            mDataBinding.ivOnline?.visibility = View.GONE
        }
    }

    fun setChatNumberData(unreadNum: Int) {
        mDataBinding?.remindView?.setData(unreadNum)
    }

    internal fun showPermissionView() {
        val addCustomer = isHasButtonPermission("button.crm.customer.add")
        val addClue = isHasButtonPermission("button.crm.lead.add")
        // The card scan button shows if the user may add either customers or clues.
        if (addCustomer || addClue) {
            mDataBinding.workBenchDragview.visibility = View.VISIBLE
        } else {
            mDataBinding.workBenchDragview.visibility = View.GONE
        }
    }

    private fun toDialogSpannable(title: String, message: String): CharSequence {
        // Title at 15sp in #333333 followed by the message at 12sp in #999999.
        return SpannableBuilder.create(context)
            .append(title, R.dimen.sp_15, R.color.clo_333333)
            .append(message, R.dimen.sp_12, R.color.clo_999999).build()
    }
}
