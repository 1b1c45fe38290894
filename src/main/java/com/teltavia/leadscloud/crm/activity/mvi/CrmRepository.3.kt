package com.teltavia.leadscloud.crm.activity.mvi

import android.text.TextUtils
import com.teltavia.leadscloud.common.bean.CrmFailDetailData
import com.teltavia.leadscloud.common.bean.CrmOptionLogBean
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

/**
 * Each method wraps one CrmApi call and reports its outcome as a Result. Failures raised by the
 * request are caught and turned into Result.failure.
 */
class CrmRepository {


    /**
     * 列表页数据
     */
    suspend fun crmFindListViewBizDataGetOne(paramsMap: Map<String, @JvmSuppressWildcards Any?>): Result<ApiSuccess<Any?>> {
        // This switch is always true here, so every non-success code goes through
        // handleGlobalApiCode before the failure is returned.
        val isOpenGlobalErrorCodeHandleOption = true
        try {
            val api = apiNewProject(CrmApi::class.java)
            val response = api.crmFindListViewBizDataGetOne(paramsMap)
            // TextUtils.isEmpty treats null and "" alike. So if messageShow is "" and message is
            // "timeout", errMsg becomes "timeout".
            var errMsg: String? = if (!TextUtils.isEmpty(response.messageShow)) {
                response.messageShow
            } else {
                response.message
            }
            if (isSuccessFulResult(response)) {
                // On success errMsg is still passed through, so callers can show the server's
                // message for successful operations too.
                return Result.success(
                    ApiSuccess(
                        response.data,
                        errMsg,
                        response.code,
                    )
                )
            }
            if (isOpenGlobalErrorCodeHandleOption) {
                handleGlobalApiCode(response.code, errMsg ?: "")
            }
            // The third argument is the raw messageShow, not errMsg. With messageShow null and
            // message "bad id", the exception holds "bad id" and "".
            return Result.failure(ApiException(response.code, errMsg ?: "", response.messageShow ?: ""))
        } catch (e: Throwable) {
            // A parse failure still carries the server code, so it is mapped to ApiException like
            // a normal failure. Callers then see one failure type for both cases.
            if (e is MJSONException) {
                val errMsg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $errMsg")
                if (isOpenGlobalErrorCodeHandleOption) {
                    handleGlobalApiCode(e.code, errMsg ?: "")
                }
                return Result.failure(ApiException(e.code, errMsg ?: "", e.messageShow ?: ""))
            }
            val message = e.message
            // Other throwables have no code, so only the token-expired check on the message text
            // can trigger global handling. It is passed the literal code "403".
            if (message != null && message.TOKEN_EXPIRED403) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            // The original throwable is returned unchanged, not wrapped in ApiException.
            return Result.failure(e)
        }
    }

    /**
     * 线索转成标签
     */
    suspend fun crmLeadTransformTag(paramsMap: Map<String, @JvmSuppressWildcards Any?>): Result<ApiSuccess<Any?>> {
        // Same handling as crmFindListViewBizDataGetOne. Keep the two in step when changing
        // either.
        val isOpenGlobalErrorCodeHandleOption = true
        try {
            val api = apiNewProject(CrmApi::class.java)
            val response = api.crmLeadTransformTag(paramsMap)
            var errMsg: String? = if (!TextUtils.isEmpty(response.messageShow)) {
                response.messageShow
            } else {
                response.message
            }
            if (isSuccessFulResult(response)) {
                return Result.success(
                    ApiSuccess(
                        response.data,
                        errMsg,
                        response.code,
                    )
                )
            }
            if (isOpenGlobalErrorCodeHandleOption) {
                handleGlobalApiCode(response.code, errMsg ?: "")
            }
            return Result.failure(ApiException(response.code, errMsg ?: "", response.messageShow ?: ""))
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val errMsg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $errMsg")
                if (isOpenGlobalErrorCodeHandleOption) {
                    handleGlobalApiCode(e.code, errMsg ?: "")
                }
                return Result.failure(ApiException(e.code, errMsg ?: "", e.messageShow ?: ""))
            }
            val message = e.message
            if (message != null && message.TOKEN_EXPIRED403) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            return Result.failure(e)
        }
    }

    /**
     * 操作日志数据
     */
    suspend fun crmOptionLogData(paramsMap: Map<String, @JvmSuppressWildcards Any?>): Result<ApiSuccess<CrmOptionLogBean?>> {
        // Same handling as crmFindListViewBizDataGetOne, except the params are sent as a request
        // body.
        val isOpenGlobalErrorCodeHandleOption = true
        try {
            val api = apiNewProject(CrmApi::class.java)
            // This call passes false to toBody, while crmPublicPoolAssign uses the default. Keep
            // each call as it is when copying this method.
            val reqBody = paramsMap.toBody(false)
            val response: ApiResponse<CrmOptionLogBean?> =
                api.crmOptionLogData(reqBody)
            var errMsg: String? = if (!TextUtils.isEmpty(response.messageShow)) {
                response.messageShow
            } else {
                response.message
            }
            if (isSuccessFulResult(response)) {
                return Result.success(
                    ApiSuccess(
                        response.data,
                        errMsg,
                        response.code,
                    )
                )
            }
            if (isOpenGlobalErrorCodeHandleOption) {
                handleGlobalApiCode(response.code, errMsg ?: "")
            }
            return Result.failure(ApiException(response.code, errMsg ?: "", response.messageShow ?: ""))
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val errMsg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $errMsg")
                if (isOpenGlobalErrorCodeHandleOption) {
                    handleGlobalApiCode(e.code, errMsg ?: "")
                }
                return Result.failure(ApiException(e.code, errMsg ?: "", e.messageShow ?: ""))
            }
            val message = e.message
            if (message != null && message.TOKEN_EXPIRED403) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            return Result.failure(e)
        }
    }

    /**
     * 公海分配
     */
    suspend fun crmPublicPoolAssign(
        paramsMap: Map<String, @JvmSuppressWildcards Any>,
    ): Result<ApiSuccess<CrmFailDetailData?>> {
        val isOpenGlobalErrorCodeHandleOption = true
        try {
            val api = apiNewProject(CrmApi::class.java)
            // paramsMap here has non-null values, unlike the other methods.
            val reqBody = paramsMap.toBody()
            val response: ApiResponse<CrmFailDetailData?> =
                api.crmPublicPoolAssign(reqBody)
            var errMsg: String? = if (!TextUtils.isEmpty(response.messageShow)) {
                response.messageShow
            } else {
                response.message
            }
            if (isSuccessFulResult(response)) {
                return Result.success(
                    ApiSuccess(
                        response.data,
                        errMsg,
                        response.code,
                    )
                )
            }
            if (isOpenGlobalErrorCodeHandleOption) {
                handleGlobalApiCode(response.code, errMsg ?: "")
            }
            return Result.failure(ApiException(response.code, errMsg ?: "", response.messageShow ?: ""))
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val errMsg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $errMsg")
                if (isOpenGlobalErrorCodeHandleOption) {
                    handleGlobalApiCode(e.code, errMsg ?: "")
                }
                return Result.failure(ApiException(e.code, errMsg ?: "", e.messageShow ?: ""))
            }
            val message = e.message
            if (message != null && message.TOKEN_EXPIRED403) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            return Result.failure(e)
        }
    }

}
