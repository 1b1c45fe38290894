package com.teltavia.leadscloud.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.StrictMode
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.collection.ArrayMap
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.utils.ArouseThelights
import com.welmetix.utils.BroadcastEvent
import com.welmetix.utils.GsonUtil
import com.welmetix.utils.dp
import com.welmetix.utils.id2String
import com.welmetix.utils.registerNetWorkReceiver
import com.welmetix.utils.toastRes
import com.welmetix.utils.unregisterNetWorkReceiver
import com.welmetix.widget.viewpager.TabPagerListener
import com.welmetix.widget.viewpager.VpAdapterMain
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.app
import com.teltavia.leadscloud.chat.whatsapp.ui.fragment.MainWhatsAppFragment
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.EmailRecipientData
import com.teltavia.leadscloud.common.bean.WhatsAppContentData
import com.teltavia.leadscloud.common.event.EmailBottomOperationData
import com.teltavia.leadscloud.common.event.WhatsAppChangeRemarkData
import com.teltavia.leadscloud.common.event.WhatsAppChatEventData
import com.teltavia.leadscloud.crm.dashboard.MainDashBoardFragment
import com.teltavia.leadscloud.databinding.ActivityMainBinding
import com.teltavia.leadscloud.email.adapter.provider.FirstEmailNode
import com.teltavia.leadscloud.email.adapter.provider.SecondEmailNode
import com.teltavia.leadscloud.email.adapter.provider.ThirdEmailNode
import com.teltavia.leadscloud.email.mvi.MainEmailContract
import com.teltavia.leadscloud.email.mvi.MainEmailViewModel
import com.teltavia.leadscloud.email.ui.MainEmailFragment
import com.teltavia.leadscloud.email.ui.internalforwarding.CheckSubordinatesEmailActivity
import com.teltavia.leadscloud.email.view.MainEmailNavigationView
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.lib.base.BaseBizFragment
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint
import com.teltavia.leadscloud.lib.push.PushToStartActivity
import com.teltavia.leadscloud.lib.push.showTotalBadgeCount
import com.teltavia.leadscloud.lib.utils.BottomNavigationViewUtil

