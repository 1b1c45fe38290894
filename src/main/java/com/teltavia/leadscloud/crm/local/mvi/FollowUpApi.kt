/*
 * Declares three suspend Retrofit POST endpoints for the follow-up screens. Each sends its map as
 * the JSON body and returns an ApiResponse envelope around the payload. FollowUpRepository gets an
 * instance through api<FollowUpApi>() and unwraps that envelope.
 */
package com.teltavia.leadscloud.crm.local.mvi

import com.teltavia.leadscloud.common.bean.EmailCommonSearchItem
import com.teltavia.leadscloud.common.bean.FollowUpPlanRouteList
import com.teltavia.leadscloud.common.bean.LocationInfoData
import com.teltavia.leadscloud.lib.http.ApiResponse
import com.teltavia.leadscloud.lib.http.BaseList
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Stops Kotlin from emitting wildcard generics such as Map<String, ? extends Object> in the Java
 * signatures. This lets Retrofit read the body parameter as a plain Map<String, Object>.
 */
@JvmSuppressWildcards
interface FollowUpApi {
    /**
     * 客户信息模块,常用筛选条件搜索列表
     */
    @POST("crm/app/company/getCommonSearchList")
    suspend fun getCommonSearchList(
        @Body body: Map<String, Any>,
    ): ApiResponse<List<EmailCommonSearchItem>>

    /**
     * 客户信息模块,获取周边客户列表
     */
    @POST("crm/app/company/getNearbyCompany")
    suspend fun getNearbyCompany(
        @Body body: Map<String, Any>,
    ): ApiResponse<BaseList<LocationInfoData>>

    /**
     * 跟进计划详情模块,路线连线
     */
    @POST("crm/followupPlan/planDetailLine")
    suspend fun searchFollowUpPlanLRouteLine(
        @Body body: Map<String, Any>,
    ): ApiResponse<FollowUpPlanRouteList>
}
