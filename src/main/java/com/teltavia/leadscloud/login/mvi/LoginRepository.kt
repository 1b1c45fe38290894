/*
 * Wraps each login-related call on LoginApi in one shared pattern that turns the response, or any
 * thrown error, into a Kotlin Result. Every method gets the service from apiNewProject, picks a
 * display message, and returns success with an ApiSuccess holding data, message and code when
 * isSuccessFulResult() is true. Otherwise the code and message go to handleGlobalApiCode, and the
 * failure carries an ApiException. A thrown MJSONException is mapped the same way, while any other
 * throwable is logged and returned unchanged. The class holds no state, so its methods can be
 * called in any order.
 */
package com.teltavia.leadscloud.login.mvi

import android.text.TextUtils
import com.teltavia.leadscloud.common.bean.UserInfo
import com.teltavia.leadscloud.common.bean.UserLoginForOrgData
import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.MJSONException
import com.teltavia.leadscloud.lib.http.TOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.apiNewProject
import com.teltavia.leadscloud.lib.http.deviceSystemInfo
import com.teltavia.leadscloud.lib.http.handleGlobalApiCode
import com.teltavia.leadscloud.lib.http.isSuccessFulResult
import com.teltavia.leadscloud.lib.utils.XLogUtil

/**
 * Has no fields: every method asks apiNewProject for a LoginApi service on each call instead of
 * keeping one.
 */
class LoginRepository {
    /**
     * Passes the map straight to LoginApi.getPhoneLoginCode; the payload is typed Any, so callers
     * mostly rely on the message and code in ApiSuccess.
     */
    suspend fun getPhoneLoginCode(map: Map<String, String>): Result<ApiSuccess<Any>> {
        try {
            val response = apiNewProject(LoginApi::class.java).getPhoneLoginCode(map)
            // The shown message prefers messageShow and falls back to message when messageShow is
            // null or empty. For example, messageShow "" with message "Invalid code" gives
            // "Invalid code". It is still null if both are null, hence the ?: "" guards below.
            var messageShow: String?
            messageShow =
                if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            // Success is decided only by isSuccessFulResult(), and response.data is wrapped as
            // received.
            return if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                // handleGlobalApiCode runs before the failure is returned, so its effect for this
                // code happens even if the caller ignores the Result.
                handleGlobalApiCode(response.code, messageShow ?: "")
                // ApiException gets the chosen message second and the raw messageShow third. With
                // messageShow null, the third argument is "" while the second may hold message.
                Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            // An MJSONException carries its own code and messages, so it is mapped like a failed
            // response instead of being passed through.
            if (e is MJSONException) {
                var msg: String?
                msg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $msg")
                // Passing e.code lets handleGlobalApiCode react to the server code even though
                // this path is logged as a data-parsing error.
                handleGlobalApiCode(e.code, msg ?: "")
                return Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
            } else {
                // For any other throwable, handleGlobalApiCode gets the literal code "403" only
                // when the TOKEN_EXPIRED403 check on its message is true. A null message skips it,
                // because the safe call yields null, which is not equal to true.
                if (e.message?.TOKEN_EXPIRED403 == true) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                // The original throwable is returned rather than an ApiException, so callers must
                // handle both failure types.
                return Result.failure(e)
            }
        }
    }

