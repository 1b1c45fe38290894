/*
 * Serves the WhatsApp chat screens. handleEvent sends each contract event to a private method,
 * which launches a coroutine in viewModelScope, calls the matching WhatsAppRepository request and
 * reports the outcome only through setEffect. Nothing here calls setState, so the UI state stays
 * IdleState. Most methods unwrap the result with success() and cast its data to the effect's type,
 * so a failed request often still sends its effect, with null data and a false flag. The public
 * helpers turn history records and socket pushes into WhatsAppImEntityMessage items and write them
 * into a WhatsAppChatAdapter, where addOrUpdateMessage keeps one row per messageId; others merge
 * customer status and labels into conversation rows and flatten filter JSON into request
 * parameters.
 */
package com.teltavia.leadscloud.chat.mvi

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.lifecycle.viewModelScope
import com.welmetix.mvi.BaseViewModel
import com.welmetix.mvi.IdleState
import com.welmetix.mvi.UiState
import com.welmetix.utils.GsonUtil
import com.teltavia.leadscloud.chat.basechat.adapter.WhatsAppChatAdapter
import com.teltavia.leadscloud.chat.basechat.bean.WhatsAppImMessage
import com.teltavia.leadscloud.chat.basechat.model.IMChatMessage
import com.teltavia.leadscloud.chat.whatsapp.util.Util
import com.teltavia.leadscloud.chat.whatsapp.util.encryptWhatsAppNumber
import com.teltavia.leadscloud.chat.whatsapp.util.isGroup
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.lib.http.BaseList
import com.teltavia.leadscloud.common.bean.CrmFilterBean
import com.teltavia.leadscloud.common.bean.GroupParticipantData
import com.teltavia.leadscloud.common.bean.GroupParticipantItem
import com.teltavia.leadscloud.common.bean.WaDepartmentMemberItem
import com.teltavia.leadscloud.common.bean.WebSocketMsg18
import com.teltavia.leadscloud.common.bean.WebSocketMsg25
import com.teltavia.leadscloud.common.bean.WebSocketMsg3
import com.teltavia.leadscloud.common.bean.WebSocketMsg9
import com.teltavia.leadscloud.common.bean.WhatsAppContentData
import com.teltavia.leadscloud.common.bean.WhatsAppCustomerStatus
import com.teltavia.leadscloud.common.bean.WhatsAppFilterResultEntity
import com.teltavia.leadscloud.common.bean.WhatsAppImEntity
import com.teltavia.leadscloud.common.bean.WhatsAppLabelBean
import com.teltavia.leadscloud.common.bean.WhatsAppMoveDetailBean
import com.teltavia.leadscloud.common.bean.PageTranslationData
import com.teltavia.leadscloud.common.bean.TemplateMessageData
import com.teltavia.leadscloud.common.bean.TranslationsBean
import com.teltavia.leadscloud.common.bean.WaUserSubordinatesData
import com.teltavia.leadscloud.common.bean.WhatsAppBean
import com.teltavia.leadscloud.common.bean.WhatsAppFilterResultData
import com.teltavia.leadscloud.common.bean.WhatsAppImBean
import com.teltavia.leadscloud.common.bean.WhatsAppMoveCustomerData
import com.teltavia.leadscloud.common.bean.WhatsAppOnLineItem
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.json.JSONObject

/**
 * WhatsApp 会话、聊天室、筛选结果、异动明细与下属账号的请求：每个事件对应一个仓库方法，
 * 结果只以 Effect 返回；另有聊天消息的转换与推送消息的处理。
 */
class WhatsAppViewModel : BaseViewModel<WhatsAppContract.Event, UiState, WhatsAppContract.Effect>() {

    /**
     * Every request method below goes through this single repository instance.
     */
    private val repository: WhatsAppRepository = WhatsAppRepository()

    override fun createInitialState(): UiState = IdleState

    public override fun onCleared() {
        super.onCleared()
    }

