package com.teltavia.leadscloud.chat.mvi

import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.lifecycle.viewModelScope
import com.welmetix.utils.GsonUtil
import com.teltavia.leadscloud.chat.whatsapp.util.isGroup
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.WhatsAppCustomerStatus
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.isSuccess
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class WhatsAppViewModel {

    /**
     * 更新客户在边界、系统中的资料
     */
    private fun contactWaAccountList(
        customerList: List<String>,
        systemList: List<String>,
    ) {
        // With no user info, orgId and userId are sent as 0.
        viewModelScope.launch {
            val orgId: Any = MarketingUserManager.getInstance().userInfo?.orgId ?: 0
            val userId: Any = MarketingUserManager.getInstance().userInfo?.userId ?: 0
            val cMap: ArrayMap<String, Any> = ArrayMap()
            // An empty list leaves its map empty, but both maps always go to the repository;
            // customer accounts use targetType "2", system ones "1".
            if (customerList.size > 0) {
                cMap["targetType"] = "2"
                cMap["targetValues"] = customerList
                cMap["orgId"] = orgId
                cMap["userId"] = userId
            }

            val sMap: ArrayMap<String, Any> = ArrayMap()
            if (systemList.size > 0) {
                sMap["targetType"] = "1"
                sMap["targetValues"] = systemList
                sMap["orgId"] = orgId
                sMap["userId"] = userId
            }

            repository.getContactProfileInfo(cMap, sMap).let { info ->
                setEffect { WhatsAppContract.Effect.ResultContactWaAccountList(info) }
            }
        }
    }

    /**
     * 更新客户好友状态、关注状态
     */
    private fun contactWaAccountStatus(customerId: String) {
        viewModelScope.launch {
            val orgId: Any = MarketingUserManager.getInstance().userInfo?.orgId ?: 0
            val userId: Any = MarketingUserManager.getInstance().userInfo?.userId ?: 0
            //如果是群ID
            val targetValue: ArrayMap<String, Any> = ArrayMap()
            // isGroup judges by ID length only; group IDs use targetType "2", others "1".
            if (isGroup(customerId.length)) {
                targetValue["targetType"] = "2"
            } else {
                targetValue["targetType"] = "1"
            }
            targetValue["targetValues"] = arrayListOf(customerId)
            targetValue["orgId"] = orgId
            targetValue["userId"] = userId
            val result = repository.contactWaAccountList(targetValue)
            if (result.isSuccess) {//获取成功
                val success = result.getOrNull() as ApiSuccess
                success.data?.let { map ->
                    //取结果中指定customerId的状态
                    val maps: ArrayMap<String, Any> = ArrayMap()
                    // The data is round-tripped through JSON to read it as a map keyed by account
                    // ID; if customerId is absent, no effect is sent even on success.
                    val res = GsonUtil.toJson(map)
                    if (!TextUtils.isEmpty(res)) {
                        val userMap: ArrayMap<String, Any>? =
                            GsonUtil.fromJson(res, maps.javaClass)
                        if (userMap?.isNotEmpty() == true) {
                            maps.putAll(userMap)
                        }
                    }
                    if (maps.containsKey(customerId)) {
                        val waCustomerStatus: WhatsAppCustomerStatus? =
                            GsonUtil.GsonToBean(GsonUtil.toJson(maps[customerId]),
                                WhatsAppCustomerStatus::class.java)
                        setEffect {
                            WhatsAppContract.Effect.ResultContactWaAccountStatus(
                                waCustomerStatus, customerId, success.isSuccess())
                        }
                    }
                }
            }

            // A failure still reports this customerId, with a null status and success false.
            if (result.exceptionOrNull() != null) {//获取失败
                setEffect {
                    WhatsAppContract.Effect.ResultContactWaAccountStatus(null, customerId, false)
                }
            }
        }
    }

    /**
     * runBlocking blocks the calling thread until block finishes.
     */
    private fun onMainThread(block: suspend () -> Unit) {
        runBlocking { block() }
    }
}
