package com.teltavia.leadscloud.chat.whatsapp.util

import android.content.Context
import android.text.Spannable
import android.text.TextUtils
import android.widget.TextView
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.CrmOptionValueDto
import com.teltavia.leadscloud.common.bean.TemplateMessageData
import com.teltavia.leadscloud.common.span.SpannablePicBuilder

/**
 * 群聊账号的长度至少 15 位（与 getWhatsAppBundle 的 iSessionType 一致）
 */
fun isGroup(length: Int): Boolean = length >= 15

@JvmName("isGroupOf")
fun Int.isGroup(): Boolean = isGroup(this)

val Int.isGroup: Boolean
    @JvmName("isGroupValue") get() = isGroup(this)

/**
 * 号码加密：文本里 7 位以上的连续数字只留前 3 位和后 4 位，其余换成 *。
 * 当前用户对 userBindWaAccount 有查看号码的权限时原样返回；encrypted 为 false 时不加密。
 * isAddSpace 时加密后的号码前后各加一个空格（通知栏里与前后文字隔开）。
 */
fun encryptWhatsAppNumber(
    text: String?,
    userBindWaAccount: String,
    encrypted: Boolean = true,
    isAddSpace: Boolean = false
): String {
    val content = text ?: ""
    if (!encrypted || TextUtils.isEmpty(content)) {
        return content
    }
    if (MarketingUserManager.instance.encryptionPermissions(userBindWaAccount)) {
        return content
    }
    return Regex("\\d{7,}").replace(content) { result ->
        val number = result.value
        val masked = number.substring(0, 3) + "*".repeat(number.length - 7) + number.substring(number.length - 4)
        if (isAddSpace) " $masked " else masked
    }
}

@JvmName("encryptWhatsAppNumberOf")
fun String?.encryptWhatsAppNumber(
    userBindWaAccount: String,
    encrypted: Boolean = true,
    isAddSpace: Boolean = false
): String = encryptWhatsAppNumber(this, userBindWaAccount, encrypted, isAddSpace)

object WhatsAppEncryptUtil {
    @JvmOverloads
    fun encryptWhatsAppNumber(
        text: String?,
        userBindWaAccount: String?,
        encrypted: Boolean = true,
        isAddSpace: Boolean = false
    ): String = com.teltavia.leadscloud.chat.whatsapp.util.encryptWhatsAppNumber(text, userBindWaAccount ?: "", encrypted, isAddSpace)
}

/**
 * 模板的标题或正文里有 {{n}} 参数时需要先填写参数
 */
fun isHasEdit(msg: TemplateMessageData?): Boolean {
    return msg?.components?.any {
        (it.type == "HEADER" || it.type == "BODY") && (it.text ?: "").contains("{{")
    } ?: false
}

/**
 * 建档（跟进）状态：编码与 LocalData 的留言、线索跟进状态相同
 */
fun documentationStatusNameList(): MutableList<CrmOptionValueDto> {
    return mutableListOf(
        CrmOptionValueDto(id2String(R.string.untreated), "1", 1L),
        CrmOptionValueDto(id2String(R.string.be_following_up), "4", 2L),
        CrmOptionValueDto(id2String(R.string.complete), "5", 3L),
        CrmOptionValueDto(id2String(R.string.garbage), "2", 4L),
        CrmOptionValueDto(id2String(R.string.irrespective_of), "100", 5L),
        CrmOptionValueDto(id2String(R.string.secondary_consultation), "103", 6L),
    )
}

fun documentationStatusName(status: String?): String {
    val key = (status ?: "").trimStart('0')
    return documentationStatusNameList().firstOrNull { it.key == key }?.value ?: ""
}

fun TextView.isDocumentationStatus(status: String?) {
    val name = documentationStatusName(status)
    text = name
    visibility = if (TextUtils.isEmpty(name)) android.view.View.GONE else android.view.View.VISIBLE
}

/**
 * 审批状态：1 审批中，2 已通过，3 已拒绝，4 已撤销（与邮件审批一致）
 */
fun approvalProcessStatusNameList(): MutableList<CrmOptionValueDto> {
    return mutableListOf(
        CrmOptionValueDto(id2String(R.string.in_examination_approval), "1", 1L),
        CrmOptionValueDto(id2String(R.string.already_passed), "2", 2L),
        CrmOptionValueDto(id2String(R.string.declined), "3", 3L),
        CrmOptionValueDto(id2String(R.string.withdrawn), "4", 4L),
    )
}

/**
 * 聊天姓名后面的标签：每项一段文字加图标（res 为 0 时只有文字），可带点击
 */
fun chatNameTagSpannable(
    list: List<ChatNameTagBean>,
    context: Context,
    width: Int = 0,
    height: Int = 0
): Spannable {
    val builder = SpannablePicBuilder.create(context, width, height)
    list.forEach {
        builder.append(it.title, it.textSize, it.textColor, it.res, it.l)
    }
    return builder.build()
}
