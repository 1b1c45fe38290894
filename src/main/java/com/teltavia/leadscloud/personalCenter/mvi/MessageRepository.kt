/*
 * Wraps the MessageApi calls in Kotlin Results, so a failed request comes back as a value and is
 * not thrown. Each of the three methods follows the same path: create the API with apiNewProject,
 * call it, pick a display message, and return success when isSuccessFulResult holds. Non-success
 * codes and parse failures go through handleGlobalApiCode and come back as ApiException. Other
 * throwables are logged and returned unchanged. The class holds no state, so calls can run in any
 * order.
 */
package com.teltavia.leadscloud.personalCenter.mvi

import android.text.TextUtils
import com.teltavia.leadscloud.common.bean.MessageListData
import com.teltavia.leadscloud.common.bean.MessageNotifyBase
import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.MJSONException
import com.teltavia.leadscloud.lib.http.TOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.addMapParams
import com.teltavia.leadscloud.lib.http.apiNewProject
import com.teltavia.leadscloud.lib.http.handleGlobalApiCode
import com.teltavia.leadscloud.lib.http.isSuccessFulResult
import com.teltavia.leadscloud.lib.utils.XLogUtil

class MessageRepository {

    /**
     * 信息通知-获得通知基础数据
     */
    suspend fun getNotifyInfoBase(
        paramsMap: Map<String, Any>,
    ): Result<ApiSuccess<MessageNotifyBase>> {

        // Everything, including building the API, sits inside the try, so any failure ends as
        // Result.failure rather than propagating to the caller.
        try {
            // A fresh API instance is requested on every call; none is cached in this class.
            val messageApi = apiNewProject(MessageApi::class.java)

            // Only this method runs the map through addMapParams before sending; getMessageList
            // and clearMessage post their map as given.
            val paramsMapResult = paramsMap.addMapParams()

            val result = messageApi.getNotifyInfoBase(paramsMapResult)

            // TextUtils.isEmpty is true for null or empty, so messageShow wins only when it has
            // text: messageShow "" with message "ok" gives msg "ok".
            var msg = if (!TextUtils.isEmpty(result.messageShow)) {
                result.messageShow
            } else {
                result.message
            }

            // On success, the data, the chosen message and the server code are packed into
            // ApiSuccess.
            return if (result.isSuccessFulResult()) {
                Result.success(ApiSuccess(result.data, msg, result.code))
            } else {
                // A non-success code is reported to handleGlobalApiCode before failing; the
                // ApiException keeps both the chosen text and the raw messageShow, each defaulting
                // to an empty string when null.
                handleGlobalApiCode(result.code, msg ?: "")
                Result.failure(ApiException(result.code, msg ?: "", result.messageShow ?: ""))
            }
        } catch (throwable: Throwable) {
            when (throwable) {
                is MJSONException -> {
                    // A parse failure picks its text the same way, from messageShow or else msg,
                    // and is reported with the code it carries.
                    val error = if (!TextUtils.isEmpty(throwable.messageShow)) {
                        throwable.messageShow
                    } else {
                        throwable.msg
                    }
                    XLogUtil.e("返回数据解析异常: ${error}")
                    handleGlobalApiCode(throwable.code, error ?: "")
                    return Result.failure(
                        ApiException(
                            throwable.code,
                            error ?: "",
                            throwable.messageShow ?: ""
                        )
                    )
                }

                else -> {
                    // For any other throwable, TOKEN_EXPIRED403 on its message decides whether
                    // code "403" is passed to handleGlobalApiCode; a null message skips this.
                    if (throwable.message?.TOKEN_EXPIRED403 == true) {
                        handleGlobalApiCode("403", throwable.message ?: "")
                    }
                    XLogUtil.e("数据异常: ${throwable.message}")
                    // The original throwable is returned, not wrapped in ApiException, so callers
                    // must handle both kinds of failure.
                    return Result.failure(throwable)
                }
            }
        }
    }

    /**
     * 消息-获得列表
     */
    suspend fun getMessageList(
        paramsMap: Map<String, Any?>,
    ): Result<ApiSuccess<MessageListData>> {

        try {
            val messageApi = apiNewProject(MessageApi::class.java)

            // The map is posted unchanged; the remaining steps mirror getNotifyInfoBase.
            val result = messageApi.getMessageList(paramsMap)

            var msg = if (!TextUtils.isEmpty(result.messageShow)) {
                result.messageShow
            } else {
                result.message
            }

            return if (result.isSuccessFulResult()) {
                Result.success(ApiSuccess(result.data, msg, result.code))
            } else {
                handleGlobalApiCode(result.code, msg ?: "")
                Result.failure(ApiException(result.code, msg ?: "", result.messageShow ?: ""))
            }
        } catch (throwable: Throwable) {
            when (throwable) {
                is MJSONException -> {
                    val error = if (!TextUtils.isEmpty(throwable.messageShow)) {
                        throwable.messageShow
                    } else {
                        throwable.msg
                    }
                    XLogUtil.e("返回数据解析异常: ${error}")
                    handleGlobalApiCode(throwable.code, error ?: "")
                    return Result.failure(
                        ApiException(
                            throwable.code,
                            error ?: "",
                            throwable.messageShow ?: ""
                        )
                    )
                }

                else -> {
                    if (throwable.message?.TOKEN_EXPIRED403 == true) {
                        handleGlobalApiCode("403", throwable.message ?: "")
                    }
                    XLogUtil.e("数据异常: ${throwable.message}")
                    return Result.failure(throwable)
                }
            }
        }
    }

    /**
     * 消息清除已读
     */
    suspend fun clearMessage(
        paramsMap: Map<String, Any?>,
    ): Result<ApiSuccess<Any>> {

        try {
            val messageApi = apiNewProject(MessageApi::class.java)

            // Same handling as getMessageList; ApiSuccess holds an untyped Any payload because the
            // response body is ApiResponse<Any>.
            val result = messageApi.clearMessage(paramsMap)

            var msg = if (!TextUtils.isEmpty(result.messageShow)) {
                result.messageShow
            } else {
                result.message
            }

            return if (result.isSuccessFulResult()) {
                Result.success(ApiSuccess(result.data, msg, result.code))
            } else {
                // A failed clear also reaches handleGlobalApiCode, so global code handling applies
                // to clearing just as to loading.
                handleGlobalApiCode(result.code, msg ?: "")
                Result.failure(ApiException(result.code, msg ?: "", result.messageShow ?: ""))
            }
        } catch (throwable: Throwable) {
            when (throwable) {
                is MJSONException -> {
                    val error = if (!TextUtils.isEmpty(throwable.messageShow)) {
                        throwable.messageShow
                    } else {
                        throwable.msg
                    }
                    XLogUtil.e("返回数据解析异常: ${error}")
                    handleGlobalApiCode(throwable.code, error ?: "")
                    return Result.failure(
                        ApiException(
                            throwable.code,
                            error ?: "",
                            throwable.messageShow ?: ""
                        )
                    )
                }

                else -> {
                    if (throwable.message?.TOKEN_EXPIRED403 == true) {
                        handleGlobalApiCode("403", throwable.message ?: "")
                    }
                    XLogUtil.e("数据异常: ${throwable.message}")
                    return Result.failure(throwable)
                }
            }
        }
    }
}