    /**
     * Each event maps to one method. GetOnlineWhatsapp and GetOnlineWhatsappShowUnread share
     * getOnlineWhatsapp and differ only in the showUnread flag, which picks the effect.
     * GetWaUserSubordinates is the one branch that skips params() and casts its map straight to
     * Map<String, String>, an unchecked cast.
     */
    override fun handleEvent(event: WhatsAppContract.Event) {
        when (event) {
            is WhatsAppContract.Event.LocationReplyMsgList -> locationReplyMsgList(event.paramsMap.params())
            is WhatsAppContract.Event.SendWabaAndGetInfo -> sendWabaAndGetInfo(event.paramsMap.params())
            is WhatsAppContract.Event.SendAndGetInfo -> sendAndGetInfo(event.paramsMap.params())
            is WhatsAppContract.Event.SaveTranslateMessage -> saveTranslateMessage(event.paramsMap.params())
            is WhatsAppContract.Event.IsHaveAuthorityByCompanyId -> isHaveAuthorityByCompanyId(event.paramsMap.params())
            is WhatsAppContract.Event.IsHaveAuthorityByClueId -> isHaveAuthorityByClueId(event.paramsMap.params())
            is WhatsAppContract.Event.WhatsappReadMessage -> whatsappReadMessage(event.paramsMap.params())
            is WhatsAppContract.Event.WhatsAppImChatList -> whatsAppImChatList(event.paramsMap.params())
            is WhatsAppContract.Event.SendWaTemplateMessage -> sendWaTemplateMessage(event.paramsMap.params())
            is WhatsAppContract.Event.SendFileAndGetInfo -> sendFileAndGetInfo(event.file)
            is WhatsAppContract.Event.GetTemplateMessage -> getTemplateMessage()
            is WhatsAppContract.Event.GetTemplateId -> getTemplateId(event.paramsMap.params())
            is WhatsAppContract.Event.WhatsAppFilterResult -> whatsAppFilterResult(event.paramsMap.params())
            is WhatsAppContract.Event.GetChangeDetailList -> getChangeDetailList(event.paramsMap.params())
            // 私聊账号查 targetType "1"，群账号查 "2"
            is WhatsAppContract.Event.ContactWaAccountList ->
                contactWaAccountList(event.groupWaAccountList, event.privateWaAccountList)
            is WhatsAppContract.Event.ContactUserLabel -> contactUserLabel(event.paramsMap.params())
            is WhatsAppContract.Event.ContactWaAccountStatus -> contactWaAccountStatus(event.targetValue)
            is WhatsAppContract.Event.ContactUserRemarkUpdate -> contactUserRemarkUpdate(event.paramsMap.params())
            is WhatsAppContract.Event.UpdateCheckStatus -> updateCheckStatus(event.paramsMap.params())
            is WhatsAppContract.Event.DeleteMessage -> deleteMessage(event.paramsMap.params())
            is WhatsAppContract.Event.GetGroupParticipantList -> getGroupParticipantList(event.paramsMap.params())
            is WhatsAppContract.Event.PrivateChat -> privateChat(event.paramsMap.params())
            is WhatsAppContract.Event.ChatShield -> chatShield(event.idList, event.jid)
            is WhatsAppContract.Event.UnChatShield -> unChatShield(event.idList, event.jid)
            is WhatsAppContract.Event.GetStatusByTargetIdList -> getStatusByTargetIdList(event.paramsMap.params())
            is WhatsAppContract.Event.LabelModify -> labelModify(event.paramsMap.params())
            is WhatsAppContract.Event.GetWhatsAppLabelList -> getWhatsAppLabelList(event.paramsMap.params())
            is WhatsAppContract.Event.GetSameListByWhatsapp -> getSameListByWhatsapp(event.paramsMap.params())
            is WhatsAppContract.Event.WhatsappChatList -> whatsappChatList(event.paramsMap.params())
            is WhatsAppContract.Event.GetOnlineWhatsapp -> getOnlineWhatsapp(event.paramsMap.params(), false)
            is WhatsAppContract.Event.ValidityCheck -> validityCheck(event.paramsMap.params())
            is WhatsAppContract.Event.TranslationWithSource -> translationWithSource(event.paramsMap.params())
            is WhatsAppContract.Event.PcTranslationWithSource -> pcTranslationWithSource(event.paramsMap.params())
            is WhatsAppContract.Event.RanslationLanguage -> ranslationLanguage(event.paramsMap.params())
            is WhatsAppContract.Event.GetWaUserSubordinates -> getWaUserSubordinates(event.paramsMap as Map<String, String>)
            is WhatsAppContract.Event.GetWaDepartmentMember -> getWaDepartmentMember()
            is WhatsAppContract.Event.GetOnlineWhatsappShowUnread -> getOnlineWhatsapp(event.paramsMap.params(), true)
        }
    }

