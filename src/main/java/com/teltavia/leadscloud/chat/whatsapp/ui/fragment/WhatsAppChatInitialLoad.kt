/*
 * Converts one page of chat records through the view model, reverses it and hands it to the
 * adapter's fetch-more calls; page 1 also sets the no-chat hint and scrolls to the bottom.
 */
package com.teltavia.leadscloud.chat.whatsapp.ui.fragment

import android.view.View

import com.teltavia.leadscloud.common.bean.WhatsAppImBean

import java.util.ArrayList

/**
 * 普通分页拉取结果的解析与渲染。
 */
internal suspend fun WhatsAppChatFragment.applyInitialChatList(bean: WhatsAppImBean?) {
    val bindWaId = arguments?.getString("userBindWaAccount") ?: ""
    val (list, imageList) = mViewModel.onIoThreadCheckWhatsAppImChatList(
        bean?.content,
        iSessionType,
        groupContactMap,
        pageNo == 1,
        isUnderling,
        false,
        null,
        chatWaAccount,
        bindWaId
    )
    list.reverse()
    chatAdapter?.imageList = imageList as ArrayList<String>
    // The raw record count decides whether paging ends, so a page with 20 of 20 records keeps
    // fetching even if conversion drops some of them.
    val currentEntities = bean?.content?.size ?: 0
    if (currentEntities < pageSize) {
        chatAdapter?.fetchMoreEnd(list, true)
    } else {
        chatAdapter?.fetchMoreComplete(list)
    }
    if (pageNo == 1) {
        if (currentEntities == 0) {
            mDataBinding.tvNoChat.visibility = View.VISIBLE
        } else {
            mDataBinding.tvNoChat.visibility = View.GONE
        }
        // An empty converted first page moves on to page 2 and refreshes.
        if ((list?.size ?: 0) == 0) {
            pageNo++
            refreshData()
        }
        chatAdapter?.loadMoreEnd(ArrayList(), true)
        this.doScrollToBottom()
        chatAdapter?.updateShowTimeItem(list, true, true)
    } else {
        chatAdapter?.updateShowTimeItem(list, false, true)
    }
}
