/*
 * Renders and handles clicks for FourthWordsTechniqueNode rows, the deepest level, which never
 * expand. convert always hides the arrow and shows the check mark only when the node is selected.
 * onClick rejects nodes with no content and no reply list, notifies the listener, and then makes
 * this node the only selected one in the adapter's list.
 */
package com.teltavia.leadscloud.chat.adapter.words

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.id2String
import com.welmetix.utils.toast
import com.teltavia.leadscloud.R

/**
 * @Describe 第四层信息话术内容
 */
class FourthWordsTechniqueProvider(
    var listener: WordsTechniqueAdapter.ClickCommentsType,
    private val viewType: Int = 4,
    private val layoutResId: Int = R.layout.item_words_technique_fourth_replay_view
) : BaseNodeProvider() {
    override val itemViewType: Int
        get() = viewType
    override val layoutId: Int
        get() = layoutResId

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        if (item is FourthWordsTechniqueNode) {
            val iconExpand: View = helper.getView(R.id.iv_pull)
            val titleTv: TextView = helper.getView(R.id.tv_title)
            val iconChoose: View = helper.getView(R.id.iv_select)

            titleTv.text = item.replyType.name
            // No expand arrow at this level, but INVISIBLE keeps its space in the layout.
            iconExpand.visibility = View.INVISIBLE
            if (item.replyType.isSelect) {
                iconChoose.visibility = View.VISIBLE
            } else {
                iconChoose.visibility = View.GONE
            }
            // The title's selected state follows the same isSelect flag as the check mark.
            titleTv.isSelected = item.replyType.isSelect
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        if (data is FourthWordsTechniqueNode) {
            //没有子集的话术分类并且里面没话术内容不让选择
            if (TextUtils.isEmpty(data.replyType.content) && (data.replyType.listReplyType == null || data.replyType.listReplyType?.isEmpty() == true)){
                toast(id2String(R.string.there_is_no_speech_content_under_this_speech_category_cannot_be_selected))
                // Returning here skips both the listener and the selection update.
                return
            }
            // Unlike the other levels, the listener runs before the selection flags change. It
            // also runs when the node is already selected.
            listener.clickFourthListener(data)
            if (!data.replyType.isSelect) {
                getAdapter()?.let { adapter ->
                    adapter.data?.let { list ->
                        for (i in list.indices) {
                            // Clears isSelect on nodes of every level before this one is set,
                            // keeping a single selection across the list.
                            when (val item = list[i] as BaseNode) {
                                is FirstWordsTechniqueNode -> item.replyType.isSelect = false
                                is SecondWordsTechniqueNode -> item.replyType.isSelect = false
                                is ThirdWordsTechniqueNode -> item.replyType.isSelect = false
                                is FourthWordsTechniqueNode -> item.replyType.isSelect = false
                            }
                        }
                    }
                }
                data.replyType.isSelect = true
                // Full refresh, because the row that was selected before can be at any position or
                // level.
                getAdapter()?.notifyDataSetChanged()
            }
        }
    }
}
