/*
 * Declares the two message types of a WhatsApp chat feature built on an MVI library: Event
 * subtypes (UiEvent) carry request input in, and Effect subtypes (UiEffect) carry results back
 * out. Most events wrap a paramsMap of named values. Most effects are named after an event with a
 * Result prefix and add a nullable payload, an isSuccess flag, or both. Both hierarchies are
 * sealed, so any exhaustive when over Event or Effect has to change whenever a subtype is added or
 * removed.
 */
package com.teltavia.leadscloud.chat.mvi

import com.welmetix.mvi.UiEffect
import com.welmetix.mvi.UiEvent
import com.teltavia.leadscloud.common.bean.GroupParticipantData
import com.teltavia.leadscloud.common.bean.PageTranslationData
import com.teltavia.leadscloud.common.bean.TemplateMessageData
import com.teltavia.leadscloud.common.bean.TranslationsBean
import com.teltavia.leadscloud.common.bean.WaDepartmentMemberItem
import com.teltavia.leadscloud.common.bean.WaUserSubordinatesData
import com.teltavia.leadscloud.common.bean.WhatsAppBean
import com.teltavia.leadscloud.common.bean.WhatsAppContentData
import com.teltavia.leadscloud.common.bean.WhatsAppCustomerStatus
import com.teltavia.leadscloud.common.bean.WhatsAppFilterResultData
import com.teltavia.leadscloud.common.bean.WhatsAppImBean
import com.teltavia.leadscloud.common.bean.WhatsAppImEntity
import com.teltavia.leadscloud.common.bean.WhatsAppLabelBean
import com.teltavia.leadscloud.common.bean.WhatsAppMoveCustomerData
import com.teltavia.leadscloud.common.bean.WhatsAppMoveDetailBean
import com.teltavia.leadscloud.common.bean.WhatsAppOnLineItem
import com.teltavia.leadscloud.lib.http.BaseList

import okhttp3.MultipartBody

/**
 * The outer class has no members of its own and only serves as a namespace, so code refers to
 * WhatsAppContract.Event and WhatsAppContract.Effect.
 */
class WhatsAppContract {
    /**
     * The subtypes are plain classes, not data classes, so equality is by reference: two events
     * built from equal maps still compare unequal and have no generated copy or toString.
     */
    sealed class Event : UiEvent {
        /**
         * paramsMap is typed as a read-only Map whose values may be null, so a handler must cope
         * with both missing keys and keys mapped to null.
         */
        class LocationReplyMsgList(val paramsMap: Map<String, Any?>) : Event()
        class SendWabaAndGetInfo(val paramsMap: Map<String, Any?>) : Event()
        class SendAndGetInfo(val paramsMap: Map<String, Any?>) : Event()
        class SaveTranslateMessage(val paramsMap: Map<String, Any?>) : Event()
        class IsHaveAuthorityByCompanyId(val paramsMap: Map<String, Any?>):Event()
        class IsHaveAuthorityByClueId(val paramsMap: Map<String, Any?>):Event()
        class WhatsappReadMessage(val paramsMap: Map<String, Any?>):Event()
        class WhatsAppImChatList(val paramsMap: Map<String, Any?>):Event()
        class SendWaTemplateMessage(val paramsMap: Map<String, Any?>):Event()
        /**
         * The multipart body is nullable, so a handler of this event has to handle the case where
         * no body is supplied.
         */
        class SendFileAndGetInfo(val file:MultipartBody?):Event()
        /**
         * GetTemplateMessage and GetWaDepartmentMember take no arguments but are classes rather
         * than objects, so every construction produces a distinct instance.
         */
        class GetTemplateMessage() : Event()
        class GetTemplateId(val paramsMap: Map<String, Any?>):Event()
        class WhatsAppFilterResult(val paramsMap: Map<String, Any?>):Event()
        class GetChangeDetailList(val paramsMap: Map<String, Any?>):Event()
        /**
         * The event stores references to the two mutable lists it receives, so if the sender
         * changes those lists later, the change shows up through the event as well.
         */
        class ContactWaAccountList(val privateWaAccountList:MutableList<String>,val groupWaAccountList:MutableList<String>):Event()
        class ContactUserLabel(val paramsMap: Map<String, Any?>):Event()
        /**
         * Unlike most events, this one takes a single targetValue string instead of a parameter
         * map.
         */
        class ContactWaAccountStatus(val targetValue:String):Event()
        class ContactUserRemarkUpdate(val paramsMap: Map<String, Any?>):Event()
        class UpdateCheckStatus(val paramsMap: Map<String, Any?>):Event()
        class DeleteMessage(val paramsMap: Map<String, Any?>):Event()
        class GetGroupParticipantList(val paramsMap: Map<String, Any?>):Event()
        class PrivateChat(val paramsMap: Map<String, Any?>):Event()
        /**
         * ChatShield and UnChatShield have the same shape, a mutable id list plus a jid string, so
         * the class alone tells the handler which of the two actions was requested.
         */
        class ChatShield(val idList:MutableList<String>,val jid:String):Event()
        class UnChatShield(val idList:MutableList<String>,val jid:String):Event()
        class GetStatusByTargetIdList(val paramsMap: Map<String, Any?>):Event()
        class LabelModify(val paramsMap: Map<String, Any?>):Event()
        class GetWhatsAppLabelList(val paramsMap: Map<String, Any?>):Event()
        class GetSameListByWhatsapp(val paramsMap: Map<String, Any?>):Event()
        class WhatsappChatList(val paramsMap: Map<String, Any?>):Event()
        class GetOnlineWhatsapp(val paramsMap: Map<String, Any?>):Event()
        class ValidityCheck(val paramsMap: Map<String, Any?>):Event()
        class TranslationWithSource(val paramsMap: Map<String, Any?>):Event()
        class PcTranslationWithSource(val paramsMap: Map<String, Any?>):Event()
        class RanslationLanguage(val paramsMap: Map<String, Any?>):Event()
        /**
         * This is the only event whose map is restricted to String values, so non-string
         * parameters cannot be placed in it.
         */
        class GetWaUserSubordinates(val paramsMap: Map<String, String?>):Event()
        class GetWaDepartmentMember() : Event()
        class GetOnlineWhatsappShowUnread(val paramsMap: Map<String, Any?>):Event()
    }

