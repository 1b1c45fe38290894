/*
 * Fetches an object's detail record and its business data concurrently and returns both response
 * payloads as a pair, detail first.
 */
package com.teltavia.leadscloud.crm.activity.mvi

import com.teltavia.leadscloud.common.bean.CrmBizObjectDetailData
import com.teltavia.leadscloud.lib.http.apiNewProject
import com.teltavia.leadscloud.lib.http.toBody
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun getCrmBizObjectInfoDataPair(
    detailParams: Map<String, Any?>,
    bizParams: Map<String, Any?>
): Pair<CrmBizObjectDetailData?, Any?> {
    // coroutineScope ties both async requests to this call, so if either throws, the other is
    // cancelled and the exception reaches the caller.
    return coroutineScope {
        // 并发请求
        val taskDetail = async {
            apiNewProject(CrmApi::class.java).queryDetailData(detailParams.toBody())
        }
        val taskRef = async {
            apiNewProject(CrmApi::class.java).getObjectBizData(bizParams)
        }
        Pair(taskDetail.await().data, taskRef.await().data)
    }
}
