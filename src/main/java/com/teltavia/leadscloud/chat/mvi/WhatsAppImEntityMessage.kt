/*
 * Wraps one WhatsAppImEntity record as the WhatsAppImMessage that the chat list renders, and
 * answers each getter from the entity's fields. Two answers come from WhatsAppViewModel. The
 * sender label for received messages in team sessions comes from its getGroupName. Whether the
 * message counts as edited comes from its idEditMsgFlag, which reads extendedJson.
 * getTranslationContent is the only getter that writes back: for a text message with no cached
 * translation, it fills item.translationContent from extendedJson, and later calls return that
 * stored value.
 */
package com.teltavia.leadscloud.chat.mvi

import android.text.Spannable
import android.text.TextUtils
import com.welmetix.utils.GsonUtil
import com.teltavia.leadscloud.chat.basechat.bean.WhatsAppImMessage
import com.teltavia.leadscloud.chat.basechat.model.ImAttachment
import com.teltavia.leadscloud.chat.basechat.model.ImFileAttachment
import com.teltavia.leadscloud.chat.basechat.model.MsgChatDirectionEnum
import com.teltavia.leadscloud.chat.basechat.model.MsgChatTypeEnum
import com.teltavia.leadscloud.chat.basechat.model.SessionChatTypeEnum
import com.teltavia.leadscloud.chat.whatsapp.util.Util
import com.teltavia.leadscloud.chat.whatsapp.util.encryptWhatsAppNumber
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.WhatsAppImEntity

class WhatsAppImEntityMessage(
    private val item: WhatsAppImEntity,
    private val viewModel: WhatsAppViewModel,
    private val isTeam: Boolean,
) : WhatsAppImMessage() {

    /**
     * Builds a new attachment on each call. The stored file URL becomes the url, and the message
     * text is also used as the display name.
     */
    override fun getAttachment(): ImAttachment {
        val imFileAttachment = ImFileAttachment()
        imFileAttachment.url = item.contentQiniuUrl
        imFileAttachment.displayName = item.content
        return imFileAttachment
    }

    override fun getAvatar(): String? {
        return item.fromWaAvatar
    }

    /**
     * Uses the filtered spannable when it holds any text. A null or empty one falls back to the
     * raw content.
     */
    override fun getContent(): CharSequence? {
        return if (!TextUtils.isEmpty(item.filterContentSpannable)) {
            item.filterContentSpannable
        } else {
            item.content
        }
    }

    override fun getDirect(): MsgChatDirectionEnum {
        return if (item.fromMe) MsgChatDirectionEnum.Out else MsgChatDirectionEnum.In
    }

    /**
     * Falls back to the account number when the display name is null or empty.
     */
    override fun getFromNick(): String? {
        return if (TextUtils.isEmpty(item.fromWaName)) {
            item.fromWaAccount
        } else {
            item.fromWaName
        }
    }

    /**
     * Only received messages in a team session get a sender label. Outgoing messages and P2P
     * sessions return null, so no name is shown.
     */
    override fun getGroupName(): Spannable? {
        return if (isTeam && !item.fromMe) { // 群聊显示
            viewModel.getGroupName(item)
        } else {
            null
        }
    }

    /**
     * A non-null quotedMessage switches to the quoted variants. Card ("6") and template ("9") map
     * the same way in both branches, and any other type becomes quotedUnknown or undef. Example:
     * type "2" with a quote gives quotedImage, and without one gives image.
     */
    override fun getMsgType(): MsgChatTypeEnum {
        val quotedMessage = item.quotedMessage // 引用消息
        // A null type becomes an empty string, which matches no branch and falls into the else
        // case.
        val type = item.type?:""
        if (quotedMessage != null) {
            return when (type) {
                "1" -> {
                    MsgChatTypeEnum.quotedText
                }
                "2" -> {
                    MsgChatTypeEnum.quotedImage
                }
                "3" -> {
                    MsgChatTypeEnum.quotedFile
                }
                "4" -> {
                    MsgChatTypeEnum.quotedVideo
                }
                "5" -> {
                    MsgChatTypeEnum.quotedAudio
                }
                "6" -> {
                    MsgChatTypeEnum.card
                }
                "9" -> {
                    MsgChatTypeEnum.templateMessage
                }
                else -> {
                    MsgChatTypeEnum.quotedUnknown
                }
            }
        } else {
            return when (type) {
                "1" -> {
                    MsgChatTypeEnum.text
                }
                "2" -> {
                    MsgChatTypeEnum.image
                }
                "3" -> {
                    MsgChatTypeEnum.file
                }
                "4" -> {
                    MsgChatTypeEnum.video
                }
                "5" -> {
                    MsgChatTypeEnum.audio
                }
                "6" -> {
                    MsgChatTypeEnum.card
                }
                "9" -> {
                    MsgChatTypeEnum.templateMessage
                }
                else -> {
                    MsgChatTypeEnum.undef
                }
            }
        }
    }

    override fun getReadFlag(): String {
        return item.readFlag.toString()
    }

    override fun getSessionType(): SessionChatTypeEnum {
        return if (isTeam) SessionChatTypeEnum.Team else SessionChatTypeEnum.P2P
    }

    override fun getUuid(): String? {
        return item.messageId
    }

    override fun getTime(): Long {
        return item.timeStamp
    }

    /**
     * The lookup runs only for text messages (type "1") that have no cached translation but do
     * have extendedJson. The result is stored on the entity, so a found translation is looked up
     * only once per entity.
     */
    override fun getTranslationContent(): String {
        if (TextUtils.equals(item.type, "1") && TextUtils.isEmpty(item.translationContent)
            && item.extendedJson != null) {
            val userInfo = MarketingUserManager.getInstance().userInfo
            val userId = userInfo?.userId
            val realJson = item.extendedJson
            val realMap = GsonUtil.GsonToMaps<Any?>(realJson)
            // The key joins the signed-in user with the bound account. For example, user 7 and
            // account 123 give key_7_123. A missing user id is written into the key as null.
            val translationKey = "key_${userId}_${item.userBindWaAccount}"
            // When the map or the key is missing, the entity is left unchanged, so the next call
            // repeats the whole lookup.
            if (realMap != null && realMap.containsKey(translationKey)) {
                val keyContent = realMap[translationKey] as String?
                val translationContent = keyContent?.split("##\$\$@")?.get(0) ?: ""
                item.translationContent = encryptWhatsAppNumber(translationContent,
                    item.userBindWaAccount ?: "",
                    encrypted = false, isAddSpace = false)
            }
        }
        return item.translationContent?:""
    }

    /**
     * Edited status takes priority over the stored flag. A message whose extendedJson holds the
     * edit key reports Util.EDIT_MSG_TYPE even if item.deleteFlag is set.
     */
    override fun deleteFlag(): Int {
        // 编辑过的消息返回 100
        return if (viewModel.idEditMsgFlag(item.extendedJson)) Util.EDIT_MSG_TYPE else item.deleteFlag
    }

    override fun isSuperAdminUnder(): Boolean? {
        return item.isSuperAdminUnder
    }
}
