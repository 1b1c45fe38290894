package com.teltavia.leadscloud.chat.mvi

import android.text.TextUtils
import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiResponse
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.MJSONException
import com.teltavia.leadscloud.lib.http.TOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.apiHK
import com.teltavia.leadscloud.lib.http.apiHKWhatsApp
import com.teltavia.leadscloud.lib.http.handleGlobalApiCode
import com.teltavia.leadscloud.lib.http.isSuccessFulResult
import com.teltavia.leadscloud.lib.http.toBody
import com.teltavia.leadscloud.lib.utils.XLogUtil
import okhttp3.MultipartBody

// Repository for WhatsApp chat requests; each call wraps the API reply or error in a Result.
class WhatsAppRepository {

    /**
     * Posts paramsMap as a request body and maps the reply into ApiSuccess on success or
     * ApiException on an error code. Thrown errors end up as failures rather than being rethrown.
     */
    suspend fun sendAndGetInfo(paramsMap: Map<String, Any>): Result<ApiSuccess<Any>> {
        try {
            val response = apiHK(WhatsAppApi::class.java)
                .sendAndGetInfo(paramsMap.toBody())
            
            // Prefer the display text when present; an empty or null messageShow falls back to
            // message, so the text passed on below may still be null.
            val messageShow = if (!TextUtils.isEmpty(response.messageShow)) {
                response.messageShow
            } else {
                response.message
            }
            
            // The global code handler has already run before a failure is returned, so callers see
            // the failure after any app-wide reaction to that code.
            return if (response.isSuccessFulResult()) {
                Result.success(
                    ApiSuccess(
                        data = response.data,
                        message = messageShow,
                        code = response.code
                    )
                )
            } else {
                // 处理API错误码
                handleGlobalApiCode(response.code, messageShow.orEmpty())
                
                // The exception's message carries the fallback text, while messageShow keeps only
                // the server's display text, which may be empty. Callers wanting the raw display
                // text read messageShow.
                Result.failure(
                    ApiException(
                        code = response.code,
                        message = messageShow.orEmpty(),
                        messageShow = response.messageShow.orEmpty()
                    )
                )
            }
        } catch (e: Throwable) {
            // MJSONException carries its own code and texts, so it is turned into an ApiException
            // like a server error and goes through the global code handler with its own code.
            if (e is MJSONException) {
                val messageShow = if (!TextUtils.isEmpty(e.messageShow)) {
                    e.messageShow
                } else {
                    e.msg
                }
                XLogUtil.e("返回数据解析异常: $messageShow")
                
                handleGlobalApiCode(e.code, messageShow.orEmpty())
                return Result.failure(
                    ApiException(
                        code = e.code,
                        message = messageShow.orEmpty(),
                        messageShow = e.messageShow.orEmpty()
                    )
                )
            } else {
                val message = e.message
                // Other throwables carry no code; only a non-null message that matches
                // TOKEN_EXPIRED403 is forwarded, under the fixed code "403", to the global
                // handler.
                if (null != message && message.TOKEN_EXPIRED403) {
                    // Token 过期处理
                    handleGlobalApiCode("403", e.message.orEmpty())
                }
                XLogUtil.e("数据异常: ${e.message}")

            }
            // Errors other than MJSONException are returned as the original throwable, not as
            // ApiException, so callers must not assume an error code is present.
            return Result.failure(e)
        }
    }

    /**
     * Same flow as sendAndGetInfo, but uploads a multipart body through apiHKWhatsApp instead of
     * apiHK. A null file is handed to the API call unchanged.
     */
    suspend fun sendFileAndGetInfo(file: MultipartBody?): Result<ApiSuccess<Any>> {
        try {
            val response = apiHKWhatsApp(WhatsAppApi::class.java)
                .sendFileAndGetInfo(file)
            
            val messageShow = if (!TextUtils.isEmpty(response.messageShow)) {
                response.messageShow
            } else {
                response.message
            }
            
            return if (response.isSuccessFulResult()) {
                Result.success(
                    ApiSuccess(
                        data = response.data,
                        message = messageShow,
                        code = response.code
                    )
                )
            } else {
                // 处理API错误码
                handleGlobalApiCode(response.code, messageShow.orEmpty())
                
                Result.failure(
                    ApiException(
                        code = response.code,
                        message = messageShow.orEmpty(),
                        messageShow = response.messageShow.orEmpty()
                    )
                )
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val messageShow = if (!TextUtils.isEmpty(e.messageShow)) {
                    e.messageShow
                } else {
                    e.msg
                }
                XLogUtil.e("返回数据解析异常: $messageShow")
                
                handleGlobalApiCode(e.code, messageShow.orEmpty())
                return Result.failure(
                    ApiException(
                        code = e.code,
                        message = messageShow.orEmpty(),
                        messageShow = e.messageShow.orEmpty()
                    )
                )
            } else {
                val message = e.message
                if (null != message && message.TOKEN_EXPIRED403) {
                    // Token 过期处理
                    handleGlobalApiCode("403", e.message.orEmpty())
                }
                XLogUtil.e("数据异常: ${e.message}")

            }
            return Result.failure(e)
        }
    }