class TeMainActivity : BaseBizActivity(), TabPagerListener {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, TeMainActivity::class.java)
        }
    }

    /**
     * whats app 的索引值
     */
    private var CHAT_INDEX = 0
    private var emailFragment: MainEmailFragment? = null

    /**我的*/
    private var myFragment: MainDashBoardFragment? = null

    /**
     * whats app Fragment 类
     */
    private var whatsAppFragment: MainWhatsAppFragment? = null

    val mDataBinding: ActivityMainBinding by ActivityViewBindingProperty {
        ActivityMainBinding.inflate(layoutInflater)
    }
    private val mViewModel: MainViewModel by viewModels {
        viewModelFactory {
            initializer { MainViewModel() }
        }
    }
    private val emailViewModel: MainEmailViewModel by viewModels {
        viewModelFactory {
            initializer { MainEmailViewModel() }
        }
    }

    private var SELECT_INDEX = 1

    /**
     * email 模块
     */
    private val EMAIL_INDEX = 1

    /**我的模块*/
    private val My_INDEX = 2

    /**
     * 查看邮件下属请求码
     */
    private val EMAIL_SUB_REQUEST = 100

    /**
     * 是否本地有上级可见的邮箱地址
     * 0 否，1 是
     */
    private var isLocalHaveLeaderVisibleEmail = 1

    private val ids =
        mutableListOf(R.id.navigation_chat, R.id.navigation_email, R.id.navigation_me)

    /**
     * 需要指定某个邮箱地址的时候，
     * 查询的人id
     */
    private var subordinatesId = ""

    /**
     * 记录是否是我的邮箱
     */
    private var isMeMailBoxFlag = true

    /**
     * 跳转标识类型
     */
    private var jumpType = ""

    /**
     * 推送内容
     */
    private var pushJson = ""

    /**
     * 记录当前选择的顶部邮箱地址
     */
    private var recordSelectTopEmailBoxAddress = id2String(R.string.all_mailboxes)

    /**
     * 记录当前选择的邮箱目录
     */
    private val currentSelectEmailMap: MutableMap<String, BaseExpandNode> = ArrayMap()

    /*
    选择的邮箱地址
     */
    private var accountIdsJson = ""

    /**
     * 获取可用邮箱列表
     */
    private fun checkEmailBox(uid: String) {
        val map: MutableMap<String, Any> = ArrayMap()
        map["targetUserId"] = uid
        map["loginUserId"] = MarketingUserManager.getInstance().userInfo?.userId ?: ""
        map["accountIdsJson"] = accountIdsJson
        emailViewModel.sendEvent(MainEmailContract.Event.GetMailBoxList(map))
    }

    /**
     * 页面切换时是否可以打开抽屉
     */
    private fun isEnableDrawableLayout(enable: Boolean) {
        if (enable) {
            mDataBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        } else {
            mDataBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
    }

    /**
     * 是否显示下方 底部操作
     */
    private fun isShowBottomEmailOperationView(
        isShowBottomOperationFlag: Boolean,
        showTagAndMoveView: Boolean
    ) {
        mDataBinding?.run {
            if (isShowBottomOperationFlag) {
                navigationBar.visibility = View.INVISIBLE
                emailBottomView.visibility = View.VISIBLE
            } else {
                navigationBar.visibility = View.VISIBLE
                emailBottomView.visibility = View.INVISIBLE
            }
            if (showTagAndMoveView) {
                emailBottomView.tvTag.visibility = View.VISIBLE
                emailBottomView.tvMove.visibility = View.VISIBLE
            } else {
                emailBottomView.tvTag.visibility = View.INVISIBLE
                emailBottomView.tvMove.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * 点击tab图标时
     * 显示抽屉-邮箱展示页
     */
    private fun isShowDrawer(orientation: Int) {
        isEnableDrawableLayout(true)
        checkEmailBox(subordinatesId)
        if (!mDataBinding.drawerLayout.isDrawerOpen(orientation)) {
            mDataBinding.drawerLayout.openDrawer(orientation)
        }
    }

    /**
     * 刷新邮件列表
     */
    private fun refreshEmail() {
        var currentSelectEmail = currentSelectEmailMap[subordinatesId]
        if (currentSelectEmail == null) {
            currentSelectEmail = FirstEmailNode(
                null,
                id2String(R.string.inbox),
                0,
                "0",
                R.drawable.na_email_dcl_select,
                "4",
                false,
                true
            )
            val map: MutableMap<String, Any> = ArrayMap()
            map["mailBoxTypeId"] = currentSelectEmail.getId()
            map["mailAttachmentFlag"] = ""
            map["mailAnsweredFlag"] = ""
            emailFragment?.refreshEmailData(
                map,
                currentSelectEmail.getTitle(),
                recordSelectTopEmailBoxAddress,
                currentSelectEmail.getBoxType(),
                currentSelectEmail.getId(),
                accountIdsJson,
                subordinatesId,
                isMeMailBoxFlag
            )
        } else {
            when (currentSelectEmail) {
                is FirstEmailNode -> {
                    val map: MutableMap<String, Any> = ArrayMap()
                    map["mailReadFlag"] = currentSelectEmail.getMailReadFlag()
                    map["mailToDoFlag"] = currentSelectEmail.getMailToDoFlag()
                    map["mailStarFlag"] = currentSelectEmail.getMailStarFlag()
                    map["mailBoxTypeId"] = currentSelectEmail.getId()
                    map["mailAttachmentFlag"] = ""
                    map["mailAnsweredFlag"] = ""
                    emailFragment?.refreshEmailData(
                        map,
                        currentSelectEmail.getTitle(),
                        recordSelectTopEmailBoxAddress,
                        currentSelectEmail.getBoxType(),
                        currentSelectEmail.getId(),
                        accountIdsJson,
                        subordinatesId,
                        isMeMailBoxFlag
                    )
                }

                is SecondEmailNode -> {
                    val map: MutableMap<String, Any> = ArrayMap()
                    map["mailBoxTypeId"] = currentSelectEmail.getId()
                    map["mailReadFlag"] = ""
                    map["mailToDoFlag"] = ""
                    map["mailStarFlag"] = ""
                    map["mailAttachmentFlag"] = ""
                    map["mailAnsweredFlag"] = ""
                    emailFragment?.refreshEmailData(
                        map,
                        currentSelectEmail.getTitle(),
                        recordSelectTopEmailBoxAddress,
                        currentSelectEmail.getBoxType(),
                        currentSelectEmail.getId(),
                        accountIdsJson,
                        subordinatesId,
                        isMeMailBoxFlag
                    )
                }

                is ThirdEmailNode -> {
                    val map: MutableMap<String, Any> = ArrayMap()
                    map["mailBoxTypeId"] = currentSelectEmail.getId()
                    map["mailReadFlag"] = ""
                    map["mailToDoFlag"] = ""
                    map["mailStarFlag"] = ""
                    map["mailAttachmentFlag"] = ""
                    map["mailAnsweredFlag"] = ""
                    emailFragment?.refreshEmailData(
                        map,
                        currentSelectEmail.getTitle(),
                        recordSelectTopEmailBoxAddress,
                        currentSelectEmail.getBoxType(),
                        currentSelectEmail.getId(),
                        accountIdsJson,
                        subordinatesId,
                        isMeMailBoxFlag
                    )
                }
            }
        }
    }

    /**
     * 重置已选择的邮件 操作信息
     */
    private fun resetSelectEmail() {
        accountIdsJson = ""
        recordSelectTopEmailBoxAddress = id2String(R.string.all_mailboxes)
    }

    /**
     * 底部标签红色显示数量
     * @param index
     * @param msgCount
     */
    private fun showRedBadge(index: Int, msgCount: Int) {
        //唤醒屏幕
        ArouseThelights.wakeUpAndUnlock()
        showTotalBadgeCount(index, msgCount)
        BottomNavigationViewUtil.showBadgeCount(this, mDataBinding.navigationBar, index, msgCount)
    }

    /**
     * 定位到待办邮件tab页
     */
    private fun showToBeProcessedEmailTab() {
        SELECT_INDEX = EMAIL_INDEX
        mDataBinding.viewPager.setCurrentItem(SELECT_INDEX, false)
        mDataBinding.navigationBar.selectedItemId =
            mDataBinding.navigationBar.menu.getItem(SELECT_INDEX).itemId

        val currentSelectEmail = FirstEmailNode(
            null,
            id2String(R.string.pending_email),
            0,
            "untreated",
            R.drawable.na_email_dcl_select,
            "2",
            false,
            true
        )

        //保存选择数据
        currentSelectEmailMap[subordinatesId] = currentSelectEmail

        val map: MutableMap<String, Any> = ArrayMap()
        map["mailReadFlag"] = currentSelectEmail.getMailReadFlag()
        map["mailToDoFlag"] = currentSelectEmail.getMailToDoFlag()
        map["mailStarFlag"] = currentSelectEmail.getMailStarFlag()
        map["mailBoxTypeId"] = currentSelectEmail.getId()
        map["mailAttachmentFlag"] = ""
        map["mailAnsweredFlag"] = ""
        emailFragment?.refreshEmailData(
            map,
            currentSelectEmail.getTitle(),
            recordSelectTopEmailBoxAddress,
            currentSelectEmail.getBoxType(),
            currentSelectEmail.getId(),
            accountIdsJson,
            subordinatesId,
            isMeMailBoxFlag
        )
    }

    /**
     * 规定时间后执行
     * @param time
     */
    private fun toStartPush(time: Long = 2000, block: (String) -> Unit) {
        //延时后再进行跳转
        if (!TextUtils.isEmpty(jumpType)) {
            pushJson?.let {
                Handler(mainLooper).postDelayed({
                    if (!isFinishing) {
                        block.invoke(it)
                    }
                }, time)
            }
        }
    }

    private fun initListeners() {
        mDataBinding.mainEmailParent.setNavigationData(
            object : MainEmailNavigationView.ClickEmailType {
                override fun clickEmailFirstListener(item: FirstEmailNode, position: Int) {
                    //点击邮箱打点统计
                    BuriedPoint.event("emailSelectBox", item.getTitle())
                    item.setSelectPosition(position)

                    //保存选择数据
                    currentSelectEmailMap[subordinatesId] = item
                    val map: MutableMap<String, Any> = ArrayMap()
                    map["mailReadFlag"] = item.getMailReadFlag()
                    map["mailToDoFlag"] = item.getMailToDoFlag()
                    map["mailStarFlag"] = item.getMailStarFlag()
                    map["mailBoxTypeId"] = item.getId()
                    map["mailAttachmentFlag"] = ""
                    map["mailAnsweredFlag"] = ""
                    emailFragment?.refreshEmailData(
                        map,
                        item.getTitle(),
                        recordSelectTopEmailBoxAddress,
                        item.getBoxType(),
                        item.getId(),
                        accountIdsJson,
                        subordinatesId,
                        isMeMailBoxFlag
                    )

                    //切换邮箱关闭抽屉
                    if (mDataBinding.drawerLayout.isDrawerOpen(Gravity.LEFT)
                        || mDataBinding.drawerLayout.isDrawerOpen(Gravity.RIGHT)
                    ) {
                        mDataBinding.drawerLayout.closeDrawers()
                    }
                }

                override fun clickEmailSecondListener(item: SecondEmailNode, position: Int) {
                    //点击邮箱打点统计
                    BuriedPoint.event("emailSelectBox", item.getTitle())
                    item.setSelectPosition(position)

                    //保存选择数据
                    currentSelectEmailMap[subordinatesId] = item
                    val map: MutableMap<String, Any> = ArrayMap()
                    map["mailBoxTypeId"] = item.getId()
                    map["mailReadFlag"] = ""
                    map["mailToDoFlag"] = ""
                    map["mailStarFlag"] = ""
                    map["mailAttachmentFlag"] = ""
                    map["mailAnsweredFlag"] = ""
                    emailFragment?.refreshEmailData(
                        map,
                        item.getTitle(),
                        recordSelectTopEmailBoxAddress,
                        item.getBoxType(),
                        item.getId(),
                        accountIdsJson,
                        subordinatesId,
                        isMeMailBoxFlag
                    )

                    //切换邮箱关闭抽屉
                    if (mDataBinding.drawerLayout.isDrawerOpen(Gravity.LEFT)
                        || mDataBinding.drawerLayout.isDrawerOpen(Gravity.RIGHT)
                    ) {
                        mDataBinding.drawerLayout.closeDrawers()
                    }
                }

                override fun clickEmailThirdListener(item: ThirdEmailNode, position: Int) {
                    //点击邮箱打点统计
                    BuriedPoint.event("emailSelectBox", item.getTitle())
                    item.setSelectPosition(position)

                    //保存选择数据
                    currentSelectEmailMap[subordinatesId] = item
                    val map: MutableMap<String, Any> = ArrayMap()
                    map["mailBoxTypeId"] = item.getId()
                    map["mailReadFlag"] = ""
                    map["mailToDoFlag"] = ""
                    map["mailStarFlag"] = ""
                    map["mailAttachmentFlag"] = ""
                    map["mailAnsweredFlag"] = ""
                    emailFragment?.refreshEmailData(
                        map,
                        item.getTitle(),
                        recordSelectTopEmailBoxAddress,
                        item.getBoxType(),
                        item.getId(),
                        accountIdsJson,
                        subordinatesId,
                        isMeMailBoxFlag
                    )

                    //切换邮箱关闭抽屉
                    if (mDataBinding.drawerLayout.isDrawerOpen(Gravity.LEFT)
                        || mDataBinding.drawerLayout.isDrawerOpen(Gravity.RIGHT)
                    ) {
                        mDataBinding.drawerLayout.closeDrawers()
                    }
                }
            })

        mDataBinding.mainEmailParent.getLLSelectEmail().setOnClickListener {
            if (isLocalHaveLeaderVisibleEmail == 0) {
                toastRes(R.string.no_the_upper_level_view_is_supported)
                BuriedPoint.event("emailSelectBox", "请确认下属是否绑定邮箱或绑定的邮箱是否支持上级查看")
            } else {
                //查看下属
                val intent = Intent(this, CheckSubordinatesEmailActivity::class.java)
                intent.putExtra("subordinatesId", subordinatesId)
                startActivityForResult(intent, EMAIL_SUB_REQUEST)

                //点击查看邮件下属地址统计
                BuriedPoint.event("emailSelectBox", "查看邮件下属")
            }
        }

        mDataBinding.mainEmailParent.getIvClosed().setOnClickListener {
            //恢复下属查看数据显示自己邮箱
            subordinatesId = MarketingUserManager.getInstance().userInfo?.userId ?: ""
            resetSelectEmail()
            mDataBinding.mainEmailParent.getIvClosed().visibility = View.GONE
            isMeMailBoxFlag = true
            checkEmailBox(subordinatesId)
            refreshEmail()
        }

        mDataBinding.emailBottomView.tvTag.setOnClickListener {
            emailFragment?.emailBatchTag()
        }
        mDataBinding.emailBottomView.tvDelete.setOnClickListener {
            emailFragment?.emailBatchDelete()
        }
        mDataBinding.emailBottomView.tvMove.setOnClickListener {
            emailFragment?.emailBatchMove()
        }
    }

    private fun initViewPager() {
        mDataBinding.navigationBar.itemIconSize = 21.dp
        //menu图标显示原色
        mDataBinding.navigationBar.itemIconTintList = null
        val vpAdapterMain = VpAdapterMain(this)
        vpAdapterMain.setListener(this)
        mDataBinding.viewPager.apply {
            offscreenPageLimit = ids.size
            isUserInputEnabled = false
            adapter = vpAdapterMain
            currentItem = SELECT_INDEX
        }
        mDataBinding.navigationBar.selectedItemId =
            mDataBinding.navigationBar.menu.getItem(SELECT_INDEX).itemId
        //屏蔽长按图标的提示
        for (i in ids.indices) {
            mDataBinding.navigationBar.getChildAt(0).findViewById<View>(ids[i])
                .setOnLongClickListener { true }
        }
        mDataBinding.navigationBar.setOnItemSelectedListener {
            BuriedPoint.event("mainTabParams", it.title.toString())
            when (it.itemId) {
                ids[CHAT_INDEX] -> {
                    mDataBinding.viewPager.setCurrentItem(CHAT_INDEX, false)
                    //页面切换时，如果不是邮件，就不能打开抽屉
                    isEnableDrawableLayout(false)

                    //切换chat tab 未登录时刷新页面
                    whatsAppFragment?.noLoginWhatsAppRefreshData()
                }

                ids[EMAIL_INDEX] -> {
                    mDataBinding.viewPager.setCurrentItem(EMAIL_INDEX, false)
                    isEnableDrawableLayout(true)
                }

                //跳转到我的页面
                ids[My_INDEX] -> {
                    mDataBinding.viewPager.setCurrentItem(My_INDEX, false)
                    isEnableDrawableLayout(false)
                }
            }
            true
        }

        initListeners()

        //非可见页面，抽屉不可拉开
        isEnableDrawableLayout(false)
    }

    override fun count(): Int {
        return ids.size
    }

    override fun getFragment(position: Int): Fragment {
        return when (position) {
            CHAT_INDEX -> {
                //whats app 页面
                whatsAppFragment = MainWhatsAppFragment.newInstance()
                whatsAppFragment?.setFragmentResultDataCallBack(object :
                    MainWhatsAppFragment.FragmentResultDataCallBack {
                    override fun initResultDataSuccess() {
                        //页面初始化完成
                        if (TextUtils.equals(jumpType, "30") && !TextUtils.isEmpty(pushJson)) {
                            PushToStartActivity.toJumpWhatsAppChatActivity(pushJson)
                        }
                        jumpType = ""
                        pushJson = ""
                    }
                })
                whatsAppFragment!!
            }

            EMAIL_INDEX -> {
                //邮件页面
                emailFragment = MainEmailFragment.newInstance()
                //设置页面初始化完成的回调
                emailFragment?.setFragmentIntiCallBack(object :
                    BaseBizFragment.FragmentInitViewCallBack {
                    override fun initViewSuccess() {
                        //页面初始化完成
                        emailFragment?.setShowNavigationListener {
                            isShowDrawer(Gravity.LEFT)
                        }
                    }
                })
                emailFragment!!
            }

            My_INDEX -> {
                //我的
                myFragment = MainDashBoardFragment()
                myFragment!!
            }

            else -> {
                //默认 whats app 页面
                return MainWhatsAppFragment.newInstance()
            }
        }
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        pushJson = intent.getStringExtra("pushJson") ?: ""
        jumpType = intent.getStringExtra("jumpType") ?: ""

        if (jumpType == "30") {
            SELECT_INDEX = CHAT_INDEX
        } else {
            toStartPush {
                PushToStartActivity.toStart(it)
            }
        }
        subordinatesId = MarketingUserManager.getInstance().userInfo?.userId ?: ""
    }

    override fun initObserver() {
        super.initObserver()
        collectCommonEffect(emailViewModel.effect) {
            when (it) {
                is MainEmailContract.Effect.ResultGetMailBoxList -> {
                    it.data?.let { data ->

                        var boxType = "4"
                        var selectPosition = 0
                        currentSelectEmailMap[subordinatesId]?.let { taskData ->
                            when (taskData) {
                                is FirstEmailNode -> {
                                    boxType = taskData.getBoxType()
                                    selectPosition = taskData.getSelectPosition()
                                }

                                is SecondEmailNode -> {
                                    boxType = taskData.getBoxType()
                                    selectPosition = taskData.getSelectPosition()
                                }

                                is ThirdEmailNode -> {
                                    boxType = taskData.getBoxType()
                                    selectPosition = taskData.getSelectPosition()
                                }
                            }
                        }

                        isLocalHaveLeaderVisibleEmail = data.isHaveLeaderVisibleEmail()

                        /**
                         * 我是否有查看下属邮箱的地址
                         * 下属账户列表邮箱
                         */
                        mDataBinding.mainEmailParent.setEmailBoxData(
                            emailBoxTypeBean = data,
                            boxType = boxType,
                            selectPosition = selectPosition,
                            isMeMailBoxFlag = isMeMailBoxFlag,
                            recordSelectTopEmailBoxAddress = recordSelectTopEmailBoxAddress
                        ) { topAddress ->
                            recordSelectTopEmailBoxAddress = topAddress ?: ""
                            if (mDataBinding.drawerLayout.isDrawerOpen(Gravity.LEFT) ||
                                mDataBinding.drawerLayout
                                    .isDrawerOpen(Gravity.RIGHT)
                            ) {
                                mDataBinding.drawerLayout.closeDrawers()
                            }

                            accountIdsJson =
                                if (TextUtils.equals(
                                        recordSelectTopEmailBoxAddress,
                                        id2String(R.string.all_mailboxes)
                                    )
                                ) {
                                    ""
                                } else {
                                    GsonUtil.toJson(arrayListOf(recordSelectTopEmailBoxAddress))!!
                                }
                            //这个点击事件回调后，刷新邮件列表
                            refreshEmail()
                        }

                        data.getNoReadCountDto()
                            ?.getCurrentUserNoReadCount()?.let { unreadNumber ->
                                showRedBadge(EMAIL_INDEX, unreadNumber)
                            }
                    }
                }

                is MainEmailContract.Effect.ResultUnReadCount -> {
                    it.number
                }

                else -> {}
            }
            false
        }
    }

    override fun initSendEvent() {
        super.initSendEvent()
    }

    override fun initView(savedInstanceState: Bundle?) {
        initViewPager()
        registerNetWorkReceiver(app)
        super.initView(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        if (requestCode == EMAIL_SUB_REQUEST && resultCode == Activity.RESULT_OK) {
            //查看下属回调
            val emailRecipientData =
                data.getSerializableExtra("selectEmailSub") as EmailRecipientData
            mDataBinding.mainEmailParent.getIvClosed().visibility = View.VISIBLE
            mDataBinding.mainEmailParent.getTvCompanyView()?.text =
                emailRecipientData.splicName
            subordinatesId = emailRecipientData.targetUserId.toString()
            isMeMailBoxFlag = TextUtils.equals(
                emailRecipientData.targetUserId.toString(),
                MarketingUserManager.getInstance().userInfo?.userId ?: ""
            )
            resetSelectEmail()
            refreshEmail()
        } else if ((requestCode == 201 || requestCode == 202 || requestCode == 203) && resultCode == Activity.RESULT_OK) {
            //这些结果不在此处理
        } else if (requestCode == 3001 || requestCode == 3000 && resultCode == Activity.RESULT_OK) {
            whatsAppFragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        if (mDataBinding.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDataBinding.drawerLayout.closeDrawers()
        } else {
            // 邮箱移动邮件夹回退处理
            val result = emailFragment?.resetEmailOperation()
            if (result != true) {
                super.onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterNetWorkReceiver(app)
    }

    override fun onNewIntent(intent: Intent) {
        jumpType = intent.getStringExtra("jumpType") ?: ""
        pushJson = intent.getStringExtra("pushJson") ?: ""
        if (jumpType == "30") {
            //消息跳转
            mDataBinding.viewPager.currentItem = CHAT_INDEX
            mDataBinding.navigationBar.selectedItemId =
                mDataBinding.navigationBar.menu.getItem(CHAT_INDEX).itemId
        }
        super.onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        checkEmailBox(subordinatesId)
        emailViewModel.sendEvent(MainEmailContract.Event.UnReadCount())
    }

    override fun receiveEvent(event: BroadcastEvent<Any>) {
        super.receiveEvent(event)
        if (TextUtils.equals(event.eventName, "email_list_detail_is_refresh")) {
            checkEmailBox(subordinatesId)
        } else if (TextUtils.equals(event.eventName, "message_list_item_is_refresh")) {
            emailViewModel.sendEvent(MainEmailContract.Event.UnReadCount())
        } else if (TextUtils.equals(event.eventName, "chat_message_unread_count")) {
        } else if (TextUtils.equals(event.eventName, "whatsapp_chat_message_unread_count")) {
            //whats app 聊天中未读消息数同步更新
            val whatsAppChatEventData = event.value
            if (whatsAppChatEventData is WhatsAppChatEventData) {
                if (whatsAppChatEventData.type == 1) {
                    showRedBadge(CHAT_INDEX, whatsAppChatEventData.unReadCount)
                }
            }
        } else if (TextUtils.equals(
                event.eventName,
                "whatsapp_chat_clear_message_number"
            )
        ) {
            //whats app 点击某个好友 清空消息未读数
            (event.value as? WhatsAppChangeRemarkData)?.let {
                whatsAppFragment?.clearMessageNumber(it)
            }
        } else if (TextUtils.equals(
                event.eventName,
                "whatsapp_chat_new_add_message"
            )
        ) {
            //whats app 聊天中有未读消息的好友，需要更新列表最新的一条消息时间等
            (event.value as? WhatsAppContentData)?.let {
                whatsAppFragment?.addNewMessage(it)
            }
        } else if (TextUtils.equals(event.eventName, "refreshAuthority") ||
            TextUtils.equals(event.eventName, "im_logout_event")
        ) {
        } else if (TextUtils.equals(event.eventName, "workbench_to_do")) {
            //工作台进入 待处理邮件
            if (event.value == "dcl_email") {
                if (!isMeMailBoxFlag) {
                    //恢复下属查看数据显示自己邮箱
                    isMeMailBoxFlag = true
                    subordinatesId = MarketingUserManager.getInstance().userInfo?.userId ?: ""
                    resetSelectEmail()
                    mDataBinding.mainEmailParent.getIvClosed().visibility = View.GONE
                    checkEmailBox(subordinatesId)
                }

                showToBeProcessedEmailTab()
            }
        } else if (TextUtils.equals(event.eventName, "email_bottom_operation_event")) {
            if (event.value is EmailBottomOperationData) {
                event.value.run {
                    isShowBottomEmailOperationView(
                        isShowBottomOperation,
                        isShowTagAndMoveView
                    )
                }
            }
        } else if (TextUtils.equals(event.eventName, "crm_refresh_button_permission")) {
            whatsAppFragment?.showLeftView()
        }
    }

    override fun getLayout(): View {

        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
        return mDataBinding.root
    }

    override fun useEventBus() = true
}
