/*
 * Declares two suspending Retrofit endpoints. One posts a device token as a body map. The other
 * fetches GetUserData config, sending the given map as query parameters.
 */
package com.teltavia.leadscloud.main

import androidx.annotation.Keep

import com.teltavia.leadscloud.common.bean.GetUserData
import com.teltavia.leadscloud.lib.http.ApiResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

@Keep
@JvmSuppressWildcards
interface MainApi {
    @POST("v2-privilege/authn/updateDeviceToken")
    suspend fun saveDeviceToken(@Body body: Map<String, Any>): ApiResponse<Any>

    @GET("v2-privilege/polymerization/getConfigEvery")
    suspend fun getConfigEvery(@QueryMap paramsMap: Map<String, Any>): ApiResponse<GetUserData>
}
