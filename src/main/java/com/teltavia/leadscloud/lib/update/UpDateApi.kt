/*
 * Retrofit service that fetches app version info with a GET request, sending each map entry as a
 * query parameter and returning UpLoadVersionBean wrapped in ApiResponse.
 */
package com.teltavia.leadscloud.lib.update

import androidx.annotation.Keep
import com.teltavia.leadscloud.common.bean.UpLoadVersionBean
import com.teltavia.leadscloud.lib.http.ApiResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap

@Keep
interface UpDateApi {
    @GET("cuss-login/getAppVerisonInfo")
    suspend fun upLoadVersion(@QueryMap paramsMap: Map<String, @JvmSuppressWildcards Any?>):  ApiResponse<UpLoadVersionBean>
}
