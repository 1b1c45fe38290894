/*
 * Wraps six contact and forwarding endpoints of EmailRecipientApi in suspend calls that return a
 * Kotlin Result instead of throwing. Every method follows the same path: it builds a service
 * proxy, sends a request, picks a display message, and wraps a successful response's data, message
 * and code in ApiSuccess. Failed responses and MJSONException parse errors go to
 * handleGlobalApiCode and come back as ApiException. Any other throwable is logged and returned
 * unchanged. No state is shared between calls, so they can run in any order.
 */
package com.teltavia.leadscloud.email.mvi

import android.text.TextUtils
import com.teltavia.leadscloud.common.bean.EmailRecipientData
import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.MJSONException
import com.teltavia.leadscloud.lib.http.api
import com.teltavia.leadscloud.lib.http.apiNewProject
import com.teltavia.leadscloud.lib.http.getTOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.handleGlobalApiCode
import com.teltavia.leadscloud.lib.http.isSuccessFulResult
import com.teltavia.leadscloud.lib.http.onlyCommonParamBody
import com.teltavia.leadscloud.lib.http.toBody
import com.teltavia.leadscloud.lib.utils.XLogUtil

/**
 * Holds no fields; each method obtains its own proxy per call, so an instance can be reused or
 * recreated freely.
 */
class EmailRecipientRepository {

