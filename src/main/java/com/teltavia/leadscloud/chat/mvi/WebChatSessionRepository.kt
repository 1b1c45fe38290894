/*
 * Each suspend call passes the caller's map through addMapParams, sends it with a service from
 * api<T>(), and wraps the outcome in a Result via wrapperResult.
 */
package com.teltavia.leadscloud.chat.mvi

import com.teltavia.leadscloud.common.bean.ChatMessageData
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.addMapParams
import com.teltavia.leadscloud.lib.http.api
import com.teltavia.leadscloud.lib.http.wrapperResult
import com.teltavia.leadscloud.workbench.mvi.WorkBenchApi

class WebChatSessionRepository {

    suspend fun getVisitorServerIdInfo(
        paramsMap: Map<String, Any>
    ): Result<ApiSuccess<Any>> {
        return wrapperResult {
            api<WebChatSessionApi>().getVisitorServerIdInfo(
                paramsMap.addMapParams()
            )
        }
    }

    /**
     * 获取会话中的客服
     */
    suspend fun getAccIdsMessageForApp(paramsMap: Map<String, Any>): Result<ApiSuccess<ChatMessageData>> {
        return wrapperResult{
            // This call goes through WorkBenchApi rather than WebChatSessionApi, so its endpoint
            // is declared in the workbench package.
            api<WorkBenchApi>().getAccIdsMessageForApp(
                paramsMap.addMapParams()
            )
        }
    }
}
