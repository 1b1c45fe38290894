/*
 * Wraps the mail, contact, approval and meeting calls of MainEmailApi in suspend functions that
 * return a Kotlin Result instead of throwing. Most methods follow the same path. They turn the
 * caller's map into a request, call the service from api or apiNewProject, and choose one display
 * message. They then wrap the data in ApiSuccess, or wrap a failure in ApiException. Server
 * failures and MJSONException parse errors are first passed to handleGlobalApiCode, except in
 * approvalProcessTask. Any other throwable is logged and returned as it is. The class holds no
 * state, so its calls need no particular order.
 */
package com.teltavia.leadscloud.email.mvi

import android.text.TextUtils

import androidx.collection.ArrayMap

import com.teltavia.leadscloud.common.bean.ApprovalMailDetailData
import com.teltavia.leadscloud.common.bean.ApprovalProcessData
import com.teltavia.leadscloud.common.bean.ApprovalProcessItem
import com.teltavia.leadscloud.common.bean.ContactPersonEmailBean
import com.teltavia.leadscloud.common.bean.EmailBoxBean
import com.teltavia.leadscloud.common.bean.EmailBoxTypeBean
import com.teltavia.leadscloud.common.bean.EmailInfo
import com.teltavia.leadscloud.common.bean.EmailTraceRecordItem
import com.teltavia.leadscloud.common.bean.MailContactPersonBean
import com.teltavia.leadscloud.common.bean.MessageNumberData
import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.BaseList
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
 * Has no fields. Each method asks api(...) or apiNewProject(...) for a MainEmailApi on every call,
 * so nothing is cached between calls and one instance can serve many callers.
 */
class MainEmailRepository {

    /**
     * Unlike the other methods, this one takes a bare mailId rather than a prepared map, and
     * builds the request body itself. The data is typed EmailInfo?, so a successful Result may
     * still hold null data.
     */
    suspend fun previousOrNextEmailInfo(mailId: String): Result<ApiSuccess<EmailInfo?>> {
        return try {
            // The map holds exactly one entry under the key "mailId" before toBody converts it
            // into the request body. Any other field the endpoint needs would have to be added
            // here.
            val param = ArrayMap<String, Any>()
            param["mailId"] = mailId
            val response = api(MainEmailApi::class.java).previousOrNextEmailInfo(param.toBody())
            // Prefers the server's messageShow and falls back to message only when messageShow is
            // null or empty. For example, messageShow "" and message "failed" give "failed". When
            // both are null, the result is null, which is why later uses add ?: "".
            val messageShow = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message

            // isSuccessFulResult alone decides success or failure. The server code and the chosen
            // text are kept in ApiSuccess, so a caller can still read them on success.
            if (isSuccessFulResult(response)) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                // Global handling runs before the failure is built and returned, so any shared
                // reaction to the code happens even if the caller ignores the Result.
                handleGlobalApiCode(response.code, messageShow ?: "")
                // The exception carries three values: the code, the chosen text, and the raw
                // messageShow with null turned into "". For example, messageShow null and message
                // "failed" give ApiException(code, "failed", ""), which lets a caller tell whether
                // the server supplied display text.
                Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            // Parse failures arrive as MJSONException, which carries its own code, messageShow and
            // msg. They are handled like a server failure, using the same text choice and the same
            // global call. The early return leaves the function directly from inside the catch.
            if (e is MJSONException) {
                val messageShow = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: " + messageShow)
                handleGlobalApiCode(e.code, messageShow ?: "")
                return Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                // Other throwables carry no server code. So when the message passes the
                // TOKEN_EXPIRED403 check, the literal "403" is sent to handleGlobalApiCode. When
                // the message is null, the check is skipped.
                val message = e.message
                if (message != null && message.TOKEN_EXPIRED403) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: " + e.message)
                // Returns the original throwable rather than an ApiException. Callers must
                // therefore handle both kinds of failure: ApiException for server or parse errors,
                // and anything else for transport or runtime errors.
                Result.failure(e)
            }
        }
    }

