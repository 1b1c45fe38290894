package com.teltavia.leadscloud.chat.mvi

import android.text.TextUtils
import com.teltavia.leadscloud.common.bean.PageTranslationData
import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.MJSONException
import com.teltavia.leadscloud.lib.http.TOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.apiHK
import com.teltavia.leadscloud.lib.http.handleGlobalApiCode
import com.teltavia.leadscloud.lib.http.isSuccessFulResult
import com.teltavia.leadscloud.lib.http.toBody
import com.teltavia.leadscloud.lib.utils.XLogUtil

class WhatsAppRepository {

    /**
     * Failures are returned, not thrown. Server error codes and JSON parse errors become
     * ApiException, and any other throwable is returned as it is. The global handler runs before
     * the failure is returned.
     */
    suspend fun translationWithSource(paramsMap: Map<String, Any>): Result<ApiSuccess<PageTranslationData>> {
        // 开启全局错误处理
        val handleGlobalApiCode = true
        return try {
            // Only this request passes false to toBody; the other requests use its default.
            val response = apiHK(WhatsAppApi::class.java).translationWithSource(paramsMap.toBody(false))
            // messageShow wins when non-empty, otherwise message is used. That can still be null,
            // hence the ?: "" below.
            val message = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                Result.success(ApiSuccess(data = response.data, msg = message, code = response.code))
            } else {
                if (handleGlobalApiCode) {
                    // The local Boolean shadows this name, but a call with arguments still
                    // resolves to the imported function, since Boolean has no invoke.
                    handleGlobalApiCode(response.code, message ?: "")
                }
                Result.failure(ApiException(code = response.code, msg = message ?: "", messageShow = response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            // Parse failures carry their own code, so they are turned into ApiException just like
            // a server error code.
            if (e is MJSONException) {
                val eMessage = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                //解析错误
                XLogUtil.e("返回数据解析异常: $eMessage")
                // json解析错误，
                if (handleGlobalApiCode) {
                    handleGlobalApiCode(e.code, eMessage ?: "")
                }
                Result.failure(ApiException(code = e.code, msg = eMessage ?: "", messageShow = e.messageShow ?: ""))
            } else {
                val errorCode: String? = e.message
                // Other throwables have no code field. An expired token is recognised from the
                // message text alone and passed to the global handler as "403".
                if (errorCode != null && errorCode.TOKEN_EXPIRED403) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                // Left unwrapped, so callers cannot assume every failure is an ApiException.
                Result.failure(e)
            }
        }
    }




    /**
     * Declared as Result<Any>, but on success the value is still an ApiSuccess. Handling is the
     * same as translationWithSource.
     */
    suspend fun unChatShield(paramsMap: Map<String, Any>): Result<Any> {
        // 开启全局错误处理
        val handleGlobalApiCode = true
        return try {
            val response = apiHK(WhatsAppApi::class.java).unChatShield(paramsMap.toBody())
            val message = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                Result.success(ApiSuccess(data = response.data, msg = message, code = response.code))
            } else {
                if (handleGlobalApiCode) {
                    handleGlobalApiCode(response.code, message ?: "")
                }
                Result.failure(ApiException(code = response.code, msg = message ?: "", messageShow = response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val eMessage = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                //解析错误
                XLogUtil.e("返回数据解析异常: " + eMessage)
                // json解析错误，
                if (handleGlobalApiCode) {
                    handleGlobalApiCode(e.code, eMessage ?: "")
                }
                Result.failure(ApiException(code = e.code, msg = eMessage ?: "", messageShow = e.messageShow ?: ""))
            } else {
                val errorCode: String? = e.message
                if (errorCode != null && errorCode.TOKEN_EXPIRED403) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }




    /**
     * Same handling as translationWithSource; only the endpoint, the toBody default and the data
     * type differ.
     */
    suspend fun updateCheckStatus(paramsMap: Map<String, Any>): Result<ApiSuccess<Any>> {
        // 开启全局错误处理
        val handleGlobalApiCode = true
        return try {
            val response = apiHK(WhatsAppApi::class.java).updateCheckStatus(paramsMap.toBody())
            val message = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                Result.success(ApiSuccess(data = response.data, msg = message, code = response.code))
            } else {
                if (handleGlobalApiCode) {
                    handleGlobalApiCode(response.code, message ?: "")
                }
                Result.failure(ApiException(code = response.code, msg = message ?: "", messageShow = response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val eMessage = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                //解析错误
                XLogUtil.e("返回数据解析异常: " + eMessage)
                // json解析错误，
                if (handleGlobalApiCode) {
                    handleGlobalApiCode(e.code, eMessage ?: "")
                }
                Result.failure(ApiException(code = e.code, msg = eMessage ?: "", messageShow = e.messageShow ?: ""))
            } else {
                val errorCode: String? = e.message
                if (errorCode != null && errorCode.TOKEN_EXPIRED403) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }


    /**
     * Same handling as translationWithSource, with the success data typed as String.
     */
    suspend fun validityCheck(paramsMap: Map<String, Any>): Result<ApiSuccess<String>> {
        // 开启全局错误处理
        val handleGlobalApiCode = true
        return try {
            val response = apiHK(WhatsAppApi::class.java).validityCheck(paramsMap.toBody())
            val message = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                Result.success(ApiSuccess(data = response.data, msg = message, code = response.code))
            } else {
                if (handleGlobalApiCode) {
                    handleGlobalApiCode(response.code, message ?: "")
                }
                Result.failure(ApiException(code = response.code, msg = message ?: "", messageShow = response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val eMessage = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                //解析错误
                XLogUtil.e("返回数据解析异常: " + eMessage)
                // json解析错误，
                if (handleGlobalApiCode) {
                    handleGlobalApiCode(e.code, eMessage ?: "")
                }
                Result.failure(ApiException(code = e.code, msg = eMessage ?: "", messageShow = e.messageShow ?: ""))
            } else {
                val errorCode: String? = e.message
                if (errorCode != null && errorCode.TOKEN_EXPIRED403) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }
}
