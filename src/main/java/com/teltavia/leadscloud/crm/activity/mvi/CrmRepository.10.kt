package com.teltavia.leadscloud.crm.activity.mvi

import android.text.TextUtils
import com.teltavia.leadscloud.common.bean.AddCrmObjectItem
import com.teltavia.leadscloud.common.bean.CrmObjectTypeItem
import com.teltavia.leadscloud.common.bean.UserViewListForPageData
import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiResponse
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.MJSONException
import com.teltavia.leadscloud.lib.http.addMapParams
import com.teltavia.leadscloud.lib.http.apiNewProject
import com.teltavia.leadscloud.lib.http.getTOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.handleGlobalApiCode
import com.teltavia.leadscloud.lib.http.isSuccessFulResult
import com.teltavia.leadscloud.lib.http.toBody
import com.teltavia.leadscloud.lib.utils.XLogUtil

/**
 * Every method follows one pattern: call CrmApi, return success as ApiSuccess, otherwise run the
 * global code handler and return a failed Result.
 */
class CrmRepository {

    /**
     * Any Throwable raised by the request is returned as a failed Result rather than thrown.
     */
    suspend fun getObjTypeFormField(paramsMap: MutableMap<String, Any>): Result<ApiSuccess<AddCrmObjectItem>> {
        return try {
            val response = apiNewProject(CrmApi::class.java)
                .getObjTypeFormField(paramsMap.toBody())
            // A non-empty messageShow takes priority over message; both may be null, hence the ""
            // fallbacks below.
            val message = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                // Returning from inside try means the success path skips the failure handling
                // below.
                return Result.success(ApiSuccess(response.data, message, response.code))
            }
            // The global handler runs before the failure is returned, so it reacts before the
            // caller sees the Result.
            handleGlobalApiCode(response.code, message ?: "")
            Result.failure(ApiException(response.code, message ?: "", response.messageShow ?: ""))
        } catch (e: Throwable) {
            // A parse failure is rewrapped as ApiException with its own code, so callers see the
            // same failure type as for a non-success response.
            if (e is MJSONException) {
                val message1 = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $message1")
                handleGlobalApiCode(e.code, message1 ?: "")
                Result.failure(ApiException(e.code, message1 ?: "", e.messageShow ?: ""))
            } else {
                val message2 = e.message
                // Only the exception text can show a token expiry here, because these failures
                // carry no code; a null message skips the global handler.
                if (null != message2 && getTOKEN_EXPIRED403(message2)) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                // Other exceptions are returned unwrapped, so callers must not assume every
                // failure is an ApiException.
                Result.failure(e)
            }
        }
    }


    //crm 根据条件筛选listView
    suspend fun getUserViewListForPage(paramsMap: MutableMap<String, Any>): Result<ApiSuccess<UserViewListForPageData>> {
        return try {
            val response = apiNewProject(CrmApi::class.java)
                .getUserViewListForPage(addMapParams(paramsMap))
            val message = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                return Result.success(ApiSuccess(response.data, message, response.code))
            }
            handleGlobalApiCode(response.code, message ?: "")
            Result.failure(ApiException(response.code, message ?: "", response.messageShow ?: ""))
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val message1 = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $message1")
                handleGlobalApiCode(e.code, message1 ?: "")
                Result.failure(ApiException(e.code, message1 ?: "", e.messageShow ?: ""))
            } else {
                val message2 = e.message
                if (null != message2 && getTOKEN_EXPIRED403(message2)) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }


    suspend fun objTypeList(paramsMap: MutableMap<String, Any>): Result<ApiSuccess<MutableList<CrmObjectTypeItem>>> {
        return try {
            val response = apiNewProject(CrmApi::class.java)
                .objTypeList(paramsMap)
            val message = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                return Result.success(ApiSuccess(response.data, message, response.code))
            }
            handleGlobalApiCode(response.code, message ?: "")
            Result.failure(ApiException(response.code, message ?: "", response.messageShow ?: ""))
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val message1 = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $message1")
                handleGlobalApiCode(e.code, message1 ?: "")
                Result.failure(ApiException(e.code, message1 ?: "", e.messageShow ?: ""))
            } else {
                val message2 = e.message
                if (null != message2 && getTOKEN_EXPIRED403(message2)) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }


    //权限查询
    suspend fun queryDetailPermission(paramsMap: MutableMap<String, Any>): Result<ApiSuccess<Any>> {
        return try {
            val response = apiNewProject(CrmApi::class.java)
                .queryDetailPermission(paramsMap.toBody())
            val message = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            if (isSuccessFulResult(response)) {
                return Result.success(ApiSuccess(response.data, message, response.code))
            }
            handleGlobalApiCode(response.code, message ?: "")
            Result.failure(ApiException(response.code, message ?: "", response.messageShow ?: ""))
        } catch (e: Throwable) {
            if (e is MJSONException) {
                val message1 = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $message1")
                handleGlobalApiCode(e.code, message1 ?: "")
                Result.failure(ApiException(e.code, message1 ?: "", e.messageShow ?: ""))
            } else {
                val message2 = e.message
                if (null != message2 && getTOKEN_EXPIRED403(message2)) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
                XLogUtil.e("数据异常: ${e.message}")
                Result.failure(e)
            }
        }
    }

}
