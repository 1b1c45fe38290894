/*
 * Wraps WhatsAppApi's chat endpoints as suspend calls that return a Kotlin Result instead of
 * throwing. Most methods follow one path: get a service from the api, apiHK, apiNewProject or
 * apiHKWhatsApp factory, turn the parameter map into a request with toBody, toBody(false) or
 * addMapParams, call the endpoint, and choose the text to show. A success is wrapped in
 * ApiSuccess; a failed code goes to handleGlobalApiCode and comes back as an ApiException. Parse
 * failures arrive as MJSONException and get the same code handling; other throwables are returned
 * as they are, after a token-expiry check that forwards code "403". Three methods hand this work
 * to handleApiCall and takeExceptionMessageAndGlobalErrorHandling, and getContactProfileInfo falls
 * back to an empty map.
 */
package com.teltavia.leadscloud.chat.mvi

import android.text.TextUtils
import androidx.collection.ArrayMap
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.PageTranslationData
import com.teltavia.leadscloud.common.bean.TemplateMessageData
import com.teltavia.leadscloud.common.bean.TranslationsBean
import com.teltavia.leadscloud.common.bean.WaDepartmentMemberItem
import com.teltavia.leadscloud.common.bean.WaUserSubordinatesData
import com.teltavia.leadscloud.common.bean.WhatsAppBean
import com.teltavia.leadscloud.common.bean.WhatsAppContentData
import com.teltavia.leadscloud.common.bean.WhatsAppFilterResultData
import com.teltavia.leadscloud.common.bean.WhatsAppImBean
import com.teltavia.leadscloud.common.bean.WhatsAppLabelBean
import com.teltavia.leadscloud.common.bean.WhatsAppMoveCustomerData
import com.teltavia.leadscloud.common.bean.WhatsAppOnLineItem
import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiResponse
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.MJSONException
import com.teltavia.leadscloud.lib.http.TOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.addMapParams
import com.teltavia.leadscloud.lib.http.api
import com.teltavia.leadscloud.lib.http.apiHK
import com.teltavia.leadscloud.lib.http.apiHKWhatsApp
import com.teltavia.leadscloud.lib.http.apiNewProject
import com.teltavia.leadscloud.lib.http.getTOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.handleApiCall
import com.teltavia.leadscloud.lib.http.handleGlobalApiCode
import com.teltavia.leadscloud.lib.http.isSuccessFulResult
import com.teltavia.leadscloud.lib.http.takeExceptionMessageAndGlobalErrorHandling
import com.teltavia.leadscloud.lib.http.toBody
import com.teltavia.leadscloud.lib.utils.XLogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Has no fields and keeps nothing between calls, so one instance can be shared by several view
 * models or recreated at will, and the methods can be called in any order.
 */
