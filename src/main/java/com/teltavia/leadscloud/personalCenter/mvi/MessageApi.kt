/*
 * Declares three suspend POST calls to the notification service, each sending a map as the JSON
 * body and returning an ApiResponse that MessageRepository unwraps into a Result.
 */
package com.teltavia.leadscloud.personalCenter.mvi

import androidx.annotation.Keep
import com.teltavia.leadscloud.common.bean.MessageListData
import com.teltavia.leadscloud.common.bean.MessageNotifyBase
import com.teltavia.leadscloud.lib.http.ApiResponse
import retrofit2.http.Body
import retrofit2.http.POST

@Keep
interface MessageApi {
    //信息通知-获得通知基础数据
    @POST("notification-serv/notify/info/base")
    suspend fun getNotifyInfoBase(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<MessageNotifyBase>

    //系统通知-获得通知列表
    @POST("notification-serv/notify/list/query")
    suspend fun getMessageList(
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): ApiResponse<MessageListData>

    //消息消红点
    @POST("notification-serv/action/red_pot/clear")
    suspend fun clearMessage(
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): ApiResponse<Any>
}
