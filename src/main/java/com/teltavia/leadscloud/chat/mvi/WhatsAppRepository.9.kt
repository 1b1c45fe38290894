package com.teltavia.leadscloud.chat.mvi

import android.text.TextUtils
import com.teltavia.leadscloud.common.bean.WhatsAppBean
import com.teltavia.leadscloud.common.bean.WhatsAppFilterResultData
import com.teltavia.leadscloud.common.bean.WhatsAppImBean
import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.MJSONException
import com.teltavia.leadscloud.lib.http.apiHK
import com.teltavia.leadscloud.lib.http.getTOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.handleGlobalApiCode
import com.teltavia.leadscloud.lib.http.isSuccessFulResult
import com.teltavia.leadscloud.lib.http.toBody
import com.teltavia.leadscloud.lib.utils.XLogUtil
import okhttp3.RequestBody

/**
 * Each method here returns a Result instead of throwing. API errors and thrown exceptions both
 * come back as Result.failure, so callers only need to check the Result.
 */
class WhatsAppRepository {

    /**
     * The body is built with toBody(false), as in whatsappChatList. whatsAppImChatList and
     * whatsappReadMessage use the default argument, so keep each call's flag as it is when copying
     * this pattern.
     */
    suspend fun whatsAppFilterResult(paramsMap: Map<String, Any>): Result<ApiSuccess<WhatsAppFilterResultData>> {
        return try {
            val service = apiHK<WhatsAppApi>()
            val body: RequestBody = paramsMap.toBody(false)
            val result = service.whatsAppFilterResult(body)
            // TextUtils.isEmpty treats null and "" alike. A blank messageShow falls back to
            // message, and the result can still be null if both are missing.
            val messageShow = if (!TextUtils.isEmpty(result.messageShow)) result.messageShow else result.message
            if (isSuccessFulResult(result)) {
                Result.success(
                    ApiSuccess(
                        data = result.data,
                        message = messageShow,
                        code = result.code
                    )
                )
            } else {
                // Global handling runs here, before the failure is returned, so code-level
                // reactions happen even if the caller ignores the Result.
                handleGlobalApiCode(result.code, messageShow.orEmpty())
                // message gets the fallback text, but messageShow keeps only the server's own
                // messageShow, which may be "". Callers can tell from this whether there was
                // display text.
                Result.failure(
                    ApiException(
                        code = result.code,
                        message = messageShow.orEmpty(),
                        messageShow = result.messageShow.orEmpty()
                    )
                )
            }
        } catch (error: Throwable) {
            // The Throwable branch acts as the else case, since everything caught here is a
            // Throwable. MJSONException must stay first or it would never match.
            when (error) {
                is MJSONException -> {
                    // This uses the same fallback as a normal response: messageShow when it is
                    // non-empty, otherwise msg.
                    val errmsg = if (!TextUtils.isEmpty(error.messageShow)) error.messageShow else error.msg
                    XLogUtil.e("返回数据解析异常: $errmsg")
                    handleGlobalApiCode(error.code, errmsg.orEmpty())
                    Result.failure(
                        ApiException(
                            code = error.code,
                            message = errmsg.orEmpty(),
                            messageShow = error.messageShow.orEmpty()
                        )
                    )
                }
                is Throwable -> {
                    val message = error.message
                    // A thrown error carries no response code, so a 403 is recognised from the
                    // message text alone. A null message skips the check and never triggers global
                    // handling.
                    if (message != null && getTOKEN_EXPIRED403(message)) {
                        // The code is fixed as "403" here so the global handler takes the same
                        // path as for a server-reported 403.
                        handleGlobalApiCode("403", error.message.orEmpty())
                    }
                    XLogUtil.e("数据异常: ${error.message}")
                    // The original exception is returned unchanged, not wrapped in ApiException,
                    // so callers must handle both failure types.
                    Result.failure(error)
                }
            }
        }
    }

