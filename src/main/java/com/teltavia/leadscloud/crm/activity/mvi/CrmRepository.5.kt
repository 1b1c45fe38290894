package com.teltavia.leadscloud.crm.activity.mvi

import android.text.TextUtils
import com.teltavia.leadscloud.common.bean.CrmSelectContactItem
import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.MJSONException
import com.teltavia.leadscloud.lib.http.apiNewProject
import com.teltavia.leadscloud.lib.http.getTOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.handleGlobalApiCode
import com.teltavia.leadscloud.lib.http.isSuccessFulResult
import com.teltavia.leadscloud.lib.http.toBody
import com.teltavia.leadscloud.lib.utils.XLogUtil

/**
 * CRM contact calls: querying contacts, saving a contact, and marking
 * key or primary contacts. Each maps its response or error into a Result.
 */
class CrmRepository {

    /**
     * Every outcome comes back as a Result. A success code wraps the data, the chosen message and
     * the code. A non-success code, a parse error or any other throwable becomes Result.failure
     * instead of propagating.
     */
    suspend fun crmSelectContact(paramsMap: Map<String, Any>): Result<ApiSuccess<List<CrmSelectContactItem>>> {
        return try {
            val response =
                apiNewProject(CrmApi::class.java).crmSelectContact(paramsMap).let { response ->

                    val msg: String? = if (!TextUtils.isEmpty(response.messageShow)) {
                        // messageShow is used unless TextUtils.isEmpty reports it null or blank,
                        // in which case message is used. That can still be null, so later uses
                        // fall back to "".
                        response.messageShow
                    } else {
                        response.message
                    }
                    if (isSuccessFulResult(response)) {
                        // return@let only ends the let block, so the success Result becomes the
                        // value assigned to response and is returned below.
                        return@let Result.success(
                            ApiSuccess(
                                result = response.data,
                                message = msg,
                                code = response.code
                            )
                        )
                    }

                    // Being a compile-time constant, false here still returns the failure but
                    // skips the global code handling.
                    if (ERROR_HANDLER) {
                        // 统一处理错误码  不需要show的直接传空
                        handleGlobalApiCode(
                            ApiCode = response.code,
                            ErrorMsg = msg ?: "",
                        )
                    }

                    // This labelled return leaves the whole function from inside let. A failing
                    // code never reaches the response assignment.
                    return@crmSelectContact Result.failure(
                        ApiException(
                            code = response.code,
                            message = msg ?: "",
                            show = response.messageShow ?: ""
                        )
                    )
                }
            response
        } catch (ex: Throwable) {
            // Only MJSONException is turned into an ApiException carrying its code and message.
            // Any other throwable is returned unchanged by the line after this when.
            when (ex) {
                is MJSONException -> {
                    // This is the same messageShow-over-msg fallback used for a normal response.
                    val errorMsg: String? = if (!TextUtils.isEmpty(ex.messageShow)) {
                        ex.messageShow
                    } else {
                        ex.msg
                    }
                    XLogUtil.e("返回数据解析异常: ${errorMsg}")
                    // 统一处理错误码  不需要show的直接传空
                    if (ERROR_HANDLER) {
                        handleGlobalApiCode(
                            ApiCode = ex.code,
                            ErrorMsg = errorMsg ?: "",
                        )
                    }
                    // This returns early, so the Result.failure(ex) below is never reached for
                    // parse errors.
                    return Result.failure(
                        ApiException(
                            code = ex.code,
                            message = errorMsg ?: "",
                            show = ex.messageShow ?: ""
                        )
                    )
                }

                else -> {
                    ex.message?.let {
                        // This check is not gated by ERROR_HANDLER. Whenever the throwable's
                        // message passes getTOKEN_EXPIRED403, the global handler runs with the
                        // fixed code "403", whatever the real cause.
                        if (getTOKEN_EXPIRED403(it)) {
                            handleGlobalApiCode(
                                ApiCode = "403",
                                ErrorMsg = ex.message ?: "",
                            )
                        }
                    }
                    XLogUtil.e("数据异常: ${ex.message}")
                }
            }
            // Only the else branch reaches this line, and it keeps the original throwable as the
            // failure cause.
            Result.failure(ex)
        }
    }

