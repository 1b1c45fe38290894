package com.teltavia.leadscloud.chat.mvi

import android.text.TextUtils
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.PageTranslationData
import com.teltavia.leadscloud.common.bean.TranslationsBean
import com.teltavia.leadscloud.common.bean.WhatsAppContentData
import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.MJSONException
import com.teltavia.leadscloud.lib.http.addMapParams
import com.teltavia.leadscloud.lib.http.api
import com.teltavia.leadscloud.lib.http.apiHK
import com.teltavia.leadscloud.lib.http.getTOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.handleGlobalApiCode
import com.teltavia.leadscloud.lib.http.isSuccessFulResult
import com.teltavia.leadscloud.lib.http.toBody
import com.teltavia.leadscloud.lib.utils.XLogUtil

// Suspend calls that send translation and private chat requests and turn their
// responses into results, with the global error handling applied on failure.
class WhatsAppRepository {

    /**
     * pc中翻译  根据指定的源语言进行翻译
     */
    suspend fun pcTranslationWithSource(paramsMap: Map<String, Any>): Result<ApiSuccess<PageTranslationData?>?> {

        try {
            val response =
                api(WhatsAppApi::class.java).pcTranslationWithSource(paramsMap.addMapParams())
            //返回 不为成功时返回的message
            val key = if (TextUtils.isEmpty(response?.messageShow)) {
                // TextUtils.isEmpty treats null and "" alike, so message is used whenever
                // messageShow is absent or blank.
                response?.message
            } else {
                response?.messageShow
            }
            // Only a successful result carries data. On failure the chosen message goes to the
            // global code handler and into the ApiException, with messageShow kept separately and
            // empty when absent.
            return if (isSuccessFulResult(response)) {
                Result.success(ApiSuccess(response?.data, key, response.code))
            } else {
                // Global handling runs before the failure is returned, so callers get it without
                // invoking it themselves.
                handleGlobalApiCode(response?.code, key ?: "")
                Result.failure(
                    ApiException(
                        response?.code,
                        key ?: "",
                        response?.messageShow ?: ""
                    )
                )
            }
        } catch (e: Throwable) {
            //Json转换异常
            if (e is MJSONException) {
                // Parse failures become an ApiException with the exception's own code, so callers
                // see them the same way as a server-side failure.
                val key = if (TextUtils.isEmpty(e.messageShow)) {
                    e.msg
                } else {
                    e.messageShow
                }
                XLogUtil.e("返回数据解析异常: $key")
                handleGlobalApiCode(e?.code, key ?: "")
                return Result.failure(ApiException(e?.code, key ?: "", e?.messageShow ?: ""))
            }

            // Only a message recognised by getTOKEN_EXPIRED403 goes to the global handler, under
            // the fixed code "403". Other errors are just logged.
            if (e?.message?.getTOKEN_EXPIRED403() == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e?.message}")
            // Errors other than parse failures are returned as the original Throwable, not wrapped
            // in ApiException.
            return Result.failure(e)
        }
    }

    /**
     *私聊
     */
    suspend fun privateChat(paramsMap: MutableMap<String, Any>): Result<ApiSuccess<WhatsAppContentData?>?> {

        val userInfo = MarketingUserManager.getInstance().userInfo

        // Writes into the caller's map, replacing any userId or orgId it already holds. With no
        // user info, both are sent as empty strings.
        paramsMap.put("userId", userInfo?.userId ?: "")
        paramsMap.put("orgId", userInfo?.orgId ?: "")

        // Same message choice and failure handling as pcTranslationWithSource, but the request is
        // sent through apiHK with toBody(addParams = false).
        try {
            val response =
                apiHK(WhatsAppApi::class.java).privateChat(paramsMap.toBody(addParams = false))
            //返回 不为成功时返回的message
            val key = if (TextUtils.isEmpty(response?.messageShow)) {
                response?.message
            } else {
                response?.messageShow
            }
            return if (isSuccessFulResult(response)) {
                Result.success(ApiSuccess(response?.data, key, response.code))
            } else {
                handleGlobalApiCode(response?.code, key ?: "")
                Result.failure(
                    ApiException(
                        response?.code,
                        key ?: "",
                        response?.messageShow ?: ""
                    )
                )
            }
        } catch (e: Throwable) {
            //Json转换异常
            if (e is MJSONException) {
                val key = if (TextUtils.isEmpty(e.messageShow)) {
                    e.msg
                } else {
                    e.messageShow
                }
                XLogUtil.e("返回数据解析异常: $key")
                handleGlobalApiCode(e?.code, key ?: "")
                return Result.failure(ApiException(e?.code, key ?: "", e?.messageShow ?: ""))
            }

            if (e?.message?.getTOKEN_EXPIRED403() == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e?.message}")

            return Result.failure(e)
        }
    }

    /**
     *app 翻译模块接口
     */
    suspend fun ranslationLanguage(paramsMap: Map<String, Any>): Result<ApiSuccess<TranslationsBean?>?> {

        // Same message choice and failure handling as pcTranslationWithSource.
        try {
            val response =
                api(WhatsAppApi::class.java).ranslationLanguage(paramsMap.addMapParams())
            //返回 不为成功时返回的message
            val key = if (TextUtils.isEmpty(response?.messageShow)) {
                response?.message
            } else {
                response?.messageShow
            }
            return if (isSuccessFulResult(response)) {
                Result.success(ApiSuccess(response?.data, key, response.code))
            } else {
                handleGlobalApiCode(response?.code, key ?: "")
                Result.failure(
                    ApiException(
                        response?.code,
                        key ?: "",
                        response?.messageShow ?: ""
                    )
                )
            }
        } catch (e: Throwable) {
            //Json转换异常
            if (e is MJSONException) {
                val key = if (TextUtils.isEmpty(e.messageShow)) {
                    e.msg
                } else {
                    e.messageShow
                }
                XLogUtil.e("返回数据解析异常: $key")
                handleGlobalApiCode(e?.code, key ?: "")
                return Result.failure(ApiException(e?.code, key ?: "", e?.messageShow ?: ""))
            }

            if (e?.message?.getTOKEN_EXPIRED403() == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e?.message}")

            return Result.failure(e)
        }
    }

    /**
     * 保存翻译消息 （公共）
     */
    suspend fun saveTranslateMessage(paramsMap: Map<String, Any>): Result<Any> {
        // Same message choice and failure handling as pcTranslationWithSource, sent through apiHK
        // with toBody().
        try {
            val response =
                apiHK(WhatsAppApi::class.java).saveTranslateMessage(paramsMap.toBody())
            //返回 不为成功时返回的message
            val key = if (TextUtils.isEmpty(response?.messageShow)) {
                response?.message
            } else {
                response?.messageShow
            }
            return if (isSuccessFulResult(response)) {
                // The Result is typed Any, but a success always holds an ApiSuccess wrapping the
                // response data.
                Result.success(ApiSuccess(response?.data, key, response.code))
            } else {
                handleGlobalApiCode(response?.code, key ?: "")
                Result.failure(ApiException(response?.code, key ?: "", response?.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val key = if (TextUtils.isEmpty(e.messageShow)) {
                    e.msg
                } else {
                    e.messageShow
                }
                XLogUtil.e("返回数据解析异常: $key")
                handleGlobalApiCode(e?.code, key ?: "")
                return Result.failure(ApiException(e?.code, key ?: "", e?.messageShow ?: ""))
            }

            if (e?.message?.getTOKEN_EXPIRED403() == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e?.message}")

            return Result.failure(e)
        }
    }
}