    /**
     * Sends the token as the only argument to LoginApi.imCheckLogin, and the success data is typed
     * String.
     */
    suspend fun imCheckLogin(token: String): Result<ApiSuccess<String>> {
        try {
            val response =
                apiNewProject(LoginApi::class.java).imCheckLogin(token)
            var messageShow: String?
            messageShow =
                if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            return if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                handleGlobalApiCode(response.code, messageShow ?: "")
                // A failed check still produces an ApiException built from the same message
                // fallback.
                Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                var msg: String?
                msg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $msg")
                handleGlobalApiCode(e.code, msg ?: "")
                return Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
            } else {
                if (e.message?.TOKEN_EXPIRED403 == true) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                return Result.failure(e)
            }
        }
    }

    /**
     * Follows the getPhoneLoginCode flow but with a Map<String, Any> body, so a failed logout
     * still reaches handleGlobalApiCode.
     */
    suspend fun logout(map: Map<String, Any>): Result<ApiSuccess<Any>> {
        try {
            val response =
                apiNewProject(LoginApi::class.java).logout(map)
            var messageShow: String?
            messageShow =
                if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            return if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                handleGlobalApiCode(response.code, messageShow ?: "")
                Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                var msg: String?
                msg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $msg")
                handleGlobalApiCode(e.code, msg ?: "")
                return Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
            } else {
                if (e.message?.TOKEN_EXPIRED403 == true) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                return Result.failure(e)
            }
        }
    }

    /**
     * Yields UserInfo data on success, and its map values may be of any type, unlike the
     * String-only maps of the code methods.
     */
    suspend fun passByLarkId(map: Map<String, Any>): Result<ApiSuccess<UserInfo>> {
        try {
            val response =
                apiNewProject(LoginApi::class.java).passByLarkId(map)
            var messageShow: String?
            messageShow =
                if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            return if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                handleGlobalApiCode(response.code, messageShow ?: "")
                Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                var msg: String?
                msg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $msg")
                handleGlobalApiCode(e.code, msg ?: "")
                return Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
            } else {
                if (e.message?.TOKEN_EXPIRED403 == true) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                return Result.failure(e)
            }
        }
    }

    /**
     * Also yields UserInfo, but takes a map with only String values.
     */
    suspend fun passVerification(map: Map<String, String>): Result<ApiSuccess<UserInfo>> {
        try {
            val response =
                apiNewProject(LoginApi::class.java).passVerification(map)
            var messageShow: String?
            messageShow =
                if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            return if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                handleGlobalApiCode(response.code, messageShow ?: "")
                Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                var msg: String?
                msg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $msg")
                handleGlobalApiCode(e.code, msg ?: "")
                return Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
            } else {
                if (e.message?.TOKEN_EXPIRED403 == true) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                return Result.failure(e)
            }
        }
    }

    /**
     * Same flow and Any-typed payload as getPhoneLoginCode, calling LoginApi.sendLoginCode
     * instead.
     */
    suspend fun sendLoginCode(map: Map<String, String>): Result<ApiSuccess<Any>> {
        try {
            val response =
                apiNewProject(LoginApi::class.java).sendLoginCode(map)
            var messageShow: String?
            messageShow =
                if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            return if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                handleGlobalApiCode(response.code, messageShow ?: "")
                Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                var msg: String?
                msg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $msg")
                handleGlobalApiCode(e.code, msg ?: "")
                return Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
            } else {
                if (e.message?.TOKEN_EXPIRED403 == true) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                return Result.failure(e)
            }
        }
    }

    /**
     * The only method that changes its input before sending. It accepts nullable values and
     * returns UserLoginForOrgData on success.
     */
    suspend fun userLoginForOrg(map: Map<String, Any?>): Result<ApiSuccess<UserLoginForOrgData>> {
        try {
            // toMutableMap builds a new map, so the caller's map is not the one handed on. The
            // cast only relabels the type, so null values stay in it. deviceSystemInfo() is then
            // applied to that copy, and its result is what LoginApi.userLoginForOrg receives.
            val response = apiNewProject(LoginApi::class.java)
                .userLoginForOrg((map.toMutableMap() as MutableMap<String, Any>).deviceSystemInfo())
            var messageShow: String?
            messageShow =
                if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            return if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                handleGlobalApiCode(response.code, messageShow ?: "")
                Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                var msg: String?
                msg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $msg")
                handleGlobalApiCode(e.code, msg ?: "")
                // The parse-error path here is the same as in the other methods, so callers see
                // one failure shape for every call.
                return Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
            } else {
                if (e.message?.TOKEN_EXPIRED403 == true) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                return Result.failure(e)
            }
        }
    }

    /**
     * Sends a String-valued map to LoginApi.verificationCode, and the Any-typed success data is
     * rarely useful beyond message and code.
     */
    suspend fun verificationCode(map: Map<String, String>): Result<ApiSuccess<Any>> {
        try {
            val response =
                apiNewProject(LoginApi::class.java).verificationCode(map)
            var messageShow: String?
            messageShow =
                if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            return if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                handleGlobalApiCode(response.code, messageShow ?: "")
                // handleGlobalApiCode has already run above for this failing code, so callers only
                // need to show or inspect the exception.
                Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                var msg: String?
                msg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $msg")
                handleGlobalApiCode(e.code, msg ?: "")
                return Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
            } else {
                if (e.message?.TOKEN_EXPIRED403 == true) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                // Any other throwable is returned as is, so its type and message reach the caller
                // unchanged.
                return Result.failure(e)
            }
        }
    }
}
