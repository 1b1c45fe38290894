/*
 * Declares the chat server's HTTP calls as Retrofit suspend functions, each returning an
 * ApiResponse wrapper for the caller to check. Most calls are GETs that send their map as query
 * parameters. saveChatMessageNew sends its map as form fields, and the two visitor-info updates
 * send theirs as the request body. updateReceiveStatusBatch takes a single idClients string, not a
 * map. The @JvmSuppressWildcards on map values stops Kotlin from emitting wildcard types, which
 * Retrofit rejects as parameter types.
 */
package com.teltavia.leadscloud.chat.mvi

import androidx.annotation.Keep

import com.teltavia.leadscloud.common.bean.ChatHistoryMessageData
import com.teltavia.leadscloud.common.bean.ReplyType
import com.teltavia.leadscloud.lib.http.ApiResponse

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Keeps R8 or ProGuard from stripping or renaming the interface, since Retrofit reads its
 * annotations by reflection at runtime.
 */
@Keep
interface ChatImApi {

    /**
     * 获得聊天消息列表
     */
    @GET("visitor-chat/server/lastedChatMessageForAppByVisitorId")
    suspend fun chatHistoryMessageList(@QueryMap paramsMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<ChatHistoryMessageData>

    /**
     * 保存消息
     */
    @FormUrlEncoded
    @POST("visitor-chat/server/saveChatMessageNew")
    suspend fun saveChatMessageNew(@FieldMap paramsMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any>

    /**
     * 开启聊天
     */
    @GET("visitor/serverStartChat")
    suspend fun serverStartChat(@QueryMap paramsMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any>

    /**
     * 获得快捷回复列表
     */
    @GET("cuss-login/reply/getReplyForApp")
    suspend fun getReplyForApp(@QueryMap paramsMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<List<ReplyType>>

    /**
     * 批量修改消息接收状态
     */
    @GET("visitor-chat/server/updateReceiveStatusBatch")
    suspend fun updateReceiveStatusBatch(@Query("idClients") idClients: String): ApiResponse<Any>

    /**
     * 修改 VisitorInfo 的访问者状态
     */
    @POST("piwik/visitorInfo/updateVisitorStatus")
    suspend fun updateVisitorStatus(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<Any>

    /**
     * 修改 VisitorInfo 的访客分类或访问者备注
     */
    @POST("piwik/visitorInfo/updateCategoriesOrRemark")
    suspend fun updateCategoriesOrRemark(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<Any?>
}
