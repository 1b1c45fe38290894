package com.teltavia.leadscloud.crm.activity.mvi

import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.lifecycle.viewModelScope
import com.welmetix.mvi.BaseViewModel
import com.welmetix.mvi.UiState
import com.teltavia.leadscloud.common.bean.FormFieldItem
import com.teltavia.leadscloud.common.bean.UserInfoByUserData
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.isSuccess
import kotlinx.coroutines.launch
// Collaboration, duplicate-check and business-card members of CrmViewModel that no code calls.
// Their effects and repository calls are declared nowhere, so this file stays out of the build.
class CrmViewModel : BaseViewModel<CrmContract.Event, UiState, CrmContract.Effect>() {

    private val mRepository: CrmRepository = CrmRepository()

    
    fun isPublicRecord(
        objApiKey: String,
        valueId: String?,
        recordList: List<FormFieldItem>
    ): Boolean {
        var bool =false
        // Only "customer" objects can be public records. The first record whose apiKey equals
        // valueId decides: collaborativeRole "2" gives true. With no match, the result is false.
        run loop@{
            recordList.forEach {
                if (TextUtils.equals(objApiKey, "customer") && TextUtils.equals(it.apiKey, valueId)){
                    bool = TextUtils.equals("2", it.collaborativeRole)
                    return@loop
                }
            }
        }
       return bool
    }

    /**
     * 查重
     */
    private fun customerRepeatCheck(
        map: MutableMap<String, Any?>,
        objectApiKey: String,
        businessBizType: Int,
        linkType: Int
    ) {
        viewModelScope.launch {
            mRepository.customerRepeat(map).apply {
                if (isSuccess) (getOrNull() as ApiSuccess<*>).let {
                    setEffect {
                        CrmContract.Effect.CustomerRepeatCheck(
                            it.data,
                            isSuccess(it),
                            objectApiKey,
                            businessBizType,
                            linkType
                        )
                    }
                }
                if (exceptionOrNull() != null) {
                    setEffect {
                        CrmContract.Effect.CustomerRepeatCheck(
                            null,
                            false,
                            objectApiKey,
                            businessBizType,
                            linkType
                        )
                    }
                }
            }
        }
    }

    private fun queryCrmIndexData(params: MutableMap<String, Any?>) {
        viewModelScope.launch {
            mRepository.queryBizCardIndex(params).apply {
                if (isSuccess) {
                    (getOrNull() as ApiSuccess<*>).let {
                        setEffect {
                            CrmContract.Effect.ResultBizCardIndexList(
                                it.data,
                                isSuccess(it)
                            )
                        }
                    }
                }
                if (exceptionOrNull() != null) {
                    setEffect { CrmContract.Effect.ResultBizCardIndexList(null, false) }
                }
            }
        }
    }

    private fun getCollaborativeIsCanEdit(objApiKey: String?, objId: String?) {
        viewModelScope.launch {
            mRepository.isCollaborativeIsCanEdit(objApiKey, objId).apply {
                if (isSuccess) (getOrNull() as ApiSuccess<CollaborativeCanEditData>).let {
                    setEffect {
                        CrmContract.Effect.CollaborationCanEditResult(
                            it.data,
                            isSuccess(it)
                        )
                    }
                }
                if (exceptionOrNull() != null) {
                    setEffect {
                        CrmContract.Effect.CollaborationCanEditResult(
                            null,
                            false
                        )
                    }
                }
            }
        }
    }

    private fun getCollaborativeOwnerInfo(objApiKey: String?, objId: String?) {
        viewModelScope.launch {
            mRepository.getCollaborativeOwnerInfo(objApiKey, objId).apply {
                if (isSuccess) (getOrNull() as ApiSuccess<CollaborativeOwnerData>).let {
                    setEffect {
                        CrmContract.Effect.CollaborationOwnerResult(
                            it.data,
                            isSuccess(it)
                        )
                    }
                }
                if (exceptionOrNull() != null) {
                    setEffect {
                        CrmContract.Effect.CollaborationOwnerResult(
                            null,
                            false
                        )
                    }
                }
            }
        }
    }

    private fun getCollaborationPageModel(objApiKey: String) {
        viewModelScope.launch {
            mRepository.getCollaborationPageModel(objApiKey).apply {
                if (isSuccess) (getOrNull() as ApiSuccess<List<CollaborationPageData>>).let {
                    setEffect {
                        CrmContract.Effect.CollaborationPageModelResult(
                            it.data,
                            isSuccess(it)
                        )
                    }
                }
                if (exceptionOrNull() != null) {
                    setEffect {
                        CrmContract.Effect.CollaborationPageModelResult(
                            null,
                            false
                        )
                    }
                }
            }
        }
    }

    private fun getCollaborationPermissionQuery(objApiKey: String?, objId: String?) {
        viewModelScope.launch {
            mRepository.getCollaborationPermissionQuery(objApiKey, objId).apply {
                if (isSuccess) (getOrNull() as ApiSuccess<CollaborationPermissionData>).let {
                    setEffect {
                        CrmContract.Effect.CollaborationPermissionResult(
                            it.data,
                            isSuccess(it)
                        )
                    }
                }
                if (exceptionOrNull() != null) {
                    setEffect {
                        CrmContract.Effect.CollaborationPermissionResult(
                            null,
                            false
                        )
                    }
                }
            }
        }
    }

    private fun getCollaborationParticipantsQuery(objApiKey: String?, objId: String?) {
        viewModelScope.launch {
            // The participant query is sent with an empty list and null for every other optional
            // argument.
            val list = ArrayList<Map<String, String>>()
            mRepository.getCollaborationParticipantsQuery(objApiKey, objId, null, null, list, null, null, null).apply {
                if (isSuccess) (getOrNull() as ApiSuccess<CollaborationParticipantData>).let {
                    setEffect {
                        CrmContract.Effect.CollaborationParticipantsResult(
                            it.data,
                            isSuccess(it)
                        )
                    }
                }
                if (exceptionOrNull() != null) {
                    setEffect {
                        CrmContract.Effect.CollaborationParticipantsResult(
                            null,
                            false
                        )
                    }
                }
            }
        }
    }
}
