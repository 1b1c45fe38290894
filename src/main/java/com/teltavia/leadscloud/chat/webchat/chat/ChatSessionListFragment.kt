/*
 * Shows one tab of chat sessions, picking its list by a type key read from the fragment arguments.
 * This fragment loads nothing itself: the hosting ChatSessionListActivity keeps sessionLists keyed
 * by type, and refresh copies this tab's list from it into the adapter. Pull-to-refresh and a
 * result coming back from ChatActivity both ask the activity to reload its sessions. Tapping a row
 * opens ChatActivity with visitor details parsed from that session's extension map.
 */
package com.teltavia.leadscloud.chat.webchat.chat

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.webchat.chat.adapter.ChatSessionAdapter
import com.teltavia.leadscloud.common.bean.ChatMessageItem
import com.teltavia.leadscloud.common.widget.MarketIngEmptyView
import com.teltavia.leadscloud.databinding.FragmentChatChildViewBinding
import com.teltavia.leadscloud.lib.base.BaseBizFragment
import com.welmetix.ext.viewBindingFragment
import com.welmetix.utils.GsonUtil

/**
 * 会话列表的一个页签：type "1" 已接待，"2" 可邀请
 */
class ChatSessionListFragment : BaseBizFragment(R.layout.fragment_chat_child_view) {

    companion object {
        fun newInstance(type: String): ChatSessionListFragment {
            val fragment = ChatSessionListFragment()
            // The type goes into the arguments bundle, which Android keeps when the fragment is
            // recreated, so onArgumentAction can read it back.
            fragment.arguments = bundleOf("type" to type)
            return fragment
        }
    }

    private val mDataBinding by viewBindingFragment(FragmentChatChildViewBinding::bind)

    private var type = "1"

    private val mAdapter = ChatSessionAdapter(mutableListOf())

    override fun onArgumentAction(bundle: Bundle?) {
        super.onArgumentAction(bundle)
        // A missing bundle or a missing key falls back to "1", the same value the field starts
        // with.
        type = bundle?.getString("type") ?: "1"
    }

    override fun initView() {
        super.initView()
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mDataBinding.recyclerView.adapter = mAdapter
        mDataBinding.smartRefreshLayout.setEnableLoadMore(false)
        // This does not reload the tab directly; the spinner is stopped later by refresh, through
        // finishRefresh.
        mDataBinding.smartRefreshLayout.setOnRefreshListener {
            (activity as? ChatSessionListActivity)?.refreshSessions()
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            openChat(mAdapter.getItem(position))
        }
        refresh()
    }

    /**
     * 按 activity 里最新的会话刷新本页
     */
    fun refresh() {
        // refresh can be called before the view exists or after it is gone, and the binding needs
        // a view, so it returns early then.
        if (view == null) return
        // If the host is not a ChatSessionListActivity, or it has no list for this type yet,
        // nothing changes and a running refresh spinner keeps going.
        val list = (activity as? ChatSessionListActivity)?.sessionLists?.get(type) ?: return
        mDataBinding.smartRefreshLayout.finishRefresh()
        // toMutableList hands the adapter its own copy, so later changes to the activity's list do
        // not alter the shown rows.
        mAdapter.setNewInstance(list.toMutableList())
        // An empty list gets a new MarketIngEmptyView on each refresh.
        if (list.isEmpty()) {
            mAdapter.setEmptyView(MarketIngEmptyView(requireContext()))
        }
    }

    private fun openChat(recent: RecentContact) {
        // The server's contact record is kept as a JSON string under "serverContact" in the
        // session extension. When it is absent or not a String, item stays null and ChatActivity
        // gets null for every visitor field.
        val serverContact = recent.extension?.get("serverContact") as? String
        val item = serverContact?.let { GsonUtil.GsonToBean(it, ChatMessageItem::class.java) }
        ChatActivity.start(
            this, recent.contactId, item?.visitorStatus?.toString(), item?.visitorId,
            item?.visitorRemark, item?.sourceUrl, item?.visitorName
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for ChatActivity's request code trigger a reload of all sessions through
        // the activity.
        if (requestCode == ChatActivity.REQUEST_CODE) {
            (activity as? ChatSessionListActivity)?.refreshSessions()
        }
    }
}
