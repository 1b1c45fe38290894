/*
 * Wraps each ChatImApi request in a Result, so failures from the call come back as values instead
 * of being thrown to the caller. Every method follows one sequence. It builds the service with
 * api(), calls one endpoint and picks a display message. On success it wraps data, message and
 * code in ApiSuccess; otherwise it passes the code to handleGlobalApiCode and returns an
 * ApiException. A thrown MJSONException is converted to an ApiException the same way, while any
 * other throwable is logged and returned as it is. The class holds no state, so its methods can be
 * called in any order.
 */
package com.teltavia.leadscloud.chat.mvi

import com.teltavia.leadscloud.common.bean.ChatHistoryMessageData
import com.teltavia.leadscloud.common.bean.ReplyType
import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.MJSONException
import com.teltavia.leadscloud.lib.http.TOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.addMapParams
import com.teltavia.leadscloud.lib.http.api
import com.teltavia.leadscloud.lib.http.handleGlobalApiCode
import com.teltavia.leadscloud.lib.http.isSuccessFulResult
import com.teltavia.leadscloud.lib.utils.XLogUtil

/**
 * Has no fields: each method gets a fresh ChatImApi service through api() instead of keeping one.
 */
class ChatImRepository {
    /**
     * Fetches chat history and sends paramsMap to the endpoint unchanged. The data in the success
     * value is nullable, so a successful Result can still carry null data.
     */
    suspend fun chatHistoryMessageList(paramsMap: Map<String, Any>): Result<ApiSuccess<ChatHistoryMessageData?>> {

        // Prefix for the log line written when a throwable other than MJSONException is caught.
        val cdErr = "数据异常: "
        return try {
            // The service is created inside try, so an error thrown by api() itself is also caught
            // and returned as a failure.
            val api = api(ChatImApi::class.java)
            val res = api.chatHistoryMessageList(paramsMap)
            // Prefers messageShow and falls back to message when messageShow is null or empty. For
            // example, messageShow "" with message "ok" gives "ok", while messageShow "Busy" gives
            // "Busy" whatever message holds.
            val hintMsg =
                if (res.messageShow.isNullOrEmpty()) res.message else res.messageShow
            // isSuccessFulResult decides which responses count as success; on this branch the
            // response code is copied into ApiSuccess unchanged.
            if (isSuccessFulResult(res)) {
                // This return leaves the function directly; the value of the surrounding try
                // expression is only produced by the last line of the catch block.
                return Result.success(
                    ApiSuccess(
                        res.data,
                        hintMsg,
                        res.code
                    )
                )
            } else {
                // The global handler runs before the failure is returned, so whatever it does for
                // this code happens even if the caller ignores the Result.
                handleGlobalApiCode(res.code, hintMsg ?: "")
                // The exception keeps two texts: the chosen hint and the raw messageShow, each
                // turned into "" when null. A caller can therefore see whether the server sent a
                // display message at all.
                return Result.failure(
                    ApiException(res.code, hintMsg ?: "", res.messageShow ?: "")
                )
            }
        } catch (e: Throwable) {
            // Parse failures carry their own code and messages, so they are reported like a failed
            // server response rather than passed on as a plain throwable.
            if (e is MJSONException) {
                // Same preference as for responses, but the fallback is the exception's msg field,
                // not Throwable.message.
                val finalMsgErr =
                    (if (e.messageShow.isNullOrEmpty()) e.msg else e.messageShow)
                // The parse log uses its own prefix, so parse failures can be told apart from
                // other errors in the log.
                XLogUtil.e("返回数据解析异常: $finalMsgErr")
                // The parse error's code goes through the same global handler as a failed response
                // code.
                handleGlobalApiCode(e.code, finalMsgErr ?: "")
                return Result.failure(
                    ApiException(
                        e.code,
                        finalMsgErr ?: "",
                        e.messageShow ?: ""
                    )
                )
            }
            // Reached only for throwables other than MJSONException. If the message is null, the
            // safe call yields null, which is not equal to true, so the handler is skipped. When
            // TOKEN_EXPIRED403 is true, the fixed code "403" is sent, since this throwable has no
            // code field.
            if (e.message?.TOKEN_EXPIRED403 == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            // Every throwable other than MJSONException is logged with the prefix, whether or not
            // the 403 handler ran.
            XLogUtil.e("$cdErr${e.message}")
            // The original throwable is returned unwrapped, so callers see its own type rather
            // than an ApiException.
            Result.failure(e)
        }

    }

    /**
     * Saves a chat message. Unlike the history request, the parameters pass through addMapParams
     * before they are sent.
     */
    suspend fun saveChatMessageNew(paramsMap: Map<String, Any>): Result<ApiSuccess<Any?>> {

        val cdErr = "数据异常: "
        return try {
            val api = api(ChatImApi::class.java)
            val res = api.saveChatMessageNew(addMapParams(paramsMap))
            val hintMsg =
                if (res.messageShow.isNullOrEmpty()) res.message else res.messageShow
            if (isSuccessFulResult(res)) {
                return Result.success(
                    ApiSuccess(
                        res.data,
                        hintMsg,
                        res.code
                    )
                )
            } else {
                handleGlobalApiCode(res.code, hintMsg ?: "")
                return Result.failure(
                    ApiException(res.code, hintMsg ?: "", res.messageShow ?: "")
                )
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val finalMsgErr =
                    (if (e.messageShow.isNullOrEmpty()) e.msg else e.messageShow)
                XLogUtil.e("返回数据解析异常: $finalMsgErr")
                handleGlobalApiCode(e.code, finalMsgErr ?: "")
                return Result.failure(
                    ApiException(
                        e.code,
                        finalMsgErr ?: "",
                        e.messageShow ?: ""
                    )
                )
            }
            if (e.message?.TOKEN_EXPIRED403 == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("$cdErr${e.message}")
            Result.failure(e)
        }

    }

    /**
     * Starts a chat, sending paramsMap as given without addMapParams.
     */
    suspend fun serverStartChat(paramsMap: Map<String, Any>): Result<ApiSuccess<Any?>> {

        val cdErr = "数据异常: "
        return try {
            val api = api(ChatImApi::class.java)
            val res = api.serverStartChat(paramsMap)
            val hintMsg =
                if (res.messageShow.isNullOrEmpty()) res.message else res.messageShow
            if (isSuccessFulResult(res)) {
                return Result.success(
                    ApiSuccess(
                        res.data,
                        hintMsg,
                        res.code
                    )
                )
            } else {
                handleGlobalApiCode(res.code, hintMsg ?: "")
                return Result.failure(
                    ApiException(res.code, hintMsg ?: "", res.messageShow ?: "")
                )
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val finalMsgErr =
                    (if (e.messageShow.isNullOrEmpty()) e.msg else e.messageShow)
                XLogUtil.e("返回数据解析异常: $finalMsgErr")
                handleGlobalApiCode(e.code, finalMsgErr ?: "")
                return Result.failure(
                    ApiException(
                        e.code,
                        finalMsgErr ?: "",
                        e.messageShow ?: ""
                    )
                )
            }
            if (e.message?.TOKEN_EXPIRED403 == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("$cdErr${e.message}")
            Result.failure(e)
        }

    }

    /**
     * Takes a single String instead of a parameter map and passes it to the endpoint unchanged.
     */
    suspend fun updateReceiveStatusBatch(idClients: String): Result<ApiSuccess<Any?>> {

        val cdErr = "数据异常: "
        return try {
            val api = api(ChatImApi::class.java)
            val res = api.updateReceiveStatusBatch(idClients)
            val hintMsg =
                if (res.messageShow.isNullOrEmpty()) res.message else res.messageShow
            if (isSuccessFulResult(res)) {
                return Result.success(
                    ApiSuccess(
                        res.data,
                        hintMsg,
                        res.code
                    )
                )
            } else {
                // A failed response code is handed to the global handler here exactly as in the
                // map-based methods.
                handleGlobalApiCode(res.code, hintMsg ?: "")
                return Result.failure(
                    ApiException(res.code, hintMsg ?: "", res.messageShow ?: "")
                )
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val finalMsgErr =
                    (if (e.messageShow.isNullOrEmpty()) e.msg else e.messageShow)
                XLogUtil.e("返回数据解析异常: $finalMsgErr")
                handleGlobalApiCode(e.code, finalMsgErr ?: "")
                return Result.failure(
                    ApiException(
                        e.code,
                        finalMsgErr ?: "",
                        e.messageShow ?: ""
                    )
                )
            }
            if (e.message?.TOKEN_EXPIRED403 == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("$cdErr${e.message}")
            Result.failure(e)
        }

    }

    /**
     * Loads reply entries as a nullable List of ReplyType, with parameters passed through
     * addMapParams first.
     */
    suspend fun getReplyForApp(paramsMap: Map<String, Any>): Result<ApiSuccess<List<ReplyType>?>> {

        val cdErr = "数据异常: "
        return try {
            val api = api(ChatImApi::class.java)
            val res = api.getReplyForApp(addMapParams(paramsMap))
            val hintMsg =
                if (res.messageShow.isNullOrEmpty()) res.message else res.messageShow
            if (isSuccessFulResult(res)) {
                return Result.success(
                    ApiSuccess(
                        res.data,
                        hintMsg,
                        res.code
                    )
                )
            } else {
                // On failure no list is returned; callers read the code and hint from the
                // ApiException instead.
                handleGlobalApiCode(res.code, hintMsg ?: "")
                return Result.failure(
                    ApiException(res.code, hintMsg ?: "", res.messageShow ?: "")
                )
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val finalMsgErr =
                    (if (e.messageShow.isNullOrEmpty()) e.msg else e.messageShow)
                XLogUtil.e("返回数据解析异常: $finalMsgErr")
                handleGlobalApiCode(e.code, finalMsgErr ?: "")
                return Result.failure(
                    ApiException(
                        e.code,
                        finalMsgErr ?: "",
                        e.messageShow ?: ""
                    )
                )
            }
            if (e.message?.TOKEN_EXPIRED403 == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("$cdErr${e.message}")
            Result.failure(e)
        }

    }

    /**
     * Updates categories or remark using parameters passed through addMapParams. The success data
     * is typed Any?, so callers get no typed payload, only the hint message and code.
     */
    suspend fun updateCategoriesOrRemark(paramsMap: Map<String, Any>): Result<ApiSuccess<Any?>> {

        val cdErr = "数据异常: "
        return try {
            val api = api(ChatImApi::class.java)
            val res = api.updateCategoriesOrRemark(addMapParams(paramsMap))
            val hintMsg =
                if (res.messageShow.isNullOrEmpty()) res.message else res.messageShow
            if (isSuccessFulResult(res)) {
                return Result.success(
                    ApiSuccess(
                        res.data,
                        hintMsg,
                        res.code
                    )
                )
            } else {
                handleGlobalApiCode(res.code, hintMsg ?: "")
                return Result.failure(
                    ApiException(res.code, hintMsg ?: "", res.messageShow ?: "")
                )
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val finalMsgErr =
                    (if (e.messageShow.isNullOrEmpty()) e.msg else e.messageShow)
                XLogUtil.e("返回数据解析异常: $finalMsgErr")
                handleGlobalApiCode(e.code, finalMsgErr ?: "")
                return Result.failure(
                    ApiException(
                        e.code,
                        finalMsgErr ?: "",
                        e.messageShow ?: ""
                    )
                )
            }
            if (e.message?.TOKEN_EXPIRED403 == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("$cdErr${e.message}")
            Result.failure(e)
        }

    }

    /**
     * Updates visitor status with parameters passed through addMapParams. Errors from the call
     * arrive as Result.failure, as in the other methods.
     */
    suspend fun updateVisitorStatus(paramsMap: Map<String, Any>): Result<ApiSuccess<Any?>> {

        val cdErr = "数据异常: "
        return try {
            val api = api(ChatImApi::class.java)
            val res = api.updateVisitorStatus(addMapParams(paramsMap))
            val hintMsg =
                if (res.messageShow.isNullOrEmpty()) res.message else res.messageShow
            if (isSuccessFulResult(res)) {
                return Result.success(
                    ApiSuccess(
                        res.data,
                        hintMsg,
                        res.code
                    )
                )
            } else {
                handleGlobalApiCode(res.code, hintMsg ?: "")
                return Result.failure(
                    ApiException(res.code, hintMsg ?: "", res.messageShow ?: "")
                )
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val finalMsgErr =
                    (if (e.messageShow.isNullOrEmpty()) e.msg else e.messageShow)
                XLogUtil.e("返回数据解析异常: $finalMsgErr")
                handleGlobalApiCode(e.code, finalMsgErr ?: "")
                return Result.failure(
                    ApiException(
                        e.code,
                        finalMsgErr ?: "",
                        e.messageShow ?: ""
                    )
                )
            }
            // Only the message text decides whether the 403 handling runs; the throwable's type is
            // not checked here.
            if (e.message?.TOKEN_EXPIRED403 == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            // Logs with the same prefix before the original throwable is returned.
            XLogUtil.e("$cdErr${e.message}")
            Result.failure(e)
        }

    }

}
