package com.teltavia.leadscloud.crm.activity.mvi

import android.text.TextUtils
import com.teltavia.leadscloud.common.bean.AddCrmObjectItem
import com.teltavia.leadscloud.common.bean.AttrMemberBizItem
import com.teltavia.leadscloud.common.bean.DepartmentUserItem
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
import kotlinx.coroutines.CoroutineScope

// Suspend calls that fetch department trees, layout modules and object type fields
// from the CRM API and turn each reply or failure into a Result.
class CrmRepository (private val coroutineScope: CoroutineScope) {

    suspend fun getDepartmentUserTree (paramsMap: MutableMap<String, Any>): Result<ApiSuccess<MutableList<DepartmentUserItem>>>{
        // Catching Throwable also catches coroutine cancellation, which then comes back as a
        // failed Result rather than being rethrown.
        return try {
            val apiService = apiNewProject(CrmApi::class.java)

            // This call sends the params as a body built by toBody. getLayoutModuleList passes
            // them through addMapParams, and the two field calls pass the map as it is.
            val result  =paramsMap.toBody()
            when (val response = apiService.getDepartmentUserTree(result)) {
                is ApiResponse -> {
                    // A non-empty messageShow wins over message. The same choice is made for parse
                    // errors below.
                    val message = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
                    if (response.isSuccessFulResult) {
                        // A null code becomes "" here and in every failure path, so callers never
                        // see a null code.
                        return Result.success(ApiSuccess<MutableList<DepartmentUserItem>>(response.data,message,response.code ?: ""))
                    } else {
                        // Non-success codes go to the global handler before the failure is
                        // returned. That handling happens even if the caller ignores the Result.
                        handleGlobalApiCode(response.code ?: "", message ?: "")
                        return Result.failure(ApiException(response.code ?: "", message ?: "", response.messageShow ?: ""))
                    }
                }
            }

        } catch (e: Throwable) {
            // A parse error is turned into an ApiException carrying its own code. Callers then get
            // the same failure type as for a rejected reply.
            if (e is MJSONException) {
                val msg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $msg")

                handleGlobalApiCode(e.code ?: "", msg ?: "")
                return Result.failure(ApiException(e.code ?: "", msg ?: "", e.messageShow ?: ""))
            }
            // Other errors are sent to the global handler as code "403" only when their message
            // passes the token-expired check. The original throwable is still what gets returned.
            e.message?.let { if (it.getTOKEN_EXPIRED403()) {
                handleGlobalApiCode("403", e.message?:"")
            } }
                XLogUtil.e("数据异常: " + e.message)
                return Result.failure(e)
        }
    }

    /**
     * This follows the same reply and error handling as getDepartmentUserTree, but passes the
     * params map unchanged.
     */
    suspend fun getEditObjTypeField (paramsMap: MutableMap<String, Any>): Result<ApiSuccess<AddCrmObjectItem>>{
        return try {
            val apiService = apiNewProject(CrmApi::class.java)

            when (val response = apiService.getEditObjTypeField(paramsMap)) {
                is ApiResponse -> {
                    val message = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
                    if (response.isSuccessFulResult) {
                        return Result.success(ApiSuccess<AddCrmObjectItem>(response.data, message,response.code ?: ""))
                    } else {
                        handleGlobalApiCode(response.code ?: "", message ?: "")
                        return Result.failure(ApiException(response.code ?: "", message ?: "", response.messageShow ?: ""))
                    }
                }
            }

        } catch (e: Throwable) {
            if (e is MJSONException) {
                val msg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $msg")

                handleGlobalApiCode(e.code ?: "", msg ?: "")
                return Result.failure(ApiException(e.code ?: "", msg ?: "", e.messageShow ?: ""))
            }
            e.message?.let { if (it.getTOKEN_EXPIRED403()) {
                handleGlobalApiCode("403", e.message?:"")
            } }
            XLogUtil.e("数据异常: " + e.message)
            return Result.failure(e)
        }
    }

    /**
     * This follows the same reply and error handling as getDepartmentUserTree, but sends the
     * params through addMapParams.
     */
    suspend fun getLayoutModuleList (paramsMap: MutableMap<String, Any>): Result<ApiSuccess<MutableList<AttrMemberBizItem>>>{
        return try {
            val apiService = apiNewProject(CrmApi::class.java)
            val result  =paramsMap.addMapParams()
            when (val response = apiService.getLayoutModuleList(result)) {
                is ApiResponse -> {
                    val message = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
                    if (response.isSuccessFulResult) {
                        return Result.success(ApiSuccess<MutableList<AttrMemberBizItem>>(response.data, message,response.code ?: ""))
                    } else {
                        handleGlobalApiCode(response.code ?: "", message ?: "")
                        return Result.failure(ApiException(response.code ?: "", message ?: "", response.messageShow ?: ""))
                    }
                }
            }

        } catch (e: Throwable) {
            if (e is MJSONException) {
                val msg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $msg")

                handleGlobalApiCode(e.code ?: "", msg ?: "")
                return Result.failure(ApiException(e.code ?: "", msg ?: "", e.messageShow ?: ""))
            }
            e.message?.let { if (it.getTOKEN_EXPIRED403()) {
                handleGlobalApiCode("403", e.message?:"")
            } }
            XLogUtil.e("数据异常: " + e.message)
            return Result.failure(e)
        }
    }

    /**
     * This matches getEditObjTypeField apart from the endpoint. Both return an AddCrmObjectItem.
     */
    suspend fun getObjTypeField (paramsMap: MutableMap<String, Any>): Result<ApiSuccess<AddCrmObjectItem>>{
        return try {
            val apiService = apiNewProject(CrmApi::class.java)

            when (val response = apiService.getObjTypeField(paramsMap)) {
                is ApiResponse -> {
                    val message = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
                    if (response.isSuccessFulResult) {
                        return Result.success(ApiSuccess<AddCrmObjectItem>(response.data, message ,response.code ?: ""))
                    } else {
                        handleGlobalApiCode(response.code ?: "", message ?: "")
                        return Result.failure(ApiException(response.code ?: "", message ?: "", response.messageShow ?: ""))
                    }
                }
            }

        } catch (e: Throwable) {
            if (e is MJSONException) {
                val msg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $msg")

                handleGlobalApiCode(e.code ?: "", msg ?: "")
                return Result.failure(ApiException(e.code ?: "", msg ?: "", e.messageShow ?: ""))
            }
            e.message?.let { if (it.getTOKEN_EXPIRED403()) {
                handleGlobalApiCode("403", e.message?:"")
            } }
            XLogUtil.e("数据异常: " + e.message)
            return Result.failure(e)
        }
    }

}
