package com.teltavia.leadscloud.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.collection.ArrayMap
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.teltavia.leadscloud.chat.whatsapp.ui.fragment.MainWhatsAppFragment
import com.teltavia.leadscloud.crm.dashboard.MainDashBoardFragment
import com.teltavia.leadscloud.email.ui.MainEmailFragment
import com.teltavia.leadscloud.personalCenter.MainMessageCenterFragment
import com.teltavia.leadscloud.workbench.MainWorkBenchFragment
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.utils.BroadcastEvent
import com.welmetix.utils.GsonUtil
import com.welmetix.utils.dp
import com.welmetix.utils.id2String
import com.welmetix.utils.toastRes
import com.welmetix.widget.viewpager.TabPagerListener
import com.welmetix.widget.viewpager.VpAdapterMain
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.EmailRecipientData
import com.teltavia.leadscloud.common.event.EmailBottomOperationData
import com.teltavia.leadscloud.common.event.WhatsAppChatEventData
import com.teltavia.leadscloud.databinding.ActivityMainTabBinding
import com.teltavia.leadscloud.email.adapter.provider.FirstEmailNode
import com.teltavia.leadscloud.email.adapter.provider.SecondEmailNode
import com.teltavia.leadscloud.email.adapter.provider.ThirdEmailNode
import com.teltavia.leadscloud.email.mvi.MainEmailContract
import com.teltavia.leadscloud.email.mvi.MainEmailViewModel
import com.teltavia.leadscloud.email.ui.internalforwarding.CheckSubordinatesEmailActivity
import com.teltavia.leadscloud.email.view.MainEmailNavigationView
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.lib.base.BaseBizFragment
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint
import com.teltavia.leadscloud.lib.utils.BottomNavigationViewUtil

/**
 * 主页: workbench, message center, chat, email and me, one tab each, hosted as TeMainActivity
 * hosts its tabs (a ViewPager2 without swiping, driven by the bottom navigation), with the mail
 * tab's folder drawer and batch bar joined as TeMainActivity joins them.
 */
