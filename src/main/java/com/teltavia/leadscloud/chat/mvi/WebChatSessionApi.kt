/*
 * Declares one Retrofit GET that fetches visitor info by server id, sending its map as query
 * parameters; Retrofit rejects a null map value.
 */
package com.teltavia.leadscloud.chat.mvi

import com.teltavia.leadscloud.lib.http.ApiResponse

import retrofit2.http.GET
import retrofit2.http.QueryMap

interface WebChatSessionApi {

    /**
     * 通过serverId获取访客信息
     */
    @GET("visitor/getVisitorServerIdInfo")
    suspend fun getVisitorServerIdInfo(@QueryMap paramsMap: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<Any>

}
