/*
 * Backs a web-chat session list: it connects NIM SDK observers for recent contacts, custom
 * notifications, contact changes, user info and online state to LiveData fields the screen
 * watches, and sends server lookups through the MVI event and effect loop. A recent-contact change
 * calls requestMessages, which waits for the SDK main process to finish starting, queries recent
 * contacts and posts them to initContactList. onRecentContactChanged builds a request map and
 * sends GetAccIdsMessageForApp; handleEvent passes it to the repository, and the outcome comes
 * back as an Effect. getInvitationList and receptionList match server items to recent contacts by
 * visitor account id, attach the item's JSON to each match and record the matched ids. Observers
 * attached by registerObservers(true) are removed only by calling registerObservers(false) with
 * the same instances.
 */
package com.teltavia.leadscloud.chat.mvi

import android.text.TextUtils
import android.util.Log
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welmetix.mvi.BaseViewModel
import com.welmetix.mvi.IdleState
import com.welmetix.mvi.UiState
import com.welmetix.utils.CollectionExt
import com.welmetix.utils.GsonUtil
import com.welmetix.utils.id2String
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.webchat.chatroom.ChatUIKit
import com.teltavia.leadscloud.chat.webchat.chatroom.NetStateCode
import com.teltavia.leadscloud.chat.webchat.chatroom.isOnLineState
import com.teltavia.leadscloud.chat.webchat.chatroom.onlinestaus.OnlineState
import com.teltavia.leadscloud.chat.webchat.chatroom.onlinestaus.OnlineStateChangeObserver
import com.teltavia.leadscloud.chat.webchat.chatroom.onlinestaus.OnlineStateCode
import com.teltavia.leadscloud.chat.webchat.chatroom.onlinestaus.OnlineStateEventCache
import com.teltavia.leadscloud.chat.webchat.chatroom.onlinestaus.OnlineStateEventManager
import com.teltavia.leadscloud.chat.webchat.chatroom.userobserver.ContactChangedObserver
import com.teltavia.leadscloud.chat.webchat.chatroom.userobserver.UserInfoObserver
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.ChatCustomerMessageBean
import com.teltavia.leadscloud.common.bean.ChatMessageData
import com.teltavia.leadscloud.common.bean.ChatMessageItem
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.isSuccess
import kotlinx.coroutines.launch

/**
 * No method here sets state, so the state stays IdleState and every request result reaches the
 * screen only as an Effect.
 */
class WebChatSessionViewModel : BaseViewModel<WebChatSessionContract.Event, UiState, WebChatSessionContract.Effect>() {

    private val repository = WebChatSessionRepository()

    //获取所有的好友列表
    val refreshMessages = MutableLiveData<Boolean>()

    //最近联系人会话列表变化通知监听
    val onRecentContactChanged = MutableLiveData<List<RecentContact>>()

    //最近联系人会话列表初始化查询
    val initContactList = MutableLiveData<List<RecentContact>>()

    //获取相应的一条记录数据
    val changeItemMessage = MutableLiveData<IMMessage>()
    /**
     * Replaced as a whole with the account set from each online-state change, not merged with
     * earlier sets.
     */
    val canOfferData = MutableLiveData<Set<String>>()

    /**
     * Created lazily by registerUserInfoObserver and set to null on unregister, so the next
     * registration builds a new instance.
     */
    private var userInfoObserver: UserInfoObserver? = null


    override fun createInitialState(): UiState = IdleState

    /**
     * Runs in viewModelScope, so the request is cancelled with the ViewModel; any failure becomes
     * an effect with null data and isSuccess false.
     */
    private fun getAccIdsMessageForApp(paramsMap: Map<String, Any>) {
        viewModelScope.launch {
            repository.getAccIdsMessageForApp(paramsMap)
                .onSuccess { setEffect { resultAccIdsEffect(it) } }
                .onFailure { setEffect { failedAccIdsEffect() } }
        }
    }

    private fun getVisitorServerIdInfo(paramsMap: Map<String, Any>) {
        viewModelScope.launch {
            repository.getVisitorServerIdInfo(paramsMap)
                .onSuccess {
                    setEffect { resultVisitorServerIdEffect(it) }
                }.onFailure {
                    setEffect { failedVisitorServerIdEffect(it) }
                }
        }
    }

