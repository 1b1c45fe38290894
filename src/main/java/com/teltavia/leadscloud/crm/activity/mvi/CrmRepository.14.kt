package com.teltavia.leadscloud.crm.activity.mvi

import com.teltavia.leadscloud.common.bean.AddCrmObjectItem
import com.teltavia.leadscloud.common.bean.RelFieldQueryBizData
import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.MJSONException
import com.teltavia.leadscloud.lib.http.apiNewProject
import com.teltavia.leadscloud.lib.http.getTOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.handleGlobalApiCode
import com.teltavia.leadscloud.lib.http.isSuccessFulResult
import com.teltavia.leadscloud.lib.http.toBody
import com.teltavia.leadscloud.lib.utils.XLogUtil

//This excerpt shows part of the CrmRepository class: four suspend calls that fetch
//relation and touch-point data from the CRM API and turn each outcome, success or error,
//into a Result.
class CrmRepository {

    suspend fun relDataQueryBizDataList(paramsMap: Map<String, Any>):Result<ApiSuccess<RelFieldQueryBizData>>{
        var errorToast = true
        try {
            val api = apiNewProject(CrmApi::class.java)
            // The relation queries send the map as a body through toBody(false), while the
            // touch-point calls pass the map as is.
            val apiResult = api.relDataQueryBizDataList(paramsMap.toBody(false))
            // messageShow wins unless it is null or empty. For example, messageShow "" and message
            // "timeout" give msg "timeout".
            val msg:String? = if (!apiResult.messageShow.isNullOrEmpty()) apiResult.messageShow else apiResult.message
            if (apiResult.isSuccessFulResult()) {
                return Result.success(ApiSuccess(apiResult.data, msg, apiResult.code))
            } else {
                // errorToast is set true above, so the global handler runs for every non-success
                // code before the failure is returned.
                if (errorToast) handleGlobalApiCode(apiResult.code, msg ?: "")
                // The third argument is the raw messageShow (or ""), not msg, because msg may have
                // fallen back to message. This lets callers tell whether the server supplied a
                // user-facing text.
                return Result.failure(ApiException(apiResult.code, msg ?: "", apiResult.messageShow ?: ""))
            }
        }catch (e: Throwable){
            //后台json解析异常
            if(e is MJSONException){
                // This uses the same precedence as a normal response: messageShow unless null or
                // empty, else msg.
                val msg = if (!e.messageShow.isNullOrEmpty()) e.messageShow else e.msg

                XLogUtil.e("返回数据解析异常: $msg")
                if(errorToast) handleGlobalApiCode(e.code, msg?:"")
                // A parse error is wrapped as an ApiException with the exception's own code, so
                // callers handle it like a server error.
                return Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
            }else{
                //token过期了
                e.message?.let {
                    // Only a message recognized by getTOKEN_EXPIRED403 reaches the global handler,
                    // and always with the fixed code "403". The original throwable is still
                    // returned unchanged below, so callers get the raw error, not an ApiException.
                    if (it.getTOKEN_EXPIRED403()) {
                        handleGlobalApiCode("403", e.message ?:"")
                    }
                }
                XLogUtil.e("数据异常: ${e.message}")
                // Any other throwable is returned as is, without a call to the global handler
                // unless it matched the token check.
                return Result.failure(e)
            }
        }
    }

    suspend fun relFieldQueryBizDataList(paramsMap: Map<String, Any>):Result<ApiSuccess<RelFieldQueryBizData>>{
        var errorToast = true
        try {
            val api = apiNewProject(CrmApi::class.java)
            val apiResult = api.relFieldQueryBizDataList(paramsMap.toBody(false))
            val msg:String? = if (!apiResult.messageShow.isNullOrEmpty()) apiResult.messageShow else apiResult.message
            if (apiResult.isSuccessFulResult()) {
                return Result.success(ApiSuccess(apiResult.data, msg, apiResult.code))
            } else {
                if (errorToast) handleGlobalApiCode(apiResult.code, msg ?: "")
                return Result.failure(ApiException(apiResult.code, msg ?: "", apiResult.messageShow ?: ""))
            }
        }catch (e: Throwable){
            //后台json解析异常
            if(e is MJSONException){
                val msg = if (!e.messageShow.isNullOrEmpty()) e.messageShow else e.msg

                XLogUtil.e("返回数据解析异常: $msg")
                if(errorToast) handleGlobalApiCode(e.code, msg?:"")
                return Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
            }else{
                //token过期了
                e.message?.let {
                    if (it.getTOKEN_EXPIRED403()) {
                        handleGlobalApiCode("403", e.message ?:"")
                    }
                }
                XLogUtil.e("数据异常: ${e.message}")
                return Result.failure(e)
            }
        }
    }

    suspend fun touchPointToCustomer(paramsMap: Map<String, Any>):Result<ApiSuccess<List<AddCrmObjectItem>>>{
        var errorToast = true
        try {
            val api = apiNewProject(CrmApi::class.java)
            // Unlike the relation queries, the map goes to the API without toBody conversion.
            val apiResult = api.touchPointToCustomer(paramsMap)
            val msg:String? = if (!apiResult.messageShow.isNullOrEmpty()) apiResult.messageShow else apiResult.message
            if (apiResult.isSuccessFulResult()) {
                return Result.success(ApiSuccess(apiResult.data, msg, apiResult.code))
            } else {
                if (errorToast) handleGlobalApiCode(apiResult.code, msg ?: "")
                return Result.failure(ApiException(apiResult.code, msg ?: "", apiResult.messageShow ?: ""))
            }
        }catch (e: Throwable){
            //后台json解析异常
            if(e is MJSONException){
                val msg = if (!e.messageShow.isNullOrEmpty()) e.messageShow else e.msg

                XLogUtil.e("返回数据解析异常: $msg")
                if(errorToast) handleGlobalApiCode(e.code, msg?:"")
                return Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
            }else{
                //token过期了
                e.message?.let {
                    if (it.getTOKEN_EXPIRED403()) {
                        handleGlobalApiCode("403", e.message ?:"")
                    }
                }
                XLogUtil.e("数据异常: ${e.message}")
                return Result.failure(e)
            }
        }
    }

    suspend fun touchPointToLead(paramsMap: Map<String, Any>):Result<ApiSuccess<AddCrmObjectItem>>{
        var errorToast = true
        try {
            val api = apiNewProject(CrmApi::class.java)
            val apiResult = api.touchPointToLead(paramsMap)
            val msg:String? = if (!apiResult.messageShow.isNullOrEmpty()) apiResult.messageShow else apiResult.message
            if (apiResult.isSuccessFulResult()) {
                return Result.success(ApiSuccess(apiResult.data, msg, apiResult.code))
            } else {
                if (errorToast) handleGlobalApiCode(apiResult.code, msg ?: "")
                return Result.failure(ApiException(apiResult.code, msg ?: "", apiResult.messageShow ?: ""))
            }
        }catch (e: Throwable){
            //后台json解析异常
            if(e is MJSONException){
                val msg = if (!e.messageShow.isNullOrEmpty()) e.messageShow else e.msg

                XLogUtil.e("返回数据解析异常: $msg")
                if(errorToast) handleGlobalApiCode(e.code, msg?:"")
                return Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
            }else{
                //token过期了
                e.message?.let {
                    if (it.getTOKEN_EXPIRED403()) {
                        handleGlobalApiCode("403", e.message ?:"")
                    }
                }
                XLogUtil.e("数据异常: ${e.message}")
                return Result.failure(e)
            }
        }
    }

}
