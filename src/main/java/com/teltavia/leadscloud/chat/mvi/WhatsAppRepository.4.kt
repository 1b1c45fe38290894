package com.teltavia.leadscloud.chat.mvi

import android.text.TextUtils
import com.teltavia.leadscloud.common.bean.TemplateMessageData
import com.teltavia.leadscloud.common.bean.WaDepartmentMemberItem
import com.teltavia.leadscloud.common.bean.WaUserSubordinatesData
import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.MJSONException
import com.teltavia.leadscloud.lib.http.addMapParams
import com.teltavia.leadscloud.lib.http.api
import com.teltavia.leadscloud.lib.http.apiHK
import com.teltavia.leadscloud.lib.http.getTOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.handleGlobalApiCode
import com.teltavia.leadscloud.lib.http.isSuccessFulResult
import com.teltavia.leadscloud.lib.utils.XLogUtil

/**
 * Each method wraps one WhatsAppApi call and reports every outcome as a Result instead of
 * throwing. A non-success code and a parse error both become ApiException, while any other
 * Throwable is passed on unchanged.
 */
class WhatsAppRepository {

   /**
    * Returns the raw data typed as Any, so callers must cast it to whatever shape they expect.
    */
   suspend fun getTemplateId(paramsMap: Map<String, Any>): Result<ApiSuccess<Any>> {
       var isGo: Boolean = true
        try {
            val request = api(WhatsAppApi::class.java).getTemplateId(paramsMap)
            isGo = true
            // The user-facing messageShow wins when it is non-empty, otherwise message is used.
            // For example, messageShow "" with message "timeout" gives "timeout".
            val finalMessage = if (!TextUtils.isEmpty(request.messageShow)) request.messageShow else request.message
            // Success is judged by isSuccessFulResult on the response, not by the request
            // completing without an exception.
            return if (request.isSuccessFulResult()) {
                Result.success(ApiSuccess(request.data, finalMessage, request.code))
            } else {
                if(isGo){
                    // Global handling of the code runs before the failure is returned, so callers
                    // see its effects before they handle the Result.
                    handleGlobalApiCode(request.code, finalMessage ?: "")
                }
                // Null messages become "" here, so ApiException never holds a null text.
                Result.failure(ApiException(request.code, finalMessage ?: "", request.messageShow ?: ""))
            }
        } catch (e: MJSONException) {
            // The MJSONException branch must stay ahead of the Throwable catch, or parse errors
            // would lose their code and messageShow.
            val finalMessage = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
            XLogUtil.e("返回数据解析异常: ${finalMessage}")
            if(isGo){
                handleGlobalApiCode(e.code,finalMessage ?: "")
            }
            return Result.failure(
                ApiException(e.code, finalMessage ?: "", e.messageShow ?: ""))
        } catch (e: Throwable) {
            // A plain Throwable has no API code, so its message is checked for the token-expired
            // pattern and then sent on as code "403".
            e.message?.let {
                if (getTOKEN_EXPIRED403(it)) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
            }
            XLogUtil.e("数据异常: ${e.message}")

            // The original exception is returned unwrapped, so callers may get a type other than
            // ApiException.
            return Result.failure(e)
        }

    }

    suspend fun getTemplateMessage(paramsMap: Map<String, String>): Result<ApiSuccess<List<TemplateMessageData>>> {
        var isGo: Boolean = true
        // 调用模版消息接口
        try {
            // This call goes through apiHK rather than api, unlike the other methods here.
            val request = apiHK(WhatsAppApi::class.java).getTemplateMessage(paramsMap)
            isGo = true
            val finalMessage = if (!TextUtils.isEmpty(request.messageShow)) request.messageShow else request.message
            return if (request.isSuccessFulResult()) {
                Result.success(ApiSuccess(request.data, finalMessage, request.code))
            } else {
                if(isGo){
                    handleGlobalApiCode(request.code, finalMessage ?: "")
                }
                Result.failure(ApiException(request.code, finalMessage ?: "", request.messageShow ?: ""))
            }
        } catch (e: MJSONException) {
            val finalMessage = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
            XLogUtil.e("返回数据解析异常: ${finalMessage}")
            if(isGo){
                handleGlobalApiCode(e.code,finalMessage ?: "")
            }
            return Result.failure(
                ApiException(e.code, finalMessage ?: "", e.messageShow ?: ""))
        } catch (e: Throwable) {
            e.message?.let {
                if (getTOKEN_EXPIRED403(it)) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
            }
            XLogUtil.e("数据异常: ${e.message}")

            return Result.failure(e)
        }

    }


    suspend fun getWaDepartmentMember(paramsMap : Map<String,Any>): Result<ApiSuccess<List<WaDepartmentMemberItem>>> {
        var isGo: Boolean = true
        try {
            // The caller's map goes through addMapParams before the request, unlike the other
            // methods, which send their map as given.
            val request = api(WhatsAppApi::class.java).getWaDepartmentMember(addMapParams(paramsMap))
            isGo = true
            val finalMessage = if (!TextUtils.isEmpty(request.messageShow)) request.messageShow else request.message
            return if (request.isSuccessFulResult()) {
                Result.success(ApiSuccess(request.data, finalMessage, request.code))
            } else {
                if(isGo){
                    handleGlobalApiCode(request.code, finalMessage ?: "")
                }
                Result.failure(ApiException(request.code, finalMessage ?: "", request.messageShow ?: ""))
            }
        } catch (e: MJSONException) {
            val finalMessage = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
            XLogUtil.e("返回数据解析异常: ${finalMessage}")
            if(isGo){
                handleGlobalApiCode(e.code,finalMessage ?: "")
            }
            return Result.failure(
                ApiException(e.code, finalMessage ?: "", e.messageShow ?: ""))
        } catch (e: Throwable) {
            e.message?.let {
                if (getTOKEN_EXPIRED403(it)) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
            }
            XLogUtil.e("数据异常: ${e.message}")

            return Result.failure(e)
        }

    }

    suspend fun getWaUserSubordinates(paramsMap : Map<String,String>):Result<ApiSuccess<List<WaUserSubordinatesData>>>{
        var isGo: Boolean = true
        try {
            val request = api(WhatsAppApi::class.java).getWaUserSubordinates(paramsMap)
            isGo = true
            val finalMessage = if (!TextUtils.isEmpty(request.messageShow)) request.messageShow else request.message
            return if (request.isSuccessFulResult()) {
                Result.success(ApiSuccess(request.data, finalMessage, request.code))
            } else {
                if(isGo){
                    handleGlobalApiCode(request.code, finalMessage ?: "")
                }
                Result.failure(ApiException(request.code, finalMessage ?: "", request.messageShow ?: ""))
            }
        } catch (e: MJSONException) {
            val finalMessage = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
            XLogUtil.e("返回数据解析异常: ${finalMessage}")
            if(isGo){
                handleGlobalApiCode(e.code,finalMessage ?: "")
            }
            return Result.failure(
                ApiException(e.code, finalMessage ?: "", e.messageShow ?: ""))
        } catch (e: Throwable) {
            e.message?.let {
                if (getTOKEN_EXPIRED403(it)) {
                    handleGlobalApiCode("403", e.message ?: "")
                }
            }
            XLogUtil.e("数据异常: ${e.message}")

            return Result.failure(e)
        }
    }


}
