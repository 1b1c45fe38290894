/*
 * Applies one-off results from the WhatsApp chat view model to WhatsAppChatFragment's state, views
 * and host activity, choosing a branch by effect type. Several branches feed new events back to
 * the view model. The group participant list sends ContactWaAccountList, and its
 * ResultContactWaAccountList reply writes statuses into the same groupContactMap before
 * refreshing. A card validity check sends PrivateChat, whose reply opens a new chat. The
 * fragment's groupContactMap, chatAdapter, recordItemList and selection fields are shared mutable
 * state read and written here. The requireActivity casts assume the host is a
 * WhatsAppChatActivity. Effect types with no branch are ignored.
 */
package com.teltavia.leadscloud.chat.whatsapp.ui.fragment

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.collection.ArrayMap
import com.welmetix.base.BaseActivity
import com.welmetix.utils.GsonUtil
import com.welmetix.utils.id2String
import com.welmetix.utils.toast
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.basechat.bean.WhatsAppImMessage
import com.teltavia.leadscloud.chat.mvi.WhatsAppContract
import com.teltavia.leadscloud.chat.whatsapp.ui.WhatsAppChatActivity
import com.teltavia.leadscloud.chat.whatsapp.util.encryptWhatsAppNumber
import com.teltavia.leadscloud.common.bean.TranslationsBean
import com.teltavia.leadscloud.common.bean.WhatsAppCustomerStatus
import com.teltavia.leadscloud.common.router.launchWhatsAppImChatActivity
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint

/**
 * As a suspend (Effect) -> Unit it can be passed directly wherever a suspend effect collector of
 * that type is expected.
 */
