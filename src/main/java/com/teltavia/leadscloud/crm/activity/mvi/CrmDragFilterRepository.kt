/*
 * Wraps ten backend queries used by the CRM drag filter: category counts, sales and object stages,
 * status and field options, object types, public-pool groups, and follow-up objects and their
 * names. Each method forwards the caller's parameter map unchanged to one method of
 * CrmDragFilterApi or CrmApi and reads the returned envelope. A success becomes an ApiSuccess
 * inside Result.success. A failed envelope or a thrown error is passed to handleGlobalApiCode
 * where a code exists, then returned as Result.failure. Callers therefore branch on the Result
 * instead of catching exceptions.
 */
package com.teltavia.leadscloud.crm.activity.mvi

import android.text.TextUtils

import com.teltavia.leadscloud.common.bean.CrmObjectTypeItem
import com.teltavia.leadscloud.common.bean.OpportunityStatusItem
import com.teltavia.leadscloud.common.bean.OptionDetail
import com.teltavia.leadscloud.common.bean.QueryPublicPoolGroupPersonageData
import com.teltavia.leadscloud.common.bean.RelFieldQueryBizData
import com.teltavia.leadscloud.common.bean.SaleStageItem
import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.MJSONException
import com.teltavia.leadscloud.lib.http.TOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.apiNewProject
import com.teltavia.leadscloud.lib.http.handleGlobalApiCode
import com.teltavia.leadscloud.lib.http.isSuccessFulResult
import com.teltavia.leadscloud.lib.utils.XLogUtil

/**
 * Has no fields; every method asks apiNewProject for its service on each call, so one instance can
 * serve any number of calls in any order.
 */
class CrmDragFilterRepository {
    /**
     * 查询分类及其数量
     */
    suspend fun categoryTreeCount(paramsMap: Map<String, Any?>): Result<ApiSuccess<MutableList<SaleStageItem>>> {
        // Creating the service, the network call and reading the envelope all sit in one try, so a
        // throw at any of these steps goes to the catch below instead of straight to the caller.
        try {
            val apiService = apiNewProject(CrmDragFilterApi::class.java)
            val baseResult = apiService.categoryTreeCount(paramsMap)
            // The display text wins: messageShow is used unless TextUtils.isEmpty finds it null or
            // "". For example, messageShow "" with message "bad param" gives msg "bad param". With
            // both null, msg is null, and the `?: ""` below turns that into an empty string.
            val msg =
                if (!TextUtils.isEmpty(baseResult.messageShow)) baseResult.messageShow else baseResult.message
            // Which codes count as success is decided by isSuccessFulResult, not here. On success,
            // the envelope's data, the chosen text and the code are copied into ApiSuccess as they
            // are.
            if (baseResult.isSuccessFulResult()) {
                return Result.success(ApiSuccess(baseResult.data, msg, baseResult.code))
            } else {
                // The code is handed to the app-wide handler before the failure is returned, so
                // that handling happens even if the caller never inspects the Result.
                handleGlobalApiCode(baseResult.code, msg ?: "")
                // The second argument is the chosen text and the third is the raw messageShow. For
                // example, messageShow null with message "x" yields an ApiException carrying "x"
                // and "".
                return Result.failure(ApiException(baseResult.code, msg ?: "", baseResult.messageShow ?: ""))
            }
        } catch (err: Throwable) {

            // A parse failure keeps its own code and gets the same messageShow-then-msg fallback
            // as a server error. It returns here, so the 403 check and the generic log below never
            // run for it.
            if (err is MJSONException) {
                val errMsg =
                    if (!err.messageShow.isNullOrEmpty()) err.messageShow else err.msg
                XLogUtil.e("返回数据解析异常: $errMsg")
                handleGlobalApiCode(err.code, errMsg ?: "")
                return Result.failure(ApiException(err.code, errMsg ?: "", err.messageShow ?: ""))
            }
            // TOKEN_EXPIRED403 is read through a safe call, so a null message gives null, which is
            // not == true, and nothing is handled. When it is true, the handler receives the
            // literal code "403" rather than a code taken from the error.
            if (err.message?.TOKEN_EXPIRED403 == true) {
                handleGlobalApiCode("403", err.message ?: "")
            }
            XLogUtil.e("数据异常: ${err.message}")
            // The throwable is returned as it was caught, so failures from this path may be any
            // exception type, not only ApiException.
            return Result.failure(err)
        }
    }

