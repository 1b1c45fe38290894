/*
 * Wraps each create-email network call in a suspend function that returns a Kotlin Result: either
 * an ApiSuccess holding the response data, the chosen message and the code, or a failure. Every
 * method takes the same path. It gets a CreateEmailApi service, calls one endpoint and picks the
 * message to show, then branches on isSuccessFulResult. Non-success codes and MJSONException both
 * go through handleGlobalApiCode and then become an ApiException, while any other Throwable is
 * logged and returned as caught. The class has no fields, so calls share no state and need no
 * particular order.
 */
package com.teltavia.leadscloud.email.mvi

import android.text.TextUtils

import com.teltavia.leadscloud.common.bean.CheckEmailApprovalFlowData
import com.teltavia.leadscloud.common.bean.CreateEmailBackFill
import com.teltavia.leadscloud.common.bean.EmailPerson
import com.teltavia.leadscloud.common.bean.EmailQuickContentEntity
import com.teltavia.leadscloud.common.bean.EmailQuickLinkEntity
import com.teltavia.leadscloud.common.bean.EmailSignEntity
import com.teltavia.leadscloud.common.bean.EmailTemplateData
import com.teltavia.leadscloud.common.bean.EmailTemplateItem
import com.teltavia.leadscloud.common.bean.EmailTemplateTab
import com.teltavia.leadscloud.common.bean.SendEmailAddressData
import com.teltavia.leadscloud.common.bean.TranslationsBean
import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.MJSONException
import com.teltavia.leadscloud.lib.http.TOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.addMapParams
import com.teltavia.leadscloud.lib.http.api
import com.teltavia.leadscloud.lib.http.apiNewProject
import com.teltavia.leadscloud.lib.http.handleGlobalApiCode
import com.teltavia.leadscloud.lib.http.isSuccessFulResult
import com.teltavia.leadscloud.lib.http.toBody
import com.teltavia.leadscloud.lib.utils.XLogUtil

/**
 * Has no fields and no constructor parameters, so one instance can be shared or a new one made per
 * use. The methods differ only in the endpoint, in how parameters are passed (unchanged, through
 * addMapParams, or through toBody) and in the data type inside ApiSuccess. The message selection
 * and error handling are the same in all fifteen.
 */
class CreateEmailRepository {

