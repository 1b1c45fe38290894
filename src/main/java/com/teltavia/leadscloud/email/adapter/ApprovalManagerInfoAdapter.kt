/*
 * Binds an approval-flow list where each row is either a node header (itemType 1) or an approver
 * entry (itemType 2). convert sends each row to titleView or contentView. Header rows join the
 * node name and a status text, and add a boxed badge for three known approval modes. Approver rows
 * show a result icon, name, time and an optional note whose tapped suffix opens a dialog. The
 * connector line and the spacing below each row follow the isTotalLastData and isChildLastData
 * flags on each item.
 */
package com.teltavia.leadscloud.email.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.getDp
import com.welmetix.utils.getSp
import com.welmetix.utils.id2String
import com.drake.spannable.addSpan
import com.drake.spannable.span.CenterImageSpan
import com.drake.spannable.span.ColorSpan
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.TaskNodeListRespItem
import com.teltavia.leadscloud.email.util.setApprovalSuffixTv
import com.teltavia.leadscloud.lib.dialog.BaseStyle1Dialog

/**
 * 描述：邮件详情审批流程adapter
 */

class ApprovalManagerInfoAdapter : BaseMultiItemQuickAdapter<TaskNodeListRespItem, BaseViewHolder>() {


    /**
     * Types 1 and 2 are the only ones given layouts here, so every item's itemType must be one of
     * them; convert matches the same two numbers.
     */
    init {
        addItemType(1, R.layout.item_approval_manager_info_item_title_view)
        addItemType(2, R.layout.item_approval_manager_info_item_content_view)

    }

    /**
     * Any other itemType leaves the holder unbound.
     */
    override fun convert(holder: BaseViewHolder, item: TaskNodeListRespItem) {
        when (item.itemType) {
            1 -> {
                titleView(holder, item)
            }
            2 -> {
                contentView(holder, item)
            }
        }

    }

    private fun titleView(holder: BaseViewHolder, item: TaskNodeListRespItem) {
        holder?.run {
            //审核状态，1-待审核  2-审核中  3-已通过  4-已拒绝
            val iv_status = getView<ImageView>(R.id.iv_status)

            val tv_content = getView<TextView>(R.id.tv_content)

            // Builds the label and sets the icon's selected state in the same pass. Status 1 is
            // the only value that leaves iv_status unselected, and an unknown status still selects
            // it and shows just the name. Example: status 3 gives the name, a colon, a full-width
            // space, then the agreed string.
            val content = when (item.status) {
                1 -> {
                    //待审核
                    iv_status.isSelected = false
                    //审批代审
                    item.name + ":　" + id2String(R.string.approval_dsp)
                }
                2 -> {
                    //审核中
                    iv_status.isSelected = true
                    //审核中审批
                    item.name + ":　" + id2String(R.string.in_examination_approval)
                }
                3 -> {
                    //已通过
                    iv_status.isSelected = true
                    //已同意
                    item.name + ":　" + id2String(R.string.agreed)
                }
                4 -> {
                    //已拒绝
                    iv_status.isSelected = true
                    //已拒绝
                    item.name + ":　" + id2String(R.string.declined)
                }
                else -> {
                    iv_status.isSelected = true
                    item.name.toString()
                }
            }

            // Each of the three known modes appends a full-width space and then the mode's string
            // as a span. CenterImageSpan draws the stroked background behind that text with 6dp
            // horizontal and 3dp vertical padding at 9sp, and ColorSpan colors the text. Any other
            // value shows the plain label with no badge.
            tv_content.text = when (item.approvalMode) {
                //会签
                "JOINT" -> {
                    (content + "　").addSpan(id2String(R.string.approval_joint), listOf(
                            CenterImageSpan(context, R.drawable.marketing_4_stroke_526eff_bg)
                                    .setDrawableSize(-1)
                                    .setPaddingHorizontal(6.getDp(), 6.getDp())
                                    .setPaddingVertical(3.getDp(), 3.getDp())
                                    .setTextSize(9.getSp())
                                    .setTextVisibility(), ColorSpan("#526eff")))
                }
                //单人审批
                "SINGLE" -> {
                    (content + "　").addSpan(id2String(R.string.approval_single), listOf(
                            CenterImageSpan(context, R.drawable.marketing_4_stroke_526eff_bg)
                                    .setDrawableSize(-1)
                                    .setPaddingHorizontal(6.getDp(), 6.getDp())
                                    .setPaddingVertical(3.getDp(), 3.getDp())
                                    .setTextSize(9.getSp())
                                    .setTextVisibility(), ColorSpan("#526eff")))
                }
                //条件审核
                "CONDITIONAL" -> {
                    (content + "　").addSpan(id2String(R.string.approval_conditional), listOf(
                            CenterImageSpan(context, R.drawable.marketing_4_stroke_526eff_bg)
                                    .setDrawableSize(-1)
                                    .setPaddingHorizontal(6.getDp(), 6.getDp())
                                    .setPaddingVertical(3.getDp(), 3.getDp())
                                    .setTextSize(9.getSp())
                                    .setTextVisibility(), ColorSpan("#526eff")))
                }
                else -> {
                    content
                }
            }


        }
    }


