/*
 * Sends the workbench requests through WorkBenchApi and turns each reply or error into a Kotlin
 * Result for the MVI layer. Each suspend method gets a client from one of three factories (api,
 * apiNewProject or AiProject), may pass its map through addMapParams, and awaits one endpoint. A
 * successful reply becomes ApiSuccess(data, message, code). A server error code, a response parse
 * error or any other throwable from the request is reported to handleGlobalApiCode where it
 * applies, and is then returned as Result.failure. The class keeps no state between calls, so the
 * methods may be called in any order and from any coroutine.
 */
package com.teltavia.leadscloud.workbench.mvi

import android.text.TextUtils

import com.teltavia.leadscloud.common.bean.AccInfoData
import com.teltavia.leadscloud.common.bean.ChatMessageData
import com.teltavia.leadscloud.common.bean.CrmScanCardItem
import com.teltavia.leadscloud.common.bean.FormOrderNumberData
import com.teltavia.leadscloud.common.bean.UserInfo
import com.teltavia.leadscloud.common.bean.WorkbenchData
import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.MJSONException
import com.teltavia.leadscloud.lib.http.AiProject
import com.teltavia.leadscloud.lib.http.addMapParams
import com.teltavia.leadscloud.lib.http.api
import com.teltavia.leadscloud.lib.http.apiNewProject
import com.teltavia.leadscloud.lib.http.getTOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.handleGlobalApiCode
import com.teltavia.leadscloud.lib.http.isSuccessFulResult
import com.teltavia.leadscloud.lib.utils.XLogUtil

import okhttp3.MultipartBody

/**
 * Has no fields, so one instance can be shared or many created; every method below repeats the
 * same shape, and changing the message fallback or error routing means changing each copy.
 */
class WorkBenchRepository {

