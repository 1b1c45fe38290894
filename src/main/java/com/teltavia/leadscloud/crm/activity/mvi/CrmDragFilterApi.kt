/*
 * Declares the Retrofit endpoints that load choices for CRM filter dropdowns: stages, status and
 * field options, follow-up objects and category tree counts. Each one is a suspend call returning
 * an ApiResponse, and most results are MutableLists that callers can edit in place.
 */
package com.teltavia.leadscloud.crm.activity.mvi

import androidx.annotation.Keep

import com.teltavia.leadscloud.common.bean.OpportunityStatusItem
import com.teltavia.leadscloud.common.bean.OptionDetail
import com.teltavia.leadscloud.common.bean.RelFieldQueryBizData
import com.teltavia.leadscloud.common.bean.SaleStageItem
import com.teltavia.leadscloud.lib.http.ApiResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

@Keep
@JvmSuppressWildcards
interface CrmDragFilterApi {

    /**
     * crm下拉框条件查询
     */
    @POST("v2-crm/bizData/queryFollowUpObjectNameList")
    suspend fun queryFollowUpObjectNameList(@Body body: Map<String, Any?>): ApiResponse<RelFieldQueryBizData?>

    /**
     * crm下拉框条件查询
     */
    @GET("v2-crm/opportunitySalesStage/queryAllSalesStage")
    suspend fun queryAllSalesStage(@QueryMap paramsMap: Map<String, Any?>): ApiResponse<MutableList<SaleStageItem>>

    /**
     * crm下拉框条件查询
     */
    @GET("v2-flow/objStage/queryAllObjectStage")
    suspend fun queryAllObjectStage(@QueryMap paramsMap: Map<String, Any?>): ApiResponse<MutableList<SaleStageItem>>

    /**
     * crm下拉框条件查询
     */
    @POST("v2-meta/optionDetail/getStatusOptionDetail")
    suspend fun getStatusOptionDetail(@Body body: Map<String, Any?>): ApiResponse<MutableList<OpportunityStatusItem>>

    /**
     * Posts a Map body that the converter serializes, and returns a list of OptionDetail, the same
     * type getFollowUpObject returns.
     */
    @POST("v2-meta/option/queryOptionByFieldIds")
    suspend fun queryOptionByFieldIds(@Body body: Map<String, Any?>): ApiResponse<MutableList<OptionDetail>>

    /**
     * crm下拉框条件查询
     */
    @GET("v2-crm/dataFilter/getFollowUpObject")
    suspend fun getFollowUpObject(@QueryMap paramsMap: Map<String, Any?>): ApiResponse<MutableList<OptionDetail>>
    /**
     * crm下拉框条件查询
     */
    @POST("v2-crm/category/categoryTreeCount")
    suspend fun categoryTreeCount(@Body body: Map<String, Any?>): ApiResponse<MutableList<SaleStageItem>>


}
