/*
 * Shows one paged, pull-to-refresh list of mailbox items and turns swipe-menu taps, item clicks,
 * long-press multi-selection and batch dialogs into MainEmailViewModel events. Each request map is
 * built from adapter rows whose isShowSelectFlag is set, or from one row position. Filter state
 * pushed in through setParams is merged into every list query by getEmailListParams. Effects
 * coming back from the view model are passed to handleEmailEffect. Broadcasts named
 * "email_delete_read_star_info" patch or remove rows by looking up their index in emailIdList.
 */
package com.teltavia.leadscloud.email.ui

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.collection.ArrayMap
import androidx.fragment.app.viewModels
import com.welmetix.ext.safeViewLifecycleScope
import com.welmetix.ext.viewBindingFragment
import com.welmetix.utils.BroadcastEvent
import com.welmetix.utils.EventBusUtil
import com.welmetix.utils.GsonUtil
import com.welmetix.utils.id2Color
import com.welmetix.utils.id2String
import com.welmetix.utils.toastRes
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.EmailBatchBean
import com.teltavia.leadscloud.common.bean.EmailBoxItem
import com.teltavia.leadscloud.common.bean.EmailTopBarBean
import com.teltavia.leadscloud.common.event.ReadStarDeleteEmailEventData
import com.teltavia.leadscloud.common.router.launchCreateEmail
import com.teltavia.leadscloud.common.widget.MarketIngEmptyView
import com.teltavia.leadscloud.databinding.FragmentMainEmailChildBinding
import com.teltavia.leadscloud.email.adapter.EmailChildAdapter
import com.teltavia.leadscloud.email.adapter.optionprovider.ClickEmailOperationListener
import com.teltavia.leadscloud.email.adapter.optionprovider.FirstEmailOperationNode
import com.teltavia.leadscloud.email.adapter.optionprovider.SecondEmailOperationNode
import com.teltavia.leadscloud.email.adapter.optionprovider.ThirdEmailOperationNode
import com.teltavia.leadscloud.email.dialog.EmailBatchMoveDialog
import com.teltavia.leadscloud.email.dialog.EmailBatchTagDialog
import com.teltavia.leadscloud.email.mvi.MainEmailContract
import com.teltavia.leadscloud.email.mvi.MainEmailViewModel
import com.teltavia.leadscloud.lib.base.BaseBizFragment
import com.teltavia.leadscloud.lib.dialog.BaseStyle2Dialog
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

