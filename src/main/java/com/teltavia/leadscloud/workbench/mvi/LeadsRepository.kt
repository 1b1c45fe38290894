/*
 * Turns each leads-workbench request into a suspend call that returns a Kotlin Result instead of
 * throwing. Every method follows the same path: get the LeadsApi service from api, send the
 * caller's map through addMapParams, prefer messageShow over message as the display text, then
 * wrap data, text and code in ApiSuccess when isSuccessFulResult holds. A failed response or a
 * MJSONException goes to handleGlobalApiCode and comes back as an ApiException. Any other
 * throwable is logged and returned unchanged, after a "403" hand-off when getTOKEN_EXPIRED403
 * flags its message. The class has no fields, so its methods share no state and need no call
 * order.
 */
package com.teltavia.leadscloud.workbench.mvi

import android.text.TextUtils
import com.teltavia.leadscloud.common.bean.FbLeadsFormInfoData
import com.teltavia.leadscloud.common.bean.FormTemplateSortedData
import com.teltavia.leadscloud.common.bean.LeaveMessageData
import com.teltavia.leadscloud.common.bean.LeaveMessageInfoData
import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.MJSONException
import com.teltavia.leadscloud.lib.http.addMapParams
import com.teltavia.leadscloud.lib.http.api
import com.teltavia.leadscloud.lib.http.getTOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.handleGlobalApiCode
import com.teltavia.leadscloud.lib.http.isSuccessFulResult
import com.teltavia.leadscloud.lib.utils.XLogUtil

/**
 *@Description：工作台-线索管理模块接口数据请求
 */
class LeadsRepository {

