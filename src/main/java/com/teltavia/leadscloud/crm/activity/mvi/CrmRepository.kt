/*
 * Wraps CrmApi endpoints in suspend methods that report outcomes as values instead of throwing.
 * Each request method gets a CrmApi from apiNewProject and sends the caller's parameters in one of
 * three forms: the raw map, the output of addMapParams, or a body built by toBody. It then sorts
 * the outcome three ways. A successful ApiResponse becomes ApiSuccess; a failed response or an
 * MJSONException goes to handleGlobalApiCode and becomes ApiException; any other Throwable is
 * checked for the token-expired marker and returned unchanged. The class holds no fields, so calls
 * need no particular order. getCrmBizObjectInfoData instead returns a Pair with a fallback value.
 */
package com.teltavia.leadscloud.crm.activity.mvi

import android.text.TextUtils
import com.teltavia.leadscloud.common.bean.AddCrmObjectItem
import com.teltavia.leadscloud.common.bean.AllBatchButton
import com.teltavia.leadscloud.common.bean.AttrMemberBizItem
import com.teltavia.leadscloud.common.bean.AttrMemberData
import com.teltavia.leadscloud.common.bean.AttrMemberRelBizItem
import com.teltavia.leadscloud.common.bean.BuildDefaultValueData
import com.teltavia.leadscloud.common.bean.CmAddressItem
import com.teltavia.leadscloud.common.bean.CrmBizObjectDetailData
import com.teltavia.leadscloud.common.bean.CrmFailDetailData
import com.teltavia.leadscloud.common.bean.CrmObjectTypeItem
import com.teltavia.leadscloud.common.bean.CrmOptionListByApiKesItem
import com.teltavia.leadscloud.common.bean.CrmOptionLogBean
import com.teltavia.leadscloud.common.bean.CrmQueryObjListItem
import com.teltavia.leadscloud.common.bean.CrmSelectContactItem
import com.teltavia.leadscloud.common.bean.DepartmentUserItem
import com.teltavia.leadscloud.common.bean.DynamicBaseInfo
import com.teltavia.leadscloud.common.bean.DynamicListData
import com.teltavia.leadscloud.common.bean.FindListViewBizData
import com.teltavia.leadscloud.common.bean.FollowUpRecordData
import com.teltavia.leadscloud.common.bean.PageApplyLayoutInfoData
import com.teltavia.leadscloud.common.bean.QueryPageListFieldsData
import com.teltavia.leadscloud.common.bean.QueryPublicPoolGroupPersonageData
import com.teltavia.leadscloud.common.bean.RelFieldQueryBizData
import com.teltavia.leadscloud.common.bean.SuspectedDuplicationData
import com.teltavia.leadscloud.common.bean.UserInfoByUserData
import com.teltavia.leadscloud.common.bean.UserViewListForPageData
import com.teltavia.leadscloud.crm.ObjectBizStatus
import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiResponse
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.BaseList
import com.teltavia.leadscloud.lib.http.MJSONException
import com.teltavia.leadscloud.lib.http.TOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.addMapParams
import com.teltavia.leadscloud.lib.http.apiNewProject
import com.teltavia.leadscloud.lib.http.getTOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.handleGlobalApiCode
import com.teltavia.leadscloud.lib.http.isSuccessFulResult
import com.teltavia.leadscloud.lib.http.showThrowableToast
import com.teltavia.leadscloud.lib.http.toBody
import com.teltavia.leadscloud.lib.utils.XLogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

// Suspend request functions of CrmRepository, which call the CRM API
// and turn each response or error into a Result.
class CrmRepository {