    /**
     * The declared type is Result<Any>, yet a success still holds an ApiSuccess, so callers must
     * cast to read data, message or code.
     */
    suspend fun sendWaTemplateMessage(paramsMap: Map<String, Any>): Result<Any> {
        // The try is used as an expression: the MJSONException branch leaves with an explicit
        // return, and every other path yields the try's last value.
        return try {
            val response = apiHK(WhatsAppApi::class.java)
                .sendWaTemplateMessage(paramsMap.toBody())
            
            val messageShow = if (!TextUtils.isEmpty(response.messageShow)) {
                response.messageShow
            } else {
                response.message
            }
            
            if (response.isSuccessFulResult()) {
                Result.success(
                    ApiSuccess(
                        data = response.data,
                        message = messageShow,
                        code = response.code
                    )
                )
            } else {
                // 处理API错误码
                handleGlobalApiCode(response.code, messageShow.orEmpty())
                
                Result.failure(
                    ApiException(
                        code = response.code,
                        message = messageShow.orEmpty(),
                        messageShow = response.messageShow.orEmpty()
                    )
                )
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val messageShow = if (!TextUtils.isEmpty(e.messageShow)) {
                    e.messageShow
                } else {
                    e.msg
                }
                XLogUtil.e("返回数据解析异常: $messageShow")
                
                handleGlobalApiCode(e.code, messageShow.orEmpty())
                return Result.failure(
                    ApiException(
                        code = e.code,
                        message = messageShow.orEmpty(),
                        messageShow = e.messageShow.orEmpty()
                    )
                )
            } else {
                val message = e.message
                if (null != message && message.TOKEN_EXPIRED403) {
                    // Token 过期处理
                    handleGlobalApiCode("403", e.message.orEmpty())
                }
                XLogUtil.e("数据异常: ${e.message}")

            }
            // This is the catch block's value, reached for every throwable except MJSONException.
            Result.failure(e)
        }
    }

    /**
     * Same flow as sendAndGetInfo, sent through sendWabaAndGetInfo on the same apiHK client.
     */
    suspend fun sendWabaAndGetInfo(paramsMap: Map<String, Any>): Result<ApiSuccess<Any>> {
        return try {
            val response = apiHK(WhatsAppApi::class.java)
                .sendWabaAndGetInfo(paramsMap.toBody())
            
            val messageShow = if (!TextUtils.isEmpty(response.messageShow)) {
                response.messageShow
            } else {
                response.message
            }
            
            if (response.isSuccessFulResult()) {
                Result.success(
                    ApiSuccess(
                        data = response.data,
                        message = messageShow,
                        code = response.code
                    )
                )
            } else {
                // 处理API错误码
                handleGlobalApiCode(response.code, messageShow.orEmpty())
                
                Result.failure(
                    ApiException(
                        code = response.code,
                        message = messageShow.orEmpty(),
                        messageShow = response.messageShow.orEmpty()
                    )
                )
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val messageShow = if (!TextUtils.isEmpty(e.messageShow)) {
                    e.messageShow
                } else {
                    e.msg
                }
                XLogUtil.e("返回数据解析异常: $messageShow")
                
                handleGlobalApiCode(e.code, messageShow.orEmpty())
                return Result.failure(
                    ApiException(
                        code = e.code,
                        message = messageShow.orEmpty(),
                        messageShow = e.messageShow.orEmpty()
                    )
                )
            } else {
                val message = e.message
                if (null != message && message.TOKEN_EXPIRED403) {
                    // Token 过期处理
                    handleGlobalApiCode("403", e.message.orEmpty())
                }
                XLogUtil.e("数据异常: ${e.message}")

            }
            return Result.failure(e)
        }
    }
    
}