class WhatsAppChatEffectObserver(private val fragment: WhatsAppChatFragment) :
    suspend (WhatsAppContract.Effect) -> Unit {
    override suspend fun invoke(effect: WhatsAppContract.Effect) {
        when (effect) {

            is WhatsAppContract.Effect.ResultGroupParticipantList -> {
                // A null payload skips the whole branch, so the contact map and the edit flags
                // keep their earlier values.
                val apiGroupParticipantListData = effect.data
                apiGroupParticipantListData?.let { data ->
                    val waAccountList: MutableList<String> = mutableListOf()
                    var isCanDelete = false
                    // The bound account comes from the fragment arguments; if it is missing, "" is
                    // used and no participant can match it.
                    val userBindWaAccount =
                        fragment.arguments?.getString("userBindWaAccount") ?: ""
                    // The map is cleared before it is refilled, so participants absent from this
                    // result leave no stale entries. Null participants all map to the key "", and
                    // the last one wins.
                    fragment.groupContactMap.clear()
                    data.groupChatDtoList?.filterNotNull()?.forEach { itemData ->
                        waAccountList.add(itemData.participant ?: "")
                        fragment.groupContactMap[itemData.participant ?: ""] = itemData
                        if (TextUtils.equals(
                                itemData.participant,
                                userBindWaAccount
                            )
                        ) {
                            // Permission 0 grants editing whatever isAdmin says. Otherwise only
                            // isAdmin equal to the string "1" allows it. For example, permission 2
                            // with isAdmin "0" gives false.
                            if (itemData.permission != null && itemData.permission == 0) {
                                fragment.isShowEdit = true
                            } else {
                                fragment.isShowEdit = TextUtils.equals(itemData.isAdmin, "1")
                            }
                            // Only the participant matching the bound account sets these flags. If
                            // none matches, isShowEdit keeps its previous value and isCanDelete
                            // stays false.
                            isCanDelete =
                                itemData.deleteFlag != null && itemData.deleteFlag == 1
                        }
                    }

                    // A non-empty list asks for customer statuses, and the refresh then happens in
                    // the ResultContactWaAccountList branch. An empty list, including one made
                    // only of nulls, refreshes at once so the list still redraws.
                    if (waAccountList.size > 0) {
                        fragment.mViewModel.sendEvent(
                            WhatsAppContract.Event.ContactWaAccountList(
                                waAccountList,
                                ArrayList()
                            )
                        )
                    } else {
                        fragment.refreshData()
                    }
                    (fragment.requireActivity() as WhatsAppChatActivity).showGroupNumber(data.groupChatDtoList?.size
                        ?: 0)

                    // The bottom bar's edit and delete controls are updated only for chats that
                    // are neither ad type nor underling. The group count shown above uses the raw
                    // list size, with null entries included.
                    if (!fragment.isAdType && !fragment.isUnderling) {
                        fragment.mDataBinding.chatBottomView.isEditEnable(
                            fragment.isShowEdit,
                            isCanDelete
                        )
                    }
                }
            }

            is WhatsAppContract.Effect.ResultContactWaAccountList -> {
                // Progress is hidden first, so it is dismissed even when the status map is null.
                fragment.hideProgress()
                val apiCustomerStatusData = effect.map
                // Only accounts already in groupContactMap are updated; status entries for any
                // other key are dropped.
                apiCustomerStatusData?.let { apiCustomerStatusDataList ->
                    apiCustomerStatusDataList.entries.forEach { entry ->
                        if (fragment.groupContactMap.containsKey(entry.key)) {
                            val itemData = fragment.groupContactMap[entry.key]
                            // entry.value has no declared type, so it is round-tripped through
                            // JSON to read it as WhatsAppCustomerStatus.
                            val itemStatusData = GsonUtil.GsonToBean(
                                GsonUtil.toJson(entry.value),
                                WhatsAppCustomerStatus::class.java
                            )
                            // The status is written onto the participant object stored in the map,
                            // in place; a missing statusDesc becomes "".
                            itemData?.leadscloudStatus = itemStatusData.status
                            itemData?.statusDesc = itemStatusData?.statusDesc ?: ""
                        }
                    }
                    // The list is refreshed once, after all entries are applied, not once per
                    // entry.
                    fragment.refreshData()
                }
            }

            is WhatsAppContract.Effect.ResultWhatsAppImChatList -> {
                effect.data?.let {
                    // A null list is ignored; otherwise the handler runs on the main thread
                    // because it touches the adapter and views.
                    fragment.mViewModel.onMainThread(WhatsAppImChatListHandler(fragment, it))
                }
            }

            is WhatsAppContract.Effect.ResultLocationReplyMsgList -> {
                effect.data?.let {
                    // Location replies follow the same rule: null is ignored, and the handler runs
                    // on the main thread.
                    fragment.mViewModel.onMainThread(LocationReplyHandler(fragment, it))
                }
            }


            is WhatsAppContract.Effect.ResultSendAndGetInfo -> {
                // The view model merges the send result into the adapter, using the session type,
                // the contact map, the chat account and the bound account ("" if absent).
                fragment.mViewModel.getSendAndGetInfoData(
                    effect.any,
                    fragment.iSessionType,
                    fragment.chatAdapter,
                    fragment.groupContactMap,
                    fragment.chatWaAccount,
                    fragment.arguments?.getString("userBindWaAccount") ?: ""
                )

                // Once a message exists, the empty-chat placeholder is hidden.
                if (fragment.mDataBinding.tvNoChat.visibility == View.VISIBLE) {
                    fragment.mDataBinding.tvNoChat.visibility = View.GONE
                }
                // Scrolls to the adapter's bottom data position, or to 0 if there is no adapter.
                fragment.mDataBinding.recyclerView.smoothScrollToPosition(fragment.chatAdapter?.bottomDataPosition ?: 0)
            }

            is WhatsAppContract.Effect.ResultRanslationLanguage -> {
                val translationsBean: TranslationsBean? = effect.data
                if (translationsBean != null) {
                    // Only a non-null translation result records this input-box translation event.
                    BuriedPoint.event("WhatsAppImChatInfo", "输入框翻译")
                    // Only the first translation is used, and an empty list leaves the input
                    // unchanged.
                    val firstInfoBean = translationsBean.translations?.firstOrNull()
                    if (firstInfoBean != null) {
                        var content = firstInfoBean.translatedText
                        // Line breaks that arrive as <br> become newlines before the text goes
                        // into the edit box.
                        if (content.contains("<br>")) {
                            content = content.replace("<br>", "\n")
                        }
                        val editText: EditText = fragment.mDataBinding.chatBottomView.getmChatEdit()
                        editText.setText(content)
                        // The cursor is put after the last character of the translated text.
                        editText.setSelection(content.length)
                    }
                }
            }

            is WhatsAppContract.Effect.ResultDeleteMessage -> {
                // A null or non-message selection fails this check, and nothing happens.
                if (fragment.selectCurrentReplyItem is WhatsAppImMessage) {
                    var itemIndex = -1
                    val selectCurrentItemId = fragment.selectCurrentReplyItem?.uuid
                    // A linear scan where the last matching uuid wins. itemIndex stays -1 when the
                    // message is no longer in the adapter.
                    fragment.chatAdapter?.data?.forEachIndexed { index, item ->
                        if (TextUtils.equals(item.uuid, selectCurrentItemId)) {
                            itemIndex = index
                        }
                    }
                    // The selected message object is updated through the view model, then only its
                    // row is redrawn.
                    fragment.mViewModel.undoMsg(
                        fragment.selectCurrentReplyItem as WhatsAppImMessage,
                        3
                    )
                    // Adapter positions are shifted by the header count. For example, data index 4
                    // with 1 header redraws position 5.
                    val headerLayoutCount = fragment.chatAdapter?.headerLayoutCount ?: 0
                    if (itemIndex > -1) {
                        fragment.chatAdapter?.notifyItemChanged(itemIndex + headerLayoutCount)
                    }
                }
            }
            is WhatsAppContract.Effect.ResultPrivateChat -> {
                // A null content does nothing; otherwise the host activity is finished and the new
                // private chat is launched.
                effect.content?.let { content ->
                    (fragment.requireActivity() as BaseActivity).finish()
                    // With no card number selected, the private chat started from a group member,
                    // so that member's remark is carried over. Otherwise it started from a card,
                    // and only the analytics label differs.
                    if (TextUtils.isEmpty(fragment.currentSelectCardTel)) {
                        content.remark = fragment.selectCurrentRemark
                        BuriedPoint.event(
                            "WhatsAppImChatInfo",
                            "群聊转私聊言进入的WhatsApp聊天页面"
                        )
                    } else {
                        BuriedPoint.event(
                            "WhatsAppImChatInfo",
                            "Card转私聊言进入的WhatsApp聊天页面"
                        )
                    }
                    (fragment.requireActivity() as WhatsAppChatActivity).clearMsgNumberAndRemark()
                    // With no baseActivity, the new chat is not launched, even though the host was
                    // already finished.
                    fragment.baseActivity?.let { activity ->
                        launchWhatsAppImChatActivity(
                            activity,
                            null,
                            content,
                            3000,
                            true
                        )
                    }
                }
            }

            is WhatsAppContract.Effect.ResultTranslationWithSource -> {
                // The page-translation loading indicator is hidden even when the result has no
                // translations.
                fragment.mDataBinding.tmPageTranslation.hideLoading()
                val translations = effect.data?.translations
                translations?.let {
                    BuriedPoint.event("WhatsAppImChatInfo", "页面翻译")
                    // Records are matched to translations by messageId in a nested loop. A record
                    // with several matching translations keeps the last one.
                    fragment.recordItemList?.forEach { itemDate ->
                        translations.forEach { info ->
                            if (TextUtils.equals(itemDate.messageId, info.messageId)) {
                                var translatedText = info.translatedText
                                if (translatedText.contains("<br>")) {
                                    translatedText = translatedText.replace("<br>", "\n")
                                }
                                // The displayed text goes through encryptWhatsAppNumber with the
                                // bound account, while the plain translated text is kept
                                // separately for saving.
                                itemDate.translationContent =
                                    encryptWhatsAppNumber(
                                        translatedText,
                                        itemDate.userBindWaAccount ?: ""
                                    )
                                itemDate.recordTranslationContent = translatedText
                            }
                        }
                        // A save event is sent for every record, translated now or not. Empty
                        // fields are left out of the map, but a timestamp is always added.
                        itemDate?.let {
                            val translationMap = ArrayMap<String, Any>()
                            if (!TextUtils.isEmpty(it.recordTranslationContent)) {
                                translationMap["message"] = it.recordTranslationContent ?: ""
                            }
                            if (!TextUtils.isEmpty(it.messageId)) translationMap["messageId"] =
                                it.messageId ?: ""
                            if (!TextUtils.isEmpty(it.toWaAccount)) translationMap["towaAccount"] =
                                it.toWaAccount ?: ""
                            if (!TextUtils.isEmpty(it.userBindWaAccount)) translationMap["userBindwaAccount"] =
                                it.userBindWaAccount ?: ""
                            // The timestamp is milliseconds since the epoch, stored as a string.
                            translationMap["timestamp"] =
                                System.currentTimeMillis().toString()
                            fragment.mViewModel.sendEvent(WhatsAppContract.Event.SaveTranslateMessage(translationMap))
                        }
                    }
                    // Redraws the inclusive range recordFirstPos..recordLastPos, shifted by the
                    // header count. For example, 2..5 with 1 header redraws 3 to 6. If first is
                    // greater than last, nothing is redrawn.
                    val position = fragment.recordFirstPos
                    val positionEnd = fragment.recordLastPos
                    for (i in position..positionEnd) {
                        val headerLayoutCount = fragment.chatAdapter?.headerLayoutCount ?: 0
                        fragment.chatAdapter?.notifyItemChanged(i + headerLayoutCount)
                    }
                }
            }

            is WhatsAppContract.Effect.ResultValidityCheck -> {
                val result = effect.str
                result?.let {
                    // Proceeds only when the result is exactly "200" and a card number is
                    // selected. Any other result, including "200" with no card, shows the
                    // invalid-number toast. A null result does nothing.
                    if (TextUtils.equals(result, "200") && !TextUtils.isEmpty(fragment.currentSelectCardTel)) {
                        val keyViewData: MutableMap<String, Any> = ArrayMap()

                        keyViewData["userBindWaAccount"] =
                            fragment.arguments?.getString("userBindWaAccount")
                                ?: ""
                        // The card number is the search key; the PrivateChat reply is handled in
                        // the ResultPrivateChat branch above.
                        keyViewData["queryKeyWords"] =
                            fragment.currentSelectCardTel ?: ""
                        fragment.mViewModel?.sendEvent(
                            WhatsAppContract.Event.PrivateChat(
                                keyViewData
                            )
                        )
                    } else {
                        id2String(R.string.invalid_number_cannot_create_session).toast()
                    }
                }
            }

            else -> {}
        }
    }
}
