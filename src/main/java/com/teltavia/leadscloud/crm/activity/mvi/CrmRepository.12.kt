package com.teltavia.leadscloud.crm.activity.mvi

import android.text.TextUtils
import com.teltavia.leadscloud.common.bean.CrmObjectTypeItem
import com.teltavia.leadscloud.common.bean.PageApplyLayoutInfoData
import com.teltavia.leadscloud.common.bean.QueryPageListFieldsData
import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiResponse
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.MJSONException
import com.teltavia.leadscloud.lib.http.addMapParams
import com.teltavia.leadscloud.lib.http.apiNewProject
import com.teltavia.leadscloud.lib.http.getTOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.handleGlobalApiCode
import com.teltavia.leadscloud.lib.http.isSuccessFulResult
import com.teltavia.leadscloud.lib.utils.XLogUtil

// Query calls of the CRM repository.
// Each call fetches data from the CRM API and turns the response, or any error, into a Result.
class CrmRepository {

    //表头数据
    suspend fun queryPageApplyLayoutInfo(paramsMap: Map<String, @JvmSuppressWildcards Any?>): Result<ApiSuccess<PageApplyLayoutInfoData?>> {
        // Every outcome, including thrown errors, ends as a Result, so callers never need their
        // own try/catch.
        try {
            val crmApi = apiNewProject(CrmApi::class.java)
            val requestParams = addMapParams(paramsMap)
            val response = crmApi.queryPageApplyLayoutInfo(requestParams)
            // messageShow wins when non-empty; otherwise message is used, which may still be null.
            var messageShow = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                return Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                // Global codes are handled here before the failure is returned, so callers need
                // not react to them again.
                handleGlobalApiCode(response.code, messageShow ?: "")
                // The chosen message goes first; the raw messageShow is kept as its own field and
                // becomes "" when absent.
                return Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            // A parse error carries its own code and messages, so it is mapped to ApiException the
            // same way as a failed response.
            return if (e is MJSONException) {
                val messageBe = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $messageBe")
                handleGlobalApiCode(e.code, messageBe ?: "")
                Result.failure(ApiException(e.code, messageBe ?: "", e.messageShow ?: ""))
            } else {
                // A null message counts as not expired. When getTOKEN_EXPIRED403 matches, global
                // handling runs as for a response with code "403".
                val tokenEpId403 = e.message?.let { getTOKEN_EXPIRED403(it) } ?: false
                if (tokenEpId403) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                // Other errors are returned as they are, not wrapped in ApiException.
                Result.failure(e)
            }
        }
    }

    //表头数据
    suspend fun queryPageListFields(paramsMap: Map<String, @JvmSuppressWildcards Any?>): Result<ApiSuccess<QueryPageListFieldsData?>> {
        try {
            val crmApi = apiNewProject(CrmApi::class.java)
            val requestParams = addMapParams(paramsMap)
            val response = crmApi.queryPageListFields(requestParams)
            var messageShow = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                return Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                handleGlobalApiCode(response.code, messageShow ?: "")
                return Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            return if (e is MJSONException) {
                val messageBe = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $messageBe")
                handleGlobalApiCode(e.code, messageBe ?: "")
                Result.failure(ApiException(e.code, messageBe ?: "", e.messageShow ?: ""))
            } else {
                val tokenEpId403 = e.message?.let { getTOKEN_EXPIRED403(it) } ?: false
                if (tokenEpId403) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }

    /**
     * Same flow as queryPageApplyLayoutInfo, except the request parameters.
     */
    suspend fun queryObjType(paramsMap: Map<String, @JvmSuppressWildcards Any?>): Result<ApiSuccess<List<CrmObjectTypeItem>?>> {
        try {
            val crmApi = apiNewProject(CrmApi::class.java)
            // The map is sent as given, without passing through addMapParams as the layout and
            // field queries do.
            val response = crmApi.queryObjType(paramsMap)
            var messageShow = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                return Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                handleGlobalApiCode(response.code, messageShow ?: "")
                return Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            return if (e is MJSONException) {
                val messageBe = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $messageBe")
                handleGlobalApiCode(e.code, messageBe ?: "")
                Result.failure(ApiException(e.code, messageBe ?: "", e.messageShow ?: ""))
            } else {
                val tokenEpId403 = e.message?.let { getTOKEN_EXPIRED403(it) } ?: false
                if (tokenEpId403) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }

    /**
     * Same flow as queryObjType.
     */
    suspend fun queryObjTypeList(paramsMap: Map<String, @JvmSuppressWildcards Any?>): Result<ApiSuccess<List<CrmObjectTypeItem>?>> {
        try {
            val crmApi = apiNewProject(CrmApi::class.java)
            // Parameters go out unchanged, as in queryObjType.
            val response = crmApi.queryObjTypeList(paramsMap)
            var messageShow = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                return Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                handleGlobalApiCode(response.code, messageShow ?: "")
                return Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            return if (e is MJSONException) {
                val messageBe = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $messageBe")
                handleGlobalApiCode(e.code, messageBe ?: "")
                Result.failure(ApiException(e.code, messageBe ?: "", e.messageShow ?: ""))
            } else {
                val tokenEpId403 = e.message?.let { getTOKEN_EXPIRED403(it) } ?: false
                if (tokenEpId403) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }
}
