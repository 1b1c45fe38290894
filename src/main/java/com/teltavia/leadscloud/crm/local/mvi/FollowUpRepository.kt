/*
 * Wraps each FollowUpApi call in a Kotlin Result, so callers get failures as values instead of
 * exceptions. All three methods follow the same path. A response that isSuccessFulResult accepts
 * becomes ApiSuccess; any other response goes through handleGlobalApiCode and becomes an
 * ApiException. A parse failure (MJSONException) is logged, handled globally and turned into an
 * ApiException. Any other Throwable is logged and returned unchanged, and handleGlobalApiCode runs
 * for it only when its message matches the token-expired check.
 */
package com.teltavia.leadscloud.crm.local.mvi

import android.text.TextUtils
import com.teltavia.leadscloud.common.bean.EmailCommonSearchItem
import com.teltavia.leadscloud.common.bean.FollowUpPlanRouteList
import com.teltavia.leadscloud.common.bean.LocationInfoData
import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.BaseList
import com.teltavia.leadscloud.lib.http.MJSONException
import com.teltavia.leadscloud.lib.http.api
import com.teltavia.leadscloud.lib.http.getTOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.handleGlobalApiCode
import com.teltavia.leadscloud.lib.http.isSuccessFulResult
import com.teltavia.leadscloud.lib.utils.XLogUtil

class FollowUpRepository {

    suspend fun getCommonSearchList(paramsMap: Map<String, Any>): Result<ApiSuccess<List<EmailCommonSearchItem>>> {
        // A local flag set to true. Because of it, handleGlobalApiCode runs in both the
        // failed-response branch and the parse-exception branch.
        var isCallGlobalErrorInterceptor = true
        return try {
            val response = api<FollowUpApi>().getCommonSearchList(paramsMap)
            // TextUtils.isEmpty treats null and "" alike. For example, messageShow="" with
            // message="timeout" gives "timeout", and messageShow="Saved" wins over any message.
            val message = if (!TextUtils.isEmpty(response.messageShow)) {
                response.messageShow
            } else {
                response.message
            }
            if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, message, response.code))
            } else {
                if (isCallGlobalErrorInterceptor) {
                    // Global code handling runs before the failure is returned. It gets "" when
                    // both message fields are null.
                    handleGlobalApiCode(response.code, message ?: "")
                }
                // The exception keeps both texts: the chosen message and the raw messageShow,
                // which can be empty.
                Result.failure(ApiException(response.code, message ?: "", response.messageShow ?: ""))
            }
        } catch (e: MJSONException) {
            val msg = if (!TextUtils.isEmpty(e.messageShow)) {
                e.messageShow
            } else {
                e.msg
            }
            XLogUtil.e("返回数据解析异常: $msg")
            if (isCallGlobalErrorInterceptor) {
                handleGlobalApiCode(e.code, msg ?: "")
            }
            Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
        } catch (e: Throwable) {
            // Only a message that getTOKEN_EXPIRED403 accepts triggers the global handler, and it
            // is called with the literal code "403". Other errors are only logged.
            if (e.message?.getTOKEN_EXPIRED403() == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            // The original Throwable is returned as is, not wrapped in ApiException. Callers may
            // therefore see either exception type.
            Result.failure(e)
        }
    }

    /**
     * Same flow as getCommonSearchList; only the endpoint and the BaseList payload type differ.
     */
    suspend fun getNearbyCompany(paramsMap: Map<String, Any>): Result<ApiSuccess<BaseList<LocationInfoData>>> {
        var isCallGlobalErrorInterceptor = true
        return try {
            val response = api<FollowUpApi>().getNearbyCompany(paramsMap)
            val message = if (!TextUtils.isEmpty(response.messageShow)) {
                response.messageShow
            } else {
                response.message
            }
            if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, message, response.code))
            } else {
                if (isCallGlobalErrorInterceptor) {
                    handleGlobalApiCode(response.code, message ?: "")
                }
                Result.failure(ApiException(response.code, message ?: "", response.messageShow ?: ""))
            }
        } catch (e: MJSONException) {
            val msg = if (!TextUtils.isEmpty(e.messageShow)) {
                e.messageShow
            } else {
                e.msg
            }
            XLogUtil.e("返回数据解析异常: $msg")
            if (isCallGlobalErrorInterceptor) {
                handleGlobalApiCode(e.code, msg ?: "")
            }
            Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
        } catch (e: Throwable) {
            if (e.message?.getTOKEN_EXPIRED403() == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Same flow again, for the plan route line endpoint and its FollowUpPlanRouteList payload.
     */
    suspend fun searchFollowUpPlanLRouteLine(paramsMap: Map<String, Any>): Result<ApiSuccess<FollowUpPlanRouteList>> {
        var isCallGlobalErrorInterceptor = true
        return try {
            val response = api<FollowUpApi>().searchFollowUpPlanLRouteLine(paramsMap)
            val message = if (!TextUtils.isEmpty(response.messageShow)) {
                response.messageShow
            } else {
                response.message
            }
            if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, message, response.code))
            } else {
                if (isCallGlobalErrorInterceptor) {
                    handleGlobalApiCode(response.code, message ?: "")
                }
                Result.failure(ApiException(response.code, message ?: "", response.messageShow ?: ""))
            }
        } catch (e: MJSONException) {
            val msg = if (!TextUtils.isEmpty(e.messageShow)) {
                e.messageShow
            } else {
                e.msg
            }
            XLogUtil.e("返回数据解析异常: $msg")
            if (isCallGlobalErrorInterceptor) {
                handleGlobalApiCode(e.code, msg ?: "")
            }
            Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
        } catch (e: Throwable) {
            if (e.message?.getTOKEN_EXPIRED403() == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }
}
