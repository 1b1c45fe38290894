/*
 * Wraps calls on WebsiteInactionApi so that each returns a Kotlin Result instead of a raw
 * response. The calls cover website messages, visitor trace, WhatsApp, Ins and FaceBook chat
 * records, comment info, leads details and language lists. Every method follows the same path: get
 * the service through api<>() or apiHK<>(), make one call, pick a display message, then return
 * either a success or a failure whose code has already gone to handleGlobalApiCode. The class
 * keeps no fields, so the methods share no state and need no call order.
 */
package com.teltavia.leadscloud.chat.mvi

import android.text.TextUtils

import com.teltavia.leadscloud.common.bean.ChatLanguageList
import com.teltavia.leadscloud.common.bean.ChatScreenMessageData
import com.teltavia.leadscloud.common.bean.DynamicCommentInfoData
import com.teltavia.leadscloud.common.bean.FaceBookDetailDate
import com.teltavia.leadscloud.common.bean.LeaveMessageVisitorTraceItem
import com.teltavia.leadscloud.common.bean.WebChatMessageBean
import com.teltavia.leadscloud.common.bean.WhatsAppChatMoveDetailData
import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.BaseList
import com.teltavia.leadscloud.lib.http.MJSONException
import com.teltavia.leadscloud.lib.http.addMapParams
import com.teltavia.leadscloud.lib.http.api
import com.teltavia.leadscloud.lib.http.apiHK
import com.teltavia.leadscloud.lib.http.getTOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.handleGlobalApiCode
import com.teltavia.leadscloud.lib.http.isSuccessFulResult
import com.teltavia.leadscloud.lib.http.toBody
import com.teltavia.leadscloud.lib.utils.XLogUtil

/**
 * The methods differ only in the service accessor, how the parameter map is prepared and the
 * payload type inside ApiSuccess. A change to the error handling has to be made in each method.
 */
class WebsiteInteractionRepository {