    /**
     * Sends the list of field maps as one body, built by calling toBody() on the whole list. It
     * returns ApiSuccess<Any> on success and an ApiException for an API-level failure. Most later
     * request methods repeat this skeleton with another endpoint, parameter form or data type. The
     * notes here on message choice, the MJSONException branch and the token check apply to them as
     * well.
     */
    suspend fun addObjFieldData(paramsMap: List<Map<String, Any?>>): Result<ApiSuccess<Any>> {
        return try {
            // A CrmApi instance is obtained on every call rather than kept in a field, so this
            // repository carries no state between requests.
            val apiService = apiNewProject(CrmApi::class.java)
            val response = apiService.addObjFieldData(paramsMap.toBody())
            // Prefers messageShow and falls back to message, since TextUtils.isEmpty treats null
            // and "" alike. Example: messageShow = "" and message = "timeout" give responseMsg =
            // "timeout"; messageShow = "Saved" gives "Saved" whatever message holds; both null
            // give null.
            val responseMsg = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            // The success test is left to isSuccessFulResult. response.data is passed through as
            // received, together with the chosen message and the server code.
            if (response.isSuccessFulResult()) {
                return Result.success(ApiSuccess(response.data, responseMsg, response.code))
            } else {
                // The handler is called before the failure Result is built, so it sees the code
                // even if the caller never inspects the Result. The ?: "" keeps a null message out
                // of the call.
                response.code.handleGlobalApiCode(responseMsg ?: "")
                // ApiException gets the chosen message as its second argument but the raw
                // messageShow, or "", as its third. Example: messageShow = null and message =
                // "denied" give "denied" and "" respectively.
                return Result.failure(ApiException(response.code, responseMsg ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            // An MJSONException carries its own code and texts, so it is turned into an
            // ApiException like a failed response instead of being handed back raw. The message
            // choice mirrors the one above but falls back to msg.
            if (e is MJSONException) {
                val msg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $msg")
                e.code.handleGlobalApiCode(msg ?: "")
                // Returning here keeps the token check and the generic log below for errors that
                // are not MJSONException.
                return Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
            }
            // For any other Throwable, a message that passes getTOKEN_EXPIRED403 triggers the
            // global handler with the code given as the string "403". A null message makes the ?.
            // call yield null, which is not true, so no 403 call happens.
            if (e.message?.getTOKEN_EXPIRED403() == true) {
                "403".handleGlobalApiCode(e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            // The original Throwable is returned unwrapped, so callers see the raw runtime or
            // network error type here rather than an ApiException.
            Result.failure(e)
        }
    }

    /**
     * Same flow as addObjFieldData. It posts the list of build parameters through toBody() on the
     * list, and the success data is typed as a list of BuildDefaultValueData.
     */
    suspend fun buildDefaultValue(buildParamList: List<Map<String, Any?>>): Result<ApiSuccess<List<BuildDefaultValueData>>> {
        return try {
            val apiService = apiNewProject(CrmApi::class.java)
            val response = apiService.buildDefaultValue(buildParamList.toBody())
            val responseMsg = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (response.isSuccessFulResult()) {
                // The list in response.data is handed to the caller as received; this method does
                // not filter or copy it.
                return Result.success(ApiSuccess(response.data, responseMsg, response.code))
            } else {
                response.code.handleGlobalApiCode(responseMsg ?: "")
                // The failure keeps the server code so callers can branch on it, while the global
                // handler has already been given the same code and text.
                return Result.failure(ApiException(response.code, responseMsg ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            // A parse failure lands here with the code stored in the exception rather than a
            // response code.
            if (e is MJSONException) {
                val msg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $msg")
                e.code.handleGlobalApiCode(msg ?: "")
                return Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
            }
            // Only reached for errors that are not MJSONException, because that branch returns
            // first.
            if (e.message?.getTOKEN_EXPIRED403() == true) {
                "403".handleGlobalApiCode(e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Posts a single parameter map. Unlike the list-based methods above, it builds the body with
     * toBody(false), the same argument that delObjFieldData passes by name as isHasPublicParams =
     * false. The success data is untyped.
     */
    suspend fun crmBatchAddMembers(paramsMap: Map<String, Any?>): Result<ApiSuccess<Any>> {
        return try {
            val apiService = apiNewProject(CrmApi::class.java)
            // Building the body happens inside try, so an exception raised by toBody also ends in
            // the catch and comes back as a failed Result.
            val response = apiService.crmBatchAddMembers(paramsMap.toBody(false))
            val responseMsg = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (response.isSuccessFulResult()) {
                return Result.success(ApiSuccess(response.data, responseMsg, response.code))
            } else {
                // A failed response reaches the caller only as Result.failure; nothing is thrown
                // from this method.
                response.code.handleGlobalApiCode(responseMsg ?: "")
                return Result.failure(ApiException(response.code, responseMsg ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            // As in addObjFieldData, the parse branch returns early and skips the token check.
            if (e is MJSONException) {
                val msg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $msg")
                e.code.handleGlobalApiCode(msg ?: "")
                return Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
            }
            if (e.message?.getTOKEN_EXPIRED403() == true) {
                "403".handleGlobalApiCode(e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Same shape as crmBatchAddMembers: one map, a body from toBody(false), untyped success data,
     * and the same three-way handling of the outcome.
     */
    suspend fun crmChangeGroup(paramsMap: Map<String, Any?>): Result<ApiSuccess<Any>> {
        return try {
            val apiService = apiNewProject(CrmApi::class.java)
            // The endpoint receives the built body, not the map itself.
            val response = apiService.crmChangeGroup(paramsMap.toBody(false))
            val responseMsg = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (response.isSuccessFulResult()) {
                return Result.success(ApiSuccess(response.data, responseMsg, response.code))
            } else {
                // The extension form code.handleGlobalApiCode(msg) is used here; crmCheckContact
                // and later methods call the two-argument form handleGlobalApiCode(code, msg)
                // instead.
                response.code.handleGlobalApiCode(responseMsg ?: "")
                return Result.failure(ApiException(response.code, responseMsg ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            // Parse errors keep their code; everything else is logged and returned as thrown.
            if (e is MJSONException) {
                val msg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $msg")
                e.code.handleGlobalApiCode(msg ?: "")
                return Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
            }
            if (e.message?.getTOKEN_EXPIRED403() == true) {
                "403".handleGlobalApiCode(e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Both try and catch are expressions here, so the last Result in each branch becomes the
     * return value without explicit return statements. The body is built with toBody(false), and
     * the global handler is called in its two-argument form.
     */
    suspend fun crmCheckContact(paramsMap: Map<String, Any?>): Result<ApiSuccess<Any>> {
        return try {
            // The generic argument on apiNewProject only fixes the service type; the class literal
            // is still passed as in the other methods.
            val response = apiNewProject<CrmApi>(CrmApi::class.java).crmCheckContact(paramsMap.toBody(false))
            val msg = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, msg, response.code))
            } else {
                // The code is passed first and the chosen message second, with "" in place of
                // null.
                handleGlobalApiCode(response.code, msg ?: "")
                Result.failure(ApiException(response.code, msg ?: "", response.messageShow ?: ""))
            }
        } catch (t: Throwable) {
            // The if/else covers every Throwable: parse errors become ApiException, anything else
            // goes through the token check and is returned as is.
            if (t is MJSONException) {
                val showMsg = if (!TextUtils.isEmpty(t.messageShow)) t.messageShow else t.msg
                XLogUtil.e("返回数据解析异常: $showMsg")
                handleGlobalApiCode(t.code, showMsg ?: "")
                Result.failure(ApiException(t.code, showMsg ?: "", t.messageShow ?: ""))
            } else {
                // TOKEN_EXPIRED403 is read as a property of the message string. A null message
                // makes the comparison with true false, so the 403 call is skipped.
                if (t.message?.TOKEN_EXPIRED403 == true) {
                    handleGlobalApiCode("403", t.message ?: "")
                }
                XLogUtil.e("数据异常: ${t.message}")
                Result.failure(t)
            }
        }
    }

    /**
     * Same expression-style flow as crmCheckContact, but the map goes through toBody() with no
     * argument.
     */
    suspend fun crmContactProfileInfoList(paramsMap: Map<String, Any?>): Result<ApiSuccess<Any>> {
        return try {
            // The endpoint receives the body built from the map, not the map itself.
            val response = apiNewProject<CrmApi>(CrmApi::class.java).crmContactProfileInfoList(paramsMap.toBody())
            val msg = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, msg, response.code))
            } else {
                // A failed response is reported to the global handler before the ApiException is
                // created.
                handleGlobalApiCode(response.code, msg ?: "")
                Result.failure(ApiException(response.code, msg ?: "", response.messageShow ?: ""))
            }
        } catch (t: Throwable) {
            if (t is MJSONException) {
                val showMsg = if (!TextUtils.isEmpty(t.messageShow)) t.messageShow else t.msg
                XLogUtil.e("返回数据解析异常: $showMsg")
                handleGlobalApiCode(t.code, showMsg ?: "")
                Result.failure(ApiException(t.code, showMsg ?: "", t.messageShow ?: ""))
            } else {
                // Checked only for errors that are not MJSONException; parse errors never reach
                // this test.
                if (t.message?.TOKEN_EXPIRED403 == true) {
                    handleGlobalApiCode("403", t.message ?: "")
                }
                XLogUtil.e("数据异常: ${t.message}")
                Result.failure(t)
            }
        }
    }

    /**
     * Sends no body. The map goes through the extension addMapParams(), and the resulting map is
     * passed straight to the endpoint. Outcome handling matches crmCheckContact.
     */
    suspend fun crmDeleteMember(paramsMap: Map<String, Any?>): Result<ApiSuccess<Any>> {
        return try {
            // Parameters are prepared and the request is sent inside try, so a failure in either
            // step is returned as a failed Result.
            val response = apiNewProject<CrmApi>(CrmApi::class.java).crmDeleteMember(paramsMap.addMapParams())
            val msg = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, msg, response.code))
            } else {
                // Same failure handling as the body-based methods: the handler first, then
                // ApiException.
                handleGlobalApiCode(response.code, msg ?: "")
                Result.failure(ApiException(response.code, msg ?: "", response.messageShow ?: ""))
            }
        } catch (t: Throwable) {
            if (t is MJSONException) {
                val showMsg = if (!TextUtils.isEmpty(t.messageShow)) t.messageShow else t.msg
                XLogUtil.e("返回数据解析异常: $showMsg")
                handleGlobalApiCode(t.code, showMsg ?: "")
                Result.failure(ApiException(t.code, showMsg ?: "", t.messageShow ?: ""))
            } else {
                // For a Throwable without a message, only the log below runs before the failure is
                // returned.
                if (t.message?.TOKEN_EXPIRED403 == true) {
                    handleGlobalApiCode("403", t.message ?: "")
                }
                XLogUtil.e("数据异常: ${t.message}")
                Result.failure(t)
            }
        }
    }

    /**
     * Same as crmContactProfileInfoList apart from the endpoint: a body from toBody() and untyped
     * success data.
     */
    suspend fun crmDoReturn(paramsMap: Map<String, Any?>): Result<ApiSuccess<Any>> {
        return try {
            // The map is passed through toBody() with no argument, unlike the toBody(false) calls
            // in the member and contact methods.
            val response = apiNewProject<CrmApi>(CrmApi::class.java).crmDoReturn(paramsMap.toBody())
            val msg = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, msg, response.code))
            } else {
                // Global handling happens only for a failed response; a successful one skips it.
                handleGlobalApiCode(response.code, msg ?: "")
                Result.failure(ApiException(response.code, msg ?: "", response.messageShow ?: ""))
            }
        } catch (t: Throwable) {
            if (t is MJSONException) {
                val showMsg = if (!TextUtils.isEmpty(t.messageShow)) t.messageShow else t.msg
                XLogUtil.e("返回数据解析异常: $showMsg")
                handleGlobalApiCode(t.code, showMsg ?: "")
                Result.failure(ApiException(t.code, showMsg ?: "", t.messageShow ?: ""))
            } else {
                // The 403 call gets the Throwable's own message text, not the string used for
                // logging.
                if (t.message?.TOKEN_EXPIRED403 == true) {
                    handleGlobalApiCode("403", t.message ?: "")
                }
                XLogUtil.e("数据异常: ${t.message}")
                Result.failure(t)
            }
        }
    }

    /**
     * 列表页数据
     */
    suspend fun crmFindListViewBizDataGetOne(paramsMap: Map<String, @JvmSuppressWildcards Any?>): Result<ApiSuccess<Any?>> {
        // This local flag is fixed at true. It gates handleGlobalApiCode for a failed response and
        // for an MJSONException, but not the 403 call in the catch, which runs whatever the flag
        // holds.
        val isOpenGlobalErrorCodeHandleOption = true
        try {
            val api = apiNewProject(CrmApi::class.java)
            // The map is passed to the endpoint unchanged, with no addMapParams or toBody step.
            val response = api.crmFindListViewBizDataGetOne(paramsMap)
            // Despite its name, errMsg is also the message handed to ApiSuccess on success:
            // messageShow when non-empty, otherwise message.
            var errMsg: String? = if (!TextUtils.isEmpty(response.messageShow)) {
                response.messageShow
            } else {
                response.message
            }
            // The early return on success means the statements that follow handle only a failed
            // response.
            if (isSuccessFulResult(response)) {
                return Result.success(
                    ApiSuccess(
                        response.data,
                        errMsg,
                        response.code,
                    )
                )
            }
            if (isOpenGlobalErrorCodeHandleOption) {
                handleGlobalApiCode(response.code, errMsg ?: "")
            }
            // The ApiException is returned whether or not the flag let the handler run, so callers
            // always get the failure.
            return Result.failure(ApiException(response.code, errMsg ?: "", response.messageShow ?: ""))
        } catch (e: Throwable) {
            // Without this branch a parse error would take the generic path and return the raw
            // exception instead of an ApiException with its code.
            if (e is MJSONException) {
                val errMsg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $errMsg")
                if (isOpenGlobalErrorCodeHandleOption) {
                    handleGlobalApiCode(e.code, errMsg ?: "")
                }
                return Result.failure(ApiException(e.code, errMsg ?: "", e.messageShow ?: ""))
            }
            val message = e.message
            // The explicit null check plus the property read takes the place of the ?. form used
            // elsewhere; a null message still leads to no 403 call.
            if (message != null && message.TOKEN_EXPIRED403) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            return Result.failure(e)
        }
    }

    /**
     * 线索转成标签
     */
    suspend fun crmLeadTransformTag(paramsMap: Map<String, @JvmSuppressWildcards Any?>): Result<ApiSuccess<Any?>> {
        // Same structure as crmFindListViewBizDataGetOne: the raw map goes straight to the
        // endpoint, success data is a nullable Any, and the same local flag gates the non-403
        // handler calls.
        val isOpenGlobalErrorCodeHandleOption = true
        try {
            val api = apiNewProject(CrmApi::class.java)
            // No body or extra parameters are built; the caller's map is sent as given.
            val response = api.crmLeadTransformTag(paramsMap)
            var errMsg: String? = if (!TextUtils.isEmpty(response.messageShow)) {
                response.messageShow
            } else {
                response.message
            }
            // On success the chosen message travels with the data, so a caller can show it as
            // confirmation text.
            if (isSuccessFulResult(response)) {
                return Result.success(
                    ApiSuccess(
                        response.data,
                        errMsg,
                        response.code,
                    )
                )
            }
            // The flag lets this call be turned off for this method alone without touching the
            // others.
            if (isOpenGlobalErrorCodeHandleOption) {
                handleGlobalApiCode(response.code, errMsg ?: "")
            }
            return Result.failure(ApiException(response.code, errMsg ?: "", response.messageShow ?: ""))
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val errMsg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $errMsg")
                if (isOpenGlobalErrorCodeHandleOption) {
                    handleGlobalApiCode(e.code, errMsg ?: "")
                }
                return Result.failure(ApiException(e.code, errMsg ?: "", e.messageShow ?: ""))
            }
            val message = e.message
            // message is a local copy of e.message, so the null check and the property read see
            // the same value.
            if (message != null && message.TOKEN_EXPIRED403) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            return Result.failure(e)
        }
    }

    /**
     * 操作日志数据
     */
    suspend fun crmOptionLogData(paramsMap: Map<String, @JvmSuppressWildcards Any?>): Result<ApiSuccess<CrmOptionLogBean?>> {
        // Like crmFindListViewBizDataGetOne, but it builds a body with toBody(false) and types the
        // response as ApiResponse<CrmOptionLogBean?>, so a successful result may carry null data
        // that callers must handle.
        val isOpenGlobalErrorCodeHandleOption = true
        try {
            val api = apiNewProject(CrmApi::class.java)
            // The body is built inside try, so an exception from toBody is caught and returned
            // like any other failure.
            val reqBody = paramsMap.toBody(false)
            val response: ApiResponse<CrmOptionLogBean?> =
                api.crmOptionLogData(reqBody)
            var errMsg: String? = if (!TextUtils.isEmpty(response.messageShow)) {
                response.messageShow
            } else {
                response.message
            }
            // A successful response with null data still takes this branch and yields
            // Result.success.
            if (isSuccessFulResult(response)) {
                return Result.success(
                    ApiSuccess(
                        response.data,
                        errMsg,
                        response.code,
                    )
                )
            }
            // Only failed responses reach the handler; a successful one with null data does not.
            if (isOpenGlobalErrorCodeHandleOption) {
                handleGlobalApiCode(response.code, errMsg ?: "")
            }
            return Result.failure(ApiException(response.code, errMsg ?: "", response.messageShow ?: ""))
        } catch (e: Throwable) {
            // Parse errors are checked before the token test, so an MJSONException is never
            // treated as token expiry here.
            if (e is MJSONException) {
                val errMsg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $errMsg")
                if (isOpenGlobalErrorCodeHandleOption) {
                    handleGlobalApiCode(e.code, errMsg ?: "")
                }
                return Result.failure(ApiException(e.code, errMsg ?: "", e.messageShow ?: ""))
            }
            val message = e.message
            if (message != null && message.TOKEN_EXPIRED403) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            return Result.failure(e)
        }
    }

    /**
     * 公海分配
     */
    suspend fun crmPublicPoolAssign(
        paramsMap: Map<String, Any?>,
    ): Result<ApiSuccess<CrmFailDetailData?>> {
        // Builds the body with toBody() and no argument. Success data is the nullable
        // CrmFailDetailData declared on the response, and the local flag works as in
        // crmFindListViewBizDataGetOne.
        val isOpenGlobalErrorCodeHandleOption = true
        try {
            val api = apiNewProject(CrmApi::class.java)
            // Unlike crmOptionLogData, no false argument is passed to toBody here.
            val reqBody = paramsMap.toBody()
            val response: ApiResponse<CrmFailDetailData?> =
                api.crmPublicPoolAssign(reqBody)
            var errMsg: String? = if (!TextUtils.isEmpty(response.messageShow)) {
                response.messageShow
            } else {
                response.message
            }
            // Success is decided by isSuccessFulResult alone, not by whether data is present.
            if (isSuccessFulResult(response)) {
                return Result.success(
                    ApiSuccess(
                        response.data,
                        errMsg,
                        response.code,
                    )
                )
            }
            if (isOpenGlobalErrorCodeHandleOption) {
                handleGlobalApiCode(response.code, errMsg ?: "")
            }
            return Result.failure(ApiException(response.code, errMsg ?: "", response.messageShow ?: ""))
        } catch (e: Throwable) {
            // The parse branch applies the same flag as the failed-response path.
            if (e is MJSONException) {
                val errMsg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $errMsg")
                if (isOpenGlobalErrorCodeHandleOption) {
                    handleGlobalApiCode(e.code, errMsg ?: "")
                }
                return Result.failure(ApiException(e.code, errMsg ?: "", e.messageShow ?: ""))
            }
            val message = e.message
            // This call is not gated by the flag, so token expiry is reported even if the flag
            // were false.
            if (message != null && message.TOKEN_EXPIRED403) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            return Result.failure(e)
        }
    }

    /**
     * Same outcome as crmPublicPoolAssign, but success data is typed as non-null
     * CrmFailDetailData. The try block is an expression whose value is returned, while the
     * MJSONException branch uses an explicit return so that the token check after it is skipped.
     */
    suspend fun crmPublicPoolClaim(paramsMap: Map<String, Any?> /*参数*/): Result<ApiSuccess<CrmFailDetailData>> {

        return try {
            val api = apiNewProject(CrmApi::class.java)
            // Here data is the whole ApiResponse, and data.data is its payload.
            val data = api.crmPublicPoolClaim(paramsMap.toBody())
            var tempMessage: String? =
                if (!TextUtils.isEmpty(data.messageShow)) data.messageShow else data.message
            if (data.isSuccessFulResult()) {
                Result.success(ApiSuccess(data.data, tempMessage, data.code))
            } else {
                // The handler sees the server code before the failed Result is returned.
                handleGlobalApiCode(data.code, tempMessage ?: "")
                Result.failure(ApiException(data.code, tempMessage ?: "", data.messageShow ?: ""))
            }
        } catch (throwable: Throwable) {
            // Checked first because an MJSONException needs its code converted into an
            // ApiException rather than returned raw.
            if (throwable is MJSONException) {
                val tempMessage: String? =
                    if (!TextUtils.isEmpty(throwable.messageShow)) throwable.messageShow else throwable.msg
                XLogUtil.e("返回数据解析异常: $tempMessage")//处理json解析异常
                handleGlobalApiCode(throwable.code, tempMessage ?: "")//错误码
                return Result.failure(
                    ApiException(
                        throwable.code, tempMessage ?: "", throwable.messageShow ?: ""
                    )
                )
            }
            val message = throwable.message
            // getTOKEN_EXPIRED403 is called as a plain function on the message, and only after the
            // null check, so a Throwable without a message is logged and returned with no 403
            // handling.
            if (message != null) {
                //403=授权已过期
                if (getTOKEN_EXPIRED403(message)) {
                    handleGlobalApiCode(
                        "403",
                        throwable.message ?: ""
                    )//错误码
                }
            }
            XLogUtil.e("数据异常: " + throwable.message)
            // The caught Throwable is returned as is, keeping its type for callers.
            Result.failure(throwable)
        }
    }

    /**
     * Same flow as crmPublicPoolClaim with a toBody() body. Success data is a BaseList of
     * CrmQueryObjListItem.
     */
    suspend fun crmQueryObjList(paramsMap: Map<String, Any?> /*参数*/): Result<ApiSuccess<BaseList<CrmQueryObjListItem>>> {

        return try {
            val api = apiNewProject(CrmApi::class.java)
            // The request is sent with the body built from the caller's map.
            val data = api.crmQueryObjList(paramsMap.toBody())
            var tempMessage: String? =
                if (!TextUtils.isEmpty(data.messageShow)) data.messageShow else data.message
            if (data.isSuccessFulResult()) {
                // The BaseList is passed through as the server sent it; this method does not page
                // or merge results.
                Result.success(ApiSuccess(data.data, tempMessage, data.code))
            } else {
                handleGlobalApiCode(data.code, tempMessage ?: "")
                Result.failure(ApiException(data.code, tempMessage ?: "", data.messageShow ?: ""))
            }
        } catch (throwable: Throwable) {
            // A parse error returns its own ApiException and never reaches the token test below.
            if (throwable is MJSONException) {
                val tempMessage: String? =
                    if (!TextUtils.isEmpty(throwable.messageShow)) throwable.messageShow else throwable.msg
                XLogUtil.e("返回数据解析异常: $tempMessage")//处理json解析异常
                handleGlobalApiCode(throwable.code, tempMessage ?: "")//错误码
                return Result.failure(
                    ApiException(
                        throwable.code, tempMessage ?: "", throwable.messageShow ?: ""
                    )
                )
            }
            val message = throwable.message
            // The token test needs a non-null message; otherwise only the log runs.
            if (message != null) {
                //403=授权已过期
                if (getTOKEN_EXPIRED403(message)) {
                    handleGlobalApiCode(
                        "403",
                        throwable.message ?: ""
                    )//错误码
                }
            }
            XLogUtil.e("数据异常: " + throwable.message)
            Result.failure(throwable)
        }
    }

    /**
     * Sends a map, not a body: the caller's parameters go through the function form
     * addMapParams(paramsMap), and the result is passed to the endpoint. Success data is a list of
     * CrmOptionListByApiKesItem.
     */
    suspend fun crmQueryOptionListByApiKes(paramsMap: Map<String, Any?> /*参数*/): Result<ApiSuccess<List<CrmOptionListByApiKesItem>>> {

        return try {
            val api = apiNewProject(CrmApi::class.java)
            // The map returned by addMapParams is what is sent; paramsMap itself is only its
            // input.
            val map = addMapParams(paramsMap)
            val data = api.crmQueryOptionListByApiKes(map)
            var tempMessage: String? =
                if (!TextUtils.isEmpty(data.messageShow)) data.messageShow else data.message
            if (data.isSuccessFulResult()) {
                // The list is handed to the caller unchanged.
                Result.success(ApiSuccess(data.data, tempMessage, data.code))
            } else {
                handleGlobalApiCode(data.code, tempMessage ?: "")
                Result.failure(ApiException(data.code, tempMessage ?: "", data.messageShow ?: ""))
            }
        } catch (throwable: Throwable) {
            // Handled like the other parse failures: log, global handler, ApiException.
            if (throwable is MJSONException) {
                val tempMessage: String? =
                    if (!TextUtils.isEmpty(throwable.messageShow)) throwable.messageShow else throwable.msg
                XLogUtil.e("返回数据解析异常: $tempMessage")//处理json解析异常
                handleGlobalApiCode(throwable.code, tempMessage ?: "")//错误码
                return Result.failure(
                    ApiException(
                        throwable.code, tempMessage ?: "", throwable.messageShow ?: ""
                    )
                )
            }
            val message = throwable.message
            // Reached only for non-parse errors.
            if (message != null) {
                //403=授权已过期
                if (getTOKEN_EXPIRED403(message)) {
                    handleGlobalApiCode(
                        "403",
                        throwable.message ?: ""
                    )//错误码
                }
            }
            XLogUtil.e("数据异常: " + throwable.message)
            Result.failure(throwable)
        }
    }

    /**
     * The raw map is passed to the endpoint unchanged; apart from that, the flow matches
     * crmPublicPoolClaim, with a list of QueryPublicPoolGroupPersonageData as success data.
     */
    suspend fun crmQueryPublicPoolGroupPersonageList4ListQuery(paramsMap: Map<String, Any?> /*参数*/): Result<ApiSuccess<List<QueryPublicPoolGroupPersonageData>>> {

        return try {
            val api = apiNewProject(CrmApi::class.java)
            // No addMapParams or toBody step runs here, unlike crmQueryOptionListByApiKes just
            // above.
            val data = api.crmQueryPublicPoolGroupPersonageList4ListQuery(paramsMap)
            var tempMessage: String? =
                if (!TextUtils.isEmpty(data.messageShow)) data.messageShow else data.message
            if (data.isSuccessFulResult()) {
                Result.success(ApiSuccess(data.data, tempMessage, data.code))
            } else {
                // Failed responses are reported globally before the failure is returned.
                handleGlobalApiCode(data.code, tempMessage ?: "")
                Result.failure(ApiException(data.code, tempMessage ?: "", data.messageShow ?: ""))
            }
        } catch (throwable: Throwable) {
            if (throwable is MJSONException) {
                val tempMessage: String? =
                    if (!TextUtils.isEmpty(throwable.messageShow)) throwable.messageShow else throwable.msg
                XLogUtil.e("返回数据解析异常: $tempMessage")//处理json解析异常
                handleGlobalApiCode(throwable.code, tempMessage ?: "")//错误码
                return Result.failure(
                    ApiException(
                        throwable.code, tempMessage ?: "", throwable.messageShow ?: ""
                    )
                )
            }
            val message = throwable.message
            // A Throwable without a message skips the 403 call and is only logged.
            if (message != null) {
                //403=授权已过期
                if (getTOKEN_EXPIRED403(message)) {
                    handleGlobalApiCode(
                        "403",
                        throwable.message ?: ""
                    )//错误码
                }
            }
            XLogUtil.e("数据异常: " + throwable.message)
            Result.failure(throwable)
        }
    }

    /**
     * The response is handled inside let. return@let hands the success Result out as the value of
     * response, while return@crmSelectContact leaves the whole method from inside the lambda,
     * which Kotlin allows because let is inline. So response only ever holds a success.
     */
    suspend fun crmSelectContact(paramsMap: Map<String, Any?>): Result<ApiSuccess<List<CrmSelectContactItem>>> {
        return try {
            // The raw map is sent unchanged; the let receives the ApiResponse.
            val response =
                apiNewProject(CrmApi::class.java).crmSelectContact(paramsMap).let { response ->

                    val msg: String? = if (!TextUtils.isEmpty(response.messageShow)) {
                        response.messageShow
                    } else {
                        response.message
                    }
                    // Named arguments in ApiSuccess make the order data, message, code explicit;
                    // it matches the positional calls elsewhere in the class.
                    if (isSuccessFulResult(response)) {
                        return@let Result.success(
                            ApiSuccess(
                                data = response.data,
                                message = msg,
                                code = response.code
                            )
                        )
                    }

                    // ERROR_HANDLER is the companion constant, set to true. Turning it off would
                    // also silence the handler call in the MJSONException branch of this method,
                    // but not the 403 call.
                    if (ERROR_HANDLER) {
                        // 统一处理错误码  不需要show的直接传空
                        handleGlobalApiCode(
                            code = response.code,
                            msg = msg ?: "",
                        )
                    }

                    // This non-local return skips the assignment to response and the line after
                    // the let.
                    return@crmSelectContact Result.failure(
                        ApiException(
                            code = response.code,
                            msg = msg ?: "",
                            messageShow = response.messageShow ?: ""
                        )
                    )
                }
            // Reached only on success, returning the Result that return@let produced.
            response
        } catch (ex: Throwable) {
            // The MJSONException branch returns its own ApiException. The else branch falls
            // through to Result.failure(ex) after the optional 403 call and the log.
            when (ex) {
                is MJSONException -> {
                    val errorMsg: String? = if (!TextUtils.isEmpty(ex.messageShow)) {
                        ex.messageShow
                    } else {
                        ex.msg
                    }
                    XLogUtil.e("返回数据解析异常: ${errorMsg}")
                    // 统一处理错误码  不需要show的直接传空
                    if (ERROR_HANDLER) {
                        handleGlobalApiCode(
                            code = ex.code,
                            msg = errorMsg ?: "",
                        )
                    }
                    // An explicit return is needed because the when is a statement here and the
                    // Result.failure(ex) after it would otherwise win.
                    return Result.failure(
                        ApiException(
                            code = ex.code,
                            msg = errorMsg ?: "",
                            messageShow = ex.messageShow ?: ""
                        )
                    )
                }

                else -> {
                    // Inside let, it is the non-null message; ex.message is read again to pass to
                    // the handler.
                    ex.message?.let {
                        if (getTOKEN_EXPIRED403(it)) {
                            handleGlobalApiCode(
                                code = "403",
                                msg = ex.message ?: "",
                            )
                        }
                    }
                    XLogUtil.e("数据异常: ${ex.message}")
                }
            }
            // Only non-parse errors get here, since the MJSONException branch has already
            // returned.
            Result.failure(ex)
        }
    }

    // 创建联系人 / 编辑 联系人
    suspend fun crmSetContact(paramsMap: Map<String, Any?>): Result<ApiSuccess<Any>> {
        // Same let-based flow as crmSelectContact, with the raw map and untyped success data. A
        // failed response exits through return@crmSetContact, so response holds only a success.
        return try {
            val response =
                apiNewProject(CrmApi::class.java).crmSetContact(paramsMap).let { response ->

                    val msg: String? = if (!TextUtils.isEmpty(response.messageShow)) {
                        response.messageShow
                    } else {
                        response.message
                    }
                    // On success the let's value becomes response, which the try then yields.
                    if (isSuccessFulResult(response)) {
                        return@let Result.success(
                            ApiSuccess(
                                data = response.data,
                                message = msg,
                                code = response.code
                            )
                        )
                    }

                    // Gated by the shared ERROR_HANDLER constant rather than a local flag.
                    if (ERROR_HANDLER) {
                        // 统一处理错误码  不需要show的直接传空
                        handleGlobalApiCode(
                            code = response.code,
                            msg = msg ?: "",
                        )
                    }

                    // The non-local return carries the ApiException straight out of the method.
                    return@crmSetContact Result.failure(
                        ApiException(
                            code = response.code,
                            msg = msg ?: "",
                            messageShow = response.messageShow ?: ""
                        )
                    )
                }
            response
        } catch (ex: Throwable) {
            // Both branches either return or fall through to Result.failure(ex), so every error
            // ends in a failed Result.
            when (ex) {
                is MJSONException -> {
                    val errorMsg: String? = if (!TextUtils.isEmpty(ex.messageShow)) {
                        ex.messageShow
                    } else {
                        ex.msg
                    }
                    XLogUtil.e("返回数据解析异常: ${errorMsg}")
                    // 统一处理错误码  不需要show的直接传空
                    if (ERROR_HANDLER) {
                        handleGlobalApiCode(
                            code = ex.code,
                            msg = errorMsg ?: "",
                        )
                    }
                    return Result.failure(
                        ApiException(
                            code = ex.code,
                            msg = errorMsg ?: "",
                            messageShow = ex.messageShow ?: ""
                        )
                    )
                }

                else -> {
                    // The 403 call runs only for a non-null message that passes
                    // getTOKEN_EXPIRED403.
                    ex.message?.let {
                        if (getTOKEN_EXPIRED403(it)) {
                            handleGlobalApiCode(
                                code = "403",
                                msg = ex.message ?: "",
                            )
                        }
                    }
                    XLogUtil.e("数据异常: ${ex.message}")
                }
            }
            // The raw Throwable reaches the caller for anything but a parse error.
            Result.failure(ex)
        }
    }

    // 设置为关键联系人
    suspend fun crmSetKeyContact(paramsMap: Map<String, Any?>): Result<ApiSuccess<Any>> {
        // Same as crmSetContact, except that the map is first turned into a body with
        // toBody(false).
        return try {
            // The body is built and sent inside try, so both steps are covered by the catch.
            val response =
                apiNewProject(CrmApi::class.java).crmSetKeyContact(paramsMap.toBody(false))
                    .let { response ->

                        val msg: String? = if (!TextUtils.isEmpty(response.messageShow)) {
                            response.messageShow
                        } else {
                            response.message
                        }
                        // Only a successful response lets the let produce a value for response.
                        if (isSuccessFulResult(response)) {
                            return@let Result.success(
                                ApiSuccess(
                                    data = response.data,
                                    message = msg,
                                    code = response.code
                                )
                            )
                        }

                        // The shared constant decides whether the handler sees the failed code.
                        if (ERROR_HANDLER) {
                            // 统一处理错误码  不需要show的直接传空
                            handleGlobalApiCode(
                                code = response.code,
                                msg = msg ?: "",
                            )
                        }

                        // This return leaves crmSetKeyContact directly with the ApiException.
                        return@crmSetKeyContact Result.failure(
                            ApiException(
                                code = response.code,
                                msg = msg ?: "",
                                messageShow = response.messageShow ?: ""
                            )
                        )
                    }
            response
        } catch (ex: Throwable) {
            // As in crmSelectContact, only the MJSONException branch returns early.
            when (ex) {
                is MJSONException -> {
                    val errorMsg: String? = if (!TextUtils.isEmpty(ex.messageShow)) {
                        ex.messageShow
                    } else {
                        ex.msg
                    }
                    XLogUtil.e("返回数据解析异常: ${errorMsg}")
                    // 统一处理错误码  不需要show的直接传空
                    if (ERROR_HANDLER) {
                        handleGlobalApiCode(
                            code = ex.code,
                            msg = errorMsg ?: "",
                        )
                    }
                    return Result.failure(
                        ApiException(
                            code = ex.code,
                            msg = errorMsg ?: "",
                            messageShow = ex.messageShow ?: ""
                        )
                    )
                }

                else -> {
                    // A Throwable with no message skips this block and is only logged.
                    ex.message?.let {
                        if (getTOKEN_EXPIRED403(it)) {
                            handleGlobalApiCode(
                                code = "403",
                                msg = ex.message ?: "",
                            )
                        }
                    }
                    XLogUtil.e("数据异常: ${ex.message}")
                }
            }
            Result.failure(ex)
        }
    }

    // 设置为主联系人
    suspend fun crmSetPrimaryContact(paramsMap: Map<String, Any?>): Result<ApiSuccess<Any>> {
        // Both failure paths are gated by ERROR_HANDLER, and a failed response exits through
        // return@crmSetPrimaryContact, so the value assigned to response is only ever the success
        // Result.
        return try {
            // Like crmSetKeyContact, this wraps the params with paramsMap.toBody(false) before
            // the call.
            val response =
                apiNewProject(CrmApi::class.java).crmSetPrimaryContact(paramsMap.toBody(false))
                    .let { response ->

                        val msg: String? = if (!TextUtils.isEmpty(response.messageShow)) {
                            response.messageShow
                        } else {
                            response.message
                        }
                        // On success the let's value becomes response.
                        if (isSuccessFulResult(response)) {
                            return@let Result.success(
                                ApiSuccess(
                                    data = response.data,
                                    message = msg,
                                    code = response.code
                                )
                            )
                        }

                        // The same constant that governs the other three contact methods.
                        if (ERROR_HANDLER) {
                            // 统一处理错误码  不需要show的直接传空
                            handleGlobalApiCode(
                                code = response.code,
                                msg = msg ?: "",
                            )
                        }

                        // The failed response is turned into an ApiException and returned from the
                        // method itself.
                        return@crmSetPrimaryContact Result.failure(
                            ApiException(
                                code = response.code,
                                msg = msg ?: "",
                                messageShow = response.messageShow ?: ""
                            )
                        )
                    }
            response
        } catch (ex: Throwable) {
            // The structure of the catch matches the other let-based methods.
            when (ex) {
                is MJSONException -> {
                    val errorMsg: String? = if (!TextUtils.isEmpty(ex.messageShow)) {
                        ex.messageShow
                    } else {
                        ex.msg
                    }
                    XLogUtil.e("返回数据解析异常: ${errorMsg}")
                    // 统一处理错误码  不需要show的直接传空
                    if (ERROR_HANDLER) {
                        handleGlobalApiCode(
                            code = ex.code,
                            msg = errorMsg ?: "",
                        )
                    }
                    return Result.failure(
                        ApiException(
                            code = ex.code,
                            msg = errorMsg ?: "",
                            messageShow = ex.messageShow ?: ""
                        )
                    )
                }

                else -> {
                    // The handler is given "403" together with the Throwable's message.
                    ex.message?.let {
                        if (getTOKEN_EXPIRED403(it)) {
                            handleGlobalApiCode(
                                code = "403",
                                msg = ex.message ?: "",
                            )
                        }
                    }
                    XLogUtil.e("数据异常: ${ex.message}")
                }
            }
            // Reached for non-parse errors after the optional 403 call and the log.
            Result.failure(ex)
        }
    }

    /**
     * The companion holds the single constant shared by the let-based contact methods; the other
     * methods keep their own local flags.
     */
    companion object {
        /**
         * Read only by crmSelectContact, crmSetContact, crmSetKeyContact and crmSetPrimaryContact,
         * in both their failed-response and MJSONException paths. As a const val it is inlined
         * where it is read.
         */
        const val ERROR_HANDLER = true
    }

    /**
     * Sends the raw map. After return, an if/else picks the success or failure Result as a single
     * expression, and the catch does the same for MJSONException versus other errors.
     */
    suspend fun crmSuspectedDuplicationData(paramsMap: Map<String, Any?>): Result<ApiSuccess<SuspectedDuplicationData>> {
        // Failed responses are also passed to the global api code handler
        val handleCode = true
        try {
            val service = apiNewProject(CrmApi::class.java)
            // The response type is declared explicitly, which fixes the data type of the success
            // value.
            val response: ApiResponse<SuspectedDuplicationData> = service.crmSuspectedDuplicationData(paramsMap)
            val message = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            // Without braces, the if branch is only the Result.success expression; the else block
            // runs the handler and yields the failure.
            return if (isSuccessFulResult(response))
                Result.success(ApiSuccess(response.data, message, response.code))
            else {
                // handleCode is a local val fixed at true; the 403 call in the catch is not gated
                // by it.
                if (handleCode) handleGlobalApiCode(response.code, message ?: "")
                Result.failure(ApiException(response.code, message ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            // Parse errors keep their server code inside the ApiException.
            return if (e is MJSONException) {
                val message = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $message")
                if (handleCode) handleGlobalApiCode(e.code, message ?: "")
                Result.failure(ApiException(e.code, message ?: "", e.messageShow ?: ""))
            } else {
                // 403 token过期
                val errorMessage = e.message
                // The && stops before getTOKEN_EXPIRED403 when the message is null, so the check
                // only ever sees a string.
                if (errorMessage != null && getTOKEN_EXPIRED403(errorMessage)) handleGlobalApiCode("403", e.message ?: "")
                XLogUtil.e("数据异常: ${e.message}")
                // Every other error is returned as thrown.
                Result.failure(e)
            }
        }
    }


    /**
     * Same as crmSuspectedDuplicationData, but it sends toBody(false) as the body and types the
     * data as Any.
     */
    suspend fun crmTransferBusinessObject(paramsMap: Map<String, Any?>): Result<ApiSuccess<Any>> {
        // Failed responses are also passed to the global api code handler
        val handleCode = true
        try {
            val service = apiNewProject(CrmApi::class.java)
            // The body is built before the call and inside try, so an exception from toBody is
            // caught too.
            val body = paramsMap.toBody(false)
            val response: ApiResponse<Any> = service.crmTransferBusinessObject(body)
            val message = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            // Success and failure are chosen by the same isSuccessFulResult test as elsewhere.
            return if (isSuccessFulResult(response))
                Result.success(ApiSuccess(response.data, message, response.code))
            else {
                // The local flag gates only the handler for a failed response and for parse
                // errors.
                if (handleCode) handleGlobalApiCode(response.code, message ?: "")
                Result.failure(ApiException(response.code, message ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            return if (e is MJSONException) {
                val message = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $message")
                if (handleCode) handleGlobalApiCode(e.code, message ?: "")
                Result.failure(ApiException(e.code, message ?: "", e.messageShow ?: ""))
            } else {
                // 403 token过期
                val errorMessage = e.message
                // Token expiry is checked only for errors that are not MJSONException.
                if (errorMessage != null && getTOKEN_EXPIRED403(errorMessage)) handleGlobalApiCode("403", e.message ?: "")
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }


    /**
     * Same flow as crmTransferBusinessObject: a body from toBody(false) and untyped success data.
     */
    suspend fun crmUpdateMemberPermission(paramsMap: Map<String, Any?>): Result<ApiSuccess<Any>> {
        // Failed responses are also passed to the global api code handler
        val handleCode = true
        try {
            val service = apiNewProject(CrmApi::class.java)
            // The body is built here and passed to the permission endpoint.
            val body = paramsMap.toBody(false)
            val response: ApiResponse<Any> = service.crmUpdateMemberPermission(body)
            val message = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            // The if/else is the value of the return, so no branch can fall through.
            return if (isSuccessFulResult(response))
                Result.success(ApiSuccess(response.data, message, response.code))
            else {
                if (handleCode) handleGlobalApiCode(response.code, message ?: "")
                Result.failure(ApiException(response.code, message ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            return if (e is MJSONException) {
                val message = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $message")
                // Parse errors reach the global handler while the flag is true.
                if (handleCode) handleGlobalApiCode(e.code, message ?: "")
                Result.failure(ApiException(e.code, message ?: "", e.messageShow ?: ""))
            } else {
                // 403 token过期
                val errorMessage = e.message
                // A null message skips getTOKEN_EXPIRED403 and leads only to the log.
                if (errorMessage != null && getTOKEN_EXPIRED403(errorMessage)) handleGlobalApiCode("403", e.message ?: "")
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }
    /**
     * Sends the map through addMapParams and reads back an Int, the only numeric payload in this
     * class. The rest matches crmSuspectedDuplicationData.
     */
    suspend fun crmUserPrivateLimitResidue(paramsMap: Map<String, Any?>): Result<ApiSuccess<Int>> {
        // Failed responses are also passed to the global api code handler
        val handleCode = true
        try {
            val service = apiNewProject(CrmApi::class.java)
            // The prepared map, not paramsMap itself, is what the endpoint receives.
            val map = addMapParams(paramsMap)
            val response: ApiResponse<Int> = service.crmUserPrivateLimitResidue(map)
            val message = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            // The Int arrives as response.data; this method does not check its range.
            return if (isSuccessFulResult(response))
                Result.success(ApiSuccess(response.data, message, response.code))
            else {
                if (handleCode) handleGlobalApiCode(response.code, message ?: "")
                Result.failure(ApiException(response.code, message ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            return if (e is MJSONException) {
                val message = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $message")
                // Handled like the other parse errors: log, global handler, ApiException.
                if (handleCode) handleGlobalApiCode(e.code, message ?: "")
                Result.failure(ApiException(e.code, message ?: "", e.messageShow ?: ""))
            } else {
                // 403 token过期
                val errorMessage = e.message
                // Token expiry is reported with the string code "403".
                if (errorMessage != null && getTOKEN_EXPIRED403(errorMessage)) handleGlobalApiCode("403", e.message ?: "")
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }

    //客户添加数据
    suspend fun customerAddData(
        paramsMap: List<Map<String, Any?>>
    ): Result<ApiSuccess<Any>> {
        // needGlobalHandling is fixed at true and gates the handler only for failed responses and
        // MJSONException; the 403 call in the catch runs regardless.
        val needGlobalHandling = true
        return try {
            val api = apiNewProject(CrmApi::class.java)
            // toBody() is called on the whole list, so all maps go out in one request body.
            val body = paramsMap.toBody()
            val response = api.customerAddData(body)
            // Named messageShow but holds the chosen text: message when messageShow is null or
            // empty. The ApiException below still receives the raw response.messageShow as its
            // messageShow argument, so the two values can differ.
            val messageShow = if(TextUtils.isEmpty(response.messageShow)){response.message}else{response.messageShow}
            // On success the chosen text is stored as the ApiSuccess message.
            if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(data = response.data, message = messageShow, code = response.code))
            } else {
                if(needGlobalHandling){
                    response.code.handleGlobalApiCode(messageShow ?: "")
                }
                // Example: messageShow = "" and message = "exists" give msg = "exists" and
                // messageShow = "".
                Result.failure(ApiException(code = response.code, msg = messageShow ?: "", messageShow = response.messageShow?:""))
            }
        } catch (ex: Throwable) {
            //第一步：判断JSON异常
            if (ex is MJSONException) {
                // For a parse error the fallback is the exception's msg.
                val messageShow = if(TextUtils.isEmpty(ex.messageShow)){ex.msg}else{ex.messageShow}
                XLogUtil.e("返回数据解析异常: ${messageShow}")
                if(needGlobalHandling){
                    ex.code.handleGlobalApiCode(messageShow ?: "")
                }
                // The if/else is the last expression of the catch, so its Result becomes the
                // return value.
                Result.failure(ApiException(code = ex.code, msg = messageShow ?: "", messageShow = ex.messageShow?:""))
            } else {
                //第二步：判断TOKEN过期
                val errIsTokenOutTime = ex.message?.TOKEN_EXPIRED403 == true
                // errIsTokenOutTime is false for a null message, because null == true is false.
                if (errIsTokenOutTime) {
                    "403".handleGlobalApiCode(ex.message ?: "")
                }
                XLogUtil.e("数据异常: ${ex.message}")
                // Any other error comes back unchanged.
                Result.failure(ex)
            }
        }
    }
    //删除对象字段数据
    suspend fun delObjFieldData(
        paramsMap: Map<String, Any?>
    ): Result<ApiSuccess<Any>> {
        // Same as customerAddData, but with a single map whose body is built with
        // isHasPublicParams = false.
        val needGlobalHandling = true
        return try {
            val api = apiNewProject(CrmApi::class.java)
            // The named argument states which toBody option is turned off.
            val body = paramsMap.toBody(isHasPublicParams = false)
            val response = api.delObjFieldData(body)
            // The chosen text falls back to message when messageShow is empty.
            val messageShow = if(TextUtils.isEmpty(response.messageShow)){response.message}else{response.messageShow}
            if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(data = response.data, message = messageShow, code = response.code))
            } else {
                if(needGlobalHandling){
                    response.code.handleGlobalApiCode(messageShow ?: "")
                }
                // The code and both texts are kept so callers can show or branch on them.
                Result.failure(ApiException(code = response.code, msg = messageShow ?: "", messageShow = response.messageShow?:""))
            }
        } catch (ex: Throwable) {
            //第一步：判断JSON异常
            if (ex is MJSONException) {
                // Parse errors use msg as the fallback text.
                val messageShow = if(TextUtils.isEmpty(ex.messageShow)){ex.msg}else{ex.messageShow}
                XLogUtil.e("返回数据解析异常: ${messageShow}")
                if(needGlobalHandling){
                    ex.code.handleGlobalApiCode(messageShow ?: "")
                }
                Result.failure(ApiException(code = ex.code, msg = messageShow ?: "", messageShow = ex.messageShow?:""))
            } else {
                //第二步：判断TOKEN过期
                val errIsTokenOutTime = ex.message?.TOKEN_EXPIRED403 == true
                // Reached only for errors other than MJSONException.
                if (errIsTokenOutTime) {
                    "403".handleGlobalApiCode(ex.message ?: "")
                }
                XLogUtil.e("数据异常: ${ex.message}")
                Result.failure(ex)
            }
        }
    }
    //动态基础信息
    suspend fun dynamicBaseInfoData(
        paramsMap: Map<String, Any?>
    ): Result<ApiSuccess<DynamicBaseInfo>> {
        // Same flow as delObjFieldData; success data is a DynamicBaseInfo.
        val needGlobalHandling = true
        return try {
            val api = apiNewProject(CrmApi::class.java)
            // The body omits what isHasPublicParams = false turns off, as in delObjFieldData.
            val body = paramsMap.toBody(isHasPublicParams = false)
            val response = api.dynamicBaseInfoData(body)
            val messageShow = if(TextUtils.isEmpty(response.messageShow)){response.message}else{response.messageShow}
            if (response.isSuccessFulResult()) {
                // The DynamicBaseInfo is passed through as received.
                Result.success(ApiSuccess(data = response.data, message = messageShow, code = response.code))
            } else {
                if(needGlobalHandling){
                    response.code.handleGlobalApiCode(messageShow ?: "")
                }
                // The failed Result carries the server code for the caller.
                Result.failure(ApiException(code = response.code, msg = messageShow ?: "", messageShow = response.messageShow?:""))
            }
        } catch (ex: Throwable) {
            //第一步：判断JSON异常
            if (ex is MJSONException) {
                // A parse error becomes an ApiException rather than the raw exception.
                val messageShow = if(TextUtils.isEmpty(ex.messageShow)){ex.msg}else{ex.messageShow}
                XLogUtil.e("返回数据解析异常: ${messageShow}")
                if(needGlobalHandling){
                    ex.code.handleGlobalApiCode(messageShow ?: "")
                }
                Result.failure(ApiException(code = ex.code, msg = messageShow ?: "", messageShow = ex.messageShow?:""))
            } else {
                //第二步：判断TOKEN过期
                val errIsTokenOutTime = ex.message?.TOKEN_EXPIRED403 == true
                // A missing message means no 403 call.
                if (errIsTokenOutTime) {
                    "403".handleGlobalApiCode(ex.message ?: "")
                }
                XLogUtil.e("数据异常: ${ex.message}")
                Result.failure(ex)
            }
        }
    }
    //动态列表查询
    suspend fun dynamicQueryData(
        paramsMap: Map<String, Any?>
    ): Result<ApiSuccess<DynamicListData>> {
        // Same flow as dynamicBaseInfoData; success data is a DynamicListData.
        val needGlobalHandling = true
        return try {
            val api = apiNewProject(CrmApi::class.java)
            // The body is built with the same isHasPublicParams = false option.
            val body = paramsMap.toBody(isHasPublicParams = false)
            val response = api.dynamicQueryData(body)
            val messageShow = if(TextUtils.isEmpty(response.messageShow)){response.message}else{response.messageShow}
            if (response.isSuccessFulResult()) {
                // Success hands back the list data together with the chosen message.
                Result.success(ApiSuccess(data = response.data, message = messageShow, code = response.code))
            } else {
                if(needGlobalHandling){
                    // The handler sees the failed code before the caller does.
                    response.code.handleGlobalApiCode(messageShow ?: "")
                }
                Result.failure(ApiException(code = response.code, msg = messageShow ?: "", messageShow = response.messageShow?:""))
            }
        } catch (ex: Throwable) {
            //第一步：判断JSON异常
            if (ex is MJSONException) {
                // Parse errors keep their code in the ApiException.
                val messageShow = if(TextUtils.isEmpty(ex.messageShow)){ex.msg}else{ex.messageShow}
                XLogUtil.e("返回数据解析异常: ${messageShow}")
                if(needGlobalHandling){
                    ex.code.handleGlobalApiCode(messageShow ?: "")
                }
                Result.failure(ApiException(code = ex.code, msg = messageShow ?: "", messageShow = ex.messageShow?:""))
            } else {
                //第二步：判断TOKEN过期
                val errIsTokenOutTime = ex.message?.TOKEN_EXPIRED403 == true
                // The 403 call is not gated by needGlobalHandling.
                if (errIsTokenOutTime) {
                    "403".handleGlobalApiCode(ex.message ?: "")
                }
                XLogUtil.e("数据异常: ${ex.message}")
                Result.failure(ex)
            }
        }
    }

    /**
     * 修改对象字段值
     */
    suspend fun editObjFieldData(paramsMap: List<Map<String, Any?>>): Result<ApiSuccess<Any>> {
        // Sends the list of field maps through toBody() on the list. The try returns the result of
        // the if/else, and the catch returns from each of its branches.
        try {
            // The service is created and the request sent in one expression.
            val response = apiNewProject(CrmApi::class.java).editObjFieldData(paramsMap.toBody())
            val messageShow = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            return if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                // The two-argument form of the global handler is used here.
                handleGlobalApiCode(response.code, messageShow ?: "")
                Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            // Parse errors return an ApiException with the exception's code.
            if (e is MJSONException) {
                val messageShow = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $messageShow")
                handleGlobalApiCode(e.code, messageShow ?: "")
                return Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                // A null message leaves the comparison false and skips the 403 call.
                if (e.message?.TOKEN_EXPIRED403 == true) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                return Result.failure(e)
            }
        }
    }

    /**
     * 根据条件查询列表数据
     */
    suspend fun findListViewBizDataList(paramsMap: Map<String, Any?>): Result<ApiSuccess<FindListViewBizData>> {
        // The raw map goes to the endpoint unchanged; success data is a FindListViewBizData.
        // Outcome handling matches editObjFieldData.
        try {
            // No body is built for this request.
            val response = apiNewProject(CrmApi::class.java).findListViewBizDataList(paramsMap)
            val messageShow = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            // The data object is passed through as received.
            return if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                handleGlobalApiCode(response.code, messageShow ?: "")
                Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            // Parse errors are converted, other errors are returned raw.
            if (e is MJSONException) {
                val messageShow = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $messageShow")
                handleGlobalApiCode(e.code, messageShow ?: "")
                return Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                // Only a non-null message can trigger the 403 call.
                if (e.message?.TOKEN_EXPIRED403 == true) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                return Result.failure(e)
            }
        }
    }

    /**
     * 获取国家字典数据
     */
    suspend fun getCountryOption(paramsMap: Map<String, Any?>): Result<ApiSuccess<List<CmAddressItem>>> {
        // Sends a toBody() body; success data is a list of CmAddressItem. The flow matches
        // editObjFieldData.
        try {
            // The body is built from the caller's map before sending.
            val response = apiNewProject(CrmApi::class.java).getCountryOption(paramsMap.toBody())
            val messageShow = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            // The list is handed back unchanged.
            return if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                handleGlobalApiCode(response.code, messageShow ?: "")
                Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            // A parse error keeps its server code.
            if (e is MJSONException) {
                val messageShow = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $messageShow")
                handleGlobalApiCode(e.code, messageShow ?: "")
                return Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                // Token expiry is checked on the message text only.
                if (e.message?.TOKEN_EXPIRED403 == true) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                return Result.failure(e)
            }
        }
    }

    /**
     * 获取业务对象基本信息
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getCrmBizObjectInfoData(
        detailParams: Map<String, Any?>,
        bizDataParams: Map<String, Any?>
    ): Pair<CrmBizObjectDetailData, Any> {
        // Runs getCrmBizObjectInfoDataPair with both parameter maps inside coroutineScope.
        // coroutineScope waits for any coroutines started within it and rethrows a failure from
        // them. runCatching then turns any exception into a failed Result instead of letting it
        // escape this method.
        val result = runCatching {
            coroutineScope {
                getCrmBizObjectInfoDataPair(detailParams, bizDataParams)
            }
        }
        // getOrNull is null both for a failure and for a success whose value is null; either case
        // falls through to the fallback.
        if (result.getOrNull() != null) {
            // The cast is unchecked. A value that is not a Pair throws here, while wrong type
            // arguments only surface when the caller reads the elements.
            return result.getOrNull() as Pair<CrmBizObjectDetailData, Any>
        }
        // showThrowableToast is applied to the Result, which holds the caught Throwable when there
        // is one.
        result.showThrowableToast()
        // Fallback after any failure: a detail object built with null, paired with an empty
        // string. Callers always get a Pair and must recognise this shape themselves.
        return Pair(CrmBizObjectDetailData(null), "")
    }

    /**
     * Sends a toBody() body; success data is a mutable list of DepartmentUserItem. A when with a
     * single is ApiResponse branch returns from inside on both outcomes.
     */
    suspend fun getDepartmentUserTree (paramsMap: Map<String, Any?>): Result<ApiSuccess<MutableList<DepartmentUserItem>>>{
        return try {
            val apiService = apiNewProject(CrmApi::class.java)

            // Despite its name, result is the request body, not a Result.
            val result  =paramsMap.toBody()
            when (val response = apiService.getDepartmentUserTree(result)) {
                is ApiResponse -> {
                    val message = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
                    if (response.isSuccessFulResult()) {
                        // response.code ?: "" puts an empty code in place of a null one, both here
                        // and in the failure below.
                        return Result.success(ApiSuccess<MutableList<DepartmentUserItem>>(response.data,message,response.code ?: ""))
                    } else {
                        // The handler gets the same empty-code fallback when the server sent no
                        // code.
                        handleGlobalApiCode(response.code ?: "", message ?: "")
                        return Result.failure(ApiException(response.code ?: "", message ?: "", response.messageShow ?: ""))
                    }
                }
            }

        } catch (e: Throwable) {
            if (e is MJSONException) {
                val msg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $msg")

                // The exception's code gets the same "" fallback.
                handleGlobalApiCode(e.code ?: "", msg ?: "")
                return Result.failure(ApiException(e.code ?: "", msg ?: "", e.messageShow ?: ""))
            }
            // The let block only runs for a non-null message.
            e.message?.let { if (it.getTOKEN_EXPIRED403()) {
                handleGlobalApiCode("403", e.message?:"")
            } }
                XLogUtil.e("数据异常: " + e.message)
                // Any error other than a parse error is returned as thrown.
                return Result.failure(e)
        }
    }

    /**
     * Sends the raw map; success data is an AddCrmObjectItem. It uses the same single-branch when
     * and null-code fallback as getDepartmentUserTree.
     */
    suspend fun getEditObjTypeField (paramsMap: Map<String, Any?>): Result<ApiSuccess<AddCrmObjectItem>>{
        return try {
            val apiService = apiNewProject(CrmApi::class.java)

            // The caller's map goes to the endpoint unchanged.
            when (val response = apiService.getEditObjTypeField(paramsMap)) {
                is ApiResponse -> {
                    val message = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
                    if (response.isSuccessFulResult()) {
                        // An empty string stands in for a missing code.
                        return Result.success(ApiSuccess<AddCrmObjectItem>(response.data, message,response.code ?: ""))
                    } else {
                        handleGlobalApiCode(response.code ?: "", message ?: "")
                        return Result.failure(ApiException(response.code ?: "", message ?: "", response.messageShow ?: ""))
                    }
                }
            }

        } catch (e: Throwable) {
            // Parse errors become an ApiException, with "" standing in for a missing code.
            if (e is MJSONException) {
                val msg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $msg")

                handleGlobalApiCode(e.code ?: "", msg ?: "")
                return Result.failure(ApiException(e.code ?: "", msg ?: "", e.messageShow ?: ""))
            }
            // Only a non-null message is checked for token expiry.
            e.message?.let { if (it.getTOKEN_EXPIRED403()) {
                handleGlobalApiCode("403", e.message?:"")
            } }
            XLogUtil.e("数据异常: " + e.message)
            return Result.failure(e)
        }
    }

    /**
     * Sends the map through the extension addMapParams(); success data is a mutable list of
     * AttrMemberBizItem. The flow matches getDepartmentUserTree.
     */
    suspend fun getLayoutModuleList (paramsMap: Map<String, Any?>): Result<ApiSuccess<MutableList<AttrMemberBizItem>>>{
        return try {
            val apiService = apiNewProject(CrmApi::class.java)
            // Here result holds the prepared map, not a Result.
            val result  =paramsMap.addMapParams()
            when (val response = apiService.getLayoutModuleList(result)) {
                is ApiResponse -> {
                    val message = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
                    if (response.isSuccessFulResult()) {
                        // The list is returned as received, with the code fallback to "".
                        return Result.success(ApiSuccess<MutableList<AttrMemberBizItem>>(response.data, message,response.code ?: ""))
                    } else {
                        handleGlobalApiCode(response.code ?: "", message ?: "")
                        return Result.failure(ApiException(response.code ?: "", message ?: "", response.messageShow ?: ""))
                    }
                }
            }

        } catch (e: Throwable) {
            // Parse failures are reported globally and returned as ApiException.
            if (e is MJSONException) {
                val msg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $msg")

                handleGlobalApiCode(e.code ?: "", msg ?: "")
                return Result.failure(ApiException(e.code ?: "", msg ?: "", e.messageShow ?: ""))
            }
            // A null message skips the 403 check.
            e.message?.let { if (it.getTOKEN_EXPIRED403()) {
                handleGlobalApiCode("403", e.message?:"")
            } }
            XLogUtil.e("数据异常: " + e.message)
            return Result.failure(e)
        }
    }

    /**
     * Sends the raw map; success data is an AddCrmObjectItem. It is the same as
     * getEditObjTypeField apart from the endpoint.
     */
    suspend fun getObjTypeField (paramsMap: Map<String, Any?>): Result<ApiSuccess<AddCrmObjectItem>>{
        return try {
            val apiService = apiNewProject(CrmApi::class.java)

            // The map is passed unchanged.
            when (val response = apiService.getObjTypeField(paramsMap)) {
                is ApiResponse -> {
                    val message = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
                    if (response.isSuccessFulResult()) {
                        // The code falls back to "" when missing.
                        return Result.success(ApiSuccess<AddCrmObjectItem>(response.data, message ,response.code ?: ""))
                    } else {
                        handleGlobalApiCode(response.code ?: "", message ?: "")
                        return Result.failure(ApiException(response.code ?: "", message ?: "", response.messageShow ?: ""))
                    }
                }
            }

        } catch (e: Throwable) {
            // Parse errors keep their code, or "" if it is null.
            if (e is MJSONException) {
                val msg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $msg")

                handleGlobalApiCode(e.code ?: "", msg ?: "")
                return Result.failure(ApiException(e.code ?: "", msg ?: "", e.messageShow ?: ""))
            }
            // The 403 handler is called only when the message passes the check.
            e.message?.let { if (it.getTOKEN_EXPIRED403()) {
                handleGlobalApiCode("403", e.message?:"")
            } }
            XLogUtil.e("数据异常: " + e.message)
            return Result.failure(e)
        }
    }

    /**
     * Sends a toBody() body; success data is an AddCrmObjectItem. A success returns early, and the
     * remaining statements handle only a failed response, with the try's last expression as the
     * return value.
     */
    suspend fun getObjTypeFormField(paramsMap: Map<String, Any?>): Result<ApiSuccess<AddCrmObjectItem>> {
        return try {
            // The body is built from the caller's map inside try.
            val response = apiNewProject(CrmApi::class.java)
                .getObjTypeFormField(paramsMap.toBody())
            val message = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                return Result.success(ApiSuccess(response.data, message, response.code))
            }
            // Only failed responses reach this call.
            handleGlobalApiCode(response.code, message ?: "")
            Result.failure(ApiException(response.code, message ?: "", response.messageShow ?: ""))
        } catch (e: Throwable) {
            // The if/else is the catch's value, which the outer return passes on.
            if (e is MJSONException) {
                val message1 = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $message1")
                handleGlobalApiCode(e.code, message1 ?: "")
                Result.failure(ApiException(e.code, message1 ?: "", e.messageShow ?: ""))
            } else {
                val message2 = e.message
                // null != message2 is tested first, so getTOKEN_EXPIRED403 only ever receives a
                // string.
                if (null != message2 && getTOKEN_EXPIRED403(message2)) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }


    //crm 根据条件筛选listView
    suspend fun getUserViewListForPage(paramsMap: Map<String, Any?>): Result<ApiSuccess<UserViewListForPageData>> {
        // The map goes through the function form addMapParams(paramsMap) and no body is built;
        // success data is a UserViewListForPageData. The flow matches getObjTypeFormField.
        return try {
            // The prepared map is sent to the endpoint.
            val response = apiNewProject(CrmApi::class.java)
                .getUserViewListForPage(addMapParams(paramsMap))
            val message = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                return Result.success(ApiSuccess(response.data, message, response.code))
            }
            // Reached only when the success test fails.
            handleGlobalApiCode(response.code, message ?: "")
            Result.failure(ApiException(response.code, message ?: "", response.messageShow ?: ""))
        } catch (e: Throwable) {
            // Parse errors are converted to ApiException with their own code.
            if (e is MJSONException) {
                val message1 = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $message1")
                handleGlobalApiCode(e.code, message1 ?: "")
                Result.failure(ApiException(e.code, message1 ?: "", e.messageShow ?: ""))
            } else {
                val message2 = e.message
                // The null test guards the token check.
                if (null != message2 && getTOKEN_EXPIRED403(message2)) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }


    /**
     * Sends the raw map; success data is a mutable list of CrmObjectTypeItem. The flow matches
     * getObjTypeFormField.
     */
    suspend fun objTypeList(paramsMap: Map<String, Any?>): Result<ApiSuccess<MutableList<CrmObjectTypeItem>>> {
        return try {
            // No body or parameter preparation happens here.
            val response = apiNewProject(CrmApi::class.java)
                .objTypeList(paramsMap)
            val message = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                return Result.success(ApiSuccess(response.data, message, response.code))
            }
            // Failed responses are reported before the failure is returned.
            handleGlobalApiCode(response.code, message ?: "")
            Result.failure(ApiException(response.code, message ?: "", response.messageShow ?: ""))
        } catch (e: Throwable) {
            // Parse errors become ApiException.
            if (e is MJSONException) {
                val message1 = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $message1")
                handleGlobalApiCode(e.code, message1 ?: "")
                Result.failure(ApiException(e.code, message1 ?: "", e.messageShow ?: ""))
            } else {
                val message2 = e.message
                // A message-less Throwable is only logged.
                if (null != message2 && getTOKEN_EXPIRED403(message2)) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }


    //权限查询
    suspend fun queryDetailPermission(paramsMap: Map<String, Any?>): Result<ApiSuccess<Any>> {
        // Sends a toBody() body; success data is untyped. The flow matches getObjTypeFormField.
        return try {
            // The body is built from the caller's map.
            val response = apiNewProject(CrmApi::class.java)
                .queryDetailPermission(paramsMap.toBody())
            val message = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                return Result.success(ApiSuccess(response.data, message, response.code))
            }
            // Reached only for a failed response.
            handleGlobalApiCode(response.code, message ?: "")
            Result.failure(ApiException(response.code, message ?: "", response.messageShow ?: ""))
        } catch (e: Throwable) {
            // Parse errors are converted with their code.
            if (e is MJSONException) {
                val message1 = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $message1")
                handleGlobalApiCode(e.code, message1 ?: "")
                Result.failure(ApiException(e.code, message1 ?: "", e.messageShow ?: ""))
            } else {
                val message2 = e.message
                // The token check runs only on a non-null message.
                if (null != message2 && getTOKEN_EXPIRED403(message2)) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }

    /**
     * Declared with an expression body, so the try/catch itself is the returned value. It sends a
     * toBody(false) body, and the success data list is nullable.
     */
    suspend fun queryFollowUpButton(paramsMap: Map<String, Any?>): Result<ApiSuccess<List<AllBatchButton>?>> = try {
        val response =
            apiNewProject(CrmApi::class.java).queryFollowUpButton(paramsMap.toBody(false))
        // The same choice as elsewhere, written with the test inverted: message when messageShow
        // is empty, otherwise messageShow.
        val message =
            if (TextUtils.isEmpty(response.messageShow)) response.message else response.messageShow
        if (response.isSuccessFulResult()) {
            Result.success(ApiSuccess(response.data, message, response.code))
        } else {
            // The handler sees the failed code first.
            handleGlobalApiCode(response.code, message ?: "")
            Result.failure(ApiException(response.code, message ?: "", response.messageShow ?: ""))
        }
    } catch (e: Throwable) {
        if (e is MJSONException) {
            // Parse errors fall back to msg when messageShow is empty.
            val msg = if (TextUtils.isEmpty(e.messageShow)) e.msg else e.messageShow
            XLogUtil.e("返回数据解析异常: $msg")
            handleGlobalApiCode(e.code, msg ?: "")
            Result.failure(
                ApiException(e.code, msg ?: "", e.messageShow ?: "")
            )
        } else {
            // tokenExpired is a Boolean? that is null for a null message; only an exact true
            // triggers the 403 call.
            val tokenExpired = e.message?.TOKEN_EXPIRED403
            if (tokenExpired == true) handleGlobalApiCode("403", e.message ?: "")
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Same expression-bodied flow as queryFollowUpButton, sending a toBody(false) body; success
     * data is a nullable FollowUpRecordData.
     */
    suspend fun queryFollowUpRecordBizDataList(paramsMap: Map<String, Any?>): Result<ApiSuccess<FollowUpRecordData?>> = try {
        // The body is built from the caller's map and sent at once.
        val response=apiNewProject(CrmApi::class.java).queryFollowUpRecordBizDataList(paramsMap.toBody(false))
        // messageShow is preferred, with message as the fallback.
        val message = if (TextUtils.isEmpty(response.messageShow)) response.message else response.messageShow
        if (response.isSuccessFulResult()) {
            Result.success(ApiSuccess(response.data, message, response.code))
        } else {
            // The failed code reaches the global handler before the ApiException is returned.
            handleGlobalApiCode(response.code, message ?: "")
            Result.failure(ApiException(response.code, message ?: "", response.messageShow ?: ""))
        }
    } catch (e: Throwable) {
        if (e is MJSONException) {
            val msg = if (TextUtils.isEmpty(e.messageShow)) e.msg else e.messageShow
            XLogUtil.e("返回数据解析异常: $msg")
            handleGlobalApiCode(e.code, msg ?: "")
            Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
        } else {
            // A null message gives a null tokenExpired, which is not true.
            val tokenExpired = e.message?.TOKEN_EXPIRED403
            if (tokenExpired == true) handleGlobalApiCode("403", e.message ?: "")
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * 查询成员列表
     * @return Result<ApiSuccess<AttrMemberData?>>
     */
    suspend fun queryMemberList(paramsMap: Map<String, Any?>): Result<ApiSuccess<AttrMemberData?>> = try {
        // Same expression-bodied flow, sending a toBody() body; success data is a nullable
        // AttrMemberData.
        val response=apiNewProject(CrmApi::class.java).queryMemberList(paramsMap.toBody())
        // The inverted emptiness test picks message only when messageShow is empty.
        val message = if (TextUtils.isEmpty(response.messageShow)) response.message else response.messageShow
        if (response.isSuccessFulResult()) {
            Result.success(ApiSuccess(response.data, message, response.code))
        } else {
            // Reached only for a failed response.
            handleGlobalApiCode(response.code, message ?: "")
            Result.failure(ApiException(response.code, message ?: "", response.messageShow ?: ""))
        }
    } catch (e: Throwable) {
        if (e is MJSONException) {
            // Parse errors use msg as the fallback text.
            val msg = if (TextUtils.isEmpty(e.messageShow)) e.msg else e.messageShow
            XLogUtil.e("返回数据解析异常: $msg")
            handleGlobalApiCode(e.code, msg ?: "")
            Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
        } else {
            // Token expiry needs an exact true from the property read.
            val tokenExpired = e.message?.TOKEN_EXPIRED403
            if (tokenExpired == true) handleGlobalApiCode("403", e.message ?: "")
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }


    /**
     * 查询通知详情权限
     */
    suspend fun queryNotificationDetailPermission(paramsMap: Map<String, Any?>): Result<ApiSuccess<Boolean>> = try {
        // Same expression-bodied flow, sending a toBody() body; success data is a Boolean.
        val response =
            apiNewProject(CrmApi::class.java).queryNotificationDetailPermission(paramsMap.toBody())
        // message falls back to response.message when messageShow is empty.
        val message =
            if (TextUtils.isEmpty(response.messageShow)) response.message else response.messageShow
        if (response.isSuccessFulResult()) {
            // The Boolean is handed back as received.
            Result.success(ApiSuccess(response.data, message, response.code))
        } else {
            handleGlobalApiCode(response.code, message ?: "")
            Result.failure(ApiException(response.code, message ?: "", response.messageShow ?: ""))
        }
    } catch (e: Throwable) {
        if (e is MJSONException) {
            // Parse errors keep their code and text.
            val msg = if (TextUtils.isEmpty(e.messageShow)) e.msg else e.messageShow
            XLogUtil.e("返回数据解析异常: $msg")
            handleGlobalApiCode(e.code, msg ?: "")
            Result.failure(
                ApiException(e.code, msg ?: "", e.messageShow ?: "")
            )
        } else {
            // A null message skips the 403 call.
            val tokenExpired = e.message?.TOKEN_EXPIRED403
            if (tokenExpired == true) handleGlobalApiCode("403", e.message ?: "")
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }

    //表头数据
    suspend fun queryPageApplyLayoutInfo(paramsMap: Map<String, @JvmSuppressWildcards Any?>): Result<ApiSuccess<PageApplyLayoutInfoData?>> {
        // The map goes through addMapParams and no body is built; success data is a nullable
        // PageApplyLayoutInfoData. Both the try and the catch return explicitly.
        try {
            val crmApi = apiNewProject(CrmApi::class.java)
            // The prepared map is what the endpoint receives.
            val requestParams = addMapParams(paramsMap)
            val response = crmApi.queryPageApplyLayoutInfo(requestParams)
            var messageShow = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            // Success returns the data together with the chosen message.
            if (isSuccessFulResult(response)) {
                return Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                handleGlobalApiCode(response.code, messageShow ?: "")
                return Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            // The if/else is the return value, so parse and non-parse errors each yield a failure.
            return if (e is MJSONException) {
                val errMsg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $errMsg")
                handleGlobalApiCode(e.code, errMsg ?: "")
                Result.failure(ApiException(e.code, errMsg ?: "", e.messageShow ?: ""))
            } else {
                // let gives the check result for a non-null message, and ?: false covers the null
                // case, so tokenExpired is a plain Boolean.
                val tokenExpired = e.message?.let { getTOKEN_EXPIRED403(it) } ?: false
                if (tokenExpired) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }

    //表头数据
    suspend fun queryPageListFields(paramsMap: Map<String, @JvmSuppressWildcards Any?>): Result<ApiSuccess<QueryPageListFieldsData?>> {
        // Same as queryPageApplyLayoutInfo apart from the endpoint; success data is a nullable
        // QueryPageListFieldsData.
        try {
            val crmApi = apiNewProject(CrmApi::class.java)
            // The map goes through addMapParams before sending.
            val requestParams = addMapParams(paramsMap)
            val response = crmApi.queryPageListFields(requestParams)
            var messageShow = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                return Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                // The failed code goes to the global handler before the failure Result.
                handleGlobalApiCode(response.code, messageShow ?: "")
                return Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            // Parse errors become ApiException.
            return if (e is MJSONException) {
                val errMsg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $errMsg")
                handleGlobalApiCode(e.code, errMsg ?: "")
                Result.failure(ApiException(e.code, errMsg ?: "", e.messageShow ?: ""))
            } else {
                // A null message counts as not expired through the ?: false.
                val tokenExpired = e.message?.let { getTOKEN_EXPIRED403(it) } ?: false
                if (tokenExpired) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }

    /**
     * Sends the raw map; success data is a nullable list of CrmObjectTypeItem. The flow matches
     * queryPageApplyLayoutInfo.
     */
    suspend fun queryObjType(paramsMap: Map<String, @JvmSuppressWildcards Any?>): Result<ApiSuccess<List<CrmObjectTypeItem>?>> {
        try {
            val crmApi = apiNewProject(CrmApi::class.java)
            // No parameter preparation is done here.
            val response = crmApi.queryObjType(paramsMap)
            var messageShow = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                return Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                // Failed responses are reported globally.
                handleGlobalApiCode(response.code, messageShow ?: "")
                return Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            // Parse errors keep their code.
            return if (e is MJSONException) {
                val errMsg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $errMsg")
                handleGlobalApiCode(e.code, errMsg ?: "")
                Result.failure(ApiException(e.code, errMsg ?: "", e.messageShow ?: ""))
            } else {
                // Missing messages default to not expired.
                val tokenExpired = e.message?.let { getTOKEN_EXPIRED403(it) } ?: false
                if (tokenExpired) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }

    /**
     * Same as queryObjType apart from the endpoint.
     */
    suspend fun queryObjTypeList(paramsMap: Map<String, @JvmSuppressWildcards Any?>): Result<ApiSuccess<List<CrmObjectTypeItem>?>> {
        try {
            val crmApi = apiNewProject(CrmApi::class.java)
            // The caller's map is sent unchanged.
            val response = crmApi.queryObjTypeList(paramsMap)
            var messageShow = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                return Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                // The handler is called before the failure is returned.
                handleGlobalApiCode(response.code, messageShow ?: "")
                return Result.failure(ApiException(response.code, messageShow ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            // Parse errors are converted to ApiException.
            return if (e is MJSONException) {
                val errMsg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $errMsg")
                handleGlobalApiCode(e.code, errMsg ?: "")
                Result.failure(ApiException(e.code, errMsg ?: "", e.messageShow ?: ""))
            } else {
                // A null message is treated as not expired.
                val tokenExpired = e.message?.let { getTOKEN_EXPIRED403(it) } ?: false
                if (tokenExpired) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }

    /**
     * Sends the raw map and returns a list of QueryPublicPoolGroupPersonageData on success. Errors
     * are split with two catch clauses instead of an is check.
     */
    suspend fun queryPublicPoolGroupPersonageList(paramsMap: Map<String, Any?>): Result<ApiSuccess<List<QueryPublicPoolGroupPersonageData>>> {
        return try {
            val api = apiNewProject(CrmApi::class.java)
            // The map is passed unchanged.
            val response = api.queryPublicPoolGroupPersonageList(paramsMap)
            val usedMessage: String? =
                if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                Result.success(
                    ApiSuccess(response.data, usedMessage, response.code)
                )
            } else {
                // The failed code reaches the global handler first.
                handleGlobalApiCode(response.code, usedMessage ?: "")
                Result.failure(
                    ApiException(
                        response.code,
                        usedMessage ?: "",
                        response.messageShow ?: ""
                    )
                )
            }

        } catch (e: MJSONException) {
            // The MJSONException clause must stay before the Throwable one. Kotlin tries catch
            // clauses in order, so a Throwable clause placed first would take parse errors too and
            // skip the ApiException conversion.
            val showMsg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
            XLogUtil.e("返回数据解析异常: $showMsg")
            handleGlobalApiCode(e.code, showMsg ?: "")
            Result.failure(
                ApiException(
                    e.code,
                    showMsg ?: "",
                    e.messageShow ?: ""
                )
            )
        } catch (e: Throwable) {
            // Reached for everything that is not an MJSONException.
            val message = e.message
            if (message != null && message.TOKEN_EXPIRED403) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Sends a toBody() body, with success data untyped. It uses the same two-clause catch as
     * queryPublicPoolGroupPersonageList.
     */
    suspend fun queryRelatedBizDataList(paramsMap: Map<String, Any?>): Result<ApiSuccess<Any>> {
        return try {
            val api = apiNewProject(CrmApi::class.java)
            // The body is built from the caller's map.
            val response = api.queryRelatedBizDataList(paramsMap.toBody())
            val usedMessage: String? =
                if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                Result.success(
                    ApiSuccess(response.data, usedMessage, response.code)
                )
            } else {
                // Failed responses are reported before the failure Result.
                handleGlobalApiCode(response.code, usedMessage ?: "")
                Result.failure(
                    ApiException(
                        response.code,
                        usedMessage ?: "",
                        response.messageShow ?: ""
                    )
                )
            }

        } catch (e: MJSONException) {
            // Parse errors are converted here; the order of the catch clauses keeps them out of
            // the generic clause.
            val showMsg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
            XLogUtil.e("返回数据解析异常: $showMsg")
            handleGlobalApiCode(e.code, showMsg ?: "")
            Result.failure(
                ApiException(
                    e.code,
                    showMsg ?: "",
                    e.messageShow ?: ""
                )
            )
        } catch (e: Throwable) {
            // Other errors are checked for token expiry and returned raw.
            val message = e.message
            if (message != null && message.TOKEN_EXPIRED403) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Same as queryRelatedBizDataList, with success data typed as RelFieldQueryBizData.
     */
    suspend fun queryRelatedBizDataPcList(paramsMap: Map<String, Any?>): Result<ApiSuccess<RelFieldQueryBizData>> {
        return try {
            val api = apiNewProject(CrmApi::class.java)
            // A toBody() body is sent.
            val response = api.queryRelatedBizDataPcList(paramsMap.toBody())
            val usedMessage: String? =
                if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                Result.success(
                    ApiSuccess(response.data, usedMessage, response.code)
                )
            } else {
                // The handler receives the failed code and text.
                handleGlobalApiCode(response.code, usedMessage ?: "")
                Result.failure(
                    ApiException(
                        response.code,
                        usedMessage ?: "",
                        response.messageShow ?: ""
                    )
                )
            }

        } catch (e: MJSONException) {
            // Parse errors become ApiException.
            val showMsg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
            XLogUtil.e("返回数据解析异常: $showMsg")
            handleGlobalApiCode(e.code, showMsg ?: "")
            Result.failure(
                ApiException(
                    e.code,
                    showMsg ?: "",
                    e.messageShow ?: ""
                )
            )
        } catch (e: Throwable) {
            // A null message skips the 403 call.
            val message = e.message
            if (message != null && message.TOKEN_EXPIRED403) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Same two-clause flow with a toBody() body; success data is a list of AttrMemberRelBizItem.
     */
    suspend fun querySharedObjectList(paramsMap: Map<String, Any?>): Result<ApiSuccess<List<AttrMemberRelBizItem>>> {
        return try {
            val api = apiNewProject(CrmApi::class.java)
            // The body is built from the caller's map.
            val response = api.querySharedObjectList(paramsMap.toBody())
            val usedMessage: String? =
                if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                Result.success(
                    ApiSuccess(response.data, usedMessage, response.code)
                )
            } else {
                // Failed responses are reported globally.
                handleGlobalApiCode(response.code, usedMessage ?: "")
                Result.failure(
                    ApiException(
                        response.code,
                        usedMessage ?: "",
                        response.messageShow ?: ""
                    )
                )
            }

        } catch (e: MJSONException) {
            // Parse errors keep their code.
            val showMsg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
            XLogUtil.e("返回数据解析异常: $showMsg")
            handleGlobalApiCode(e.code, showMsg ?: "")
            Result.failure(
                ApiException(
                    e.code,
                    showMsg ?: "",
                    e.messageShow ?: ""
                )
            )
        } catch (e: Throwable) {
            // Other errors go through the token check and are returned raw.
            val message = e.message
            if (message != null && message.TOKEN_EXPIRED403) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * errorToast is a local var left at true. It gates the handler for a failed response and for
     * an MJSONException, while the token branch calls the handler regardless. The body is built
     * with toBody(false).
     */
    suspend fun relDataQueryBizDataList(paramsMap: Map<String, Any?>):Result<ApiSuccess<RelFieldQueryBizData>>{
        var errorToast = true
        try {
            val api = apiNewProject(CrmApi::class.java)
            val apiResult = api.relDataQueryBizDataList(paramsMap.toBody(false))
            // isNullOrEmpty gives the same answer as TextUtils.isEmpty for a String?: null or
            // length zero counts as empty.
            val msg:String? = if (!apiResult.messageShow.isNullOrEmpty()) apiResult.messageShow else apiResult.message
            if (apiResult.isSuccessFulResult()) {
                return Result.success(ApiSuccess(apiResult.data, msg, apiResult.code))
            } else {
                // The failed code reaches the handler only while errorToast is true.
                if (errorToast) handleGlobalApiCode(apiResult.code, msg ?: "")
                return Result.failure(ApiException(apiResult.code, msg ?: "", apiResult.messageShow ?: ""))
            }
        }catch (e: Throwable){
            //后台json解析异常
            if(e is MJSONException){
                // The same emptiness rule picks messageShow or msg.
                val msg = if (!e.messageShow.isNullOrEmpty()) e.messageShow else e.msg

                XLogUtil.e("返回数据解析异常: $msg")
                if(errorToast) handleGlobalApiCode(e.code, msg?:"")
                return Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
            }else{
                //token过期了
                e.message?.let {
                    // The let block only runs for a non-null message.
                    if (it.getTOKEN_EXPIRED403()) {
                        handleGlobalApiCode("403", e.message ?:"")
                    }
                }
                XLogUtil.e("数据异常: ${e.message}")
                return Result.failure(e)
            }
        }
    }

    /**
     * Same as relDataQueryBizDataList apart from the endpoint, with a toBody(false) body and
     * RelFieldQueryBizData data.
     */
    suspend fun relFieldQueryBizDataList(paramsMap: Map<String, Any?>):Result<ApiSuccess<RelFieldQueryBizData>>{
        var errorToast = true
        try {
            val api = apiNewProject(CrmApi::class.java)
            // The body is built with the false argument.
            val apiResult = api.relFieldQueryBizDataList(paramsMap.toBody(false))
            val msg:String? = if (!apiResult.messageShow.isNullOrEmpty()) apiResult.messageShow else apiResult.message
            if (apiResult.isSuccessFulResult()) {
                return Result.success(ApiSuccess(apiResult.data, msg, apiResult.code))
            } else {
                // errorToast gates this handler call.
                if (errorToast) handleGlobalApiCode(apiResult.code, msg ?: "")
                return Result.failure(ApiException(apiResult.code, msg ?: "", apiResult.messageShow ?: ""))
            }
        }catch (e: Throwable){
            //后台json解析异常
            if(e is MJSONException){
                // Parse errors use messageShow when non-empty, otherwise msg.
                val msg = if (!e.messageShow.isNullOrEmpty()) e.messageShow else e.msg

                XLogUtil.e("返回数据解析异常: $msg")
                if(errorToast) handleGlobalApiCode(e.code, msg?:"")
                return Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
            }else{
                //token过期了
                e.message?.let {
                    // Token expiry is reported whatever errorToast holds.
                    if (it.getTOKEN_EXPIRED403()) {
                        handleGlobalApiCode("403", e.message ?:"")
                    }
                }
                XLogUtil.e("数据异常: ${e.message}")
                return Result.failure(e)
            }
        }
    }

    /**
     * Sends the raw map with the errorToast pattern of relDataQueryBizDataList; success data is a
     * list of AddCrmObjectItem.
     */
    suspend fun touchPointToCustomer(paramsMap: Map<String, Any?>):Result<ApiSuccess<List<AddCrmObjectItem>>>{
        var errorToast = true
        try {
            val api = apiNewProject(CrmApi::class.java)
            // No body is built; the map is passed as given.
            val apiResult = api.touchPointToCustomer(paramsMap)
            val msg:String? = if (!apiResult.messageShow.isNullOrEmpty()) apiResult.messageShow else apiResult.message
            if (apiResult.isSuccessFulResult()) {
                return Result.success(ApiSuccess(apiResult.data, msg, apiResult.code))
            } else {
                // The failed code goes to the handler while errorToast is true.
                if (errorToast) handleGlobalApiCode(apiResult.code, msg ?: "")
                return Result.failure(ApiException(apiResult.code, msg ?: "", apiResult.messageShow ?: ""))
            }
        }catch (e: Throwable){
            //后台json解析异常
            if(e is MJSONException){
                // Parse errors are converted to ApiException.
                val msg = if (!e.messageShow.isNullOrEmpty()) e.messageShow else e.msg

                XLogUtil.e("返回数据解析异常: $msg")
                if(errorToast) handleGlobalApiCode(e.code, msg?:"")
                return Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
            }else{
                //token过期了
                e.message?.let {
                    // The 403 call is not gated by errorToast.
                    if (it.getTOKEN_EXPIRED403()) {
                        handleGlobalApiCode("403", e.message ?:"")
                    }
                }
                XLogUtil.e("数据异常: ${e.message}")
                return Result.failure(e)
            }
        }
    }

    /**
     * Same as touchPointToCustomer, but success data is a single AddCrmObjectItem.
     */
    suspend fun touchPointToLead(paramsMap: Map<String, Any?>):Result<ApiSuccess<AddCrmObjectItem>>{
        var errorToast = true
        try {
            val api = apiNewProject(CrmApi::class.java)
            // The caller's map is sent unchanged.
            val apiResult = api.touchPointToLead(paramsMap)
            val msg:String? = if (!apiResult.messageShow.isNullOrEmpty()) apiResult.messageShow else apiResult.message
            if (apiResult.isSuccessFulResult()) {
                return Result.success(ApiSuccess(apiResult.data, msg, apiResult.code))
            } else {
                // Gated by the local errorToast flag.
                if (errorToast) handleGlobalApiCode(apiResult.code, msg ?: "")
                return Result.failure(ApiException(apiResult.code, msg ?: "", apiResult.messageShow ?: ""))
            }
        }catch (e: Throwable){
            //后台json解析异常
            if(e is MJSONException){
                // Parse errors keep their code.
                val msg = if (!e.messageShow.isNullOrEmpty()) e.messageShow else e.msg

                XLogUtil.e("返回数据解析异常: $msg")
                if(errorToast) handleGlobalApiCode(e.code, msg?:"")
                return Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
            }else{
                //token过期了
                e.message?.let {
                    // Only a non-null message is checked.
                    if (it.getTOKEN_EXPIRED403()) {
                        handleGlobalApiCode("403", e.message ?:"")
                    }
                }
                XLogUtil.e("数据异常: ${e.message}")
                return Result.failure(e)
            }
        }
    }

    // Sends the transform request chosen by the business status and maps
    // the API response or error to a Result.
    suspend fun transformData(
        paramsMap: Map<String, Any?>,
        objectBizStatus: Int,
    ): Result<ApiSuccess<Any>> {
        // A single CrmApi instance serves whichever endpoint the status selects.
        try {
            val instance: CrmApi = apiNewProject(CrmApi::class.java)
            // The body is built once with toBody(false) and shared by all three endpoints.
            val toBody = paramsMap.toBody(false)
            // Compares objectBizStatus with the status of three ObjectBizStatus entries in order,
            // and the first equal one wins. Example: a value equal to TRANSFORM_CUSTOMER.status
            // calls touchPointToCustomerData.
            val response: ApiResponse<Any> = when {
                objectBizStatus == ObjectBizStatus.LEAD_TRANSFORM_CUSTOMER.status -> {
                    /**新线索转客户*/
                    instance.transformData(toBody)
                }
                objectBizStatus == ObjectBizStatus.TRANSFORM_LEAD.status -> {
                    /**接触点转线索*/
                    instance.touchPointToLeadData(toBody)
                }
                objectBizStatus == ObjectBizStatus.TRANSFORM_CUSTOMER.status -> {
                    /**接触点转客户*/
                    instance.touchPointToCustomerData(toBody)
                }
                else -> {
                    // A status matching none of the three, including an unknown value, falls back
                    // to the same transformData endpoint as LEAD_TRANSFORM_CUSTOMER.
                    instance.transformData(toBody)
                }
            }
            // Success is judged the same way whichever endpoint answered.
            val isSuccessful = response.isSuccessFulResult()
            val messageShow =
                if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            return if (isSuccessful) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                // The failed code goes to the global handler before the ApiException is returned.
                response.code.handleGlobalApiCode(messageShow ?: "")
                Result.failure(
                    ApiException(
                        response.code,
                        messageShow ?: "",
                        response.messageShow ?: ""
                    )
                )
            }
        } catch (e: Throwable) {
            // Parse errors keep their code and are returned explicitly.
            if (e is MJSONException) {
                val messageShow =
                    if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $messageShow")
                e.code.handleGlobalApiCode(messageShow ?: "")
                return Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                // apply makes the message string the receiver, so the bare TOKEN_EXPIRED403 inside
                // reads that string's property. The block is skipped for a null message.
                e.message?.apply {
                    if (TOKEN_EXPIRED403) {
                        "403".handleGlobalApiCode(e.message ?: "")
                    }
                }
                XLogUtil.e("数据异常: ${e.message}")
                // Other errors are returned unchanged.
                return Result.failure(e)
            }
        }
    }

    /**
     * 转化表单
     */
    suspend fun transformForm(paramsMap: Map<String, Any?>): Result<ApiSuccess<List<AddCrmObjectItem>>> {
        // Sends the raw map; success data is a list of AddCrmObjectItem. Outcome handling follows
        // the addObjFieldData pattern.
        try {
            val api = apiNewProject(CrmApi::class.java)
            // No body or parameter preparation is done.
            val responseEntity = api.transformForm(paramsMap)
            var tempMessage = if (!TextUtils.isEmpty(responseEntity.messageShow)) {
                responseEntity.messageShow   //显示 提示用户
            } else {
                responseEntity.message
            }
            return if (isSuccessFulResult(responseEntity)) {
                Result.success(ApiSuccess(responseEntity.data, tempMessage, responseEntity.code))
            } else {
                // The failed code reaches the handler before the ApiException is built.
                handleGlobalApiCode(responseEntity.code, tempMessage ?: "")
                val apiError =
                    ApiException(responseEntity.code, tempMessage ?: "", responseEntity.messageShow ?: "")
                Result.failure(apiError)
            }
        } catch (e: Throwable) {
            // Parse errors return early, before the token check.
            if (e is MJSONException) {
                var tempMessage = if (!TextUtils.isEmpty(e.messageShow)) {
                    e.messageShow   //显示 提示用户
                } else {
                    e.msg
                }
                XLogUtil.e("返回数据解析异常: " + tempMessage)
                handleGlobalApiCode(e.code, tempMessage ?: "")
                return Result.failure(
                    ApiException(e.code, tempMessage ?: "", e.messageShow ?: "")
                )
            }
            // The let yields null for a null message, and null == true is false, so only a
            // confirmed token-expired message calls the handler.
            if (e.message?.let { getTOKEN_EXPIRED403(it) } == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: " + e.message)
            return Result.failure(e)
        }
    }


    /**
     * The map goes through addMapParams; success data is a UserInfoByUserData. The flow matches
     * transformForm.
     */
    suspend fun userInfoByUserId(paramsMap: Map<String, Any?>): Result<ApiSuccess<UserInfoByUserData>> {
        try {
            val api = apiNewProject(CrmApi::class.java)
            // 添加 get 通用参数
            val mapParams = addMapParams(paramsMap)
            // The prepared map is what the endpoint receives.
            val responseEntity = api.userInfoByUserId(mapParams)
            var tempMessage = if (!TextUtils.isEmpty(responseEntity.messageShow)) {
                responseEntity.messageShow   //显示 提示用户
            } else {
                responseEntity.message
            }
            return if (isSuccessFulResult(responseEntity)) {
                Result.success(ApiSuccess(responseEntity.data, tempMessage, responseEntity.code))
            } else {
                // The failed code reaches the global handler first.
                handleGlobalApiCode(responseEntity.code, tempMessage ?: "")
                val apiError =
                    ApiException(responseEntity.code, tempMessage ?: "", responseEntity.messageShow ?: "")
                Result.failure(apiError)
            }
        } catch (e: Throwable) {
            // Parse errors keep their code in the ApiException.
            if (e is MJSONException) {
                var tempMessage = if (!TextUtils.isEmpty(e.messageShow)) {
                    e.messageShow   //显示 提示用户
                } else {
                    e.msg
                }
                XLogUtil.e("返回数据解析异常: " + tempMessage)
                handleGlobalApiCode(e.code, tempMessage ?: "")
                return Result.failure(
                    ApiException(e.code, tempMessage ?: "", e.messageShow ?: "")
                )
            }
            // A null message skips the 403 call, and the raw Throwable is returned below.
            if (e.message?.let { getTOKEN_EXPIRED403(it) } == true) {
                handleGlobalApiCode("403", e.message ?: "")
            }
            XLogUtil.e("数据异常: " + e.message)
            return Result.failure(e)
        }
    }
}
