package com.teltavia.leadscloud.chat.mvi

import androidx.collection.ArrayMap
import com.teltavia.leadscloud.lib.http.apiHK
import com.teltavia.leadscloud.lib.http.handleApiCall
import com.teltavia.leadscloud.lib.http.takeExceptionMessageAndGlobalErrorHandling
import com.teltavia.leadscloud.lib.http.toBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class WhatsAppRepository{


    // 删除消息
    suspend fun deleteMessage(paramsMap: MutableMap<String, Any?>) =
        runCatching {
            // Any exception while building the body or calling the API goes to the global error
            // handler instead of propagating.
            val api = apiHK(WhatsAppApi::class.java)
            val body = paramsMap.toBody()
            val respData = api.deleteMessage(body)
            handleApiCall(respData)
        }.getOrElse { exception ->
            exception.takeExceptionMessageAndGlobalErrorHandling()
        }

    // 获取变更详情列表
     suspend fun getChangeDetailList(paramsMap: MutableMap<String, Any?>) =
        runCatching {
            val api = apiHK(WhatsAppApi::class.java)
            val body = paramsMap.toBody(false)
            val respData = api.getChangeDetailList(body)
            handleApiCall(respData)
        }.getOrElse { exception ->
            exception.takeExceptionMessageAndGlobalErrorHandling()
        }


    // 联系人详情信息；失败时返回空的 Map
    suspend fun getContactProfileInfo(
        groupMap: MutableMap<String, Any?>,
        privateMap: MutableMap<String, Any?>
    ): Map<String, Any> {
        val onSuccess = runCatching {
            // Under coroutineScope, if either lookup throws, the other is cancelled and the
            // exception reaches runCatching, so the caller gets an empty map rather than a
            // half-filled one.
            coroutineScope<Map<String, Any>> {
                withContext(Dispatchers.IO) {
                    // Both lookups start before either is awaited, so they run concurrently on the
                    // IO dispatcher.
                    val contactWhatsAppInfoDeferred = async { getMemberProfile(groupMap) }
                    val workEmailInfoDeferred = async { getEmailProfile(privateMap) }

                    val contactWhatsAppInfoResult = contactWhatsAppInfoDeferred.await()
                    val customerOfficeInfoResult = workEmailInfoDeferred.await()
                    val resultMap = ArrayMap<String, Any>()
                    //WhatsApp联系人资料
                    resultMap["contactWhatsAppInfo"] = contactWhatsAppInfoResult
                    //工作邮箱
                    resultMap["workEmailInfo"] = customerOfficeInfoResult
                    resultMap
                }
            }
        }
        // getOrNull is null only on failure; the cast holds because the success value is always
        // the ArrayMap built above.
        return if (onSuccess.getOrNull() != null) {
            onSuccess.getOrNull() as MutableMap<String, Any>
        } else {
            ArrayMap()
        }
    }


    // 群聊成员列表
    suspend fun getGroupParticipantList(paramsMap: MutableMap<String, Any?>) =
        runCatching {
            val api = apiHK(WhatsAppApi::class.java)
            val body = paramsMap.toBody()
            val respData = api.getGroupParticipantList(body)
            handleApiCall(respData)
        }.getOrElse { exception ->
            exception.takeExceptionMessageAndGlobalErrorHandling()
        }



}
