/*
 * Declares Retrofit suspend endpoints for loading recipient candidates from the organization and
 * for forwarding mail internally. Each returns an ApiResponse wrapper that callers unwrap.
 */
package com.teltavia.leadscloud.email.mvi

import androidx.annotation.Keep
import com.teltavia.leadscloud.common.bean.EmailRecipientData
import com.teltavia.leadscloud.lib.http.ApiResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

@Keep
@JvmSuppressWildcards
interface EmailRecipientApi {

    //获取员工及子级组织列表
    @GET("dashboard/workbench/getOrganization")
    suspend fun getWorkbenchOrganizationStyle1(@QueryMap param: Map<String, Any>?): ApiResponse<List<EmailRecipientData>>

    /**
     * Each POST takes a prebuilt RequestBody, so the caller picks the encoding and content type.
     * The workbench call above instead sends its map as query parameters.
     */
    @POST("new-privilege/deptContact/getSubContactNoEmail")
    suspend fun getSubContactNoEmail(@Body body: RequestBody): ApiResponse<List<EmailRecipientData>>

    @POST("v2-privilege/user/permission/app/getSubContact")
    suspend fun getSubContact(@Body body: RequestBody): ApiResponse<List<EmailRecipientData>>

    @POST("v2-privilege/user/permission/app/getDeptContactByName")
    suspend fun getDeptContactByName(@Body body: RequestBody): ApiResponse<List<EmailRecipientData>>

    /**
     * Returns the same type as the lookups above, so one EmailRecipientData model serves every
     * recipient list.
     */
    @POST("v2-privilege/user/permission/app/getDeptContact")
    suspend fun getDeptContact(@Body body: RequestBody): ApiResponse<List<EmailRecipientData>>

    //邮件转发
    @POST("mail/app/mail/interForwarding")
    suspend fun interForwarding(@Body body: RequestBody): ApiResponse<Any>
}
