package com.teltavia.leadscloud.chat.webchat.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.mvi.WebChatSessionContract
import com.teltavia.leadscloud.chat.mvi.WebChatSessionViewModel
import com.teltavia.leadscloud.chat.webchat.chatroom.checkSubscribeEvents
import com.teltavia.leadscloud.common.bean.ChatMessageItem
import com.teltavia.leadscloud.databinding.ActivityChatSessionListBinding
import com.teltavia.leadscloud.databinding.LayoutTabChatMsgCountBinding
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.utils.GsonUtil
import com.welmetix.utils.id2String

/**
 * 网页访客会话列表：已接待、可邀请两个页签；会话来自云信最近联系人，访客信息来自服务端
 */
class ChatSessionListActivity : BaseBizActivity() {

    companion object {
        /**
         * @param type 打开时选中的页签：0 已接待，1 可邀请
         */
        fun createIntent(context: Context, type: Int): Intent {
            return Intent(context, ChatSessionListActivity::class.java).putExtra("type", type)
        }
    }

    val mDataBinding by ActivityViewBindingProperty {
        ActivityChatSessionListBinding.inflate(it.layoutInflater)
    }
    internal val mViewModel: WebChatSessionViewModel by viewModels()

    private val topBarList = mutableListOf<WebChatSessionViewModel.TopBarBean>()
    private val tabBindings = mutableListOf<LayoutTabChatMsgCountBinding>()

    /**
     * 当前的最近联系人
     */
    private var totalRecents: List<RecentContact> = emptyList()

    /**
     * 每个页签的会话
     */
    internal val sessionLists = mutableMapOf<String, List<RecentContact>>()

    private var type = 0

    override fun getLayout(): Any = mDataBinding.root

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        type = intent.getIntExtra("type", 0)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mDataBinding.topBar.setTitle(id2String(R.string.web_chat))
        topBarList.clear()
        topBarList.addAll(mViewModel.topBarList)
        mDataBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = topBarList.size

            override fun createFragment(position: Int): Fragment =
                ChatSessionListFragment.newInstance(topBarList[position].id)
        }
        TabLayoutMediator(mDataBinding.tabLayout, mDataBinding.viewPager) { tab, position ->
            val tabBinding = LayoutTabChatMsgCountBinding.inflate(layoutInflater)
            tabBinding.tvText.text = topBarList[position].name
            tabBinding.tvMessageCount.visibility = View.GONE
            tabBindings.add(tabBinding)
            tab.customView = tabBinding.root
        }.attach()
        mDataBinding.viewPager.setCurrentItem(type.coerceIn(0, topBarList.size - 1), false)
    }

    override fun initObserver() {
        super.initObserver()
        mViewModel.initContactList.observe(this) { recents ->
            totalRecents = recents
            checkSubscribeEvents(recents)
            if (recents.isEmpty()) {
                showSessions(emptyList(), emptyList())
            } else {
                val items = recents.map { recent ->
                    ChatMessageItem(recent.time.toString(), recent.contactId).apply { lastMsg = recent.content }
                }
                mViewModel.onRecentContactChanged(GsonUtil.toJson(items))
            }
        }
        mViewModel.refreshMessages.observe(this) { mViewModel.requestMessages() }
        mViewModel.canOfferData.observe(this) { mViewModel.requestMessages() }
        collectCommonEffect(this, mViewModel.effect) {
            when (it) {
                is WebChatSessionContract.Effect.ResultAccIdsMessageForApp -> {
                    val data = it.data
                    if (it.isSuccess && data != null) {
                        showSessions(
                            mViewModel.receptionList(data.listServer, totalRecents),
                            mViewModel.getInvitationList(data.listNew, totalRecents)
                        )
                    }
                }

                else -> {}
            }
            false
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.registerObservers(true)
        mViewModel.requestMessages()
    }

    private fun showSessions(received: List<RecentContact>, investible: List<RecentContact>) {
        sessionLists["1"] = received
        sessionLists["2"] = investible
        topBarList.forEachIndexed { index, bean ->
            val list = sessionLists[bean.id].orEmpty()
            tabBindings.getOrNull(index)?.let { tab ->
                val unread = list.sumOf { recent -> recent.unreadCount }
                tab.tvMessageCount.visibility = if (unread > 0) View.VISIBLE else View.GONE
                tab.tvMessageCount.text = if (unread > 99) "99+" else unread.toString()
            }
        }
        supportFragmentManager.fragments.filterIsInstance<ChatSessionListFragment>().forEach { it.refresh() }
    }

    /**
     * 会话页返回后重新拉取
     */
    fun refreshSessions() {
        mViewModel.requestMessages()
    }

    override fun onDestroy() {
        mViewModel.registerObservers(false)
        super.onDestroy()
    }
}
