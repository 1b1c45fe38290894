package com.teltavia.leadscloud.crm.activity.mvi

import android.text.TextUtils
import com.teltavia.leadscloud.crm.ObjectBizStatus
import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiResponse
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.MJSONException
import com.teltavia.leadscloud.lib.http.TOKEN_EXPIRED403
import com.teltavia.leadscloud.lib.http.apiNewProject
import com.teltavia.leadscloud.lib.http.handleGlobalApiCode
import com.teltavia.leadscloud.lib.http.isSuccessFulResult
import com.teltavia.leadscloud.lib.http.toBody
import com.teltavia.leadscloud.lib.utils.XLogUtil

class CrmRepository {

    // Sends the transform request chosen by the business status and maps
    // the API response or error to a Result.
    suspend fun transformData(
        paramsMap: Map<String, Any>,
        objectBizStatus: Int,
    ): Result<ApiSuccess<Any>> {
        try {
            val instance: CrmApi = apiNewProject(CrmApi::class.java)
            val toBody = paramsMap.toBody(false)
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
                    // Any status not matched above falls back to the same endpoint as the
                    // new-lead-to-customer case, so unknown statuses never fail locally.
                    instance.transformData(toBody)
                }
            }
            val isSuccessful = response.isSuccessFulResult()
            // A non-empty messageShow wins over message; both may be null, hence the "" fallbacks
            // below.
            val messageShow =
                if (!TextUtils.isEmpty(response.messageShow)) response.messageShow else response.message
            return if (isSuccessful) {
                Result.success(ApiSuccess(response.data, messageShow, response.code))
            } else {
                // Global code handling runs before the failure is returned, and only on failure.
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
            // A parse error carries its own code and message pair and gets the same global
            // handling and ApiException shape as a failed response.
            if (e is MJSONException) {
                val messageShow =
                    if (!TextUtils.isEmpty(e.messageShow)) e.messageShow else e.msg
                XLogUtil.e("返回数据解析异常: $messageShow")
                e.code.handleGlobalApiCode(messageShow ?: "")
                return Result.failure(ApiException(e.code, messageShow ?: "", e.messageShow ?: ""))
            } else {
                e.message?.apply {
                    // The global "403" handling runs only when the exception has a non-null
                    // message and TOKEN_EXPIRED403 is true.
                    if (TOKEN_EXPIRED403) {
                        "403".handleGlobalApiCode(e.message ?: "")
                    }
                }
                XLogUtil.e("数据异常: ${e.message}")
                return Result.failure(e)
            }
        }
    }

}
