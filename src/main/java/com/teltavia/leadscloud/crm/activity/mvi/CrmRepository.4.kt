package com.teltavia.leadscloud.crm.activity.mvi

import android.text.TextUtils
import com.teltavia.leadscloud.common.bean.CrmFailDetailData
import com.teltavia.leadscloud.common.bean.CrmOptionListByApiKesItem
import com.teltavia.leadscloud.common.bean.CrmQueryObjListItem
import com.teltavia.leadscloud.common.bean.QueryPublicPoolGroupPersonageData
import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.BaseList
import com.teltavia.leadscloud.lib.http.MJSONException
import com.teltavia.leadscloud.lib.http.addMapParams
import com.teltavia.leadscloud.lib.http.apiNewProject
import com.teltavia.leadscloud.lib.http.getTOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.handleGlobalApiCode
import com.teltavia.leadscloud.lib.http.isSuccessFulResult
import com.teltavia.leadscloud.lib.http.toBody
import com.teltavia.leadscloud.lib.utils.XLogUtil

/**
 * Each call returns a Result instead of throwing. Unsuccessful responses and parse errors become
 * ApiException, and other throwables are returned unchanged. Global code handling runs before any
 * of these failures is returned.
 */
class CrmRepository {

    suspend fun crmPublicPoolClaim(paramsMap: Map<String, Any?> /*参数*/): Result<ApiSuccess<CrmFailDetailData>> {

        return try {
            val api = apiNewProject(CrmApi::class.java)
            val data = api.crmPublicPoolClaim(paramsMap.toBody())
            // Prefers messageShow when it is non-empty, else message. For example, messageShow ""
            // with message "ok" gives "ok". The value is still null when messageShow is null or
            // empty and message is null.
            var tempMessage: String? =
                if (!TextUtils.isEmpty(data.messageShow)) data.messageShow else data.message
            if (data.isSuccessFulResult()) {
                Result.success(ApiSuccess(data.data, tempMessage, data.code))
            } else {
                // Runs for every unsuccessful code, so shared code handling happens here before
                // the caller sees the failure.
                handleGlobalApiCode(data.code, tempMessage ?: "")
                Result.failure(ApiException(data.code, tempMessage ?: "", data.messageShow ?: ""))
            }
        } catch (throwable: Throwable) {
            // Parse errors return early, so they skip the 403 check and the generic log below.
            if (throwable is MJSONException) {
                val tempMessage: String? =
                    if (!TextUtils.isEmpty(throwable.messageShow)) throwable.messageShow else throwable.msg
                XLogUtil.e("返回数据解析异常: $tempMessage")//处理json解析异常
                // A null message is sent as "", so handleGlobalApiCode always gets a string.
                handleGlobalApiCode(throwable.code, tempMessage ?: "")//错误码
                return Result.failure(
                    ApiException(
                        throwable.code, tempMessage ?: "", throwable.messageShow ?: ""
                    )
                )
            }
            val message = throwable.message
            // The 403 check needs a non-null message; a throwable without one is only logged and
            // returned.
            if (message != null) {
                //403=授权已过期
                if (getTOKEN_EXPIRED403(message)) {
                    // The code "403" is passed literally because this path has only the
                    // throwable's message text, not a response code.
                    handleGlobalApiCode(
                        "403",
                        throwable.message ?: ""
                    )//错误码
                }
            }
            XLogUtil.e("数据异常: " + throwable.message)
            // The throwable is returned as is, not wrapped, so callers must handle failure types
            // other than ApiException.
            Result.failure(throwable)
        }
    }

