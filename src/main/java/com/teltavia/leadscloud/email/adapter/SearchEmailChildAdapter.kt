/*
 * Binds one mail search result per row from an EmailBoxItem. The sender label goes through
 * setSender. Read state sets the unread dot and a bold title. The title is the box type name
 * followed by the subject, and the summary is trimmed and hidden when empty. Flags are compared as
 * strings and collected into two EmailTagBean lists: status icons plus the send date fill
 * tv_email_type_date, and the to-do and star icons fill tv_email_iv_tag. Each call rebuilds both
 * lists from scratch, so a recycled row never keeps icons from the item it showed before.
 */
package com.teltavia.leadscloud.email.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.getDp
import com.welmetix.widget.DrawableTextView
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.EmailBoxItem
import com.teltavia.leadscloud.common.span.SpannableBuilder
import com.teltavia.leadscloud.email.util.setSender
import com.teltavia.leadscloud.lib.utils.EmailTagBean
import com.teltavia.leadscloud.lib.utils.emailTagSpannable
import com.teltavia.leadscloud.lib.utils.emailTagSpannableSize

class SearchEmailChildAdapter :
    BaseQuickAdapter<EmailBoxItem, BaseViewHolder>(R.layout.item_search_child_emaill_view) {

    /**
     * Every view state set in one branch is reset in the other branch, because holders are reused
     * across items and a skipped reset would leave the previous row's dot, weight or visibility in
     * place.
     */
    public override fun convert(holder: BaseViewHolder, item: EmailBoxItem) = with(item) {
        val dtvEmailType = holder.getView<DrawableTextView>(R.id.dtv_email_type)
        val tvEmailTypeDate = holder.getView<TextView>(R.id.tv_email_type_date)
        val ivIsRead = holder.getView<ImageView>(R.id.iv_message_is_read)
        val tvEmailTitle = holder.getView<TextView>(R.id.tv_email_title)
        val tvEmailIvTag = holder.getView<TextView>(R.id.tv_email_iv_tag)
        val tvEmailContent = holder.getView<TextView>(R.id.tv_email_content)

        // A null customer type or combined name is passed on as an empty string, so setSender
        // always receives non-null text.
        dtvEmailType.setSender(customerType ?: "", combineName ?: "")

        // TextUtils.equals tolerates null, so only the exact value "0" counts as unread; null or
        // any other value is treated as read.
        if (TextUtils.equals(mailReadFlag, "0")) {
            ivIsRead.visibility = View.VISIBLE
            tvEmailTitle.paint.isFakeBoldText = true
        } else {
            ivIsRead.visibility = View.GONE
            tvEmailTitle.paint.isFakeBoldText = false
        }

        tvEmailTitle.toSpannable(mailSubject, boxTypeName)

        // TextUtils.isEmpty is true for both null and "", and both hide the summary line.
        if (!TextUtils.isEmpty(mailResumes)) {
            tvEmailContent.visibility = View.VISIBLE
            tvEmailContent.text = mailResumes.trim()
        } else {
            tvEmailContent.visibility = View.GONE
        }

        // Insertion order is display order, so the approval slot comes first, the flag icons
        // follow in the order below, and the send date is added last.
        val emailTagBeans: MutableList<EmailTagBean> = ArrayList()

        // 审批标识
        when (processStatus) {
            "1" -> emailTagBeans.add(EmailTagBean(R.drawable.approve_go_icon))
            "2" -> emailTagBeans.add(EmailTagBean(R.drawable.approve_pass_icon))
            "3" -> emailTagBeans.add(EmailTagBean(R.drawable.approve_turn_down_icon))
            "4" -> emailTagBeans.add(EmailTagBean(R.drawable.approve_cancel_icon))
            else -> emailTagBeans.add(EmailTagBean(0))
        }

        // 紧急标识
        if (TextUtils.equals(mailUrgentFlag, "1")) {
            emailTagBeans.add(EmailTagBean(R.drawable.email_tips_icon))
        }

        // 附件标识
        if (TextUtils.equals(mailAttachmentFlag, "1")) {
            emailTagBeans.add(EmailTagBean(R.drawable.email_qbz_icon))
        }

        // 回复标识
        if (TextUtils.equals(mailAnsweredFlag, "1")) {
            emailTagBeans.add(EmailTagBean(R.drawable.email_share_2_icon))
        }

        // 系统转发标识
        if (TextUtils.equals(mailForwardedInternallyFlag, "1")) {
            emailTagBeans.add(EmailTagBean(R.drawable.email_trans))
        }

        // 转发标识
        if (TextUtils.equals(mailInterForwardingFlag, "1")) {
            emailTagBeans.add(EmailTagBean(R.drawable.email_transmit))
        }

        // 发送失败标识
        if (TextUtils.equals(mailSuccessFlag, "0")) {
            // This flag is inverted compared with the others: the failure icon appears only when
            // mailSuccessFlag is "0", and null adds nothing.
            emailTagBeans.add(EmailTagBean(R.drawable.email_fai_iconl))
        }

        // 跟踪标识
        if (TextUtils.equals(mailTraceFlag, "1")) {
            emailTagBeans.add(EmailTagBean(R.drawable.email_trace_icon))
        }

        //发送时间
        emailTagBeans.add(EmailTagBean(0, mailSendDate, R.dimen.sp_12, R.color.clo_c4c4c4))
        // The date entry carries no drawable (0) but text, sp_12 size and a grey colour, so
        // emailTagSpannableSize renders icons and date as one styled text. For example, an urgent
        // mail with an attachment and no approval status yields the entries [0, urgent,
        // attachment, date].
        tvEmailTypeDate.text = emailTagBeans.emailTagSpannableSize(context)

        // This second list is independent of the first and may end up empty when neither the to-do
        // nor the star flag matches.
        val toDoTagBeans: MutableList<EmailTagBean> = ArrayList()

        //待办标识
        if (TextUtils.equals(mailToDoFlag, "1")) {
            // To-do "1" and "2" are mutually exclusive icons; any other value adds no to-do icon.
            toDoTagBeans.add(EmailTagBean(R.drawable.email_group_icon))
        } else if (TextUtils.equals(mailToDoFlag, "2")) {
            toDoTagBeans.add(EmailTagBean(R.drawable.email_done_icon))
        }

        // 收藏标识
        if (TextUtils.equals(mailStarFlag, "1")) {
            toDoTagBeans.add(EmailTagBean(R.drawable.email_star_icon))
        }

        // The to-do and star icons are rendered into one spannable at 18dp by 18dp each.
        tvEmailIvTag.text =
            toDoTagBeans.emailTagSpannable(context, R.color.clo_c4c4c4, 18.getDp(), 18.getDp())


    }

    /**
     * Replaces the whole text of the title. The box type name is followed by two spaces and uses
     * the sp_14 size and clo_6376B0 colour; the subject follows at sp_16 in clo_333333.
     */
    private fun TextView.toSpannable(subject: String?, boxTypeName: String?) {
        text = SpannableBuilder.create(context)
            .append("$boxTypeName  ", R.dimen.sp_14, R.color.clo_6376B0)
            .append(subject, R.dimen.sp_16, R.color.clo_333333)
            .build()
    }
}