    /**
     * 获取企业名片凭证
     */
    suspend fun getBusinessCardCredential(paramsMap: Map<String, Any?>): Result<ApiSuccess<String>> {
        // The try wraps both the client lookup and the request, so a failure in either ends up in
        // the catch below as Result.failure instead of being thrown at the caller.
        return try {
            val api = api(WorkBenchApi::class.java)
            // Suspends until the reply is parsed into a wrapper whose code, data, message and
            // messageShow fields are read below.
            var result = api.getBusinessCardCredential(paramsMap)
            // TextUtils.isEmpty treats null and "" alike, so messageShow wins only when it has
            // text: messageShow "" with message "ok" gives "ok", and messageShow "Quota used"
            // gives "Quota used" whatever message holds; both null leaves message null.
            val message: String?
            if (!TextUtils.isEmpty(result.messageShow)) {
                message = result.messageShow
            } else {
                message = result.message
            }
            // Whether the reply counts as success is left entirely to isSuccessFulResult; the
            // chosen message and the server code travel with the data so callers can show them.
            if (isSuccessFulResult(result)) {
                Result.success(ApiSuccess(result.data, message, result.code))
            } else {
                // The global handler sees every non-success code before the caller does, with ""
                // standing in when both message fields were null.
                handleGlobalApiCode(result.code, message ?: "")
                // The exception carries the chosen text and, separately, the raw messageShow (or
                // ""), so a caller can tell whether the text came from messageShow or from the
                // fallback message.
                Result.failure(ApiException(result.code, message ?: "", result.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            // A parse failure carries its own code and text, so it goes through the same handler
            // and ApiException shape as a server error, and callers need no separate case for it.
            if (e is MJSONException) {
                // Same fallback as for replies, but onto msg: messageShow null and msg "bad json"
                // gives "bad json".
                var messageShow = if (!TextUtils.isEmpty(e.messageShow)) {
                    e.messageShow
                } else e.msg
                XLogUtil.e("返回数据解析异常: $messageShow")
                handleGlobalApiCode(e.code, messageShow ?: "")
                Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                // Any other throwable reaches the handler only when its message is non-null and
                // getTOKEN_EXPIRED403 returns true; then the fixed code "403" is passed with the
                // message. A null message skips this and is only logged.
                e.message?.let {
                    if (e.message?.getTOKEN_EXPIRED403() == true) {
                        handleGlobalApiCode("403", e.message?: "")
                    }
                }
                XLogUtil.e("数据异常: ${e.message}")
                // The throwable is returned unwrapped, so a caller's failure branch may hold
                // either an ApiException or any other Throwable, such as an I/O error.
                Result.failure(e)
            }
        }
    }

    /**
     * 获取企业名片消耗数量
     */
    suspend fun getBusinessCardDecreaseNumber(paramsMap: Map<String, Any?>): Result<ApiSuccess<Any>> {
        // Typed as Any, so the caller must cast or inspect the data itself; the error handling is
        // the same as in getBusinessCardCredential.
        return try {
            val api = api(WorkBenchApi::class.java)
            // The map goes to the endpoint as given, without addMapParams.
            var result = api.getBusinessCardDecreaseNumber(paramsMap)
            val message: String?
            if (!TextUtils.isEmpty(result.messageShow)) {
                message = result.messageShow
            } else {
                message = result.message
            }
            if (isSuccessFulResult(result)) {
                Result.success(ApiSuccess(result.data, message, result.code))
            } else {
                handleGlobalApiCode(result.code, message ?: "")
                // Built only after handleGlobalApiCode returns, so whatever that handler does
                // happens before the caller receives the failure.
                Result.failure(ApiException(result.code, message ?: "", result.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                var messageShow = if (!TextUtils.isEmpty(e.messageShow)) {
                    e.messageShow
                } else e.msg
                XLogUtil.e("返回数据解析异常: $messageShow")
                handleGlobalApiCode(e.code, messageShow ?: "")
                Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                e.message?.let {
                    if (e.message?.getTOKEN_EXPIRED403() == true) {
                        handleGlobalApiCode("403", e.message?: "")
                    }
                }
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }

    /**
     * 获取企业名片剩余数量
     */
    suspend fun getBusinessCardValidNumber(paramsMap: Map<String, Any?>): Result<ApiSuccess<String>> {
        // The remaining count comes back as String data, not a number; any parsing is left to the
        // caller.
        return try {
            val api = api(WorkBenchApi::class.java)
            // Uses the same api factory as the two business-card calls above, with the raw map.
            var result = api.getBusinessCardValidNumber(paramsMap)
            val message: String?
            if (!TextUtils.isEmpty(result.messageShow)) {
                message = result.messageShow
            } else {
                message = result.message
            }
            // When isSuccessFulResult accepts the reply, the message chosen above still goes into
            // ApiSuccess, so success replies can show server text too.
            if (isSuccessFulResult(result)) {
                Result.success(ApiSuccess(result.data, message, result.code))
            } else {
                handleGlobalApiCode(result.code, message ?: "")
                Result.failure(ApiException(result.code, message ?: "", result.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                var messageShow = if (!TextUtils.isEmpty(e.messageShow)) {
                    e.messageShow
                } else e.msg
                XLogUtil.e("返回数据解析异常: $messageShow")
                handleGlobalApiCode(e.code, messageShow ?: "")
                Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                e.message?.let {
                    if (e.message?.getTOKEN_EXPIRED403() == true) {
                        // As in every method here, the literal "403" replaces the unknown code of
                        // a non-parse throwable, so the global handler reacts as it would to a
                        // server 403.
                        handleGlobalApiCode("403", e.message?: "")
                    }
                }
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }

    /**
     * 获取转移客户的权限
     */
    suspend fun getMoveDetailPrivilege(paramsMap: Map<String, Any?>): Result<ApiSuccess<UserInfo>> {
        // Returns the permission as a UserInfo object, taken from the reply's data field with no
        // further checks here.
        return try {
            val api = api(WorkBenchApi::class.java)
            // The raw map is sent; no parameters are added or validated in this repository.
            var result = api.getMoveDetailPrivilege(paramsMap)
            val message: String?
            if (!TextUtils.isEmpty(result.messageShow)) {
                message = result.messageShow
            } else {
                message = result.message
            }
            if (isSuccessFulResult(result)) {
                Result.success(ApiSuccess(result.data, message, result.code))
            } else {
                // A refused permission comes back as a non-success code, reaches the global
                // handler, and the caller gets an ApiException with that code.
                handleGlobalApiCode(result.code, message ?: "")
                Result.failure(ApiException(result.code, message ?: "", result.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                var messageShow = if (!TextUtils.isEmpty(e.messageShow)) {
                    e.messageShow
                } else e.msg
                XLogUtil.e("返回数据解析异常: $messageShow")
                handleGlobalApiCode(e.code, messageShow ?: "")
                Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                e.message?.let {
                    if (e.message?.getTOKEN_EXPIRED403() == true) {
                        handleGlobalApiCode("403", e.message?: "")
                    }
                }
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }

    /**
     * 获取待操作表单/订单数量
     */
    suspend fun getUnprocessedFormValue(paramsMap: Map<String, Any?>): Result<ApiSuccess<FormOrderNumberData>> {
        // The pending form and order counts arrive as one FormOrderNumberData object.
        return try {
            val api = api(WorkBenchApi::class.java)
            // Parameters pass straight through to the endpoint.
            var result = api.getUnprocessedFormValue(paramsMap)
            val message: String?
            if (!TextUtils.isEmpty(result.messageShow)) {
                message = result.messageShow
            } else {
                message = result.message
            }
            if (isSuccessFulResult(result)) {
                Result.success(ApiSuccess(result.data, message, result.code))
            } else {
                handleGlobalApiCode(result.code, message ?: "")
                Result.failure(ApiException(result.code, message ?: "", result.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                var messageShow = if (!TextUtils.isEmpty(e.messageShow)) {
                    e.messageShow
                } else e.msg
                XLogUtil.e("返回数据解析异常: $messageShow")
                handleGlobalApiCode(e.code, messageShow ?: "")
                // The ApiException code here is the parse exception's own code, not a server reply
                // code, because no reply was read.
                Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                e.message?.let {
                    if (e.message?.getTOKEN_EXPIRED403() == true) {
                        handleGlobalApiCode("403", e.message?: "")
                    }
                }
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }

    /**
     * 获取企业下待我审核的审批数量
     */
    suspend fun approvalPendingCount(map: Map<String, Any?>): Result<ApiSuccess<Int>> {
        // Unlike the methods above, this one takes its client from apiNewProject and sends its map
        // through addMapParams first.
        return try {
            val api = apiNewProject(WorkBenchApi::class.java)
            // The caller's map is not sent directly; whatever addMapParams returns is what the
            // endpoint receives.
            val params = addMapParams(map)
            // Declared val here, while most other methods use var; the reply is never reassigned
            // in either case.
            val result = api.approvalPendingCount(params)
            val message: String?
            if (!TextUtils.isEmpty(result.messageShow)) {
                message = result.messageShow
            } else {
                message = result.message
            }
            // The count is Int data, so a successful reply yields ApiSuccess<Int> with the chosen
            // message alongside.
            if (isSuccessFulResult(result)) {
                Result.success(ApiSuccess(result.data, message, result.code))
            } else {
                handleGlobalApiCode(result.code, message ?: "")
                Result.failure(ApiException(result.code, message ?: "", result.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val messageShow = if (!TextUtils.isEmpty(e.messageShow)) {
                    e.messageShow
                } else e.msg
                XLogUtil.e("返回数据解析异常: $messageShow")
                handleGlobalApiCode(e.code, messageShow ?: "")
                Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                e.message?.let {
                    if (e.message?.getTOKEN_EXPIRED403() == true) {
                        handleGlobalApiCode("403", e.message?: "")
                    }
                }
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }

    /**
     * 获取工作台数据
     */
    suspend fun getWorkbenchData(paramsMap: Map<String, Any?>): Result<ApiSuccess<WorkbenchData>> {
        // Shares the WorkbenchData type with workbenchToDoData below but calls a different
        // endpoint.
        return try {
            val api = api(WorkBenchApi::class.java)
            // The raw map is sent through the api client without addMapParams.
            val result = api.getWorkbenchData(paramsMap)
            val message: String?
            if (!TextUtils.isEmpty(result.messageShow)) {
                message = result.messageShow
            } else {
                message = result.message
            }
            if (isSuccessFulResult(result)) {
                Result.success(ApiSuccess(result.data, message, result.code))
            } else {
                // An error code on the workbench reply reaches the global handler before the
                // failure is returned.
                handleGlobalApiCode(result.code, message ?: "")
                Result.failure(ApiException(result.code, message ?: "", result.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                var messageShow = if (!TextUtils.isEmpty(e.messageShow)) {
                    e.messageShow
                } else e.msg
                XLogUtil.e("返回数据解析异常: $messageShow")
                handleGlobalApiCode(e.code, messageShow ?: "")
                Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                e.message?.let {
                    if (e.message?.getTOKEN_EXPIRED403() == true) {
                        handleGlobalApiCode("403", e.message?: "")
                    }
                }
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }

    /**
     * 查询指定accId的在线状态
     */
    suspend fun isMyselfOnlineByAccId(paramsMap: Map<String, Any?>): Result<ApiSuccess<Any>> {
        // The online state comes back untyped (Any), so the caller reads it with its own checks.
        return try {
            val api = api(WorkBenchApi::class.java)
            // Uses the plain api client, but like approvalPendingCount it sends its map through
            // addMapParams first.
            val params = addMapParams(paramsMap)
            val result = api.isMyselfOnlineByAccId(params)
            val message: String?
            if (!TextUtils.isEmpty(result.messageShow)) {
                message = result.messageShow
            } else {
                message = result.message
            }
            // On success the untyped data goes into ApiSuccess without any check.
            if (isSuccessFulResult(result)) {
                Result.success(ApiSuccess(result.data, message, result.code))
            } else {
                handleGlobalApiCode(result.code, message ?: "")
                Result.failure(ApiException(result.code, message ?: "", result.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                var messageShow = if (!TextUtils.isEmpty(e.messageShow)) {
                    e.messageShow
                } else e.msg
                XLogUtil.e("返回数据解析异常: $messageShow")
                handleGlobalApiCode(e.code, messageShow ?: "")
                Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                e.message?.let {
                    if (e.message?.getTOKEN_EXPIRED403() == true) {
                        handleGlobalApiCode("403", e.message?: "")
                    }
                }
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }

    /**
     * 更新座席状态
     */
    suspend fun updateEnterPriseServiceOnlineStatusNew(paramsMap: Map<String, Any?>): Result<ApiSuccess<Any>> {
        // Sends the agent status change with the raw map; on success the data is untyped, and the
        // caller mainly acts on whether the Result succeeded.
        return try {
            val api = api(WorkBenchApi::class.java)
            // No addMapParams here, unlike isMyselfOnlineByAccId above, so the caller's map must
            // already hold every field the endpoint needs.
            val result = api.updateEnterPriseServiceOnlineStatusNew(paramsMap)
            val message: String?
            if (!TextUtils.isEmpty(result.messageShow)) {
                message = result.messageShow
            } else {
                message = result.message
            }
            if (isSuccessFulResult(result)) {
                Result.success(ApiSuccess(result.data, message, result.code))
            } else {
                // A rejected status change is reported to the global handler with the server's
                // code.
                handleGlobalApiCode(result.code, message ?: "")
                Result.failure(ApiException(result.code, message ?: "", result.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                var messageShow = if (!TextUtils.isEmpty(e.messageShow)) {
                    e.messageShow
                } else e.msg
                XLogUtil.e("返回数据解析异常: $messageShow")
                handleGlobalApiCode(e.code, messageShow ?: "")
                Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                e.message?.let {
                    if (e.message?.getTOKEN_EXPIRED403() == true) {
                        handleGlobalApiCode("403", e.message?: "")
                    }
                }
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }

    /**
     * 获取工作台待处理事项
     */
    suspend fun workbenchToDoData(paramsMap: Map<String, Any?>): Result<ApiSuccess<WorkbenchData>> {
        // Returns WorkbenchData like getWorkbenchData, from a separate endpoint for pending items.
        return try {
            val api = api(WorkBenchApi::class.java)
            // The reply is read once and stored in a val.
            val result = api.workbenchToDoData(paramsMap)
            val message: String?
            if (!TextUtils.isEmpty(result.messageShow)) {
                message = result.messageShow
            } else {
                message = result.message
            }
            if (isSuccessFulResult(result)) {
                Result.success(ApiSuccess(result.data, message, result.code))
            } else {
                handleGlobalApiCode(result.code, message ?: "")
                Result.failure(ApiException(result.code, message ?: "", result.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val messageShow = if (!TextUtils.isEmpty(e.messageShow)) {
                    e.messageShow
                } else e.msg
                XLogUtil.e("返回数据解析异常: $messageShow")
                handleGlobalApiCode(e.code, messageShow ?: "")
                // The messageShow field given to ApiException is the raw one (or ""), even when
                // msg was used as the visible text.
                Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                e.message?.let {
                    if (e.message?.getTOKEN_EXPIRED403() == true) {
                        handleGlobalApiCode("403", e.message?: "")
                    }
                }
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }

    /**
     * 通过AccIds获取用户最新会话信息
     */
    suspend fun getAccIdsMessageForApp(paramsMap: Map<String, Any?>): Result<ApiSuccess<ChatMessageData>> {
        // Sends a list of account identifiers inside the map and gets the latest conversation data
        // back as ChatMessageData.
        return try {
            val api = api(WorkBenchApi::class.java)
            // Like isMyselfOnlineByAccId, it uses the api client and sends its map through
            // addMapParams first.
            val params = addMapParams(paramsMap)
            val result = api.getAccIdsMessageForApp(params)
            val message: String?
            if (!TextUtils.isEmpty(result.messageShow)) {
                message = result.messageShow
            } else {
                message = result.message
            }
            // The conversation data is passed on as returned; no filtering happens here.
            if (isSuccessFulResult(result)) {
                Result.success(ApiSuccess(result.data, message, result.code))
            } else {
                handleGlobalApiCode(result.code, message ?: "")
                Result.failure(ApiException(result.code, message ?: "", result.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                var messageShow = if (!TextUtils.isEmpty(e.messageShow)) {
                    e.messageShow
                } else e.msg
                XLogUtil.e("返回数据解析异常: $messageShow")
                handleGlobalApiCode(e.code, messageShow ?: "")
                Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                e.message?.let {
                    if (e.message?.getTOKEN_EXPIRED403() == true) {
                        handleGlobalApiCode("403", e.message?: "")
                    }
                }
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }

    /**
     * 根据用户ID获取Acc信息
     */
    suspend fun getAccInfo(paramMap: Map<String, Any?>): Result<ApiSuccess<AccInfoData>> {
        // The public name is getAccInfo, but the endpoint called is getAccInfoByUserId, so search
        // for that name to find the request definition.
        return try {
            val api = api(WorkBenchApi::class.java)
            // The parameter map is passed through unchanged.
            val result = api.getAccInfoByUserId(paramMap)
            val message: String?
            if (!TextUtils.isEmpty(result.messageShow)) {
                message = result.messageShow
            } else {
                message = result.message
            }
            if (isSuccessFulResult(result)) {
                Result.success(ApiSuccess(result.data, message, result.code))
            } else {
                // A failed lookup goes to the global handler and returns an ApiException with the
                // server code.
                handleGlobalApiCode(result.code, message ?: "")
                Result.failure(ApiException(result.code, message ?: "", result.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                var messageShow = if (!TextUtils.isEmpty(e.messageShow)) {
                    e.messageShow
                } else e.msg
                XLogUtil.e("返回数据解析异常: $messageShow")
                handleGlobalApiCode(e.code, messageShow ?: "")
                Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                e.message?.let {
                    if (e.message?.getTOKEN_EXPIRED403() == true) {
                        handleGlobalApiCode("403", e.message?: "")
                    }
                }
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }

    /**
     * AI解析名片信息
     */
    suspend fun crmAiScanCard(file: MultipartBody?): Result<ApiSuccess<MutableList<CrmScanCardItem>>> {
        // Uploads a card image and gets a list of CrmScanCardItem back; the client comes from
        // AiProject, the third factory used here.
        return try {
            val api = AiProject(WorkBenchApi::class.java)
            // The multipart body is passed on even when it is null; this method does no check of
            // its own.
            var result = api.crmAiScanCard(file)
            val message: String?
            if (!TextUtils.isEmpty(result.messageShow)) {
                message = result.messageShow
            } else {
                message = result.message
            }
            // On success the data is a mutable list, so the caller can edit the returned items in
            // place.
            if (isSuccessFulResult(result)) {
                Result.success(ApiSuccess(result.data, message, result.code))
            } else {
                handleGlobalApiCode(result.code, message ?: "")
                Result.failure(ApiException(result.code, message ?: "", result.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                var messageShow = if (!TextUtils.isEmpty(e.messageShow)) {
                    e.messageShow
                } else e.msg
                XLogUtil.e("返回数据解析异常: $messageShow")
                handleGlobalApiCode(e.code, messageShow ?: "")
                Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                e.message?.let {
                    if (e.message?.getTOKEN_EXPIRED403() == true) {
                        // Non-parse errors from the upload follow the same 403 check and logging
                        // as every other method.
                        handleGlobalApiCode("403", e.message?: "")
                    }
                }
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }

}
