/*
 * Builds the header pieces of an email view from an EmailInfo: an icon for each customer-type
 * code, a one-line collapsible text with a clickable suffix, the sender's icon and name, and two
 * tag Spannables. showEmailIconDate is the main path: it fills two EmailTagBean lists, turns each
 * into a Spannable through the private emailTagSpannable wrapper, hands both to a callback, and
 * returns CustomerSendItem entries in the order senders, recipients, CC. showRemarkDialog opens a
 * bottom dialog and forwards the chosen remark.
 */
package com.teltavia.leadscloud.email.util

import android.content.Context
import android.text.Spannable
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.welmetix.utils.getDp
import com.welmetix.utils.id2String
import com.welmetix.widget.DrawableTextView
import com.welmetix.widget.TextViewSuffixWrapper
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.CustomerSendItem
import com.teltavia.leadscloud.common.bean.EmailInfo
import com.teltavia.leadscloud.common.bean.SendHeadInfo
import com.teltavia.leadscloud.email.dialog.EmailApprovalRemarkDialog
import com.teltavia.leadscloud.lib.config.resIdResource
import com.teltavia.leadscloud.lib.utils.EmailTagBean
import com.teltavia.leadscloud.lib.utils.emailTagSpannable


/**
 * 获取不同类型的客户 绘制图片
 */
fun getCustomerTypePic(customerType: String): Int {
    // Codes "0" to "8" each call resIdResource on one drawable with its _en counterpart as the
    // argument; any other value, the empty string included, gets the same pair as "0".
    return when (customerType) {
        "0" -> {
            R.drawable.email_ms_icon.resIdResource(R.drawable.email_ms_icon_en)
        }
        "1" -> {
            R.drawable.email_customer_blue_icon.resIdResource(R.drawable.email_customer_blue_icon_en)
        }
        "2" -> {
            R.drawable.email_customer_yellow_icon.resIdResource(R.drawable.email_customer_yellow_icon_en)
        }
        "3" -> {
            R.drawable.email_customer_green_icon.resIdResource(R.drawable.email_customer_green_icon_en)
        }
        "4" -> {
            R.drawable.email_clues_blue_icon.resIdResource(R.drawable.email_clues_blue_icon_en)
        }
        "5" -> {
            R.drawable.email_clues_yellow_icon.resIdResource(R.drawable.email_clues_yellow_icon_en)
        }
        "6" -> {
            R.drawable.email_clues_green_icon.resIdResource(R.drawable.email_clues_green_icon_en)
        }
        "7" -> {
            R.drawable.email_ts_icon.resIdResource(R.drawable.email_ts_icon_en)
        }
        "8" -> {
            R.drawable.email_grtxl_icon.resIdResource(R.drawable.email_grtxl_icon_en)
        }
        else -> {
            R.drawable.email_ms_icon.resIdResource(R.drawable.email_ms_icon_en)
        }
    }
}


/**
 * 关联审批类型邮件获取不同后缀
 */
fun TextView.setApprovalSuffixTv(
    content: String,
    suffix: String = "...查看",
    clickCallBack: () -> Unit
) {
    val wrapper = TextViewSuffixWrapper(this, 1)

    //设置文本内容
    wrapper.mainContent = content

    //添加后缀

    wrapper.suffix = suffix

    //设置后缀文本点击事件以及颜色
    wrapper.suffix?.length?.let {
        // Start is fixed at 3 and end is the suffix length; with the default "...查看" (length 5)
        // the coloured, clickable span is the two characters after the three dots, so a custom
        // suffix should keep a three-character lead.
        wrapper.suffixColor(3, it, R.color.clo_526eff) {
            clickCallBack()
        }
    }

    wrapper.transition?.duration = 5000
    // The cast needs the TextView to sit two levels inside a ViewGroup; any other layout throws
    // here.
    wrapper.sceneRoot = wrapper.textView.parent.parent as ViewGroup
    // Collapse is called only after content, suffix, colour and scene root are set, so the wrapper
    // has everything it needs.
    wrapper.collapse(false)
}


/**
 * 按客户类型设置发件人图标与昵称
 */
@JvmName("setSenderOf")
fun DrawableTextView.setSender(customerType: String, nikeName: String) = setSender(this, customerType, nikeName)

