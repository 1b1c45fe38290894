package com.teltavia.leadscloud.crm.activity.mvi

import android.text.TextUtils
import com.teltavia.leadscloud.common.bean.AttrMemberRelBizItem
import com.teltavia.leadscloud.common.bean.QueryPublicPoolGroupPersonageData
import com.teltavia.leadscloud.common.bean.RelFieldQueryBizData
import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiResponse
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.MJSONException
import com.teltavia.leadscloud.lib.http.TOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.apiNewProject
import com.teltavia.leadscloud.lib.http.handleGlobalApiCode
import com.teltavia.leadscloud.lib.http.isSuccessFulResult
import com.teltavia.leadscloud.lib.http.toBody
import com.teltavia.leadscloud.lib.utils.XLogUtil

// Suspending queries for public pool groups, related business data and shared
// objects, each mapping its response or error into a Result.
class CrmRepository {

    suspend fun queryPublicPoolGroupPersonageList(paramsMap: Map<String, Any>): Result<ApiSuccess<List<QueryPublicPoolGroupPersonageData>>> {
        return try {
            val api = apiNewProject(CrmApi::class.java)
            val response = api.queryPublicPoolGroupPersonageList(paramsMap)
            // A non-empty messageShow wins. A null or empty one falls back to message, which may
            // itself be null.
            val usedMessage: String? =
                if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                Result.success(
                    ApiSuccess(response.data, usedMessage, response.code)
                )
            } else {
                // The global handler runs before the failure is returned, so it sees every
                // unsuccessful code. A null message is passed as "".
                handleGlobalApiCode(response.code, usedMessage ?: "")
                // The exception carries the chosen message plus the raw messageShow, each turned
                // into "" when null.
                Result.failure(
                    ApiException(
                        response.code,
                        usedMessage ?: "",
                        response.messageShow ?: ""
                    )
                )
            }

        } catch (e: MJSONException) {
            // This clause must stay before the Throwable one. If swapped, an MJSONException would
            // fall into the generic branch and lose its own code and messageShow.
            val showMsg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
            XLogUtil.e("返回数据解析异常: $showMsg")
            // Parse failures go through the same global code handling as unsuccessful responses,
            // using the same messageShow-first choice.
            handleGlobalApiCode(e.code, showMsg ?: "")
            Result.failure(
                ApiException(
                    e.code,
                    showMsg ?: "",
                    e.messageShow ?: ""
                )
            )
        } catch (e: Throwable) {
            val message = e.message
            // A null message skips the token check. Only a message matching TOKEN_EXPIRED403
            // reaches the global handler, and it is sent as code "403" whatever the exception
            // type.
            if (message != null && message.TOKEN_EXPIRED403) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            // Any other error is returned unwrapped as the failure, so callers get a Result
            // instead of a thrown exception.
            Result.failure(e)
        }
    }

    /**
     * The success data is typed Any here, so callers must cast it to what they expect.
     */
    suspend fun queryRelatedBizDataList(paramsMap: Map<String, Any>): Result<ApiSuccess<Any>> {
        return try {
            val api = apiNewProject(CrmApi::class.java)
            // Unlike the pool group query, the params are converted with toBody() rather than
            // passed as a map.
            val response = api.queryRelatedBizDataList(paramsMap.toBody())
            val usedMessage: String? =
                if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                Result.success(
                    ApiSuccess(response.data, usedMessage, response.code)
                )
            } else {
                handleGlobalApiCode(response.code, usedMessage ?: "")
                Result.failure(
                    ApiException(
                        response.code,
                        usedMessage ?: "",
                        response.messageShow ?: ""
                    )
                )
            }

        } catch (e: MJSONException) {
            val showMsg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
            XLogUtil.e("返回数据解析异常: $showMsg")
            handleGlobalApiCode(e.code, showMsg ?: "")
            Result.failure(
                ApiException(
                    e.code,
                    showMsg ?: "",
                    e.messageShow ?: ""
                )
            )
        } catch (e: Throwable) {
            val message = e.message
            if (message != null && message.TOKEN_EXPIRED403) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Same flow as queryRelatedBizDataList, but the success data is typed as RelFieldQueryBizData.
     */
    suspend fun queryRelatedBizDataPcList(paramsMap: Map<String, Any>): Result<ApiSuccess<RelFieldQueryBizData>> {
        return try {
            val api = apiNewProject(CrmApi::class.java)
            val response = api.queryRelatedBizDataPcList(paramsMap.toBody())
            val usedMessage: String? =
                if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                Result.success(
                    ApiSuccess(response.data, usedMessage, response.code)
                )
            } else {
                handleGlobalApiCode(response.code, usedMessage ?: "")
                Result.failure(
                    ApiException(
                        response.code,
                        usedMessage ?: "",
                        response.messageShow ?: ""
                    )
                )
            }

        } catch (e: MJSONException) {
            val showMsg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
            XLogUtil.e("返回数据解析异常: $showMsg")
            handleGlobalApiCode(e.code, showMsg ?: "")
            Result.failure(
                ApiException(
                    e.code,
                    showMsg ?: "",
                    e.messageShow ?: ""
                )
            )
        } catch (e: Throwable) {
            val message = e.message
            if (message != null && message.TOKEN_EXPIRED403) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Same flow again, returning the shared objects as a list of AttrMemberRelBizItem.
     */
    suspend fun querySharedObjectList(paramsMap: Map<String, Any>): Result<ApiSuccess<List<AttrMemberRelBizItem>>> {
        return try {
            val api = apiNewProject(CrmApi::class.java)
            val response = api.querySharedObjectList(paramsMap.toBody())
            val usedMessage: String? =
                if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                Result.success(
                    ApiSuccess(response.data, usedMessage, response.code)
                )
            } else {
                handleGlobalApiCode(response.code, usedMessage ?: "")
                Result.failure(
                    ApiException(
                        response.code,
                        usedMessage ?: "",
                        response.messageShow ?: ""
                    )
                )
            }

        } catch (e: MJSONException) {
            val showMsg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
            XLogUtil.e("返回数据解析异常: $showMsg")
            handleGlobalApiCode(e.code, showMsg ?: "")
            Result.failure(
                ApiException(
                    e.code,
                    showMsg ?: "",
                    e.messageShow ?: ""
                )
            )
        } catch (e: Throwable) {
            val message = e.message
            if (message != null && message.TOKEN_EXPIRED403) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }
}