    /**
     * 更新客户在边界、系统中的资料
     */
    /**
     * The events carry maps whose values may be null; the requests take them as they are.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Map<String, Any?>.params(): MutableMap<String, Any> = toMutableMap() as MutableMap<String, Any>

    private fun contactWaAccountList(
        groupWaAccountList: List<String>,
        privateWaAccountList: List<String>,
    ) {
        // Sends one profile query that covers both the group and the private accounts. Its result
        // goes into the effect unchanged, whether it succeeded or failed.
        viewModelScope.launch {
            // Missing user info gives 0 for both ids here, while userParams() uses an empty
            // string.
            val orgId: Any = MarketingUserManager.getInstance().userInfo?.orgId ?: 0
            val userId: Any = MarketingUserManager.getInstance().userInfo?.userId ?: 0
            val groupMap: ArrayMap<String, Any> = ArrayMap()
            // An empty list leaves its map empty, but both maps always go to the repository;
            // group accounts use targetType "2", private ones "1".
            if (groupWaAccountList.size > 0) {
                groupMap["targetType"] = "2"
                groupMap["targetValues"] = groupWaAccountList
                groupMap["orgId"] = orgId
                groupMap["userId"] = userId
            }

            val privateMap: ArrayMap<String, Any> = ArrayMap()
            if (privateWaAccountList.size > 0) {
                privateMap["targetType"] = "1"
                privateMap["targetValues"] = privateWaAccountList
                privateMap["orgId"] = orgId
                privateMap["userId"] = userId
            }

            repository.getContactProfileInfo(groupMap, privateMap).let { info ->
                setEffect { WhatsAppContract.Effect.ResultContactWaAccountList(info) }
            }
        }
    }

    /**
     * 更新客户好友状态、关注状态
     */
    private fun contactWaAccountStatus(customerId: String) {
        // Looks up the status of one account and sends an effect only for that id. The id's length
        // alone decides between group (targetType "2") and private ("1"), and targetValues is a
        // one-element list.
        viewModelScope.launch {
            val orgId: Any = MarketingUserManager.getInstance().userInfo?.orgId ?: 0
            val userId: Any = MarketingUserManager.getInstance().userInfo?.userId ?: 0
            //如果是群ID
            val params: ArrayMap<String, Any> = ArrayMap()
            if (isGroup(customerId.length)) {
                params["targetType"] = "2"
            } else {
                params["targetType"] = "1"
            }
            params["targetValues"] = arrayListOf(customerId)
            params["orgId"] = orgId
            params["userId"] = userId
            val result = repository.contactWaAccountList(params)
            // The cast assumes a successful Result always holds an ApiSuccess. Unlike success(),
            // it is a hard cast and not a safe one.
            if (result.isSuccess) {//获取成功
                val success = result.getOrNull() as ApiSuccess<*>
                success.data?.let { map ->
                    //取结果中指定customerId的状态
                    val maps: MutableMap<String, Any> = ArrayMap()
                    // The response data is converted to JSON and back into a plain map keyed by
                    // account. This lets the entry for customerId be picked out and parsed again
                    // as WhatsAppCustomerStatus.
                    val res = GsonUtil.toJson(map)
                    if (!TextUtils.isEmpty(res)) {
                        val userMap: MutableMap<String, Any>? =
                            GsonUtil.fromJson(res, maps.javaClass)
                        if (userMap?.isNotEmpty() == true) {
                            maps.putAll(userMap)
                        }
                    }
                    // If a successful response has no entry for customerId, or its data is null,
                    // no effect is sent.
                    if (maps.containsKey(customerId)) {
                        val waCustomerStatus: WhatsAppCustomerStatus? =
                            GsonUtil.GsonToBean(GsonUtil.toJson(maps[customerId]),
                                WhatsAppCustomerStatus::class.java)
                        setEffect {
                            WhatsAppContract.Effect.ResultContactWaAccountStatus(
                                waCustomerStatus, customerId, success.isSuccess())
                        }
                    }
                }
            }

            // A failed request sends a null status with a false flag. A successful Result has no
            // exception, so at most one of the two effects is sent.
            if (result.exceptionOrNull() != null) {//获取失败
                setEffect {
                    WhatsAppContract.Effect.ResultContactWaAccountStatus(null, customerId, false)
                }
            }
        }
    }

    /**
     * Runs block in viewModelScope on the main thread, without blocking the caller.
     */
    fun onMainThread(block: suspend () -> Unit) {
        viewModelScope.launch(Dispatchers.Main) { block() }
    }


    /**
     * Returns a new map on each call, holding the signed-in user's orgId and userId. Either value
     * becomes an empty string when user info is missing.
     */
    private fun userParams(): MutableMap<String, Any> {
        val map: MutableMap<String, Any> = ArrayMap()
        map["orgId"] = MarketingUserManager.getInstance().userInfo?.orgId ?: ""
        map["userId"] = MarketingUserManager.getInstance().userInfo?.userId ?: ""
        return map
    }

    /**
     * The ApiSuccess a successful Result holds; null on failure.
     */
    private fun <T> Result<T>.success(): ApiSuccess<*>? = getOrNull() as? ApiSuccess<*>

    /**
     * The page data is sent even on failure, as null, so the screen always gets an answer to each
     * request.
     */
    private fun whatsAppImChatList(paramsMap: Map<String, Any>) {
        viewModelScope.launch {
            val success = repository.whatsAppImChatList(paramsMap).success()
            setEffect { WhatsAppContract.Effect.ResultWhatsAppImChatList(success?.data as WhatsAppImBean?) }
        }
    }

    /**
     * Sends the same repository request as whatsAppImChatList. Only the effect type differs, so
     * the screen can handle the two results separately.
     */
    private fun locationReplyMsgList(paramsMap: Map<String, Any>) {
        viewModelScope.launch {
            val success = repository.whatsAppImChatList(paramsMap).success()
            setEffect { WhatsAppContract.Effect.ResultLocationReplyMsgList(success?.data as WhatsAppImBean?) }
        }
    }

    /**
     * Sends an effect only on success, so a failed send gives the screen no answer. labelModify,
     * deleteMessage, chatShield and unChatShield follow the same rule.
     */
    private fun sendAndGetInfo(paramsMap: Map<String, Any>) {
        viewModelScope.launch {
            repository.sendAndGetInfo(paramsMap).success()?.let {
                setEffect { WhatsAppContract.Effect.ResultSendAndGetInfo(it.data) }
            }
        }
    }

    /**
     * A WABA reply comes back like a plain send, so it is shown the same way.
     */
    private fun sendWabaAndGetInfo(paramsMap: Map<String, Any>) {
        viewModelScope.launch {
            repository.sendWabaAndGetInfo(paramsMap).success()?.let {
                setEffect { WhatsAppContract.Effect.ResultSendAndGetInfo(it.data) }
            }
        }
    }

