/*
 * Turns chat-screen events into repository requests and reports each result back to the screen as
 * a one-shot effect that carries the data and a success flag. handleEvent picks a private fetcher
 * by event type and passes it the event's paramsMap. The fetcher launches a coroutine in
 * viewModelScope, waits for the repository result, then calls setEffect from onSuccess or
 * onFailure. The only shared state is the repository instance. The file also holds plain helpers
 * that pick a WhatsApp work account from a login list, test whether every account carries the WABA
 * tag, and convert a WhatsApp migration detail page into ChatRecords.
 */
package com.teltavia.leadscloud.chat.mvi

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.welmetix.mvi.BaseViewModel
import com.welmetix.mvi.IdleState
import com.welmetix.mvi.UiState
import com.welmetix.utils.GsonUtil
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.whatsapp.util.Util
import com.teltavia.leadscloud.chat.whatsapp.ws.WsManager
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.LeaveMessageVisitorTraceItem
import com.teltavia.leadscloud.common.bean.ChatHistoryMessageItem
import com.teltavia.leadscloud.common.bean.ChatLanguageList
import com.teltavia.leadscloud.common.bean.ChatRecords
import com.teltavia.leadscloud.common.bean.ChatScreenMessageData
import com.teltavia.leadscloud.common.bean.DynamicCommentInfoData
import com.teltavia.leadscloud.common.bean.FaceBookDetailDate
import com.teltavia.leadscloud.common.bean.WebChatMessageBean
import com.teltavia.leadscloud.common.bean.WhatsAppChatMoveDetailData
import com.teltavia.leadscloud.common.bean.WhatsAppOnLineItem
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.BaseList
import com.teltavia.leadscloud.lib.http.isSuccess
import kotlinx.coroutines.launch

/**
 * The UI state starts as IdleState and no method shown here changes it, so screens get every
 * result through effects rather than by watching state.
 */
