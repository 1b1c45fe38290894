/*
 * Makes one version-check request through api(UpDateApi) with only the common parameters, and
 * returns every outcome as a Result instead of throwing. A success code gives an ApiSuccess
 * holding the data, the display message and the code. A non-success code or an MJSONException
 * first goes through handleGlobalApiCode and then becomes an ApiException. Any other throwable is
 * returned unchanged, after its message is checked for a 403 case.
 */
package com.teltavia.leadscloud.lib.update

import android.text.TextUtils
import com.teltavia.leadscloud.common.bean.UpLoadVersionBean
import com.teltavia.leadscloud.lib.http.ApiCode
import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.MJSONException
import com.teltavia.leadscloud.lib.http.api
import com.teltavia.leadscloud.lib.http.getTOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.handleGlobalApiCode
import com.teltavia.leadscloud.lib.http.isSuccessFulResult
import com.teltavia.leadscloud.lib.http.onlyCommonParamMap
import com.teltavia.leadscloud.lib.utils.XLogUtil

class UpDateRepository{

    //检查版本更新
    suspend fun upLoadVersion(): Result<ApiSuccess<UpLoadVersionBean>> {
        try {
            val response = api(
                UpDateApi::class.java
            ).upLoadVersion(onlyCommonParamMap())

            // 优先使用成功接口的messageShow，非空则用，无则用message
            val successShowMsg = if(!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message

            return if (isSuccessFulResult(response)) {
                Result.success(ApiSuccess(response.data, successShowMsg, response.code))
            } else {
                // 接口返回非成功状态
                //全局处理重新登录
                handleGlobalApiCode(response.code, successShowMsg ?: "")
                // The second argument uses the fallback message, while the third keeps the raw
                // messageShow, which becomes empty when null.
                Result.failure(ApiException(response.code, successShowMsg ?: "", response.messageShow ?: ""))
            }
        } catch (e: Throwable) {
            // 异常处理逻辑
            return when(e) {
                // 解析异常，自定义捕获的错误
                is MJSONException -> {
                    val errorMsg =
                        if(!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                    XLogUtil.e("返回数据解析异常: $errorMsg")
                    // A parse failure still passes its code to the global handler, so a re-login
                    // code found in the error body is acted on here too.
                    handleGlobalApiCode(e.code, errorMsg ?: "")
                    return Result.failure(ApiException(e.code, errorMsg ?: "", e.messageShow ?: ""))
                }
                // 其他异常
                else -> {
                    // The 403 handler runs only when the message is non-null and
                    // getTOKEN_EXPIRED403 returns true. A null message skips it.
                    if(e.message?.let { getTOKEN_EXPIRED403(it) } == true){
                        handleGlobalApiCode(ApiCode.CODE_403, e.message?:"")
                    }
                    XLogUtil.e("数据异常: ${e.message}")
                    Result.failure(e)
                }
            }
        }
    }


}
