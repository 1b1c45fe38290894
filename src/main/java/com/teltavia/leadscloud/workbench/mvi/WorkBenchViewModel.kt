/*
 * Drives the workbench screen: handleEvent turns each event into a repository call in
 * viewModelScope, and each outcome comes back to the view as a WorkBenchContract effect with a
 * success flag, with fallback values on failure. It also connects to the NIMClient messaging SDK.
 * registerObservers hooks the recent-contact, message-status and custom-notification observers,
 * then calls requestMessages, which waits for SDK initialisation and publishes the local recent
 * contacts into initContactList. receptionList matches those local contacts against server chat
 * items and shares receptionMap and receptionStringList with cleanRcStateData, which resets them.
 */
package com.teltavia.leadscloud.workbench.mvi

import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welmetix.mvi.BaseViewModel
import com.welmetix.mvi.IdleState
import com.welmetix.mvi.UiState
import com.welmetix.utils.CollectionExt
import com.welmetix.utils.GsonUtil
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.ResponseCode
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.teltavia.leadscloud.chat.webchat.chatroom.NetStateCode
import com.teltavia.leadscloud.chat.webchat.chatroom.onlinestaus.OnlineState
import com.teltavia.leadscloud.chat.webchat.chatroom.onlinestaus.OnlineStateCode
import com.teltavia.leadscloud.chat.webchat.chatroom.onlinestaus.OnlineStateEventCache
import com.teltavia.leadscloud.chat.webchat.chatroom.onlinestaus.OnlineStateEventManager
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.ChatCustomerMessageBean
import com.teltavia.leadscloud.common.bean.ChatMessageItem
import com.teltavia.leadscloud.lib.http.isSuccess
import com.teltavia.leadscloud.lib.http.toastMsg
import okhttp3.MultipartBody
import kotlinx.coroutines.launch

/**
 * No code here moves the UI state away from IdleState, so every result reaches the view as a
 * one-shot effect rather than a state change.
 */