    /**
     * Same flow as crmPublicPoolClaim; only the endpoint and result type differ.
     */
    suspend fun crmQueryObjList(paramsMap: Map<String, Any?> /*参数*/): Result<ApiSuccess<BaseList<CrmQueryObjListItem>>> {

        return try {
            val api = apiNewProject(CrmApi::class.java)
            val data = api.crmQueryObjList(paramsMap.toBody())
            var tempMessage: String? =
                if (!TextUtils.isEmpty(data.messageShow)) data.messageShow else data.message
            if (data.isSuccessFulResult()) {
                Result.success(ApiSuccess(data.data, tempMessage, data.code))
            } else {
                handleGlobalApiCode(data.code, tempMessage ?: "")
                Result.failure(ApiException(data.code, tempMessage ?: "", data.messageShow ?: ""))
            }
        } catch (throwable: Throwable) {
            if (throwable is MJSONException) {
                val tempMessage: String? =
                    if (!TextUtils.isEmpty(throwable.messageShow)) throwable.messageShow else throwable.msg
                XLogUtil.e("返回数据解析异常: $tempMessage")//处理json解析异常
                handleGlobalApiCode(throwable.code, tempMessage ?: "")//错误码
                return Result.failure(
                    ApiException(
                        throwable.code, tempMessage ?: "", throwable.messageShow ?: ""
                    )
                )
            }
            val message = throwable.message
            if (message != null) {
                //403=授权已过期
                if (getTOKEN_EXPIRED403(message)) {
                    handleGlobalApiCode(
                        "403",
                        throwable.message ?: ""
                    )//错误码
                }
            }
            XLogUtil.e("数据异常: " + throwable.message)
            Result.failure(throwable)
        }
    }

    suspend fun crmQueryOptionListByApiKes(paramsMap: Map<String, Any?> /*参数*/): Result<ApiSuccess<List<CrmOptionListByApiKesItem>>> {

        return try {
            val api = apiNewProject(CrmApi::class.java)
            // This endpoint takes the map through addMapParams rather than a body from toBody.
            val map = addMapParams(paramsMap)
            val data = api.crmQueryOptionListByApiKes(map)
            var tempMessage: String? =
                if (!TextUtils.isEmpty(data.messageShow)) data.messageShow else data.message
            if (data.isSuccessFulResult()) {
                Result.success(ApiSuccess(data.data, tempMessage, data.code))
            } else {
                handleGlobalApiCode(data.code, tempMessage ?: "")
                Result.failure(ApiException(data.code, tempMessage ?: "", data.messageShow ?: ""))
            }
        } catch (throwable: Throwable) {
            if (throwable is MJSONException) {
                val tempMessage: String? =
                    if (!TextUtils.isEmpty(throwable.messageShow)) throwable.messageShow else throwable.msg
                XLogUtil.e("返回数据解析异常: $tempMessage")//处理json解析异常
                handleGlobalApiCode(throwable.code, tempMessage ?: "")//错误码
                return Result.failure(
                    ApiException(
                        throwable.code, tempMessage ?: "", throwable.messageShow ?: ""
                    )
                )
            }
            val message = throwable.message
            if (message != null) {
                //403=授权已过期
                if (getTOKEN_EXPIRED403(message)) {
                    handleGlobalApiCode(
                        "403",
                        throwable.message ?: ""
                    )//错误码
                }
            }
            XLogUtil.e("数据异常: " + throwable.message)
            Result.failure(throwable)
        }
    }

    suspend fun crmQueryPublicPoolGroupPersonageList4ListQuery(paramsMap: Map<String, Any> /*参数*/): Result<ApiSuccess<List<QueryPublicPoolGroupPersonageData>>> {

        return try {
            val api = apiNewProject(CrmApi::class.java)
            // The map goes to the API as is, and its type allows no null values, unlike the other
            // calls.
            val data = api.crmQueryPublicPoolGroupPersonageList4ListQuery(paramsMap)
            var tempMessage: String? =
                if (!TextUtils.isEmpty(data.messageShow)) data.messageShow else data.message
            if (data.isSuccessFulResult()) {
                Result.success(ApiSuccess(data.data, tempMessage, data.code))
            } else {
                handleGlobalApiCode(data.code, tempMessage ?: "")
                Result.failure(ApiException(data.code, tempMessage ?: "", data.messageShow ?: ""))
            }
        } catch (throwable: Throwable) {
            if (throwable is MJSONException) {
                val tempMessage: String? =
                    if (!TextUtils.isEmpty(throwable.messageShow)) throwable.messageShow else throwable.msg
                XLogUtil.e("返回数据解析异常: $tempMessage")//处理json解析异常
                handleGlobalApiCode(throwable.code, tempMessage ?: "")//错误码
                return Result.failure(
                    ApiException(
                        throwable.code, tempMessage ?: "", throwable.messageShow ?: ""
                    )
                )
            }
            val message = throwable.message
            if (message != null) {
                //403=授权已过期
                if (getTOKEN_EXPIRED403(message)) {
                    handleGlobalApiCode(
                        "403",
                        throwable.message ?: ""
                    )//错误码
                }
            }
            XLogUtil.e("数据异常: " + throwable.message)
            Result.failure(throwable)
        }
    }
}