    /**
     * Sends userId next to paramsMap, and the map reaches the endpoint without conversion, so any
     * extra keys the caller adds are passed through as they are. On success the data is the list
     * of EmailSignEntity taken from result.data.
     */
    suspend fun mailSigns(
        userId: String,
        paramsMap: Map<String, String>
    ): Result<ApiSuccess<List<EmailSignEntity>>> {
        return try {
            // A new service is requested on every call. Anything the call throws skips the
            // branching below and lands in the catch blocks, so a failed Result here comes only
            // from a response that was received and read.
            val result = api(CreateEmailApi::class.java).mailSigns(userId, paramsMap)
            // msg is the text handed back to callers. mShowMsg stays "" unless messageShow is
            // present, which lets ApiException keep a message meant for display apart from a plain
            // one.
            var msg: String? = ""
            var mShowMsg: String? = ""
            // TextUtils.isEmpty treats null and "" alike. Example: messageShow = "Saved", message
            // = "ok" gives msg = mShowMsg = "Saved". messageShow = null, message = "ok" gives msg
            // = "ok" and mShowMsg = "".
            if (!TextUtils.isEmpty(result.messageShow)) {
                mShowMsg = result.messageShow
                msg = mShowMsg
            } else {
                // message may itself be null, which is why every later use of msg falls back to ""
                // with the elvis operator.
                msg = result.message
            }
            // Success depends on isSuccessFulResult alone. Nothing here checks result.data before
            // wrapping it, so callers must handle whatever data the endpoint returned.
            if (result.isSuccessFulResult()) {
                Result.success(ApiSuccess(result.data, msg, result.code))
            } else {
                // handleGlobalApiCode runs before the failure is built, so any app-wide reaction
                // to this code happens even if the caller ignores the returned Result.
                handleGlobalApiCode(result.code, msg ?: "")
                // Example: code "500" with messageShow absent and message "busy" gives
                // ApiException("500", "busy", ""). With messageShow "Try later", both text
                // arguments become "Try later".
                Result.failure(ApiException(result.code, msg ?: "", mShowMsg ?: ""))
            }
        } catch (e: MJSONException) {
            // Same selection rule as the response path, but read from the exception's messageShow
            // and msg fields instead of a response body.
            var msg: String? = ""
            var mShowMsg: String? = ""
            if (!TextUtils.isEmpty(e.messageShow)) {
                mShowMsg = e.messageShow
                msg = mShowMsg
            } else {
                msg = e.msg
            }
            XLogUtil.e("返回数据解析异常: $msg")
            // This error still carries a code, so it gets the same global handling and the same
            // ApiException shape as a non-success response.
            handleGlobalApiCode(e.code, msg ?: "")
            Result.failure(ApiException(e.code, msg ?: "", mShowMsg ?: ""))
        } catch (e: Throwable) {
            // TOKEN_EXPIRED403 is read from the exception message. A null message makes the ?.
            // chain yield null, and null fails == true. Only a true result calls
            // handleGlobalApiCode, with the fixed code "403".
            if (e.message?.TOKEN_EXPIRED403 == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            // The caught Throwable is returned unwrapped. Callers therefore see an ApiException
            // only for non-success codes and MJSONException, and see the raw exception type for
            // every other failure.
            Result.failure(e)
        }
    }

    /**
     * Passes paramsMap to the endpoint unchanged, with neither addMapParams nor toBody, and yields
     * a single EmailTemplateItem. The success, failure and catch handling matches mailSigns.
     */
    suspend fun getMailBoxTemplate(paramsMap: Map<String, Any>): Result<ApiSuccess<EmailTemplateItem>> {
        return try {
            val result = api(CreateEmailApi::class.java).getMailBoxTemplate(paramsMap)
            var msg: String? = ""
            var mShowMsg: String? = ""
            if (!TextUtils.isEmpty(result.messageShow)) {
                mShowMsg = result.messageShow
                msg = mShowMsg
            } else {
                msg = result.message
            }
            if (result.isSuccessFulResult()) {
                Result.success(ApiSuccess(result.data, msg, result.code))
            } else {
                handleGlobalApiCode(result.code, msg ?: "")
                Result.failure(ApiException(result.code, msg ?: "", mShowMsg ?: ""))
            }
        } catch (e: MJSONException) {
            var msg: String? = ""
            var mShowMsg: String? = ""
            if (!TextUtils.isEmpty(e.messageShow)) {
                mShowMsg = e.messageShow
                msg = mShowMsg
            } else {
                msg = e.msg
            }
            XLogUtil.e("返回数据解析异常: $msg")
            handleGlobalApiCode(e.code, msg ?: "")
            Result.failure(ApiException(e.code, msg ?: "", mShowMsg ?: ""))
        } catch (e: Throwable) {
            if (e.message?.TOKEN_EXPIRED403 == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Unlike getMailBoxTemplate, this method first runs the map through addMapParams, so whatever
     * that extension produces is what the endpoint receives. The result is a list of
     * EmailTemplateTab.
     */
    suspend fun getMailBoxTemplateFindAllTab(paramsMap: Map<String, Any>): Result<ApiSuccess<List<EmailTemplateTab>>> {
        return try {
            // The caller's map is passed to addMapParams as its receiver, and only the value it
            // returns is sent.
            val result = api(CreateEmailApi::class.java).getMailBoxTemplateFindAllTab(paramsMap.addMapParams())
            var msg: String? = ""
            var mShowMsg: String? = ""
            if (!TextUtils.isEmpty(result.messageShow)) {
                mShowMsg = result.messageShow
                msg = mShowMsg
            } else {
                msg = result.message
            }
            if (result.isSuccessFulResult()) {
                Result.success(ApiSuccess(result.data, msg, result.code))
            } else {
                handleGlobalApiCode(result.code, msg ?: "")
                Result.failure(ApiException(result.code, msg ?: "", mShowMsg ?: ""))
            }
        } catch (e: MJSONException) {
            var msg: String? = ""
            var mShowMsg: String? = ""
            if (!TextUtils.isEmpty(e.messageShow)) {
                mShowMsg = e.messageShow
                msg = mShowMsg
            } else {
                msg = e.msg
            }
            XLogUtil.e("返回数据解析异常: $msg")
            handleGlobalApiCode(e.code, msg ?: "")
            Result.failure(ApiException(e.code, msg ?: "", mShowMsg ?: ""))
        } catch (e: Throwable) {
            if (e.message?.TOKEN_EXPIRED403 == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * The map is converted with toBody before sending, so the endpoint gets toBody's output rather
     * than the Map<String, Any> itself. The result is EmailTemplateData.
     */
    suspend fun getMailBoxTemplateList(paramsMap: Map<String, Any>): Result<ApiSuccess<EmailTemplateData>> {
        return try {
            val result = api(CreateEmailApi::class.java).getMailBoxTemplateList(paramsMap.toBody())
            var msg: String? = ""
            var mShowMsg: String? = ""
            if (!TextUtils.isEmpty(result.messageShow)) {
                mShowMsg = result.messageShow
                msg = mShowMsg
            } else {
                msg = result.message
            }
            if (result.isSuccessFulResult()) {
                Result.success(ApiSuccess(result.data, msg, result.code))
            } else {
                // As in every method here, the global handler sees msg, which prefers messageShow,
                // and not the raw message field.
                handleGlobalApiCode(result.code, msg ?: "")
                Result.failure(ApiException(result.code, msg ?: "", mShowMsg ?: ""))
            }
        } catch (e: MJSONException) {
            var msg: String? = ""
            var mShowMsg: String? = ""
            if (!TextUtils.isEmpty(e.messageShow)) {
                mShowMsg = e.messageShow
                msg = mShowMsg
            } else {
                msg = e.msg
            }
            XLogUtil.e("返回数据解析异常: $msg")
            handleGlobalApiCode(e.code, msg ?: "")
            Result.failure(ApiException(e.code, msg ?: "", mShowMsg ?: ""))
        } catch (e: Throwable) {
            if (e.message?.TOKEN_EXPIRED403 == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Takes a MutableMap, but this method itself never changes it and passes it to the endpoint
     * unconverted. Unlike mailSigns, which returns a list, it returns one EmailSignEntity.
     */
    suspend fun getSignByTypeForApp(paramsMap: MutableMap<String, Any>): Result<ApiSuccess<EmailSignEntity>> {
        return try {
            val result = api(CreateEmailApi::class.java).getSignByTypeForApp(paramsMap)
            var msg: String? = ""
            var mShowMsg: String? = ""
            if (!TextUtils.isEmpty(result.messageShow)) {
                mShowMsg = result.messageShow
                msg = mShowMsg
            } else {
                msg = result.message
            }
            if (result.isSuccessFulResult()) {
                Result.success(ApiSuccess(result.data, msg, result.code))
            } else {
                handleGlobalApiCode(result.code, msg ?: "")
                Result.failure(ApiException(result.code, msg ?: "", mShowMsg ?: ""))
            }
        } catch (e: MJSONException) {
            var msg: String? = ""
            var mShowMsg: String? = ""
            if (!TextUtils.isEmpty(e.messageShow)) {
                mShowMsg = e.messageShow
                msg = mShowMsg
            } else {
                msg = e.msg
            }
            XLogUtil.e("返回数据解析异常: $msg")
            handleGlobalApiCode(e.code, msg ?: "")
            Result.failure(ApiException(e.code, msg ?: "", mShowMsg ?: ""))
        } catch (e: Throwable) {
            if (e.message?.TOKEN_EXPIRED403 == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Converts the map with toBody and returns CreateEmailBackFill on success. Failures follow the
     * same three routes as every other method: non-success code, MJSONException, or any other
     * Throwable.
     */
    suspend fun getMailDataEcho(paramsMap: MutableMap<String, Any>): Result<ApiSuccess<CreateEmailBackFill>> {
        return try {
            val result = api(CreateEmailApi::class.java).getMailDataEcho(paramsMap.toBody())
            var msg: String? = ""
            var mShowMsg: String? = ""
            if (!TextUtils.isEmpty(result.messageShow)) {
                mShowMsg = result.messageShow
                msg = mShowMsg
            } else {
                msg = result.message
            }
            if (result.isSuccessFulResult()) {
                Result.success(ApiSuccess(result.data, msg, result.code))
            } else {
                // The code is forwarded exactly as the response reports it. Only the generic
                // Throwable branch below substitutes its own code, "403".
                handleGlobalApiCode(result.code, msg ?: "")
                Result.failure(ApiException(result.code, msg ?: "", mShowMsg ?: ""))
            }
        } catch (e: MJSONException) {
            var msg: String? = ""
            var mShowMsg: String? = ""
            if (!TextUtils.isEmpty(e.messageShow)) {
                mShowMsg = e.messageShow
                msg = mShowMsg
            } else {
                msg = e.msg
            }
            XLogUtil.e("返回数据解析异常: $msg")
            handleGlobalApiCode(e.code, msg ?: "")
            Result.failure(ApiException(e.code, msg ?: "", mShowMsg ?: ""))
        } catch (e: Throwable) {
            if (e.message?.TOKEN_EXPIRED403 == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Takes a single String and no map, and passes createUserId as the endpoint's only argument.
     * On success the data is a list of SendEmailAddressData.
     */
    suspend fun createEmailQuerySender(createUserId: String): Result<ApiSuccess<List<SendEmailAddressData>>> {
        return try {
            val result = api(CreateEmailApi::class.java).createEmailQuerySender(createUserId)
            var msg: String? = ""
            var mShowMsg: String? = ""
            if (!TextUtils.isEmpty(result.messageShow)) {
                mShowMsg = result.messageShow
                msg = mShowMsg
            } else {
                msg = result.message
            }
            if (result.isSuccessFulResult()) {
                Result.success(ApiSuccess(result.data, msg, result.code))
            } else {
                handleGlobalApiCode(result.code, msg ?: "")
                Result.failure(ApiException(result.code, msg ?: "", mShowMsg ?: ""))
            }
        } catch (e: MJSONException) {
            var msg: String? = ""
            var mShowMsg: String? = ""
            if (!TextUtils.isEmpty(e.messageShow)) {
                mShowMsg = e.messageShow
                msg = mShowMsg
            } else {
                msg = e.msg
            }
            XLogUtil.e("返回数据解析异常: $msg")
            handleGlobalApiCode(e.code, msg ?: "")
            Result.failure(ApiException(e.code, msg ?: "", mShowMsg ?: ""))
        } catch (e: Throwable) {
            if (e.message?.TOKEN_EXPIRED403 == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Converts the map with toBody and returns a list of EmailPerson. Message selection and error
     * routing are the same as in mailSigns.
     */
    suspend fun queryEmailAddress(paramsMap: MutableMap<String, Any>): Result<ApiSuccess<List<EmailPerson>>> {
        return try {
            val result = api(CreateEmailApi::class.java).queryEmailAddress(paramsMap.toBody())
            var msg: String? = ""
            var mShowMsg: String? = ""
            if (!TextUtils.isEmpty(result.messageShow)) {
                mShowMsg = result.messageShow
                msg = mShowMsg
            } else {
                msg = result.message
            }
            if (result.isSuccessFulResult()) {
                Result.success(ApiSuccess(result.data, msg, result.code))
            } else {
                handleGlobalApiCode(result.code, msg ?: "")
                Result.failure(ApiException(result.code, msg ?: "", mShowMsg ?: ""))
            }
        } catch (e: MJSONException) {
            var msg: String? = ""
            var mShowMsg: String? = ""
            if (!TextUtils.isEmpty(e.messageShow)) {
                mShowMsg = e.messageShow
                msg = mShowMsg
            } else {
                msg = e.msg
            }
            XLogUtil.e("返回数据解析异常: $msg")
            handleGlobalApiCode(e.code, msg ?: "")
            Result.failure(ApiException(e.code, msg ?: "", mShowMsg ?: ""))
        } catch (e: Throwable) {
            if (e.message?.TOKEN_EXPIRED403 == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Declared as ApiSuccess<Any?>, so the data comes back untyped and may be null. Callers must
     * inspect or cast it themselves.
     */
    suspend fun getInquiryAndCompanyInfoByEmails(paramsMap: MutableMap<String, Any>): Result<ApiSuccess<Any?>> {
        return try {
            val result = api(CreateEmailApi::class.java).getInquiryAndCompanyInfoByEmails(paramsMap.toBody())
            var msg: String? = ""
            var mShowMsg: String? = ""
            if (!TextUtils.isEmpty(result.messageShow)) {
                mShowMsg = result.messageShow
                msg = mShowMsg
            } else {
                msg = result.message
            }
            if (result.isSuccessFulResult()) {
                Result.success(ApiSuccess(result.data, msg, result.code))
            } else {
                handleGlobalApiCode(result.code, msg ?: "")
                Result.failure(ApiException(result.code, msg ?: "", mShowMsg ?: ""))
            }
        } catch (e: MJSONException) {
            var msg: String? = ""
            var mShowMsg: String? = ""
            if (!TextUtils.isEmpty(e.messageShow)) {
                mShowMsg = e.messageShow
                msg = mShowMsg
            } else {
                msg = e.msg
            }
            XLogUtil.e("返回数据解析异常: $msg")
            handleGlobalApiCode(e.code, msg ?: "")
            Result.failure(ApiException(e.code, msg ?: "", mShowMsg ?: ""))
        } catch (e: Throwable) {
            if (e.message?.TOKEN_EXPIRED403 == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * The only method that gets its service from apiNewProject instead of api, so this request
     * goes through that service setup. The message and error handling stay the same, and the
     * result is CheckEmailApprovalFlowData.
     */
    suspend fun checkApprovalProcess(paramsMap: MutableMap<String, Any>): Result<ApiSuccess<CheckEmailApprovalFlowData>> {
        return try {
            // Changing this back to api would send the request through the other service setup
            // that the rest of the class uses.
            val result = apiNewProject(CreateEmailApi::class.java).checkApprovalProcess(paramsMap.toBody())
            var msg: String? = ""
            var mShowMsg: String? = ""
            if (!TextUtils.isEmpty(result.messageShow)) {
                mShowMsg = result.messageShow
                msg = mShowMsg
            } else {
                msg = result.message
            }
            if (result.isSuccessFulResult()) {
                Result.success(ApiSuccess(result.data, msg, result.code))
            } else {
                // A non-success code from this service is passed to the same handleGlobalApiCode
                // as the others, so both setups share one global reaction to codes.
                handleGlobalApiCode(result.code, msg ?: "")
                Result.failure(ApiException(result.code, msg ?: "", mShowMsg ?: ""))
            }
        } catch (e: MJSONException) {
            var msg: String? = ""
            var mShowMsg: String? = ""
            if (!TextUtils.isEmpty(e.messageShow)) {
                mShowMsg = e.messageShow
                msg = mShowMsg
            } else {
                msg = e.msg
            }
            XLogUtil.e("返回数据解析异常: $msg")
            handleGlobalApiCode(e.code, msg ?: "")
            Result.failure(ApiException(e.code, msg ?: "", mShowMsg ?: ""))
        } catch (e: Throwable) {
            if (e.message?.TOKEN_EXPIRED403 == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Runs the map through addMapParams, like getMailBoxTemplateFindAllTab and insertLink, and
     * returns EmailQuickContentEntity.
     */
    suspend fun findByQuickContent(paramsMap: MutableMap<String, Any>): Result<ApiSuccess<EmailQuickContentEntity>> {
        return try {
            val result = api(CreateEmailApi::class.java).findByQuickContent(paramsMap.addMapParams())
            var msg: String? = ""
            var mShowMsg: String? = ""
            if (!TextUtils.isEmpty(result.messageShow)) {
                mShowMsg = result.messageShow
                msg = mShowMsg
            } else {
                msg = result.message
            }
            if (result.isSuccessFulResult()) {
                Result.success(ApiSuccess(result.data, msg, result.code))
            } else {
                handleGlobalApiCode(result.code, msg ?: "")
                Result.failure(ApiException(result.code, msg ?: "", mShowMsg ?: ""))
            }
        } catch (e: MJSONException) {
            var msg: String? = ""
            var mShowMsg: String? = ""
            if (!TextUtils.isEmpty(e.messageShow)) {
                mShowMsg = e.messageShow
                msg = mShowMsg
            } else {
                msg = e.msg
            }
            XLogUtil.e("返回数据解析异常: $msg")
            handleGlobalApiCode(e.code, msg ?: "")
            Result.failure(ApiException(e.code, msg ?: "", mShowMsg ?: ""))
        } catch (e: Throwable) {
            if (e.message?.TOKEN_EXPIRED403 == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Sends the map after addMapParams and returns one EmailQuickLinkEntity. The caller reads a
     * failure from the Result rather than from a thrown exception.
     */
    suspend fun insertLink(paramsMap: MutableMap<String, Any>): Result<ApiSuccess<EmailQuickLinkEntity>> {
        return try {
            val result = api(CreateEmailApi::class.java).insertLink(paramsMap.addMapParams())
            var msg: String? = ""
            var mShowMsg: String? = ""
            if (!TextUtils.isEmpty(result.messageShow)) {
                mShowMsg = result.messageShow
                msg = mShowMsg
            } else {
                msg = result.message
            }
            if (result.isSuccessFulResult()) {
                Result.success(ApiSuccess(result.data, msg, result.code))
            } else {
                handleGlobalApiCode(result.code, msg ?: "")
                Result.failure(ApiException(result.code, msg ?: "", mShowMsg ?: ""))
            }
        } catch (e: MJSONException) {
            var msg: String? = ""
            var mShowMsg: String? = ""
            if (!TextUtils.isEmpty(e.messageShow)) {
                mShowMsg = e.messageShow
                msg = mShowMsg
            } else {
                msg = e.msg
            }
            XLogUtil.e("返回数据解析异常: $msg")
            handleGlobalApiCode(e.code, msg ?: "")
            Result.failure(ApiException(e.code, msg ?: "", mShowMsg ?: ""))
        } catch (e: Throwable) {
            if (e.message?.TOKEN_EXPIRED403 == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Converts the map with toBody and returns ApiSuccess<String>, so whatever string the endpoint
     * puts in data is handed back as is.
     */
    suspend fun saveDraft(paramsMap: MutableMap<String, Any>): Result<ApiSuccess<String>> {
        return try {
            val result = api(CreateEmailApi::class.java).saveDraft(paramsMap.toBody())
            var msg: String? = ""
            var mShowMsg: String? = ""
            if (!TextUtils.isEmpty(result.messageShow)) {
                mShowMsg = result.messageShow
                msg = mShowMsg
            } else {
                msg = result.message
            }
            if (result.isSuccessFulResult()) {
                Result.success(ApiSuccess(result.data, msg, result.code))
            } else {
                handleGlobalApiCode(result.code, msg ?: "")
                Result.failure(ApiException(result.code, msg ?: "", mShowMsg ?: ""))
            }
        } catch (e: MJSONException) {
            var msg: String? = ""
            var mShowMsg: String? = ""
            if (!TextUtils.isEmpty(e.messageShow)) {
                mShowMsg = e.messageShow
                msg = mShowMsg
            } else {
                msg = e.msg
            }
            XLogUtil.e("返回数据解析异常: $msg")
            handleGlobalApiCode(e.code, msg ?: "")
            Result.failure(ApiException(e.code, msg ?: "", mShowMsg ?: ""))
        } catch (e: Throwable) {
            if (e.message?.TOKEN_EXPIRED403 == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }
    /**
     * Converts the map with toBody. The type parameter is non-null Any, yet the value is taken
     * straight from result.data with no check.
     */
    suspend fun replyMail(paramsMap: MutableMap<String, Any>): Result<ApiSuccess<Any>> {
        return try {
            val result = api(CreateEmailApi::class.java).replyMail(paramsMap.toBody())
            var msg: String? = ""
            var mShowMsg: String? = ""
            if (!TextUtils.isEmpty(result.messageShow)) {
                mShowMsg = result.messageShow
                msg = mShowMsg
            } else {
                msg = result.message
            }
            if (result.isSuccessFulResult()) {
                Result.success(ApiSuccess(result.data, msg, result.code))
            } else {
                handleGlobalApiCode(result.code, msg ?: "")
                Result.failure(ApiException(result.code, msg ?: "", mShowMsg ?: ""))
            }
        } catch (e: MJSONException) {
            var msg: String? = ""
            var mShowMsg: String? = ""
            if (!TextUtils.isEmpty(e.messageShow)) {
                mShowMsg = e.messageShow
                msg = mShowMsg
            } else {
                msg = e.msg
            }
            XLogUtil.e("返回数据解析异常: $msg")
            handleGlobalApiCode(e.code, msg ?: "")
            Result.failure(ApiException(e.code, msg ?: "", mShowMsg ?: ""))
        } catch (e: Throwable) {
            if (e.message?.TOKEN_EXPIRED403 == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Named ranslationLanguage to match the CreateEmailApi method it calls. It passes the map
     * unconverted and returns TranslationsBean.
     */
    suspend fun ranslationLanguage(paramsMap: MutableMap<String, Any>): Result<ApiSuccess<TranslationsBean>> {
        return try {
            val result = api(CreateEmailApi::class.java).ranslationLanguage(paramsMap)
            var msg: String? = ""
            var mShowMsg: String? = ""
            if (!TextUtils.isEmpty(result.messageShow)) {
                mShowMsg = result.messageShow
                msg = mShowMsg
            } else {
                msg = result.message
            }
            if (result.isSuccessFulResult()) {
                Result.success(ApiSuccess(result.data, msg, result.code))
            } else {
                handleGlobalApiCode(result.code, msg ?: "")
                Result.failure(ApiException(result.code, msg ?: "", mShowMsg ?: ""))
            }
        } catch (e: MJSONException) {
            var msg: String? = ""
            var mShowMsg: String? = ""
            if (!TextUtils.isEmpty(e.messageShow)) {
                mShowMsg = e.messageShow
                msg = mShowMsg
            } else {
                msg = e.msg
            }
            XLogUtil.e("返回数据解析异常: $msg")
            handleGlobalApiCode(e.code, msg ?: "")
            Result.failure(ApiException(e.code, msg ?: "", mShowMsg ?: ""))
        } catch (e: Throwable) {
            // As in every method, the 403 check here runs only for exceptions other than
            // MJSONException, and is based only on the message text.
            if (e.message?.TOKEN_EXPIRED403 == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            // The exception is returned inside the Result rather than rethrown, so callers handle
            // every failure from this method through the Result's failure side.
            Result.failure(e)
        }
    }

}
