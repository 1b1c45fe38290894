/*
 * Retrofit service for the personal settings area with three suspend endpoints, each returning an
 * ApiResponse wrapper. @Keep stops shrinking from removing or renaming the interface, which
 * Retrofit reads by reflection.
 */
package com.teltavia.leadscloud.personalCenter.mvi

import androidx.annotation.Keep
import com.teltavia.leadscloud.common.bean.BusinessCardBean
import com.teltavia.leadscloud.lib.http.ApiResponse
import okhttp3.MultipartBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap

@Keep
interface PersonalSetApi {
    /**
     * JvmSuppressWildcards gives Retrofit a plain Map<String, Object> parameter type instead of a
     * wildcard type.
     */
    @GET("cloudshare/cardManage/checkUserInfoExists")
    suspend fun checkUserInfoExists(
        @QueryMap paramsMap: Map<String, @JvmSuppressWildcards Any>,
    ): ApiResponse<BusinessCardBean>

    //更新用户头像
    @FormUrlEncoded
    @POST("cloudshare/cardManage/updateUserAvatar")
    suspend fun updateUserInfoToHeadPortrait(
        @FieldMap paramsMap: Map<String, @JvmSuppressWildcards Any>,
    ): ApiResponse<Any>

    /**
     * Sends one multipart part, whose form name and body the caller builds.
     */
    @POST("crm/app/contacts/uploadFile")
    @Multipart
    suspend fun uploadFile(
        @Part file: MultipartBody.Part,
    ): ApiResponse<Any>

}