class WebsiteInteractionViewModel :
    BaseViewModel<WebsiteInteractionContract.Event, UiState, WebsiteInteractionContract.Effect>() {

    /**
     * A single repository is created per ViewModel instance, and every fetcher below uses it.
     */
    private val repository = WebsiteInteractionRepository()

    override fun createInitialState(): UiState = IdleState

    override fun handleEvent(event: WebsiteInteractionContract.Event) {
        // Each branch forwards the event's paramsMap unchanged to its fetcher. A new event type
        // needs a branch here plus a matching result effect in the contract.
        when (event) {
            is WebsiteInteractionContract.Event.GetWebsiteInteractionMsg -> getWebsiteInteractionMsg(event.paramsMap)
            is WebsiteInteractionContract.Event.GetFaceBookLeads -> getFaceBookLeads(event.paramsMap)
            is WebsiteInteractionContract.Event.GetWhatsappChatRecords -> getWhatsappChatRecords(event.paramsMap)
            is WebsiteInteractionContract.Event.GetInsChatRecords ->getInsChatRecords(event.paramsMap)
            is WebsiteInteractionContract.Event.GetFaceBookChatRecords ->getFaceBookChatRecords(event.paramsMap)
            is WebsiteInteractionContract.Event.GetInsCommentInfo ->getInsCommentInfo(event.paramsMap)
            is WebsiteInteractionContract.Event.GetFaceBookCommentInfo ->getFaceBookCommentInfo(event.paramsMap)
            is WebsiteInteractionContract.Event.GetConfigOrBrowserLanguageForList -> getConfigOrBrowserLanguageForList(event.paramsMap)
            is WebsiteInteractionContract.Event.GetVisitorTrace ->getVisitorTrace(event.paramsMap)
            is WebsiteInteractionContract.Event.GetWhatsAppMoveDetailList ->getWhatsAppMoveDetailList(event.paramsMap)
        }
    }

    /**
     * 查看 web访问记录
     */
    private fun getWebsiteInteractionMsg(paramsMap: Map<String, Any>) {
        // Each request sends exactly one effect. On failure it is the same effect type with data
        // null and isSuccess false, so observers need to handle only one type per call.
        viewModelScope.launch {
            // The data cast assumes that a successful result is an ApiSuccess carrying this bean
            // type. isSuccess then still reflects the server's own success check.
            repository.getWebsiteInteractionMsg(paramsMap).onSuccess {
                setEffect {
                    WebsiteInteractionContract.Effect.ResultWebsiteInteractionMsg(
                        data = it.data as WebChatMessageBean,
                        isSuccess = isSuccess(it)
                    )
                }

            }.onFailure {
                setEffect {
                    WebsiteInteractionContract.Effect.ResultWebsiteInteractionMsg(
                        data = null,
                        isSuccess = false
                    )
                }

            }
        }
    }
    /**
     * 获取线索的社交信息
     */
    fun getFaceBookLeads(paramsMap: Map<String, String>) {
        // Unlike most fetchers this one is public and takes a Map<String, String>, so a screen can
        // call it directly and bypass handleEvent.
        viewModelScope.launch {
            // The same effect type, ResultFaceBookLeads, is sent for both outcomes. On failure
            // data is null and isSuccess is false.
            repository.getFaceBookLeads(paramsMap).onSuccess {
                setEffect {
                    WebsiteInteractionContract.Effect.ResultFaceBookLeads(
                        data = it.data as FaceBookDetailDate,
                        isSuccess = isSuccess(it)
                    )
                }

            }.onFailure {
                setEffect {
                    WebsiteInteractionContract.Effect.ResultFaceBookLeads(
                        data = null,
                        isSuccess = false
                    )
                }

            }
        }
    }

    /**
     * whatsapp 接口查询历史聊天记录
     */
    private fun getWhatsappChatRecords(map: Map<String, Any>) {
        viewModelScope.launch {
            // WhatsApp, Ins and Messenger chat records are all cast to ChatScreenMessageData, so
            // one result shape is parsed for the three channels.
            repository.getWhatsappChatRecords(map).onSuccess {
                setEffect {
                    WebsiteInteractionContract.Effect.ResultWhatsappChatRecords(
                        data = it.data as ChatScreenMessageData,
                        isSuccess = isSuccess(it)
                    )
                }
            }.onFailure {
                setEffect {
                    WebsiteInteractionContract.Effect.ResultWhatsappChatRecords(
                        data = null,
                        isSuccess = false
                    )
                }

            }
        }
    }


    /**
     * Picks the work account in three priority tiers. First is the entry whose account equals
     * mWhatsAppAccount and is logged in. Second is the logged-in entry matching the account
     * currently selected in WsManager. Third is the first logged-in entry. Otherwise it returns
     * null, and a null list also gives null. Example: for [A(status 0), B(1), C(1)] with
     * mWhatsAppAccount A and selected C, tier one finds nothing and tier two gives index 2, so C
     * is returned.
     */
    fun checkLoginItem(mutableList: List<WhatsAppOnLineItem>?,mWhatsAppAccount:String):WhatsAppOnLineItem?{
        var mLoginIndex = -1
        var mUserBindWaAccountIndex = -1
        var mLogin = -1
        mutableList?.let {
            for ((index, item) in it.withIndex()) {
                // The selected account is read again for every item, but the same value is
                // compared against each entry.
                val userBindWaAccount = WsManager.getSelectCurrentWhatsAppAccount()
                //判断当前员工工作号登录状态
                if (TextUtils.equals(item.whatsappAccount, mWhatsAppAccount)) {
                    // A matching account that is not logged in (status other than 1) is ignored
                    // here and falls through to the lower tiers. If the account appears more than
                    // once, the last logged-in match wins.
                    if (item.loginStatus == 1) { //只负责已登录状态
                        mLoginIndex = index
                    }
                }
                //判断上一次选中的工作号状态
                if (TextUtils.equals(item.whatsappAccount, userBindWaAccount) && item.loginStatus == 1) {
                    mUserBindWaAccountIndex = index
                }
                //记录第一个已登录的工作号
                if (item.loginStatus == 1 && mLogin < 0) {
                    mLogin = index
                }
            }
        }
        // The else-if order is the priority order. A lower tier is used only when every tier above
        // it found no index.
        if (mLoginIndex >= 0) {
            return mutableList?.get(mLoginIndex)
        } else if (mUserBindWaAccountIndex >= 0) {

            return mutableList?.get(mUserBindWaAccountIndex)
        } else if (mLogin >= 0) {
            return mutableList?.get(mLogin)
        } else {
            return null
        }
    }

    /**
     *  判断是否全是广告号
     */
    fun isOnlyHasAdAccount(mutableList: List<WhatsAppOnLineItem>?):Boolean{
        // Starts as true, so a null or empty list counts as ad-only. The loop stops at the first
        // item whose tag differs from Util.WABA.
        var  onlyHasAdAccount =true
        mutableList?.let {
            for (item in it) {
                if (!TextUtils.equals(item.tag, Util.WABA)) {
                    onlyHasAdAccount = false
                    break
                }
            }
        }
        return onlyHasAdAccount
    }



    /**
     * 获取Ins聊天记录
     */
    private fun getInsChatRecords(map: Map<String, Any>) {
        // Ins chat records share the ChatScreenMessageData cast used for WhatsApp, so the screen
        // can render both with one parser.
        viewModelScope.launch {
            repository.getInsChatRecords(map).onSuccess {
                setEffect {
                    WebsiteInteractionContract.Effect.ResultInsChatRecords(
                        data = it.data as ChatScreenMessageData,
                        isSuccess = isSuccess(it)
                    )
                }
            }.onFailure {
                setEffect {
                    WebsiteInteractionContract.Effect.ResultInsChatRecords(
                        data = null,
                        isSuccess = false
                    )
                }

            }
        }

    }
    /**
     * 获取Messenger聊天记录
     */
    private fun getFaceBookChatRecords(map: Map<String, Any>) {
        viewModelScope.launch {
            repository.getFaceBookChatRecords(map).onSuccess {
                setEffect {
                    WebsiteInteractionContract.Effect.ResultFaceBookChatRecords(
                        data = it.data as ChatScreenMessageData,
                        isSuccess = isSuccess(it)
                    )
                }
            }.onFailure {
                setEffect {
                    WebsiteInteractionContract.Effect.ResultFaceBookChatRecords(
                        data = null,
                        isSuccess = false
                    )
                }

            }
        }

    }
    /**
     * 获取动态评论详情 Ins
     */
    private fun getInsCommentInfo(map: Map<String, Any>) {
        viewModelScope.launch {
            // Ins comment details and Messenger comment details are both cast to
            // DynamicCommentInfoData.
            repository.getInsCommentInfo(map).onSuccess {
                setEffect {
                    WebsiteInteractionContract.Effect.ResultInsCommentInfo(
                        data = it.data as DynamicCommentInfoData,
                        isSuccess = isSuccess(it)
                    )
                }
            }.onFailure {
                setEffect {
                    WebsiteInteractionContract.Effect.ResultInsCommentInfo(
                        data = null,
                        isSuccess = false
                    )
                }

            }
        }
    }
    /**
     * 获取动态评论详情Messenger评论
     */
    private fun getFaceBookCommentInfo(map: Map<String, Any>) {
        viewModelScope.launch {
            repository.getFaceBookCommentInfo(map).onSuccess {
                setEffect {
                    WebsiteInteractionContract.Effect.ResultFaceBookCommentInfo(
                        data = it.data as DynamicCommentInfoData,
                        isSuccess = isSuccess(it)
                    )
                }
            }.onFailure {
                setEffect {
                    WebsiteInteractionContract.Effect.ResultFaceBookCommentInfo(
                        data = null,
                        isSuccess = false
                    )
                }

            }
        }
    }
    /**
     * 获取配置或浏览器语言列表
     */
    private fun getConfigOrBrowserLanguageForList(map: Map<String, Any>) {
        viewModelScope.launch {
            repository.getConfigOrBrowserLanguageForList(map).onSuccess {
                // The cast is to the nullable type, so a successful result with null data yields
                // list = null. The fetchers that use non-null casts need data to be present.
                setEffect {
                    WebsiteInteractionContract.Effect.ResultConfigOrBrowserLanguageForList(
                        list = it.data as ChatLanguageList?,
                        isSuccess = isSuccess(it)
                    )
                }
            }.onFailure {
                setEffect {
                    WebsiteInteractionContract.Effect.ResultConfigOrBrowserLanguageForList(

                        list = null,
                        isSuccess = false
                    )
                }

            }
        }
    }


    /**
     * 访客踪迹
     */
    private fun getVisitorTrace(map: Map<String, Any>) {
        viewModelScope.launch {
            repository.getVisitorTrace(map).onSuccess {
                setEffect {
                    // Only BaseList is checked at runtime. The element type
                    // LeaveMessageVisitorTraceItem is erased, so a wrong element type surfaces
                    // only when an item is read.
                    WebsiteInteractionContract.Effect.ResultVisitorTrace(
                        list = it.data as BaseList<LeaveMessageVisitorTraceItem>,
                        isSuccess = isSuccess(it)
                    )
                }
            }.onFailure {
                setEffect {
                    WebsiteInteractionContract.Effect.ResultVisitorTrace(
                        list = null,
                        isSuccess = false
                    )
                }

            }
        }
    }

    /**
     * WhatsApp 迁移详情
     */
    private fun getWhatsAppMoveDetailList(map: Map<String, Any>) {
        viewModelScope.launch {
            // The migration detail arrives raw. moveDetailChangeToChatList takes this
            // WhatsAppChatMoveDetailData and turns it into ChatRecords.
            repository.getWhatsAppMoveDetailList(map).onSuccess {
                setEffect {
                    WebsiteInteractionContract.Effect.ResultWhatsAppMoveDetailList(
                        data = it.data as WhatsAppChatMoveDetailData,
                        isSuccess = isSuccess(it)
                    )
                }
            }.onFailure {
                setEffect {
                    WebsiteInteractionContract.Effect.ResultWhatsAppMoveDetailList(
                        data = null,
                        isSuccess = false
                    )
                }

            }
        }
    }

    /**
     * WhatsApp 迁移详情转换为聊天记录
     */
    fun moveDetailChangeToChatList(moveDetail: WhatsAppChatMoveDetailData?) : ChatRecords?{
        // Builds one ChatHistoryMessageItem per non-null entry of content, keeping the source
        // order. A null moveDetail returns null. A null content list still returns ChatRecords,
        // with an empty body and the paging fields copied over.
        val body = arrayListOf<ChatHistoryMessageItem>()
        moveDetail?.let { content ->
            content.content?.let {
                for (t in it) {
                    t?.let {
                        val chatHistoryMessageItem = ChatHistoryMessageItem(t.toWaName)
                        chatHistoryMessageItem.isTeam = false
                        chatHistoryMessageItem.duration = 0L
                        chatHistoryMessageItem.attach = t.contentQiniuUrl
                        chatHistoryMessageItem.body = t.content
                        // The direction comes from fromMe: messages sent by the account become
                        // "out" and received ones become "in".
                        chatHistoryMessageItem.flow = if (t.fromMe) "out" else "in"
                        chatHistoryMessageItem.fromAccount = t.fromWaAccount
                        chatHistoryMessageItem.fromNick = t.fromWaName
                        chatHistoryMessageItem.idClient = t.messageId
                        // The numeric timestamp is stored as its decimal string. For example,
                        // 1700000000000 becomes "1700000000000".
                        chatHistoryMessageItem.msgTimestamp = t.timeStamp.toString() + ""
                        chatHistoryMessageItem.msgTimestampTyoe = 10
                        // Maps the source type code to a message type name. For example, "2" gives
                        // "image" and "9" gives "template". Codes not listed, such as "7" or "8",
                        // give an empty string.
                        chatHistoryMessageItem.msgType = when (t.type) {
                            "1" -> {
                                "text"
                            }
                            "2" -> {
                                "image"
                            }
                            "3" -> {
                                "file"
                            }
                            "4" -> {
                                "video"
                            }
                            "5" -> {
                                "audio"
                            }
                            "6" -> {
                                "card"
                            }
                            "9" -> {
                                "template"
                            }
                            else -> ""
                        }
                        chatHistoryMessageItem.toAccount = t.toWaAccount
                        chatHistoryMessageItem.userBindWaAccount = t.userBindWaAccount
                        chatHistoryMessageItem.isTranslated = false
                        chatHistoryMessageItem.id = t.id
                        chatHistoryMessageItem.messageId = t.messageId
                        chatHistoryMessageItem.extendedJson = t.extendedJson
                        chatHistoryMessageItem.fromAvatar = t.fromWaAvatar
                        chatHistoryMessageItem.toAvatar = t.toWaAvatar
                        chatHistoryMessageItem.isDownLoad =false
                        // When extendedJson contains the latest-edit key, the source deleteFlag is
                        // replaced with the fixed value "100". Otherwise the source value is
                        // copied as is.
                        if(t.extendedJson?.contains(Util.LATEST_EDIT_MSG_KEY) == true){
                            chatHistoryMessageItem.deleteFlag = "100"
                        }else{
                            chatHistoryMessageItem.deleteFlag = t.deleteFlag

                        }
                        // A translation is looked up only for text messages (type "1") that have
                        // extendedJson. That JSON is read as a string-to-string map.
                        if (TextUtils.equals(t.type, "1") && t.extendedJson != null) {
                            val map: Map<String, String>? = GsonUtil.GsonToMaps(t.extendedJson)
                            // The key has the form "key_<userId>_<userBindWaAccount>". For userId
                            // 42 and account acc1 it is "key_42_acc1". If userInfo is null, string
                            // concatenation inserts "null" in place of the id.
                            val key = "key_" + MarketingUserManager.instance.userInfo?.userId + "_" + t.userBindWaAccount
                            if (map != null) {
                                if (map.containsKey(key)) {
                                    val content: String? = map[key]
                                    // The stored value is split on "##$$@" and only the first
                                    // piece is used as the translation. For example, "Hello##$$@x"
                                    // yields "Hello". split always returns at least one piece, so
                                    // get(0) does not fail on a non-null value.
                                    val splits = content?.split("##\$\$@")
                                    val translate = splits?.get(0) ?: ""
                                    // The body becomes the original text, a newline, the localized
                                    // translators label, a colon and the translation. isTranslated
                                    // then tells later code that the body already includes the
                                    // translation.
                                    chatHistoryMessageItem.body =t.content+"\n" +id2String(R.string.translators) +":"+ translate
                                    chatHistoryMessageItem.isTranslated = true
                                }
                            }
                        }
                        body.add(chatHistoryMessageItem)
                    }
                }
            }
            // The paging metadata of moveDetail is copied into the result, so the converted page
            // keeps the source's page numbers, counts and sort.
            return ChatRecords(body,moveDetail.first,moveDetail.last,moveDetail.totalElements,moveDetail.numberOfElements,moveDetail.pageable,moveDetail.size,moveDetail.sort,moveDetail.totalElements,moveDetail.totalPages)
        }
        // Reached only when moveDetail is null.
        return null
    }

}
