package com.teltavia.leadscloud.chat.mvi

import android.text.TextUtils
import com.teltavia.leadscloud.common.bean.WhatsAppMoveCustomerData
import com.teltavia.leadscloud.common.bean.WhatsAppOnLineItem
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

/**
 * Each call returns a Result instead of throwing. Failures go through handleGlobalApiCode before
 * being returned, so callers only deal with the Result.
 */
class WhatsAppRepository {

    /**
     * 获取
     */
    suspend fun getOnlineWhatsapp(
        paramsMap: Map<String, Any>,

        ): Result<ApiSuccess<List<WhatsAppOnLineItem>>> {
        return try {
            val response =
                apiHK(WhatsAppApi::class.java).getOnlineWhatsapp(
                    paramsMap.toBody(false),
                )
            // Prefer messageShow and fall back to message when it is null or empty. Both may be
            // null, hence the ?: "" below.
            val messageShow = if (!TextUtils.isEmpty(response.messageShow)) {
                response.messageShow
            } else {
                response.message
            }

            if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                // Runs only for unsuccessful codes, before the failure is handed back.
                handleGlobalApiCode(response.code, messageShow ?: "")
                // The second argument is the resolved text. The third keeps the raw messageShow,
                // which is "" when the server sent none.
                Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (parseException: MJSONException) {
            // This catch must stay ahead of the Throwable catch below; otherwise parse errors
            // would lose their code and server text.
            val messageShow = if (!TextUtils.isEmpty(parseException.messageShow)) {
                parseException.messageShow
            } else {
                parseException.msg
            }
            XLogUtil.e("返回数据解析异常: $messageShow")
            handleGlobalApiCode(parseException.code, messageShow ?: "")
            Result.failure(
                ApiException(
                    parseException.code,
                    messageShow ?: "",
                    parseException.messageShow ?: ""
                )
            )
        } catch (e: Throwable) {
            val message = e.message
            // A plain exception has no response code, so token expiry is recognised only from its
            // message text and reported as code "403". A null message skips this check.
            if (message != null && getTOKEN_EXPIRED403(message)) handleGlobalApiCode(
                "403",
                e.message ?: ""
            )
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * 获取
     */
    suspend fun getSameListByWhatsapp(
        paramsMap: Map<String, Any>,

        ): Result<ApiSuccess<WhatsAppMoveCustomerData>> {
        return try {
            val response =
                apiHK(WhatsAppApi::class.java).getSameListByWhatsapp(
                    paramsMap.toBody(),
                )
            val messageShow = if (!TextUtils.isEmpty(response.messageShow)) {
                response.messageShow
            } else {
                response.message
            }

            if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                handleGlobalApiCode(response.code, messageShow ?: "")
                Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (parseException: MJSONException) {
            val messageShow = if (!TextUtils.isEmpty(parseException.messageShow)) {
                parseException.messageShow
            } else {
                parseException.msg
            }
            XLogUtil.e("返回数据解析异常: $messageShow")
            handleGlobalApiCode(parseException.code, messageShow ?: "")
            Result.failure(
                ApiException(
                    parseException.code,
                    messageShow ?: "",
                    parseException.messageShow ?: ""
                )
            )
        } catch (e: Throwable) {
            val message = e.message
            if (message != null && getTOKEN_EXPIRED403(message)) handleGlobalApiCode(
                "403",
                e.message ?: ""
            )
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * 获取
     */
    suspend fun getStatusByTargetIdList(
        paramsMap: Map<String, Any>,

        ): Result<ApiSuccess<Any>> {
        return try {
            val response =
                api(WhatsAppApi::class.java).getStatusByTargetIdList(
                    paramsMap.toBody(),
                )
            val messageShow = if (!TextUtils.isEmpty(response.messageShow)) {
                response.messageShow
            } else {
                response.message
            }

            if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                handleGlobalApiCode(response.code, messageShow ?: "")
                Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (parseException: MJSONException) {
            val messageShow = if (!TextUtils.isEmpty(parseException.messageShow)) {
                parseException.messageShow
            } else {
                parseException.msg
            }
            XLogUtil.e("返回数据解析异常: $messageShow")
            handleGlobalApiCode(parseException.code, messageShow ?: "")
            Result.failure(
                ApiException(
                    parseException.code,
                    messageShow ?: "",
                    parseException.messageShow ?: ""
                )
            )
        } catch (e: Throwable) {
            val message = e.message
            if (message != null && getTOKEN_EXPIRED403(message)) handleGlobalApiCode(
                "403",
                e.message ?: ""
            )
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }
}