class WhatsAppRepository {
    /**
     * 屏蔽用户
     */
    suspend fun chatShield(paramsMap: Map<String, Any>): Result<Any> {
        // 是否交给全局错误码处理
        val handleGlobalError = true
        // The whole request sits in one try, so a failure while building the body, calling or
        // parsing becomes a Result.failure. The MJSONException catch must stay above the Throwable
        // catch: if the broader clause came first, parse failures would never reach their own
        // branch.
        return try {
            // A service is requested from the apiHK factory on every call. Which client, host or
            // interceptors stand behind it is decided by that factory, not here.
            val api = apiHK(WhatsAppApi::class.java)
            val body = paramsMap.toBody()
            val data = api.chatShield(body)
            // The server's messageShow wins when it is non-empty; otherwise the plain message is
            // used. Example: messageShow "" with message "denied" gives "denied", while
            // messageShow "Blocked" gives "Blocked" whatever message holds. Both can be null,
            // hence the ?: "" that follows.
            val messageShow = if (!TextUtils.isEmpty(data.messageShow)) {
                data.messageShow
            } else {
                data.message
            }

            // Only isSuccessFulResult decides success. The payload, chosen text and code are
            // wrapped in ApiSuccess, but the declared type is Result<Any>, so callers must cast
            // the value to read any of them.
            if (isSuccessFulResult(data))
                Result.success(ApiSuccess(data = data.data, messageShow, data.code))
            else {
                // handleGlobalError is fixed at true, so every non-success code reaches
                // handleGlobalApiCode before the failure is returned. The caller still receives
                // the failure as well. Setting the local to false would keep the global side
                // effects out of this method only.
                if (handleGlobalError) {
                    handleGlobalApiCode(data.code, messageShow ?: "")
                }
                // msg gets the chosen text, while the third argument gets the raw messageShow,
                // which is "" when null. Example: messageShow null and message "timeout" give msg
                // "timeout" and a third argument of "", so a caller can see that the server sent
                // no display text.
                Result.failure(ApiException(data.code, messageShow ?: "", data.messageShow ?: ""))
            }
        } catch (e: MJSONException) {
            // For a parse failure the exception's own messageShow is preferred over its msg, the
            // same rule used for a response.
            val message =
                if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
            XLogUtil.e("返回数据解析异常: $message")
            if (handleGlobalError) {
                // The code carried by the MJSONException goes to the same global handler as a
                // failed response code, so a malformed body with a known code is handled like that
                // code.
                handleGlobalApiCode(e.code, message ?: "")
            }
            Result.failure(ApiException(e.code, message ?: "", e.messageShow ?: ""))
        } catch (e: Throwable) {
            // For any other throwable, global handling runs only when the message exists and
            // passes getTOKEN_EXPIRED403, and the code sent is always the literal "403". A null
            // message skips the check because the let never runs.
            if (e.message?.let { getTOKEN_EXPIRED403(it) } == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            // The original throwable is returned, not wrapped in ApiException, so callers must
            // expect either exception type on failure.
            Result.failure(e)
        }
    }
    /**
     * 联系人标签列表
     */
    suspend fun contactUserLabel(paramsMap: Map<String, Any>): Result<ApiSuccess<List<WhatsAppLabelBean>>> {
        // 是否交给全局错误码处理
        val handleGlobalError = true
        // Same request, message and failure flow as chatShield. Only the endpoint and the typed
        // result differ: a success carries the label list as ApiSuccess<List<WhatsAppLabelBean>>.
        return try {
            val api = apiHK(WhatsAppApi::class.java)
            val body = paramsMap.toBody()
            val data = api.contactUserLabel(body)
            val messageShow = if (!TextUtils.isEmpty(data.messageShow)) {
                data.messageShow
            } else {
                data.message
            }

            // The list is passed on exactly as the endpoint returned it. This method does no
            // filtering, sorting or null handling, so an absent list reaches the caller as
            // whatever data holds.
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
            // Token expiry is recognised only from the exception message text here, since a thrown
            // exception carries no response code this method could read.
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
        // Sends the remark update through apiHK as a toBody() request. The payload is typed Any,
        // so callers that need the server's reply must cast it.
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
        // Shares the chatShield flow, but it is the only method that takes its service from
        // apiNewProject.
        return try {
            val api = apiNewProject(WhatsAppApi::class.java)
            val body = paramsMap.toBody()
            // The endpoint invoked is named getContactProfileInfo, even though this repository
            // method is contactWaAccountList. Search for the endpoint name when tracing this
            // request.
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

    // 删除消息
    suspend fun deleteMessage(paramsMap: MutableMap<String, Any?>) =
        runCatching {
            // runCatching turns any throwable from building the service, the body or the call into
            // a failure, and getOrElse hands it to takeExceptionMessageAndGlobalErrorHandling. The
            // return type is inferred, so it is whatever type handleApiCall and that extension
            // both produce.
            val api = apiHK(WhatsAppApi::class.java)
            val body = paramsMap.toBody()
            val respData = api.deleteMessage(body)
            // handleApiCall receives the raw response and does the success check and message
            // choice that most other methods write out inline. Change that helper, not this
            // method, to alter the outcome.
            handleApiCall(respData)
        }.getOrElse { exception ->
            exception.takeExceptionMessageAndGlobalErrorHandling()
        }

    // 获取变更详情列表
     suspend fun getChangeDetailList(paramsMap: MutableMap<String, Any?>) =
        runCatching {
            val api = apiHK(WhatsAppApi::class.java)
            // Uses toBody(false), unlike deleteMessage. The runCatching flow is otherwise the
            // same, but editing one method does not change the other.
            val body = paramsMap.toBody(false)
            val respData = api.getChangeDetailList(body)
            handleApiCall(respData)
        }.getOrElse { exception ->
            exception.takeExceptionMessageAndGlobalErrorHandling()
        }


    // 联系人详情信息；失败时返回空的 Map
    suspend fun getContactProfileInfo(
        groupMap: Map<String, Any>,
        privateMap: Map<String, Any>
    ): MutableMap<String, Any> {
        // Any exception thrown by contactProfileInfo, or by the dispatcher switch, ends up as a
        // failure here instead of reaching the caller. Because coroutineScope waits for its
        // children, the lookups have finished, or failed, before runCatching returns.
        val onSuccess = runCatching {
            coroutineScope<Map<String, Any>> {
                // withContext(Dispatchers.IO) moves the lookups off the caller's dispatcher, so
                // this method can be called from a main-thread coroutine.
                withContext(Dispatchers.IO) {
                    // contactProfileInfo starts the group and private lookups before either is
                    // awaited, so they run concurrently on the IO dispatcher, and merges both
                    // into one map keyed by account.
                    contactProfileInfo(groupMap, privateMap)
                }
            }
        }
        // getOrNull is null only on failure; the cast holds because the success value is always
        // the ArrayMap contactProfileInfo builds.
        return if (onSuccess.getOrNull() != null) {
            // getOrNull is read a second time here. It returns the same value already stored in
            // the Result, so no second request is made.
            onSuccess.getOrNull() as MutableMap<String, Any>
        } else {
            // Every failure yields a new empty ArrayMap, so callers cannot tell an error from a
            // contact with no data. The map is mutable and not shared, so callers may add to it.
            ArrayMap()
        }
    }


    // 群聊成员列表
    suspend fun getGroupParticipantList(paramsMap: MutableMap<String, Any?>) =
        runCatching {
            // Same runCatching flow as deleteMessage, using toBody() and the group-participant
            // endpoint. The inferred return type comes from handleApiCall.
            val api = apiHK(WhatsAppApi::class.java)
            val body = paramsMap.toBody()
            val respData = api.getGroupParticipantList(body)
            handleApiCall(respData)
        }.getOrElse { exception ->
            exception.takeExceptionMessageAndGlobalErrorHandling()
        }

    /**
     * 获取
     */
    suspend fun getOnlineWhatsapp(
        paramsMap: Map<String, Any>,

        ): Result<ApiSuccess<List<WhatsAppOnLineItem>>> {
        // Sends the map with toBody(false) through apiHK. On success the online list is returned
        // as ApiSuccess<List<WhatsAppOnLineItem>>.
        return try {
            val response =
                apiHK(WhatsAppApi::class.java).getOnlineWhatsapp(
                    paramsMap.toBody(false),
                )
            val messageShow = if (!TextUtils.isEmpty(response.messageShow)) {
                response.messageShow
            } else {
                response.message
            }

            // This method has no handleGlobalError flag: a non-success code always reaches
            // handleGlobalApiCode before the failure is returned.
            if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                handleGlobalApiCode(response.code, messageShow ?: "")
                Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (parseException: MJSONException) {
            // Example: messageShow null and msg "bad json" log and return "bad json", and the
            // ApiException's third argument becomes "".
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
            // The token check runs only on a non-null message. The code passed on is the literal
            // "403", never a code taken from the throwable.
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
        // Same flow as getOnlineWhatsapp, except that it uses toBody() without the false flag and
        // returns a single WhatsAppMoveCustomerData as the payload.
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
                // Global handling happens before the failure is built, so any work
                // handleGlobalApiCode does has already happened by the time the caller sees the
                // Result.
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
        // Uses the api factory instead of apiHK, so this request goes through whatever client that
        // factory returns. Message choice and failure handling match getOnlineWhatsapp.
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
                // The status payload is typed Any and passed on without inspection. Callers must
                // know its shape.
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
    * Skips toBody and passes paramsMap itself to the endpoint. toBody produces a RequestBody, as
    * whatsAppFilterResult's typed local shows, so this request carries no JSON body built here.
    */
   suspend fun getTemplateId(paramsMap: Map<String, Any>): Result<ApiSuccess<Any>> {
       // handleGlobalError is a var set to true both here and after the request, so it is true on
       // every path, including in the catches that read it.
       var handleGlobalError: Boolean = true
        // Every branch returns from inside the try or a catch, so nothing after the try block ever
        // runs.
        try {
            val request = api(WhatsAppApi::class.java).getTemplateId(paramsMap)
            handleGlobalError = true
            val finalMessage = if (!TextUtils.isEmpty(request.messageShow)) request.messageShow else request.message
            return if (request.isSuccessFulResult()) {
                Result.success(ApiSuccess(request.data, finalMessage, request.code))
            } else {
                if(handleGlobalError){
                    handleGlobalApiCode(request.code, finalMessage ?: "")
                }
                // The failure keeps the server code, so callers can branch on ApiException's code
                // even after global handling has run.
                Result.failure(ApiException(request.code, finalMessage ?: "", request.messageShow ?: ""))
            }
        } catch (e: MJSONException) {
            val finalMessage = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
            XLogUtil.e("返回数据解析异常: ${finalMessage}")
            if(handleGlobalError){
                handleGlobalApiCode(e.code,finalMessage ?: "")
            }
            return Result.failure(
                ApiException(e.code, finalMessage ?: "", e.messageShow ?: ""))
        } catch (e: Throwable) {
            // The let runs only when the throwable has a message. getTOKEN_EXPIRED403 then decides
            // whether the global 403 handling runs.
            e.message?.let {
                if (getTOKEN_EXPIRED403(it)) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
            }
            XLogUtil.e("数据异常: ${e.message}")

            return Result.failure(e)
        }

    }

    /**
     * Takes string-only parameters and passes the map directly to the apiHK service, as
     * getTemplateId does. On success it returns a list of TemplateMessageData.
     */
    suspend fun getTemplateMessage(paramsMap: Map<String, String>): Result<ApiSuccess<List<TemplateMessageData>>> {
        var handleGlobalError: Boolean = true
        // 调用模版消息接口
        try {
            val request = apiHK(WhatsAppApi::class.java).getTemplateMessage(paramsMap)
            handleGlobalError = true
            val finalMessage = if (!TextUtils.isEmpty(request.messageShow)) request.messageShow else request.message
            return if (request.isSuccessFulResult()) {
                Result.success(ApiSuccess(request.data, finalMessage, request.code))
            } else {
                if(handleGlobalError){
                    handleGlobalApiCode(request.code, finalMessage ?: "")
                }
                Result.failure(ApiException(request.code, finalMessage ?: "", request.messageShow ?: ""))
            }
        } catch (e: MJSONException) {
            // The same message rule covers parse failures: the exception's messageShow if
            // non-empty, else its msg.
            val finalMessage = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
            XLogUtil.e("返回数据解析异常: ${finalMessage}")
            if(handleGlobalError){
                handleGlobalApiCode(e.code,finalMessage ?: "")
            }
            return Result.failure(
                ApiException(e.code, finalMessage ?: "", e.messageShow ?: ""))
        } catch (e: Throwable) {
            e.message?.let {
                if (getTOKEN_EXPIRED403(it)) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
            }
            XLogUtil.e("数据异常: ${e.message}")

            return Result.failure(e)
        }

    }


    /**
     * Wraps the map with addMapParams, called as a plain function, before sending it through the
     * api factory. pcTranslationWithSource uses the extension-call form of the same name.
     */
    suspend fun getWaDepartmentMember(paramsMap : Map<String,Any>): Result<ApiSuccess<List<WaDepartmentMemberItem>>> {
        var handleGlobalError: Boolean = true
        try {
            // The endpoint receives whatever addMapParams returns, not paramsMap itself, so any
            // extra keys come from that helper and not from callers.
            val request = api(WhatsAppApi::class.java).getWaDepartmentMember(addMapParams(paramsMap))
            handleGlobalError = true
            val finalMessage = if (!TextUtils.isEmpty(request.messageShow)) request.messageShow else request.message
            return if (request.isSuccessFulResult()) {
                Result.success(ApiSuccess(request.data, finalMessage, request.code))
            } else {
                if(handleGlobalError){
                    handleGlobalApiCode(request.code, finalMessage ?: "")
                }
                Result.failure(ApiException(request.code, finalMessage ?: "", request.messageShow ?: ""))
            }
        } catch (e: MJSONException) {
            val finalMessage = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
            XLogUtil.e("返回数据解析异常: ${finalMessage}")
            if(handleGlobalError){
                handleGlobalApiCode(e.code,finalMessage ?: "")
            }
            return Result.failure(
                ApiException(e.code, finalMessage ?: "", e.messageShow ?: ""))
        } catch (e: Throwable) {
            e.message?.let {
                if (getTOKEN_EXPIRED403(it)) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
            }
            XLogUtil.e("数据异常: ${e.message}")

            return Result.failure(e)
        }

    }

    /**
     * Sends the string map unchanged through the api factory. On success it returns a list of
     * WaUserSubordinatesData; the same three-step failure handling applies.
     */
    suspend fun getWaUserSubordinates(paramsMap : Map<String,String>):Result<ApiSuccess<List<WaUserSubordinatesData>>>{
        var handleGlobalError: Boolean = true
        try {
            val request = api(WhatsAppApi::class.java).getWaUserSubordinates(paramsMap)
            handleGlobalError = true
            val finalMessage = if (!TextUtils.isEmpty(request.messageShow)) request.messageShow else request.message
            return if (request.isSuccessFulResult()) {
                Result.success(ApiSuccess(request.data, finalMessage, request.code))
            } else {
                if(handleGlobalError){
                    handleGlobalApiCode(request.code, finalMessage ?: "")
                }
                Result.failure(ApiException(request.code, finalMessage ?: "", request.messageShow ?: ""))
            }
        } catch (e: MJSONException) {
            val finalMessage = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
            XLogUtil.e("返回数据解析异常: ${finalMessage}")
            if(handleGlobalError){
                handleGlobalApiCode(e.code,finalMessage ?: "")
            }
            return Result.failure(
                ApiException(e.code, finalMessage ?: "", e.messageShow ?: ""))
        } catch (e: Throwable) {
            // A message that fails the token check is only logged, and the throwable is returned
            // as the failure.
            e.message?.let {
                if (getTOKEN_EXPIRED403(it)) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
            }
            XLogUtil.e("数据异常: ${e.message}")

            return Result.failure(e)
        }
    }

    /**
     * label list
     */
    suspend fun getWhatsAppLabelList(paramsMap: Map<String, Any>): Result<ApiSuccess<Any>> {
        // One catch handles every throwable, and an is-check separates parse failures from the
        // rest. The results are the same as the two-catch form used by chatShield.
        try {
            val response = apiHK(WhatsAppApi::class.java).getWhatsAppLabelList(paramsMap.toBody())
            // isNullOrEmpty treats null and "" alike, the same rule TextUtils.isEmpty follows
            // elsewhere in this class, so the message choice is unchanged.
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
                // Here the token check is called as a String extension. The safe call skips it on
                // a null message, and == true turns that null into false.
                if (e.message?.getTOKEN_EXPIRED403() == true) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                return Result.failure(e)
            }
        }

    }

    /** 验证当前用户是否有该线索 **/
    suspend fun isHaveAuthorityByClueId(paramsMap: Map<String, Any>): Result<ApiSuccess<String>> {
        // Posts through the api factory and returns the server's String payload unchanged. This
        // method does not interpret the value, so deciding what counts as having the clue is up to
        // the caller.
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
                // Parse failures also trigger global handling, so a malformed authority reply can
                // still cause whatever handleGlobalApiCode does for that code.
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
        // Same flow as isHaveAuthorityByClueId on the company endpoint, again returning the raw
        // String payload for the caller to read.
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
        // Sends the label change through apiHK. It returns Result<Any> like chatShield, so callers
        // must cast to reach the ApiSuccess inside.
        try {
            val response = apiHK(WhatsAppApi::class.java).labelModify(paramsMap.toBody())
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
     * pc中翻译  根据指定的源语言进行翻译
     */
    suspend fun pcTranslationWithSource(paramsMap: Map<String, Any>): Result<ApiSuccess<PageTranslationData?>?> {

        // Uses the api factory and the addMapParams extension on the map instead of a toBody
        // request.
        try {
            val response =
                api(WhatsAppApi::class.java).pcTranslationWithSource(paramsMap.addMapParams())
            //返回 不为成功时返回的message
            val finalMessage = if (TextUtils.isEmpty(response.messageShow)) {
                response?.message
            } else {
                response.messageShow
            }
            // The message test above checks for emptiness first, unlike most methods, but it picks
            // the same text: messageShow when non-empty, else message.
            return if (isSuccessFulResult(response)) {
                Result.success(ApiSuccess(response.data, finalMessage, response.code))
            } else {
                handleGlobalApiCode(response.code, finalMessage ?: "")
                Result.failure(
                    ApiException(
                        response.code,
                        finalMessage ?: "",
                        response.messageShow ?: ""
                    )
                )
            }
        } catch (e: Throwable) {
            //Json转换异常
            if (e is MJSONException) {
                val finalMessage = if (TextUtils.isEmpty(e.messageShow)) {
                    e.msg
                } else {
                    e.messageShow
                }
                XLogUtil.e("返回数据解析异常: $finalMessage")
                handleGlobalApiCode(e.code, finalMessage ?: "")
                // Returning here means the token check below applies only to throwables that are
                // not MJSONException.
                return Result.failure(ApiException(e.code, finalMessage ?: "", e.messageShow ?: ""))
            }

            // Reached only by non-parse throwables. The global 403 handling runs only if their
            // message passes the token-expiry check.
            if (e?.message?.getTOKEN_EXPIRED403() == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e?.message}")
            return Result.failure(e)
        }
    }

    /**
     *私聊
     */
    suspend fun privateChat(paramsMap: MutableMap<String, Any>): Result<ApiSuccess<WhatsAppContentData?>?> {

        // Reads the current user from the MarketingUserManager singleton at call time. If no user
        // is loaded, the ids below are sent as empty strings instead of failing.
        val userInfo = MarketingUserManager.getInstance().userInfo

        // These puts change the caller's map and overwrite any userId or orgId it already holds. A
        // map reused for several requests keeps these added keys.
        paramsMap.put("userId", userInfo?.userId ?: "")
        paramsMap.put("orgId", userInfo?.orgId ?: "")

        // Same message choice and failure handling as pcTranslationWithSource, but the request is
        // sent through apiHK with toBody(false).
        try {
            val response =
                apiHK(WhatsAppApi::class.java).privateChat(paramsMap.toBody(false))
            //返回 不为成功时返回的message
            val finalMessage = if (TextUtils.isEmpty(response.messageShow)) {
                response?.message
            } else {
                response.messageShow
            }
            return if (isSuccessFulResult(response)) {
                Result.success(ApiSuccess(response.data, finalMessage, response.code))
            } else {
                handleGlobalApiCode(response.code, finalMessage ?: "")
                Result.failure(
                    ApiException(
                        response.code,
                        finalMessage ?: "",
                        response.messageShow ?: ""
                    )
                )
            }
        } catch (e: Throwable) {
            //Json转换异常
            if (e is MJSONException) {
                val finalMessage = if (TextUtils.isEmpty(e.messageShow)) {
                    e.msg
                } else {
                    e.messageShow
                }
                XLogUtil.e("返回数据解析异常: $finalMessage")
                handleGlobalApiCode(e.code, finalMessage ?: "")
                // A parse failure reports the exception's code globally, so a malformed chat reply
                // is handled by the same rules as a failed response code.
                return Result.failure(ApiException(e.code, finalMessage ?: "", e.messageShow ?: ""))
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

        // Sends the translation request through the api factory with the addMapParams extension.
        // On success it returns a non-null ApiSuccess, even though the declared types allow null.
        try {
            val response =
                api(WhatsAppApi::class.java).ranslationLanguage(paramsMap.addMapParams())
            //返回 不为成功时返回的message
            val finalMessage = if (TextUtils.isEmpty(response.messageShow)) {
                response?.message
            } else {
                response.messageShow
            }
            return if (isSuccessFulResult(response)) {
                Result.success(ApiSuccess(response.data, finalMessage, response.code))
            } else {
                // The global call gets the chosen text, so whatever the handler shows matches the
                // message in the returned ApiException.
                handleGlobalApiCode(response.code, finalMessage ?: "")
                Result.failure(
                    ApiException(
                        response.code,
                        finalMessage ?: "",
                        response.messageShow ?: ""
                    )
                )
            }
        } catch (e: Throwable) {
            //Json转换异常
            if (e is MJSONException) {
                val finalMessage = if (TextUtils.isEmpty(e.messageShow)) {
                    e.msg
                } else {
                    e.messageShow
                }
                XLogUtil.e("返回数据解析异常: $finalMessage")
                handleGlobalApiCode(e.code, finalMessage ?: "")
                return Result.failure(ApiException(e.code, finalMessage ?: "", e.messageShow ?: ""))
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
        // Saves through apiHK as a toBody() request. The result type is Result<Any>, and failures
        // split the same way as in pcTranslationWithSource.
        try {
            val response =
                apiHK(WhatsAppApi::class.java).saveTranslateMessage(paramsMap.toBody())
            //返回 不为成功时返回的message
            val finalMessage = if (TextUtils.isEmpty(response.messageShow)) {
                response?.message
            } else {
                response.messageShow
            }
            return if (isSuccessFulResult(response)) {
                Result.success(ApiSuccess(response.data, finalMessage, response.code))
            } else {
                handleGlobalApiCode(response.code, finalMessage ?: "")
                Result.failure(ApiException(response.code, finalMessage ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val finalMessage = if (TextUtils.isEmpty(e.messageShow)) {
                    e.msg
                } else {
                    e.messageShow
                }
                XLogUtil.e("返回数据解析异常: $finalMessage")
                handleGlobalApiCode(e.code, finalMessage ?: "")
                return Result.failure(ApiException(e.code, finalMessage ?: "", e.messageShow ?: ""))
            }

            if (e?.message?.getTOKEN_EXPIRED403() == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e?.message}")

            return Result.failure(e)
        }
    }

    /**
     * Sends a message body through apiHK. The ApiException is built with the named arguments code,
     * msg and messageShow, which fill the same three positions as the positional calls elsewhere.
     */
    suspend fun sendAndGetInfo(paramsMap: Map<String, Any>): Result<ApiSuccess<Any>> {
        try {
            val response = apiHK(WhatsAppApi::class.java)
                .sendAndGetInfo(paramsMap.toBody())
            
            // orEmpty below turns a null chosen text into "", which matches the ?: "" used in
            // other methods.
            val messageShow = if (!TextUtils.isEmpty(response.messageShow)) {
                response.messageShow
            } else {
                response.message
            }
            
            return if (response.isSuccessFulResult()) {
                Result.success(
                    ApiSuccess(
                        data = response.data,
                        message = messageShow,
                        code = response.code
                    )
                )
            } else {
                // 处理API错误码
                handleGlobalApiCode(response.code, messageShow.orEmpty())
                
                Result.failure(
                    ApiException(
                        code = response.code,
                        msg = messageShow.orEmpty(),
                        messageShow = response.messageShow.orEmpty()
                    )
                )
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val messageShow = if (!TextUtils.isEmpty(e.messageShow)) {
                    e.messageShow
                } else {
                    e.msg
                }
                XLogUtil.e("返回数据解析异常: $messageShow")
                
                handleGlobalApiCode(e.code, messageShow.orEmpty())
                return Result.failure(
                    ApiException(
                        code = e.code,
                        msg = messageShow.orEmpty(),
                        messageShow = e.messageShow.orEmpty()
                    )
                )
            } else {
                // Token expiry is checked here through the TOKEN_EXPIRED403 String extension
                // property instead of the getTOKEN_EXPIRED403 function. Both are imported, and
                // this method and its neighbours use the property.
                val message = e.message
                if (null != message && message.TOKEN_EXPIRED403) {
                    // Token 过期处理
                    handleGlobalApiCode("403", e.message.orEmpty())
                }
                XLogUtil.e("数据异常: ${e.message}")

            }
            // Only non-parse throwables fall through the if/else to this return, because the parse
            // branch has already returned.
            return Result.failure(e)
        }
    }

    /**
     * The only method that sends a multipart file and the only one using the apiHKWhatsApp
     * factory. The nullable file is passed on without any check here.
     */
    suspend fun sendFileAndGetInfo(file: MultipartBody?): Result<ApiSuccess<Any>> {
        try {
            val response = apiHKWhatsApp(WhatsAppApi::class.java)
                .sendFileAndGetInfo(file)
            
            val messageShow = if (!TextUtils.isEmpty(response.messageShow)) {
                response.messageShow
            } else {
                response.message
            }
            
            return if (response.isSuccessFulResult()) {
                Result.success(
                    ApiSuccess(
                        data = response.data,
                        message = messageShow,
                        code = response.code
                    )
                )
            } else {
                // 处理API错误码
                handleGlobalApiCode(response.code, messageShow.orEmpty())
                
                // A non-success code still runs global handling even though the file was already
                // uploaded. Callers should treat the failure as the final word on the send.
                Result.failure(
                    ApiException(
                        code = response.code,
                        msg = messageShow.orEmpty(),
                        messageShow = response.messageShow.orEmpty()
                    )
                )
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val messageShow = if (!TextUtils.isEmpty(e.messageShow)) {
                    e.messageShow
                } else {
                    e.msg
                }
                XLogUtil.e("返回数据解析异常: $messageShow")
                
                handleGlobalApiCode(e.code, messageShow.orEmpty())
                return Result.failure(
                    ApiException(
                        code = e.code,
                        msg = messageShow.orEmpty(),
                        messageShow = e.messageShow.orEmpty()
                    )
                )
            } else {
                val message = e.message
                if (null != message && message.TOKEN_EXPIRED403) {
                    // Token 过期处理
                    handleGlobalApiCode("403", e.message.orEmpty())
                }
                XLogUtil.e("数据异常: ${e.message}")

            }
            return Result.failure(e)
        }
    }

    /**
     * Sends a template message through apiHK and returns the try expression. The last
     * Result.failure(e) in the catch is that expression's value, while the parse branch uses an
     * explicit return.
     */
    suspend fun sendWaTemplateMessage(paramsMap: Map<String, Any>): Result<Any> {
        return try {
            val response = apiHK(WhatsAppApi::class.java)
                .sendWaTemplateMessage(paramsMap.toBody())
            
            val messageShow = if (!TextUtils.isEmpty(response.messageShow)) {
                response.messageShow
            } else {
                response.message
            }
            
            if (response.isSuccessFulResult()) {
                Result.success(
                    ApiSuccess(
                        data = response.data,
                        message = messageShow,
                        code = response.code
                    )
                )
            } else {
                // 处理API错误码
                handleGlobalApiCode(response.code, messageShow.orEmpty())
                
                Result.failure(
                    ApiException(
                        code = response.code,
                        msg = messageShow.orEmpty(),
                        messageShow = response.messageShow.orEmpty()
                    )
                )
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val messageShow = if (!TextUtils.isEmpty(e.messageShow)) {
                    e.messageShow
                } else {
                    e.msg
                }
                XLogUtil.e("返回数据解析异常: $messageShow")
                
                handleGlobalApiCode(e.code, messageShow.orEmpty())
                return Result.failure(
                    ApiException(
                        code = e.code,
                        msg = messageShow.orEmpty(),
                        messageShow = e.messageShow.orEmpty()
                    )
                )
            } else {
                val message = e.message
                if (null != message && message.TOKEN_EXPIRED403) {
                    // Token 过期处理
                    handleGlobalApiCode("403", e.message.orEmpty())
                }
                XLogUtil.e("数据异常: ${e.message}")

            }
            // This value becomes the method's result through the try expression, which is why no
            // return keyword appears here.
            Result.failure(e)
        }
    }

    /**
     * Same flow as sendAndGetInfo on the sendWabaAndGetInfo endpoint. Both keep the payload typed
     * Any.
     */
    suspend fun sendWabaAndGetInfo(paramsMap: Map<String, Any>): Result<ApiSuccess<Any>> {
        return try {
            val response = apiHK(WhatsAppApi::class.java)
                .sendWabaAndGetInfo(paramsMap.toBody())
            
            val messageShow = if (!TextUtils.isEmpty(response.messageShow)) {
                response.messageShow
            } else {
                response.message
            }
            
            if (response.isSuccessFulResult()) {
                Result.success(
                    ApiSuccess(
                        data = response.data,
                        message = messageShow,
                        code = response.code
                    )
                )
            } else {
                // 处理API错误码
                handleGlobalApiCode(response.code, messageShow.orEmpty())
                
                Result.failure(
                    ApiException(
                        code = response.code,
                        msg = messageShow.orEmpty(),
                        messageShow = response.messageShow.orEmpty()
                    )
                )
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val messageShow = if (!TextUtils.isEmpty(e.messageShow)) {
                    e.messageShow
                } else {
                    e.msg
                }
                XLogUtil.e("返回数据解析异常: $messageShow")
                
                handleGlobalApiCode(e.code, messageShow.orEmpty())
                return Result.failure(
                    ApiException(
                        code = e.code,
                        msg = messageShow.orEmpty(),
                        messageShow = e.messageShow.orEmpty()
                    )
                )
            } else {
                val message = e.message
                if (null != message && message.TOKEN_EXPIRED403) {
                    // Token 过期处理
                    handleGlobalApiCode("403", e.message.orEmpty())
                }
                XLogUtil.e("数据异常: ${e.message}")

            }
            // Like sendAndGetInfo, the non-parse throwable is returned as it is after the optional
            // 403 handling and logging.
            return Result.failure(e)
        }
    }

    /**
     * Unlike pcTranslationWithSource, this sends through apiHK with toBody(false) and returns a
     * non-null ApiSuccess<PageTranslationData>.
     */
    suspend fun translationWithSource(paramsMap: Map<String, Any>): Result<ApiSuccess<PageTranslationData>> {
        // 开启全局错误处理
        val handleGlobalError = true
        return try {
            val response = apiHK(WhatsAppApi::class.java).translationWithSource(paramsMap.toBody(false))
            val message = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                Result.success(ApiSuccess(data = response.data, message = message, code = response.code))
            } else {
                if (handleGlobalError) {
                    handleGlobalApiCode(response.code, message ?: "")
                }
                Result.failure(ApiException(code = response.code, msg = message ?: "", messageShow = response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            // Both arms of this if/else are values of the try expression, and neither uses return.
            // The parse arm must produce a Result, or the types stop lining up.
            if (e is MJSONException) {
                val eMessage = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                //解析错误
                XLogUtil.e("返回数据解析异常: $eMessage")
                // json解析错误，
                if (handleGlobalError) {
                    handleGlobalApiCode(e.code, eMessage ?: "")
                }
                Result.failure(ApiException(code = e.code, msg = eMessage ?: "", messageShow = e.messageShow ?: ""))
            } else {
                val errorMessage: String? = e.message
                // The String extension property decides token expiry. A null message cannot pass,
                // because the null test comes first and && stops evaluating.
                if (errorMessage != null && errorMessage.TOKEN_EXPIRED403) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }




    /**
     * Undoes chatShield on its own endpoint. It returns Result<Any> and uses the single-catch
     * form, with handleGlobalError fixed at true.
     */
    suspend fun unChatShield(paramsMap: Map<String, Any>): Result<Any> {
        // 开启全局错误处理
        val handleGlobalError = true
        return try {
            val response = apiHK(WhatsAppApi::class.java).unChatShield(paramsMap.toBody())
            val message = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                Result.success(ApiSuccess(data = response.data, message = message, code = response.code))
            } else {
                if (handleGlobalError) {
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
                if (handleGlobalError) {
                    handleGlobalApiCode(e.code, eMessage ?: "")
                }
                Result.failure(ApiException(code = e.code, msg = eMessage ?: "", messageShow = e.messageShow ?: ""))
            } else {
                val errorMessage: String? = e.message
                if (errorMessage != null && errorMessage.TOKEN_EXPIRED403) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }




    /**
     * Updates a check status through apiHK as a toBody() request. The Any payload and the failure
     * handling match unChatShield.
     */
    suspend fun updateCheckStatus(paramsMap: Map<String, Any>): Result<ApiSuccess<Any>> {
        // 开启全局错误处理
        val handleGlobalError = true
        return try {
            val response = apiHK(WhatsAppApi::class.java).updateCheckStatus(paramsMap.toBody())
            val message = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                Result.success(ApiSuccess(data = response.data, message = message, code = response.code))
            } else {
                if (handleGlobalError) {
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
                if (handleGlobalError) {
                    handleGlobalApiCode(e.code, eMessage ?: "")
                }
                Result.failure(ApiException(code = e.code, msg = eMessage ?: "", messageShow = e.messageShow ?: ""))
            } else {
                val errorMessage: String? = e.message
                if (errorMessage != null && errorMessage.TOKEN_EXPIRED403) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }


    /**
     * Returns the validity endpoint's String payload unchanged. Which values count as valid is
     * decided by the caller, not here.
     */
    suspend fun validityCheck(paramsMap: Map<String, Any>): Result<ApiSuccess<String>> {
        // 开启全局错误处理
        val handleGlobalError = true
        return try {
            val response = apiHK(WhatsAppApi::class.java).validityCheck(paramsMap.toBody())
            val message = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                Result.success(ApiSuccess(data = response.data, message = message, code = response.code))
            } else {
                if (handleGlobalError) {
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
                if (handleGlobalError) {
                    handleGlobalApiCode(e.code, eMessage ?: "")
                }
                Result.failure(ApiException(code = e.code, msg = eMessage ?: "", messageShow = e.messageShow ?: ""))
            } else {
                val errorMessage: String? = e.message
                if (errorMessage != null && errorMessage.TOKEN_EXPIRED403) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }

    /**
     * Gets the service through the type-parameter form apiHK<WhatsAppApi>() and sends the filter
     * map with toBody(false).
     */
    suspend fun whatsAppFilterResult(paramsMap: Map<String, Any>): Result<ApiSuccess<WhatsAppFilterResultData>> {
        return try {
            val service = apiHK<WhatsAppApi>()
            // The local is typed RequestBody, which confirms what toBody produces for these
            // endpoints.
            val body: RequestBody = paramsMap.toBody(false)
            val result = service.whatsAppFilterResult(body)
            val messageShow = if (!TextUtils.isEmpty(result.messageShow)) result.messageShow else result.message
            if (isSuccessFulResult(result)) {
                Result.success(
                    ApiSuccess(
                        data = result.data,
                        message = messageShow,
                        code = result.code
                    )
                )
            } else {
                handleGlobalApiCode(result.code, messageShow.orEmpty())
                Result.failure(
                    ApiException(
                        code = result.code,
                        msg = messageShow.orEmpty(),
                        messageShow = result.messageShow.orEmpty()
                    )
                )
            }
        } catch (error: Throwable) {
            // The when covers every case because its last branch matches any Throwable, so it
            // yields a Result on every path and serves as the value of the try expression.
            when (error) {
                is MJSONException -> {
                    val errmsg = if (!TextUtils.isEmpty(error.messageShow)) error.messageShow else error.msg
                    XLogUtil.e("返回数据解析异常: $errmsg")
                    handleGlobalApiCode(error.code, errmsg.orEmpty())
                    Result.failure(
                        ApiException(
                            code = error.code,
                            msg = errmsg.orEmpty(),
                            messageShow = error.messageShow.orEmpty()
                        )
                    )
                }
                is Throwable -> {
                    val message = error.message
                    if (message != null && getTOKEN_EXPIRED403(message)) {
                        handleGlobalApiCode("403", error.message.orEmpty())
                    }
                    XLogUtil.e("数据异常: ${error.message}")
                    Result.failure(error)
                }
            }
        }
    }

    /**
     * Same structure as whatsAppFilterResult, but it uses toBody() without false and returns a
     * WhatsAppImBean.
     */
    suspend fun whatsAppImChatList(paramsMap: Map<String, Any>): Result<ApiSuccess<WhatsAppImBean>> {
        return try {
            val service = apiHK<WhatsAppApi>()
            val body: RequestBody = paramsMap.toBody()
            val result = service.whatsAppImChatList(body)
            val messageShow = if (!TextUtils.isEmpty(result.messageShow)) result.messageShow else result.message
            if (isSuccessFulResult(result)) {
                Result.success(
                    ApiSuccess(
                        data = result.data,
                        message = messageShow,
                        code = result.code
                    )
                )
            } else {
                handleGlobalApiCode(result.code, messageShow.orEmpty())
                Result.failure(
                    ApiException(
                        code = result.code,
                        msg = messageShow.orEmpty(),
                        messageShow = result.messageShow.orEmpty()
                    )
                )
            }
        } catch (error: Throwable) {
            when (error) {
                is MJSONException -> {
                    val errmsg = if (!TextUtils.isEmpty(error.messageShow)) error.messageShow else error.msg
                    XLogUtil.e("返回数据解析异常: $errmsg")
                    handleGlobalApiCode(error.code, errmsg.orEmpty())
                    Result.failure(
                        ApiException(
                            code = error.code,
                            msg = errmsg.orEmpty(),
                            messageShow = error.messageShow.orEmpty()
                        )
                    )
                }
                is Throwable -> {
                    val message = error.message
                    if (message != null && getTOKEN_EXPIRED403(message)) {
                        handleGlobalApiCode("403", error.message.orEmpty())
                    }
                    XLogUtil.e("数据异常: ${error.message}")
                    Result.failure(error)
                }
            }
        }
    }

    /**
     * Same structure as whatsAppFilterResult, sending with toBody(false) and returning a
     * WhatsAppBean.
     */
    suspend fun whatsappChatList(paramsMap: Map<String, Any>): Result<ApiSuccess<WhatsAppBean>> {
        return try {
            val service = apiHK<WhatsAppApi>()
            val body: RequestBody = paramsMap.toBody(false)
            val result = service.whatsappChatList(body)
            val messageShow = if (!TextUtils.isEmpty(result.messageShow)) result.messageShow else result.message
            if (isSuccessFulResult(result)) {
                Result.success(
                    ApiSuccess(
                        data = result.data,
                        message = messageShow,
                        code = result.code
                    )
                )
            } else {
                handleGlobalApiCode(result.code, messageShow.orEmpty())
                Result.failure(
                    ApiException(
                        code = result.code,
                        msg = messageShow.orEmpty(),
                        messageShow = result.messageShow.orEmpty()
                    )
                )
            }
        } catch (error: Throwable) {
            when (error) {
                is MJSONException -> {
                    val errmsg = if (!TextUtils.isEmpty(error.messageShow)) error.messageShow else error.msg
                    XLogUtil.e("返回数据解析异常: $errmsg")
                    handleGlobalApiCode(error.code, errmsg.orEmpty())
                    Result.failure(
                        ApiException(
                            code = error.code,
                            msg = errmsg.orEmpty(),
                            messageShow = error.messageShow.orEmpty()
                        )
                    )
                }
                is Throwable -> {
                    val message = error.message
                    if (message != null && getTOKEN_EXPIRED403(message)) {
                        handleGlobalApiCode("403", error.message.orEmpty())
                    }
                    XLogUtil.e("数据异常: ${error.message}")
                    Result.failure(error)
                }
            }
        }
    }

    /**
     * Marks messages as read through apiHK with toBody(). On success it returns a nullable String
     * payload, so callers must allow null data even when the call succeeded.
     */
    suspend fun whatsappReadMessage(paramsMap: Map<String, Any>): Result<ApiSuccess<String?>> {
        return try {
            val service = apiHK<WhatsAppApi>()
            val body: RequestBody = paramsMap.toBody()
            val result = service.whatsappReadMessage(body)
            val messageShow = if (!TextUtils.isEmpty(result.messageShow)) result.messageShow else result.message
            if (isSuccessFulResult(result)) {
                Result.success(
                    ApiSuccess(
                        data = result.data,
                        message = messageShow,
                        code = result.code
                    )
                )
            } else {
                handleGlobalApiCode(result.code, messageShow.orEmpty())
                Result.failure(
                    ApiException(
                        code = result.code,
                        msg = messageShow.orEmpty(),
                        messageShow = result.messageShow.orEmpty()
                    )
                )
            }
        } catch (error: Throwable) {
            when (error) {
                is MJSONException -> {
                    val errmsg = if (!TextUtils.isEmpty(error.messageShow)) error.messageShow else error.msg
                    XLogUtil.e("返回数据解析异常: $errmsg")
                    handleGlobalApiCode(error.code, errmsg.orEmpty())
                    Result.failure(
                        ApiException(
                            code = error.code,
                            msg = errmsg.orEmpty(),
                            messageShow = error.messageShow.orEmpty()
                        )
                    )
                }
                is Throwable -> {
                    val message = error.message
                    // As in the other when-based methods, the token check applies only to
                    // non-parse throwables with a message.
                    if (message != null && getTOKEN_EXPIRED403(message)) {
                        handleGlobalApiCode("403", error.message.orEmpty())
                    }
                    XLogUtil.e("数据异常: ${error.message}")
                    Result.failure(error)
                }
            }
        }
    }
}