    /**
     * Sends the caller's map through toBody to getMailBoxList. The result type EmailBoxTypeBean is
     * not nullable in the signature. Message choice, global handling and exception mapping are the
     * same as in previousOrNextEmailInfo.
     */
    suspend fun getMailBoxList(paramsMap: Map<String,Any>): Result<ApiSuccess<EmailBoxTypeBean>> {
        return try {
            val response = api(MainEmailApi::class.java).getMailBoxList(paramsMap.toBody())
            val messageShow = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                handleGlobalApiCode(response.code, messageShow ?: "")
                Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val messageShow = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: " + messageShow)
                handleGlobalApiCode(e.code, messageShow ?: "")
                return Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                val message = e.message
                if (message != null && message.TOKEN_EXPIRED403) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: " + e.message)
                Result.failure(e)
            }
        }
    }

    /**
     * Calls the contactPersonInfo endpoint, whose name differs from this method's. The map goes
     * through toBody unchanged, so the caller supplies every parameter.
     */
    suspend fun getContactPersonInfo(paramsMap: Map<String,Any>): Result<ApiSuccess<MailContactPersonBean>> {
        return try {
            val response = api(MainEmailApi::class.java).contactPersonInfo(paramsMap.toBody())
            val messageShow = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                handleGlobalApiCode(response.code, messageShow ?: "")
                Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val messageShow = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: " + messageShow)
                handleGlobalApiCode(e.code, messageShow ?: "")
                return Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                val message = e.message
                if (message != null && message.TOKEN_EXPIRED403) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: " + e.message)
                Result.failure(e)
            }
        }
    }

    /**
     * Returns ContactPersonEmailBean, the same type that contactPersonAttachment returns. The two
     * methods differ only in the endpoint they call.
     */
    suspend fun contactPersonEmail(paramsMap: Map<String,Any>): Result<ApiSuccess<ContactPersonEmailBean>> {
        return try {
            val response = api(MainEmailApi::class.java).contactPersonEmail(paramsMap.toBody())
            val messageShow = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                handleGlobalApiCode(response.code, messageShow ?: "")
                Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val messageShow = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: " + messageShow)
                handleGlobalApiCode(e.code, messageShow ?: "")
                return Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                val message = e.message
                if (message != null && message.TOKEN_EXPIRED403) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: " + e.message)
                Result.failure(e)
            }
        }
    }

    /**
     * Uses the contactPersonAttachment endpoint but decodes its data into ContactPersonEmailBean.
     * Any change to that bean affects both this method and contactPersonEmail.
     */
    suspend fun contactPersonAttachment(paramsMap: Map<String,Any>): Result<ApiSuccess<ContactPersonEmailBean>> {
        return try {
            val response = api(MainEmailApi::class.java).contactPersonAttachment(paramsMap.toBody())
            val messageShow = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                handleGlobalApiCode(response.code, messageShow ?: "")
                Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val messageShow = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: " + messageShow)
                handleGlobalApiCode(e.code, messageShow ?: "")
                return Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                val message = e.message
                if (message != null && message.TOKEN_EXPIRED403) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: " + e.message)
                Result.failure(e)
            }
        }
    }


    /**
     * The data is EmailBoxBean?, so a search that succeeds with null data is still a success.
     * Callers need a null check rather than relying on failure.
     */
    suspend fun searchEmail(paramsMap: Map<String,Any>): Result<ApiSuccess<EmailBoxBean?>> {
        return try {
            val response = api(MainEmailApi::class.java).searchEmail(paramsMap.toBody())
            val messageShow = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                handleGlobalApiCode(response.code, messageShow ?: "")
                Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val messageShow = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: " + messageShow)
                handleGlobalApiCode(e.code, messageShow ?: "")
                return Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                val message = e.message
                if (message != null && message.TOKEN_EXPIRED403) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: " + e.message)
                Result.failure(e)
            }
        }
    }

    /**
     * Shares the EmailBoxBean? result type with searchEmail. The request is the caller's map
     * converted by toBody, with no fields added here.
     */
    suspend fun mailBoxAndLabelList(paramsMap: Map<String,Any>): Result<ApiSuccess<EmailBoxBean?>> {
        return try {
            val response = api(MainEmailApi::class.java).mailBoxAndLabelList(paramsMap.toBody())
            val messageShow = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                handleGlobalApiCode(response.code, messageShow ?: "")
                Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val messageShow = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: " + messageShow)
                handleGlobalApiCode(e.code, messageShow ?: "")
                return Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                val message = e.message
                if (message != null && message.TOKEN_EXPIRED403) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: " + e.message)
                Result.failure(e)
            }
        }
    }

    /**
     * The data is typed Any?, so success carries no typed payload. The code and message in
     * ApiSuccess are what a caller can inspect. batchUpdateMailStatus also runs through this
     * method.
     */
    suspend fun updateMailStatus(paramsMap: Map<String,Any>): Result<ApiSuccess<Any?>> {
        return try {
            val response = api(MainEmailApi::class.java).updateMailStatus(paramsMap.toBody())
            val messageShow = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                handleGlobalApiCode(response.code, messageShow ?: "")
                Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val messageShow = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: " + messageShow)
                handleGlobalApiCode(e.code, messageShow ?: "")
                return Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                val message = e.message
                if (message != null && message.TOKEN_EXPIRED403) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: " + e.message)
                Result.failure(e)
            }
        }
    }

    /**
     * 批量更新邮件状态（标记已读/未读、星标、待办、全部已读、全部完成）
     */
    suspend fun batchUpdateMailStatus(paramsMap: Map<String,Any>): Result<ApiSuccess<Any?>> {
        // Delegates straight to updateMailStatus, so a batch update hits the same endpoint and
        // takes the same error path. Whatever distinguishes a batch must be in the map the caller
        // builds.
        return updateMailStatus(paramsMap)
    }

    /**
     * 批量删除邮件
     */
    suspend fun batchDeleteEmail(paramsMap: Map<String,Any>): Result<ApiSuccess<Any?>> {
        // Calls the deleteMail endpoint with the same body conversion and error handling as
        // deleteMail, so the two methods give the same Result for the same map.
        return try {
            val response = api(MainEmailApi::class.java).deleteMail(paramsMap.toBody())
            val messageShow = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                handleGlobalApiCode(response.code, messageShow ?: "")
                Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val messageShow = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: " + messageShow)
                handleGlobalApiCode(e.code, messageShow ?: "")
                return Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                val message = e.message
                if (message != null && message.TOKEN_EXPIRED403) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: " + e.message)
                Result.failure(e)
            }
        }
    }

    /**
     * Single-delete counterpart of batchDeleteEmail, using the same endpoint. A change here should
     * be mirrored there if the two are meant to keep matching.
     */
    suspend fun deleteMail(paramsMap: Map<String,Any>): Result<ApiSuccess<Any?>> {
        return try {
            val response = api(MainEmailApi::class.java).deleteMail(paramsMap.toBody())
            val messageShow = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                handleGlobalApiCode(response.code, messageShow ?: "")
                Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val messageShow = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: " + messageShow)
                handleGlobalApiCode(e.code, messageShow ?: "")
                return Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                val message = e.message
                if (message != null && message.TOKEN_EXPIRED403) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: " + e.message)
                Result.failure(e)
            }
        }
    }

    /**
     * 移动到收藏邮箱
     */
    suspend fun moveStarMailBox(paramsMap: Map<String,Any>): Result<ApiSuccess<Any?>> {
        return try {
            // This is the only call in the class that passes true to toBody. Every other
            // body-based method uses the no-argument form, so its request body is built
            // differently from the rest.
            val response = api(MainEmailApi::class.java).moveStarMailBox(paramsMap.toBody(true))
            val messageShow = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                handleGlobalApiCode(response.code, messageShow ?: "")
                Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val messageShow = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: " + messageShow)
                handleGlobalApiCode(e.code, messageShow ?: "")
                return Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                val message = e.message
                if (message != null && message.TOKEN_EXPIRED403) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: " + e.message)
                Result.failure(e)
            }
        }
    }

    /**
     * 获取未读数量
     */
    suspend fun getNoReadCount(params: Map<String,Any>): Result<ApiSuccess<MessageNumberData?>> {
        return try {
            // Uses apiNewProject rather than api. The map is passed through addMapParams instead
            // of toBody, so the endpoint receives that function's result rather than a converted
            // body.
            val response = apiNewProject(MainEmailApi::class.java).getNoReadCount(addMapParams(params))
            val messageShow = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                handleGlobalApiCode(response.code, messageShow ?: "")
                Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val messageShow = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: " + messageShow)
                handleGlobalApiCode(e.code, messageShow ?: "")
                return Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                val message = e.message
                if (message != null && message.TOKEN_EXPIRED403) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: " + e.message)
                Result.failure(e)
            }
        }
    }

    /**
     * 邮件详情
     */
    suspend fun mailDetail(paramsMap: Map<String,Any>): Result<ApiSuccess<EmailInfo?>> {
        return try {
            // Uses api together with addMapParams, unlike most api calls, which send a body. The
            // data is EmailInfo?, the same type previousOrNextEmailInfo returns.
            val response = api(MainEmailApi::class.java).mailDetail(addMapParams(paramsMap))
            val messageShow = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                handleGlobalApiCode(response.code, messageShow ?: "")
                Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val messageShow = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: " + messageShow)
                handleGlobalApiCode(e.code, messageShow ?: "")
                return Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                val message = e.message
                if (message != null && message.TOKEN_EXPIRED403) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: " + e.message)
                Result.failure(e)
            }
        }
    }

    /**
     * The data is List<Any>?, so the elements are untyped. Callers must cast or inspect each
     * element, and must also handle a null list on success.
     */
    suspend fun getMailIsMergeRed(paramsMap: Map<String,Any>): Result<ApiSuccess<List<Any>?>> {
        return try {
            val response = api(MainEmailApi::class.java).getMailIsMergeRed(paramsMap.toBody())
            val messageShow = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                handleGlobalApiCode(response.code, messageShow ?: "")
                Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val messageShow = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: " + messageShow)
                handleGlobalApiCode(e.code, messageShow ?: "")
                return Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                val message = e.message
                if (message != null && message.TOKEN_EXPIRED403) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: " + e.message)
                Result.failure(e)
            }
        }
    }

    /**
     * 获取邮件追踪信息
     */
    suspend fun getMailTraceRecordsPage(paramsMap: Map<String,Any>): Result<ApiSuccess<List<EmailTraceRecordItem?>?>> {
        // Both the list and its elements are nullable: List<EmailTraceRecordItem?>?. A successful
        // page may be null or contain null entries, and each needs a check before use.
        return try {
            val response = api(MainEmailApi::class.java).getMailTraceRecordsPage(paramsMap.toBody())
            val messageShow = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                handleGlobalApiCode(response.code, messageShow ?: "")
                Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val messageShow = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: " + messageShow)
                handleGlobalApiCode(e.code, messageShow ?: "")
                return Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                val message = e.message
                if (message != null && message.TOKEN_EXPIRED403) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: " + e.message)
                Result.failure(e)
            }
        }
    }

    suspend fun approveRevocation(map: Map<String,Any>): Result<ApiSuccess<Any?>> {
        return try {
            // Goes through apiNewProject with a toBody request. Failures still go through global
            // handling, unlike approvalProcessTask.
            val response = apiNewProject(MainEmailApi::class.java).approveRevocation(map.toBody())
            val messageShow = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                handleGlobalApiCode(response.code, messageShow ?: "")
                Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val messageShow = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: " + messageShow)
                handleGlobalApiCode(e.code, messageShow ?: "")
                return Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                val message = e.message
                if (message != null && message.TOKEN_EXPIRED403) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: " + e.message)
                Result.failure(e)
            }
        }
    }


    /**
     * 审批邮件列表
     */
    suspend fun approvalProcessInstancePageList(map: Map<String,Any>): Result<ApiSuccess<BaseList<ApprovalProcessItem>?>> {
        return try {
            // Returns a BaseList of ApprovalProcessItem, wrapped in a nullable data field. Paging
            // values are whatever the caller puts in the map, since nothing is added here.
            val response = apiNewProject(MainEmailApi::class.java).approvalProcessInstancePageList(map.toBody())
            val messageShow = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                handleGlobalApiCode(response.code, messageShow ?: "")
                Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val messageShow = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: " + messageShow)
                handleGlobalApiCode(e.code, messageShow ?: "")
                return Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                val message = e.message
                if (message != null && message.TOKEN_EXPIRED403) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: " + e.message)
                Result.failure(e)
            }
        }
    }


    /**
     * 邮件审批流程
     * processInstanceId	流程ID  string
     */
    suspend fun approvalProcessInstance(processInstanceId: String): Result<ApiSuccess<ApprovalProcessData?>> {
        return try {
            // Passes processInstanceId directly to the service, with no map or body conversion.
            // This is the only method here whose service call takes a plain string.
            val response = apiNewProject(MainEmailApi::class.java).approvalProcessInstance(processInstanceId)
            val messageShow = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                handleGlobalApiCode(response.code, messageShow ?: "")
                Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val messageShow = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: " + messageShow)
                handleGlobalApiCode(e.code, messageShow ?: "")
                return Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                val message = e.message
                if (message != null && message.TOKEN_EXPIRED403) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: " + e.message)
                Result.failure(e)
            }
        }
    }

    /**
     * 获取邮件审批流的详细信息
     */
    suspend fun approvalProcessMailDetail(map: Map<String,Any>): Result<ApiSuccess<ApprovalMailDetailData?>> {
        return try {
            // Uses api rather than apiNewProject, with addMapParams. It therefore differs in both
            // service and request form from the other approval calls, which use apiNewProject with
            // toBody.
            val response = api(MainEmailApi::class.java).approvalProcessMailDetail(addMapParams(map))
            val messageShow = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                handleGlobalApiCode(response.code, messageShow ?: "")
                Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val messageShow = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: " + messageShow)
                handleGlobalApiCode(e.code, messageShow ?: "")
                return Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                val message = e.message
                if (message != null && message.TOKEN_EXPIRED403) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: " + e.message)
                Result.failure(e)
            }
        }
    }

    // 业务错误码不走全局处理，只有 token 过期仍然处理
    suspend fun approvalProcessTask(map: Map<String,Any>): Result<ApiSuccess<Any?>> {
        return try {
            val response = apiNewProject(MainEmailApi::class.java).approvalProcessTask(map.toBody())
            val messageShow = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                // The failure still carries the server code and both texts. With no global call on
                // this path, the caller alone decides how to show or react to it.
                Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val messageShow = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: " + messageShow)
                // Parse errors also skip handleGlobalApiCode here. The returned ApiException uses
                // the same text choice as everywhere else.
                return Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                val message = e.message
                if (message != null && message.TOKEN_EXPIRED403) {
                    // The token check on other throwables is kept, so an expired session is still
                    // reported globally even from this method.
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: " + e.message)
                Result.failure(e)
            }
        }
    }

    /**
     * Sends a toBody request through api, with full global handling on both server and parse
     * failures. The data is Any?, so success carries only the code and message.
     */
    suspend fun meetingMailOperate(map: Map<String,Any>): Result<ApiSuccess<Any?>> {
        return try {
            val response = api(MainEmailApi::class.java).meetingMailOperate(map.toBody())
            val messageShow = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                handleGlobalApiCode(response.code, messageShow ?: "")
                Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val messageShow = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: " + messageShow)
                handleGlobalApiCode(e.code, messageShow ?: "")
                return Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                val message = e.message
                if (message != null && message.TOKEN_EXPIRED403) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: " + e.message)
                Result.failure(e)
            }
        }
    }
}
