package com.teltavia.leadscloud.crm.activity.mvi

import androidx.collection.arrayMapOf
import androidx.lifecycle.viewModelScope
import com.welmetix.mvi.BaseViewModel
import com.welmetix.mvi.UiState
import com.teltavia.leadscloud.common.bean.DynamicBaseInfo
import com.teltavia.leadscloud.common.bean.DynamicListData
import com.teltavia.leadscloud.lib.http.isSuccess
import kotlinx.coroutines.launch

// Launched calls that send CRM requests through the repository and post each result,
// or its failure, as an effect.
class CrmViewModel : BaseViewModel<CrmContract.Event, UiState, CrmContract.Effect>() {
    val mRepository = CrmRepository()

    private fun crmTransferBusinessObject(params: Map<String, Any>) {
        viewModelScope.launch {
            // run makes the repository the innermost receiver, so
            // crmTransferBusinessObject(params) binds to the repository's function rather than
            // calling this private method again. Every method below relies on the same binding.
            mRepository.run {
                val result = crmTransferBusinessObject(params)
                // A Result is either a success or a failure, so exactly one of the two effects is
                // posted per call. A request that succeeds but whose body reports failure is still
                // posted here, with data.isSuccess() false.
                if (result.isSuccess) {
                    val data = result.getOrThrow()
                    setEffect {
                        CrmContract.Effect.ResultCrmTransferBusinessObject(
                            data.data,
                            data.isSuccess()
                        )
                    }
                }
                // Reached only when the request itself failed. The effect carries no data and
                // false, the same shape the receiver gets for a body that reports failure.
                result.exceptionOrNull()?.apply {
                    setEffect {
                        CrmContract.Effect.ResultCrmTransferBusinessObject(
                            null,
                            false
                        )
                    }
                }
            }
        }
    }

    private fun crmUpdateMemberPermission(params: Map<String, Any>, id: Long, permission: Int) {
        viewModelScope.launch {
            mRepository.run {
                val result = crmUpdateMemberPermission(params)
                if (result.isSuccess) {
                    val data = result.getOrThrow()
                    setEffect {
                        // id and permission are passed back unchanged in both outcomes, so the
                        // receiver can tell which member and value a result belongs to without
                        // reading the response.
                        CrmContract.Effect.ResultCrmUpdateMemberPermission(
                            data.data,
                            id,
                            permission,
                            data.isSuccess()
                        )
                    }
                }
                result.exceptionOrNull()?.apply {
                    setEffect {
                        CrmContract.Effect.ResultCrmUpdateMemberPermission(
                            null,
                            id,
                            permission,
                            false
                        )
                    }
                }
            }
        }
    }

    private fun crmUserPrivateLimitResidue(objApiKey: String, dataId: String) {
        viewModelScope.launch {
            mRepository.run {
                val result = crmUserPrivateLimitResidue(
                    arrayMapOf(
                        "objectId" to objApiKey,
                        "selectedUserId" to dataId
                    )
                )
                if (result.isSuccess) {
                    val data = result.getOrThrow()
                    setEffect {
                        // A null payload passes this cast and arrives as null, alongside the flag
                        // from the response.
                        CrmContract.Effect.ResultCrmUserPrivateLimitResidue(
                            data.data as Int?,
                            data.isSuccess()
                        )
                    }
                }
                result.exceptionOrNull()?.apply {
                    setEffect {
                        CrmContract.Effect.ResultCrmUserPrivateLimitResidue(
                            null,
                            false
                        )
                    }
                }
            }
        }
    }

    private fun customerAddData(params: List<Map<String, Any>>, isPool: Boolean) {
        viewModelScope.launch {
            mRepository.run {
                val result = customerAddData(params)
                if (result.isSuccess) {
                    val data = result.getOrThrow()
                    setEffect {
                        // isPool is carried unchanged into both outcomes.
                        CrmContract.Effect.ResultCustomerAddData(
                            data.data,
                            isPool,
                            data.isSuccess()
                        )
                    }
                }
                result.exceptionOrNull()?.apply {
                    setEffect {
                        CrmContract.Effect.ResultCustomerAddData(
                            null,
                            isPool,
                            false
                        )
                    }
                }
            }
        }
    }

    private fun delObjFieldData(groupId: Long, fieldName: String, position: Int) {
        viewModelScope.launch {
            mRepository.run {
                val result = delObjFieldData(
                    arrayMapOf(
                        "objectInstanceId" to groupId,
                        "objectApiKey" to fieldName
                    )
                )
                if (result.isSuccess) {
                    val data = result.getOrThrow()
                    setEffect {
                        // position is echoed back in both outcomes. The request itself carries
                        // only groupId under "objectInstanceId" and fieldName under
                        // "objectApiKey".
                        CrmContract.Effect.ResultDelObjFieldData(
                            data.data,
                            position,
                            data.isSuccess()
                        )
                    }
                }
                result.exceptionOrNull()?.apply {
                    setEffect {
                        CrmContract.Effect.ResultDelObjFieldData(
                            null,
                            position,
                            false
                        )
                    }
                }
            }
        }
    }

    private fun dynamicBaseInfoData(objApiKey: String) {
        viewModelScope.launch {
            mRepository.run {
                // Same binding as in crmTransferBusinessObject. The repository's
                // dynamicBaseInfoData is called with a map, while this method takes a String.
                val result = dynamicBaseInfoData(arrayMapOf("objApiKey" to objApiKey))
                if (result.isSuccess) {
                    val data = result.getOrThrow()
                    setEffect {
                        CrmContract.Effect.ResultDynamicBaseInfoData(
                            data.data as DynamicBaseInfo?,
                            data.isSuccess()
                        )
                    }
                }
                result.exceptionOrNull()?.apply {
                    setEffect {
                        CrmContract.Effect.ResultDynamicBaseInfoData(
                            null,
                            false
                        )
                    }
                }
            }
        }
    }

    private fun dynamicQueryData(params: Map<String, Any>) {
        viewModelScope.launch {
            mRepository.run {
                val result = dynamicQueryData(params)
                if (result.isSuccess) {
                    val data = result.getOrThrow()
                    setEffect {
                        CrmContract.Effect.ResultDynamicQueryData(
                            data.data as DynamicListData?,
                            data.isSuccess()
                        )
                    }
                }
                result.exceptionOrNull()?.apply {
                    setEffect {
                        CrmContract.Effect.ResultDynamicQueryData(
                            null,
                            false
                        )
                    }
                }
            }
        }
    }

    private fun editObjFieldData(params: List<Map<String, Any>>, isEdit: Boolean) {
        viewModelScope.launch {
            mRepository.run {
                val result = editObjFieldData(params)
                if (result.isSuccess) {
                    val data = result.getOrThrow()
                    setEffect {
                        // Posts the same effect type as customerAddData, with isEdit in the slot
                        // that customerAddData fills with isPool, so both results reach the
                        // receiver as one effect type.
                        CrmContract.Effect.ResultCustomerAddData(
                            data.data,
                            isEdit,
                            data.isSuccess()
                        )
                    }
                }
                result.exceptionOrNull()?.apply {
                    setEffect {
                        CrmContract.Effect.ResultCustomerAddData(
                            null,
                            isEdit,
                            false
                        )
                    }
                }
            }
        }
    }

}
