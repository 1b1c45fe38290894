/*
 * Wraps three permission requests in suspend functions that return a Kotlin Result instead of
 * throwing. Each one builds a PermissionApi client with apiNewProject, sends only the common
 * parameter map, and prefers messageShow over message when messageShow is non-empty. A successful
 * response becomes ApiSuccess with data, message and code. A non-success code, an MJSONException
 * or any other Throwable becomes Result.failure, with handleGlobalApiCode run first wherever a
 * code is known. The class holds no fields, so the calls can be made in any order.
 */
package com.teltavia.leadscloud.common.mvi

import com.teltavia.leadscloud.common.bean.ButtonPermissionInfoData
import com.teltavia.leadscloud.common.bean.MenuTreeDataItem
import com.teltavia.leadscloud.lib.http.ApiCode
import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.MJSONException
import com.teltavia.leadscloud.lib.http.apiNewProject
import com.teltavia.leadscloud.lib.http.getTOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.handleGlobalApiCode
import com.teltavia.leadscloud.lib.http.isSuccessFulResult
import com.teltavia.leadscloud.lib.http.onlyCommonParamMap
import com.teltavia.leadscloud.lib.utils.XLogUtil

class  PermissionRepository {
    /**
     * Asks PermissionApi.encryptionCheckHit and, on success, yields its list of strings.
     */
    suspend fun encryptionCheckHit(): Result<ApiSuccess<List<String>>> {
        return try {
            val api = apiNewProject(PermissionApi::class.java)
            val map = onlyCommonParamMap()
            val response = api.encryptionCheckHit(map)
            // For example, messageShow null with message "denied" gives "denied", while a
            // non-empty messageShow wins over any message.
            val msg = if (response.messageShow.isNullOrEmpty()) response.message else response.messageShow
            if (isSuccessFulResult(response)) {
                Result.success(ApiSuccess(response.data, msg, response.code))
            } else {
                // Global code handling runs before the failure is returned, so it happens even if
                // the caller ignores the Result. A null msg is passed as an empty string.
                handleGlobalApiCode(response.code, msg ?: "")
                Result.failure(ApiException(response.code, msg ?: "", response.messageShow ?: ""))
            }
        } catch (ex: MJSONException) {
            // A parse failure keeps the exception's own code, and its message falls back from
            // messageShow to msg in the same way as for a response.
            val errorMsg = ex.messageShow
            val msg = if (errorMsg.isNullOrEmpty()) ex.msg else ex.messageShow
            XLogUtil.e("返回数据解析异常: $msg")
            handleGlobalApiCode(ex.code, msg ?: "")
            Result.failure(ApiException(ex.code, msg ?: "", ex.messageShow ?: ""))
        } catch (ex: Throwable) {
            // A message is routed as CODE_403 only when getTOKEN_EXPIRED403 flags it. Any other
            // throwable is only logged and returned unchanged, not wrapped in ApiException.
            if (ex.message?.getTOKEN_EXPIRED403() == true) handleGlobalApiCode(ApiCode.CODE_403, ex.message ?: "")
            XLogUtil.e("数据异常: ${ex.message}")
            Result.failure(ex)
        }
    }

    /**
     * Same request, parse and error path as encryptionCheckHit, but the data is a list of
     * ButtonPermissionInfoData.
     */
    suspend fun getButtonPermissionInfo(): Result<ApiSuccess<List<ButtonPermissionInfoData>>> {
        return try {
            val api = apiNewProject(PermissionApi::class.java)
            val map = onlyCommonParamMap()
            val response = api.getButtonPermissionInfo(map)
            val msg = if (response.messageShow.isNullOrEmpty()) response.message else response.messageShow
            if (isSuccessFulResult(response)) {
                Result.success(ApiSuccess(response.data, msg, response.code))
            } else {
                handleGlobalApiCode(response.code, msg ?: "")
                // ApiException carries the chosen msg and also the raw messageShow, so a caller
                // can tell which of the two was set.
                Result.failure(ApiException(response.code, msg ?: "", response.messageShow ?: ""))
            }
        } catch (ex: MJSONException) {
            val errorMsg = ex.messageShow
            val msg = if (errorMsg.isNullOrEmpty()) ex.msg else ex.messageShow
            XLogUtil.e("返回数据解析异常: $msg")
            handleGlobalApiCode(ex.code, msg ?: "")
            Result.failure(ApiException(ex.code, msg ?: "", ex.messageShow ?: ""))
        } catch (ex: Throwable) {
            if (ex.message?.getTOKEN_EXPIRED403() == true) handleGlobalApiCode(ApiCode.CODE_403, ex.message ?: "")
            XLogUtil.e("数据异常: ${ex.message}")
            Result.failure(ex)
        }
    }

    /**
     * Loads the menu tree as a flat list of MenuTreeDataItem, with the same success and failure
     * mapping as the other two calls.
     */
    suspend fun getMenuTreeData(): Result<ApiSuccess<List<MenuTreeDataItem>>> {
        return try {
            val api = apiNewProject(PermissionApi::class.java)
            val map = onlyCommonParamMap()
            val response = api.getMenuTreeData(map)
            val msg = if (response.messageShow.isNullOrEmpty()) response.message else response.messageShow
            if (isSuccessFulResult(response)) {
                Result.success(ApiSuccess(response.data, msg, response.code))
            } else {
                handleGlobalApiCode(response.code, msg ?: "")
                Result.failure(ApiException(response.code, msg ?: "", response.messageShow ?: ""))
            }
        } catch (ex: MJSONException) {
            val errorMsg = ex.messageShow
            val msg = if (errorMsg.isNullOrEmpty()) ex.msg else ex.messageShow
            XLogUtil.e("返回数据解析异常: $msg")
            handleGlobalApiCode(ex.code, msg ?: "")
            Result.failure(ApiException(ex.code, msg ?: "", ex.messageShow ?: ""))
        } catch (ex: Throwable) {
            if (ex.message?.getTOKEN_EXPIRED403() == true) handleGlobalApiCode(ApiCode.CODE_403, ex.message ?: "")
            XLogUtil.e("数据异常: ${ex.message}")
            // The original throwable is kept, so callers can check its type through
            // Result.exceptionOrNull.
            Result.failure(ex)
        }
    }
}
