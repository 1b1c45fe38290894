package com.teltavia.leadscloud.workbench.mvi

import com.teltavia.leadscloud.common.bean.AccInfoData
import com.teltavia.leadscloud.common.bean.ChatMessageData
import com.teltavia.leadscloud.common.bean.CrmScanCardItem
import com.teltavia.leadscloud.common.bean.FormOrderNumberData
import com.teltavia.leadscloud.common.bean.UserInfo
import com.teltavia.leadscloud.common.bean.WorkbenchData
import com.teltavia.leadscloud.lib.http.ApiResponse
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * @description：（工作台相关）
 *
 */
@JvmSuppressWildcards
interface WorkBenchApi {


    /**
     * 工作台数据
     */
    @FormUrlEncoded
    @POST("dashboard/app/getWorkbenchData")
    suspend fun getWorkbenchData(@FieldMap paramsMap: Map<String, Any?>): ApiResponse<WorkbenchData?>

    /**
     * 工作台数据 -- 待办任务统计
     */
    @FormUrlEncoded
    @POST("dashboard/app/getToDoData")
    suspend fun workbenchToDoData(@FieldMap paramsMap: Map<String, Any?>): ApiResponse<WorkbenchData?>

    /**
     * 待审批数量
     */
    @GET("workflow/processinstance/getPendingCount")
    suspend fun approvalPendingCount(@QueryMap paramsMap: Map<String, Any?>): ApiResponse<Int?>

    /**
     * 判断登录人能否操作移交
     */
    @GET("new-privilege/user/get")
    suspend fun getMoveDetailPrivilege(@QueryMap paramsMap: Map<String, Any?>): ApiResponse<UserInfo?>

    /**
     * 查询自己是否在线
     */
    @GET("server/isMyselfOnlineByAccid")
    suspend fun isMyselfOnlineByAccId(@QueryMap paramsMap: Map<String, Any?>): ApiResponse<Any?>

    /**
     * 更新在线状态
     */
    @GET("visitor-chat/server/updateEnterpriseidAppOnlineStatus")
    suspend fun updateEnterPriseServiceOnlineStatusNew(@QueryMap paramsMap: Map<String, Any?>): ApiResponse<Any?>


    /**
     * 根据用户id获取账号信息
     */
    @GET("visitor-chat/newTenant/server/getAccInfoByUserId")
    suspend fun getAccInfoByUserId(@QueryMap paramsMap: Map<String, Any?>): ApiResponse<AccInfoData?>

    /**
     * 聊天消息
     */
    @POST("visitor-chat/server/getAccIdsMessageForApp")
    suspend fun getAccIdsMessageForApp(@Body body: MutableMap<String, Any?>): ApiResponse<ChatMessageData?>

    /**
     * 待办--CRM名片识别次数
     */
    @FormUrlEncoded
    @POST("new-privilege/tencentcloud/getValidNumber")
    suspend fun getBusinessCardValidNumber(@FieldMap paramsMap: Map<String, Any?>): ApiResponse<String?>

    /**
     * CRM名片消耗次数
     */
    @FormUrlEncoded
    @POST("new-privilege/tencentcloud/decreaseNumber")
    suspend fun getBusinessCardDecreaseNumber(@FieldMap paramsMap: Map<String, Any?>): ApiResponse<Any?>

    /**
     * 名片识别凭证
     */
    @FormUrlEncoded
    @POST("new-privilege/tencentcloud/getCredential")
    suspend fun getBusinessCardCredential(@FieldMap paramsMap: Map<String, Any?>): ApiResponse<String?>

    /**
     * 名片识别
     */
    @POST("ai-scenario-service/aiArchive/bizCardRecognition")
    suspend fun crmAiScanCard(@Body file: MultipartBody?): ApiResponse<MutableList<CrmScanCardItem>?>

    /**
     * 获取未处理表单数量
     */
    @GET("form-cust/app/form/getUnprocessedFormValue")
    suspend fun getUnprocessedFormValue(@QueryMap paramsMap: Map<String, Any?>): ApiResponse<FormOrderNumberData?>
}
