/*
 * Wraps four network calls for filter, form-filter, approval-process-select and search-option
 * data, and turns each raw response into a Kotlin Result. Each method builds a CrmFilterApi proxy
 * through one of the factories api, apiNewProject or apiHK. It sends the caller's parameter map
 * either as toBody() or as addMapParams(), then picks a message to show. A successful response
 * becomes Result.success wrapping data, message and code, while an unsuccessful one goes to
 * handleGlobalApiCode and becomes a failed Result holding an ApiException. Exceptions raised
 * inside the try are logged and returned as failures rather than rethrown, and the class holds no
 * state, so calls may come in any order.
 */
package com.teltavia.leadscloud.crm.filter.mvi

import android.text.TextUtils
import com.teltavia.leadscloud.common.bean.ApprovalProcessSelectItem
import com.teltavia.leadscloud.common.bean.CrmFilterEntity
import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.MJSONException
import com.teltavia.leadscloud.lib.http.TOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.addMapParams
import com.teltavia.leadscloud.lib.http.apiHK
import com.teltavia.leadscloud.lib.http.apiNewProject
import com.teltavia.leadscloud.lib.http.api
import com.teltavia.leadscloud.lib.http.handleGlobalApiCode
import com.teltavia.leadscloud.lib.http.isSuccessFulResult
import com.teltavia.leadscloud.lib.http.toBody
import com.teltavia.leadscloud.lib.utils.XLogUtil