    /**
     * The cast expects the response data to be a ChatMessageData or null; isSuccess comes from the
     * response's own status, so a delivered response can still report false.
     */
    private fun resultAccIdsEffect(result: ApiSuccess<*>): WebChatSessionContract.Effect {
        return WebChatSessionContract.Effect.ResultAccIdsMessageForApp(
            data = result.data as ChatMessageData?,
            isSuccess = result.isSuccess()
        )
    }

    private fun failedAccIdsEffect(): WebChatSessionContract.Effect {
        return WebChatSessionContract.Effect.ResultAccIdsMessageForApp(
            data = null,
            isSuccess = false
        )
    }

    /**
     * A null server message becomes an empty string, so this effect never carries a null message.
     */
    private fun resultVisitorServerIdEffect(result: ApiSuccess<*>): WebChatSessionContract.Effect {
        return WebChatSessionContract.Effect.ResultVisitorServerIdInfo(
            data = result.data,
            isSuccess = result.isSuccess(),
            message = result.message ?: ""

        )
    }

    /**
     * The throwable's message is used, or an empty string when it has none; data is always null
     * here.
     */
    private fun failedVisitorServerIdEffect(error: Throwable): WebChatSessionContract.Effect {
        return WebChatSessionContract.Effect.ResultVisitorServerIdInfo(
            data = null,
            isSuccess = false,
            message = error.message ?: ""
        )
    }

    /**
     * Parses the notification content JSON into ChatCustomerMessageBean; only id 101 does
     * anything, creating an empty session for the sender, and all other ids are only logged.
     */
    private val commandObserver = Observer { message: CustomNotification? ->
        val bean = GsonUtil.GsonToBean(message!!.content, ChatCustomerMessageBean::class.java)
        val id = bean.id
        Log.d("commandObserver", "id========$id")
        if (id == 101) {//101来创建一条空的会话
            createEmptyMessage(message!!)
        }

    }

    /**
     * The sender's account becomes the contact id of the new empty session.
     */
    private fun createEmptyMessage(message: CustomNotification) {
        val roomId = message.fromAccount
        val fromAccount = message.fromAccount
        toCreateMessage(fromAccount)
    }

    private
    /**
     * Uses the value setter, so the online-state change must arrive on the main thread.
     */
    val onlineStateChangeObserver =
        OnlineStateChangeObserver { accounts ->
            // update ui
            canOfferData.value = accounts
        }


    /**
     * An existing instance is reused, so repeated registration passes the same observer; any
     * user-info change sets refreshMessages to false.
     */
    private fun registerUserInfoObserver() {
        if (userInfoObserver == null) {
            userInfoObserver = UserInfoObserver { infos ->
                refreshMessages.setValue(false)
            }
        }
        ChatUIKit.getUserInfoObservable().registerObserver(userInfoObserver, true)
    }

    /**
     * Passing false to registerObserver detaches the observer; the field is then cleared.
     */
    private fun unregisterUserInfoObserver() {
        userInfoObserver?.let {
            ChatUIKit.getUserInfoObservable().registerObserver(userInfoObserver, false)
        }
        userInfoObserver = null
    }

    /**
     * A scratch map shared across matches: it is cleared for each match and copied into a new
     * HashMap, so each recent contact gets its own extension map.
     */
    var invitationMap: MutableMap<String, Any> = ArrayMap()
    var invitationStringList: MutableList<String> = ArrayList()

