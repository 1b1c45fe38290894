/*
 * Renders and handles taps for third-level rows of a collapsible reply-category tree. A full bind
 * uses the node's children to decide whether the row shows a rotating arrow or a selection check.
 * A tap either expands or collapses the row, or makes it the only selected row across all four
 * node levels, and then reports to the listener. Expanding passes a payload back, so the payload
 * bind animates the arrow instead of redrawing the whole row.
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

class ThirdWordsTechniqueProvider(
    var listener: WordsTechniqueAdapter.ClickCommentsType,
    override val itemViewType: Int = 3,
    override val layoutId: Int = R.layout.item_words_technique_third_replay_view,
) : BaseNodeProvider() {

    /**
     * Marker passed along with expand/collapse and matched in the payload bind; any other payload
     * is ignored there.
     */
    private val EXPAND_COLLAPSE_PAYLOAD = 110

    /**
     * Points the arrow at 90° when the node is expanded and at 0° when it is collapsed. It either
     * runs a 200 ms decelerating rotation or sets the angle at once. The full bind uses the
     * instant form, so recycled views show the current state.
     */
    private fun setArrowSpin(helper: BaseViewHolder, data: BaseNode, isAnimate: Boolean) {
        val node = data as ThirdWordsTechniqueNode
        val view = helper.getView<AppCompatImageView>(R.id.iv_pull)
        if (node.isExpanded) {
            if (isAnimate) {
                ViewCompat.animate(view)
                    .setDuration(200)
                    .setInterpolator(DecelerateInterpolator())
                    .rotation(90f)
                    .start()
            } else {
                view.rotation = 90f
            }
        } else {
            if (isAnimate) {
                ViewCompat.animate(view)
                    .setDuration(200)
                    .setInterpolator(DecelerateInterpolator())
                    .rotation(0f)
                    .start()
            } else {
                view.rotation = 0f
            }
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        if (data !is ThirdWordsTechniqueNode) return
        // A row with no content and no sub reply types can't be picked: it shows a toast and
        // returns before the listener is called.
        if (TextUtils.isEmpty(data.replyType.content)) {
            if (data.replyType.listReplyType.isNullOrEmpty()) {
                id2String(R.string.there_is_no_speech_content_under_this_speech_category_cannot_be_selected).toast()
                return
            }
        }
        // convert makes the arrow VISIBLE only when it finds child nodes and INVISIBLE otherwise,
        // so this view state decides between folding and selecting.
        if (helper.getView<AppCompatImageView>(R.id.iv_pull).visibility == View.VISIBLE) {
            getAdapter()?.expandOrCollapse(position, true, true, EXPAND_COLLAPSE_PAYLOAD)
        } else {
            if (!data.replyType.isSelect) {
                // Clears the flag on every node in the adapter's flat list, so at most one row
                // ends up selected. notifyDataSetChanged then redraws every row, not just the two
                // that changed.
                getAdapter()?.data?.indices?.let {
                    for (i in it) {
                        when (val node = getAdapter()?.data?.get(i)) {
                            is FirstWordsTechniqueNode -> {
                                node.replyType.isSelect = false
                            }
                            is SecondWordsTechniqueNode -> {
                                node.replyType.isSelect = false
                            }
                            is ThirdWordsTechniqueNode -> {
                                node.replyType.isSelect = false
                            }
                            is FourthWordsTechniqueNode -> {
                                node.replyType.isSelect = false
                            }
                        }
                    }
                }
                data.replyType.isSelect = true
                getAdapter()?.notifyDataSetChanged()
            }
        }
        // Reached on both branches, so the listener hears about expands and collapses as well as
        // selections.
        listener.clickThirdListener(data)
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        if (item !is ThirdWordsTechniqueNode) return
        val view = helper.getView<AppCompatImageView>(R.id.iv_pull)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val ivSelect = helper.getView<AppCompatImageView>(R.id.iv_select)
        // Parent rows hide the check and show the arrow at its current angle. Leaf rows show the
        // check only when selected and set the arrow INVISIBLE, which onClick reads as a leaf.
        if (!item.childNode.isNullOrEmpty()) {
            view.visibility = View.VISIBLE
            ivSelect.visibility = View.GONE
            setArrowSpin(helper, item, false)
        } else {
            ivSelect.visibility = if (item.replyType.isSelect) {
                View.VISIBLE
            } else {
                View.GONE
            }
            view.visibility = View.INVISIBLE
        }
        tvTitle.isSelected = item.replyType.isSelect
        tvTitle.text = item.replyType.name
    }

    /**
     * Only the expand/collapse payload is handled; the title and check are not rebound here.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
        for (payload in payloads) {
            if (payload is Int && payload == EXPAND_COLLAPSE_PAYLOAD) {
                // 增量刷新，使用动画变化箭头
                setArrowSpin(helper, item, true)
            }
        }
    }
}
