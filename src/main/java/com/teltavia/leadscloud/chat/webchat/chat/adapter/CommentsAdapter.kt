/*
 * Tree adapter for a three-level comment thread. Each node class maps to item type 1, 2 or 3, and
 * the matching provider registered in init draws that node and forwards its clicks to the shared
 * ClickCommentsType listener.
 */
package com.teltavia.leadscloud.chat.webchat.chat.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.teltavia.common_im.chat.adapter.SecondCommentsProvider
import com.teltavia.leadscloud.chat.webchat.chat.bean.FirstCommentsNode
import com.teltavia.leadscloud.chat.webchat.chat.bean.SecondCommentsNode
import com.teltavia.leadscloud.chat.webchat.chat.bean.ThirdCommentsNode

/**
 * 回复主Adapter
 */
class CommentsAdapter(listener: ClickCommentsType) : BaseNodeAdapter(null) {

    init {
        addNodeProvider(FirstCommentsProvider(listener))
        addNodeProvider(SecondCommentsProvider(listener))
        addNodeProvider(ThirdCommentsProvider(listener))
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        // Type 1 matches FirstCommentsProvider's default itemViewType; a node of any other class
        // returns -1.
        return when (node) {
            is FirstCommentsNode -> 1
            is SecondCommentsNode -> 2
            is ThirdCommentsNode -> 3
            else -> -1
        }
    }

    interface ClickCommentsType {
        fun clickFirstListener(item: FirstCommentsNode)
        fun clickSecondListener(item: SecondCommentsNode)
        fun clickThirdListener(item: ThirdCommentsNode)
    }

    companion object {
        /**
         * Payload value for expand and collapse refreshes; nothing in this adapter reads it.
         */
        val EXPAND_COLLAPSE_PAYLOAD = 110
    }

}