    /**
     * On success, the server's reply goes out as ResultSendAndGetInfo, the same effect a text send
     * uses. On failure, the original multipart body is handed back in ResultSendFileAndGetInfo.
     */
    private fun sendFileAndGetInfo(file: okhttp3.MultipartBody?) {
        viewModelScope.launch {
            val success = repository.sendFileAndGetInfo(file).success()
            if (success != null) {
                setEffect { WhatsAppContract.Effect.ResultSendAndGetInfo(success.data) }
            } else {
                setEffect { WhatsAppContract.Effect.ResultSendFileAndGetInfo(file) }
            }
        }
    }

    /**
     * The result is discarded and no effect is sent, whatever the outcome.
     */
    private fun saveTranslateMessage(paramsMap: Map<String, Any>) {
        viewModelScope.launch {
            repository.saveTranslateMessage(paramsMap)
        }
    }

    private fun isHaveAuthorityByCompanyId(paramsMap: Map<String, Any>) {
        viewModelScope.launch {
            val success = repository.isHaveAuthorityByCompanyId(paramsMap).success()
            setEffect { WhatsAppContract.Effect.ResultIsHaveAuthorityByCompanyId(success?.data as String?) }
        }
    }

    private fun isHaveAuthorityByClueId(paramsMap: Map<String, Any>) {
        viewModelScope.launch {
            val success = repository.isHaveAuthorityByClueId(paramsMap).success()
            setEffect { WhatsAppContract.Effect.ResultIsHaveAuthorityByClueId(success?.data as String?) }
        }
    }

    /**
     * The flag is true only when the call succeeded and the ApiSuccess itself reports success. A
     * failed call gives null data and false.
     */
    private fun whatsappReadMessage(paramsMap: Map<String, Any>) {
        viewModelScope.launch {
            val success = repository.whatsappReadMessage(paramsMap).success()
            setEffect {
                WhatsAppContract.Effect.ResultWhatsappReadMessage(success?.data as String?, success?.isSuccess() == true)
            }
        }
    }

    private fun sendWaTemplateMessage(paramsMap: Map<String, Any>) {
        viewModelScope.launch {
            val success = repository.sendWaTemplateMessage(paramsMap).success()
            setEffect { WhatsAppContract.Effect.ResultSendWaTemplateMessage(success?.data) }
        }
    }

    /**
     * This repository call takes string values, so userParams() is copied and each value converted
     * with toString(); a missing id arrives as an empty string.
     */
    private fun getTemplateMessage() {
        viewModelScope.launch {
            val map: MutableMap<String, String> = ArrayMap()
            userParams().forEach { (key, value) -> map[key] = value.toString() }
            val result = repository.getTemplateMessage(map)
            val success = result.success()
            setEffect {
                WhatsAppContract.Effect.ResultTemplateMessage(
                    (success?.data as List<TemplateMessageData>?)?.toMutableList(),
                    success?.isSuccess() == true,
                    success?.message ?: result.exceptionOrNull()?.message ?: ""
                )
            }
        }
    }

    private fun getTemplateId(paramsMap: Map<String, Any>) {
        viewModelScope.launch {
            val success = repository.getTemplateId(paramsMap).success()
            setEffect { WhatsAppContract.Effect.ResultTemplateId(success?.data) }
        }
    }

    private fun whatsAppFilterResult(paramsMap: Map<String, Any>) {
        viewModelScope.launch {
            val success = repository.whatsAppFilterResult(paramsMap).success()
            setEffect {
                WhatsAppContract.Effect.ResultWhatsAppFilterResult(
                    success?.data as WhatsAppFilterResultData?, success?.isSuccess() == true
                )
            }
        }
    }

    private fun getChangeDetailList(paramsMap: MutableMap<String, Any>) {
        viewModelScope.launch {
            // The parameters are copied into a map with nullable values, the type this repository
            // call expects. deleteMessage and getGroupParticipantList do the same.
            val success = repository.getChangeDetailList(paramsMap.toMutableMap<String, Any?>()).success()
            setEffect {
                WhatsAppContract.Effect.ResultChangeDetailList(
                    success?.data as BaseList<WhatsAppMoveDetailBean>?, success?.isSuccess() == true
                )
            }
        }
    }

    private fun contactUserLabel(paramsMap: Map<String, Any>) {
        viewModelScope.launch {
            val success = repository.contactUserLabel(paramsMap).success()
            setEffect {
                WhatsAppContract.Effect.ResultContactUserLabel(
                    (success?.data as List<WhatsAppLabelBean>?)?.toMutableList(), success?.isSuccess() == true
                )
            }
        }
    }

    private fun contactUserRemarkUpdate(paramsMap: Map<String, Any>) {
        viewModelScope.launch {
            val success = repository.contactUserRemarkUpdate(paramsMap).success()
            setEffect {
                WhatsAppContract.Effect.ResultContactUserRemarkUpdate(success?.data, success?.isSuccess() == true)
            }
        }
    }

    private fun updateCheckStatus(paramsMap: Map<String, Any>) {
        viewModelScope.launch {
            val success = repository.updateCheckStatus(paramsMap).success()
            setEffect {
                WhatsAppContract.Effect.ResultUpdateCheckStatus(success?.data, success?.isSuccess() == true)
            }
        }
    }

    private fun deleteMessage(paramsMap: MutableMap<String, Any>) {
        viewModelScope.launch {
            repository.deleteMessage(paramsMap.toMutableMap<String, Any?>()).success()?.let {
                setEffect { WhatsAppContract.Effect.ResultDeleteMessage(it.data) }
            }
        }
    }

