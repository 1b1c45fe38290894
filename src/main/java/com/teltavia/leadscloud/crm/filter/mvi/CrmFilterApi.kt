/*
 * Declares the Retrofit endpoints behind the CRM filter screen, each one a suspend function that
 * returns an ApiResponse wrapper. The two POST calls send a RequestBody and the two GET calls turn
 * a map into query parameters. Three of them return CrmFilterEntity lists, and one returns
 * ApprovalProcessSelectItem entries.
 */
package com.teltavia.leadscloud.crm.filter.mvi

import androidx.annotation.Keep
import com.teltavia.leadscloud.common.bean.ApprovalProcessSelectItem
import com.teltavia.leadscloud.common.bean.CrmFilterEntity
import com.teltavia.leadscloud.lib.http.ApiResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

@Keep
interface CrmFilterApi {

    //客戶筛选列表
    @POST("crm/app/company/geCustomSearchList")
    suspend fun getCrmFilterList(@Body body: RequestBody): ApiResponse<MutableList<CrmFilterEntity>>

    @GET("form-cust/app/form/getCustomSearchList")
    suspend fun getFormFilterList(@QueryMap paramsMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<MutableList<CrmFilterEntity>>

    @POST("minor/app/getSearchOption")
    suspend fun getSearchOption(@Body body: RequestBody): ApiResponse<MutableList<CrmFilterEntity>>

    @GET("workflow/approvalprocess/selectList")
    suspend fun approvalProcessSelectList(@QueryMap paramsMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<MutableList<ApprovalProcessSelectItem>>
}
