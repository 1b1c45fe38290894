package com.teltavia.leadscloud.crm.activity.mvi

import android.text.TextUtils
import com.teltavia.leadscloud.common.bean.CmAddressItem
import com.teltavia.leadscloud.common.bean.CrmBizObjectDetailData
import com.teltavia.leadscloud.common.bean.FindListViewBizData
import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.MJSONException
import com.teltavia.leadscloud.lib.http.TOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.apiNewProject
import com.teltavia.leadscloud.lib.http.handleGlobalApiCode
import com.teltavia.leadscloud.lib.http.isSuccessFulResult
import com.teltavia.leadscloud.lib.http.showThrowableToast
import com.teltavia.leadscloud.lib.http.toBody
import com.teltavia.leadscloud.lib.utils.XLogUtil
import kotlinx.coroutines.coroutineScope

class CrmRepository {

    /**
     * 修改对象字段值
     */
    suspend fun editObjFieldData(paramsMap: List<Map<String, Any>>): Result<ApiSuccess<Any>> {
        try {
            val response = apiNewProject(CrmApi::class.java).editObjFieldData(paramsMap.toBody())
            // Uses messageShow unless it is null or empty, otherwise falls back to message.
            val messageShow = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            return if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                // Global code handling runs before the failure is returned, so it happens even if
                // the caller ignores the Result.
                handleGlobalApiCode(response.code, messageShow ?: "")
                // Keeps the resolved message and the raw messageShow apart, with null becoming "".
                Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            // MJSONException carries a server code, so it goes through global code handling and
            // becomes an ApiException like a failed response.
            if (e is MJSONException) {
                val messageShow = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $messageShow")
                handleGlobalApiCode(e.code, messageShow ?: "")
                return Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                // Other throwables get global handling only when TOKEN_EXPIRED403 is true for
                // their message, and then under the fixed code "403".
                if (e.message?.TOKEN_EXPIRED403 == true) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                // The original throwable is returned unchanged, not wrapped in ApiException.
                return Result.failure(e)
            }
        }
    }

    /**
     * 根据条件查询列表数据
     */
    suspend fun findListViewBizDataList(paramsMap: Map<String, Any>): Result<ApiSuccess<FindListViewBizData>> {
        try {
            // Unlike the other calls, this map is passed without toBody().
            val response = apiNewProject(CrmApi::class.java).findListViewBizDataList(paramsMap)
            val messageShow = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            return if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                handleGlobalApiCode(response.code, messageShow ?: "")
                Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val messageShow = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $messageShow")
                handleGlobalApiCode(e.code, messageShow ?: "")
                return Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                if (e.message?.TOKEN_EXPIRED403 == true) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                return Result.failure(e)
            }
        }
    }

    /**
     * 获取国家字典数据
     */
    suspend fun getCountryOption(paramsMap: Map<String, Any>): Result<ApiSuccess<List<CmAddressItem>>> {
        try {
            val response = apiNewProject(CrmApi::class.java).getCountryOption(paramsMap.toBody())
            val messageShow = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            return if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                handleGlobalApiCode(response.code, messageShow ?: "")
                Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val messageShow = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $messageShow")
                handleGlobalApiCode(e.code, messageShow ?: "")
                return Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                if (e.message?.TOKEN_EXPIRED403 == true) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                return Result.failure(e)
            }
        }
    }

    /**
     * 获取业务对象基本信息
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getCrmBizObjectInfoData(
        detailParams: Map<String, Any>,
        bizDataParams: Map<String, Any>
    ): Pair<CrmBizObjectDetailData, Any> {
        // Any exception thrown while loading, including from the coroutineScope, is kept in the
        // Result here rather than thrown to the caller.
        val onSuccess = runCatching {
            coroutineScope {
                onSuccess(detailParams, bizDataParams)
            }
        }
        // A null result is handled the same as a failure, so callers always get a Pair and never
        // an exception.
        if (onSuccess.getOrNull() != null) {
            return onSuccess.getOrNull() as Pair<CrmBizObjectDetailData, Any>
        }
        showThrowableToast(onSuccess)
        // Fallback when loading fails or yields null: the toast has already been shown, and the
        // caller gets an empty detail with "" as the second value.
        return Pair(CrmBizObjectDetailData(null), "")
    }

}
