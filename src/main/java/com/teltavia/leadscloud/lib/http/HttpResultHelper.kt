/*
 * Turns server envelopes (ApiResponse) and thrown errors into Kotlin Result values, and sends
 * failure codes to NetExceptionHandle. A response counts as good when its code is one of the
 * success codes or when it carries non-empty data. Good responses become ApiSuccess, with
 * messageShow preferred over message; bad ones become ApiException. An MJSONException thrown by
 * the converter takes the same code path. Any other error whose message contains "403" forces the
 * 403 handling. Code handling is always posted to the main thread, so callers may finish on a
 * worker thread.
 */
package com.teltavia.leadscloud.lib.http

import android.text.TextUtils
import com.welmetix.utils.postToMainThread
import com.welmetix.utils.toast
import com.teltavia.leadscloud.lib.utils.XLogUtil

/**
 * @desc : 将一些异常 集中起来
 */

val String?.TOKEN_EXPIRED403: Boolean
    get() = this?.contains("403") ?: false

/**
 * The property getter above already compiles to getTOKEN_EXPIRED403(String), so this extension and
 * the function below need their own JVM names to avoid clashing signatures. All three give the
 * same answer: null, or a message without "403", gives false, and any substring match such as
 * "HTTP 403 Forbidden" gives true.
 */
@JvmName("tokenExpired403Of")
fun String?.getTOKEN_EXPIRED403(): Boolean = TOKEN_EXPIRED403

@JvmName("tokenExpired403")
fun getTOKEN_EXPIRED403(message: String?): Boolean = message.TOKEN_EXPIRED403

/**
 * 直接处理返回的 code
 */
fun handleGlobalApiCode(code: String, msg: String) {
    // Handling can show toasts and start activities, so it is posted to the main thread even when
    // the call completed elsewhere.
    postToMainThread {
        NetExceptionHandle.handleToastException(code, msg)
    }
}

@JvmName("handleGlobalApiCodeOf")
fun String.handleGlobalApiCode(msg: String) = handleGlobalApiCode(this, msg)

fun ApiSuccess<*>.isFail() = !isSuccess()

@JvmName("isSuccessOf")
fun isSuccess(success: ApiSuccess<*>): Boolean = success.isSuccess()

val ApiSuccess<*>.isSuccess: Boolean
    /**
     * Without the rename this getter would compile to isSuccess(ApiSuccess), the same JVM
     * signature as the function below.
     */
    @JvmName("isSuccessValue") get() = isSuccess()

/**
 * Only CODE_SUCCESS_1 and CODE_SUCCESS_10000 pass here. CODE_SUCCESS_0, which isSuccessFulResult
 * accepts, does not, so toastMsg treats such a result as failed.
 */
fun ApiSuccess<*>.isSuccess(): Boolean {
    return TextUtils.equals(code, ApiCode.CODE_SUCCESS_1) || TextUtils.equals(code, ApiCode.CODE_SUCCESS_10000)
}

/**
 * Non-null data whose toString is non-empty also passes, whatever the code. A response with an
 * error code but data {"x":1} is still treated as a success.
 */
fun ApiResponse<*>.isSuccessFulResult(): Boolean {
    return TextUtils.equals(code, ApiCode.CODE_SUCCESS_0)
            || TextUtils.equals(code, ApiCode.CODE_SUCCESS_1)
            || TextUtils.equals(code, ApiCode.CODE_SUCCESS_10000)
            || (data != null && !TextUtils.isEmpty(data.toString()))
}


@JvmName("isSuccessFulResultOf")
fun isSuccessFulResult(response: ApiResponse<*>): Boolean = response.isSuccessFulResult()

val ApiResponse<*>.isSuccessFulResult: Boolean
    @JvmName("isSuccessFulResultValue") get() = isSuccessFulResult()

/**
 * Same flow as wrapperResult, but typed Result<Any?> and with isShowToast to silence code
 * handling. The 403 handling for other errors still runs when isShowToast is false. Being inline,
 * the block may call suspend functions when used inside a coroutine.
 */
