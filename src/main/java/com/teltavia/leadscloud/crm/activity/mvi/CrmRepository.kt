package com.teltavia.leadscloud.crm.activity.mvi

import android.text.TextUtils
import com.teltavia.leadscloud.common.bean.BuildDefaultValueData
import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.MJSONException
import com.teltavia.leadscloud.lib.http.apiNewProject
import com.teltavia.leadscloud.lib.http.getTOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.handleGlobalApiCode
import com.teltavia.leadscloud.lib.http.isSuccessFulResult
import com.teltavia.leadscloud.lib.http.toBody
import com.teltavia.leadscloud.lib.utils.XLogUtil

// Suspend request functions of CrmRepository, which call the CRM API
// and turn each response or error into a Result.
class CrmRepository {

    /**
     * Returns success with the data, the chosen message and the code. Any failure becomes
     * Result.failure, so this method never throws to the caller.
     */
    suspend fun addObjFieldData(paramsMap: List<Map<String, Any>>): Result<ApiSuccess<Any>> {
        return try {
            val apiService = apiNewProject(CrmApi::class.java)
            val response = apiService.addObjFieldData(paramsMap.toBody())
            // A non-empty messageShow takes priority over message. If both are empty, message may
            // still be null here, and the later calls fall back to "".
            val responseMsg = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (response.isSuccessFulResult()) {
                return Result.success(ApiSuccess(response.data, responseMsg, response.code))
            } else {
                // Global code handling runs before the failure is returned, so its side effects
                // happen even if the caller ignores the Result.
                response.code.handleGlobalApiCode(responseMsg ?: "")
                // The exception holds two messages: the chosen one and the raw messageShow. Either
                // becomes "" when null.
                return Result.failure(ApiException(response.code, responseMsg ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            // Parse failures are converted into an ApiException with the exception's own code.
            // Callers then see them the same way as a non-success response.
            if (e is MJSONException) {
                val msg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $msg")
                e.code.handleGlobalApiCode(msg ?: "")
                return Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
            }
            // A token-expiry message raised as an exception gets the same global handling as a
            // server 403 code. That is why the code is passed here as the string "403".
            if (e.message?.getTOKEN_EXPIRED403() == true) {
                "403".handleGlobalApiCode(e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            // Any other throwable, including network errors, is returned as it is and not wrapped
            // in ApiException.
            Result.failure(e)
        }
    }

    suspend fun buildDefaultValue(buildParamList: List<Map<String, Any?>>): Result<ApiSuccess<List<BuildDefaultValueData>>> {
        return try {
            val apiService = apiNewProject(CrmApi::class.java)
            val response = apiService.buildDefaultValue(buildParamList.toBody())
            val responseMsg = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (response.isSuccessFulResult()) {
                return Result.success(ApiSuccess(response.data, responseMsg, response.code))
            } else {
                response.code.handleGlobalApiCode(responseMsg ?: "")
                return Result.failure(ApiException(response.code, responseMsg ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val msg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $msg")
                e.code.handleGlobalApiCode(msg ?: "")
                return Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
            }
            if (e.message?.getTOKEN_EXPIRED403() == true) {
                "403".handleGlobalApiCode(e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }

    suspend fun crmBatchAddMembers(paramsMap: Map<String, Any>): Result<ApiSuccess<Any>> {
        return try {
            val apiService = apiNewProject(CrmApi::class.java)
            // The map body uses toBody(false), while the list bodies above use the default
            // toBody().
            val response = apiService.crmBatchAddMembers(paramsMap.toBody(false))
            val responseMsg = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (response.isSuccessFulResult()) {
                return Result.success(ApiSuccess(response.data, responseMsg, response.code))
            } else {
                response.code.handleGlobalApiCode(responseMsg ?: "")
                return Result.failure(ApiException(response.code, responseMsg ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val msg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $msg")
                e.code.handleGlobalApiCode(msg ?: "")
                return Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
            }
            if (e.message?.getTOKEN_EXPIRED403() == true) {
                "403".handleGlobalApiCode(e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }

    suspend fun crmChangeGroup(paramsMap: Map<String, Any>): Result<ApiSuccess<Any>> {
        return try {
            val apiService = apiNewProject(CrmApi::class.java)
            val response = apiService.crmChangeGroup(paramsMap.toBody(false))
            val responseMsg = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (response.isSuccessFulResult()) {
                return Result.success(ApiSuccess(response.data, responseMsg, response.code))
            } else {
                response.code.handleGlobalApiCode(responseMsg ?: "")
                return Result.failure(ApiException(response.code, responseMsg ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val msg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $msg")
                e.code.handleGlobalApiCode(msg ?: "")
                return Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
            }
            if (e.message?.getTOKEN_EXPIRED403() == true) {
                "403".handleGlobalApiCode(e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }
}