    /**
     * Same flow as categoryTreeCount, but the service is built from CrmApi rather than
     * CrmDragFilterApi. The data is exposed as a read-only List of
     * QueryPublicPoolGroupPersonageData instead of a MutableList.
     */
    suspend fun crmQueryPublicPoolGroupPersonageList4ListQuery(paramsMap: Map<String, Any?>): Result<ApiSuccess<List<QueryPublicPoolGroupPersonageData>>> {
        try {
            val apiService = apiNewProject(CrmApi::class.java)
            val baseResult = apiService.crmQueryPublicPoolGroupPersonageList4ListQuery(paramsMap)
            // The fallback applies per call: each response picks its own text, so two calls can
            // surface different fields.
            val msg =
                if (!TextUtils.isEmpty(baseResult.messageShow)) baseResult.messageShow else baseResult.message
            if (baseResult.isSuccessFulResult()) {
                return Result.success(ApiSuccess(baseResult.data, msg, baseResult.code))
            } else {
                // The failure carries baseResult.code unchanged. A caller that wants the code
                // should cast the failure to ApiException, because the catch path below can return
                // other exception types.
                handleGlobalApiCode(baseResult.code, msg ?: "")
                return Result.failure(ApiException(baseResult.code, msg ?: "", baseResult.messageShow ?: ""))
            }
        } catch (err: Throwable) {

            if (err is MJSONException) {
                val errMsg =
                    if (!err.messageShow.isNullOrEmpty()) err.messageShow else err.msg
                XLogUtil.e("返回数据解析异常: $errMsg")
                handleGlobalApiCode(err.code, errMsg ?: "")
                return Result.failure(ApiException(err.code, errMsg ?: "", err.messageShow ?: ""))
            }
            if (err.message?.TOKEN_EXPIRED403 == true) {
                handleGlobalApiCode("403", err.message ?: "")
            }
            XLogUtil.e("数据异常: ${err.message}")
            return Result.failure(err)
        }
    }

    /**
     * Goes through CrmDragFilterApi and yields OptionDetail items, the same element type that
     * queryOptionByFieldIds returns, so both lists can feed the same option handling.
     */
    suspend fun getFollowUpObject(paramsMap: Map<String, Any?>): Result<ApiSuccess<MutableList<OptionDetail>>> {
        try {
            val apiService = apiNewProject(CrmDragFilterApi::class.java)
            // paramsMap is forwarded untouched; nothing here adds, removes or validates keys, so
            // every required key must come from the caller.
            val baseResult = apiService.getFollowUpObject(paramsMap)
            val msg =
                if (!TextUtils.isEmpty(baseResult.messageShow)) baseResult.messageShow else baseResult.message
            if (baseResult.isSuccessFulResult()) {
                return Result.success(ApiSuccess(baseResult.data, msg, baseResult.code))
            } else {
                handleGlobalApiCode(baseResult.code, msg ?: "")
                return Result.failure(ApiException(baseResult.code, msg ?: "", baseResult.messageShow ?: ""))
            }
        } catch (err: Throwable) {

            // Logging happens only on the two catch paths. A failed envelope handled above is
            // reported through handleGlobalApiCode but is not written to XLogUtil.
            if (err is MJSONException) {
                val errMsg =
                    if (!err.messageShow.isNullOrEmpty()) err.messageShow else err.msg
                XLogUtil.e("返回数据解析异常: $errMsg")
                handleGlobalApiCode(err.code, errMsg ?: "")
                return Result.failure(ApiException(err.code, errMsg ?: "", err.messageShow ?: ""))
            }
            if (err.message?.TOKEN_EXPIRED403 == true) {
                handleGlobalApiCode("403", err.message ?: "")
            }
            XLogUtil.e("数据异常: ${err.message}")
            return Result.failure(err)
        }
    }

