/*
 * Declares Retrofit endpoints for chat screens: website interaction messages, Facebook, Instagram
 * and WhatsApp chat and comment records, visitor traces, lead details and translation languages.
 * Each suspend function makes one HTTP call on a path relative to the client's base URL and
 * returns the ApiResponse envelope typed with that screen's bean. Most send a map as the POST
 * body, while the two GET calls put their map into the query string.
 */
package com.teltavia.leadscloud.chat.mvi

import com.teltavia.leadscloud.common.bean.ChatLanguageList
import com.teltavia.leadscloud.common.bean.ChatScreenMessageData
import com.teltavia.leadscloud.common.bean.DynamicCommentInfoData
import com.teltavia.leadscloud.common.bean.FaceBookDetailDate
import com.teltavia.leadscloud.common.bean.LeaveMessageVisitorTraceItem
import com.teltavia.leadscloud.common.bean.WebChatMessageBean
import com.teltavia.leadscloud.common.bean.WhatsAppChatMoveDetailData
import com.teltavia.leadscloud.lib.http.ApiResponse
import com.teltavia.leadscloud.lib.http.BaseList

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface WebsiteInactionApi {

    @POST("piwikRead/app/getWebsiteInteractionMsg")
    suspend fun getWebsiteInteractionMsg(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<WebChatMessageBean>

    @POST("social/app/facebook/getChatRecords")
    suspend fun getFaceBookChatRecords(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<ChatScreenMessageData>

    @POST("instagram/app/chatRecords/getInsChatRecords")
    suspend fun getInsChatRecords(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<ChatScreenMessageData>

    @POST("whatsapp/app/chatRecords/getWhatsappChatRecords")
    suspend fun getWhatsappChatRecords(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<ChatScreenMessageData>

    @POST("instagram/app/chatRecords/getCommentInfo")
    suspend fun getInsCommentInfo(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<DynamicCommentInfoData>

    @POST("social/app/facebook/getPostRecords")
    suspend fun getFaceBookCommentInfo(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<DynamicCommentInfoData>

    @GET("piwikRead/visitorHistory/getVisitorTrace")
    suspend fun getVisitorTrace(
        @QueryMap paramsMap: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<BaseList<LeaveMessageVisitorTraceItem>>

    /**
     * The values here are typed as String, unlike the other maps, which are typed as Any.
     */
    @GET("form-cust/app/facebook/getLeadsDetails")
    suspend fun getLeadsDetails(
        @QueryMap paramsMap: Map<String, @JvmSuppressWildcards String>
    ): ApiResponse<FaceBookDetailDate>

    @POST("whatsapp/chatRecords/page")
    suspend fun getWhatsAppMoveDetailList(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<WhatsAppChatMoveDetailData>

    /**
     * This takes a prebuilt RequestBody, so the caller sets the media type and content instead of
     * the converter.
     */
    @POST("cuss-login/translate/getConfigOrBrowserLanguageForList")
    suspend fun getConfigOrBrowserLanguageForList(
        @Body body: RequestBody
    ): ApiResponse<ChatLanguageList>

}