    private fun getGroupParticipantList(paramsMap: MutableMap<String, Any>) {
        viewModelScope.launch {
            val success = repository.getGroupParticipantList(paramsMap.toMutableMap<String, Any?>()).success()
            setEffect { WhatsAppContract.Effect.ResultGroupParticipantList(success?.data as GroupParticipantData?) }
        }
    }

    private fun privateChat(paramsMap: MutableMap<String, Any>) {
        viewModelScope.launch {
            val success = repository.privateChat(paramsMap).success()
            setEffect { WhatsAppContract.Effect.ResultPrivateChat(success?.data as WhatsAppContentData?) }
        }
    }

    private fun chatShield(idList: MutableList<String>, jid: String) {
        viewModelScope.launch {
            // idList and jid are packed into a new map for the request. unChatShield builds the
            // same map.
            val map: MutableMap<String, Any> = ArrayMap()
            map["idList"] = idList
            map["jid"] = jid
            repository.chatShield(map).success()?.let {
                setEffect { WhatsAppContract.Effect.ResultChatShield(it.data) }
            }
        }
    }

    private fun unChatShield(idList: MutableList<String>, jid: String) {
        viewModelScope.launch {
            val map: MutableMap<String, Any> = ArrayMap()
            map["idList"] = idList
            map["jid"] = jid
            repository.unChatShield(map).success()?.let {
                setEffect { WhatsAppContract.Effect.ResultUnChatShield(it.data) }
            }
        }
    }

    private fun getStatusByTargetIdList(paramsMap: Map<String, Any>) {
        viewModelScope.launch {
            val success = repository.getStatusByTargetIdList(paramsMap).success()
            setEffect { WhatsAppContract.Effect.ResultStatusByTargetIdList(success?.data) }
        }
    }

    private fun labelModify(paramsMap: Map<String, Any>) {
        viewModelScope.launch {
            repository.labelModify(paramsMap).success()?.let {
                setEffect { WhatsAppContract.Effect.ResultLabelModify(it.data) }
            }
        }
    }

    private fun getWhatsAppLabelList(paramsMap: Map<String, Any>) {
        viewModelScope.launch {
            val success = repository.getWhatsAppLabelList(paramsMap).success()
            setEffect { WhatsAppContract.Effect.ResultWhatsAppLabelList(success?.data) }
        }
    }

    private fun getSameListByWhatsapp(paramsMap: Map<String, Any>) {
        viewModelScope.launch {
            val success = repository.getSameListByWhatsapp(paramsMap).success()
            setEffect {
                WhatsAppContract.Effect.ResultSameListByWhatsapp(
                    success?.data as WhatsAppMoveCustomerData?, success?.isSuccess() == true
                )
            }
        }
    }

    private fun whatsappChatList(paramsMap: Map<String, Any>) {
        viewModelScope.launch {
            val success = repository.whatsappChatList(paramsMap).success()
            setEffect {
                WhatsAppContract.Effect.ResultWhatsappChatList(success?.data as WhatsAppBean?, success?.isSuccess() == true)
            }
        }
    }

    /**
     * 在线 WhatsApp 账号；showUnread 时回 ResultOnlineWhatsappShowUnread
     */
    private fun getOnlineWhatsapp(paramsMap: Map<String, Any>, showUnread: Boolean) {
        viewModelScope.launch {
            val success = repository.getOnlineWhatsapp(paramsMap).success()
            // The unchecked cast does not check the list elements, so a list of another element
            // type only fails when an item is read.
            val list = success?.data as List<WhatsAppOnLineItem>?
            val isSuccess = success?.isSuccess() == true
            setEffect {
                if (showUnread) {
                    WhatsAppContract.Effect.ResultOnlineWhatsappShowUnread(list, isSuccess)
                } else {
                    WhatsAppContract.Effect.ResultOnlineWhatsapp(list, isSuccess)
                }
            }
        }
    }

    private fun validityCheck(paramsMap: Map<String, Any>) {
        viewModelScope.launch {
            val success = repository.validityCheck(paramsMap).success()
            setEffect {
                WhatsAppContract.Effect.ResultValidityCheck(success?.data as String?, success?.isSuccess() == true)
            }
        }
    }

    private fun translationWithSource(paramsMap: Map<String, Any>) {
        viewModelScope.launch {
            val success = repository.translationWithSource(paramsMap).success()
            setEffect {
                WhatsAppContract.Effect.ResultTranslationWithSource(
                    success?.data as PageTranslationData?, success?.isSuccess() == true
                )
            }
        }
    }

    private fun pcTranslationWithSource(paramsMap: Map<String, Any>) {
        viewModelScope.launch {
            val success = repository.pcTranslationWithSource(paramsMap).success()
            setEffect {
                WhatsAppContract.Effect.ResultPcTranslationWithSource(
                    success?.data as PageTranslationData?, success?.isSuccess() == true
                )
            }
        }
    }

    private fun ranslationLanguage(paramsMap: Map<String, Any>) {
        viewModelScope.launch {
            val success = repository.ranslationLanguage(paramsMap).success()
            setEffect { WhatsAppContract.Effect.ResultRanslationLanguage(success?.data as TranslationsBean?) }
        }
    }

