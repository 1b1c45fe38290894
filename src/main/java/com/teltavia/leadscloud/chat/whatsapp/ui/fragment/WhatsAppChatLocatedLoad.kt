/*
 * Renders a page of chat records fetched around a located message. isPrePage picks the direction:
 * earlier records are reversed and go through the adapter's fetch-more calls, and later ones go
 * through its load-more calls. Page 1 clears the adapter, scrolls to the top and marks
 * recordBaseMessageId through Util.showLocalMsgView.
 */
package com.teltavia.leadscloud.chat.whatsapp.ui.fragment

import com.welmetix.utils.id2String
import com.welmetix.utils.toast
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.whatsapp.util.Util
import com.teltavia.leadscloud.common.bean.WhatsAppImBean
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint

import java.util.ArrayList

/**
 * 定位消息时前后分页结果的解析与渲染。
 */
internal suspend fun WhatsAppChatFragment.applyLocatedChatList(bean: WhatsAppImBean?) {
    val bindWaId = arguments?.getString("userBindWaAccount") ?: ""
    val (list, imageList) = mViewModel.onIoThreadCheckWhatsAppImChatList(
        bean?.content,
        iSessionType,
        groupContactMap,
        pageNo == 1,
        isUnderling,
        isPrePage,
        recordBaseMessageId,
        chatWaAccount,
        bindWaId
    )
    // An empty first page only shows a toast and leaves the adapter as it was; an empty later
    // page also ends paging in its direction.
    val currentSize = bean?.content?.size ?: 0
    if (currentSize > 0) {
        // The raw record count sets the end, so 12 of 20 records closes paging in this direction
        // even if removeSameMsg then drops items.
        val isEnd = currentSize < pageSize
        removeSameMsg(list, isPrePage)
        chatAdapter?.imageList = imageList as ArrayList<String>
        if (pageNo == 1) {
            BuriedPoint.event("WhatsAppImChatInfo", "定位消息")
            // Page 1 replaces the adapter contents and calls loadMoreEnd with an empty list and
            // false before the new records are added.
            chatAdapter?.clearData()
            chatAdapter?.loadMoreEnd(ArrayList(), false)
        }
        if (isPrePage) {
            // Only records from the earlier direction are reversed before being added.
            list?.reverse()
            if (isEnd) {
                chatAdapter?.fetchMoreEnd(list, true)
            } else {
                chatAdapter?.fetchMoreComplete(list)
            }
        } else {
            if (isEnd) {
                chatAdapter?.loadMoreEnd(list, true)
            } else {
                chatAdapter?.loadMoreComplete(list)
            }
        }
        if (pageNo == 1) {
            this.doScrollToTop()
            chatAdapter?.updateShowTimeItem(list, true, true)
            // 显示定位的消息
            Util.showLocalMsgView(mDataBinding.recyclerView, chatAdapter, recordBaseMessageId)
        } else {
            chatAdapter?.updateShowTimeItem(list, false, true)
        }
    } else {
        // 无消息
        if (pageNo != 1) {
            if (isPrePage) {
                chatAdapter?.fetchMoreEnd(ArrayList(), true)
            } else {
                chatAdapter?.loadMoreEnd(ArrayList(), true)
            }
        }
        // This toast appears for every empty result, whatever the page.
        toast(id2String(R.string.syncing_quotes_from_whatsApp_please_check_back_later))
    }
}
