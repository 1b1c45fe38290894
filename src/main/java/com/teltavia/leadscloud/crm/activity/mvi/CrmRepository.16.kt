package com.teltavia.leadscloud.crm.activity.mvi

import android.text.TextUtils
import com.teltavia.leadscloud.common.bean.AddCrmObjectItem
import com.teltavia.leadscloud.common.bean.UserInfoByUserData
import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.MJSONException
import com.teltavia.leadscloud.lib.http.addMapParams
import com.teltavia.leadscloud.lib.http.apiNewProject
import com.teltavia.leadscloud.lib.http.getTOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.handleGlobalApiCode
import com.teltavia.leadscloud.lib.http.isSuccessFulResult
import com.teltavia.leadscloud.lib.utils.XLogUtil

class CrmRepository {

    /**
     * 转化表单
     */
    suspend fun transformForm(paramsMap: Map<String, Any>): Result<ApiSuccess<List<AddCrmObjectItem>>> {
        try {
            val api = apiNewProject(CrmApi::class.java)
            val responseEntity = api.transformForm(paramsMap)
            // The user-facing messageShow wins only when non-empty. Null or "" falls back to
            // message.
            var tempMessage = if (!TextUtils.isEmpty(responseEntity.messageShow)) {
                responseEntity.messageShow   //显示 提示用户
            } else {
                responseEntity.message
            }
            return if (isSuccessFulResult(responseEntity)) {
                Result.success(ApiSuccess(responseEntity.data, tempMessage, responseEntity.code))
            } else {
                // Global code handling runs here, before the failure is returned, so each caller
                // need not repeat it.
                handleGlobalApiCode(responseEntity.code, tempMessage ?: "")
                // The second text is the raw messageShow, or "" when null, kept apart from the
                // chosen message.
                val apiError =
                    ApiException(responseEntity.code, tempMessage ?: "", responseEntity.messageShow ?: "")
                Result.failure(apiError)
            }
        } catch (e: Throwable) {
            // A parse failure is turned into an ApiException, so callers see the same failure type
            // as for a server error code.
            if (e is MJSONException) {
                var tempMessage = if (!TextUtils.isEmpty(e.messageShow)) {
                    e.messageShow   //显示 提示用户
                } else {
                    e.msg
                }
                XLogUtil.e("返回数据解析异常: " + tempMessage)
                handleGlobalApiCode(e.code, tempMessage ?: "")
                return Result.failure(
                    ApiException(e.code, tempMessage ?: "", e.messageShow ?: "")
                )
            }
            // Only a non-JSON throwable whose message is recognised as token expiry is routed to
            // the global handler, as code "403". Any other throwable goes back to the caller
            // unwrapped.
            if (e.message?.let { getTOKEN_EXPIRED403(it) } == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: " + e.message)
            return Result.failure(e)
        }
    }


    suspend fun userInfoByUserId(paramsMap: Map<String, Any>): Result<ApiSuccess<UserInfoByUserData>> {
        try {
            val api = apiNewProject(CrmApi::class.java)
            // 添加 get 通用参数
            val mapParams = addMapParams(paramsMap)
            val responseEntity = api.userInfoByUserId(mapParams)
            var tempMessage = if (!TextUtils.isEmpty(responseEntity.messageShow)) {
                responseEntity.messageShow   //显示 提示用户
            } else {
                responseEntity.message
            }
            return if (isSuccessFulResult(responseEntity)) {
                Result.success(ApiSuccess(responseEntity.data, tempMessage, responseEntity.code))
            } else {
                handleGlobalApiCode(responseEntity.code, tempMessage ?: "")
                val apiError =
                    ApiException(responseEntity.code, tempMessage ?: "", responseEntity.messageShow ?: "")
                Result.failure(apiError)
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                var tempMessage = if (!TextUtils.isEmpty(e.messageShow)) {
                    e.messageShow   //显示 提示用户
                } else {
                    e.msg
                }
                XLogUtil.e("返回数据解析异常: " + tempMessage)
                handleGlobalApiCode(e.code, tempMessage ?: "")
                return Result.failure(
                    ApiException(e.code, tempMessage ?: "", e.messageShow ?: "")
                )
            }
            if (e.message?.let { getTOKEN_EXPIRED403(it) } == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: " + e.message)
            return Result.failure(e)
        }
    }

}