    // 创建联系人 / 编辑 联系人
    suspend fun crmSetContact(paramsMap: Map<String, Any>): Result<ApiSuccess<Any>> {
        return try {
            val response =
                apiNewProject(CrmApi::class.java).crmSetContact(paramsMap).let { response ->

                    val msg: String? = if (!TextUtils.isEmpty(response.messageShow)) {
                        response.messageShow
                    } else {
                        response.message
                    }
                    if (isSuccessFulResult(response)) {
                        return@let Result.success(
                            ApiSuccess(
                                result = response.data,
                                message = msg,
                                code = response.code
                            )
                        )
                    }

                    if (ERROR_HANDLER) {
                        // 统一处理错误码  不需要show的直接传空
                        handleGlobalApiCode(
                            ApiCode = response.code,
                            ErrorMsg = msg ?: "",
                        )
                    }

                    // This exits crmSetContact directly, so the failure bypasses the response
                    // value.
                    return@crmSetContact Result.failure(
                        ApiException(
                            code = response.code,
                            message = msg ?: "",
                            show = response.messageShow ?: ""
                        )
                    )
                }
            response
        } catch (ex: Throwable) {
            when (ex) {
                is MJSONException -> {
                    val errorMsg: String? = if (!TextUtils.isEmpty(ex.messageShow)) {
                        ex.messageShow
                    } else {
                        ex.msg
                    }
                    XLogUtil.e("返回数据解析异常: ${errorMsg}")
                    // 统一处理错误码  不需要show的直接传空
                    if (ERROR_HANDLER) {
                        handleGlobalApiCode(
                            ApiCode = ex.code,
                            ErrorMsg = errorMsg ?: "",
                        )
                    }
                    return Result.failure(
                        ApiException(
                            code = ex.code,
                            message = errorMsg ?: "",
                            show = ex.messageShow ?: ""
                        )
                    )
                }

                else -> {
                    ex.message?.let {
                        if (getTOKEN_EXPIRED403(it)) {
                            // The token check is again independent of ERROR_HANDLER.
                            handleGlobalApiCode(
                                ApiCode = "403",
                                ErrorMsg = ex.message ?: "",
                            )
                        }
                    }
                    XLogUtil.e("数据异常: ${ex.message}")
                }
            }
            Result.failure(ex)
        }
    }

    // 设置为关键联系人
    suspend fun crmSetKeyContact(paramsMap: Map<String, Any>): Result<ApiSuccess<Any>> {
        return try {
            // Unlike the first two calls, this one passes the params through toBody(paramsMap,
            // false) instead of handing the raw map to the API.
            val response =
                apiNewProject(CrmApi::class.java).crmSetKeyContact(toBody(paramsMap, false))
                    .let { response ->

                        val msg: String? = if (!TextUtils.isEmpty(response.messageShow)) {
                            response.messageShow
                        } else {
                            response.message
                        }
                        if (isSuccessFulResult(response)) {
                            return@let Result.success(
                                ApiSuccess(
                                    result = response.data,
                                    message = msg,
                                    code = response.code
                                )
                            )
                        }

                        if (ERROR_HANDLER) {
                            // 统一处理错误码  不需要show的直接传空
                            handleGlobalApiCode(
                                ApiCode = response.code,
                                ErrorMsg = msg ?: "",
                            )
                        }

                        // This exits crmSetKeyContact directly from inside let.
                        return@crmSetKeyContact Result.failure(
                            ApiException(
                                code = response.code,
                                message = msg ?: "",
                                show = response.messageShow ?: ""
                            )
                        )
                    }
            response
        } catch (ex: Throwable) {
            when (ex) {
                is MJSONException -> {
                    val errorMsg: String? = if (!TextUtils.isEmpty(ex.messageShow)) {
                        ex.messageShow
                    } else {
                        ex.msg
                    }
                    XLogUtil.e("返回数据解析异常: ${errorMsg}")
                    // 统一处理错误码  不需要show的直接传空
                    if (ERROR_HANDLER) {
                        handleGlobalApiCode(
                            ApiCode = ex.code,
                            ErrorMsg = errorMsg ?: "",
                        )
                    }
                    return Result.failure(
                        ApiException(
                            code = ex.code,
                            message = errorMsg ?: "",
                            show = ex.messageShow ?: ""
                        )
                    )
                }

                else -> {
                    ex.message?.let {
                        if (getTOKEN_EXPIRED403(it)) {
                            // This fires even when ERROR_HANDLER is false, using the fixed code
                            // "403".
                            handleGlobalApiCode(
                                ApiCode = "403",
                                ErrorMsg = ex.message ?: "",
                            )
                        }
                    }
                    XLogUtil.e("数据异常: ${ex.message}")
                }
            }
            Result.failure(ex)
        }
    }