    /**
     * Clears invitationStringList even when it returns early with an empty list, so a call with no
     * input also resets the recorded ids.
     */
    fun getInvitationList(
        listNew: List<ChatMessageItem>,
        totalRecents: List<RecentContact>?
    ): List<RecentContact> {
        invitationStringList.clear()
        val listInvitation: MutableList<RecentContact> = ArrayList()
        if (listNew.isNotEmpty() && CollectionExt.isNotNullAndEmpty(totalRecents)) {
            // The elvis return only satisfies the null check, because the condition above already
            // rules out a null list.
            for (recent in totalRecents ?: return listInvitation) {
                for (bean in listNew) {
                    if (TextUtils.equals(recent.contactId, bean.visitorAccId)) {
                        invitationStringList.add(bean.visitorAccId)
                        // The recent is tagged and its id recorded before this filter, so a
                        // contact that is dropped still appears in invitationStringList and keeps
                        // its extension.
                        if (isOnLineState(recent.contactId)) {//先判断当前时间是否在线
                            listInvitation.add(recent)
                        } else {//如果不在线,判断当前时间时间差是不是小于60分钟
                            // The limit is 3,600,000 ms: an offline contact whose last message was
                            // 30 minutes ago (1,800,000 ms) is kept, while one from 61 minutes ago
                            // is dropped.
                            if (System.currentTimeMillis() - recent.time <= 60 * 60 * 1000) {
                                listInvitation.add(recent)
                            }
                        }
                        invitationMap.clear()
                        invitationMap["serverContact"] = GsonUtil.toJson(bean)
                        recent.extension = HashMap(invitationMap)
                        // Each recent takes only the first server item with its account id; later
                        // duplicates in listNew are ignored.
                        break
                    }
                }
            }
        }
        return listInvitation
    }

    /**
     * Builds a new two-entry list on each access: a localized label with tab id "1", then one with
     * id "2".
     */
    val topBarList: List<TopBarBean>
        get() {
            val list: MutableList<TopBarBean> = ArrayList()
            list.add(
                TopBarBean(
                    id2String(
                        R.string.already_received
                    ), "1"
                )
            )
            list.add(
                TopBarBean(
                    id2String(
                        R.string.investible
                    ), "2"
                )
            )
            return list
        }

    /**
     * 按访客账号请求服务端会话信息
     *
     * @param json 访客账号
     */
    fun onRecentContactChanged(json: String) {
        // The visitor ids are passed on unchanged as one string; currentAccid is an empty string
        // when no user is logged in.
        val map: MutableMap<String, Any> = ArrayMap()
        val userInfo = MarketingUserManager.getInstance().userInfo
        val currentAccId = userInfo?.accId ?: ""
        map["currentAccid"] = currentAccId    //请求服务器数据
        map["visitorAccIds"] = json    //请求服务器数据
        sendEvent(WebChatSessionContract.Event.GetAccIdsMessageForApp(map))
    }

    var receptionStringList: MutableList<String> = ArrayList()
    var receptionMap: MutableMap<String, Any> = ArrayMap()

    /**
     * Works like getInvitationList, with no online or time filter: every recent that matches a
     * server item is kept, tagged and recorded.
     */
    fun receptionList(
        listServer: List<ChatMessageItem>,
        totalRecents: List<RecentContact>?
    ): List<RecentContact> {
        receptionStringList.clear()
        val list = ArrayList<RecentContact>()
        if (listServer.isNotEmpty() && CollectionExt.isNotNullAndEmpty(totalRecents)) {
            for (recent in totalRecents ?: return list) {
                for (bean in listServer) {
                    if (TextUtils.equals(recent.contactId, bean.visitorAccId)) {
                        receptionStringList.add(bean.visitorAccId)
                        list.add(recent)
                        receptionMap.clear()
                        receptionMap["serverContact"] = GsonUtil.toJson(bean)//存入收货里面
                        recent.extension = HashMap(receptionMap)
                        break
                    }
                }
            }
        }

        return list
    }

    /**
     * 最近联系人变化监听
     */
    private var messageObserver =
        Observer { messageList: List<RecentContact>? ->
            requestMessages() //初始化完毕之后发送
        }

    /**
     * Ignores null messages and pushes each status update to changeItemMessage for the screen to
     * redraw that one item.
     */
    private val statusObserver =
        Observer { message: IMMessage? ->
            if (message == null) {
                return@Observer
            }
            changeItemMessage.setValue(message)
        }

