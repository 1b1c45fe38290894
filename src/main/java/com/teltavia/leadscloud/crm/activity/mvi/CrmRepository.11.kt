package com.teltavia.leadscloud.crm.activity.mvi

import android.text.TextUtils
import com.teltavia.leadscloud.common.bean.AllBatchButton
import com.teltavia.leadscloud.common.bean.AttrMemberData
import com.teltavia.leadscloud.common.bean.FollowUpRecordData
import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.MJSONException
import com.teltavia.leadscloud.lib.http.TOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.apiNewProject
import com.teltavia.leadscloud.lib.http.handleGlobalApiCode
import com.teltavia.leadscloud.lib.http.isSuccessFulResult
import com.teltavia.leadscloud.lib.http.toBody
import com.teltavia.leadscloud.lib.utils.XLogUtil

/**
 * Wraps CrmApi calls so callers get a Result instead of an exception; every method repeats the
 * same success, error-code and exception handling.
 */
class CrmRepository {

    /**
     * queryFollowUpButton and queryFollowUpRecordBizDataList build the body with toBody(false),
     * while the other methods use toBody().
     */
    suspend fun queryFollowUpButton(paramsMap: MutableMap<String, Any?>): Result<ApiSuccess<List<AllBatchButton?>?>> = try {
        val response =
            apiNewProject(CrmApi::class.java).queryFollowUpButton(paramsMap.toBody(false))
        // messageShow wins unless it is null or empty, in which case the plain message is used.
        val message =
            if (TextUtils.isEmpty(response.messageShow)) response.message else response.messageShow
        if (response.isSuccessFulResult()) {
            Result.success(ApiSuccess(response.data, message, response.code))
        } else {
            // The global handler runs before the failure is returned, so code-level reactions
            // happen even if the caller ignores the Result.
            handleGlobalApiCode(response.code, message ?: "")
            // The exception keeps the resolved message and the raw messageShow separately; a null
            // messageShow becomes an empty string.
            Result.failure(ApiException(response.code, message ?: "", response.messageShow ?: ""))
        }
    } catch (e: Throwable) {
        // The server answered but the body could not be parsed; the exception's own code still
        // goes through the global handler, as a normal error response would.
        if (e is MJSONException) {
            val msg = if (TextUtils.isEmpty(e.messageShow)) e.msg else e.messageShow
            XLogUtil.e("返回数据解析异常: $msg")
            handleGlobalApiCode(e.code, msg ?: "")
            Result.failure(
                ApiException(e.code, msg ?: "", e.messageShow ?: "")
            )
        } else {
            // TOKEN_EXPIRED403 is nullable here; a null message gives null, which is not true, so
            // the 403 handler is skipped.
            val tokenExpirationHead = e.message?.TOKEN_EXPIRED403
            // A token-expiry failure carries no server code, so "403" is passed to the global
            // handler on its behalf.
            if (tokenExpirationHead == true) handleGlobalApiCode("403", e.message ?: "")
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }

    suspend fun queryFollowUpRecordBizDataList(paramsMap: MutableMap<String, Any?>): Result<ApiSuccess<FollowUpRecordData?>> = try {
        val response=apiNewProject(CrmApi::class.java).queryFollowUpRecordBizDataList(paramsMap.toBody(false))
        val message = if (TextUtils.isEmpty(response.messageShow)) response.message else response.messageShow
        if (response.isSuccessFulResult()) {
            Result.success(ApiSuccess(response.data, message, response.code))
        } else {
            handleGlobalApiCode(response.code, message ?: "")
            Result.failure(ApiException(response.code, message ?: "", response.messageShow ?: ""))
        }
    } catch (e: Throwable) {
        if (e is MJSONException) {
            val msg = if (TextUtils.isEmpty(e.messageShow)) e.msg else e.messageShow
            XLogUtil.e("返回数据解析异常: $msg")
            handleGlobalApiCode(e.code, msg ?: "")
            Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
        } else {
            val tokenExpirationHead = e.message?.TOKEN_EXPIRED403
            if (tokenExpirationHead == true) handleGlobalApiCode("403", e.message ?: "")
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * 查询成员列表
     * @return Result<ApiSuccess<AttrMemberData?>>
     */
    suspend fun queryMemberList(paramsMap: MutableMap<String, Any?>): Result<ApiSuccess<AttrMemberData?>> = try {
        val response=apiNewProject(CrmApi::class.java).queryMemberList(paramsMap.toBody())
        val message = if (TextUtils.isEmpty(response.messageShow)) response.message else response.messageShow
        if (response.isSuccessFulResult()) {
            Result.success(ApiSuccess(response.data, message, response.code))
        } else {
            handleGlobalApiCode(response.code, message ?: "")
            Result.failure(ApiException(response.code, message ?: "", response.messageShow ?: ""))
        }
    } catch (e: Throwable) {
        if (e is MJSONException) {
            val msg = if (TextUtils.isEmpty(e.messageShow)) e.msg else e.messageShow
            XLogUtil.e("返回数据解析异常: $msg")
            handleGlobalApiCode(e.code, msg ?: "")
            Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
        } else {
            val tokenExpirationHead = e.message?.TOKEN_EXPIRED403
            if (tokenExpirationHead == true) handleGlobalApiCode("403", e.message ?: "")
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }


    /**
     * 查询通知详情权限
     */
    suspend fun queryNotificationDetailPermission(paramsMap: MutableMap<String, Any?>): Result<ApiSuccess<Boolean>> = try {
        val response =
            apiNewProject(CrmApi::class.java).queryNotificationDetailPermission(paramsMap.toBody())
        val message =
            if (TextUtils.isEmpty(response.messageShow)) response.message else response.messageShow
        if (response.isSuccessFulResult()) {
            Result.success(ApiSuccess(response.data, message, response.code))
        } else {
            handleGlobalApiCode(response.code, message ?: "")
            Result.failure(ApiException(response.code, message ?: "", response.messageShow ?: ""))
        }
    } catch (e: Throwable) {
        if (e is MJSONException) {
            val msg = if (TextUtils.isEmpty(e.messageShow)) e.msg else e.messageShow
            XLogUtil.e("返回数据解析异常: $msg")
            handleGlobalApiCode(e.code, msg ?: "")
            Result.failure(
                ApiException(e.code, msg ?: "", e.messageShow ?: "")
            )
        } else {
            val tokenExpirationHead = e.message?.TOKEN_EXPIRED403
            if (tokenExpirationHead == true) handleGlobalApiCode("403", e.message ?: "")
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }
}