    // 获取联系人列表
    suspend fun getDeptContact(): Result<ApiSuccess<List<EmailRecipientData>>> {
        // The try covers proxy creation as well as the request, so a failure at any step ends up
        // as Result.failure rather than propagating to the caller.
        return try {
            val mRecipientApi = apiNewProject(EmailRecipientApi::class.java)
            // No caller input here, so the request carries only the common parameters.
            val body = onlyCommonParamBody()
            val response = mRecipientApi.getDeptContact(body)
            // messageShow wins when non-empty; e.g. messageShow "" with message "ok" gives "ok",
            // and if both are null the null is turned into "" further down.
            val message = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            // isSuccessFulResult alone decides the branch, and response.data is passed through to
            // ApiSuccess unchanged.
            if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, message, response.code))
            } else {
                // handleGlobalApiCode is called once per failed response, before the failure is
                // returned, with the same message the caller will see.
                handleGlobalApiCode(response.code, message ?: "")
                // messageShow is stored separately from msg, so callers can tell a server display
                // text from the fallback message.
                Result.failure(ApiException(code = response.code, msg = message ?: "", messageShow = response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            // A parse failure carries its own code and messages, so it is reported through the
            // same handler and ApiException shape as a failed response.
            if (e is MJSONException) {
                val msg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $msg")
                handleGlobalApiCode(e.code, msg ?: "")
                Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
            } else {
                // For other throwables the global handler runs only when the message text
                // satisfies getTOKEN_EXPIRED403, and it then receives the literal code "403";
                // otherwise the error is just logged.
                if (e.message?.getTOKEN_EXPIRED403() == true) {
                    handleGlobalApiCode("403", e.message?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                // The original throwable is returned without wrapping, so callers must handle both
                // ApiException and arbitrary exception types.
                Result.failure(e)
            }
        }
    }

    // 根据姓名获取联系人
    suspend fun getDeptContactByName(paramsMap: Map<String, Any?>): Result<ApiSuccess<List<EmailRecipientData>>> {
        return try {
            val mRecipientApi = apiNewProject(EmailRecipientApi::class.java)
            // The caller's map becomes the request body through toBody; null values are allowed by
            // the parameter type.
            val body = paramsMap.toBody()
            val response = mRecipientApi.getDeptContactByName(body)
            // Same message choice as getDeptContact: a non-empty messageShow, otherwise message.
            val message = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, message, response.code))
            } else {
                handleGlobalApiCode(response.code, message ?: "")
                Result.failure(ApiException(code = response.code, msg = message ?: "", messageShow = response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val msg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $msg")
                handleGlobalApiCode(e.code, msg ?: "")
                Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
            } else {
                if (e.message?.getTOKEN_EXPIRED403() == true) {
                    handleGlobalApiCode("403", e.message?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }

    // 子联系人
    suspend fun getSubContact(paramsMap: Map<String, Any?>): Result<ApiSuccess<List<EmailRecipientData>>> {
        return try {
            val mRecipientApi = apiNewProject(EmailRecipientApi::class.java)
            val body = paramsMap.toBody()
            // Same flow as getDeptContactByName, only the endpoint differs.
            val response = mRecipientApi.getSubContact(body)
            val message = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, message, response.code))
            } else {
                handleGlobalApiCode(response.code, message ?: "")
                Result.failure(ApiException(code = response.code, msg = message ?: "", messageShow = response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val msg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $msg")
                handleGlobalApiCode(e.code, msg ?: "")
                Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
            } else {
                if (e.message?.getTOKEN_EXPIRED403() == true) {
                    handleGlobalApiCode("403", e.message?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }

    suspend fun getSubContactNoEmail(paramsMap: Map<String, Any?>): Result<ApiSuccess<List<EmailRecipientData>>> {
        return try {
            // Obtains the proxy through api rather than apiNewProject, unlike the three methods
            // above; the remaining methods do the same.
            val mRecipientApi = api(EmailRecipientApi::class.java)
            val body = paramsMap.toBody()
            // The body is built from the caller's map exactly as in getSubContact.
            val response = mRecipientApi.getSubContactNoEmail(body)
            val message = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, message, response.code))
            } else {
                handleGlobalApiCode(response.code, message ?: "")
                Result.failure(ApiException(code = response.code, msg = message ?: "", messageShow = response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val msg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $msg")
                handleGlobalApiCode(e.code, msg ?: "")
                Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
            } else {
                if (e.message?.getTOKEN_EXPIRED403() == true) {
                    handleGlobalApiCode("403", e.message?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }

    // 查询工作台组织结构
    suspend fun getWorkbenchOrganization(map: Map<String, Any>): Result<ApiSuccess<List<EmailRecipientData>>>{
        return try {
            val mRecipientApi = api(EmailRecipientApi::class.java)
            // The map is passed straight to the endpoint without toBody, and its type Map<String,
            // Any> rejects null values, unlike the other methods.
            val response = mRecipientApi.getWorkbenchOrganizationStyle1(map)
            val message = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, message, response.code))
            } else {
                handleGlobalApiCode(response.code, message ?: "")
                // The failure shape matches the other methods, so callers can share one error
                // handler across all of them.
                Result.failure(ApiException(code = response.code, msg = message ?: "", messageShow = response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val msg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $msg")
                handleGlobalApiCode(e.code, msg ?: "")
                Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
            } else {
                if (e.message?.getTOKEN_EXPIRED403() == true) {
                    handleGlobalApiCode("403", e.message?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }

    // 内部转发
    suspend fun interForwarding(paramsMap: Map<String, Any?>): Result<ApiSuccess<Any>> {
        // The result is typed ApiSuccess<Any>, since this call's data is not a contact list.
        return try {
            val mRecipientApi = api(EmailRecipientApi::class.java)
            val body = paramsMap.toBody()
            // The caller's map is converted with toBody before the call, as in the contact
            // queries.
            val response = mRecipientApi.interForwarding(body)
            val message = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, message, response.code))
            } else {
                handleGlobalApiCode(response.code, message ?: "")
                Result.failure(ApiException(code = response.code, msg = message ?: "", messageShow = response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val msg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $msg")
                handleGlobalApiCode(e.code, msg ?: "")
                Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
            } else {
                if (e.message?.getTOKEN_EXPIRED403() == true) {
                    handleGlobalApiCode("403", e.message?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                // Non-parse errors reach the caller as the raw throwable, the same as in every
                // method above.
                Result.failure(e)
            }
        }
    }

}