    /**
     * Every kind of friend or blacklist change has the same effect, setting refreshMessages to
     * false; the account lists are not read.
     */
    private var friendDataChangedObserver: ContactChangedObserver =
        object : ContactChangedObserver {
            override fun onAddedOrUpdatedFriends(accounts: List<String>) {
                refreshMessages.setValue(false)
            }

            override fun onDeletedFriends(accounts: List<String>) {
                refreshMessages.setValue(false)
            }

            override fun onAddUserToBlackList(account: List<String>) {
                refreshMessages.setValue(false)
            }

            override fun onRemoveUserFromBlackList(account: List<String>) {
                refreshMessages.setValue(false)
            }
        }

    /**
     * 注册最近联系人聊天记录监听
     *
     * @param register 　监听/取消
     */
    fun registerObservers(register: Boolean) {
        // The same flag is applied to every observer, so register and unregister must be called in
        // pairs; a recent-contact change leads to requestMessages.
        val service =
            NIMClient.getService(MsgServiceObserve::class.java)
        service.observeRecentContact(messageObserver, register)
        //定制消息通知监听
        service.observeCustomNotification(commandObserver, register)
        ChatUIKit.getContactChangedObservable()
            .registerObserver(friendDataChangedObserver, register)
        if (register) {
            registerUserInfoObserver()
        } else {
            unregisterUserInfoObserver()
        }
        ChatUIKit.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(
            onlineStateChangeObserver,
            register
        )
    }

    /**
     * 初始化联系人列表完毕获取最近联系人会话列表
     */
    fun requestMessages() {
        // A one-shot observer: it removes itself first, so each requestMessages call queries
        // recent contacts at most once, and each call registers its own instance.
        val observer = object : Observer<Boolean> {
            override fun onEvent(aBoolean: Boolean?) {
                val service =
                    NIMClient.getService(SdkLifecycleObserver::class.java)
                service.observeMainProcessInitCompleteResult(this, false)
                val msgService = NIMClient.getService(MsgService::class.java)
                msgService.queryRecentContacts()
                    .setCallback(object : RequestCallbackWrapper<List<RecentContact>>() {
                        override fun onResult(
                            code: Int,
                            recents: List<RecentContact>?,
                            exception: Throwable?
                        ) {
                            // Only code 200 with a non-null list is posted; any other result
                            // leaves initContactList unchanged.
                            if (code != 200 || recents == null) {
                                return
                            }
                            initContactList.value = recents
                        }
                    })
            }
        }
        val sdkLifecycleObserver =
            NIMClient.getService(SdkLifecycleObserver::class.java)
        // The query runs only after the SDK reports that main-process startup has finished.
        sdkLifecycleObserver.observeMainProcessInitCompleteResult(observer, true)
    }

    /**
     * 创建一条空的会话
     *
     * @param fromAccount
     */
    fun toCreateMessage(
        fromAccount: String
    ) {
        // Creates an empty P2P recent contact for the account, stamped with the current time, and
        // passes it to updateRecentAndNotify.
        val service = NIMClient.getService(MsgService::class.java)
        val emptyBackupRecentContact = service.createEmptyRecentContact(
            fromAccount,
            SessionTypeEnum.P2P, 0,
            System.currentTimeMillis(), true, true
        )
        service.updateRecentAndNotify(emptyBackupRecentContact)
        // Caches the account as online on the web client with an unknown network state, so the
        // list can treat it as online before any real online event arrives.
        OnlineStateEventCache.cacheOnlineState(
            fromAccount,
            OnlineState(OnlineStateEventManager.CLIENT_TYPE_WEB, NetStateCode.Unkown, OnlineStateCode.Online)
        )
    }

    /**
     * Each event type maps to one request method; both send their result back through setEffect.
     */
    override fun handleEvent(event: WebChatSessionContract.Event) {
        when (event) {
            is WebChatSessionContract.Event.GetAccIdsMessageForApp -> getAccIdsMessageForApp(event.paramsMap)
            is WebChatSessionContract.Event.GetVisitorServerIdInfo -> getVisitorServerIdInfo(event.paramsMap)
        }
    }

    /**
     * name is the tab label and id is the tab key, "1" or "2" in topBarList.
     */
    data class TopBarBean(var name: String, var id: String)
}