    private fun getWaUserSubordinates(paramsMap: Map<String, String>) {
        viewModelScope.launch {
            val success = repository.getWaUserSubordinates(paramsMap).success()
            setEffect {
                WhatsAppContract.Effect.ResultWaUserSubordinates(
                    success?.data as List<WaUserSubordinatesData>?, success?.isSuccess() == true
                )
            }
        }
    }

    private fun getWaDepartmentMember() {
        viewModelScope.launch {
            // The event carries no parameters, so only the signed-in user's ids are sent.
            val success = repository.getWaDepartmentMember(userParams()).success()
            setEffect {
                WhatsAppContract.Effect.ResultWaDepartmentMember(
                    success?.data as List<WaDepartmentMemberItem>?, success?.isSuccess() == true
                )
            }
        }
    }

    /**
     * 筛选页返回的条件（filterMapToJson）转成请求参数
     */
    fun filterParams(filterBean: CrmFilterBean): MutableMap<String, Any> {
        val map: MutableMap<String, Any> = ArrayMap()
        val json = filterBean.filterMapToJson
        // An empty or null filter JSON returns an empty map.
        if (TextUtils.isEmpty(json)) return map
        val element = JsonParser.parseString(json)
        // A JSON object is copied key by key, and keys with null values are dropped.
        if (element.isJsonObject) {
            GsonUtil.GsonToMaps<Any?>(json)?.forEach { (key, value) ->
                if (value != null) map[key] = value
            }
            return map
        }
        // 筛选页的条件数组 [{field:{op:value}}, {"$or":[...]}, {"$and":[...]}]：每个字段的值以逗号连接
        fun add(condition: JsonObject) {
            // Keys that start with $ hold arrays of nested conditions, and these are walked
            // recursively. Any other key holds an operator object: the operator names are dropped
            // and the values are appended to that field, separated by commas. Example:
            // [{"age":{"gt":"1","lt":"9"}},{"$or":[{"age":{"eq":"5"}}]}] gives age = "1,9,5".
            condition.entrySet().forEach { (key, value) ->
                if (key.startsWith("$")) {
                    value.asJsonArray.forEach { add(it.asJsonObject) }
                } else {
                    value.asJsonObject.entrySet().forEach { (_, v) ->
                        map[key] = map[key]?.let { "$it,${v.asString}" } ?: v.asString
                    }
                }
            }
        }
        // Anything that is not an object must be an array of objects. asJsonArray and asJsonObject
        // throw otherwise, and so does asString on a value that is not a primitive.
        element.asJsonArray.forEach { add(it.asJsonObject) }
        return map
    }

    /**
     * 会话列表套上客户状态（account -> WhatsAppCustomerStatus）和标签
     */
    fun checkWaAccountList(
        list: List<WhatsAppContentData>?,
        statusMap: Map<String, Any>?,
        labelMap: Map<String, List<WhatsAppLabelBean>>?
    ) {
        // Changes the rows in place. An account found in statusMap gets its status and
        // description, and one found in labelMap gets its labels. Accounts missing from a map keep
        // their current values, and a null list does nothing.
        list?.forEach { item ->
            customerStatus(statusMap, item.chatWaAccount)?.let {
                item.leadscloudStatus = it.status.toString()
                item.statusDesc = it.statusDesc ?: ""
            }
            labelMap?.get(item.chatWaAccount)?.let { item.contactUserLabelList = it }
        }
    }

    /**
     * Does the same status merge as checkWaAccountList, without labels.
     */
    fun checkFilterResultWaAccountList(list: List<WhatsAppFilterResultEntity>?, statusMap: Map<String, Any>?) {
        list?.forEach { item ->
            customerStatus(statusMap, item.chatWaAccount)?.let {
                item.leadscloudStatus = it.status.toString()
                item.statusDesc = it.statusDesc ?: ""
            }
        }
    }

    private fun customerStatus(statusMap: Map<String, Any>?, account: String): WhatsAppCustomerStatus? {
        // Status entries arrive as generic JSON values, so each is converted to JSON and parsed
        // back. A null map or a missing account returns null.
        val value = statusMap?.get(account) ?: return null
        return GsonUtil.GsonToBean(GsonUtil.toJson(value), WhatsAppCustomerStatus::class.java)
    }

    /**
     * 部门成员按姓名排好，searchKey 为姓名加账号
     */
    suspend fun onIoThreadRWaDepartmentMemberChangeList(list: List<WaDepartmentMemberItem>): List<WaDepartmentMemberItem> {
        // Runs on the IO dispatcher. searchKey is written onto the given items in place, while
        // sortedBy returns a new list. A null name counts as empty, so such members sort first.
        // Example: fullname "Ann" and account "123" give searchKey "Ann123".
        return withContext(Dispatchers.IO) {
            list.forEach { it.searchKey = "${it.fullname ?: ""}${it.whatsappAccount ?: ""}" }
            list.sortedBy { it.fullname ?: "" }
        }
    }

