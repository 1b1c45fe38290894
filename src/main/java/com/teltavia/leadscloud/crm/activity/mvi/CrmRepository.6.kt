package com.teltavia.leadscloud.crm.activity.mvi

import android.text.TextUtils
import com.teltavia.leadscloud.common.bean.SuspectedDuplicationData
import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiResponse
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.MJSONException
import com.teltavia.leadscloud.lib.http.addMapParams
import com.teltavia.leadscloud.lib.http.apiNewProject
import com.teltavia.leadscloud.lib.http.getTOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.handleGlobalApiCode
import com.teltavia.leadscloud.lib.http.isSuccessFulResult
import com.teltavia.leadscloud.lib.http.toBody
import com.teltavia.leadscloud.lib.utils.XLogUtil

// CRM request functions that call the server and turn the responses into results.
class CrmRepository {
    /**
     * Each request here follows the same pattern: errors from the call or its parsing come back as
     * Result.failure and are not thrown to the caller.
     */
    suspend fun crmSuspectedDuplicationData(paramsMap: Map<String, Any>): Result<ApiSuccess<SuspectedDuplicationData>> {
        // Failed responses are also passed to the global api code handler
        val handleCode = true
        try {
            val service = apiNewProject(CrmApi::class.java)
            val response: ApiResponse<SuspectedDuplicationData> = service.crmSuspectedDuplicationData(paramsMap)
            // The display text messageShow wins when it is non-empty; otherwise the raw message is
            // used, and a null from either becomes "" further down.
            val message = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            return if (isSuccessFulResult(response))
                Result.success(ApiSuccess(response.data, message, response.code))
            else {
                // The global handler runs before the failure is returned, so any app-wide reaction
                // to the code has already started when the caller sees the Result.
                if (handleCode) handleGlobalApiCode(response.code, message ?: "")
                // messageShow is kept on its own, so callers can still tell whether the server
                // sent display text.
                Result.failure(ApiException(response.code, message ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            // A parse failure still carries a server code, so it is treated like a failed
            // response: the global handler sees the code and the caller gets an ApiException.
            return if (e is MJSONException) {
                val message = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $message")
                if (handleCode) handleGlobalApiCode(e.code, message ?: "")
                Result.failure(ApiException(e.code, message ?: "", e.messageShow ?: ""))
            } else {
                // 403 token过期
                val errorMessage = e.message
                // Other throwables carry no response code, so token expiry is recognised only from
                // the exception text and reported to the global handler as code "403". Anything
                // else is just logged and returned as it came.
                if (errorMessage != null && getTOKEN_EXPIRED403(errorMessage)) handleGlobalApiCode("403", e.message ?: "")
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }


    suspend fun crmTransferBusinessObject(paramsMap: Map<String, Any>): Result<ApiSuccess<Any>> {
        // Failed responses are also passed to the global api code handler
        val handleCode = true
        try {
            val service = apiNewProject(CrmApi::class.java)
            // The params are sent as a body built by toBody(false), unlike the duplication lookup,
            // which passes the map straight to the service.
            val body = paramsMap.toBody(false)
            val response: ApiResponse<Any> = service.crmTransferBusinessObject(body)
            val message = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            return if (isSuccessFulResult(response))
                Result.success(ApiSuccess(response.data, message, response.code))
            else {
                if (handleCode) handleGlobalApiCode(response.code, message ?: "")
                Result.failure(ApiException(response.code, message ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            return if (e is MJSONException) {
                val message = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $message")
                if (handleCode) handleGlobalApiCode(e.code, message ?: "")
                Result.failure(ApiException(e.code, message ?: "", e.messageShow ?: ""))
            } else {
                // 403 token过期
                val errorMessage = e.message
                if (errorMessage != null && getTOKEN_EXPIRED403(errorMessage)) handleGlobalApiCode("403", e.message ?: "")
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }


    suspend fun crmUpdateMemberPermission(paramsMap: Map<String, Any>): Result<ApiSuccess<Any>> {
        // Failed responses are also passed to the global api code handler
        val handleCode = true
        try {
            val service = apiNewProject(CrmApi::class.java)
            val body = paramsMap.toBody(false)
            val response: ApiResponse<Any> = service.crmUpdateMemberPermission(body)
            val message = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            return if (isSuccessFulResult(response))
                Result.success(ApiSuccess(response.data, message, response.code))
            else {
                if (handleCode) handleGlobalApiCode(response.code, message ?: "")
                Result.failure(ApiException(response.code, message ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            return if (e is MJSONException) {
                val message = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $message")
                if (handleCode) handleGlobalApiCode(e.code, message ?: "")
                Result.failure(ApiException(e.code, message ?: "", e.messageShow ?: ""))
            } else {
                // 403 token过期
                val errorMessage = e.message
                if (errorMessage != null && getTOKEN_EXPIRED403(errorMessage)) handleGlobalApiCode("403", e.message ?: "")
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }
    /**
     * Success wraps the server's Int data as is.
     */
    suspend fun crmUserPrivateLimitResidue(paramsMap: Map<String, Any>): Result<ApiSuccess<Int>> {
        // Failed responses are also passed to the global api code handler
        val handleCode = true
        try {
            val service = apiNewProject(CrmApi::class.java)
            // The params go through addMapParams before the call, unlike the body-based requests
            // above.
            val map = addMapParams(paramsMap)
            val response: ApiResponse<Int> = service.crmUserPrivateLimitResidue(map)
            val message = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            return if (isSuccessFulResult(response))
                Result.success(ApiSuccess(response.data, message, response.code))
            else {
                if (handleCode) handleGlobalApiCode(response.code, message ?: "")
                Result.failure(ApiException(response.code, message ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            return if (e is MJSONException) {
                val message = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $message")
                if (handleCode) handleGlobalApiCode(e.code, message ?: "")
                Result.failure(ApiException(e.code, message ?: "", e.messageShow ?: ""))
            } else {
                // 403 token过期
                val errorMessage = e.message
                if (errorMessage != null && getTOKEN_EXPIRED403(errorMessage)) handleGlobalApiCode("403", e.message ?: "")
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }
}
