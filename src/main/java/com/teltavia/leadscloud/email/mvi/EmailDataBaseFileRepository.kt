/*
 * Wraps four calls on EmailDataBaseFileApi in suspend functions that return a Kotlin Result
 * instead of throwing. Each method gets a service from api or apiNewProject, builds its request,
 * awaits the response and prefers messageShow over message as the text. A successful result
 * becomes Result.success holding an ApiSuccess with the data, message and code. A failing code or
 * an MJSONException is passed to handleGlobalApiCode and returned as an ApiException failure. Any
 * other Throwable is logged and returned as it is. The class holds no state, so the methods can be
 * called in any order.
 */
package com.teltavia.leadscloud.email.mvi

import android.text.TextUtils
import com.teltavia.leadscloud.common.bean.EmailDatabaseFileButtonItem
import com.teltavia.leadscloud.common.bean.EmailDatabaseFileItem
import com.teltavia.leadscloud.common.bean.EmailFileLibResultItem
import com.teltavia.leadscloud.common.bean.IntelligentMaterialsResultItem
import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.MJSONException
import com.teltavia.leadscloud.lib.http.addMapParams
import com.teltavia.leadscloud.lib.http.api
import com.teltavia.leadscloud.lib.http.apiNewProject
import com.teltavia.leadscloud.lib.http.getTOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.handleGlobalApiCode
import com.teltavia.leadscloud.lib.http.isSuccessFulResult
import com.teltavia.leadscloud.lib.http.onlyCommonParamMap
import com.teltavia.leadscloud.lib.http.toBody
import com.teltavia.leadscloud.lib.utils.XLogUtil

/**
 * 邮件库附件仓库层
 */
class EmailDataBaseFileRepository {


    /**
     * Caller parameters go through addMapParams before the call, so the service receives that
     * merged map rather than paramMap itself; the success value is a list of
     * EmailDatabaseFileItem.
     */
    suspend fun getAllFiles(paramMap: Map<String, Any>): Result<ApiSuccess<MutableList<EmailDatabaseFileItem>>> {
        return try {
            val module = api(EmailDataBaseFileApi::class.java)
            val addMapParams = addMapParams(paramMap)
            val response = module.getAllFiles(addMapParams)
            // TextUtils.isEmpty treats null and "" alike. For example, messageShow "" with message
            // "timeout" gives msg "timeout". msg is still null when both fields are null, which is
            // why later uses fall back with ?: "".
            val msg = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message

            if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, msg, response.code))
            } else {
                // A failing code is handed to handleGlobalApiCode before the failure is built, so
                // that shared handling runs even though the caller only receives a Result.
                response.code.handleGlobalApiCode(msg ?: "")
                // The ApiException carries both the chosen msg and the raw messageShow, so callers
                // can tell which text the server supplied.
                Result.failure(ApiException(response.code, msg ?: "", response.messageShow ?: ""))
            }
        } catch (e: MJSONException) {
            // A parse failure brings its own code and texts, and the same rule applies:
            // messageShow first, then msg.
            val msg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
            XLogUtil.e("返回数据解析异常: $msg")
            e.code.handleGlobalApiCode(msg ?: "")
            Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
        } catch (throwable: Throwable) {
            // A plain Throwable has no code, so the 403 path runs only when its message passes
            // getTOKEN_EXPIRED403; the literal "403" then stands in as the code.
            if (throwable.message?.getTOKEN_EXPIRED403() == true) {
                "403".handleGlobalApiCode(throwable.message ?: "")
            }
            XLogUtil.e("数据异常: ${throwable.message}")
            // The throwable is returned unwrapped, so a failure from this branch may be any
            // exception type, not only ApiException.
            Result.failure(throwable)
        }
    }

    /**
     * 添加文件库
     */
    suspend fun addFileLib(paramMap: Map<String, Any>): Result<ApiSuccess<MutableList<EmailFileLibResultItem>>> {
        return try {
            val module = api(EmailDataBaseFileApi::class.java)
            // paramMap is sent as a request body through toBody instead of being merged into a
            // parameter map.
            val body = paramMap.toBody()
            val response = module.addFileLib(body)
            val msg = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message

            if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, msg, response.code))
            } else {
                response.code.handleGlobalApiCode(msg ?: "")
                Result.failure(ApiException(response.code, msg ?: "", response.messageShow ?: ""))
            }
        } catch (e: MJSONException) {
            val msg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
            XLogUtil.e("返回数据解析异常: $msg")
            e.code.handleGlobalApiCode(msg ?: "")
            Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
        } catch (throwable: Throwable) {
            if (throwable.message?.getTOKEN_EXPIRED403() == true) {
                "403".handleGlobalApiCode(throwable.message ?: "")
            }
            XLogUtil.e("数据异常: ${throwable.message}")
            Result.failure(throwable)
        }
    }

    /**
     * 获取发送智能物料的筛选框
     */
    suspend fun getFileButtonData(): Result<ApiSuccess<MutableList<EmailDatabaseFileButtonItem>>> {
        return try {
            // Unlike the other three methods, this one uses apiNewProject and takes no caller
            // input; it sends only the map from onlyCommonParamMap.
            val module = apiNewProject(EmailDataBaseFileApi::class.java)
            val onlyCommonParamMap = onlyCommonParamMap()
            val response = module.getFileButtonData(onlyCommonParamMap)
            val msg = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message

            if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, msg, response.code))
            } else {
                response.code.handleGlobalApiCode(msg ?: "")
                Result.failure(ApiException(response.code, msg ?: "", response.messageShow ?: ""))
            }
        } catch (e: MJSONException) {
            val msg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
            XLogUtil.e("返回数据解析异常: $msg")
            e.code.handleGlobalApiCode(msg ?: "")
            Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
        } catch (throwable: Throwable) {
            if (throwable.message?.getTOKEN_EXPIRED403() == true) {
                "403".handleGlobalApiCode(throwable.message ?: "")
            }
            XLogUtil.e("数据异常: ${throwable.message}")
            Result.failure(throwable)
        }
    }

    /**
     * Sends paramMap as a body to mailAddCloudShare, so the method name and the service call
     * differ; the success value is a list of IntelligentMaterialsResultItem.
     */
    suspend fun addIntelligentMaterials(paramMap: Map<String, Any>): Result<ApiSuccess<MutableList<IntelligentMaterialsResultItem>>> {
        return try {
            val module = api(EmailDataBaseFileApi::class.java)
            val body = paramMap.toBody()
            val response = module.mailAddCloudShare(body)
            val msg = if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message

            if (response.isSuccessFulResult()) {
                Result.success(ApiSuccess(response.data, msg, response.code))
            } else {
                response.code.handleGlobalApiCode(msg ?: "")
                Result.failure(ApiException(response.code, msg ?: "", response.messageShow ?: ""))
            }
        } catch (e: MJSONException) {
            val msg = if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
            XLogUtil.e("返回数据解析异常: $msg")
            e.code.handleGlobalApiCode(msg ?: "")
            Result.failure(ApiException(e.code, msg ?: "", e.messageShow ?: ""))
        } catch (throwable: Throwable) {
            if (throwable.message?.getTOKEN_EXPIRED403() == true) {
                "403".handleGlobalApiCode(throwable.message ?: "")
            }
            XLogUtil.e("数据异常: ${throwable.message}")
            Result.failure(throwable)
        }
    }

}
