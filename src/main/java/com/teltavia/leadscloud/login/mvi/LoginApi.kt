/*
 * Declares the Retrofit suspend endpoints for the login flow: sending and checking codes, password
 * or code login, the larkId check and logout, per-organisation app login and a token check. Each
 * method returns an ApiResponse wrapper typed by its payload, with Any? where no body is read.
 */
package com.teltavia.leadscloud.login.mvi

import androidx.annotation.Keep
import com.teltavia.leadscloud.common.bean.UserInfo
import com.teltavia.leadscloud.common.bean.UserLoginForOrgData
import com.teltavia.leadscloud.lib.http.ApiResponse
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

@Keep
@JvmSuppressWildcards
interface LoginApi {

    @GET("v2-privilege/verification/sendVerificationCodeByMobile")
    suspend fun getPhoneLoginCode(@QueryMap paramsMap: Map<String, String>): ApiResponse<Any?>

    @FormUrlEncoded
    @POST("v2-privilege/account/sendLoginCode")
    suspend fun sendLoginCode(@FieldMap paramsMap: Map<String, String>): ApiResponse<Any?>

    @POST("v2-privilege/account/verificationCode")
    suspend fun verificationCode(@Body body: Map<String, Any?>): ApiResponse<Any?>

    @POST("v2-privilege/account/passVerification")
    suspend fun passVerification(@Body body: Map<String, Any?>): ApiResponse<UserInfo>

    /**
     * Unlike the other paths, this one starts with a slash, so Retrofit resolves it from the host
     * root instead of under the base URL's path.
     */
    @GET("/v2-privilege/account/passByLarkId")
    suspend fun passByLarkId(@QueryMap paramsMap: Map<String, Any?>): ApiResponse<UserInfo>

    @GET("v2-privilege/account/logoutByLarkId")
    suspend fun logout(@QueryMap paramsMap: Map<String, Any?>): ApiResponse<Any?>

    @POST("v2-privilege/user/appLogin")
    suspend fun userLoginForOrg(@Body body: Map<String, Any?>): ApiResponse<UserLoginForOrgData?>

    @GET("v2-privilege/authn/checkLogin")
    suspend fun imCheckLogin(@Query("userToken") userToken: String): ApiResponse<String?>

}
