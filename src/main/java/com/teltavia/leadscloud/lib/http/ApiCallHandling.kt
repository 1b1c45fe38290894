package com.teltavia.leadscloud.lib.http

import android.text.TextUtils
import com.teltavia.leadscloud.lib.utils.XLogUtil

/**
 * The response as an ApiSuccess: data, the shown message (messageShow, else message) and the
 * code. A failed code goes to the global handler first and comes back with no data.
 */
fun <T> handleApiCall(response: ApiResponse<T>): ApiSuccess<T> {
    val message = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
    if (response.isSuccessFulResult()) {
        return ApiSuccess(response.data, message, response.code)
    }
    handleGlobalApiCode(response.code, message ?: "")
    return ApiSuccess(null, message, response.code)
}

/**
 * A failed call as an ApiSuccess with no data: the exception's code and message go to the global
 * handler (a token-expired message as "403").
 */
fun <T> Throwable.takeExceptionMessageAndGlobalErrorHandling(): ApiSuccess<T> {
    return when (this) {
        is MJSONException -> {
            val message = if (!TextUtils.isEmpty(messageShow)) messageShow else msg
            XLogUtil.e("返回数据解析异常: $message")
            handleGlobalApiCode(code, message ?: "")
            ApiSuccess(null, message, code)
        }

        is ApiException -> {
            handleGlobalApiCode(code, message ?: "")
            ApiSuccess(null, message, code)
        }

        else -> {
            if (getTOKEN_EXPIRED403(message)) {
                handleGlobalApiCode("403", message ?: "")
            }
            XLogUtil.e("数据异常: $message")
            ApiSuccess(null, message, "")
        }
    }
}