fun setSender(dtv: DrawableTextView, customerType: String, nikeName: String) {
    dtv.apply {
        // The left drawable comes from the customer-type code, so unknown codes show the "0" icon.
        setLeftDrawableIsSelect(
            getCustomerTypePic(customerType),
            R.color.clo_333333
        )
        text = nikeName
    }
}

/**
 * Same name as the list extension but a plain parameter list, so calls in this file can pass the
 * list as an argument.
 */
private fun emailTagSpannable(
    list: List<EmailTagBean>, context: Context, colorRes: Int, sizePx: Int, imageHeight: Int
): Spannable = list.emailTagSpannable(context, colorRes, sizePx, imageHeight)

/**
 * 展示邮件样式相关 头像取值 收件人等其他 带星星
 */
fun showEmailIconDate(
    context: Context,
    info: EmailInfo,
    toStartEmailInfoType: String,
    emailTagSpannableListener: (one: Spannable, two: Spannable?, hasTwoLines: Boolean) -> Unit
): List<CustomerSendItem> {
    // Collects senders, then recipients, then CC, each group in the order it has in EmailInfo.
    val sendItems = arrayListOf<CustomerSendItem>()
    val spannableList1 = arrayListOf<EmailTagBean>()
    val spannableList2 = arrayListOf<EmailTagBean>()


    //紧急、待办、星标只在 toStartEmailInfoType 为 1 时展示
    if (TextUtils.equals(toStartEmailInfoType, "1")) {
        // Urgent, to-do and star tags are only added when toStartEmailInfoType is "1". The to-do
        // flag is compared through toString, so it adds at most one of two icons: "1" the group
        // icon, "2" the done icon, anything else none.
        if (TextUtils.equals(info.mailUrgentFlag, "1")) {
            spannableList1.add(EmailTagBean(R.drawable.email_tips_icon))
        }
        if (TextUtils.equals(info.mailToDoFlag.toString(), "1")) {
            spannableList1.add(
                EmailTagBean(R.drawable.email_group_icon)
            )
        } else if (TextUtils.equals(info.mailToDoFlag.toString(), "2")) {
            spannableList1.add(EmailTagBean(R.drawable.email_done_icon))
        }
        if (TextUtils.equals(info.mailStarFlag, "1")) {
            spannableList1.add(EmailTagBean(R.drawable.email_star_icon))
        }
    }

    //群发单显
    if (info.mailGroupSendingSingleShowFlag == 1) {
        // Unlike the tags above, this icon does not depend on toStartEmailInfoType.
        spannableList1.add(EmailTagBean( R.drawable.email_group_single_display_icon))

    }

    //发送时间
    info.sendTime?.let { spannableList1.add(EmailTagBean(0, it)) }



    // Entries are built either with a drawable id or with 0 and a string; the send time, when
    // present, is always the last entry of the first line.
    val spannableString1 = emailTagSpannable(
        spannableList1,
        context,
        R.color.clo_90949d,
        sizePx = 13.getDp(),
        imageHeight = 13.getDp()
    )


    info.sendHeadInfo?.let {
        if (it.isNotEmpty()) {
            // Only index 0 passes true as the last argument; later senders use the constructor
            // default.
            it.forEachIndexed { index, sendHeadInfo ->
                if (index == 0) {
                    sendItems.add(
                        CustomerSendItem(
                            sendHeadInfo.customerType.toString(),
                            sendHeadInfo.mailNo,
                            sendHeadInfo.nikeName,
                            id2String(R.string.addressee_m) + " ",
                            sendHeadInfo.companyId,
                            sendHeadInfo.clueId,
                            true
                        )
                    )
                } else {
                    sendItems.add(
                        CustomerSendItem(
                            sendHeadInfo.customerType.toString(),
                            sendHeadInfo.mailNo,
                            sendHeadInfo.nikeName,
                            id2String(R.string.addressee_m) + " ",
                            sendHeadInfo.companyId,
                            sendHeadInfo.clueId
                        )
                    )
                }
            }
        }
    }


    // 第二部分文字


    // 默认拼接 Send_to 前缀
    spannableList2.add(EmailTagBean(0, id2String(R.string.Send_to_m) + " "))

    info.toHeadInfo?.let {
        if (it.isNotEmpty()) {
            it.forEachIndexed { index, sendToInfo ->
                // 非第一个接收人以“，”分割
                if (index != 0) {
                    // The separator goes before every recipient but the first, and each recipient
                    // then adds its icon followed by its nickname.
                    spannableList2.add(EmailTagBean(0, " ,  "))
                }
                val typePic =
                    getCustomerTypePic(sendToInfo.customerType.toString())
                spannableList2.add(
                    EmailTagBean(typePic)
                )
                spannableList2.add(EmailTagBean(0, sendToInfo.nikeName))

                // As with senders, only the first recipient is built with true.
                if (index == 0) {
                    sendItems.add(
                        CustomerSendItem(
                            sendToInfo.customerType.toString(),
                            sendToInfo.mailNo,
                            sendToInfo.nikeName,
                            id2String(R.string.recipients_m) + " ",


                            sendToInfo.companyId,
                            sendToInfo.clueId,
                            true
                        )
                    )
                } else {
                    sendItems.add(
                        CustomerSendItem(
                            sendToInfo.customerType.toString(),
                            sendToInfo.mailNo,
                            sendToInfo.nikeName,
                            id2String(R.string.recipients_m) + " ",
                            sendToInfo.companyId,
                            sendToInfo.clueId
                        )
                    )
                }

            }
        }
    }

    // 抄送人
    info.ccHeadInfo?.let {
        if (it.isNotEmpty()) {
            it.forEachIndexed { index, carbonInfo ->
                val typePic =
                    getCustomerTypePic(carbonInfo.customerType.toString())
                // 已有内容时以“，”分割
                if (spannableList2.size > 1) {
                    spannableList2.add(EmailTagBean(0, " ,  "))
                }
                spannableList2.add(
                    EmailTagBean(typePic)
                )
                spannableList2.add(EmailTagBean(0, carbonInfo.nikeName))

                // The first CC entry is built with true, the rest with the default.
                if (index == 0) {
                    sendItems.add(
                        CustomerSendItem(
                            carbonInfo.customerType.toString(),
                            carbonInfo.mailNo,
                            carbonInfo.nikeName,
                            id2String(R.string.carbon_copy_recipient_m) + " ",


                            carbonInfo.companyId,
                            carbonInfo.clueId,
                            true
                        )
                    )
                } else {
                    sendItems.add(
                        CustomerSendItem(
                            carbonInfo.customerType.toString(),
                            carbonInfo.mailNo,
                            carbonInfo.nikeName,
                            id2String(R.string.carbon_copy_recipient_m) + " ",
                            carbonInfo.companyId,
                            carbonInfo.clueId,
                        )
                    )
                }
            }
        }
    }

    if (spannableList2.size > 0) {
        // The second line passes sizePx 0, while the first line used 13dp; both use 13dp image
        // height.
        val spannableString2 =
            emailTagSpannable(
                spannableList2, context, R.color.clo_90949d,
                sizePx = 0,
                imageHeight = 13.getDp(),
            )
        // hasTwoLines is true whenever the second list has any entry, which the prefix added above
        // already provides.
        emailTagSpannableListener.invoke(spannableString1, spannableString2, true)
    }else{
        emailTagSpannableListener.invoke(spannableString1, null, false)
    }
    // The list is returned after the callback has run, so the callback cannot see these items
    // through the return value.
    return sendItems
}



/**
 * 显示审批备注弹窗，选择后回调备注内容
 */

fun showRemarkDialog(context: Context, block: (remark: String) -> Unit) {
    val emailApprovalRemarkDialog =
        EmailApprovalRemarkDialog(context)
    // The dialog is shown before its listener is attached; a selection can only be forwarded once
    // the listener below is set.
    emailApprovalRemarkDialog
        .setGravity(Gravity.BOTTOM)
        .show()
    emailApprovalRemarkDialog.setOnClickSelectListener(object :
        EmailApprovalRemarkDialog.OnClickSelectListener {
        override fun onSelectListener(str: String) {
            // The remark is passed on first and the dialog is then closed, so block runs while the
            // dialog is still showing.
            block.invoke(str)
            emailApprovalRemarkDialog.dismiss()
            return
        }

        // Typed text is ignored here; only a selection reaches block.
        override fun inputTextStr(str: String) {}
    })
}
