/*
 * Binds one mail row of a mailbox list: sender, read state, subject, summary and two rows of
 * inline icons. convert reads an EmailBoxItem field by field and builds two lists of EmailTagBean.
 * One list ends in the send date and goes to tv_email_type_date; the other holds to-do and star
 * marks for tv_email_iv_tag. The tag spannable helpers turn each list into styled text.
 * isShowSelectIcon is shared by every row and is read only inside convert, so a new value shows
 * only on rows bound after the change.
 */
package com.teltavia.leadscloud.email.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.getDp
import com.welmetix.widget.DrawableTextView
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.EmailBoxItem
import com.teltavia.leadscloud.email.util.setSender
import com.teltavia.leadscloud.lib.utils.EmailTagBean
import com.teltavia.leadscloud.lib.utils.emailTagSpannable
import com.teltavia.leadscloud.lib.utils.emailTagSpannableSize

class EmailChildAdapter : BaseQuickAdapter<EmailBoxItem, BaseViewHolder>(R.layout.item_child_emaill_view) {

    init {
        // Taps on the select icon reach the owner through the adapter's child click callback, not
        // the row click.
        addChildClickViewIds(R.id.iv_select)
    }

    //编辑模式,是否展示多选icon
    var isShowSelectIcon = false

    /**
     * Only stores the flag; rows already on screen keep their old look until convert runs for them
     * again.
     */
    fun isShowSelectTag(isShow: Boolean) {
        isShowSelectIcon = isShow
    }

    override fun convert(holder: BaseViewHolder, item: EmailBoxItem) {
        val llParent = holder.getView<LinearLayout>(R.id.ll_parent)
        val ivSelect = holder.getView<ImageView>(R.id.iv_select)
        val dtvEmailType = holder.getView<DrawableTextView>(R.id.dtv_email_type)
        val tvEmailTypeDate = holder.getView<TextView>(R.id.tv_email_type_date)
        val ivMessageIsRead = holder.getView<ImageView>(R.id.iv_message_is_read)
        val tvEmailTitle = holder.getView<TextView>(R.id.tv_email_title)
        val tvEmailIvTag = holder.getView<TextView>(R.id.tv_email_iv_tag)
        val tvEmailContent = holder.getView<TextView>(R.id.tv_email_content)

        // Each branch sets visibility explicitly because holders are recycled between items.
        if (isShowSelectIcon) {
            ivSelect.visibility = View.VISIBLE
        } else {
            ivSelect.visibility = View.GONE
            // Outside edit mode the item's own selection flag is cleared as its row binds, so rows
            // bound there lose any earlier selection.
            item.isShowSelectFlag = isShowSelectIcon
        }
        // Both the row container and the icon mirror the item flag; for example, a flag of true in
        // edit mode marks both selected.
        llParent.isSelected = item.isShowSelectFlag
        ivSelect.isSelected = item.isShowSelectFlag

        // A null sender type or name is passed on as an empty string.
        setSender(dtvEmailType, item.customerType ?: "", item.combineName ?: "")

        if (TextUtils.equals(item.mailReadFlag, "0")) {
            //"0"代表未读
            ivMessageIsRead.visibility = View.VISIBLE
            // Fake bold thickens the title for unread mail, and the else branch turns it off
            // because a recycled view keeps its paint settings.
            tvEmailTitle.paint.isFakeBoldText = true
        } else {
            ivMessageIsRead.visibility = View.GONE
            tvEmailTitle.paint.isFakeBoldText = false
        }

        //标题
        tvEmailTitle.text = item.mailSubject

        //内容
        if (!TextUtils.isEmpty(item.mailResumes)) {
            tvEmailContent.visibility = View.VISIBLE
            // Leading and trailing whitespace is trimmed, and a null or empty summary hides the
            // line entirely.
            tvEmailContent.text = item.mailResumes.trim()
        } else {
            tvEmailContent.visibility = View.GONE
        }

        //tag
        val tags = mutableListOf<EmailTagBean>()

        // Only process status "1" to "4" maps to an approval drawable. Any other value, null
        // included, adds a tag with resource 0, so the list always starts with one entry.
        when (item.processStatus) {
            in mutableListOf("1", "2", "3", "4") -> {
                when (item.processStatus) {
                    "1" -> tags.add(EmailTagBean(R.drawable.approve_go_icon))
                    "2" -> tags.add(EmailTagBean(R.drawable.approve_pass_icon))
                    "3" -> tags.add(EmailTagBean(R.drawable.approve_turn_down_icon))
                    "4" -> tags.add(EmailTagBean(R.drawable.approve_cancel_icon))
                }
            }
            else -> tags.add(EmailTagBean(0))
        }

        // Tags are appended in a fixed order, and that order is the order they appear in the text.
        // For status "2", urgent "1" and attachment "1", the list is pass icon, urgent icon,
        // attachment icon, then the date.
        if (TextUtils.equals(item.mailUrgentFlag, "1")) {
            tags.add(EmailTagBean(R.drawable.email_tips_icon))
        }

        if (TextUtils.equals(item.mailAttachmentFlag, "1")) {
            tags.add(EmailTagBean(R.drawable.email_qbz_icon))
        }

        if (TextUtils.equals(item.mailAnsweredFlag, "1")) {
            tags.add(EmailTagBean(R.drawable.email_share_2_icon))
        }

        if (TextUtils.equals(item.mailForwardedInternallyFlag, "1")) {
            tags.add(EmailTagBean(R.drawable.email_trans))
        }

        if (TextUtils.equals(item.mailInterForwardingFlag, "1")) {
            tags.add(EmailTagBean(R.drawable.email_transmit))
        }

        // Unlike the other flags, this icon is added when the flag is "0", not "1".
        if (TextUtils.equals(item.mailSuccessFlag, "0")) {
            tags.add(EmailTagBean(R.drawable.email_fai_iconl))
        }

        if (TextUtils.equals(item.mailTraceFlag, "1")) {
            tags.add(EmailTagBean(R.drawable.email_trace_icon))
        }

        //时间
        tags.add(EmailTagBean(0, item.mailSendDate, R.dimen.sp_12, R.color.clo_c4c4c4))
        // The date tag is always appended last, so it ends the line after every icon. It carries
        // text styled with sp_12 and clo_c4c4c4 instead of a drawable.
        tvEmailTypeDate.text = tags.emailTagSpannableSize(context)

        //tag
        val toDoTags = mutableListOf<EmailTagBean>()
        // To-do values "1" and "2" are exclusive, and the star is appended after them. A starred
        // item with to-do "2" shows done then star, and an item with neither flag gives an empty
        // list.
        if (TextUtils.equals(item.mailToDoFlag, "1")) {
            toDoTags.add(EmailTagBean(R.drawable.email_group_icon))
        } else if (TextUtils.equals(item.mailToDoFlag, "2")) {
            toDoTags.add(EmailTagBean(R.drawable.email_done_icon))
        }
        if (TextUtils.equals(item.mailStarFlag, "1")) {
            toDoTags.add(EmailTagBean(R.drawable.email_star_icon))
        }

        // Icons in this row are drawn at 18dp by 18dp.
        tvEmailIvTag.text = toDoTags.emailTagSpannable(context, R.color.clo_c4c4c4, 18.getDp(), 18.getDp())
    }

}