    /**
     * Every view here gets a value in both branches of each check, because holders are reused for
     * other approvers.
     */
    private fun contentView(holder: BaseViewHolder, item: TaskNodeListRespItem) {
        holder?.run {
            val iv_head_status = getView<ImageView>(R.id.iv_head_status)

            val tv_title = getView<TextView>(R.id.tv_title)

            val tv_time = getView<TextView>(R.id.tv_time)

            val tv_note = getView<TextView>(R.id.tv_note)

            val line = getView<View>(R.id.line)

            val space = getView<Space>(R.id.space)
            // The line is hidden only on the last approver of the whole list.
            if (item.isTotalLastData) {
                line.visibility = View.GONE
            } else {
                line.visibility = View.VISIBLE
            }
            if (item.isChildLastData) {
                // Writing the params back through the layoutParams setter makes the view request a
                // new layout; changing the height field alone would not. The last approver of a
                // node gets 20dp of space, and other approvers get 10dp.
                space.layoutParams.apply {
                    this.height = 20.getDp()
                    space.layoutParams = this
                }

            } else {
                space.layoutParams.apply {
                    this.height = 10.getDp()
                    space.layoutParams = this
                }
            }

            // TextUtils.isEmpty treats null as empty, so a missing note also hides the note view.
            if (TextUtils.isEmpty(item.note)) {
                tv_note.visibility = View.GONE
            } else {
                tv_note.visibility = View.VISIBLE
                // setApprovalSuffixTv gets the note and a callback for its suffix. The callback
                // builds an anonymous dialog whose getChildInflater returns 0 and whose
                // initChildView is empty. It then calls setWidth(0.8f), shows the dialog and sets
                // the note as its message.
                tv_note.setApprovalSuffixTv(item.note ?: "", clickCallBack = {
                    // 点击备注后缀时弹窗显示完整备注
                    val dialog = object : BaseStyle1Dialog(context) {
                        override fun getChildInflater(): Int = 0

                        override fun initChildView(inflate: View?) {}
                    }.apply {
                        setWidth(0.8f)
                        show()
                        setMessage(item.note ?: "")
                    }
                })

            }


            // "1" and "2" both show stroke_right_icon and "3" shows stroke_error_icon. Any other
            // value sets resource 0, which clears an icon left from a recycled holder.
            when (item.approved) {
                //审核状态
                "1" -> {
                    iv_head_status.setImageResource(R.drawable.stroke_right_icon)
                }
                "2" -> {
                    iv_head_status.setImageResource(R.drawable.stroke_right_icon)

                }
                "3" -> {
                    iv_head_status.setImageResource(R.drawable.stroke_error_icon)
                }

                else -> {
                    iv_head_status.setImageResource(0)
                }

            }
            tv_title.text = item.userName
            // An empty or null update time hides the time view; the text is assigned either way.
            if (TextUtils.isEmpty(item.updateTime)) {
                tv_time.visibility = View.GONE
            } else {
                tv_time.visibility = View.VISIBLE

            }
            tv_time.text = item.updateTime


        }
    }


}