    /**
     * Returns OpportunityStatusItem entries from CrmDragFilterApi. The success, failure and catch
     * handling match the other methods line for line, so a change to the shared flow has to be
     * repeated in all ten.
     */
    suspend fun getStatusOptionDetail(paramsMap: Map<String, Any?>): Result<ApiSuccess<MutableList<OpportunityStatusItem>>> {
        try {
            val apiService = apiNewProject(CrmDragFilterApi::class.java)
            val baseResult = apiService.getStatusOptionDetail(paramsMap)
            val msg =
                if (!TextUtils.isEmpty(baseResult.messageShow)) baseResult.messageShow else baseResult.message
            // The envelope's data is not checked for emptiness, so an empty status list still
            // arrives as Result.success.
            if (baseResult.isSuccessFulResult()) {
                return Result.success(ApiSuccess(baseResult.data, msg, baseResult.code))
            } else {
                handleGlobalApiCode(baseResult.code, msg ?: "")
                return Result.failure(ApiException(baseResult.code, msg ?: "", baseResult.messageShow ?: ""))
            }
        } catch (err: Throwable) {

            if (err is MJSONException) {
                val errMsg =
                    if (!err.messageShow.isNullOrEmpty()) err.messageShow else err.msg
                XLogUtil.e("返回数据解析异常: $errMsg")
                handleGlobalApiCode(err.code, errMsg ?: "")
                return Result.failure(ApiException(err.code, errMsg ?: "", err.messageShow ?: ""))
            }
            if (err.message?.TOKEN_EXPIRED403 == true) {
                handleGlobalApiCode("403", err.message ?: "")
            }
            XLogUtil.e("数据异常: ${err.message}")
            return Result.failure(err)
        }
    }

    /**
     * Uses CrmApi and returns CrmObjectTypeItem, the same type as queryObjTypeList. The two call
     * different service methods, so the results need not be the same.
     */
    suspend fun objTypeList(paramsMap: Map<String, Any?>): Result<ApiSuccess<MutableList<CrmObjectTypeItem>>> {
        try {
            val apiService = apiNewProject(CrmApi::class.java)
            val baseResult = apiService.objTypeList(paramsMap)
            val msg =
                if (!TextUtils.isEmpty(baseResult.messageShow)) baseResult.messageShow else baseResult.message
            if (baseResult.isSuccessFulResult()) {
                return Result.success(ApiSuccess(baseResult.data, msg, baseResult.code))
            } else {
                // The handler gets the chosen text, not the raw message. If messageShow is filled,
                // the handler sees it even when message differs.
                handleGlobalApiCode(baseResult.code, msg ?: "")
                return Result.failure(ApiException(baseResult.code, msg ?: "", baseResult.messageShow ?: ""))
            }
        } catch (err: Throwable) {

            if (err is MJSONException) {
                val errMsg =
                    if (!err.messageShow.isNullOrEmpty()) err.messageShow else err.msg
                XLogUtil.e("返回数据解析异常: $errMsg")
                handleGlobalApiCode(err.code, errMsg ?: "")
                return Result.failure(ApiException(err.code, errMsg ?: "", err.messageShow ?: ""))
            }
            if (err.message?.TOKEN_EXPIRED403 == true) {
                handleGlobalApiCode("403", err.message ?: "")
            }
            XLogUtil.e("数据异常: ${err.message}")
            return Result.failure(err)
        }
    }