inline fun <T : Any?> runApiCatching(
    isShowToast: Boolean = true,
    block: () -> ApiResponse<T>
): Result<Any?> {
    return try {
        val serverHttpResult = block()
        // messageShow wins when non-empty, otherwise message is used; either may be null, hence
        // the ?: "" below.
        val msg = if (!TextUtils.isEmpty(serverHttpResult.messageShow))
            serverHttpResult.messageShow
        else
            serverHttpResult.message

        if (serverHttpResult.isSuccessFulResult()) {
            Result.success(
                ApiSuccess(
                    serverHttpResult.data,
                    msg,
                    serverHttpResult.code
                )
            )
        } else {
            if (isShowToast) {
                handleGlobalApiCode(serverHttpResult.code, msg ?: "")
            }
            Result.failure(
                ApiException(
                    serverHttpResult.code,
                    msg ?: "",
                    serverHttpResult.messageShow ?: ""
                )
            )
        }
    } catch (e: Throwable) {
        // Envelope and parse failures raised by the converter arrive here as MJSONException,
        // carrying the server code.
        if (e is MJSONException) {
            val msgDes =
                if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
            XLogUtil.e("返回数据解析异常: $msgDes")
            if (isShowToast) {
                handleGlobalApiCode(e.code, msgDes ?: "")
            }
            Result.failure(
                ApiException(
                    e.code,
                    msgDes ?: "",
                    e.messageShow ?: ""
                )
            )
        } else {

            // Other errors carry no server code, so the only code derived from them is 403, taken
            // from the message text.
            if (e.message.TOKEN_EXPIRED403) {
                handleGlobalApiCode(ApiCode.CODE_403, e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }
}

/**
 * One response as a Result: success with data, message (messageShow before message) and code, or
 * failure with an ApiException after the global code handling.
 */
fun <T> handleApiCall(response: ApiResponse<out T?>): Result<ApiSuccess<T>> {
    val msg = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
    return if (response.isSuccessFulResult()) {
        Result.success(ApiSuccess(response.data, msg, response.code))
    } else {
        handleGlobalApiCode(response.code, msg ?: "")
        Result.failure(ApiException(response.code, msg ?: "", response.messageShow))
    }
}

/**
 * The failure side of a call: a parse error (MJSONException) goes through the global code
 * handling and becomes an ApiException; any other error whose message holds "403" logs out.
 */
fun Throwable.takeExceptionMessageAndGlobalErrorHandling(): Result<Nothing> {
    val e = this
    return if (e is MJSONException) {
        val msgDes = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
        XLogUtil.e("返回数据解析异常: $msgDes")
        handleGlobalApiCode(e.code, msgDes)
        Result.failure(ApiException(e.code, msgDes, e.messageShow))
    } else {
        if (e.message.TOKEN_EXPIRED403) {
            handleGlobalApiCode(ApiCode.CODE_403, e.message ?: "")
        }
        XLogUtil.e("数据异常: ${e.message}")
        Result.failure(e)
    }
}

/**
 * Runs one call and turns its response, or what it throws, into a Result.
 */
inline fun <T> wrapperResult(block: () -> ApiResponse<out T?>): Result<ApiSuccess<T>> {
    return try {
        handleApiCall(block())
    } catch (e: Throwable) {
        e.takeExceptionMessageAndGlobalErrorHandling()
    }
}

/**
 * A null receiver, a success, or a failure that is not MJSONException does nothing. Only the parse
 * error's code is routed, and no 403 check is made.
 */
fun Result<*>?.showThrowableToast() {
    this?.run {
        val exception = exceptionOrNull()
        if (exception is MJSONException) {
            val msg =
                if (!TextUtils.isEmpty(exception.messageShow)) exception.messageShow else exception.msg
            handleGlobalApiCode(exception.code, msg ?: "")
        }
    }
}

@JvmName("showThrowableToastOf")
fun showThrowableToast(result: Result<*>?) = result.showThrowableToast()

/**
 * isSuccess here is Result's own property. The value inside is taken as an ApiSuccess, and its
 * message is toasted when isAllToast is set or when its code fails ApiSuccess.isSuccess. Failures
 * pass through without a toast, and the same Result is returned for chaining.
 */
inline fun <T> Result<T>.toastMsg(isAllToast: Boolean = false): Result<T> {
    if (isSuccess) {
        (getOrNull() as ApiSuccess<*>).also {
            if (isAllToast) {
                toast(it.message)
            } else if (it.isFail()) {
                toast(it.message)
            }
        }
    }
    return this
}