class MainActivity : BaseBizActivity(), TabPagerListener {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }
    }

    val mDataBinding: ActivityMainTabBinding by ActivityViewBindingProperty {
        ActivityMainTabBinding.inflate(layoutInflater)
    }

    private val mViewModel: MainViewModel by viewModels {
        viewModelFactory {
            initializer { MainViewModel() }
        }
    }

    private val emailViewModel: MainEmailViewModel by viewModels()

    private val ids = mutableListOf(
        R.id.navigation_work_bench,
        R.id.navigation_message,
        R.id.navigation_chat,
        R.id.navigation_email,
        R.id.navigation_me
    )

    private val WORK_BENCH_INDEX = 0

    /**
     * 消息中心的索引值
     */
    private val MESSAGE_INDEX = 1

    /**
     * whats app 的索引值
     */
    private val CHAT_INDEX = 2

    /**
     * email 模块
     */
    private val EMAIL_INDEX = 3

    private var SELECT_INDEX = WORK_BENCH_INDEX

    private var emailFragment: MainEmailFragment? = null

    /**
     * 查看邮件下属请求码
     */
    private val EMAIL_SUB_REQUEST = 100

    /**
     * 是否本地有上级可见的邮箱地址
     * 0 否，1 是
     */
    private var isLocalHaveLeaderVisibleEmail = 1

    /**
     * 需要指定某个邮箱地址的时候，查询的人id
     */
    private var subordinatesId = ""

    /**
     * 记录是否是我的邮箱
     */
    private var isMeMailBoxFlag = true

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
     * 跳转标识类型
     */
    private var jumpType = ""

    /**
     * 推送内容
     */
    private var pushJson = ""

    /**
     * The one place where each tab's page is made.
     */
    override fun getFragment(position: Int): Fragment {
        return when (ids[position]) {
            R.id.navigation_work_bench -> MainWorkBenchFragment.newInstance()
            R.id.navigation_message -> MainMessageCenterFragment()
            R.id.navigation_chat -> MainWhatsAppFragment.newInstance()
            R.id.navigation_email -> MainEmailFragment.newInstance().also { fragment ->
                emailFragment = fragment
                fragment.setFragmentIntiCallBack(object : BaseBizFragment.FragmentInitViewCallBack {
                    override fun initViewSuccess() {
                        fragment.setShowNavigationListener { isShowDrawer() }
                    }
                })
            }
            else -> MainDashBoardFragment()
        }
    }

    override fun count(): Int {
        return ids.size
    }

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
     * 点击邮件 tab 的收件箱时显示抽屉-邮箱展示页
     */
    private fun isShowDrawer() {
        mDataBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        checkEmailBox(subordinatesId)
        if (!mDataBinding.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDataBinding.drawerLayout.openDrawer(Gravity.LEFT)
        }
    }

    /**
     * 刷新邮件列表: the folder [node] (by default the one chosen last for the shown user, else the inbox)
     */
    private fun refreshEmail(
        node: BaseExpandNode = currentSelectEmailMap[subordinatesId] ?: FirstEmailNode(
            null, id2String(R.string.inbox), 0, "0", R.drawable.na_email_dcl_select, "4", false, true
        )
    ) {
        val map: MutableMap<String, Any> = ArrayMap()
        map["mailReadFlag"] = (node as? FirstEmailNode)?.getMailReadFlag() ?: ""
        map["mailToDoFlag"] = (node as? FirstEmailNode)?.getMailToDoFlag() ?: ""
        map["mailStarFlag"] = (node as? FirstEmailNode)?.getMailStarFlag() ?: ""
        map["mailAttachmentFlag"] = ""
        map["mailAnsweredFlag"] = ""
        val (title, boxType, id) = when (node) {
            is FirstEmailNode -> Triple(node.getTitle(), node.getBoxType(), node.getId())
            is SecondEmailNode -> Triple(node.getTitle(), node.getBoxType(), node.getId())
            is ThirdEmailNode -> Triple(node.getTitle(), node.getBoxType(), node.getId())
            else -> return
        }
        map["mailBoxTypeId"] = id
        emailFragment?.refreshEmailData(
            map, title, recordSelectTopEmailBoxAddress, boxType, id, accountIdsJson, subordinatesId, isMeMailBoxFlag
        )
    }

    /**
     * 切换邮箱: saves the chosen folder, shows its mail and closes the drawer
     */
    private fun selectEmailFolder(item: BaseExpandNode, title: String) {
        //点击邮箱打点统计
        BuriedPoint.event("emailSelectBox", title)
        currentSelectEmailMap[subordinatesId] = item
        refreshEmail(item)
        mDataBinding.drawerLayout.closeDrawers()
    }

    private fun initEmailListeners() {
        mDataBinding.mainEmailParent.setNavigationData(object : MainEmailNavigationView.ClickEmailType {
            override fun clickEmailFirstListener(item: FirstEmailNode, position: Int) {
                item.setSelectPosition(position)
                selectEmailFolder(item, item.getTitle())
            }

            override fun clickEmailSecondListener(item: SecondEmailNode, position: Int) {
                item.setSelectPosition(position)
                selectEmailFolder(item, item.getTitle())
            }

            override fun clickEmailThirdListener(item: ThirdEmailNode, position: Int) {
                item.setSelectPosition(position)
                selectEmailFolder(item, item.getTitle())
            }
        })
        mDataBinding.mainEmailParent.getLLSelectEmail().setOnClickListener {
            if (isLocalHaveLeaderVisibleEmail == 0) {
                toastRes(R.string.no_the_upper_level_view_is_supported)
            } else {
                //查看下属
                val intent = Intent(this, CheckSubordinatesEmailActivity::class.java)
                intent.putExtra("subordinatesId", subordinatesId)
                startActivityForResult(intent, EMAIL_SUB_REQUEST)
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
        mDataBinding.emailBottomView.tvTag.setOnClickListener { emailFragment?.emailBatchTag() }
        mDataBinding.emailBottomView.tvDelete.setOnClickListener { emailFragment?.emailBatchDelete() }
        mDataBinding.emailBottomView.tvMove.setOnClickListener { emailFragment?.emailBatchMove() }
    }

    /**
     * 重置已选择的邮件 操作信息
     */
    private fun resetSelectEmail() {
        accountIdsJson = ""
        recordSelectTopEmailBoxAddress = id2String(R.string.all_mailboxes)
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
            val index = ids.indexOf(it.itemId)
            if (index >= 0) {
                mDataBinding.viewPager.setCurrentItem(index, false)
            }
            //页面切换时，如果不是邮件，就不能打开抽屉
            mDataBinding.drawerLayout.setDrawerLockMode(
                if (index == EMAIL_INDEX) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED
            )
            true
        }
        initEmailListeners()
        mDataBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    /**
     * 底部标签红色显示数量
     */
    private fun showRedBadge(index: Int, msgCount: Int) {
        BottomNavigationViewUtil.showBadgeCount(this, mDataBinding.navigationBar, index, msgCount)
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        pushJson = intent.getStringExtra("pushJson") ?: ""
        jumpType = intent.getStringExtra("jumpType") ?: ""
        if (jumpType == "30") {
            SELECT_INDEX = CHAT_INDEX
        }
        subordinatesId = MarketingUserManager.getInstance().userInfo?.userId ?: ""
    }

    override fun initView(savedInstanceState: Bundle?) {
        initViewPager()
        super.initView(savedInstanceState)
    }

    override fun initObserver() {
        super.initObserver()
        collectCommonEffect(emailViewModel.effect) {
            if (it is MainEmailContract.Effect.ResultUnReadCount && it.isSuccess) {
                //消息中心未读数
                showRedBadge(MESSAGE_INDEX, it.number ?: 0)
            } else if (it is MainEmailContract.Effect.ResultGetMailBoxList) {
                it.data?.let { data -> showEmailBoxData(data) }
            }
            false
        }
    }

    /**
     * 抽屉中的邮箱目录和账户，邮件 tab 的未读数
     */
    private fun showEmailBoxData(data: com.teltavia.leadscloud.common.bean.EmailBoxTypeBean) {
        val selected = currentSelectEmailMap[subordinatesId]
        val boxType = when (selected) {
            is FirstEmailNode -> selected.getBoxType()
            is SecondEmailNode -> selected.getBoxType()
            is ThirdEmailNode -> selected.getBoxType()
            else -> "4"
        }
        val selectPosition = when (selected) {
            is FirstEmailNode -> selected.getSelectPosition()
            is SecondEmailNode -> selected.getSelectPosition()
            is ThirdEmailNode -> selected.getSelectPosition()
            else -> 0
        }
        isLocalHaveLeaderVisibleEmail = data.isHaveLeaderVisibleEmail()
        mDataBinding.mainEmailParent.setEmailBoxData(
            emailBoxTypeBean = data,
            boxType = boxType,
            selectPosition = selectPosition,
            isMeMailBoxFlag = isMeMailBoxFlag,
            recordSelectTopEmailBoxAddress = recordSelectTopEmailBoxAddress
        ) { topAddress ->
            recordSelectTopEmailBoxAddress = topAddress ?: ""
            mDataBinding.drawerLayout.closeDrawers()
            accountIdsJson = if (TextUtils.equals(recordSelectTopEmailBoxAddress, id2String(R.string.all_mailboxes))) {
                ""
            } else {
                GsonUtil.toJson(arrayListOf(recordSelectTopEmailBoxAddress))!!
            }
            //这个点击事件回调后，刷新邮件列表
            refreshEmail()
        }
        data.getNoReadCountDto()?.getCurrentUserNoReadCount()?.let { unreadNumber ->
            showRedBadge(EMAIL_INDEX, unreadNumber)
        }
    }

    override fun initSendEvent() {
        super.initSendEvent()
        emailViewModel.sendEvent(MainEmailContract.Event.UnReadCount())
        mViewModel.sendEvent(MainContract.Event.ConfigEvery())
        mViewModel.sendEvent(
            MainContract.Event.SaveDeviceToken(MarketingUserManager.getInstance().getDeviceToken() ?: "")
        )
    }

    override fun onResume() {
        super.onResume()
        checkEmailBox(subordinatesId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == EMAIL_SUB_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            //查看下属回调
            val emailRecipientData = data.getSerializableExtra("selectEmailSub") as EmailRecipientData
            mDataBinding.mainEmailParent.getIvClosed().visibility = View.VISIBLE
            mDataBinding.mainEmailParent.getTvCompanyView()?.text = emailRecipientData.splicName
            subordinatesId = emailRecipientData.targetUserId.toString()
            isMeMailBoxFlag = TextUtils.equals(
                emailRecipientData.targetUserId.toString(),
                MarketingUserManager.getInstance().userInfo?.userId ?: ""
            )
            resetSelectEmail()
            refreshEmail()
        }
    }

    override fun onBackPressed() {
        if (mDataBinding.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDataBinding.drawerLayout.closeDrawers()
        } else if (emailFragment?.resetEmailOperation() != true) {
            // 邮箱多选时回退先退出多选
            super.onBackPressed()
        }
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

    override fun receiveEvent(event: BroadcastEvent<Any>) {
        super.receiveEvent(event)
        if (TextUtils.equals(event.eventName, "email_list_detail_is_refresh")) {
            checkEmailBox(subordinatesId)
        } else if (TextUtils.equals(event.eventName, "email_bottom_operation_event")) {
            //邮件多选时底部操作栏代替底部导航
            (event.value as? EmailBottomOperationData)?.run {
                mDataBinding.navigationBar.visibility = if (isShowBottomOperation) View.INVISIBLE else View.VISIBLE
                mDataBinding.emailBottomView.visibility = if (isShowBottomOperation) View.VISIBLE else View.INVISIBLE
                val tagAndMove = if (isShowTagAndMoveView) View.VISIBLE else View.INVISIBLE
                mDataBinding.emailBottomView.tvTag.visibility = tagAndMove
                mDataBinding.emailBottomView.tvMove.visibility = tagAndMove
            }
        } else if (TextUtils.equals(event.eventName, "message_list_item_is_refresh")) {
            emailViewModel.sendEvent(MainEmailContract.Event.UnReadCount())
        } else if (TextUtils.equals(event.eventName, "whatsapp_chat_message_unread_count")) {
            //whats app 聊天中未读消息数同步更新
            val whatsAppChatEventData = event.value
            if (whatsAppChatEventData is WhatsAppChatEventData) {
                if (whatsAppChatEventData.type == 1) {
                    showRedBadge(CHAT_INDEX, whatsAppChatEventData.unReadCount)
                }
            }
        }
    }

    override fun getLayout(): View {
        return mDataBinding.root
    }

    override fun useEventBus() = true
}