    /**
     * 聊天记录转成列表消息，并收集图片地址（预览用）
     */
    suspend fun onIoThreadCheckWhatsAppImChatList(
        content: List<WhatsAppImEntity>?,
        isGroup: Boolean,
        groupMap: MutableMap<String, GroupParticipantItem?>,
        isFirstPage: Boolean,
        isUnderling: Boolean,
        isPrePage: Boolean,
        baseMessageId: String?,
        chatWaAccount: String,
        userBindWaAccount: String
    ): Pair<MutableList<IMChatMessage>, List<String>> {
        // Converts every record, in order, on the IO dispatcher. Only image records (type "2")
        // with a non-empty URL are added to the preview list, so its indices do not match the
        // message list.
        return withContext(Dispatchers.IO) {
            val list: MutableList<IMChatMessage> = ArrayList()
            val imageList = ArrayList<String>()
            content?.forEach { entity ->
                list.add(toMessage(entity, isGroup, groupMap, isUnderling, userBindWaAccount))
                if (TextUtils.equals(entity.type, "2") && !TextUtils.isEmpty(entity.contentQiniuUrl)) {
                    imageList.add(entity.contentQiniuUrl ?: "")
                }
            }
            Pair(list, imageList)
        }
    }

    private fun toMessage(
        entity: WhatsAppImEntity,
        isGroup: Boolean,
        groupMap: Map<String, GroupParticipantItem?>?,
        isUnderling: Boolean,
        userBindWaAccount: String
    ): WhatsAppImMessage {
        // Sets defaults on the shared entity itself before wrapping it. A missing bound account
        // takes the chat's account.
        if (TextUtils.isEmpty(entity.userBindWaAccount)) entity.userBindWaAccount = userBindWaAccount
        // In a group, a missing sender name is looked up in groupMap by sender account. An unknown
        // sender keeps a null name, and getFromNick then shows the account.
        if (isGroup && TextUtils.isEmpty(entity.fromWaName)) {
            entity.fromWaName = groupMap?.get(entity.fromWaAccount ?: "")?.nickName
        }
        // Always overwritten, including with false, which is what the send and push paths pass.
        entity.isSuperAdminUnder = isUnderling
        // The wrapper keeps the entity as whatsAppImEntity, so undoMsg and handlerMessage can
        // later change its flags and content.
        return WhatsAppImEntityMessage(entity, this, isGroup).apply { whatsAppImEntity = entity }
    }

    /**
     * 群聊里对方的名字（号码按权限加密）
     */
    fun getGroupName(item: WhatsAppImEntity): Spannable {
        // Uses the name, or the account when the name is null or empty, and passes it to
        // encryptWhatsAppNumber together with the entity's bound account.
        val name = if (TextUtils.isEmpty(item.fromWaName)) item.fromWaAccount else item.fromWaName
        return SpannableString(encryptWhatsAppNumber(name, item.userBindWaAccount ?: ""))
    }

