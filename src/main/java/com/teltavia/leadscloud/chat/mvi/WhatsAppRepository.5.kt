package com.teltavia.leadscloud.chat.mvi

import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.MJSONException
import com.teltavia.leadscloud.lib.http.api
import com.teltavia.leadscloud.lib.http.apiHK
import com.teltavia.leadscloud.lib.http.getTOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.handleGlobalApiCode
import com.teltavia.leadscloud.lib.http.isSuccessFulResult
import com.teltavia.leadscloud.lib.http.toBody
import com.teltavia.leadscloud.lib.utils.XLogUtil

// Holds the suspending requests for WhatsApp label lists, label edits and the authority
// checks, each of which turns the response or any error into a Result.
class WhatsAppRepository {
    /**
     * label list
     */
    suspend fun getWhatsAppLabelList(paramsMap: Map<String, Any>): Result<ApiSuccess<Any>> {
        try {
            // Label calls go through apiHK, while the authority checks use api.
            val response = apiHK(WhatsAppApi::class.java).getWhatsAppLabelList(paramsMap.toBody())
            // A non-empty messageShow wins over message. The tip may still be null, so each later
            // use falls back to an empty string.
            val tip =
                if (response.messageShow.isNullOrEmpty()) response.message else response.messageShow
            if (response.isSuccessFulResult()) {
                return Result.success(ApiSuccess(response.data, tip, response.code))
            } else {
                // The global code handler runs before the failure is returned, so any app-wide
                // reaction to the code has already happened when the caller sees the Result.
                handleGlobalApiCode(response.code, tip ?: "")
                // ApiException keeps the raw messageShow, empty when absent, apart from the chosen
                // tip.
                return Result.failure(ApiException(response.code, tip ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            // A parse failure still carries a server code and messages, so it becomes the same
            // ApiException shape as a non-success response.
            if (e is MJSONException) {
                val tip = if (e.messageShow.isNullOrEmpty()) e.msg else e.messageShow
                XLogUtil.e("返回数据解析异常: $tip")
                handleGlobalApiCode(e.code, tip ?: "")
                return Result.failure(ApiException(e.code, tip ?: "", e.messageShow ?: ""))
            } else {
                // Other errors carry no response code, so only a token-expiry message reaches the
                // global handler, and always under a fixed "403".
                if (e.message?.getTOKEN_EXPIRED403() == true) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                // Any other throwable is returned unchanged, not wrapped in ApiException.
                return Result.failure(e)
            }
        }

    }

    /** 验证当前用户是否有该线索 **/
    suspend fun isHaveAuthorityByClueId(paramsMap: Map<String, Any>): Result<ApiSuccess<String>> {
        try {
            val response =
                api(WhatsAppApi::class.java).isHaveAuthorityByClueId(paramsMap.toBody())
            val tip =
                if (response.messageShow.isNullOrEmpty()) response.message else response.messageShow
            if (response.isSuccessFulResult()) {
                return Result.success(ApiSuccess(response.data, tip, response.code))
            } else {
                handleGlobalApiCode(response.code, tip ?: "")
                return Result.failure(ApiException(response.code, tip ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val tip = if (e.messageShow.isNullOrEmpty()) e.msg else e.messageShow
                XLogUtil.e("返回数据解析异常: $tip")
                handleGlobalApiCode(e.code, tip ?: "")
                return Result.failure(ApiException(e.code, tip ?: "", e.messageShow ?: ""))
            } else {
                if (e.message?.getTOKEN_EXPIRED403() == true) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                return Result.failure(e)
            }
        }
    }

    /** 判断是否有企业权限 **/
    suspend fun isHaveAuthorityByCompanyId(paramsMap: Map<String, Any>): Result<ApiSuccess<String>> {
        try {
            val response =
                api(WhatsAppApi::class.java).isHaveAuthorityByCompanyId(paramsMap.toBody())
            val tip =
                if (response.messageShow.isNullOrEmpty()) response.message else response.messageShow
            if (response.isSuccessFulResult()) {
                return Result.success(ApiSuccess(response.data, tip, response.code))
            } else {
                handleGlobalApiCode(response.code, tip ?: "")
                return Result.failure(ApiException(response.code, tip ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val tip = if (e.messageShow.isNullOrEmpty()) e.msg else e.messageShow
                XLogUtil.e("返回数据解析异常: $tip")
                handleGlobalApiCode(e.code, tip ?: "")
                return Result.failure(ApiException(e.code, tip ?: "", e.messageShow ?: ""))
            } else {
                if (e.message?.getTOKEN_EXPIRED403() == true) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                return Result.failure(e)
            }
        }
    }

    /**
     * label modify
     */
    suspend fun labelModify(paramsMap: Map<String, Any>): Result<Any> {
        try {
            val response = apiHK(WhatsAppApi::class.java).labelModify(paramsMap.toBody())
            val tip =
                if (response.messageShow.isNullOrEmpty()) response.message else response.messageShow
            if (response.isSuccessFulResult()) {
                // The value is an ApiSuccess even though the declared type is Result<Any>, so
                // callers must cast it to read data, tip or code.
                return Result.success(ApiSuccess(response.data, tip, response.code))
            } else {
                handleGlobalApiCode(response.code, tip ?: "")
                return Result.failure(ApiException(response.code, tip ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val tip = if (e.messageShow.isNullOrEmpty()) e.msg else e.messageShow
                XLogUtil.e("返回数据解析异常: $tip")
                handleGlobalApiCode(e.code, tip ?: "")
                return Result.failure(ApiException(e.code, tip ?: "", e.messageShow ?: ""))
            } else {
                if (e.message?.getTOKEN_EXPIRED403() == true) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                return Result.failure(e)
            }
        }
    }
}
