package com.teltavia.leadscloud.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.teltavia.leadscloud.chat.whatsapp.ui.fragment.MainWhatsAppFragment
import com.teltavia.leadscloud.crm.dashboard.MainDashBoardFragment
import com.teltavia.leadscloud.email.ui.MainEmailFragment
import com.teltavia.leadscloud.personalCenter.MainMessageCenterFragment
import com.teltavia.leadscloud.workbench.MainWorkBenchFragment
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.utils.BroadcastEvent
import com.welmetix.utils.dp
import com.welmetix.widget.viewpager.TabPagerListener
import com.welmetix.widget.viewpager.VpAdapterMain
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.event.WhatsAppChatEventData
import com.teltavia.leadscloud.databinding.ActivityMainTabBinding
import com.teltavia.leadscloud.email.mvi.MainEmailContract
import com.teltavia.leadscloud.email.mvi.MainEmailViewModel
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint
import com.teltavia.leadscloud.lib.utils.BottomNavigationViewUtil

/**
 * 主页: workbench, message center, chat, email and me, one tab each, hosted as TeMainActivity
 * hosts its tabs (a ViewPager2 without swiping, driven by the bottom navigation).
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

    private var SELECT_INDEX = WORK_BENCH_INDEX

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
            R.id.navigation_email -> MainEmailFragment.newInstance()
            else -> MainDashBoardFragment()
        }
    }

    override fun count(): Int {
        return ids.size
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
            true
        }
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
            }
            false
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
        if (TextUtils.equals(event.eventName, "message_list_item_is_refresh")) {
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
