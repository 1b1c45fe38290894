package com.teltavia.leadscloud.crm.activity.mvi

import android.text.TextUtils
import com.teltavia.leadscloud.common.bean.DynamicBaseInfo
import com.teltavia.leadscloud.common.bean.DynamicListData
import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.MJSONException
import com.teltavia.leadscloud.lib.http.TOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.apiNewProject
import com.teltavia.leadscloud.lib.http.handleGlobalApiCode
import com.teltavia.leadscloud.lib.http.isSuccessFulResult
import com.teltavia.leadscloud.lib.http.toBody
import com.teltavia.leadscloud.lib.utils.XLogUtil

/**
 * Wraps each CRM call in a Result. Server failures and parse errors become ApiException, and any
 * other throwable is returned as the failure unchanged.
 */
class CrmRepository {

    //客户添加数据
    suspend fun customerAddData(
        paramsMap: MutableList<MutableMap<String, Any>>
    ): Result<ApiSuccess<Any>> {
        // Always true here, so every unsuccessful response goes through the global code handler
        // before the failure is returned.
        val needGlobalHandling = true
        return try {
            val api = apiNewProject(CrmApi::class.java)
            // Uses toBody's default null handling, unlike the other calls, which pass
            // isNullValueIgnore = false to keep null entries in the body.
            val body = paramsMap.toBody()
            val response = api.customerAddData(body)
            // Uses messageShow when it is non-empty, otherwise falls back to message. Both may be
            // null, so later uses default to "".
            val messageShow = if(TextUtils.isEmpty(response.messageShow)){response.message}else{response.messageShow}
            if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(data = response.data, message = messageShow, code = response.code))
            } else {
                if(needGlobalHandling){
                    response.code.handleGlobalApiCode(messageShow ?: "")
                }
                // message carries the fallback text, but messageShow keeps the server's own value
                // and may be "". Callers reading messageShow can therefore get an empty string
                // when message is set.
                Result.failure(ApiException(code = response.code, message = messageShow ?: "", messageShow = response.messageShow?:""))
            }
        } catch (ex: Throwable) {
            //第一步：判断JSON异常
            if (ex is MJSONException) {
                // A parse failure still carries a code, so it gets the same message fallback and
                // global handling as a server error.
                val messageShow = if(TextUtils.isEmpty(ex.messageShow)){ex.msg}else{ex.messageShow}
                XLogUtil.e("返回数据解析异常: ${messageShow}")
                if(needGlobalHandling){
                    ex.code.handleGlobalApiCode(messageShow ?: "")
                }
                // Converted to ApiException so callers see parse errors with the same type and
                // fields as server errors.
                Result.failure(ApiException(code = ex.code, message = messageShow ?: "", messageShow = ex.messageShow?:""))
            } else {
                //第二步：判断TOKEN过期
                val errIsTokenOutTime = ex.message?.TOKEN_EXPIRED403 == true
                // Token expiry is only recognised through the exception message. The handler is
                // given the literal code "403" rather than a response code.
                if (errIsTokenOutTime) {
                    "403".handleGlobalApiCode(ex.message ?: "")
                }
                XLogUtil.e("数据异常: ${ex.message}")
                // Logged after any 403 handling. The original throwable is returned, not an
                // ApiException.
                Result.failure(ex)
            }
        }
    }
    //删除对象字段数据
    suspend fun delObjFieldData(
        paramsMap: MutableMap<String, Any>
    ): Result<ApiSuccess<Any>> {
        val needGlobalHandling = true
        return try {
            val api = apiNewProject(CrmApi::class.java)
            // Keeps null-valued entries in the body instead of dropping them.
            val body = paramsMap.toBody(isNullValueIgnore = false)
            val response = api.delObjFieldData(body)
            val messageShow = if(TextUtils.isEmpty(response.messageShow)){response.message}else{response.messageShow}
            if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(data = response.data, message = messageShow, code = response.code))
            } else {
                if(needGlobalHandling){
                    response.code.handleGlobalApiCode(messageShow ?: "")
                }
                Result.failure(ApiException(code = response.code, message = messageShow ?: "", messageShow = response.messageShow?:""))
            }
        } catch (ex: Throwable) {
            //第一步：判断JSON异常
            if (ex is MJSONException) {
                val messageShow = if(TextUtils.isEmpty(ex.messageShow)){ex.msg}else{ex.messageShow}
                XLogUtil.e("返回数据解析异常: ${messageShow}")
                if(needGlobalHandling){
                    ex.code.handleGlobalApiCode(messageShow ?: "")
                }
                Result.failure(ApiException(code = ex.code, message = messageShow ?: "", messageShow = ex.messageShow?:""))
            } else {
                //第二步：判断TOKEN过期
                val errIsTokenOutTime = ex.message?.TOKEN_EXPIRED403 == true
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
        paramsMap: MutableMap<String, Any>
    ): Result<ApiSuccess<DynamicBaseInfo>> {
        val needGlobalHandling = true
        return try {
            val api = apiNewProject(CrmApi::class.java)
            // Keeps null-valued entries in the body instead of dropping them.
            val body = paramsMap.toBody(isNullValueIgnore = false)
            val response = api.dynamicBaseInfoData(body)
            val messageShow = if(TextUtils.isEmpty(response.messageShow)){response.message}else{response.messageShow}
            if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(data = response.data, message = messageShow, code = response.code))
            } else {
                if(needGlobalHandling){
                    response.code.handleGlobalApiCode(messageShow ?: "")
                }
                Result.failure(ApiException(code = response.code, message = messageShow ?: "", messageShow = response.messageShow?:""))
            }
        } catch (ex: Throwable) {
            //第一步：判断JSON异常
            if (ex is MJSONException) {
                val messageShow = if(TextUtils.isEmpty(ex.messageShow)){ex.msg}else{ex.messageShow}
                XLogUtil.e("返回数据解析异常: ${messageShow}")
                if(needGlobalHandling){
                    ex.code.handleGlobalApiCode(messageShow ?: "")
                }
                Result.failure(ApiException(code = ex.code, message = messageShow ?: "", messageShow = ex.messageShow?:""))
            } else {
                //第二步：判断TOKEN过期
                val errIsTokenOutTime = ex.message?.TOKEN_EXPIRED403 == true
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
        paramsMap: MutableMap<String, Any>
    ): Result<ApiSuccess<DynamicListData>> {
        val needGlobalHandling = true
        return try {
            val api = apiNewProject(CrmApi::class.java)
            // Keeps null-valued entries in the body instead of dropping them.
            val body = paramsMap.toBody(isNullValueIgnore = false)
            val response = api.dynamicQueryData(body)
            val messageShow = if(TextUtils.isEmpty(response.messageShow)){response.message}else{response.messageShow}
            if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(data = response.data, message = messageShow, code = response.code))
            } else {
                if(needGlobalHandling){
                    response.code.handleGlobalApiCode(messageShow ?: "")
                }
                Result.failure(ApiException(code = response.code, message = messageShow ?: "", messageShow = response.messageShow?:""))
            }
        } catch (ex: Throwable) {
            //第一步：判断JSON异常
            if (ex is MJSONException) {
                val messageShow = if(TextUtils.isEmpty(ex.messageShow)){ex.msg}else{ex.messageShow}
                XLogUtil.e("返回数据解析异常: ${messageShow}")
                if(needGlobalHandling){
                    ex.code.handleGlobalApiCode(messageShow ?: "")
                }
                Result.failure(ApiException(code = ex.code, message = messageShow ?: "", messageShow = ex.messageShow?:""))
            } else {
                //第二步：判断TOKEN过期
                val errIsTokenOutTime = ex.message?.TOKEN_EXPIRED403 == true
                if (errIsTokenOutTime) {
                    "403".handleGlobalApiCode(ex.message ?: "")
                }
                XLogUtil.e("数据异常: ${ex.message}")
                Result.failure(ex)
            }
        }
    }


}