    // 设置为主联系人
    suspend fun crmSetPrimaryContact(paramsMap: Map<String, Any>): Result<ApiSuccess<Any>> {
        return try {
            // Like crmSetKeyContact, this wraps the params with toBody(paramsMap, false) before
            // the call.
            val response =
                apiNewProject(CrmApi::class.java).crmSetPrimaryContact(toBody(paramsMap, false))
                    .let { response ->

                        val msg: String? = if (!TextUtils.isEmpty(response.messageShow)) {
                            response.messageShow
                        } else {
                            response.message
                        }
                        if (isSuccessFulResult(response)) {
                            return@let Result.success(
                                ApiSuccess(
                                    result = response.data,
                                    message = msg,
                                    code = response.code
                                )
                            )
                        }

                        if (ERROR_HANDLER) {
                            // 统一处理错误码  不需要show的直接传空
                            handleGlobalApiCode(
                                ApiCode = response.code,
                                ErrorMsg = msg ?: "",
                            )
                        }

                        // This exits crmSetPrimaryContact directly from inside let.
                        return@crmSetPrimaryContact Result.failure(
                            ApiException(
                                code = response.code,
                                message = msg ?: "",
                                show = response.messageShow ?: ""
                            )
                        )
                    }
            response
        } catch (ex: Throwable) {
            when (ex) {
                is MJSONException -> {
                    val errorMsg: String? = if (!TextUtils.isEmpty(ex.messageShow)) {
                        ex.messageShow
                    } else {
                        ex.msg
                    }
                    XLogUtil.e("返回数据解析异常: ${errorMsg}")
                    // 统一处理错误码  不需要show的直接传空
                    if (ERROR_HANDLER) {
                        handleGlobalApiCode(
                            ApiCode = ex.code,
                            ErrorMsg = errorMsg ?: "",
                        )
                    }
                    return Result.failure(
                        ApiException(
                            code = ex.code,
                            message = errorMsg ?: "",
                            show = ex.messageShow ?: ""
                        )
                    )
                }

                else -> {
                    ex.message?.let {
                        if (getTOKEN_EXPIRED403(it)) {
                            // As in the other methods, the token check bypasses ERROR_HANDLER.
                            handleGlobalApiCode(
                                ApiCode = "403",
                                ErrorMsg = ex.message ?: "",
                            )
                        }
                    }
                    XLogUtil.e("数据异常: ${ex.message}")
                }
            }
            Result.failure(ex)
        }
    }

    companion object {
        /**
         * This one switch is shared by all four methods. It gates global handling of non-success
         * codes and parse errors, but not the token-expired path in the generic exception branch.
         */
        const val ERROR_HANDLER = true
    }
}