    /**
     * Queries object stages through CrmDragFilterApi and returns SaleStageItem. That element type
     * is shared with categoryTreeCount and queryAllSalesStage, so all three results fit one stage
     * model.
     */
    suspend fun queryAllObjectStage(paramsMap: Map<String, Any?>): Result<ApiSuccess<MutableList<SaleStageItem>>> {
        try {
            val apiService = apiNewProject(CrmDragFilterApi::class.java)
            val baseResult = apiService.queryAllObjectStage(paramsMap)
            val msg =
                if (!TextUtils.isEmpty(baseResult.messageShow)) baseResult.messageShow else baseResult.message
            if (baseResult.isSuccessFulResult()) {
                return Result.success(ApiSuccess(baseResult.data, msg, baseResult.code))
            } else {
                handleGlobalApiCode(baseResult.code, msg ?: "")
                return Result.failure(ApiException(baseResult.code, msg ?: "", baseResult.messageShow ?: ""))
            }
        } catch (err: Throwable) {

            if (err is MJSONException) {
                val errMsg =
                    if (!err.messageShow.isNullOrEmpty()) err.messageShow else err.msg
                // Log text is built from the same errMsg that goes into the exception, so a null
                // errMsg is interpolated into the log as "null", while the exception gets "".
                XLogUtil.e("返回数据解析异常: $errMsg")
                handleGlobalApiCode(err.code, errMsg ?: "")
                return Result.failure(ApiException(err.code, errMsg ?: "", err.messageShow ?: ""))
            }
            if (err.message?.TOKEN_EXPIRED403 == true) {
                handleGlobalApiCode("403", err.message ?: "")
            }
            XLogUtil.e("数据异常: ${err.message}")
            return Result.failure(err)
        }
    }

    /**
     * Sales-stage variant of queryAllObjectStage. It uses the same interface and element type and
     * differs only in the service method it calls.
     */
    suspend fun queryAllSalesStage(paramsMap: Map<String, Any?>): Result<ApiSuccess<MutableList<SaleStageItem>>> {
        try {
            val apiService = apiNewProject(CrmDragFilterApi::class.java)
            val baseResult = apiService.queryAllSalesStage(paramsMap)
            val msg =
                if (!TextUtils.isEmpty(baseResult.messageShow)) baseResult.messageShow else baseResult.message
            if (baseResult.isSuccessFulResult()) {
                return Result.success(ApiSuccess(baseResult.data, msg, baseResult.code))
            } else {
                // The non-success branch never throws, so only the catch block below can produce a
                // non-ApiException failure.
                handleGlobalApiCode(baseResult.code, msg ?: "")
                return Result.failure(ApiException(baseResult.code, msg ?: "", baseResult.messageShow ?: ""))
            }
        } catch (err: Throwable) {

            if (err is MJSONException) {
                val errMsg =
                    if (!err.messageShow.isNullOrEmpty()) err.messageShow else err.msg
                XLogUtil.e("返回数据解析异常: $errMsg")
                handleGlobalApiCode(err.code, errMsg ?: "")
                return Result.failure(ApiException(err.code, errMsg ?: "", err.messageShow ?: ""))
            }
            if (err.message?.TOKEN_EXPIRED403 == true) {
                handleGlobalApiCode("403", err.message ?: "")
            }
            XLogUtil.e("数据异常: ${err.message}")
            return Result.failure(err)
        }
    }

    /**
     * Unlike the other methods, it returns a single RelFieldQueryBizData object rather than a
     * list, so callers unwrap one object from ApiSuccess.
     */
    suspend fun queryFollowUpObjectNameList(paramsMap: Map<String, Any?>): Result<ApiSuccess<RelFieldQueryBizData>> {
        try {
            val apiService = apiNewProject(CrmDragFilterApi::class.java)
            val baseResult = apiService.queryFollowUpObjectNameList(paramsMap)
            val msg =
                if (!TextUtils.isEmpty(baseResult.messageShow)) baseResult.messageShow else baseResult.message
            if (baseResult.isSuccessFulResult()) {
                // The data is passed through as it is; any list or paging inside
                // RelFieldQueryBizData is left for the caller to read.
                return Result.success(ApiSuccess(baseResult.data, msg, baseResult.code))
            } else {
                handleGlobalApiCode(baseResult.code, msg ?: "")
                return Result.failure(ApiException(baseResult.code, msg ?: "", baseResult.messageShow ?: ""))
            }
        } catch (err: Throwable) {

            if (err is MJSONException) {
                val errMsg =
                    if (!err.messageShow.isNullOrEmpty()) err.messageShow else err.msg
                XLogUtil.e("返回数据解析异常: $errMsg")
                handleGlobalApiCode(err.code, errMsg ?: "")
                return Result.failure(ApiException(err.code, errMsg ?: "", err.messageShow ?: ""))
            }
            if (err.message?.TOKEN_EXPIRED403 == true) {
                handleGlobalApiCode("403", err.message ?: "")
            }
            XLogUtil.e("数据异常: ${err.message}")
            return Result.failure(err)
        }
    }