    /**
     * This follows the same success, failure and exception handling as whatsAppFilterResult, with
     * only the endpoint and the toBody argument differing.
     */
    suspend fun whatsAppImChatList(paramsMap: Map<String, Any>): Result<ApiSuccess<WhatsAppImBean>> {
        return try {
            val service = apiHK<WhatsAppApi>()
            val body: RequestBody = paramsMap.toBody()
            val result = service.whatsAppImChatList(body)
            val messageShow = if (!TextUtils.isEmpty(result.messageShow)) result.messageShow else result.message
            if (isSuccessFulResult(result)) {
                Result.success(
                    ApiSuccess(
                        data = result.data,
                        message = messageShow,
                        code = result.code
                    )
                )
            } else {
                handleGlobalApiCode(result.code, messageShow.orEmpty())
                Result.failure(
                    ApiException(
                        code = result.code,
                        message = messageShow.orEmpty(),
                        messageShow = result.messageShow.orEmpty()
                    )
                )
            }
        } catch (error: Throwable) {
            when (error) {
                is MJSONException -> {
                    val errmsg = if (!TextUtils.isEmpty(error.messageShow)) error.messageShow else error.msg
                    XLogUtil.e("返回数据解析异常: $errmsg")
                    handleGlobalApiCode(error.code, errmsg.orEmpty())
                    Result.failure(
                        ApiException(
                            code = error.code,
                            message = errmsg.orEmpty(),
                            messageShow = error.messageShow.orEmpty()
                        )
                    )
                }
                is Throwable -> {
                    val message = error.message
                    if (message != null && getTOKEN_EXPIRED403(message)) {
                        handleGlobalApiCode("403", error.message.orEmpty())
                    }
                    XLogUtil.e("数据异常: ${error.message}")
                    Result.failure(error)
                }
            }
        }
    }

    suspend fun whatsappChatList(paramsMap: Map<String, Any>): Result<ApiSuccess<WhatsAppBean>> {
        return try {
            val service = apiHK<WhatsAppApi>()
            val body: RequestBody = paramsMap.toBody(false)
            val result = service.whatsappChatList(body)
            val messageShow = if (!TextUtils.isEmpty(result.messageShow)) result.messageShow else result.message
            if (isSuccessFulResult(result)) {
                Result.success(
                    ApiSuccess(
                        data = result.data,
                        message = messageShow,
                        code = result.code
                    )
                )
            } else {
                handleGlobalApiCode(result.code, messageShow.orEmpty())
                Result.failure(
                    ApiException(
                        code = result.code,
                        message = messageShow.orEmpty(),
                        messageShow = result.messageShow.orEmpty()
                    )
                )
            }
        } catch (error: Throwable) {
            when (error) {
                is MJSONException -> {
                    val errmsg = if (!TextUtils.isEmpty(error.messageShow)) error.messageShow else error.msg
                    XLogUtil.e("返回数据解析异常: $errmsg")
                    handleGlobalApiCode(error.code, errmsg.orEmpty())
                    Result.failure(
                        ApiException(
                            code = error.code,
                            message = errmsg.orEmpty(),
                            messageShow = error.messageShow.orEmpty()
                        )
                    )
                }
                is Throwable -> {
                    val message = error.message
                    if (message != null && getTOKEN_EXPIRED403(message)) {
                        handleGlobalApiCode("403", error.message.orEmpty())
                    }
                    XLogUtil.e("数据异常: ${error.message}")
                    Result.failure(error)
                }
            }
        }
    }

    /**
     * Success can carry null data, since the payload type is String?.
     */
    suspend fun whatsappReadMessage(paramsMap: Map<String, Any>): Result<ApiSuccess<String?>> {
        return try {
            val service = apiHK<WhatsAppApi>()
            val body: RequestBody = paramsMap.toBody()
            val result = service.whatsappReadMessage(body)
            val messageShow = if (!TextUtils.isEmpty(result.messageShow)) result.messageShow else result.message
            if (isSuccessFulResult(result)) {
                Result.success(
                    ApiSuccess(
                        data = result.data,
                        message = messageShow,
                        code = result.code
                    )
                )
            } else {
                handleGlobalApiCode(result.code, messageShow.orEmpty())
                Result.failure(
                    ApiException(
                        code = result.code,
                        message = messageShow.orEmpty(),
                        messageShow = result.messageShow.orEmpty()
                    )
                )
            }
        } catch (error: Throwable) {
            when (error) {
                is MJSONException -> {
                    val errmsg = if (!TextUtils.isEmpty(error.messageShow)) error.messageShow else error.msg
                    XLogUtil.e("返回数据解析异常: $errmsg")
                    handleGlobalApiCode(error.code, errmsg.orEmpty())
                    Result.failure(
                        ApiException(
                            code = error.code,
                            message = errmsg.orEmpty(),
                            messageShow = error.messageShow.orEmpty()
                        )
                    )
                }
                is Throwable -> {
                    val message = error.message
                    if (message != null && getTOKEN_EXPIRED403(message)) {
                        handleGlobalApiCode("403", error.message.orEmpty())
                    }
                    XLogUtil.e("数据异常: ${error.message}")
                    Result.failure(error)
                }
            }
        }
    }
}
