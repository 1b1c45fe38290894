package com.teltavia.leadscloud.crm.activity.mvi

import android.text.TextUtils
import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiResponse
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.MJSONException
import com.teltavia.leadscloud.lib.http.TOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.addMapParams
import com.teltavia.leadscloud.lib.http.apiNewProject
import com.teltavia.leadscloud.lib.http.handleGlobalApiCode
import com.teltavia.leadscloud.lib.http.isSuccessFulResult
import com.teltavia.leadscloud.lib.http.toBody
import com.teltavia.leadscloud.lib.utils.XLogUtil

// Suspending network calls for contacts and members, each mapping the API response
// or any failure to a Result.
class CrmRepository {

    /**
     * Returns every failure, including any Throwable raised by the call, as Result.failure instead
     * of rethrowing it. The other three methods follow the same pattern.
     */
    suspend fun crmCheckContact(paramsMap: Map<String, Any>): Result<ApiSuccess<Any>> {
        return try {
            // Only this call passes false to toBody.
            val response = apiNewProject<CrmApi>(CrmApi::class.java).crmCheckContact(paramsMap.toBody(false))
            // Prefer the user-facing messageShow, falling back to message only when messageShow is
            // null or empty.
            val msg = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, msg, response.code))
            } else {
                // The global code handler runs before the failure is returned, so any app-wide
                // reaction to the code comes before the caller sees the Result.
                handleGlobalApiCode(response.code, msg ?: "")
                // Null messages become empty strings, so ApiException never receives null.
                Result.failure(ApiException(response.code, msg ?: "", response.messageShow ?: ""))
            }
        } catch (t: Throwable) {
            // A parse failure carries its own code, so it goes through the same global handling
            // and ends as an ApiException, like a server-side error.
            if (t is MJSONException) {
                val showMsg = if (!TextUtils.isEmpty(t.messageShow)) t.messageShow else t.msg
                XLogUtil.e("返回数据解析异常: $showMsg")
                handleGlobalApiCode(t.code, showMsg ?: "")
                Result.failure(ApiException(t.code, showMsg ?: "", t.messageShow ?: ""))
            } else {
                // Other throwables keep their original type. The global handler sees them only
                // when TOKEN_EXPIRED403 is true for the message, and then with the fixed code
                // "403".
                if (t.message?.TOKEN_EXPIRED403 == true) {
                    handleGlobalApiCode("403", t.message ?: "")
                }
                XLogUtil.e("数据异常: ${t.message}")
                Result.failure(t)
            }
        }
    }

    suspend fun crmContactProfileInfoList(paramsMap: Map<String, Any>): Result<ApiSuccess<Any>> {
        return try {
            val response = apiNewProject<CrmApi>(CrmApi::class.java).crmContactProfileInfoList(paramsMap.toBody())
            val msg = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, msg, response.code))
            } else {
                handleGlobalApiCode(response.code, msg ?: "")
                Result.failure(ApiException(response.code, msg ?: "", response.messageShow ?: ""))
            }
        } catch (t: Throwable) {
            if (t is MJSONException) {
                val showMsg = if (!TextUtils.isEmpty(t.messageShow)) t.messageShow else t.msg
                XLogUtil.e("返回数据解析异常: $showMsg")
                handleGlobalApiCode(t.code, showMsg ?: "")
                Result.failure(ApiException(t.code, showMsg ?: "", t.messageShow ?: ""))
            } else {
                if (t.message?.TOKEN_EXPIRED403 == true) {
                    handleGlobalApiCode("403", t.message ?: "")
                }
                XLogUtil.e("数据异常: ${t.message}")
                Result.failure(t)
            }
        }
    }

    suspend fun crmDeleteMember(paramsMap: Map<String, Any>): Result<ApiSuccess<Any>> {
        return try {
            // Unlike the other calls, the params go through addMapParams instead of being sent as
            // a toBody request body.
            val response = apiNewProject<CrmApi>(CrmApi::class.java).crmDeleteMember(paramsMap.addMapParams())
            val msg = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, msg, response.code))
            } else {
                handleGlobalApiCode(response.code, msg ?: "")
                Result.failure(ApiException(response.code, msg ?: "", response.messageShow ?: ""))
            }
        } catch (t: Throwable) {
            if (t is MJSONException) {
                val showMsg = if (!TextUtils.isEmpty(t.messageShow)) t.messageShow else t.msg
                XLogUtil.e("返回数据解析异常: $showMsg")
                handleGlobalApiCode(t.code, showMsg ?: "")
                Result.failure(ApiException(t.code, showMsg ?: "", t.messageShow ?: ""))
            } else {
                if (t.message?.TOKEN_EXPIRED403 == true) {
                    handleGlobalApiCode("403", t.message ?: "")
                }
                XLogUtil.e("数据异常: ${t.message}")
                Result.failure(t)
            }
        }
    }

    suspend fun crmDoReturn(paramsMap: Map<String, Any>): Result<ApiSuccess<Any>> {
        return try {
            val response = apiNewProject<CrmApi>(CrmApi::class.java).crmDoReturn(paramsMap.toBody())
            val msg = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, msg, response.code))
            } else {
                handleGlobalApiCode(response.code, msg ?: "")
                Result.failure(ApiException(response.code, msg ?: "", response.messageShow ?: ""))
            }
        } catch (t: Throwable) {
            if (t is MJSONException) {
                val showMsg = if (!TextUtils.isEmpty(t.messageShow)) t.messageShow else t.msg
                XLogUtil.e("返回数据解析异常: $showMsg")
                handleGlobalApiCode(t.code, showMsg ?: "")
                Result.failure(ApiException(t.code, showMsg ?: "", t.messageShow ?: ""))
            } else {
                if (t.message?.TOKEN_EXPIRED403 == true) {
                    handleGlobalApiCode("403", t.message ?: "")
                }
                XLogUtil.e("数据异常: ${t.message}")
                Result.failure(t)
            }
        }
    }

}
