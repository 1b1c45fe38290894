/*
 * Calls the personal-settings and update endpoints, and turns each outcome into a Kotlin Result
 * instead of letting an exception leave the try. Every method follows the same path. It gets a
 * service through api(...) and awaits one suspend call. It checks the response with
 * isSuccessFulResult. On failure it passes the code and message to handleGlobalApiCode before
 * wrapping them. The repository has no fields, so calls share no state and may run in any order.
 */
package com.teltavia.leadscloud.personalCenter.mvi

import android.text.TextUtils
import com.teltavia.leadscloud.common.bean.BusinessCardBean
import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.MJSONException
import com.teltavia.leadscloud.lib.http.api
import com.teltavia.leadscloud.lib.http.getTOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.handleGlobalApiCode
import com.teltavia.leadscloud.lib.http.isSuccessFulResult
import com.teltavia.leadscloud.lib.http.onlyCommonParamMap
import com.teltavia.leadscloud.lib.update.UpDateApi
import com.teltavia.leadscloud.lib.utils.XLogUtil
import okhttp3.MultipartBody

/**
 * Holds nothing between calls; each method gets its service from api(...) on every invocation.
 */
class PersonalSetRepository {

    /**
     * Sends the caller's map as-is and yields the business card data on success.
     */
    suspend fun checkUserInfoExists(paramsMap: Map<String, Any>): Result<ApiSuccess<BusinessCardBean>> {
        return try {
            val response = api(PersonalSetApi::class.java)
                .checkUserInfoExists(paramsMap)
            // Prefers messageShow when it is non-empty, else message; TextUtils.isEmpty treats
            // null and "" alike, so messageShow "" with message "ok" yields "ok".
            val msg = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (!isSuccessFulResult(response)) {
                //对响应结果进行全局的判断并统一处理
                handleGlobalApiCode(response.code, msg ?: "")

                // The global handler runs before the failure is built, so its side effects happen
                // even if the caller ignores the Result. A null msg becomes "", so ApiException
                // never receives null text.
                Result.failure(ApiException(response.code, msg ?: "", response.messageShow ?: ""))
            } else {
                // Keeps the server code and chosen message alongside data, so success callers can
                // still show the text.
                Result.success(ApiSuccess(response.data, msg, response.code))
            }
        } catch (e: Throwable) {
            // A parse failure still carries a server code, so it gets the same global handling and
            // ApiException shape as a non-successful response.
            if (e is MJSONException) {
                // Same choice as for responses, but falls back to the exception's msg field rather
                // than message.
                val msg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $msg")

                // 统一处理
                handleGlobalApiCode(e.code, msg ?: "")

                Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
            } else {
                // Any other throwable reaches the global handler only when its message passes
                // getTOKEN_EXPIRED403, and then with the literal code "403".
                if (e.message?.getTOKEN_EXPIRED403() == true) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                // Returns the original throwable, not an ApiException, so callers must handle both
                // types.
                Result.failure(e)
            }
        }
    }

    /**
     * 获取版本
     */
    suspend fun upLoadVersion() = try {
        // Sends only onlyCommonParamMap(), so the caller supplies no parameters. The Result type
        // is inferred from UpDateApi's return type.
        val response = api(UpDateApi::class.java)
            .upLoadVersion(onlyCommonParamMap())
        val msg = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
        if (!isSuccessFulResult(response)) {
            //对响应结果进行全局的判断并统一处理
            handleGlobalApiCode(response.code, msg ?: "")

            Result.failure(ApiException(response.code, msg ?: "", response.messageShow ?: ""))
        } else {
            Result.success(ApiSuccess(response.data, msg, response.code))
        }
    } catch (e: Throwable) {
        if (e is MJSONException) {
            val msg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
            XLogUtil.e("返回数据解析异常: $msg")

            // 统一处理
            handleGlobalApiCode(e.code, msg ?: "")

            Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
        } else {
            if (e.message?.getTOKEN_EXPIRED403() == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Values in paramsMap must not be null: Retrofit refuses a field map with a null value.
     */
    suspend fun updateUserInfoToHeadPortrait(paramsMap: Map<String, Any>) = try {
        // Same handling as checkUserInfoExists. The result type is inferred from the service
        // method instead of being declared.
        val response = api(PersonalSetApi::class.java)
            .updateUserInfoToHeadPortrait(paramsMap)
        val msg = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
        if (!isSuccessFulResult(response)) {
            //对响应结果进行全局的判断并统一处理
            handleGlobalApiCode(response.code, msg ?: "")

            Result.failure(ApiException(response.code, msg ?: "", response.messageShow ?: ""))
        } else {
            Result.success(ApiSuccess(response.data, msg, response.code))
        }
    } catch (e: Throwable) {
        if (e is MJSONException) {
            val msg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
            XLogUtil.e("返回数据解析异常: $msg")

            // 统一处理
            handleGlobalApiCode(e.code, msg ?: "")

            Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
        } else {
            if (e.message?.getTOKEN_EXPIRED403() == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Uploads a single multipart part. Failures go through the same three branches, so a token
     * check applies here as well.
     */
    suspend fun uploadFile(part: MultipartBody.Part) = try {
        val response = api(PersonalSetApi::class.java)
            .uploadFile(part)
        val msg = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
        if (!isSuccessFulResult(response)) {
            //对响应结果进行全局的判断并统一处理
            handleGlobalApiCode(response.code, msg ?: "")

            Result.failure(ApiException(response.code, msg ?: "", response.messageShow ?: ""))
        } else {
            Result.success(ApiSuccess(response.data, msg, response.code))
        }
    } catch (e: Throwable) {
        if (e is MJSONException) {
            val msg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
            XLogUtil.e("返回数据解析异常: $msg")

            // 统一处理
            handleGlobalApiCode(e.code, msg ?: "")

            Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
        } else {
            if (e.message?.getTOKEN_EXPIRED403() == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }


}