class WorkBenchViewModel :
    BaseViewModel<WorkBenchContract.Event, UiState, WorkBenchContract.Effect>() {

    private val mRepository = WorkBenchRepository()

    /**
     * Set only by requestMessages, and only when the recent-contact query returns RES_SUCCESS with
     * a non-null list. It is assigned through value, which LiveData allows only on the main
     * thread.
     */
    val initContactList = MutableLiveData<List<RecentContact>>()
    /**
     * Receives each message whose status changed, via statusObserver; null events are dropped
     * before reaching it.
     */
    val changeItemMessage = MutableLiveData<IMMessage>()

    /**
     * Parses the content of every custom notification as ChatCustomerMessageBean. Only an id of
     * 101 leads to createEmptyMessage; notifications with any other id are ignored.
     */
    private val commandObserver =
        Observer<CustomNotification> { customNotification ->
            val gsonToBean =
                GsonUtil.GsonToBean(
                    customNotification.content,
                    ChatCustomerMessageBean::class.java,
                )
            if (gsonToBean.id == 101) {
                createEmptyMessage(customNotification)
            }
        }

    /**
     * Any recent-contact change runs requestMessages again with an empty callback, so
     * initContactList is refreshed but no caller is told.
     */
    private var messageObserver: Observer<List<RecentContact>> =
        Observer {
            requestMessages(
                resultContact = {

                },
            )
        }

    /**
     * 监听消息状态
     */
    private val statusObserver: Observer<IMMessage> =
        Observer {
            it?.let { im ->
                changeItemMessage.value = im
            }
        }
    /**
     * receptionList replaces this with a fresh ArrayMap for each matched contact, so after a call
     * it holds only the last match's entry. cleanRcStateData clears whichever instance is current
     * at that moment.
     */
    var receptionMap: MutableMap<String, Any> = ArrayMap()
    /**
     * Collects the visitorAccId of every match. It is not reset between receptionList calls, only
     * by cleanRcStateData, so matching the same contacts again appends their ids again.
     */
    var receptionStringList: MutableList<String> = ArrayList()

    /**
     * Clears the recent-chat (reception) state when the user has no customer service account.
     */
    fun cleanRcStateData() {
        receptionMap.clear()
        receptionStringList.clear()
    }

    /**
     * 初始化数据
     */
    override fun createInitialState(): UiState {
        return IdleState
    }


    /**
     * 事件分发处理
     */
    override fun handleEvent(event: WorkBenchContract.Event) {
        // Each branch only unpacks the event's fields and delegates. The network work is launched
        // asynchronously, so this method returns before any result arrives.
        when (event) {
            is WorkBenchContract.Event.UpdateEnterpriseServiceOnlineStatusNew -> {
                updateEnterPriseServiceOnlineStatusNew(
                    event.isOnLine,
                    event.accId,
                )
            }

            is WorkBenchContract.Event.AccIdsMessageForApp -> {
                getAccIdsMessageForApp(event.paramsMap)
            }

            is WorkBenchContract.Event.MyselfOnlineByAccId -> {
                getMyselfOnlineByAccId()
            }

            is WorkBenchContract.Event.GetUnprocessedFormValue -> {
                getUnprocessedFormValue(event.paramsMap)
            }

            is WorkBenchContract.Event.GetMoveDetailPrivilege -> getMoveDetailPrivilege()
            is WorkBenchContract.Event.GetBusinessCardCredential -> getBusinessCardCredential()
            is WorkBenchContract.Event.GetBusinessCardDecreaseNumber -> getBusinessCardDecreaseNumber()
            is WorkBenchContract.Event.GetBusinessCardValidNumber -> getBusinessCardValidNumber()
            is WorkBenchContract.Event.GetAccInfo -> {
                getAccInfo(event.isOnlyAddAccToken)
            }
            is WorkBenchContract.Event.ApprovalPendingCount -> {
                approvalPendingCount()
            }
            is WorkBenchContract.Event.CrmAiScanCardData -> {
                crmAiScanCard(event.file)
            }
        }
    }

    private fun approvalPendingCount() {
        viewModelScope.launch {
            val params = ArrayMap<String, Any>()
            val result = mRepository.approvalPendingCount(params)
            // Sends an empty parameter map. A null data field is reported as 0, and any failure
            // reports 0 together with false.
            result.onSuccess {
                setEffect {
                    WorkBenchContract.Effect.ResultApprovalPendingCount(
                        it.data
                            ?: 0,
                        it.isSuccess(),
                    )
                }
            }.onFailure { error ->

                setEffect {
                    WorkBenchContract.Effect.ResultApprovalPendingCount(
                        0,
                        false,
                    )
                }
            }
        }
    }

    private fun crmAiScanCard(body: MultipartBody) {
        viewModelScope.launch {
            // The multipart body is passed through unchanged. On failure the effect carries an
            // empty list and the error's message, or an empty string if the error has none.
            mRepository.crmAiScanCard(body).onSuccess {
                setEffect {
                    WorkBenchContract.Effect.ResultCrmAiScanCardData(
                        it.data,
                        it.message ?: "",
                        it.isSuccess(),
                    )
                }
            }.onFailure { error ->
                setEffect {
                    WorkBenchContract.Effect.ResultCrmAiScanCardData(
                        ArrayList(),
                        error.message ?: "",
                        false,
                    )
                }
            }
        }
    }

    private fun getAccInfo(isOnlyAddAccToken: Boolean) {
        val params: MutableMap<String, Any?> = ArrayMap()
        val userInfo = MarketingUserManager.getInstance().userInfo
        // The whole request sits inside this let. When no user is stored, nothing is sent and no
        // effect is emitted.
        userInfo?.let {
            params["userId"] = it.userId
            params["enterpriseId"] = it.orgId
            viewModelScope.launch {
                val resultApiResponse = mRepository.getAccInfo(params)
                // Only a response whose isSuccess() holds updates the stored user and emits
                // ResultAccInfo. An unsuccessful response emits nothing, while a failed call emits
                // ResultAccInfo(null, false).
                resultApiResponse.onSuccess { it ->
                    if (it.isSuccess()) {
                        val data = it.data
                        // The user is read again here instead of reusing userInfo, so the update
                        // lands on whatever user is stored when the response arrives. A missing
                        // accId or token is written as an empty string and overwrites the previous
                        // value.
                        val currentUser = MarketingUserManager.getInstance().userInfo
                        currentUser?.let { user ->
                            user.accId = data?.accId ?: ""
                        }
                        currentUser?.let { user ->
                            user.accToken = data?.token ?: ""
                        }
                        // Persisted through setUserInfo only after both fields are set, with false
                        // as the second argument.
                        currentUser?.let { user ->
                            MarketingUserManager.getInstance().setUserInfo(user, false)
                        }
                        // isOnlyAddAccToken is passed back unchanged, so the receiver gets the
                        // same flag that came with the event.
                        setEffect { WorkBenchContract.Effect.ResultAccInfo(data, it.isSuccess(), isOnlyAddAccToken) }
                    }
                }.onFailure {
                    setEffect { WorkBenchContract.Effect.ResultAccInfo(null, false, isOnlyAddAccToken) }
                }
            }
        }
    }

    private fun getMoveDetailPrivilege() {
        val params: MutableMap<String, Any?> = ArrayMap()
        val userInfo = MarketingUserManager.getInstance().userInfo
        // Without a stored user the request is still sent, with an empty id.
        params["id"] = userInfo?.userId ?: ""
        viewModelScope.launch {
            val resultApiResponse = mRepository.getMoveDetailPrivilege(params)
            resultApiResponse.onSuccess { it ->
                setEffect {
                    WorkBenchContract.Effect.ResultMoveDetailPrivilege(
                        it.data,
                        it.isSuccess(),
                    )
                }
            }.onFailure {
                setEffect { WorkBenchContract.Effect.ResultMoveDetailPrivilege(null, false) }
            }
        }
    }

    private fun getMyselfOnlineByAccId() {
        val userInfo = MarketingUserManager.getInstance().userInfo
        val accId: String = userInfo?.accId ?: ""
        // A missing user or an empty accId ends the call silently: no request is sent and no
        // effect is emitted.
        if (TextUtils.isEmpty(accId)) {
            return
        }
        val params: MutableMap<String, Any?> = ArrayMap()
        params["accid"] = accId
        // isApp is sent as the string "1", not as a boolean.
        params["isApp"] = "1"
        viewModelScope.launch {
            val resultApiResponse = mRepository.isMyselfOnlineByAccId(params)
            resultApiResponse.onSuccess { it ->

                setEffect {
                    WorkBenchContract.Effect.ResultMyselfOnlineByAccId(
                        it.data,
                        it.isSuccess(),
                    )
                }
            }.onFailure {
                setEffect { WorkBenchContract.Effect.ResultMyselfOnlineByAccId(null, false) }
            }
        }
    }

    private fun updateEnterPriseServiceOnlineStatusNew(
        isOnLine: Boolean,
        accId: String,
    ) {
        // The boolean is turned into the string flag the request carries: true gives "1" and false
        // gives "0".
        var onLineFlag = "0"
        if (isOnLine) {
            onLineFlag = "1"
        }
        val params: MutableMap<String, Any?> = ArrayMap()
        params["accId"] = accId
        params["operateSource"] = "app-front-end-chat"
        params["appOnlineFlag"] = onLineFlag
        viewModelScope.launch {
            // The chain ends with toastMsg() from the http library, which is applied after both
            // the success and the failure branch.
            mRepository.updateEnterPriseServiceOnlineStatusNew(params).onSuccess { it ->
                setEffect {
                    WorkBenchContract.Effect.ResultUpdateEnterPriseServiceOnlineStatusNew(
                        it.data,
                        it.isSuccess(),
                        it.message ?: "",
                    )
                }
            }.onFailure { error ->
                setEffect {
                    WorkBenchContract.Effect.ResultUpdateEnterPriseServiceOnlineStatusNew(
                        null,
                        false,
                        error.message ?: "",
                    )
                }
            }.toastMsg()
        }
    }

    /**
     * 为发送方创建空会话并缓存其在线状态
     */
    fun createEmptyMessage(message: CustomNotification) {
        val fromAccount = message.fromAccount
        val msgService = NIMClient.getService(MsgService::class.java)
        // Creates a peer-to-peer recent contact for the notification's sender, timestamped with
        // the current time, so the sender gets an entry even though no message was exchanged.
        val recentContact =
            msgService.createEmptyRecentContact(
                fromAccount,
                SessionTypeEnum.P2P,
                0,
                System.currentTimeMillis(),
                true,
                true,
            )
        msgService.updateRecentAndNotify(recentContact)
        // Caches the sender as online on the web client type with an unknown network state. No
        // real status is queried.
        OnlineStateEventCache.cacheOnlineState(
            fromAccount,
            OnlineState(
                OnlineStateEventManager.CLIENT_TYPE_WEB,
                NetStateCode.Unkown,
                OnlineStateCode.Online,
            ),
        )
    }

    fun getAccIdsMessageForApp(paramsMap: Map<String, Any?>) {
        viewModelScope.launch {
            // paramsMap is forwarded as given. On failure the effect carries null data and false.
            mRepository.getAccIdsMessageForApp(paramsMap).onSuccess { it ->
                setEffect {
                    WorkBenchContract.Effect.ResultAccIdsMessageForApp(
                        it.data,
                        it.isSuccess(),
                    )
                }
            }.onFailure { error ->
                setEffect { WorkBenchContract.Effect.ResultAccIdsMessageForApp(null, false) }
            }
        }
    }

    fun getBusinessCardCredential() {
        // Each of the three business-card requests sends an empty parameter map and, on failure,
        // reports null data with false.
        val params: MutableMap<String, Any?> = ArrayMap()
        viewModelScope.launch {
            mRepository.getBusinessCardCredential(params).onSuccess { it ->
                setEffect {
                    WorkBenchContract.Effect.ResultBusinessCardCredential(
                        it.data,
                        it.isSuccess(),
                    )
                }
            }.onFailure { error ->
                setEffect { WorkBenchContract.Effect.ResultBusinessCardCredential(null, false) }
            }
        }
    }

    fun getBusinessCardDecreaseNumber() {
        val params: MutableMap<String, Any?> = ArrayMap()
        viewModelScope.launch {
            mRepository.getBusinessCardDecreaseNumber(params).onSuccess { it ->
                setEffect {
                    WorkBenchContract.Effect.ResultBusinessCardDecreaseNumber(
                        it.data,
                        it.isSuccess(),
                    )
                }
            }.onFailure { error ->
                setEffect { WorkBenchContract.Effect.ResultBusinessCardDecreaseNumber(null, false) }
            }
        }
    }

    fun getBusinessCardValidNumber() {
        val params: MutableMap<String, Any?> = ArrayMap()
        viewModelScope.launch {
            mRepository.getBusinessCardValidNumber(params).onSuccess { it ->
                setEffect {
                    WorkBenchContract.Effect.ResultBusinessCardValidNumber(
                        it.data,
                        it.isSuccess(),
                    )
                }
            }.onFailure { error ->
                setEffect { WorkBenchContract.Effect.ResultBusinessCardValidNumber(null, false) }
            }
        }
    }

    fun getUnprocessedFormValue(paramsMap: Map<String, Any?>) {
        viewModelScope.launch {
            mRepository.getUnprocessedFormValue(paramsMap).onSuccess { it ->
                setEffect {
                    WorkBenchContract.Effect.ResultUnprocessedFormValue(
                        it.data,
                        it.isSuccess(),
                    )
                }
            }.onFailure { error ->
                setEffect { WorkBenchContract.Effect.ResultUnprocessedFormValue(null, false) }
            }
        }
    }

    fun onRecentContactChanged(json: String) {
        val map = ArrayMap<String, Any>()
        val userInfo = MarketingUserManager.getInstance().userInfo
        // Without a stored user, currentAccid is sent as an empty string. The json string is
        // passed verbatim as visitorAccIds.
        val accId = userInfo?.accId ?: ""
        map["currentAccid"] = accId
        map["visitorAccIds"] = json
        getAccIdsMessageForApp(
            map,
        )
    }

    fun receptionList(
        listServer: List<ChatMessageItem>,
        totalRecents: List<RecentContact>?,
    ): List<RecentContact> {
        val result: MutableList<RecentContact> = ArrayList()
        // An empty server list returns an empty result at once, without touching
        // receptionStringList or any contact's extension.
        if (listServer.isEmpty()) return result

        // The explicit null check lets Kotlin smart-cast totalRecents to a non-null list for the
        // loop below.
        if (CollectionExt.isNotNullAndEmpty(totalRecents) && totalRecents != null) {
            // The result follows the order of totalRecents, not listServer, and holds only local
            // contacts that have a matching server item. Example: local ids [a, b, c] and server
            // visitor ids [c, a] give [a, c].
            for (localContact in totalRecents) {
                for (serverContact in listServer) {
                    // TextUtils.equals counts two nulls as equal, so a local contact with a null
                    // id matches a server item with a null visitorAccId.
                    if (TextUtils.equals(localContact.contactId, serverContact.visitorAccId)) {
                        // fill extension
                        // 本地数据与服务器数据比较 过滤所在返回集合中
                        receptionStringList.add(serverContact.visitorAccId)
                        result.add(localContact)
                        //当前会话 存在服务端
                        receptionMap = ArrayMap()
                        // The matched server item is stored as JSON under the single key
                        // "serverContact". A new map is created for each contact, filled and then
                        // set as this contact's extension.
                        receptionMap["serverContact"] = GsonUtil.toJson(serverContact)
                        // Replaces any extension the local contact already had.
                        localContact.extension = receptionMap
                        // Stops at the first matching server item, so each local contact is added
                        // once even when several server items share its id.
                        break
                    }
                }
            }
        }
        return result
    }

    fun registerObservers(
        register: Boolean,
        resultContact: () -> Unit,
    ) {
        val service =
            NIMClient.getService(MsgServiceObserve::class.java)
        // The same register flag goes to all three observers, so calling with false removes
        // exactly the observers that a call with true added.
        service.observeRecentContact(messageObserver, register)
        service.observeMsgStatus(statusObserver, register)
        service.observeCustomNotification(commandObserver, register)
        // Only registration triggers a load; unregistering never calls resultContact.
        if (register) {
            requestMessages(
                resultContact = {
                    resultContact.invoke()
                },
            )
        }
    }

    fun registerOnLineObservers(
        register: Boolean,
        observer: Observer<StatusCode>,
    ) {
        val service =
            NIMClient.getService(AuthServiceObserver::class.java)
        // The caller owns the observer and must pass the same instance with false to remove it.
        service.observeOnlineStatus(observer, register)
    }

    /**
     * 业务层收取消息
     */
    fun requestMessages(resultContact: () -> Unit) {
        // 监听SDK进程初始化完成后的初始化状态同步结果通知
        NIMClient.getService(SdkLifecycleObserver::class.java)
            .observeMainProcessInitCompleteResult(
                object : Observer<Boolean?> {
                    // aBoolean is never checked, so the contacts are queried as soon as this
                    // notification arrives, whether initialisation reported success or not.
                    override fun onEvent(aBoolean: Boolean?) {
                        // 收到结果后注销本监听
                        NIMClient.getService(SdkLifecycleObserver::class.java)
                            .observeMainProcessInitCompleteResult(this, false)
                        val recentEvents =
                            NIMClient.getService(MsgService::class.java)
                                .queryRecentContacts()
                        recentEvents.setCallback(
                            object :
                                RequestCallbackWrapper<List<RecentContact>>() {
                                override fun onResult(
                                    code: Int,
                                    result: List<RecentContact>?,
                                    exception: Throwable?,
                                ) {
                                    // For any other code, or a null list, nothing happens:
                                    // initContactList keeps its old value and resultContact is not
                                    // called.
                                    if (code == ResponseCode.RES_SUCCESS &&
                                        result != null
                                    ) {
                                        initContactList.value = result
                                        resultContact.invoke()
                                    }
                                }
                            },
                        )
                    }
                },
                true,
            )
    }
}
