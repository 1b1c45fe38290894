/*
 * Declares the Retrofit endpoints for lead and form data: touchpoints, form templates, form value
 * lists, lead and visitor details, and remark edits. Each suspend call takes an untyped map and
 * returns an ApiResponse with the typed payload. GET methods put the map in the query string and
 * POST methods send it as the body. Paths with a leading slash resolve from the host root, while
 * the others resolve against the base URL's path.
 */
package com.teltavia.leadscloud.workbench.mvi

import com.teltavia.leadscloud.common.bean.FbLeadsFormInfoData
import com.teltavia.leadscloud.common.bean.FormTemplateSortedData
import com.teltavia.leadscloud.common.bean.LeaveMessageData
import com.teltavia.leadscloud.common.bean.LeaveMessageInfoData
import com.teltavia.leadscloud.lib.http.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * @description：（客户资源相关的网络请求）
 *
 */
@JvmSuppressWildcards
interface LeadsApi {


    /**
     * The map is serialized by the configured converter. The payload type is Any, so callers can
     * use only the success state.
     */
    @POST("form-cust/newtenant/touchpoint/genLeadsTouchPoint")
    suspend fun genLeadsTouchPoint(@Body body: Map<String, Any?>): ApiResponse<Any>


    /**
     * This has the same contract as genLeadsTouchPoint; only the endpoint differs.
     */
    @POST("form-cust/newtenant/touchpoint/genFormTouchPoint")
    suspend fun genFormTouchPoint(@Body body: Map<String, Any?>): ApiResponse<Any>


    /**
     * 表单模板排序列表
     */
    @GET("form-cust/app/form/getFormTemplateSortedList")
    suspend fun getWebFormTemplateSortedList(
        @QueryMap paramsMap: Map<String, Any?>
    ): ApiResponse<MutableList<FormTemplateSortedData>>

    /**
     * 表单值列表
     */
    @POST("/form-cust/app/form/getColumnValueList")
    suspend fun getHomeLeaveMessageList(
        @Body paramsMap: Map<String, Any?>
    ): ApiResponse<LeaveMessageData>


    /**
     * 获取客户的信息
     */
    @GET("/form-cust/app/form/getLeadsInfo")
    suspend fun getLeadsInfo(
        @QueryMap paramsMap: Map<String, Any?>
    ): ApiResponse<FbLeadsFormInfoData>

    /**
     * 获取客户的表单值列表
     */
    @POST("/form-cust/app/form/getLeadsColumnValueList")
    suspend fun getLeadsColumnValueList(
        @Body paramsMap: Map<String, Any?>
    ): ApiResponse<LeaveMessageData>


    /**
     * 获取留言信息
     */
    @GET("/form-cust/app/form/getVisitorInfo")
    suspend fun getLeaveMessageInfo(
        @QueryMap paramsMap: Map<String, Any?>
    ): ApiResponse<LeaveMessageInfoData>

    /**
     * 修改备注
     */
    @GET("form-cust/app/form/updateColumnValueRemark")
    suspend fun changeNote(
        @QueryMap paramsMap: Map<String, Any?>
    ): ApiResponse<Any>
}
