/*
 * Wraps the two MainApi calls so that failures come back as Kotlin Result values rather than being
 * thrown. Each method builds the API through apiNewProject and picks a display message. A
 * non-success code is passed to handleGlobalApiCode and then returned as an ApiException.
 * Response-parsing exceptions are rewrapped the same way. Any other throwable is logged and
 * returned unchanged, and an expired-token 403 message is routed through handleGlobalApiCode
 * first.
 */
package com.teltavia.leadscloud.main

import android.text.TextUtils

import com.teltavia.leadscloud.common.bean.GetUserData
import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.MJSONException
import com.teltavia.leadscloud.lib.http.apiNewProject
import com.teltavia.leadscloud.lib.http.getTOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.handleGlobalApiCode
import com.teltavia.leadscloud.lib.http.isSuccessFulResult
import com.teltavia.leadscloud.lib.utils.XLogUtil

class MainRepository {
    suspend fun saveDeviceToken(
        params: MutableMap<String, Any>
    ): Result<Any> {
        //当捕获到应用异常时，会用此返回值
        var messageShow: String? = ""
        try {
            val res = apiNewProject(MainApi::class.java).saveDeviceToken(params)
            // messageShow wins whenever it is non-empty: messageShow "" with message "ok" gives
            // "ok". message can still be null, so later uses fall back to an empty string.
            var message = if (!TextUtils.isEmpty(res.messageShow)) {
                res.messageShow
            } else {
                res.message
            }

            // On success, the payload, the chosen message and the code are wrapped in ApiSuccess
            // for the caller.
            return if (isSuccessFulResult(res)) {
                    Result.success(ApiSuccess(res.data, message, res.code))
            } else {
                // The global handler sees the code before the failure is returned, so it runs even
                // if the caller ignores the Result.
                handleGlobalApiCode(res.code, message ?: "")
                Result.failure(ApiException(res.code, message ?: "", res.messageShow ?: ""))
            }
        } catch (throwable: Throwable) {
            // Parse failures carry their own code and messages. They are turned into ApiException
            // with the same messageShow-first preference as a normal response, so callers can
            // treat both kinds alike.
            if (throwable is MJSONException){
                messageShow = if (!TextUtils.isEmpty(throwable.messageShow)){
                    throwable.messageShow
                }else{
                    throwable.msg
                }
                XLogUtil.e("返回数据解析异常: $messageShow")
                handleGlobalApiCode(throwable.code, messageShow ?: "")
                return Result.failure(ApiException(throwable.code, messageShow ?: "", throwable.messageShow ?: ""))
            }else{
                //根据消息是否是 403过期的消息，然后走统一异常
                if (throwable.message?.let { getTOKEN_EXPIRED403(it) } == true){
                    // The code is fixed as "403" because a plain throwable has no response code,
                    // only its message text.
                    handleGlobalApiCode("403", throwable.message ?: "")
                }
            }
            // Only non-MJSONException throwables reach this line, because the parse branch has
            // already returned.
            XLogUtil.e("数据异常: ${throwable.message}")

            return Result.failure(throwable)
        }
    }


    /**
     * Follows the same flow as saveDeviceToken, but the success value is typed as
     * ApiSuccess<GetUserData>, so callers can read the config payload.
     */
    suspend fun getConfigEvery(
        params: MutableMap<String, Any>
    ): Result<ApiSuccess<GetUserData>> {
        //当捕获到应用异常时，会用此返回值
        var messageShow: String? = ""
        try {
            val res = apiNewProject(MainApi::class.java).getConfigEvery(params)
            var message = if (!TextUtils.isEmpty(res.messageShow)) {
                res.messageShow
            } else {
                res.message
            }

            return if (isSuccessFulResult(res)) {
                Result.success(ApiSuccess(res.data, message, res.code))
            } else {
                handleGlobalApiCode(res.code, message ?: "")
                Result.failure(ApiException(res.code, message ?: "", res.messageShow ?: ""))
            }
        } catch (throwable: Throwable) {
            if (throwable is MJSONException){
                messageShow = if (!TextUtils.isEmpty(throwable.messageShow)){
                    throwable.messageShow
                }else{
                    throwable.msg
                }
                XLogUtil.e("返回数据解析异常: $messageShow")
                handleGlobalApiCode(throwable.code, messageShow ?: "")
                return Result.failure(ApiException(throwable.code, messageShow ?: "", throwable.messageShow ?: ""))
            }else{
                //根据消息是否是 403过期的消息，然后走统一异常
                if (throwable.message?.let { getTOKEN_EXPIRED403(it) } == true){
                    handleGlobalApiCode("403", throwable.message ?: "")
                }
            }
            XLogUtil.e("数据异常: ${throwable.message}")
            return Result.failure(throwable)
        }
    }
}