    /**
     * Fetches website chat messages. The map passes through addMapParams() before the call, and
     * the service is reached through api<>() rather than apiHK<>().
     */
    suspend fun getWebsiteInteractionMsg(
        paramsMap: Map<String, Any>,
    ): Result<ApiSuccess<WebChatMessageBean>> {
        try {
            val res = api<WebsiteInactionApi>().getWebsiteInteractionMsg(
                paramsMap.addMapParams()
            )
            // TextUtils.isEmpty treats null and "" alike, so messageShow wins only when it has at
            // least one character. For example, messageShow = "" and message = "Timeout" gives msg
            // = "Timeout". Both can be null, which is why the lines below use the ?: "" defaults.
            val msg =
                if (TextUtils.isEmpty(res.messageShow)) res.message else res.messageShow
            // Success depends only on isSuccessFulResult() of the whole response. res.data goes
            // into ApiSuccess as returned, with no check on it here.
            return if (res.isSuccessFulResult()) {
                Result.success(ApiSuccess(res.data, msg, res.code))
            } else {
                // The code reaches handleGlobalApiCode before the failure is built. Any app-wide
                // reaction to that code therefore runs even if the caller ignores the returned
                // Result.
                res.code.handleGlobalApiCode(msg ?: "")
                // The second argument is the chosen message, while the third is the raw
                // messageShow. A caller can tell from them whether the text came from the display
                // field. Both become "" when null.
                Result.failure(ApiException(res.code, msg ?: "", res.messageShow ?: ""))
            }
        } catch (e: MJSONException) {
            // MJSONException has its own code and messages, and it is handled like a non-success
            // response. This clause must stay ahead of the Throwable clause, which would otherwise
            // catch it and skip the code-specific handling.
            val msg =
                if (TextUtils.isEmpty(e.messageShow)) e.msg else e.messageShow
            XLogUtil.e("返回数据解析异常: $msg")
            // This is the same global code handling as an unsuccessful response, so a parse
            // failure with a known code triggers the same side effects.
            e.code.handleGlobalApiCode(msg ?: "")
            return Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
        } catch (e: Throwable) {
            // Other throwables have no response code. Only when getTOKEN_EXPIRED403() returns true
            // for the message is the literal "403" passed to handleGlobalApiCode. A null message
            // skips this, because the safe call yields null and null == true is false.
            if (e.message?.getTOKEN_EXPIRED403() == true) {
                "403".handleGlobalApiCode(e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            // The throwable is returned as caught, not wrapped in ApiException, so callers must
            // not assume every failure is an ApiException.
            return Result.failure(e)
        }
    }

    /**
     * Unlike most methods here, paramsMap reaches the service as given, without addMapParams(),
     * and the call goes through apiHK<>(). The payload is a BaseList of trace items.
     */
    suspend fun getVisitorTrace(
        paramsMap: Map<String, Any>,
    ): Result<ApiSuccess<BaseList<LeaveMessageVisitorTraceItem>>> {
        try {
            // Because addMapParams() is skipped, whatever it would add is not sent on this call
            // unless the caller put it in paramsMap.
            val res = apiHK<WebsiteInactionApi>().getVisitorTrace(
                paramsMap
            )
            val msg =
                if (TextUtils.isEmpty(res.messageShow)) res.message else res.messageShow
            return if (res.isSuccessFulResult()) {
                Result.success(ApiSuccess(res.data, msg, res.code))
            } else {
                res.code.handleGlobalApiCode(msg ?: "")
                Result.failure(ApiException(res.code, msg ?: "", res.messageShow ?: ""))
            }
        } catch (e: MJSONException) {
            val msg =
                if (TextUtils.isEmpty(e.messageShow)) e.msg else e.messageShow
            XLogUtil.e("返回数据解析异常: $msg")
            e.code.handleGlobalApiCode(msg ?: "")
            return Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
        } catch (e: Throwable) {
            if (e.message?.getTOKEN_EXPIRED403() == true) {
                "403".handleGlobalApiCode(e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            return Result.failure(e)
        }
    }

    /**
     * Fetches WhatsApp chat records. The parameters pass through addMapParams() and the call uses
     * apiHK<>(). The message choice and failure handling match getWebsiteInteractionMsg.
     */
    suspend fun getWhatsappChatRecords(paramsMap: Map<String, Any>): Result<ApiSuccess<ChatScreenMessageData>> {
        try {
            val res = apiHK<WebsiteInactionApi>().getWhatsappChatRecords(
                paramsMap.addMapParams()
            )
            val msg =
                if (TextUtils.isEmpty(res.messageShow)) res.message else res.messageShow
            return if (res.isSuccessFulResult()) {
                Result.success(ApiSuccess(res.data, msg, res.code))
            } else {
                res.code.handleGlobalApiCode(msg ?: "")
                Result.failure(ApiException(res.code, msg ?: "", res.messageShow ?: ""))
            }
        } catch (e: MJSONException) {
            val msg =
                if (TextUtils.isEmpty(e.messageShow)) e.msg else e.messageShow
            XLogUtil.e("返回数据解析异常: $msg")
            e.code.handleGlobalApiCode(msg ?: "")
            return Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
        } catch (e: Throwable) {
            if (e.message?.getTOKEN_EXPIRED403() == true) {
                "403".handleGlobalApiCode(e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            return Result.failure(e)
        }
    }

    /**
     * Ins chat records use the same ChatScreenMessageData payload as the WhatsApp and FaceBook
     * variants, but go through api<>() instead of apiHK<>().
     */
    suspend fun getInsChatRecords(paramsMap: Map<String, Any>): Result<ApiSuccess<ChatScreenMessageData>> {
        try {
            val res = api<WebsiteInactionApi>().getInsChatRecords(
                paramsMap.addMapParams()
            )
            val msg =
                if (TextUtils.isEmpty(res.messageShow)) res.message else res.messageShow
            return if (res.isSuccessFulResult()) {
                Result.success(ApiSuccess(res.data, msg, res.code))
            } else {
                res.code.handleGlobalApiCode(msg ?: "")
                Result.failure(ApiException(res.code, msg ?: "", res.messageShow ?: ""))
            }
        } catch (e: MJSONException) {
            val msg =
                if (TextUtils.isEmpty(e.messageShow)) e.msg else e.messageShow
            XLogUtil.e("返回数据解析异常: $msg")
            e.code.handleGlobalApiCode(msg ?: "")
            return Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
        } catch (e: Throwable) {
            if (e.message?.getTOKEN_EXPIRED403() == true) {
                "403".handleGlobalApiCode(e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            return Result.failure(e)
        }
    }

    /**
     * Fetches FaceBook chat records through apiHK<>() with addMapParams(). The three chat-record
     * methods can feed one ChatScreenMessageData consumer.
     */
    suspend fun getFaceBookChatRecords(paramsMap: Map<String, Any>): Result<ApiSuccess<ChatScreenMessageData>> {

        try {
            val res = apiHK<WebsiteInactionApi>().getFaceBookChatRecords(
                paramsMap.addMapParams()
            )
            val msg =
                if (TextUtils.isEmpty(res.messageShow)) res.message else res.messageShow
            return if (res.isSuccessFulResult()) {
                Result.success(ApiSuccess(res.data, msg, res.code))
            } else {
                res.code.handleGlobalApiCode(msg ?: "")
                Result.failure(ApiException(res.code, msg ?: "", res.messageShow ?: ""))
            }
        } catch (e: MJSONException) {
            val msg =
                if (TextUtils.isEmpty(e.messageShow)) e.msg else e.messageShow
            XLogUtil.e("返回数据解析异常: $msg")
            e.code.handleGlobalApiCode(msg ?: "")
            return Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
        } catch (e: Throwable) {
            // In this clause, and in the same clause of every method, only the token check can
            // trigger global handling. All other exceptions are only logged and returned.
            if (e.message?.getTOKEN_EXPIRED403() == true) {
                "403".handleGlobalApiCode(e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            return Result.failure(e)
        }
    }

    /**
     * Fetches the move detail list for WhatsApp chats through api<>() with addMapParams(). This
     * one uses api<>(), while getWhatsappChatRecords uses apiHK<>().
     */
    suspend fun getWhatsAppMoveDetailList(paramsMap: Map<String, Any>): Result<ApiSuccess<WhatsAppChatMoveDetailData>> {

        try {
            val res =
                api<WebsiteInactionApi>().getWhatsAppMoveDetailList(paramsMap.addMapParams())
            val msg =
                if (TextUtils.isEmpty(res.messageShow)) res.message else res.messageShow
            return if (res.isSuccessFulResult()) {
                Result.success(ApiSuccess(res.data, msg, res.code))
            } else {
                // Failure follows the shared rule: the global code handling runs first, then an
                // ApiException carries the chosen message and the raw messageShow.
                res.code.handleGlobalApiCode(msg ?: "")
                Result.failure(ApiException(res.code, msg ?: "", res.messageShow ?: ""))
            }
        } catch (e: MJSONException) {
            val msg =
                if (TextUtils.isEmpty(e.messageShow)) e.msg else e.messageShow
            XLogUtil.e("返回数据解析异常: $msg")
            e.code.handleGlobalApiCode(msg ?: "")
            return Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
        } catch (e: Throwable) {
            if (e.message?.getTOKEN_EXPIRED403() == true) {
                "403".handleGlobalApiCode(e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            return Result.failure(e)
        }
    }

    /**
     * Fetches FaceBook comment info through apiHK<>(). The Ins counterpart below returns the same
     * DynamicCommentInfoData type but uses api<>().
     */
    suspend fun getFaceBookCommentInfo(paramsMap: Map<String, Any>): Result<ApiSuccess<DynamicCommentInfoData>> {
        try {
            val res = apiHK<WebsiteInactionApi>().getFaceBookCommentInfo(
                paramsMap.addMapParams()
            )
            val msg =
                if (TextUtils.isEmpty(res.messageShow)) res.message else res.messageShow
            return if (res.isSuccessFulResult()) {
                Result.success(ApiSuccess(res.data, msg, res.code))
            } else {
                res.code.handleGlobalApiCode(msg ?: "")
                Result.failure(ApiException(res.code, msg ?: "", res.messageShow ?: ""))
            }
        } catch (e: MJSONException) {
            val msg =
                if (TextUtils.isEmpty(e.messageShow)) e.msg else e.messageShow
            XLogUtil.e("返回数据解析异常: $msg")
            e.code.handleGlobalApiCode(msg ?: "")
            return Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
        } catch (e: Throwable) {
            if (e.message?.getTOKEN_EXPIRED403() == true) {
                "403".handleGlobalApiCode(e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            return Result.failure(e)
        }
    }

    /**
     * Ins comment info goes through api<>() with addMapParams(). The success and failure shapes
     * are identical to getFaceBookCommentInfo.
     */
    suspend fun getInsCommentInfo(paramsMap: Map<String, Any>): Result<ApiSuccess<DynamicCommentInfoData>> {
        try {
            val res = api<WebsiteInactionApi>().getInsCommentInfo(
                paramsMap.addMapParams()
            )
            val msg =
                if (TextUtils.isEmpty(res.messageShow)) res.message else res.messageShow
            return if (res.isSuccessFulResult()) {
                Result.success(ApiSuccess(res.data, msg, res.code))
            } else {
                res.code.handleGlobalApiCode(msg ?: "")
                Result.failure(ApiException(res.code, msg ?: "", res.messageShow ?: ""))
            }
        } catch (e: MJSONException) {
            val msg =
                if (TextUtils.isEmpty(e.messageShow)) e.msg else e.messageShow
            XLogUtil.e("返回数据解析异常: $msg")
            e.code.handleGlobalApiCode(msg ?: "")
            return Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
        } catch (e: Throwable) {
            if (e.message?.getTOKEN_EXPIRED403() == true) {
                "403".handleGlobalApiCode(e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            return Result.failure(e)
        }
    }

    /**
     * This method takes Map<String, String> rather than Map<String, Any> and passes it untouched
     * to getLeadsDetails, so no addMapParams() is applied. The method name and the service method
     * name differ, so search for getLeadsDetails on the service side.
     */
    suspend fun getFaceBookLeads(paramsMap: Map<String, String>): Result<ApiSuccess<FaceBookDetailDate>> {
        try {
            val res = api<WebsiteInactionApi>().getLeadsDetails(
               paramsMap
            )
            val msg =
                if (TextUtils.isEmpty(res.messageShow)) res.message else res.messageShow
            return if (res.isSuccessFulResult()) {
                Result.success(ApiSuccess(res.data, msg, res.code))
            } else {
                res.code.handleGlobalApiCode(msg ?: "")
                Result.failure(ApiException(res.code, msg ?: "", res.messageShow ?: ""))
            }
        } catch (e: MJSONException) {
            val msg =
                if (TextUtils.isEmpty(e.messageShow)) e.msg else e.messageShow
            XLogUtil.e("返回数据解析异常: $msg")
            e.code.handleGlobalApiCode(msg ?: "")
            return Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
        } catch (e: Throwable) {
            // The token check works on e.message, so a throwable with the same cause but a
            // different message text will not reach the "403" handling.
            if (e.message?.getTOKEN_EXPIRED403() == true) {
                "403".handleGlobalApiCode(e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            return Result.failure(e)
        }
    }

    /**
     * This is the only method here that converts the map with toBody() instead of addMapParams().
     * The parameters reach getConfigOrBrowserLanguageForList in that converted form, and anything
     * addMapParams() would add is absent unless toBody() adds it.
     */
    suspend fun getConfigOrBrowserLanguageForList(paramsMap: Map<String, Any>): Result<ApiSuccess<ChatLanguageList>> {
        try {
            val res = api<WebsiteInactionApi>().getConfigOrBrowserLanguageForList(
                paramsMap.toBody()
            )
            val msg =
                if (TextUtils.isEmpty(res.messageShow)) res.message else res.messageShow
            return if (res.isSuccessFulResult()) {
                Result.success(ApiSuccess(res.data, msg, res.code))
            } else {
                res.code.handleGlobalApiCode(msg ?: "")
                Result.failure(ApiException(res.code, msg ?: "", res.messageShow ?: ""))
            }
        } catch (e: MJSONException) {
            val msg =
                if (TextUtils.isEmpty(e.messageShow)) e.msg else e.messageShow
            XLogUtil.e("返回数据解析异常: $msg")
            e.code.handleGlobalApiCode(msg ?: "")
            return Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
        } catch (e: Throwable) {
            // The same token check and logging as every other method. The language list request
            // gets no extra handling for failures.
            if (e.message?.getTOKEN_EXPIRED403() == true) {
                "403".handleGlobalApiCode(e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            return Result.failure(e)
        }
    }


}