class EmailChildFragment :
    BaseBizFragment(R.layout.fragment_main_email_child) {
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Assigned in initIntentData only when the parent fragment is a MainEmailFragment; any later
     * use without that parent throws UninitializedPropertyAccessException.
     */
    internal lateinit var baseFragment: MainEmailFragment
    internal val mDataBinding: FragmentMainEmailChildBinding by viewBindingFragment(
        FragmentMainEmailChildBinding::bind
    )
    internal val mViewModel: MainEmailViewModel by viewModels()
    private var bean: EmailTopBarBean? = null
    var emailAdapter: EmailChildAdapter? = null
    /**
     * Zero-based page index: onRefresh resets it to 0 and onLoadMore increments it before the
     * query map is built, so the second page requests page 1.
     */
    internal var pageNo = 0
    internal var pageSize = 20
    /**
     * True while the list is in multi-select mode; the swipe menu is neither built nor handled
     * while it is set.
     */
    internal var isShowSelectFlag = false

    //目前选中的项
    internal var selectCurrentPosition = -1

    // 侧滑删除菜单
    internal var isSelectMenuType = ""
    internal var isBatchSelectMenuType = ""
    internal var emailIsRead = ""
    internal var emailIsDoFlag = ""

    /**
     * Row ids that receiveEvent searches; the index found there is applied to the adapter data, so
     * both lists must keep the same order and length.
     */
    internal var emailIdList = arrayListOf<String>()
    /**
     * Set by getBatchMoveStarMailBox when any selected row matches approveNotDelete;
     * emailBatchDelete reads it right after that call.
     */
    private var ISRECORDAPPROVENOTDELETEFLAG = false

    /**
     * Handles taps on swipe-menu buttons. It does nothing in multi-select mode and reacts only to
     * right-side menus.
     */
    private val mItemMenuClickListener = object : OnItemMenuClickListener {
        override fun onItemClick(bridge: SwipeMenuBridge?, adapterPosition: Int) {
            if (isShowSelectFlag)
                return
            bridge?.closeMenu()
            val direction = bridge?.direction
            val position = bridge?.position
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                this@EmailChildFragment.selectCurrentPosition = adapterPosition
                // Box types "6" and "7" leave every row unselected except the swiped one, so
                // queryIsMergeRed sends exactly that row's id.
                if (TextUtils.equals(customerBoxSelectType, "6") ||
                    TextUtils.equals(customerBoxSelectType, "7")
                ) {
                    emailAdapter?.data?.forEach {
                        it.isShowSelectFlag = false
                    }
                    emailAdapter?.data?.get(adapterPosition)?.apply {
                        this.isShowSelectFlag = true
                    }
                    queryIsMergeRed()
                } else if (TextUtils.equals(
                        customerBoxSelectType,
                        "4_1"
                    )
                ) {
                    // In box type "4_1" the menu holds only the delete button, so the button
                    // position is not checked here; approved rows are refused with a toast and no
                    // event is sent.
                    val item = emailAdapter?.data?.get(adapterPosition)
                    if (approveNotDelete(item)) {
                        R.string.unsent_draft_emails_that_have_been_approved_and_approved_do_not_support_deletion.toastRes()
                        return
                    }
                    isSelectMenuType = "5"
                    mViewModel.sendEvent(
                        MainEmailContract.Event.UpdateMailStatus(
                            getUpdateCurrentParams(adapterPosition, isSelectMenuType)
                        )
                    )
                } else if (position == 0) {
                    //标为已读
                    isSelectMenuType = "2"
                    mViewModel.sendEvent(
                        MainEmailContract.Event.UpdateMailStatus(
                            getUpdateCurrentParams(adapterPosition, isSelectMenuType)
                        )
                    )
                } else if (position == 1) {
                    //待处理
                    isSelectMenuType = "3"
                    mViewModel.sendEvent(
                        MainEmailContract.Event.UpdateMailStatus(
                            getUpdateCurrentParams(adapterPosition, isSelectMenuType)
                        )
                    )
                } else if (position == 2) {
                    //删除
                    isSelectMenuType = "5"
                    mViewModel.sendEvent(
                        MainEmailContract.Event.UpdateMailStatus(
                            getUpdateCurrentParams(adapterPosition, isSelectMenuType)
                        )
                    )
                }
            }
        }
    }
    /**
     * Builds the right-hand swipe buttons for each row. No menu is built in multi-select mode,
     * outside the user's own mailbox (isMeMailBoxFlag false) or when the list is empty.
     */
    private val mSwipeMenuCreator =
        SwipeMenuCreator { leftMenu, rightMenu, viewType ->
            if (isShowSelectFlag)
                return@SwipeMenuCreator
            val data = emailAdapter?.data
            if (!isMeMailBoxFlag || data == null || data.size <= 0)
                return@SwipeMenuCreator
            // viewType is used directly as an index into the adapter data to find the row whose
            // labels are shown.
            val item: EmailBoxItem = data[viewType] ?: return@SwipeMenuCreator
            val width = resources.getDimensionPixelSize(R.dimen.dp_81)

            // Box types "4_1", "6" and "7" get only the delete button; every other type gets read,
            // to-do and delete in that order, matching the positions checked in
            // mItemMenuClickListener.
            if (!TextUtils.equals(customerBoxSelectType, "4_1") &&
                !TextUtils.equals(customerBoxSelectType, "6") &&
                !TextUtils.equals(customerBoxSelectType, "7")
            ) {
                //已读未读
                val mailReadFlag = item.mailReadFlag
                // The label shows the opposite of the current state: mailReadFlag "0" offers the
                // mark-read text, and any other value offers the mark-unread text.
                val text = if (TextUtils.equals(mailReadFlag, "0")) {
                    R.string.mark_read_n.id2String()
                } else {
                    R.string.mark_unread_n.id2String()
                }
                //待处理、已完成
                val mailToDoFlag = item.mailToDoFlag
                val textTodo =
                    if (TextUtils.equals(mailToDoFlag, "2") || TextUtils.equals(mailToDoFlag, "0")) {
                        R.string.mark_for_processing_n.id2String()
                    } else {
                        R.string.mark_completed_n.id2String()
                    }
                val readItem = SwipeMenuItem(context)
                    .setBackground(R.color.clo_526eff)
                    .setText(text)
                    .setTextColor(R.color.white.id2Color())
                    .setWidth(width)
                    .setHeight(MATCH_PARENT)
                rightMenu?.addMenuItem(readItem) // 添加菜单到右侧。
                //待处理
                val todoItem = SwipeMenuItem(context)
                    .setBackground(R.color.clo_FBBC05)
                    .setText(textTodo)
                    .setTextColor(R.color.white.id2Color())
                    .setWidth(width)
                    .setHeight(MATCH_PARENT)
                rightMenu?.addMenuItem(todoItem)
            }
            //删除
            val deleteItem = SwipeMenuItem(context)
                .setBackground(R.color.clo_E75D58)
                .setText(R.string.delete.id2String())
                .setTextColor(R.color.white.id2Color())
                .setWidth(width)
                .setHeight(MATCH_PARENT)
            rightMenu?.addMenuItem(deleteItem)
        }

    /**
     * Extra filter keys from setParams. They are merged last into every list query, so they
     * override the defaults set in getEmailListParams.
     */
    private var lastParams: MutableMap<String, Any> = ArrayMap()
    /**
     * Selects list behaviour: "1", "2" and "3" add read, to-do and star filters to the query,
     * "4_1", "6" and "7" change the swipe menu and delete flow, and "4" is the default.
     */
    internal var customerBoxSelectType = "4"

    private var mailBoxTypeId = "0"
    private var isMeMailBoxFlag = true//true.我的邮箱, false.通用邮箱
    private var accountIdsJson: String = ""
    private var targetUserId = ""
    /**
     * Reused across calls, so keys written by an earlier lastParams merge are still present on
     * later queries unless a default or a new merge overwrites them.
     */
    private var mParams: MutableMap<String, Any>? = null
    private fun getEmailListParams(): Map<String, Any> {
        // The six flag keys are reset on every call, then the box type or lastParams may override
        // them. mailBoxTypeId is taken from its current value each time.
        if (mParams == null) {
            mParams = ArrayMap()
        }
        mParams?.let {
            it["mailBoxTypeId"] = mailBoxTypeId
            it["mailReadFlag"] = ""
            it["mailStarFlag"] = ""
            it["mailToDoFlag"] = ""
            it["mailAttachmentFlag"] = ""
            it["mailAnsweredFlag"] = ""
        }
        mParams?.let {
            it["sendStartDate"] = ""
            it["sendEndDate"] = ""
            it["accountId"] = ""
            it["receiverCrmFlagJson"] = ""
            it["mailCrmFlagJson"] = ""
            it["mailFromJson"] = ""
            it["mailToJson"] = ""
            it["page"] = pageNo
            it["size"] = pageSize
            // customerType comes from the EmailTopBarBean argument and is empty when the argument
            // was missing or could not be read.
            it["customerType"] = bean?.id ?: ""
            if (!isMeMailBoxFlag) {
                it["targetUserId"] = targetUserId
            } else {
                it["targetUserId"] = ""
            }
            it["accountIdsJson"] = accountIdsJson
            // For box types "1" to "3" the matching flag is forced and that key is removed from
            // lastParams for good, so the merge below cannot override it. Example: type "1" with
            // lastParams {mailReadFlag="1", accountId="a"} sends mailReadFlag "0" and accountId
            // "a".
            when (customerBoxSelectType) {
                "1" -> {
                    it["mailReadFlag"] = "0"
                    if (lastParams.containsKey("mailReadFlag")) {
                        lastParams.remove("mailReadFlag")
                    }
                }
                "2" -> {
                    it["mailToDoFlag"] = "1" //待办
                    if (lastParams.containsKey("mailToDoFlag")) {
                        lastParams.remove("mailToDoFlag")
                    }
                }
                "3" -> {
                    it["mailStarFlag"] = "1" //星标
                    if (lastParams.containsKey("mailStarFlag")) {
                        lastParams.remove("mailStarFlag")
                    }
                }
            }
            mParams?.putAll(lastParams)
        }
        Log.e("test", "pageNo$pageNo----size$pageSize")
        return mParams ?: mParams!!
    }

    private fun initIntentData() {
        try {
            // Any exception while reading the argument is swallowed, which leaves bean null.
            bean = arguments?.getParcelable<EmailTopBarBean>("item")
        } catch (e: Exception) {
            e.message
        }
        parentFragment?.let {
            if (it is MainEmailFragment) {
                baseFragment = it
            }
        }
    }

    private fun initListeners() {
        // Both callbacks share getEmailListParams; only the page index differs between a refresh
        // and a load-more.
        mDataBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageNo++
                mViewModel.sendEvent(
                    MainEmailContract.Event.GetEmailBoxAndLabelList(
                        getEmailListParams()
                    )
                )
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNo = 0
                mViewModel.sendEvent(
                    MainEmailContract.Event.GetEmailBoxAndLabelList(
                        getEmailListParams()
                    )
                )
            }
        })
    }

    private fun initRecyclewView() {
        // 构建Adapter。
        emailAdapter = EmailChildAdapter()
        val swiperRecyclerView = mDataBinding.swiperRecyclerView
        swiperRecyclerView?.apply {
            setSwipeMenuCreator(mSwipeMenuCreator)
            setOnItemMenuClickListener(mItemMenuClickListener)
            adapter = emailAdapter
        }
        emailAdapter?.apply {
            // In multi-select mode a tap toggles that row's selection and updates the parent's
            // selected count; otherwise it opens the mail. selectCurrentPosition is updated on
            // every path.
            setOnItemClickListener { adapter, view, position ->
                val item = emailAdapter?.data?.get(position)
                if (emailAdapter?.isShowSelectIcon == true) {
                    item?.isShowSelectFlag = !(item?.isShowSelectFlag ?: false)
                    emailAdapter?.notifyItemChanged(position)
                    baseFragment.isShowTopTitleNumber(emailAdapter?.data)
                } else {
                    BuriedPoint.eventLabel("email_info", "email_info")
                    // Rows with mailBoxTypeId "5" are handled apart: a timed row (mailTimeFlag
                    // "1") whose processStatus is "0" cannot be opened, an own-mailbox row with
                    // processStatus "0" opens the compose screen with emailType 5, and the rest
                    // open the detail screen with type "4".
                    if (TextUtils.equals(item?.mailBoxTypeId, "5")) {
                        if (TextUtils.equals(item?.mailTimeFlag, "1") && TextUtils.equals(
                                item?.processStatus,
                                "0"
                            )
                        ) {
                            R.string.timed_emails_do_not_support_editing.toastRes()
                        } else {
                            if (isMeMailBoxFlag) {
                                if (TextUtils.equals(item?.processStatus, "0")) {
                                    var bundle = Bundle().apply {
                                        putInt("emailType", 5)//写邮件
                                        putString("mailBoxId", item?.id)
                                        putString("targetUserId", targetUserId)
                                    }
                                    baseActivity?.let {
                                        launchCreateEmail(it, bundle, 0)
                                    }
                                } else {
                                    EmailInfoActivity.toStartActivity(
                                        requireActivity(),
                                        emailIdList,
                                        item?.id ?: "",
                                        "4",
                                        ""
                                    )
                                }
                            } else {
                                EmailInfoActivity.toStartActivity(
                                    requireActivity(),
                                    emailIdList,
                                    item?.id ?: "",
                                    "4",
                                    targetUserId
                                )
                            }
                        }
                    } else {
                        // Other rows open the detail screen with type "1" and no target user in
                        // the own mailbox, or type "2" with targetUserId in the shared mailbox.
                        val type = if (isMeMailBoxFlag) 1 else 2
                        val targetId = if (isMeMailBoxFlag) "" else targetUserId
                        EmailInfoActivity.toStartActivity(
                            requireActivity(),
                            emailIdList,
                            item?.id ?: "",
                            type.toString(),
                            targetId
                        )
                    }
                    BuriedPoint.event("createEmail", "email_child_list")
                }
                selectCurrentPosition = position
            }
            // Long press enters multi-select mode with the pressed row toggled. It only works in
            // the user's own mailbox, and the event is always consumed by returning true.
            setOnItemLongClickListener { adapter, view, position ->
                if (!isMeMailBoxFlag)
                    return@setOnItemLongClickListener true
                val item = emailAdapter?.data?.get(position)

                item?.isShowSelectFlag = !(item?.isShowSelectFlag ?: false)
                emailAdapter?.notifyItemChanged(position)
                isShowSelectTag(true)
                baseFragment.isShowTopTitleNumber(emailAdapter?.data)
                baseFragment.isShowSelectTitleView(true)
                return@setOnItemLongClickListener true
            }
        }
    }


    internal var emailBatchMoveDialog: EmailBatchMoveDialog? = null

    /**
     * Switches the adapter's select icons and the local mode flag. Leaving the mode clears every
     * row's selection; when isFirstInit is true the pull-to-refresh switch and the swipe-menu
     * close are skipped.
     */
    fun isShowSelectTag(isFlag: Boolean, isFirstInit: Boolean = false) {
        isShowSelectFlag = isFlag
        emailAdapter?.isShowSelectTag(isFlag)
        if (!isFlag) {
            emailAdapter?.data?.forEach {
                it.isShowSelectFlag = isFlag
            }
        }
        emailAdapter?.notifyDataSetChanged()
        if (!isFirstInit) {
            // Pull-to-refresh stays disabled while selecting, so a reload cannot replace rows that
            // are marked.
            mDataBinding.smartRefreshLayout.setEnableRefresh(!isFlag)
            mDataBinding?.swiperRecyclerView?.smoothCloseMenu()
        }
    }

    /**
     * Only in box type "1", whose query asks for mailReadFlag "0", the row at the given position
     * is removed and the empty view is shown if the list becomes empty. Out-of-range positions are
     * ignored.
     */
    internal fun emailIsReadRefreshCurrentPosition(position: Int) {
        if (TextUtils.equals(customerBoxSelectType, "1")) {
            if (emailAdapter != null && emailAdapter?.data?.size!! > position) {
                emailAdapter?.removeAt(position)
                showEmptyView()
            }
        }
    }

    /**
     * Same removal rule as the read case, but only for box type "3", whose query asks for
     * mailStarFlag "1".
     */
    private fun emailIsStarRefreshCurrentPosition(position: Int) {
        if (TextUtils.equals(customerBoxSelectType, "3")) {
            if (emailAdapter != null && emailAdapter?.data?.size!! > position) {
                emailAdapter?.removeAt(position)
                showEmptyView()
            }
        }
    }

    /**
     * Same removal rule for box type "2", whose query asks for mailToDoFlag "1".
     */
    internal fun emailIsToDoRefreshCurrentPosition(position: Int) {
        if (TextUtils.equals(customerBoxSelectType, "2")) {
            if (emailAdapter != null && emailAdapter?.data?.size!! > position) {
                emailAdapter?.removeAt(position)
                showEmptyView()
            }
        }
    }

    override fun initObserver() {
        super.initObserver()
        // distinctUntilChanged drops an effect equal to the one just before it, and collectLatest
        // cancels a still-suspended handler when a newer effect arrives.
        safeViewLifecycleScope.launch {
            mViewModel.effect
                .distinctUntilChanged()
                .collectLatest {
                    handleEmailEffect(this@EmailChildFragment, it)
                }
        }
    }

    override fun initView() {
        super.initView()
        // Arguments and the parent reference are read first, because the listeners and the list
        // use bean, baseFragment and the adapter.
        initIntentData()
        initListeners()
        initRecyclewView()
    }

    override fun lazyInit() {
        super.lazyInit()
        // autoRefresh fires onRefresh, which loads page 0 the first time the fragment becomes
        // visible.
        mDataBinding.smartRefreshLayout?.autoRefresh()
        mDataBinding.swiperRecyclerView?.smoothCloseMenu()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Kotlin gives && higher precedence than ||, so this is true for processStatus "1", or for
     * processStatus "2" combined with mailTimeFlag "1"; for example "2" with mailTimeFlag "0"
     * returns false.
     */
    private fun approveNotDelete(item: EmailBoxItem?): Boolean = TextUtils.equals(item?.processStatus, "1")
            || TextUtils.equals(item?.processStatus, "2") && TextUtils.equals(item?.mailTimeFlag, "1")

    override fun receiveEvent(event: BroadcastEvent<Any>) {
        super.receiveEvent(event)
        if (TextUtils.equals(event.eventName, "email_delete_read_star_info")) {
            val value = event.value
            // The cast throws ClassCastException if a broadcast with this name carries any other
            // value type.
            value as ReadStarDeleteEmailEventData
            // "4" removes the row and its id, "100" reloads the whole list, and any other type
            // copies the read, to-do and star flags onto the matching row.
            when (value.starDeleteType) {
                "4" -> {
                    val indexOf = emailIdList.indexOf(value.emailId)
                    if (indexOf > -1) {
                        emailAdapter?.removeAt(indexOf)
                        emailIdList.removeAt(indexOf)
                        showEmptyView()
                    }
                }
                "100" -> {
                    mDataBinding.smartRefreshLayout.autoRefresh()
                }
                else -> {//更新已读、待办、星标状态
                    val indexOf = emailIdList.indexOf(value.emailId)
                    val data = emailAdapter?.data
                    if (indexOf > -1) {
                        val item = data!![indexOf]
                        item.mailReadFlag = value.mailReadFlag
                        item.mailToDoFlag = value.mailToDoFlag
                        item.mailStarFlag = value.mailStarFlag
                        emailAdapter?.notifyItemChanged(indexOf)
                    }
                }
            }

        }
    }

    /**
     * Collects the ids of all selected rows (a null id becomes an empty string) as a JSON string
     * under mailBoxIds, with the current user's id and nickname.
     */
    internal fun getBatchDeleteParams(): Map<String, Any> {
        val userInfo = MarketingUserManager.getInstance().userInfo
        val mutableMapOf: MutableMap<String, Any> = ArrayMap()
        mutableMapOf["updateUserId"] = userInfo?.userId ?: ""
        mutableMapOf["updateUserName"] = userInfo?.nickName ?: ""
        val mutableList: MutableList<String> = arrayListOf()
        val data = emailAdapter?.data
        data?.forEach {
            if (it.isShowSelectFlag) {
                mutableList.add(it.id ?: "")
            }
        }
        val json = GsonUtil.toJson(mutableList)
        mutableMapOf["mailBoxIds"] = json
        return mutableMapOf
    }

    /**
     * Clears only the extra filters; the box type, mailbox type id, account and target user set by
     * setParams are kept.
     */
    fun resetFilterParams() {
        this.lastParams.clear()
    }

    /**
     * Stores the query state for the next load without starting one and without resetting pageNo.
     * An empty boxType or mailBoxTypeId keeps the previous value, while lastParams is always
     * replaced as a whole.
     */
    fun setParams(
        params: Map<String, Any>,
        boxType: String,
        mailBoxTypeId: String,
        accountIdsJson: String,
        targetUserId: String,
        isMeMailBoxFlag: Boolean
    ) {
        this.isMeMailBoxFlag = isMeMailBoxFlag
        this.targetUserId = targetUserId
        this.accountIdsJson = accountIdsJson
        if (!TextUtils.isEmpty(boxType)) {
            this.customerBoxSelectType = boxType
        }
        if (!TextUtils.isEmpty(mailBoxTypeId)) {
            this.mailBoxTypeId = mailBoxTypeId
        }
        lastParams.clear()
        lastParams.putAll(params)
    }

    /**
     * 刷新消息列表
     */
    internal fun notifyMessageCountEvent() {
        //通知更新消息数
        EventBusUtil.sendEvent(
            BroadcastEvent(
                eventName = "email_list_detail_is_refresh",
                value = ReadStarDeleteEmailEventData("")
            )
        )
    }

    /**
     * 查询选中的邮件是否合并了红邮箱
     */
    private fun queryIsMergeRed() {
        // The progress indicator is shown here and not hidden in this method.
        showProgress()
        val mutableMapOf: MutableMap<String, Any> = ArrayMap()
        val mutableListOf: MutableList<String> = mutableListOf()
        val data = emailAdapter?.data
        data?.forEach {
            if (it.isShowSelectFlag) {
                mutableListOf.add(it.id ?: "")
            }
        }
        // Unlike the other request maps, mailBoxIds here holds the id list itself and not a JSON
        // string.
        mutableMapOf["mailBoxIds"] = mutableListOf
        mViewModel.sendEvent(MainEmailContract.Event.GetMailIsMergeRed(mutableMapOf))
    }

    /**
     * If a load-more is running it is finished first and the refresh is posted 800 ms later;
     * otherwise the refresh starts at once.
     */
    fun refreshCheckBox() {
        if (mDataBinding.smartRefreshLayout?.state == RefreshState.Loading) {
            mDataBinding.smartRefreshLayout?.finishLoadMore()
            Handler().postDelayed({
                mDataBinding.smartRefreshLayout?.autoRefresh()
            }, 800)
        } else {
            mDataBinding.smartRefreshLayout?.autoRefresh()
        }
    }

    /**
     * 批量操作弹窗
     */
    internal fun showBatchOperationTip(item: EmailBatchBean, isCustomerType: Boolean = false) {
        val dialog = BatchOperationTipDialog(requireContext())
        dialog.setWidth(0.80f)
        dialog.show()
        val title = item.name ?: ""
        // The message text depends on markersType; any other value leaves the dialog's message
        // unset. "delete" picks the gentler text only when isCustomerType is true.
        when (item.markersType) {
            "complete" -> {
                dialog.setTextMessage(R.string.sure_mark_all_pending_messages_as_completed.id2String())
            }
            "read" -> {
                dialog.setTextMessage(R.string.sure_to_mark_all_unread_messages_as_read.id2String())
            }
            "delete" -> {
                if (isCustomerType) {
                    dialog.setTextMessage(R.string.sure_delete_the_selected_message_tips.id2String())
                } else {
                    dialog.setTextMessage(R.string.operation_permanently_deletes_message_and_cannot_undone.id2String())
                }
            }
        }
        // The title is the item's name, or empty when it is null, followed by the confirmation
        // string.
        dialog.titleView.text = "$title${R.string.confirmation.id2String()}"
        // The confirm action is handled by BatchOperationTipListener, which gets the item and this
        // fragment.
        dialog.setListener(BatchOperationTipListener(item, this))

    }

    /**
     * 删除弹窗
     */
    internal fun showDeleteEmailOk(position: Int, isCustomerType: Boolean = false) {
        val dialog = DeleteEmailOkDialog(requireContext())
        dialog.setWidth(0.80f)
        dialog.show()
        dialog.titleView.text =
            "${R.string.delete.id2String()}${R.string.confirmation.id2String()}"
        if (isCustomerType) {
            dialog.setTextMessage(R.string.sure_delete_the_selected_message_tips.id2String())
        } else {
            dialog.setTextMessage(R.string.operation_permanently_deletes_message_and_cannot_undone.id2String())
        }
        dialog.setListener(object : BaseStyle2Dialog.DialogCallBackListener {
            override fun rightBtnListener() {
                // The parameters are built only when the confirm button is pressed, so they use
                // the row found at that position at that moment.
                val deleteParams = getDeleteParams(position)
                mViewModel.sendEvent(
                    MainEmailContract.Event.DeleteEmail(deleteParams)
                )
            }

            override fun leftBtnListener() {

            }

        })
    }

    /**
     * Single-row form of getBatchDeleteParams: the id at position, serialized as a one-element
     * JSON list.
     */
    private fun getDeleteParams(position: Int): Map<String, Any> {
        val item = emailAdapter?.data?.get(position)
        val userInfo = MarketingUserManager.getInstance().userInfo
        val mutableMapOf: MutableMap<String, Any> = ArrayMap()
        mutableMapOf["updateUserId"] = userInfo?.userId ?: ""
        mutableMapOf["updateUserName"] = userInfo?.nickName ?: ""
        val mutableListOf: MutableList<String> = arrayListOf()
        mutableListOf.add(item?.id ?: "")
        val json = GsonUtil.toJson(mutableListOf)
        mutableMapOf["mailBoxIds"] = json
        return mutableMapOf
    }

    /**
     * 批量标记弹窗
     */
    fun emailBatchTag() {
        var bundle = Bundle().apply {
            putString("batchType", "0")
            putString("customerBoxSelectType", customerBoxSelectType)
        }
        val dialog = EmailBatchTagDialog(
            requireActivity(),
            emailAdapter,
            bundle
        )
        dialog.setGravity(Gravity.BOTTOM)
        dialog.show()
        // Choices that need confirmation go through showBatchOperationTip; the rest are sent at
        // once unless marked as cancel, and only when checkMarkParams finds a selection.
        dialog.setOnClickSelectListener { adapter, view, position ->
            dialog.dismiss()
            val bean: EmailBatchBean =
                adapter.data[position] as EmailBatchBean
            if (bean.isShowDialog) {
                showBatchOperationTip(bean, false)
            } else {
                if (!bean.isCancel) {

                    //校验
                    if (checkMarkParams(bean, false)) {
                        showProgress()
                        mViewModel.sendEvent(
                            MainEmailContract.Event.BatchUpdateMailStatus(
                                getBatchUpdateCurrentParams(bean, false)
                            )
                        )
                    }
                }
            }
        }
    }


    /**
     * 邮箱批量删除
     */
    fun emailBatchDelete() {
        // Nothing happens, apart from the toast, when no row is selected.
        if (checkMarkParams()) {
            if (TextUtils.equals(customerBoxSelectType, "6") ||
                TextUtils.equals(customerBoxSelectType, "7")
            ) {
                // Resetting selectCurrentPosition to -1 marks this merge query as a batch request
                // and not a single swipe.
                selectCurrentPosition = -1
                queryIsMergeRed()
            } else if (TextUtils.equals(customerBoxSelectType, "4_1")) {
                isBatchSelectMenuType = "5"
                // This call also recomputes ISRECORDAPPROVENOTDELETEFLAG. If any selected row is
                // approved, only the toast is shown and nothing is sent, even for the other rows.
                val batchMoveStarMailBox = getBatchMoveStarMailBox("3")
                if (ISRECORDAPPROVENOTDELETEFLAG) {
                    R.string.on_account_of_unsent_draft_emails_that_have_been_approved_and_approved_do_not_support_deletion.toastRes()
                } else if (batchMoveStarMailBox.containsKey("mailMap")) {
                    showProgress()
                    mViewModel.sendEvent(
                        MainEmailContract.Event.MoveStarMailBox(
                            batchMoveStarMailBox
                        )
                    )
                }
            } else {
                // The remaining box types send the request whether or not mailMap is present, with
                // approved rows already left out of the map.
                showProgress()
                isBatchSelectMenuType = "5"
                mViewModel.sendEvent(
                    MainEmailContract.Event.MoveStarMailBox(
                        getBatchMoveStarMailBox("3")
                    )
                )
            }
        }
    }

    /**
     * Every tree level of the move dialog ends in moveMailBox with the chosen node's boxType.
     */
    fun showBatchMove() {
        if (checkMarkParams()) {
            val bundle = Bundle().apply {
            }
            emailBatchMoveDialog =
                EmailBatchMoveDialog(
                    requireActivity(),
                    bundle,
                    mViewModel,
                    object : ClickEmailOperationListener {
                        override fun clickEmailFirstListener(
                            item: FirstEmailOperationNode,
                            position: Int
                        ) {
                            moveMailBox(item.boxType)
                        }

                        override fun clickEmailSecondListener(
                            item: SecondEmailOperationNode, position: Int
                        ) {
                            moveMailBox(item.boxType)
                        }

                        override fun clickEmailThirdListener(
                            item: ThirdEmailOperationNode,
                            position: Int
                        ) {
                            moveMailBox(item.boxType)
                        }
                    })
            emailBatchMoveDialog?.setHeight(0.80f)
            emailBatchMoveDialog?.setGravity(Gravity.BOTTOM)
            emailBatchMoveDialog?.show()
        }
    }

    /**
     * 移动到
     */
    private fun moveMailBox(boxType: String) {
        emailBatchMoveDialog?.dismiss()
        showProgress()
        // The same field holds "5" when emailBatchDelete sends MoveStarMailBox, which separates a
        // move from a delete.
        isBatchSelectMenuType = "1"
        val batchMoveStarMailBox = getBatchMoveStarMailBox(boxType)
        mViewModel.sendEvent(
            MainEmailContract.Event.MoveStarMailBox(
                batchMoveStarMailBox
            )
        )
    }

    /**
     * Only sets the empty view when the adapter list exists and has no rows; it never removes it.
     */
    internal fun showEmptyView() {
        val data = emailAdapter?.data
        if (data != null && data.size == 0) {
            emailAdapter?.setEmptyView(MarketIngEmptyView(requireContext()))
        }
    }

    /**
     * 更新邮箱状态
     */
    private fun getUpdateCurrentParams(position: Int, type: String): Map<String, Any> {
        // Builds a one-row status request. It also stores the toggled read and to-do values in
        // emailIsRead and emailIsDoFlag, even for deletes.
        val item = emailAdapter?.data?.get(position)
        val userInfo = MarketingUserManager.getInstance().userInfo
        val mutableMapOf: MutableMap<String, Any> = ArrayMap()
        mutableMapOf["updateUserId"] = userInfo?.userId ?: ""
        mutableMapOf["updateUserName"] = userInfo?.nickName ?: ""
        val mutableListOf: MutableList<String> = arrayListOf()
        mutableListOf.add(item?.id ?: "")
        val json = GsonUtil.toJson(mutableListOf)
        mutableMapOf["mailBoxIds"] = json
        isSelectMenuType = type
        emailIsRead = item?.mailReadFlag ?: ""
        // Toggle: mailReadFlag "0" gives "1"; anything else, including null, gives "0".
        emailIsRead = if (TextUtils.equals(emailIsRead, "0")) {
            "1"
        } else {
            "0"
        }
        emailIsDoFlag = item?.mailToDoFlag ?: ""
        // mailToDoFlag "2" or "0" gives "1"; any other value, such as "1", gives "2".
        emailIsDoFlag =
            if (TextUtils.equals(emailIsDoFlag, "2") || TextUtils.equals(emailIsDoFlag, "0")) {
                "1"
            } else {
                "2"
            }
        // Type "2" sends the read toggle and type "3" the to-do toggle; type "5" moves the row
        // from its current mailbox type to "3". Any other type sends only the user fields and ids.
        when (type) {
            "2" -> {
                mutableMapOf["operateType"] = type
                mutableMapOf["flag"] = emailIsRead
            }
            "3" -> {
                mutableMapOf["operateType"] = type
                mutableMapOf["flag"] = emailIsDoFlag
            }
            "5" -> {
                mutableMapOf["operateType"] = type
                mutableMapOf["originalMailBoxTypeId"] = item?.mailBoxTypeId ?: ""
                mutableMapOf["destinationMailBoxTypeId"] = "3"
            }
        }
        return mutableMapOf
    }

    /**
     * 批量操作
     */
    internal fun getBatchUpdateCurrentParams(
        item: EmailBatchBean,
        isShowDialog: Boolean = false
    ): Map<String, Any> {
        val flag = item.flag
        val isType = item.isType
        val data = emailAdapter?.data
        val userInfo = MarketingUserManager.getInstance().userInfo
        val mutableMapOf: MutableMap<String, Any> = ArrayMap()
        mutableMapOf["updateUserId"] = userInfo?.userId ?: ""
        mutableMapOf["updateUserName"] = userInfo?.nickName ?: ""
        val mutableListOf: MutableList<String> = arrayListOf()
        // With isShowDialog true every loaded row is included, not just selected ones.
        data?.forEach {
            if (isShowDialog) {
                mutableListOf.add(it.id ?: "")
            } else {
                if (it.isShowSelectFlag) {
                    mutableListOf.add(it.id ?: "")
                }
            }
        }
        val json = GsonUtil.toJson(mutableListOf)
        mutableMapOf["mailBoxIds"] = json
        // Flags "1" to "3" send isType as the new value, flags "4" and "6" send only the operation
        // type, and any other flag sends no operateType.
        when (flag) {
            "1", "2", "3" -> {
                mutableMapOf["operateType"] = flag
                mutableMapOf["flag"] = isType
            }
            "4", "6" -> {
                mutableMapOf["operateType"] = flag
            }
            else -> {

            }
        }
        return mutableMapOf
    }

    /**
     * 批量移动
     */
    private fun getBatchMoveStarMailBox(destinationMailBoxTypeId: String = ""): Map<String, Any> {
        val data = emailAdapter?.data
        val userInfo = MarketingUserManager.getInstance().userInfo
        val mutableMapOf: MutableMap<String, Any> = ArrayMap()
        mutableMapOf["updateUserId"] = userInfo?.userId ?: ""
        mutableMapOf["updateUserName"] = userInfo?.nickName ?: ""
        val mutableMapOfArray: MutableMap<String, String> = ArrayMap()
        // Reset on every call so the flag reflects only the current selection.
        ISRECORDAPPROVENOTDELETEFLAG = false
        data?.forEach {
            if (it.isShowSelectFlag) {
                if (approveNotDelete(it)) {
                    ISRECORDAPPROVENOTDELETEFLAG = true
                } else {
                    val mailId = it.id ?: ""
                    val mailBoxTypeId = it.mailBoxTypeId ?: ""
                    mutableMapOfArray[mailId] = mailBoxTypeId
                }
            }
        }
        // mailMap is left out when it would be empty, and destinationMailBoxTypeId when the
        // argument is empty; callers such as emailBatchDelete test for the mailMap key.
        if (mutableMapOfArray.size > 0) {
            mutableMapOf["mailMap"] = mutableMapOfArray
        }
        if (!TextUtils.isEmpty(destinationMailBoxTypeId)) {
            mutableMapOf["destinationMailBoxTypeId"] = destinationMailBoxTypeId
        }
        return mutableMapOf
    }

    /**
     * 校验是否有选中的邮件，未选中时提示
     */
    internal fun checkMarkParams(
        item: EmailBatchBean? = null,
        isShowDialog: Boolean = false
    ): Boolean {
        // Uses the same row rule as getBatchUpdateCurrentParams: all rows when isShowDialog is
        // true, otherwise selected rows only.
        val data = emailAdapter?.data
        val mutableListOf: MutableList<String> = arrayListOf()
        data?.forEach {
            if (isShowDialog) {
                mutableListOf.add(it.id ?: "")
            } else {
                if (it.isShowSelectFlag) {
                    mutableListOf.add(it.id ?: "")
                }
            }
        }
        // Flags "4" and "6" pass without any selection and without a toast.
        if (item?.flag == "4" ||
            item?.flag == "6"
        ) {
            return true
        }
        if (mutableListOf.size <= 0) {
            R.string.please_select_email.toastRes()
        }
        return mutableListOf.size > 0
    }

}
