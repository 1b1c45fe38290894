package com.teltavia.leadscloud.crm.activity.mvi

import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf
import androidx.lifecycle.viewModelScope
import com.welmetix.mvi.BaseViewModel
import com.welmetix.mvi.UiState
import com.welmetix.utils.GsonUtil
import com.welmetix.utils.id2String
import com.welmetix.utils.toastRes
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.CrmFailDetailData
import com.teltavia.leadscloud.common.bean.CrmOptionLogBean
import com.teltavia.leadscloud.lib.http.isSuccess
import kotlinx.coroutines.launch

// CRM view model. These private helpers send CRM requests for returns, lookups, lead transforms,
// option logs, and public pool assign and claim, and post each result back as an effect.
class CrmViewModel : BaseViewModel<CrmContract.Event, UiState, CrmContract.Effect>() {
    private val mRepository = CrmRepository()

    private fun crmDoReturn(
        params: MutableMap<String, Any>
    ) {
        viewModelScope.launch {
            mRepository.crmDoReturn(params).apply {
                onSuccess {
                    // The effect carries the response's own isSuccess() rather than a fixed true,
                    // so a returned response can still report failure.
                    setEffect { CrmContract.Effect.ResultCrmDoReturn(it.data, it.isSuccess()) }
                }
                onFailure {
                    setEffect { CrmContract.Effect.ResultCrmDoReturn(null, false) }
                }
            }
        }
    }

    private fun crmFindListViewBizDataGetOne(dataId: String, layoutId: String, objectId: String, publicFlag: String) {
        viewModelScope.launch {
            // Asks for a single unpaged result with page 1 and size 20 fixed; only the four
            // arguments vary.
            val params = arrayMapOf<String, Any>(
                "dataId" to dataId,
                "layoutId" to layoutId,
                "objectId" to objectId,
                "page" to false,
                "pageNo" to  1,
                "pageSize" to 20,
                "publicFlag" to publicFlag,
            )
            mRepository.crmFindListViewBizDataGetOne(params).apply {
                onSuccess {
                    setEffect { CrmContract.Effect.ResultCrmFindListViewBizDataGetOne(it.data, it.isSuccess()) }
                }
                onFailure {
                    setEffect { CrmContract.Effect.ResultCrmFindListViewBizDataGetOne(null, false) }
                }
            }
        }
    }

    private fun crmLeadTransformTag(dataId: String, objectId: String, objApiKey: String, transformType: Int) {
        val params = ArrayMap<String, Any>()
        params["dataInfoId"] = dataId
        params["objectId"] = objectId
        // objApiKey is left out of the request when null or empty, rather than sent blank.
        if (!TextUtils.isEmpty(objApiKey)) {
            params["objApiKey"] = objApiKey
        }
        viewModelScope.launch {
            mRepository.crmLeadTransformTag(params).apply {
                onSuccess {
                    setEffect { CrmContract.Effect.ResultCrmLeadTransformTag(
                        it.data,
                        transformType,
                        it.isSuccess()
                    ) }
                }
                onFailure {
                    setEffect { CrmContract.Effect.ResultCrmLeadTransformTag(
                        null,
                        transformType,
                        false
                    ) }
                }
            }
        }
    }

    private fun crmOptionLogData(
        params: MutableMap<String, Any>
    ) {
        viewModelScope.launch {
            mRepository.crmOptionLogData(params).apply {
                onSuccess {
                    setEffect {
                        // A null body or null list turns into an empty list, so this effect never
                        // carries a null list.
                        val list = (it.data as CrmOptionLogBean?)?.list ?: arrayListOf()
                        CrmContract.Effect.ResultCrmOptionLogData(list, it.isSuccess())
                    }
                }
                onFailure {
                    // On failure an empty list is sent as well, with the flag false.
                    setEffect { CrmContract.Effect.ResultCrmOptionLogData(arrayListOf(), false) }
                }
            }
        }
    }