class CrmFilterRepository {
    /**
     * The result comes out one of three ways: success or API failure from the parsed response, an
     * ApiException from a parse error, or the original throwable from anything else. Callers
     * inspect the Result rather than catching exceptions.
     */
    suspend fun getCrmFilterList(paramsMap: MutableMap<String, Any>): Result<ApiSuccess<MutableList<CrmFilterEntity>?>> {
        // 是否处理全局错误
        val handleErrors = true

        try {
            // Uses the api factory, as getFormFilterList does, while the other two methods use
            // apiNewProject and apiHK.
            val api = api(CrmFilterApi::class.java)
            // Parameters go out through toBody() here and in getSearchOption, whereas the other
            // two methods pass addMapParams() instead.
            val response = api.getCrmFilterList(paramsMap.toBody())
            // Prefers messageShow and falls back to message when it is null or empty; for example,
            // messageShow "" with message "Bad request" yields "Bad request".
            val showMsg = if (!TextUtils.isEmpty(response.messageShow)) {
                response.messageShow
            } else {
                response.message
            }
            // isSuccessFulResult decides the branch, and data may still be null on success, as the
            // ApiSuccess type parameter allows.
            return if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, showMsg, response.code))
            } else {
                if (handleErrors) handleGlobalApiCode(response.code, showMsg ?: "")
                // ApiException gets the chosen message, or "" when both are null, plus the raw
                // messageShow as its third value; in the example above that third value is "".
                Result.failure(ApiException(response.code, showMsg ?: "", response.messageShow ?: ""))
            }
        } catch (e: MJSONException) {
            // The same messageShow-then-msg choice applies to parse errors; this catch must stay
            // above the Throwable one, because catch clauses are tried in order and Throwable
            // would take it otherwise.
            val showMsg = if (!TextUtils.isEmpty(e.messageShow)) {
                e.messageShow
            } else {
                e.msg
            }
            XLogUtil.e("返回数据解析异常: $showMsg");
            // Parse errors carry their own code, so they pass through the same global code
            // handling as API failures.
            if (handleErrors) handleGlobalApiCode(e.code, showMsg ?: "")
            return Result.failure(ApiException(e.code, showMsg?: "", e.messageShow ?: ""))
        } catch (e: Throwable) {
            // For other throwables only the message is inspected: when TOKEN_EXPIRED403 is true
            // for it, the handler is called with the fixed code "403", and this check does not
            // read handleErrors.
            e.message?.let {
                if (it.TOKEN_EXPIRED403) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
            }
            XLogUtil.e("数据异常: ${e.message}");
            // The throwable itself is returned unwrapped, so callers may see any exception type
            // here, not only ApiException.
            return Result.failure(e)
        }
    }

    /**
     * Follows the same steps as getCrmFilterList, differing only in the endpoint and in sending
     * the map through addMapParams().
     */
    suspend fun getFormFilterList(paramsMap: MutableMap<String, Any>): Result<ApiSuccess<MutableList<CrmFilterEntity>?>> {
        // 是否处理全局错误
        val handleErrors = true

        try {
            val api = api(CrmFilterApi::class.java)
            val response = api.getFormFilterList(paramsMap.addMapParams())
            val showMsg = if (!TextUtils.isEmpty(response.messageShow)) {
                response.messageShow
            } else {
                response.message
            }
            return if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, showMsg, response.code))
            } else {
                if (handleErrors) handleGlobalApiCode(response.code, showMsg ?: "")
                Result.failure(ApiException(response.code, showMsg ?: "", response.messageShow ?: ""))
            }
        } catch (e: MJSONException) {
            val showMsg = if (!TextUtils.isEmpty(e.messageShow)) {
                e.messageShow
            } else {
                e.msg
            }
            XLogUtil.e("返回数据解析异常: $showMsg");
            if (handleErrors) handleGlobalApiCode(e.code, showMsg ?: "")
            return Result.failure(ApiException(e.code, showMsg?: "", e.messageShow ?: ""))
        } catch (e: Throwable) {
            e.message?.let {
                if (it.TOKEN_EXPIRED403) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
            }
            XLogUtil.e("数据异常: ${e.message}");
            return Result.failure(e)
        }
    }

    /**
     * Follows the same pattern, built with apiNewProject, and returns ApprovalProcessSelectItem
     * lists instead of CrmFilterEntity.
     */
    suspend fun approvalProcessSelectList(paramsMap: MutableMap<String, Any>): Result<ApiSuccess<MutableList<ApprovalProcessSelectItem>?>> {
        // 是否处理全局错误
        val handleErrors = true

        try {
            val api = apiNewProject(CrmFilterApi::class.java)
            val response = api.approvalProcessSelectList(paramsMap.addMapParams())
            val showMsg = if (!TextUtils.isEmpty(response.messageShow)) {
                response.messageShow
            } else {
                response.message
            }
            return if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, showMsg, response.code))
            } else {
                if (handleErrors) handleGlobalApiCode(response.code, showMsg ?: "")
                Result.failure(ApiException(response.code, showMsg ?: "", response.messageShow ?: ""))
            }
        } catch (e: MJSONException) {
            val showMsg = if (!TextUtils.isEmpty(e.messageShow)) {
                e.messageShow
            } else {
                e.msg
            }
            XLogUtil.e("返回数据解析异常: $showMsg");
            if (handleErrors) handleGlobalApiCode(e.code, showMsg ?: "")
            return Result.failure(ApiException(e.code, showMsg?: "", e.messageShow ?: ""))
        } catch (e: Throwable) {
            e.message?.let {
                if (it.TOKEN_EXPIRED403) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
            }
            XLogUtil.e("数据异常: ${e.message}");
            return Result.failure(e)
        }
    }

    /**
     * Follows the same pattern, built with apiHK and sending toBody(), and returns CrmFilterEntity
     * lists like the first method.
     */
    suspend fun getSearchOption(paramsMap: MutableMap<String, Any>): Result<ApiSuccess<MutableList<CrmFilterEntity>?>> {
        // 是否处理全局错误
        val handleErrors = true

        try {
            val api = apiHK(CrmFilterApi::class.java)
            val response = api.getSearchOption(paramsMap.toBody())
            val showMsg = if (!TextUtils.isEmpty(response.messageShow)) {
                response.messageShow
            } else {
                response.message
            }
            return if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, showMsg, response.code))
            } else {
                if (handleErrors) handleGlobalApiCode(response.code, showMsg ?: "")
                Result.failure(ApiException(response.code, showMsg ?: "", response.messageShow ?: ""))
            }
        } catch (e: MJSONException) {
            val showMsg = if (!TextUtils.isEmpty(e.messageShow)) {
                e.messageShow
            } else {
                e.msg
            }
            XLogUtil.e("返回数据解析异常: $showMsg")
            if (handleErrors) handleGlobalApiCode(e.code, showMsg ?: "")
            return Result.failure(ApiException(e.code, showMsg?: "", e.messageShow ?: ""))
        } catch (e: Throwable) {
            e.message?.let {
                if (it.TOKEN_EXPIRED403) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
            }
            XLogUtil.e("数据异常: ${e.message}")
            return Result.failure(e)
        }
    }
}
