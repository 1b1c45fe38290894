/*
 * Declares the Retrofit endpoints for WhatsApp chats, labels, translation, change details and
 * permission checks, each a suspend function returning an ApiResponse that wraps a typed payload,
 * a String or Any. Paths are relative and resolve against the base URL of the Retrofit instance
 * that creates this interface. Most calls take a caller-built RequestBody that is sent as is; the
 * rest use form fields, query maps or a Map body, so each method's annotations choose its request
 * encoding.
 */
package com.teltavia.leadscloud.chat.mvi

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
import com.teltavia.leadscloud.common.bean.WhatsAppLabelBean
import com.teltavia.leadscloud.common.bean.WhatsAppMoveCustomerData
import com.teltavia.leadscloud.common.bean.WhatsAppMoveDetailBean
import com.teltavia.leadscloud.common.bean.WhatsAppOnLineItem
import com.teltavia.leadscloud.lib.http.ApiResponse
import com.teltavia.leadscloud.lib.http.BaseList
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface WhatsAppApi {
    @POST("whatsapp/chatList/page")
    suspend fun whatsappChatList(@Body body: RequestBody): ApiResponse<WhatsAppBean>

    @POST("whatsapp/chatRecords/page")
    suspend fun whatsAppImChatList(@Body body: RequestBody): ApiResponse<WhatsAppImBean>

    /**
     * Endpoints typed ApiResponse<Any> leave the payload shape open, so callers have to cast or
     * inspect whatever the converter produced.
     */
    @POST("whatsapp/chatList/chatShield")
    suspend fun chatShield(@Body body: RequestBody): ApiResponse<Any>

    @POST("whatsapp/chatList/unChatShield")
    suspend fun unChatShield(@Body body: RequestBody): ApiResponse<Any>

    @POST("whatsapp/chatList/privateChat")
    suspend fun privateChat(@Body body: RequestBody): ApiResponse<WhatsAppContentData>

    @POST("whatsapp/contactUserLabel/getAccountLabel")
    suspend fun getWhatsAppLabelList(@Body body: RequestBody): ApiResponse<Any>

    @POST("whatsapp/contactUserLabel/labelModify")
    suspend fun labelModify(@Body body: RequestBody): ApiResponse<Any>

    @POST("whatsapp/contactUserLabel/getLabel")
    suspend fun contactUserLabel(@Body body: RequestBody):  ApiResponse<MutableList<WhatsAppLabelBean>>

    @POST("whatsapp/contactToLeadscloudStatus/getLeadscloudStatus")
    suspend fun contactWaAccountList(@Body body: RequestBody): ApiResponse<MutableList<WhatsAppCustomerStatus>>

    @POST("whatsapp/contactUserRemark/update")
    suspend fun contactUserRemarkUpdate(@Body body: RequestBody): ApiResponse<Any>

    @POST("whatsapp/chatRecords/sendAndGetInfo")
    suspend fun sendAndGetInfo(@Body body: RequestBody): ApiResponse<Any>

    @POST("whatsapp/agent/api/sendfileAndGetInfo")
    suspend fun sendFileAndGetInfo(@Body file: MultipartBody?): ApiResponse<Any>

    @POST("whatsapp/chatRecords/sendApiMessage")
    suspend fun sendWabaAndGetInfo(@Body body: RequestBody): ApiResponse<Any>

    @POST("whatsapp/chatRecords/deleteMessage")
    suspend fun deleteMessage(@Body body: RequestBody): ApiResponse<Any>

    @POST("whatsapp/grouptask/groupSend")
    suspend fun sendWaTemplateMessage(@Body body: RequestBody): ApiResponse<Any>

    @POST("v2-crm/contactProfileData/getContactProfileInfo")
    suspend fun getContactProfileInfo(@Body body: RequestBody): ApiResponse<Any>

    @POST("translation/appTranslationWithSource")
    suspend fun translationWithSource(@Body body: RequestBody): ApiResponse<PageTranslationData>

    /**
     * Form encoding turns each map entry into a name=value field and converts values with
     * toString, so an Int 2 is sent as "2".
     */
    @FormUrlEncoded
    @POST("translation/translationWithSource")
    suspend fun pcTranslationWithSource(@FieldMap paramsMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<PageTranslationData>

    @POST("crm/visitorRelation/getStatusByTargetIdList")
    suspend fun getStatusByTargetIdList(@Body body: RequestBody): ApiResponse<Any>

    @FormUrlEncoded
    @POST("form-cust/form/getXSShow")
    suspend fun getTemplateId(@FieldMap paramsMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any>

    @POST("minor/translateMessage/saveTranslateMessage")
    suspend fun saveTranslateMessage(@Body body: RequestBody): ApiResponse<Any>

    @FormUrlEncoded
    @POST("translation/translation")
    suspend fun ranslationLanguage(@FieldMap paramsMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<TranslationsBean>

    /**
     * ApiResponse<String> here means the payload is read as text, and the caller interprets its
     * values.
     */
    @POST("whatsapp/waUserBind/validityCheck")
    suspend fun validityCheck(@Body body: RequestBody): ApiResponse<String>

    @GET("whatsapp/waUserBind/getWaUserSubordinates")
    suspend fun getWaUserSubordinates(@QueryMap paramsMap: Map<String, String>): ApiResponse<MutableList<WaUserSubordinatesData>>

    @POST("whatsapp/v2Privilege/department/getWaDepartmentMember")
    suspend fun getWaDepartmentMember(@Body body: Map<String, @JvmSuppressWildcards Any>): ApiResponse<MutableList<WaDepartmentMemberItem>>

    @POST("minor/maxLogin/getOnlineWhatsapp")
    suspend fun getOnlineWhatsapp(@Body body: RequestBody): ApiResponse<MutableList<WhatsAppOnLineItem>>

    @GET("minor/grouptask/getTemplateList")
    suspend fun getTemplateMessage(@QueryMap paramsMap: Map<String, String>): ApiResponse<MutableList<TemplateMessageData>>

    @POST("whatsapp/chatRecords/readMessage")
    suspend fun whatsappReadMessage(@Body body: RequestBody): ApiResponse<String>

    /**
     * The payload is a BaseList of change-detail beans, the same list type the contract's
     * visitor-trace result uses.
     */
    @POST("minor/changedetail/getChangeDetailList")
    suspend fun getChangeDetailList(@Body body: RequestBody): ApiResponse<BaseList<WhatsAppMoveDetailBean>>

    @POST("form-cust/clue/getSameListByWhatsapp")
    suspend fun getSameListByWhatsapp(@Body body: RequestBody): ApiResponse<WhatsAppMoveCustomerData>

    @POST("minor/changedetail/updateCheckStatus")
    suspend fun updateCheckStatus(@Body body: RequestBody): ApiResponse<Any>

    @POST("minor/search/list")
    suspend fun whatsAppFilterResult(@Body body: RequestBody): ApiResponse<WhatsAppFilterResultData>

    @POST("whatsapp/chatRecords/getGroupParticipantList")
    suspend fun getGroupParticipantList(@Body body: RequestBody): ApiResponse<GroupParticipantData>

    /**
     * Both authority checks return their answer as a String payload rather than a typed flag.
     */
    @POST("form-cust/form/isHaveAuthority")
    suspend fun isHaveAuthorityByClueId(@Body body: RequestBody): ApiResponse<String>

    @POST("crm/mailbox/isHaveAuthorityByCompanyId")
    suspend fun isHaveAuthorityByCompanyId(@Body body: RequestBody): ApiResponse<String>
}