    /**
     * extendedJson 里有最新编辑内容的消息为已编辑
     */
    fun idEditMsgFlag(extendedJson: String?): Boolean {
        // Null, empty or unparsable JSON counts as not edited. Only whether
        // Util.LATEST_EDIT_MSG_KEY is present matters, not its value.
        if (TextUtils.isEmpty(extendedJson)) return false
        return try {
            JSONObject(extendedJson!!).has(Util.LATEST_EDIT_MSG_KEY)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 撤回：消息标记为 deleteFlag
     */
    fun undoMsg(message: WhatsAppImMessage, deleteFlag: Int) {
        // Changes only the entity's flag. The adapter is not notified here, so the caller must
        // refresh the row.
        message.whatsAppImEntity?.deleteFlag = deleteFlag
    }

    /**
     * 发送成功后服务器回的消息加到列表底部（同一 messageId 已在列表里时替换）
     */
    fun getSendAndGetInfoData(
        any: Any?,
        isGroup: Boolean,
        adapter: WhatsAppChatAdapter?,
        groupMap: MutableMap<String, GroupParticipantItem?>,
        chatWaAccount: String,
        userBindWaAccount: String
    ) {
        // Does nothing without a reply or an adapter, or when the reply cannot be parsed. The
        // reply is converted to JSON and back into a WhatsAppImEntity, then added or merged by
        // messageId.
        if (any == null || adapter == null) return
        val entity = GsonUtil.GsonToBean(GsonUtil.toJson(any), WhatsAppImEntity::class.java) ?: return
        addOrUpdateMessage(adapter, toMessage(entity, isGroup, groupMap, false, userBindWaAccount))
    }

    /**
     * Returns the data index of the added or replaced message.
     */
    private fun addOrUpdateMessage(adapter: WhatsAppChatAdapter, message: WhatsAppImMessage): Pair<Int, Boolean> {
        val data = adapter.data
        // Rows are matched by uuid, which is the messageId. TextUtils.equals treats two null ids
        // as equal, so a message without an id replaces the first row that also lacks one.
        val index = data.indexOfFirst { TextUtils.equals(it.uuid, message.uuid) }
        return if (index >= 0) {
            data[index] = message
            // A replaced row is refreshed where it is, without running the time-label pass again.
            adapter.notifyDataItemChanged(index)
            Pair(index, false)
        } else {
            data.add(message)
            // Adapter positions count header views, so the new row's position is shifted by
            // headerLayoutCount. Example: 1 header and 10 items after the add give position 10.
            adapter.notifyItemInserted(adapter.headerLayoutCount + data.size - 1)
            adapter.updateShowTimeItem(arrayListOf<IMChatMessage>(message), false, true)
            // Returns the index in the data list, without headers, together with whether a row was
            // added.
            Pair(data.size - 1, true)
        }
    }

    /**
     * 聊天室收到的推送：
     * 7 新消息（本会话的加到列表，返回 ("3", 位置)；更新已有消息返回 ("3", -1)），
     * 5 消息状态（已读标记），18 消息被撤回/删除，25 消息被编辑（都返回 ("3", -1)），
     * 9 本账号被移出或加回群（("9", 1) 禁止输入，("9", 10) 恢复）；其余 ("0", -1)
     */
    fun handlerMessage(
        code: Int,
        body: Any,
        chatId: String,
        userBindWaAccount: String,
        chatWaAccount: String,
        adapter: WhatsAppChatAdapter?,
        isGroup: Boolean,
        groupMap: MutableMap<String, GroupParticipantItem?>
    ): Pair<String, Int> {
        // Without an adapter, every push is ignored.
        if (adapter == null) return Pair("0", -1)
        when (code) {
            7 -> {
                val msg = GsonUtil.GsonToBean(body.toString(), WebSocketMsg3::class.java) ?: return Pair("0", -1)
                // A push belongs to this chat when its chat list id matches. It also belongs when
                // the bound account matches and either the chat account matches or, in a private
                // chat only, the sender is the contact. Example: a private chat with contact 555
                // accepts a push whose fromWaAccount is 555 even when its chatWaAccount differs.
                val sameChat = TextUtils.equals(msg.chatListId, chatId) ||
                        (TextUtils.equals(msg.userBindWaAccount, userBindWaAccount) &&
                                (TextUtils.equals(msg.chatWaAccount, chatWaAccount) ||
                                        (!isGroup && TextUtils.equals(msg.fromWaAccount, chatWaAccount))))
                if (!sameChat) return Pair("0", -1)
                // A new entity is built from the push fields, with lastChatContent as its content.
                // It replaces any row with the same messageId rather than adding a duplicate.
                val entity = WhatsAppImEntity(msg.lastChatContent ?: "")
                entity.messageId = msg.messageId
                entity.type = msg.type
                entity.fromMe = msg.fromMe
                entity.fromWaAccount = msg.fromWaAccount
                entity.fromWaName = msg.nickName
                entity.toWaAccount = msg.toWaAccount
                entity.timeStamp = msg.timeStamp
                entity.readFlag = msg.readFlag
                entity.deleteFlag = msg.deleteFlag
                entity.contentQiniuUrl = msg.contentQiniuUrl
                entity.quotedMessage = msg.quotedMessage
                entity.extendedJson = msg.extendedJson
                entity.duration = msg.seconds
                entity.userBindWaAccount = msg.userBindWaAccount
                val (index, added) = addOrUpdateMessage(adapter, toMessage(entity, isGroup, groupMap, false, userBindWaAccount))
                // The position is returned only for a newly added message. Replacing an existing
                // row gives -1.
                return Pair("3", if (added) index else -1)
            }

            5 -> {
                // Accepts a JSONObject, or anything whose toString() is JSON; a malformed string
                // makes JSONObject throw. readFlag is used first, then status, then 0.
                val status = body as? JSONObject ?: JSONObject(body.toString())
                val messageId = status.optString("messageId")
                val readFlag = status.optInt("readFlag", status.optInt("status", 0))
                val index = adapter.data.indexOfFirst { TextUtils.equals(it.uuid, messageId) }
                // An unknown messageId falls through to ("0", -1). The same holds for codes 18 and
                // 25.
                if (index >= 0) {
                    (adapter.data[index] as? WhatsAppImMessage)?.whatsAppImEntity?.readFlag = readFlag
                    adapter.notifyDataItemChanged(index)
                    return Pair("3", -1)
                }
            }

            18 -> {
                val msg = GsonUtil.GsonToBean(body.toString(), WebSocketMsg18::class.java) ?: return Pair("0", -1)
                val index = adapter.data.indexOfFirst { TextUtils.equals(it.uuid, msg.messageId) }
                if (index >= 0) {
                    (adapter.data[index] as? WhatsAppImMessage)?.whatsAppImEntity?.deleteFlag = msg.deleteFlag
                    adapter.notifyDataItemChanged(index)
                    return Pair("3", -1)
                }
            }

            25 -> {
                val msg = GsonUtil.GsonToBean(body.toString(), WebSocketMsg25::class.java) ?: return Pair("0", -1)
                val index = adapter.data.indexOfFirst { TextUtils.equals(it.uuid, msg.messageId) }
                if (index >= 0) {
                    (adapter.data[index] as? WhatsAppImMessage)?.whatsAppImEntity?.content = msg.content ?: ""
                    adapter.notifyDataItemChanged(index)
                    return Pair("3", -1)
                }
            }

            9 -> {
                val msg = GsonUtil.GsonToBean(body.toString(), WebSocketMsg9::class.java) ?: return Pair("0", -1)
                // Acts only in a group chat whose id matches this chat and whose participant list
                // includes the bound account. deleteFlag 1 gives ("9", 1), and any other value
                // gives ("9", 10).
                if (isGroup && TextUtils.equals(msg.chatId, chatWaAccount) &&
                    msg.participants?.contains(userBindWaAccount) == true
                ) {
                    return Pair("9", if (msg.deleteFlag == 1) 1 else 10)
                }
            }
        }
        return Pair("0", -1)
    }
}
