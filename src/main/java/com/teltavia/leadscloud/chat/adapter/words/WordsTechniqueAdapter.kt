/*
 * Tree adapter that registers one provider per tree depth and routes each node to the provider for
 * its class. All four providers share one ClickCommentsType listener, through which taps reach the
 * adapter's owner.
 */
package com.teltavia.leadscloud.chat.adapter.words

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

class WordsTechniqueAdapter(listener: ClickCommentsType) : BaseNodeAdapter() {

    init {
        addNodeProvider(FirstWordsTechniqueProvider(listener))
        addNodeProvider(SecondWordsTechniqueProvider(listener))
        addNodeProvider(ThirdWordsTechniqueProvider(listener))
        addNodeProvider(FourthWordsTechniqueProvider(listener))
    }

    /**
     * Returns 1 to 4 by node class, which must match each provider's itemViewType (3 for
     * ThirdWordsTechniqueNode). Any other node gets -1, which no registered provider handles.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return when (data[position]) {
            is FirstWordsTechniqueNode -> 1
            is SecondWordsTechniqueNode -> 2
            is ThirdWordsTechniqueNode -> 3
            is FourthWordsTechniqueNode -> 4
            else -> -1
        }
    }

    interface ClickCommentsType {
        fun clickFirstListener(item: FirstWordsTechniqueNode)
        fun clickSecondListener(item: SecondWordsTechniqueNode)
        fun clickThirdListener(item: ThirdWordsTechniqueNode)
        fun clickFourthListener(item: FourthWordsTechniqueNode)
    }

}