    /**
     * Results that carry Any? give the receiver no type information, so it has to cast or inspect
     * the value before using it.
     */
    sealed class Effect: UiEffect {
        class ResultLocationReplyMsgList(val data: WhatsAppImBean?) : Effect()
        /**
         * Unlike the event's map, this map allows no null values, and it is mutable, so the
         * receiver may add or change entries.
         */
        class ResultSendWabaAndGetInfo(val paramsMap: MutableMap<String, Any>) : Effect()
        class ResultSendAndGetInfo(val any: Any?) : Effect()
        /**
         * entity is a var, so a receiver can replace it after the effect has been created.
         */
        class ResultSaveTranslateMessage(var entity:WhatsAppImEntity?) :Effect()
        class ResultIsHaveAuthorityByCompanyId(val str:String?) :Effect()
        class ResultIsHaveAuthorityByClueId(val str:String?) :Effect()
        class ResultWhatsAppImChatList(val data: WhatsAppImBean?) : Effect()
        class ResultWhatsappReadMessage(val str: String?, val isSuccess: Boolean) : Effect()
        /**
         * The result carries the same nullable OkHttp MultipartBody type that SendFileAndGetInfo
         * takes.
         */
        class ResultSendFileAndGetInfo(val file: MultipartBody?) : Effect()
        class ResultSendWaTemplateMessage(val any:Any?) : Effect()
        /**
         * msg is non-null even though list may be null, so a message string is always available
         * alongside the success flag.
         */
        class ResultTemplateMessage(val list: MutableList<TemplateMessageData>?,val isSuccess:Boolean,val msg:String) : Effect()
        class ResultTemplateId(val any:Any?) : Effect()
        class ResultWhatsAppFilterResult(val data: WhatsAppFilterResultData?,val isSuccess:Boolean):Effect()
        class ResultChangeDetailList(val data: BaseList<WhatsAppMoveDetailBean>?,val isSuccess: Boolean):Effect()
        class ResultContactWaAccountList(val map:MutableMap<String,Any>?):Effect()
        class ResultContactUserLabel(val labelBean:MutableList<WhatsAppLabelBean>?,val isSuccess: Boolean):Effect()
        /**
         * Because targetValue comes back together with the status, a result can be matched to the
         * ContactWaAccountStatus request that supplied the same string.
         */
        class ResultContactWaAccountStatus(val bean: WhatsAppCustomerStatus?,val targetValue: String,val isSuccess: Boolean):Effect()
        class ResultContactUserRemarkUpdate(val any:Any?, val isSuccess: Boolean):Effect()
        class ResultUpdateCheckStatus(val any:Any?, val isSuccess: Boolean):Effect()
        class ResultDeleteMessage(val any:Any?):Effect()
        class ResultGroupParticipantList(val data: GroupParticipantData?) : Effect()
        class ResultPrivateChat(val content: WhatsAppContentData?) : Effect()
        class ResultChatShield(val any:Any?) : Effect()
        class ResultUnChatShield(val any:Any?) : Effect()
        class ResultStatusByTargetIdList(val any:Any?) : Effect()
        class ResultLabelModify(val any:Any?) : Effect()
        class ResultWhatsAppLabelList(val any:Any?) : Effect()
        class ResultSameListByWhatsapp(val data:WhatsAppMoveCustomerData?, val isSuccess: Boolean) : Effect()
        class ResultWhatsappChatList(val whatsAppBean: WhatsAppBean?, val isSuccess: Boolean) : Effect()
        /**
         * isSuccess is a var here and in ResultOnlineWhatsappShowUnread, so a receiver can change
         * it after the effect has been created.
         */
        class ResultOnlineWhatsapp(val list: List<WhatsAppOnLineItem>?,var isSuccess:Boolean) : Effect()
        class ResultOnlineWhatsappShowUnread(val list: List<WhatsAppOnLineItem>?, var isSuccess:Boolean) : Effect()
        class ResultValidityCheck(val str: String?, val isSuccess: Boolean) : Effect()
        class ResultTranslationWithSource(val data: PageTranslationData?,isSuccess:Boolean) : Effect()
        class ResultPcTranslationWithSource(val data: PageTranslationData?,isSuccess:Boolean) : Effect()
        class ResultRanslationLanguage(val data: TranslationsBean?) : Effect()
        class ResultWaUserSubordinates(val list: List<WaUserSubordinatesData>?,val isSuccess: Boolean) : Effect()
        /**
         * Both fields are var, so a receiver can replace either the member list or the success
         * flag after the effect has been created.
         */
        class ResultWaDepartmentMember(var list: List<WaDepartmentMemberItem>?,var isSuccess: Boolean) : Effect()
    }
}