    /**
     * 首页留言列表接口
     */
    suspend fun getHomeLeaveMessageList(
        paramsMap: Map<String, Any?>
    ): Result<ApiSuccess<LeaveMessageData?>> {
        // The whole body is one try expression, so both the success value and every caught error
        // become the returned Result, and nothing thrown inside reaches the caller.
        return try {
            // The service is looked up again on every call rather than kept in a field of this
            // class.
            val service = api(LeadsApi::class.java)
            val response = service.getHomeLeaveMessageList(addMapParams(paramsMap))
            // TextUtils.isEmpty treats null and "" alike. With messageShow "" and message "ok" the
            // text is "ok", and with messageShow "Saved" it is "Saved". If both are empty, the
            // text is message itself, which may be null.
            val infoMsg =
                if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message

            // A success may still carry null data, and the response code is kept in ApiSuccess so
            // callers can read it after success too.
            if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, infoMsg, response.code))
            } else {
                // The global handler runs before the failure is built, so its effects happen even
                // if the caller never reads the Result. A null text is sent as "".
                response.code.handleGlobalApiCode(infoMsg ?: "")
                // The chosen text and the raw messageShow are stored separately, so the exception
                // shows whether the text came from messageShow or fell back to message.
                Result.failure(ApiException(response.code, infoMsg ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            // MJSONException is matched first because it carries its own code and texts. All other
            // throwables take the generic branch.
            when (e) {
                is MJSONException -> {
                    // This is the same messageShow-then-fallback choice as for a normal response,
                    // applied to the exception's own fields.
                    val infoMsg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                    XLogUtil.e("返回数据解析异常: $infoMsg")
                    // Parse failures go through the same global code handling as a failed
                    // response, so both reach callers as ApiException.
                    e.code.handleGlobalApiCode(infoMsg ?: "")
                    Result.failure(ApiException(e.code, infoMsg ?: "", e.messageShow ?: ""))
                }

                else -> {
                    // The safe call gives null when message is null, and null == true is false. So
                    // only a non-null message flagged by getTOKEN_EXPIRED403 sends the fixed code
                    // "403".
                    if (e.message?.getTOKEN_EXPIRED403() == true) {
                        "403".handleGlobalApiCode(e.message ?: "")

                    }
                    XLogUtil.e("数据异常: ${e.message}")
                    // The throwable is returned as it is, so failures from this branch are not
                    // ApiException and callers must handle both kinds.
                    Result.failure(e)
                }
            }
        }
    }

    /**
     * This follows the same request-and-wrap path as the home list call. The payload is typed
     * Any?, so a caller that needs its fields must cast it.
     */
    suspend fun changeNote(
        paramsMap: Map<String, Any?>
    ): Result<ApiSuccess<Any?>> {
        return try {
            val service = api(LeadsApi::class.java)
            val response = service.changeNote(addMapParams(paramsMap))
            val infoMsg =
                if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message

            if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, infoMsg, response.code))
            } else {
                response.code.handleGlobalApiCode(infoMsg ?: "")
                Result.failure(ApiException(response.code, infoMsg ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            when (e) {
                is MJSONException -> {
                    val infoMsg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                    XLogUtil.e("返回数据解析异常: $infoMsg")
                    e.code.handleGlobalApiCode(infoMsg ?: "")
                    Result.failure(ApiException(e.code, infoMsg ?: "", e.messageShow ?: ""))
                }

                else -> {
                    if (e.message?.getTOKEN_EXPIRED403() == true) {
                        "403".handleGlobalApiCode(e.message ?: "")
                    }
                    XLogUtil.e("数据异常: ${e.message}")
                    Result.failure(e)
                }
            }
        }
    }

    /**
     *生成表单触点接口
     */
    suspend fun genFormTouchPoint(
        paramsMap: Map<String, Any?>
    ): Result<ApiSuccess<Any?>> {
        // Only the LeadsApi method called differs from the methods around it. A change to message
        // choice or error handling has to be repeated in each method to keep their results alike.
        return try {
            val service = api(LeadsApi::class.java)
            val response = service.genFormTouchPoint(addMapParams(paramsMap))
            val infoMsg =
                if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message

            if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, infoMsg, response.code))
            } else {
                response.code.handleGlobalApiCode(infoMsg ?: "")
                Result.failure(ApiException(response.code, infoMsg ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            when (e) {
                is MJSONException -> {
                    val infoMsg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                    XLogUtil.e("返回数据解析异常: $infoMsg")
                    e.code.handleGlobalApiCode(infoMsg ?: "")
                    Result.failure(ApiException(e.code, infoMsg ?: "", e.messageShow ?: ""))
                }

                else -> {
                    if (e.message?.getTOKEN_EXPIRED403() == true) {
                        "403".handleGlobalApiCode(e.message ?: "")
                    }
                    XLogUtil.e("数据异常: ${e.message}")
                    Result.failure(e)
                }
            }
        }
    }

    /**
     *生成线索触点接口
     */

    suspend fun genLeadsTouchPoint(
        paramsMap: Map<String, Any?>
    ): Result<ApiSuccess<Any?>> {
        return try {
            val service = api(LeadsApi::class.java)
            // The request goes to genLeadsTouchPoint, and success yields untyped Any? data, as
            // with the form touch point call.
            val response = service.genLeadsTouchPoint(addMapParams(paramsMap))
            val infoMsg =
                if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message

            if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, infoMsg, response.code))
            } else {
                response.code.handleGlobalApiCode(infoMsg ?: "")
                Result.failure(ApiException(response.code, infoMsg ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            when (e) {
                is MJSONException -> {
                    val infoMsg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                    XLogUtil.e("返回数据解析异常: $infoMsg")
                    e.code.handleGlobalApiCode(infoMsg ?: "")
                    Result.failure(ApiException(e.code, infoMsg ?: "", e.messageShow ?: ""))
                }

                else -> {
                    if (e.message?.getTOKEN_EXPIRED403() == true) {
                        "403".handleGlobalApiCode(e.message ?: "")
                    }
                    XLogUtil.e("数据异常: ${e.message}")
                    Result.failure(e)
                }
            }
        }
    }

    /**
     *线索列表接口
     */

    suspend fun getLeadsColumnValueList(
        paramsMap: Map<String, Any?>
    ): Result<ApiSuccess<LeaveMessageData?>> {
        return try {
            val service = api(LeadsApi::class.java)
            // The column value list decodes into LeaveMessageData, the same type as the home
            // message list, so a change to that class affects both calls.
            val response = service.getLeadsColumnValueList(addMapParams(paramsMap))
            val infoMsg =
                if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message

            if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, infoMsg, response.code))
            } else {
                response.code.handleGlobalApiCode(infoMsg ?: "")
                Result.failure(ApiException(response.code, infoMsg ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            when (e) {
                is MJSONException -> {
                    val infoMsg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                    XLogUtil.e("返回数据解析异常: $infoMsg")
                    e.code.handleGlobalApiCode(infoMsg ?: "")
                    Result.failure(ApiException(e.code, infoMsg ?: "", e.messageShow ?: ""))
                }

                else -> {
                    if (e.message?.getTOKEN_EXPIRED403() == true) {
                        "403".handleGlobalApiCode(e.message ?: "")
                    }
                    XLogUtil.e("数据异常: ${e.message}")
                    Result.failure(e)
                }
            }
        }
    }

    /**
     *线索详情接口
     */
    suspend fun getLeadsInfo(
        paramsMap: Map<String, Any?>
    ): Result<ApiSuccess<FbLeadsFormInfoData?>> {
        return try {
            val service = api(LeadsApi::class.java)
            val response = service.getLeadsInfo(addMapParams(paramsMap))
            val infoMsg =
                if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message

            // A success with null FbLeadsFormInfoData is still returned as success, so the caller
            // must check data itself before reading detail fields.
            if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, infoMsg, response.code))
            } else {
                response.code.handleGlobalApiCode(infoMsg ?: "")
                Result.failure(ApiException(response.code, infoMsg ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            when (e) {
                is MJSONException -> {
                    val infoMsg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                    XLogUtil.e("返回数据解析异常: $infoMsg")
                    e.code.handleGlobalApiCode(infoMsg ?: "")
                    // Parse errors here reach the caller as ApiException with the exception's
                    // code, just like a detail request the server rejects.
                    Result.failure(ApiException(e.code, infoMsg ?: "", e.messageShow ?: ""))
                }

                else -> {
                    if (e.message?.getTOKEN_EXPIRED403() == true) {
                        "403".handleGlobalApiCode(e.message ?: "")
                    }
                    XLogUtil.e("数据异常: ${e.message}")
                    Result.failure(e)
                }
            }
        }
    }

    /**
     *留言详情接口
     */
    suspend fun getLeaveMessageInfo(
        paramsMap: Map<String, Any?>
    ): Result<ApiSuccess<LeaveMessageInfoData?>> {
        return try {
            val service = api(LeadsApi::class.java)
            val response = service.getLeaveMessageInfo(addMapParams(paramsMap))
            val infoMsg =
                if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message

            // Success wraps LeaveMessageInfoData, which may be null even though the result counts
            // as success.
            if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, infoMsg, response.code))
            } else {
                response.code.handleGlobalApiCode(infoMsg ?: "")
                Result.failure(ApiException(response.code, infoMsg ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            when (e) {
                is MJSONException -> {
                    val infoMsg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                    XLogUtil.e("返回数据解析异常: $infoMsg")
                    e.code.handleGlobalApiCode(infoMsg ?: "")
                    Result.failure(ApiException(e.code, infoMsg ?: "", e.messageShow ?: ""))
                }

                else -> {
                    if (e.message?.getTOKEN_EXPIRED403() == true) {
                        "403".handleGlobalApiCode(e.message ?: "")
                    }
                    XLogUtil.e("数据异常: ${e.message}")
                    Result.failure(e)
                }
            }
        }
    }

    /**
     *获取已排序的表单模板列表接口
     */
    suspend fun getWebFormTemplateSortedList(
        paramsMap: Map<String, Any?>
    ): Result<ApiSuccess<MutableList<FormTemplateSortedData>?>> {
        return try {
            val service = api(LeadsApi::class.java)
            // The list itself may be null on success; callers must check it.
            val response = service.getWebFormTemplateSortedList(addMapParams(paramsMap))
            val infoMsg =
                if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message

            if (response.isSuccessFulResult()) {
                // The list comes back as a MutableList, so a caller may reorder or edit it in
                // place.
                Result.success(ApiSuccess(response.data, infoMsg, response.code))
            } else {
                response.code.handleGlobalApiCode(infoMsg ?: "")
                Result.failure(ApiException(response.code, infoMsg ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            when (e) {
                is MJSONException -> {
                    val infoMsg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                    XLogUtil.e("返回数据解析异常: $infoMsg")
                    e.code.handleGlobalApiCode(infoMsg ?: "")
                    Result.failure(ApiException(e.code, infoMsg ?: "", e.messageShow ?: ""))
                }

                else -> {
                    if (e.message?.getTOKEN_EXPIRED403() == true) {
                        "403".handleGlobalApiCode(e.message ?: "")
                    }
                    // Logging happens after the 403 hand-off, so the log line is written whether
                    // or not the token check fired.
                    XLogUtil.e("数据异常: ${e.message}")
                    Result.failure(e)
                }
            }
        }
    }

}
