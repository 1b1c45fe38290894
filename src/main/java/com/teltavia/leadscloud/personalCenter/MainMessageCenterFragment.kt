/*
 * Shows the user's notification messages in a paged, swipeable list and sends a tapped message to
 * the email, approval or CRM screen it refers to. Pull-to-refresh and load-more build request
 * parameters from pageNo, pageSize, recordObjectApiKey and recordReadFlag, and send them as events
 * to MessageViewModel. The filter dialog, the unread toggle and the all-read button change that
 * shared state and then start a refresh. The effect flows of the three view models are handled by
 * collector objects that each receive this fragment. A tap marks an unread message read before the
 * code decides whether and where to navigate.
 */
package com.teltavia.leadscloud.personalCenter

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import com.welmetix.ext.click
import com.welmetix.ext.safeViewLifecycleScope
import com.welmetix.ext.startActivity
import com.welmetix.ext.viewBindingFragment
import com.welmetix.utils.BroadcastEvent
import com.welmetix.utils.EventBusUtil
import com.welmetix.utils.GsonUtil
import com.welmetix.utils.id2Color
import com.welmetix.utils.id2String
import com.welmetix.utils.toastRes
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.MessageExtraInfo
import com.teltavia.leadscloud.common.bean.MessageNotifyItem
import com.teltavia.leadscloud.common.bean.OptionDetail
import com.teltavia.leadscloud.common.event.ReadMessageEventData
import com.teltavia.leadscloud.common.mvi.FunctionPermissions
import com.teltavia.leadscloud.common.mvi.crmButtonDetail
import com.teltavia.leadscloud.common.mvi.crmButtonObjectList
import com.teltavia.leadscloud.common.mvi.dealButtonDetail
import com.teltavia.leadscloud.common.mvi.dealButtonObjectList
import com.teltavia.leadscloud.common.mvi.isHasButtonPermission
import com.teltavia.leadscloud.common.mvi.productButtonDetail
import com.teltavia.leadscloud.common.mvi.productButtonObjectList
import com.teltavia.leadscloud.crm.activity.CrmListActivity
import com.teltavia.leadscloud.crm.activity.mvi.CrmContract
import com.teltavia.leadscloud.crm.activity.mvi.CrmViewModel
import com.teltavia.leadscloud.crm.dialog.SingleSearchSelectDialog
import com.teltavia.leadscloud.databinding.FragmentMainMessageCenterBinding
import com.teltavia.leadscloud.email.mvi.MainEmailContract
import com.teltavia.leadscloud.email.mvi.MainEmailViewModel
import com.teltavia.leadscloud.email.ui.EmailInfoActivity
import com.teltavia.leadscloud.lib.base.BaseBizFragment
import com.teltavia.leadscloud.lib.wps.WpsUtil
import com.teltavia.leadscloud.personalCenter.adapter.MessageChildAdapter
import com.teltavia.leadscloud.personalCenter.mvi.MessageContract
import com.teltavia.leadscloud.personalCenter.mvi.MessageViewModel
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class MainMessageCenterFragment : BaseBizFragment(R.layout.fragment_main_message_center) {

    /**
     * Receives the approval page-list query for approval messages; its effects go to
     * EmailEffectCollector.
     */
    private val mEmailViewModel: MainEmailViewModel by viewModels()
    /**
     * Receives the detail-permission query for single CRM records; its effects go to
     * CrmEffectCollector.
     */
    private val crmViewModel: CrmViewModel by viewModels()
    /**
     * Receives list loading and read/clear requests; its effects go to MessageEffectCollector.
     */
    internal val mViewModel: MessageViewModel by viewModels()
    internal val mDataBinding: FragmentMainMessageCenterBinding by viewBindingFragment()

    /**
     * Created in initRecyclerView, so it is null until initView runs; every reader goes through
     * safe calls.
     */
    internal var mAdapter: MessageChildAdapter? = null

    /**
     * The filter option picked in the dialog. Its optionId preselects that option the next time
     * the dialog opens, and its customCode becomes recordObjectApiKey.
     */
    internal var recordCurrentSelectOption: OptionDetail? = null

    //当前分页
    internal var pageNo = 1

    //一页展示的条目数量
    internal var pageSize = 20

    /**
     * Index of the row last tapped or swiped. It stays -1 until the first interaction and is set
     * before any request for that row is sent.
     */
    private var selectCurrentPosition = -1

    /**
     * Serialized to JSON as the filter dialog's "options". This file only reads it.
     */
    internal var recordObjectApiKeyList: MutableList<OptionDetail> = mutableListOf()

    //最近一个选择类型标识
    internal var recordObjectApiKey = ""

    //是否已读
    internal var recordReadFlag = 1

    /**
     * 消息列表接口映射
     */
    internal var objectApiKeyMap: Map<String, MessageNotifyItem> = ArrayMap()

    /**
     * 推送的消息列表接口请求参数
     */
    internal fun getMessagelListParams(objectApiKey: String, readFlag: Int = 0) = ArrayMap<String, Any?>().apply {
        // readFlag is added only when it is 0. recordReadFlag starts at 1, so the full list is
        // requested by default. Example: the toggle sets it to 0 and pageNo is 2, giving
        // {objectApiKey, readFlag=0, pageNo="2", pageSize="20"}.
        this["objectApiKey"] = objectApiKey
        if (readFlag == 0) this["readFlag"] = readFlag
        // pageNo and pageSize are sent as strings, while readFlag stays an Int.
        this["pageNo"] = pageNo.toString()
        this["pageSize"] = pageSize.toString()
    }

    /**
     * Runs for each row. The first button's label depends on readFlag: 0 gives "mark read",
     * anything else gives "mark unread". Items are added in a fixed order, so mark-read is menu
     * position 0 and delete is position 1, which mItemMenuClickListener relies on.
     */
    private val mSwipeMenuCreator = SwipeMenuCreator { swipeLeftMenu, swipeRightMenu, position ->
        val items = mAdapter?.data
        // With no data loaded, or a null item, the row gets no swipe menu at all.
        if (items != null && items.size > 0) {
            val messageItem = items[position]
            if (messageItem != null) {
                // Both buttons share the dp_81 width and fill the row's height.
                val width = resources.getDimensionPixelSize(R.dimen.dp_81)
                val markRead = if (messageItem.readFlag == 0) {
                    id2String(R.string.mark_read_n)
                } else {
                    id2String(R.string.mark_unread_n)
                }
                val markReadItem = SwipeMenuItem(context)
                    .setBackground(R.color.clo_526eff)
                    .setText(markRead)
                    .setTextColor(id2Color(R.color.white))
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                swipeRightMenu.addMenuItem(markReadItem)
                val deleteItem = SwipeMenuItem(context)
                    .setBackground(R.color.clo_E75D58)
                    .setText(id2String(R.string.delete))
                    .setTextColor(id2Color(R.color.white))
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                swipeRightMenu.addMenuItem(deleteItem)
            }
        }
    }

    /**
     * Closes the open menu before acting. Only right-side menus are handled, and they match the
     * two buttons built by mSwipeMenuCreator.
     */
    private val mItemMenuClickListener = OnItemMenuClickListener { menuBridge, position ->
        menuBridge.closeMenu()
        val direction = menuBridge.direction
        val menuPosition = menuBridge.position
        if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
            selectCurrentPosition = position
            val messageItem = mAdapter?.data?.get(position)
            if (messageItem != null) {
                when (menuPosition) {
                    // The same ClearMessage event is sent for both labels. It carries only the
                    // object key and a one-element id list, with no msgId second argument as in
                    // the tap path.
                    0 -> {
                        //标记已读/取消 已读
                        val params = ArrayMap<String, Any?>()
                        params["objectApiKey"] = messageItem.objectApiKey
                        params["msgIdList"] = arrayListOf(messageItem.msgId)
                        mViewModel.sendEvent(MessageContract.Event.ClearMessage(params))
                    }
                    1 -> {
                        //删除
                        showDeleteDialog(id)
                    }
                }
            }
        }
    }


    /**
     * Listeners are attached before the recycler view is set up; both work on the view binding.
     */
    override fun initView() {
        super.initView()
        initListener()
        initRecyclerView()
    }

    override fun lazyInit() {
        super.lazyInit()
        val userInfo = MarketingUserManager.getInstance().userInfo
        // Refreshes only when a logged-in user with a non-empty userId exists. It then closes any
        // swipe menu left open.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.userId)) mDataBinding?.smartRefreshLayout?.autoRefresh()
        mDataBinding.swiperRecyclerView.smoothCloseMenu()
    }

    /**
     * autoRefresh fires onRefresh, which resets pageNo to 1 and picks the request by
     * recordObjectApiKey.
     */
    override fun initData() {
        super.initData()
        // 模拟下拉刷新请求
        mDataBinding?.smartRefreshLayout?.autoRefresh()
    }

    override fun initObserver() {
        super.initObserver()
        // Each effect flow is collected in its own coroutine. flowWithLifecycle stops collecting
        // below STARTED, distinctUntilChanged drops an effect equal to the previous one, and
        // collectLatest cancels an unfinished handler when a newer effect arrives.
        safeViewLifecycleScope.launch {
            crmViewModel.effect.flowWithLifecycle(lifecycle).distinctUntilChanged().collectLatest(CrmEffectCollector(this@MainMessageCenterFragment))
        }
        safeViewLifecycleScope.launch {
            mEmailViewModel.effect.flowWithLifecycle(lifecycle).distinctUntilChanged().collectLatest(EmailEffectCollector(this@MainMessageCenterFragment))
        }
        safeViewLifecycleScope.launch {
            mViewModel.effect.flowWithLifecycle(lifecycle).distinctUntilChanged().collectLatest(MessageEffectCollector(this@MainMessageCenterFragment))
        }
    }

    private fun initRecyclerView() {
        // The adapter must exist before the swipe creator runs, because the creator reads
        // mAdapter.data to build each row's menu.
        mAdapter = MessageChildAdapter()
        mDataBinding.swiperRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator)
        mDataBinding.swiperRecyclerView.setOnItemMenuClickListener(mItemMenuClickListener)
        mDataBinding.swiperRecyclerView?.adapter = mAdapter
        mAdapter?.setOnItemClickListener { _, _, position ->
            val mainItem = mAdapter?.data?.get(position)
            selectCurrentPosition = position

            // 当前信息标记为已读
            if (mainItem != null && mainItem.readFlag == 0) {
                val params = ArrayMap<String, Any?>()
                params["objectApiKey"] = mainItem.objectApiKey
                params["msgIdList"] = arrayListOf(mainItem.msgId)
                // Only unread rows (readFlag 0) send this. It goes out before the noJump check, so
                // a message is marked read even when the tap leads nowhere.
                mViewModel.sendEvent(MessageContract.Event.ClearMessage(params, mainItem.msgId))
            }

            //不需要跳转处理提示
            if (mainItem != null && noJump(operateType = mainItem.operateType, batchFlag = mainItem.batchFlag)) return@setOnItemClickListener
            // noJump has already filtered this row, and only keys present in objectApiKeyMap go
            // further. In the when, the listed CRM keys fall through their empty branches to the
            // code below. The approval key returns after its query, and any other key returns
            // without action.
            if (mainItem != null && objectApiKeyMap.containsKey(mainItem.objectApiKey)) {
                when (mainItem.objectApiKey) {
                    "priceList" -> {} // 产品价格表
                    "followUpRecord" -> {} // 跟进记录
                    "customerSku" -> {} // 客户关联产品
                    "quotation" -> {} // 报价单
                    "opportunity" -> {} // 商机
                    "stockKeepingUnit" -> {} // 产品
                    "standardProductUnit" -> {} // 标准产品单位
                    "quotationDetail" -> {} // 报价单明细
                    "priceListRecord" -> {} // 产品价格记录
                    "lead" -> {} // 线索
                    "opportunitySku" -> {} // 商机产品
                    "customer" -> {} //客户
                    "touchPointContact" -> {} //联会单联系人
                    "contact" -> {} // 联系人
                    "approvalObjApiKey" -> {
                        //审批
                        if (!FunctionPermissions.emailApproval(true)) return@setOnItemClickListener
                        val extraInfo = mainItem.extraInfo
                        // Approval messages open only when emailApproval(true) passes.
                        // processInstanceId is read from the extraInfo JSON, and the query uses
                        // type 1 with page 1 and the current pageSize.
                        val messageExtraInfoBean = GsonUtil.GsonToBean(extraInfo, MessageExtraInfo::class.java)
                        val searchParams: MutableMap<String, Any> = ArrayMap()
                        searchParams["page"] = true
                        searchParams["pageNo"] = 1
                        searchParams["pageSize"] = pageSize
                        searchParams["type"] = 1
                        searchParams["processInstanceId"] = messageExtraInfoBean.processInstanceId
                        // The approval branch ends here and never reaches the email or CRM routing
                        // below.
                        mEmailViewModel.sendEvent(MainEmailContract.Event.ApprovalProcessInstancePageList(searchParams))
                        return@setOnItemClickListener
                    }
                    else -> return@setOnItemClickListener
                }

                // Only touchPointContact with objectTypeApiKey "mailType" goes to the email
                // screens. Every other fall-through key, including touchPointContact with another
                // type, takes the CRM branch.
                if (TextUtils.equals(mainItem.objectApiKey, "touchPointContact") && TextUtils.equals(mainItem.objectTypeApiKey, "mailType")) {
                    //联系点单（联系人）对象类型为邮件
                    val extraInfo = mainItem.extraInfo
                    // A null extraInfo makes the tap do nothing beyond the read marking above.
                    if (extraInfo != null) {
                        val messageExtraInfoBean = GsonUtil.GsonToBean(extraInfo, MessageExtraInfo::class.java)
                        // operateType 24 opens emlDownloadUrl, and 21, 22 or 23 opens the mail
                        // detail with a one-id list. Other types do nothing. Example: 23 with
                        // batchFlag 1 is already stopped by noJump.
                        if (mainItem.operateType == 24) {//EML邮件回复动作类型跳转到预览界面
                            WpsUtil.openPDFInBrowser(requireActivity(), messageExtraInfoBean.emlDownloadUrl)
                        } else if (mainItem.operateType == 21 || mainItem.operateType == 22 || mainItem.operateType == 23) {//全回复，转发，回复动作类型跳转到邮件详情
                            EmailInfoActivity.toStartActivity(requireActivity(), arrayListOf(messageExtraInfoBean.mailId), messageExtraInfoBean.mailId, "", "")
                        }
                    }
                } else {
                    //CRM
                    val publicPoolFlag = if (mainItem.publicPoolFlag == 0) "" else mainItem.publicPoolFlag.toString()
                    // 实例ID为空或多于一个则跳列表
                    if (mainItem.objectInstanceIdList == null || mainItem.objectInstanceIdList?.size!! > 1) {
                        // publicPoolFlag is "" for 0, otherwise its digits. Only "1" turns on the
                        // public-pool variant, and only for customerSku, lead and customer. A null
                        // id list or more than one id opens the list screen behind a list
                        // permission. customerSku and opportunitySku check their parent object's
                        // key, and an unknown key yields "".
                        val itemButtonKey = when (mainItem.objectApiKey) {
                            "priceList" -> productButtonObjectList("priceList") // 产品价格表
                            "followUpRecord" -> crmButtonObjectList("followUpRecord") // 跟进记录
                            "customerSku" -> crmButtonObjectList("customer", TextUtils.equals(publicPoolFlag, "1")) // 客户关联产品
                            "quotation" -> dealButtonObjectList("quotation") // 报价单
                            "opportunity" -> crmButtonObjectList("opportunity") // 商机
                            "stockKeepingUnit" -> productButtonObjectList("stockKeepingUnit") // 产品
                            "standardProductUnit" -> productButtonObjectList("standardProductUnit") // 标准产品单位
                            "quotationDetail" -> dealButtonObjectList("quotationDetail") // 报价单明细
                            "priceListRecord" -> productButtonObjectList("priceListRecord") // 产品价格记录
                            "lead" -> crmButtonObjectList("lead", TextUtils.equals(publicPoolFlag, "1")) // 线索
                            "opportunitySku" -> crmButtonObjectList("opportunity") // 商机产品
                            "customer" -> crmButtonObjectList("customer", TextUtils.equals(publicPoolFlag, "1")) //客户
                            "touchPointContact" -> crmButtonObjectList("touchPointContact") //联会单联系人
                            "contact" -> crmButtonObjectList("contact") // 联系人
                            else -> ""
                        }

                        // Without the list permission the user gets a toast and nothing opens.
                        if (!isHasButtonPermission(itemButtonKey)) {
                            toastRes(R.string.you_no_list_management_access_and_cannot_view_it)
                            return@setOnItemClickListener
                        }

                        val bundle = Bundle()
                        bundle.putString("objectApiKey", mainItem.objectApiKey)
                        bundle.putString("objectId", mainItem.objectId.toString())
                        bundle.putString("publicFlag", publicPoolFlag)
                        // Instance ids are passed as a long array only when the list is non-null;
                        // a null list leaves the "messInstanceIds" key out.
                        mainItem.objectInstanceIdList?.let { bundle.putLongArray("messInstanceIds", it.toLongArray()) }
                        // Opened from baseActivity with objectApiKey, objectId and publicFlag, so
                        // the list can be narrowed to these records.
                        startActivity(CrmListActivity.createIntent(baseActivity, bundle))
                    } else {
                        // Exactly one id, or an empty list, reaches this detail branch. It checks
                        // the detail permission key, mapped the same way as above.
                        val itemButtonKey = when (mainItem.objectApiKey) {
                            "priceList" -> productButtonDetail("priceList") // 产品价格表
                            "followUpRecord" -> crmButtonDetail("followUpRecord") // 跟进记录
                            "customerSku" -> crmButtonDetail("customer", TextUtils.equals(publicPoolFlag, "1")) // 客户关联产品
                            "quotation" -> dealButtonDetail("quotation") // 报价单
                            "opportunity" -> crmButtonDetail("opportunity") // 商机
                            "stockKeepingUnit" -> productButtonDetail("stockKeepingUnit") // 产品
                            "standardProductUnit" -> productButtonDetail("standardProductUnit") // 标准产品单位
                            "quotationDetail" -> dealButtonDetail("quotationDetail") // 报价单明细
                            "priceListRecord" -> productButtonDetail("priceListRecord") // 产品价格记录
                            "lead" -> crmButtonDetail("lead", TextUtils.equals(publicPoolFlag, "1")) // 线索
                            "opportunitySku" -> crmButtonDetail("opportunity") // 商机产品
                            "customer" -> crmButtonDetail("customer", TextUtils.equals(publicPoolFlag, "1")) //客户
                            "touchPointContact" -> crmButtonDetail("touchPointContact") //联会单联系人
                            "contact" -> crmButtonDetail("contact") // 联系人
                            else -> ""
                        }

                        if (!isHasButtonPermission(itemButtonKey)) {
                            toastRes(R.string.you_no_info_management_access_and_cannot_view_it)
                            return@setOnItemClickListener
                        }

                        // Shown before the permission query, so the user sees progress while the
                        // detail check runs.
                        showProgress("", false)
                        val bundle = Bundle()
                        // With an empty list, dataId is "" and the bundle gets no "dataId" key.
                        val dataId = if (mainItem.objectInstanceIdList!!.size > 0) {
                            mainItem.objectInstanceIdList!![0].toString().also { bundle.putString("dataId", it) }
                        } else ""
                        bundle.putString("objectApiKey", mainItem.objectApiKey)
                        bundle.putString("objectId", mainItem.objectId.toString())
                        // Only the first type id is passed on.
                        if (mainItem.objectTypeIdList != null && mainItem.objectTypeIdList?.size!! > 0) bundle.putString("objectTypeId", mainItem.objectTypeIdList!![0].toString())
                        // The view model gets the bundle plus dataId, key and pool flag
                        // separately, so it can decide on the detail screen.
                        crmViewModel.sendEvent(CrmContract.Event.QueryDetailPermission(bundle, dataId, mainItem.objectApiKey, publicPoolFlag))

                    }
                }

            }
        }
    }

    internal fun showCommonMultiSearchDialog() {
        // 消息列表筛选
        baseActivity?.let {
            val bundle = Bundle()
            bundle.putString("options", GsonUtil.toJson(recordObjectApiKeyList))
            bundle.putString("textTitle", id2String(R.string.filter))
            val arrayList = arrayListOf<Long>()
            // The current option's id is the only preselected entry; with no selection the list is
            // empty.
            recordCurrentSelectOption?.let { arrayList.add(it.optionId) }
            val singleSearchSelectDialog = SingleSearchSelectDialog(it, bundle, arrayList) { options ->
                recordCurrentSelectOption = options
                mDataBinding.tvAll.text = options?.displayName
                // A null option clears the key, so the next onRefresh sends GetNotifyInfoBase
                // instead of a filtered list.
                recordObjectApiKey = recordCurrentSelectOption?.customCode ?: ""
                // Refreshing resets pageNo to 1, so the new filter always loads from the first
                // page.
                mDataBinding.smartRefreshLayout.autoRefresh()
            }
            singleSearchSelectDialog.setGravity(Gravity.BOTTOM)
            // The dialog opens at the bottom and takes 0.6 of the height.
            singleSearchSelectDialog.setHeight(0.6f)
            singleSearchSelectDialog.show()
        }
    }

    /**
     * 不需要跳转处理提示
     * @param operateType Int
     * @return Boolean
     */
    private fun noJump(operateType: Int, batchFlag: Int): Boolean {
        // Returns true for any operateType in alarms or emails, whatever batchFlag is. notice
        // types count only when batchFlag is 1. Example: (2, 1) gives true, (2, 0) gives false,
        // and (24, 0) gives false.
        val alarms = arrayListOf(3, 19, 25, 20, 99, 26, 27, 28, 29, 12)
        val notice = arrayListOf(2, 4, 8, 9, 18, 23)
        val emails = arrayListOf(13, 14, 15, 16)
        return alarms.contains(operateType) || (notice.contains(operateType) && batchFlag == 1) || emails.contains(operateType)
    }


    /**
     * 设置点击与刷新监听
     */
    private fun initListener() {
        // 只看未读
        mDataBinding.tvOnlySeeUnread.click {
            // Flips between 1 (all messages) and 0 (unread only), then refreshes from page 1 with
            // the new flag.
            recordReadFlag = if (recordReadFlag == 0) 1 else 0
            mDataBinding.smartRefreshLayout.autoRefresh()
        }
        // 全部
        mDataBinding.llAll.click {
            showCommonMultiSearchDialog()
        }
        // 全标已读
        mDataBinding.ivRightAllRead.click {
            // Sends only the current filter key, with no msgIdList; with no filter chosen the key
            // is "".
            val params = ArrayMap<String, Any?>()
            params["objectApiKey"] = recordObjectApiKey
            mViewModel.sendEvent(MessageContract.Event.ClearMessage(params))
        }

        // 加载更多列表
        mDataBinding.smartRefreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Incremented before the params are built. Example: after page 1, load-more
                // requests pageNo "2".
                pageNo++
                mViewModel.sendEvent(MessageContract.Event.GetMessageList(getMessagelListParams(recordObjectApiKey, recordReadFlag)))
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // An empty key asks for the notify base info instead of a paged list, so the
                // pageNo reset only affects later list requests.
                pageNo = 1
                if (TextUtils.isEmpty(recordObjectApiKey)) {
                    mViewModel.sendEvent(MessageContract.Event.GetNotifyInfoBase())
                } else {
                    mViewModel.sendEvent(MessageContract.Event.GetMessageList(getMessagelListParams(recordObjectApiKey, recordReadFlag)))
                }
            }
        })
    }

    /**
     *  通知消息中心与消息列表左上角红色数字刷新
     */
    internal fun notifyMessageCountEvent() {
        // The event carries an empty ReadMessageEventData. Receivers match it by the name
        // "message_list_item_is_refresh".
        EventBusUtil.sendEvent(BroadcastEvent("message_list_item_is_refresh", ReadMessageEventData("")))
    }

    /**
     * 显示弹窗
     * @param id Int
     */
    private fun showDeleteDialog(id: Int) {
        // The dialog is shown first, then its buttons, title, left-aligned message and listener
        // are set. A new DeleteMessageListener is created on every call.
        val mDialog = DeleteMessageDialog(requireContext())
        mDialog.setWidth(0.8f)
        mDialog.show()
        mDialog.setLeftBtnText(id2String(R.string.cancel))
        mDialog.setRightBtnText(id2String(R.string.ok))
        mDialog.titleView.text = id2String(R.string.delete_message)
        mDialog.tvMessage.gravity = Gravity.LEFT
        mDialog.setTextMessage(id2String(R.string.sure_delete_message_deleted_synchronously_pc_and_cannot_viewed))
        mDialog.setListener(DeleteMessageListener())
    }

    companion object {
        /**
         * Arguments are replaced only when a bundle is given; otherwise the fragment keeps its
         * defaults.
         */
        fun newInstance(bundle: Bundle? = null) = MainMessageCenterFragment().apply { if (bundle != null) arguments = bundle }
    }
}