    /**
     * A CrmApi query that returns CrmObjectTypeItem, like objTypeList, but it calls
     * queryObjTypeList on the service.
     */
    suspend fun queryObjTypeList(paramsMap: Map<String, Any?>): Result<ApiSuccess<MutableList<CrmObjectTypeItem>>> {
        try {
            val apiService = apiNewProject(CrmApi::class.java)
            val baseResult = apiService.queryObjTypeList(paramsMap)
            val msg =
                if (!TextUtils.isEmpty(baseResult.messageShow)) baseResult.messageShow else baseResult.message
            if (baseResult.isSuccessFulResult()) {
                return Result.success(ApiSuccess(baseResult.data, msg, baseResult.code))
            } else {
                handleGlobalApiCode(baseResult.code, msg ?: "")
                return Result.failure(ApiException(baseResult.code, msg ?: "", baseResult.messageShow ?: ""))
            }
        } catch (err: Throwable) {

            if (err is MJSONException) {
                val errMsg =
                    if (!err.messageShow.isNullOrEmpty()) err.messageShow else err.msg
                XLogUtil.e("返回数据解析异常: $errMsg")
                handleGlobalApiCode(err.code, errMsg ?: "")
                // Here err.code comes from the parse failure, not from a response envelope. It is
                // handed to the handler exactly as the envelope code is in the non-success branch.
                return Result.failure(ApiException(err.code, errMsg ?: "", err.messageShow ?: ""))
            }
            if (err.message?.TOKEN_EXPIRED403 == true) {
                handleGlobalApiCode("403", err.message ?: "")
            }
            XLogUtil.e("数据异常: ${err.message}")
            return Result.failure(err)
        }
    }

    /**
     * Fetches option details through CrmDragFilterApi. The field ids are whatever the caller puts
     * in paramsMap, since this method adds none.
     */
    suspend fun queryOptionByFieldIds(paramsMap: Map<String, Any?>): Result<ApiSuccess<MutableList<OptionDetail>>> {
        try {
            val apiService = apiNewProject(CrmDragFilterApi::class.java)
            val baseResult = apiService.queryOptionByFieldIds(paramsMap)
            val msg =
                if (!TextUtils.isEmpty(baseResult.messageShow)) baseResult.messageShow else baseResult.message
            if (baseResult.isSuccessFulResult()) {
                return Result.success(ApiSuccess(baseResult.data, msg, baseResult.code))
            } else {
                handleGlobalApiCode(baseResult.code, msg ?: "")
                return Result.failure(ApiException(baseResult.code, msg ?: "", baseResult.messageShow ?: ""))
            }
        } catch (err: Throwable) {

            if (err is MJSONException) {
                val errMsg =
                    if (!err.messageShow.isNullOrEmpty()) err.messageShow else err.msg
                XLogUtil.e("返回数据解析异常: $errMsg")
                handleGlobalApiCode(err.code, errMsg ?: "")
                // The returned ApiException takes the parse error's own code, so callers can treat
                // parse failures and server errors the same way, by code.
                return Result.failure(ApiException(err.code, errMsg ?: "", err.messageShow ?: ""))
            }
            if (err.message?.TOKEN_EXPIRED403 == true) {
                handleGlobalApiCode("403", err.message ?: "")
            }
            XLogUtil.e("数据异常: ${err.message}")
            return Result.failure(err)
        }
    }
}