    private fun crmPublicPoolAssign(
        dataIds: MutableList<String>,
        objectId: String,
        selectedUserId: String,
    ) {
        viewModelScope.launch {
            val params = arrayMapOf<String, Any>(
                "dataIds" to dataIds,
                "objectId" to objectId,
                "selectedUserId" to selectedUserId
            )
            mRepository.crmPublicPoolAssign(params).apply {
                onSuccess {
                    // The first fail detail's type picks the message; -1 when there is none.
                    var type = -1
                    // Elvis binds tighter than the comparison, so null data or a null list counts
                    // as size 0 and the type stays -1.
                    if ((it.data as CrmFailDetailData?)?.failDetails?.size ?: 0 > 0) {
                        type = (it.data as CrmFailDetailData?)?.failDetails?.get(0)?.type ?: -1
                    }
                    // Types outside 0 to 4, including -1, show no toast but are still passed on in
                    // the effect.
                    when (type) {
                        0 -> {
                            toastRes(R.string.data_does_not_exist)
                        }
                        1 -> {
                            toastRes(R.string.it_has_been_assign)
                        }
                        2 -> {
                            toastRes(R.string.claim_rules_limit)
                        }
                        3 -> {
                            toastRes(R.string.insufficient_permissions)
                        }
                        4 -> {
                            toastRes(R.string.the_private_pool_limit_is_exceeded)
                        }
                    }
                    setEffect { CrmContract.Effect.ResultCrmPublicPoolAssign(it.data, type, it.isSuccess()) }
                }
                onFailure {
                    // -2 marks a failed request, apart from the -1 used when a response comes back
                    // with no fail details.
                    setEffect { CrmContract.Effect.ResultCrmPublicPoolAssign(null, -2, false) }
                }
            }
        }
    }

    private fun crmPublicPoolClaim(
        params: MutableMap<String, Any>,
        masterView: String
    ) {
        viewModelScope.launch {
            mRepository.crmPublicPoolClaim(params).apply {
                onSuccess {
                    // The first fail detail's type picks the message; -1 when there is none.
                    var type = -1
                    var nameText = ""
                    var dayValue: Any = ""
                    if ((it.data as CrmFailDetailData?)?.failDetails?.size ?: 0 > 0) {
                        type = (it.data as CrmFailDetailData?)?.failDetails?.get(0)?.type ?: -1
                        // settingDays falls back to 0 when a fail detail lacks it; without any
                        // fail detail the value stays an empty string.
                        dayValue = (it.data as CrmFailDetailData?)?.failDetails?.get(0)?.settingDays ?: 0
                        (it.data as CrmFailDetailData?)?.failDetails?.get(0)?.datas?.apply {
                            if (size > 0) {
                                // Only the first data entry is read, turned into a map so its
                                // object API key can name the record kind. Keys other than
                                // "customer" or "lead" leave nameText unset.
                                val objMap = GsonUtil.GsonBuildToMaps<String, Any>(get(0))
                                if (objMap.containsKey("auto_column_object_api_key")) {
                                    val keyValue = objMap.get("auto_column_object_api_key").toString()
                                    if (keyValue == "customer") {
                                        nameText = id2String(R.string.customer)
                                    } else if (keyValue == "lead") {
                                        nameText = id2String(R.string.clue)
                                    }
                                }
                            }
                        }
                    }
                    when (type) {
                        0 -> {
                            toastRes(R.string.data_does_not_exist)
                        }
                        1 -> {
                            toastRes(R.string.it_has_been_claimed)
                        }
                        2 -> {
                            // Unlike the assign path, this message is filled with the record kind
                            // and the day count.
                            toastRes(R.string.claim_rules_limit, nameText, dayValue.toString())
                        }
                        3 -> {
                            toastRes(R.string.insufficient_permissions)
                        }
                        4 -> {
                            toastRes(R.string.the_private_pool_limit_is_exceeded)
                        }
                    }
                    // masterView is not sent in the request; it is echoed back so the receiver
                    // knows which view asked.
                    setEffect { CrmContract.Effect.ResultCrmPublicPoolClaim(it.data, type, masterView, it.isSuccess()) }
                }
                onFailure {
                    setEffect { CrmContract.Effect.ResultCrmPublicPoolClaim(null, -2, masterView, false) }
                }
            }
        }
    }
}
