package com.teltavia.leadscloud.chat.mvi

import android.text.TextUtils
import com.teltavia.leadscloud.common.bean.WhatsAppLabelBean
import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.MJSONException
import com.teltavia.leadscloud.lib.http.apiHK
import com.teltavia.leadscloud.lib.http.apiNewProject
import com.teltavia.leadscloud.lib.http.getTOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.handleGlobalApiCode
import com.teltavia.leadscloud.lib.http.isSuccessFulResult
import com.teltavia.leadscloud.lib.http.toBody
import com.teltavia.leadscloud.lib.utils.XLogUtil

/**
 * Every method here reports outcomes through Result, and all of them follow the same shape:
 * success, server-side failure, parse failure, then any other throwable.
 */
class WhatsAppRepository {

    /**
     * 屏蔽用户
     */
    suspend fun chatShield(paramsMap: Map<String, Any>): Result<Any> {
        // 是否交给全局错误码处理
        val handleGlobalError = true
        return try {
            val api = apiHK(WhatsAppApi::class.java)
            val body = paramsMap.toBody()
            val data = api.chatShield(body)
            // A non-empty messageShow wins. A null or empty one falls back to message, which may
            // itself be null.
            val messageShow = if (!TextUtils.isEmpty(data.messageShow)) {
                data.messageShow
            } else {
                data.message
            }

            if (isSuccessFulResult(data))
                // On success the chosen message and code travel with the payload, so callers can
                // show the server's text.
                Result.success(ApiSuccess(data = data.data, messageShow, data.code))
            else {
                if (handleGlobalError) {
                    // Global handling runs before the failure is returned, so any shared reaction
                    // to the code happens even if the caller ignores the Result.
                    handleGlobalApiCode(data.code, messageShow ?: "")
                }
                // The second argument is the chosen text, and the third is the raw messageShow.
                // Both become "" when null, so an exception can carry an empty message.
                Result.failure(ApiException(data.code, messageShow ?: "", data.messageShow ?: ""))
            }
        } catch (e: MJSONException) {
            // Parse failures use the same preference: messageShow if non-empty, otherwise msg.
            val message =
                if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
            XLogUtil.e("返回数据解析异常: $message")
            if (handleGlobalError) {
                // The code from the parse exception is passed through unchanged to the global
                // handler.
                handleGlobalApiCode(e.code, message ?: "")
            }
            Result.failure(ApiException(e.code, message ?: "", e.messageShow ?: ""))
        } catch (e: Throwable) {
            // Unlike the other failure paths, this check does not consult handleGlobalError. A
            // token-expiry message is always routed as code "403", whatever code the throwable
            // carried.
            if (e.message?.let { getTOKEN_EXPIRED403(it) } == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            // The throwable is returned as is, not wrapped in ApiException, so callers must not
            // assume a code is available.
            Result.failure(e)
        }
    }
    /**
     * 联系人标签列表
     */
    suspend fun contactUserLabel(paramsMap: Map<String, Any>): Result<ApiSuccess<List<WhatsAppLabelBean>>> {
        // 是否交给全局错误码处理
        val handleGlobalError = true
        return try {
            val api = apiHK(WhatsAppApi::class.java)
            val body = paramsMap.toBody()
            val data = api.contactUserLabel(body)
            val messageShow = if (!TextUtils.isEmpty(data.messageShow)) {
                data.messageShow
            } else {
                data.message
            }

            if (isSuccessFulResult(data))
                Result.success(ApiSuccess(data = data.data, messageShow, data.code))
            else {
                if (handleGlobalError) {
                    handleGlobalApiCode(data.code, messageShow ?: "")
                }
                Result.failure(ApiException(data.code, messageShow ?: "", data.messageShow ?: ""))
            }
        } catch (e: MJSONException) {
            val message =
                if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
            XLogUtil.e("返回数据解析异常: $message")
            if (handleGlobalError) {
                handleGlobalApiCode(e.code, message ?: "")
            }
            Result.failure(ApiException(e.code, message ?: "", e.messageShow ?: ""))
        } catch (e: Throwable) {
            if (e.message?.let { getTOKEN_EXPIRED403(it) } == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }
    /**
     * 联系人添加备注
     */
    suspend fun contactUserRemarkUpdate(paramsMap: Map<String, Any>): Result<ApiSuccess<Any>> {
        // 是否交给全局错误码处理
        val handleGlobalError = true
        return try {
            val api = apiHK(WhatsAppApi::class.java)
            val body = paramsMap.toBody()
            val data = api.contactUserRemarkUpdate(body)
            val messageShow = if (!TextUtils.isEmpty(data.messageShow)) {
                data.messageShow
            } else {
                data.message
            }

            if (isSuccessFulResult(data))
                Result.success(ApiSuccess(data = data.data, messageShow, data.code))
            else {
                if (handleGlobalError) {
                    handleGlobalApiCode(data.code, messageShow ?: "")
                }
                Result.failure(ApiException(data.code, messageShow ?: "", data.messageShow ?: ""))
            }
        } catch (e: MJSONException) {
            val message =
                if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
            XLogUtil.e("返回数据解析异常: $message")
            if (handleGlobalError) {
                handleGlobalApiCode(e.code, message ?: "")
            }
            Result.failure(ApiException(e.code, message ?: "", e.messageShow ?: ""))
        } catch (e: Throwable) {
            if (e.message?.let { getTOKEN_EXPIRED403(it) } == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * 联系人中 WA 账号列表
     */
    suspend fun contactWaAccountList(paramsMap: Map<String, Any>): Result<ApiSuccess<Any>> {
        // 是否交给全局错误码处理
        val handleGlobalError = true
        return try {
            // This call goes through apiNewProject, not apiHK like the other methods, and its
            // endpoint is getContactProfileInfo.
            val api = apiNewProject(WhatsAppApi::class.java)
            val body = paramsMap.toBody()
            val data = api.getContactProfileInfo(body)
            val messageShow = if (!TextUtils.isEmpty(data.messageShow)) {
                data.messageShow
            } else {
                data.message
            }

            if (isSuccessFulResult(data))
                Result.success(ApiSuccess(data = data.data, messageShow, data.code))
            else {
                if (handleGlobalError) {
                    handleGlobalApiCode(data.code, messageShow ?: "")
                }
                Result.failure(ApiException(data.code, messageShow ?: "", data.messageShow ?: ""))
            }
        } catch (e: MJSONException) {
            val message =
                if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
            XLogUtil.e("返回数据解析异常: $message")
            if (handleGlobalError) {
                handleGlobalApiCode(e.code, message ?: "")
            }
            Result.failure(ApiException(e.code, message ?: "", e.messageShow ?: ""))
        } catch (e: Throwable) {
            if (e.message?.let { getTOKEN_EXPIRED403(it) } == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }
}
