/*
 * Binds and handles clicks for SecondWordsTechniqueNode rows, the second level of the
 * reply-category tree. A row with children shows a rotating expand arrow and toggles expansion
 * when clicked. A row without children shows a check mark and, when clicked, becomes the single
 * selected node across all levels. Clicks on nodes that have neither content nor a reply list are
 * rejected with a toast. Expansion refreshes arrive with EXPAND_COLLAPSE_PAYLOAD, so only the
 * arrow is animated on toggle.
 */
package com.teltavia.leadscloud.chat.adapter.words

import android.text.TextUtils
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.id2String
import com.welmetix.utils.toast
import com.teltavia.leadscloud.R

/**
 * @Describe 第二层信息话术内容
 */
class SecondWordsTechniqueProvider(
    var listener: WordsTechniqueAdapter.ClickCommentsType,
    private val viewType: Int = 2,
    private val layoutResId: Int = R.layout.item_words_technique_second_replay_view
) : BaseNodeProvider() {

    /**
     * This value is both sent with expandOrCollapse and checked in the payload convert; changing
     * only one side breaks the arrow animation.
     */
    private val EXPAND_COLLAPSE_PAYLOAD = 110

    /**
     * Expanded nodes end at 90 degrees and collapsed ones at 0. The animated form takes 200 ms
     * with deceleration. The cast expects a SecondWordsTechniqueNode.
     */
    private fun setArrowSpin(
        helper: BaseViewHolder,
        data: BaseNode,
        isAnimate: Boolean
    ) {
        val node = data as SecondWordsTechniqueNode
        val imageView: View = helper.getView(R.id.iv_pull)
        if (node.isExpanded) {
            if (isAnimate) {
                ViewCompat.animate(imageView)
                    .setDuration(200)
                    .setInterpolator(DecelerateInterpolator())
                    .rotation(90f)
                    .start()
            } else {
                // Used from the full bind so a reused view shows the correct angle immediately.
                imageView.rotation = 90f
            }
        } else {
            if (isAnimate) {
                ViewCompat.animate(imageView)
                    .setDuration(200)
                    .setInterpolator(DecelerateInterpolator())
                    .rotation(0f)
                    .start()
            } else {
                imageView.rotation = 0f
            }
        }
    }

    override val itemViewType: Int
        get() = viewType
    override val layoutId: Int
        get() = layoutResId

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        if (data is SecondWordsTechniqueNode) {
            //没有子集的话术分类并且里面没话术内容不让选择
            if (TextUtils.isEmpty(data.replyType.content) && (data.replyType.listReplyType == null || data.replyType.listReplyType?.isEmpty() == true)){
                toast(id2String(R.string.there_is_no_speech_content_under_this_speech_category_cannot_be_selected))
                // Both conditions must hold: content empty, and listReplyType null or empty. The
                // early return also keeps the listener from being called.
                return
            }
            // The arrow is visible only when convert found a non-empty childNode, so this branch
            // only expands or collapses and leaves isSelect untouched.
            if ((helper.getView(R.id.iv_pull) as AppCompatImageView).visibility == View.VISIBLE) {
                getAdapter()?.expandOrCollapse(position, true, true, EXPAND_COLLAPSE_PAYLOAD)
            } else {
                // Nothing changes for an already selected row, though the listener below is still
                // notified.
                if (!data.replyType.isSelect) {
                    getAdapter()?.let { adapter ->
                        adapter.data?.let { list ->
                            for (i in list.indices) {
                                // Every node type in the list is cleared, so selecting here
                                // deselects rows on any other level as well.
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
                    // notifyDataSetChanged is needed because the cleared row can be anywhere in
                    // the list, not just at this position.
                    getAdapter()?.notifyDataSetChanged()
                }
            }
            // Fires after either an expand/collapse or a selection, but never for rejected empty
            // nodes.
            listener.clickSecondListener(data)
        }
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        if (item is SecondWordsTechniqueNode) {
            val iconExpand: View = helper.getView(R.id.iv_pull)
            val titleTv: TextView = helper.getView(R.id.tv_title)
            val iconChoose: View = helper.getView(R.id.iv_select)
            // For example, a node whose childNode holds two items shows the arrow and hides the
            // check mark even if isSelect is true.
            if (null != item.childNode && item.childNode!!.size > 0) {
                iconExpand.visibility = View.VISIBLE
                iconChoose.visibility = View.GONE
                setArrowSpin(helper, item, false)
            } else {
                if (item.replyType.isSelect) {
                    iconChoose.visibility = View.VISIBLE
                } else {
                    iconChoose.visibility = View.GONE
                }
                // INVISIBLE keeps the arrow's space, and it is also what makes onClick treat the
                // row as selectable.
                iconExpand.visibility = View.INVISIBLE
            }
            titleTv.isSelected = item.replyType.isSelect
            titleTv.text = item.replyType.name
        }
    }

    /**
     * Only the expand/collapse payload is acted on, by animating the arrow. The text and check
     * mark are not rebound on this path.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
        for (payload in payloads) {
            if (payload is Int && payload == EXPAND_COLLAPSE_PAYLOAD) {
                setArrowSpin(helper, item, true)
            }
        }
    }
}
