package com.teltavia.leadscloud.crm.activity.mvi

import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf
import androidx.lifecycle.viewModelScope
import com.welmetix.mvi.BaseViewModel
import com.welmetix.mvi.UiState
import com.teltavia.leadscloud.common.bean.AllFrozenField
import com.teltavia.leadscloud.common.bean.CrmObjectTypeItem
import com.teltavia.leadscloud.common.bean.CrmSortItem
import com.teltavia.leadscloud.common.bean.FrozenField
import com.teltavia.leadscloud.common.bean.PageApplyLayoutInfoData
import com.teltavia.leadscloud.common.bean.QueryPageListFieldsData
import com.teltavia.leadscloud.crm.filterSortDataType
import com.teltavia.leadscloud.lib.http.isSuccess
import kotlinx.coroutines.launch

class CrmViewModel : BaseViewModel<CrmContract.Event, UiState, CrmContract.Effect>() {
    private val mRepository: CrmRepository = CrmRepository()
    /**
     * Keeps insertion order: the "name" field first, then frozen fields, then non-frozen ones, at
     * most six entries. Refilled on each successful field query.
     */
    val recordFrozenFieldsMap by lazy { LinkedHashMap<String, FrozenField>() }

    override fun handleEvents(event: CrmContract.Event) {
        when (event) {
            is CrmContract.Event.OnQueryObjType -> {
                // Every query event emits StartLoading before its request is launched.
                setEffect { CrmContract.Effect.StartLoading }
                queryObjType(event.crmApiKey, event.predefinedFlag)
            }

            is CrmContract.Event.OnQueryPageApplyLayoutInfo -> {
                setEffect { CrmContract.Effect.StartLoading }
                queryPageApplyLayoutInfo(event.layoutType, event.objectId, event.objectApiKey, event.crmPublicFlag)
            }

            is CrmContract.Event.OnQueryPageListFields -> {
                setEffect { CrmContract.Effect.StartLoading }
                queryPageListFields(event.objectId, event.objectApiKey, event.userViewId, event.poolGroupId)
            }

            is CrmContract.Event.OnQueryPublicPoolGroupPersonageList -> {
                setEffect { CrmContract.Effect.StartLoading }
                queryPublicPoolGroupPersonageList(event.objectApiKey, event.objectId, event.groupKey)
            }
            else -> {}
        }
    }

    /**
     * 获取crm对象类型列表（只保留已启用的）
     * @param crmObjectType crm对象类型
     */
    private fun queryObjType(crmObjectType: String, predefinedFlag: Int) {
        viewModelScope.launch {
            val params = arrayMapOf(
                "apiKey" to crmObjectType,
                "predefinedFlag" to predefinedFlag
            )
            val result = mRepository.queryObjType(params)
            result.takeIf { it.isSuccess }?.getOrNull()?.let {
                val isSuccess = it.isSuccess
                val listData = ArrayList<CrmObjectTypeItem>()
                val data = (it.data ?: ArrayList()) as List<CrmObjectTypeItem>
                // Only types with enableFlag == 1 are kept, in the server's order. An empty or
                // null list gives an empty result.
                data.forEach { value -> if (value.enableFlag == 1) listData.add(value) }
                setEffect { CrmContract.Effect.ResultQueryObjType(listData, isSuccess) }
            }

            // On failure an empty list with false is still sent, so the screen receives a result
            // after StartLoading.
            result.exceptionOrNull()?.let { setEffect { CrmContract.Effect.ResultQueryObjType(ArrayList(), false) } }
        }
    }

    /**
     * 获取crm布局信息
     * @param layoutType  布局类型
     * @param objectId  对象ID
     * @param objectApiKey  业务类型ID
     * @param crmPublicFlag  公海/私海 参数
     */
    private fun queryPageApplyLayoutInfo(layoutType: Int, objectId: String, objectApiKey: String, crmPublicFlag: String) {
        val params = mutableMapOf<String, Any>()
        params["layoutType"] = layoutType
        params["objectId"] = objectId
        params["objectApiKey"] = objectApiKey
        params["publicFlag"] = crmPublicFlag
        viewModelScope.launch {
            val result = mRepository.queryPageApplyLayoutInfo(params)
            result.takeIf { it.isSuccess }?.getOrNull()?.let {
                val isSuccess = it.isSuccess
                val data = it.data as PageApplyLayoutInfoData?
                setEffect { CrmContract.Effect.ResultQueryPageApplyLayoutInfo(data, isSuccess) }
            }
            // On failure the screen gets a null layout with false instead of no reply.
            result.exceptionOrNull()?.let { setEffect { CrmContract.Effect.ResultQueryPageApplyLayoutInfo(null, false) } }
        }
    }

    /**
     * 字段查询[列表页筛选字段]+[查询字段]
     * @param objectId  对象ID
     * @param objectApiKey  业务类型ID
     * @param userViewId 视图id
     * @param poolGroupId 池组id
     */
    private fun queryPageListFields(objectId: String, objectApiKey: String, userViewId: String, poolGroupId: Long) {
        // A group id of zero or less is sent as an empty string rather than as the number.
        val params = if (poolGroupId > 0) {
            mutableMapOf<String, Any>("objectId" to objectId, "objectApiKey" to objectApiKey, "userViewId" to userViewId, "groupId" to poolGroupId)
        } else {
            mutableMapOf<String, Any>("objectId" to objectId, "objectApiKey" to objectApiKey, "userViewId" to userViewId, "groupId" to "")
        }
        viewModelScope.launch {
            val result = mRepository.queryPageListFields(params)
            result.takeIf { it.isSuccess }?.getOrNull()?.let {
                val sortData = ArrayList<CrmSortItem>()
                val allFieldsData = ArrayList<AllFrozenField>()
                // When the response flag is false, the effect still goes out, but with empty field
                // and sort lists.
                if (it.isSuccess) {
                    val filterFrozenField = LinkedHashMap<String, FrozenField>()
                    val data = it.data as QueryPageListFieldsData?

                    data?.allFields?.let { list -> allFieldsData.addAll(list) }

                    val nonFrozenFields = data?.nonFrozenFields

                    val nameField: List<FrozenField>? = nonFrozenFields
                        ?.filter {
                            TextUtils.equals(
                                it.apiKey,
                                "name"
                            )
                        }

                    val leadNameField: List<FrozenField>? = it.data?.nonFrozenFields
                        ?.filter {
                            TextUtils.equals(
                                it.apiKey,
                                "name"
                            )
                        }
                    // The "name" field goes in before any other field, so it always gets one of
                    // the six slots ahead of the frozen fields.
                    if ((nameField?.size ?: 0) > 0) nameField?.let { name ->
                        if (!filterFrozenField.containsKey(name[0].apiKey)) filterFrozenField[name[0].apiKey ?: ""] = name[0]
                    }
                    if ((leadNameField?.size ?: 0) > 0) leadNameField?.let { name ->
                        if (!filterFrozenField.containsKey(name[0].apiKey)) filterFrozenField[name[0].apiKey ?: ""] = name[0]
                    }

                    // Frozen fields fill the remaining slots before non-frozen ones. Once six
                    // entries exist, later fields are skipped, and an apiKey already present is
                    // never overwritten. A field with a null apiKey is stored under an empty key.
                    data?.frozenFields?.forEach { frozenField ->
                        if (filterFrozenField.size < 6 && !filterFrozenField.containsKey(frozenField.apiKey)) {
                            filterFrozenField[frozenField.apiKey ?: ""] = frozenField
                        }
                    }

                    data?.nonFrozenFields?.forEach { frozenField ->
                        if (filterFrozenField.size < 6 && !filterFrozenField.containsKey(frozenField.apiKey)) {
                            filterFrozenField[frozenField.apiKey ?: ""] = frozenField
                        }
                    }
                    //CRM筛选字段处理
                    val allFields = it.data?.allFields
                    // Only data types accepted by filterSortDataType become sort options. Each one
                    // starts descending.
                    allFields?.forEach { allField ->
                        if (filterSortDataType(allField.dataType)) {
                            sortData.add(
                                CrmSortItem(
                                    allField.apiKey ?: "",
                                    allField.name,
                                    allField.id
                                ).apply {
                                    isAsc = false
                                }
                            )
                        }
                    }
                    // Cleared before refilling, so only the latest successful response is kept.
                    // When the response flag is false, this block is skipped and the previous
                    // entries stay.
                    recordFrozenFieldsMap.clear()
                    recordFrozenFieldsMap.putAll(filterFrozenField)
                }
                setEffect {
                    CrmContract.Effect.ResultQueryPageListFields(
                        allFieldsData,
                        sortData,
                        it.isSuccess
                    )
                }
            }
            result.exceptionOrNull()?.let { setEffect { CrmContract.Effect.ResultQueryPageListFields(ArrayList(), ArrayList(), false) } }
        }
    }

    /**
     * 查询公海分组个人列表
     * @param objectApiKey  业务类型ID
     * @param objectId  对象ID
     * @param groupKey  组id
     */
    private fun queryPublicPoolGroupPersonageList(objectApiKey: String, objectId: String, groupKey: String) {
        viewModelScope.launch {
            // groupKey is not sent in the request. It is only passed back in the effect so the
            // caller can tell which group the list belongs to.
            val params: ArrayMap<String, String> = arrayMapOf("objectApiKey" to objectApiKey, "objectId" to objectId)
            val result = mRepository.queryPublicPoolGroupPersonageList(params)
            result.takeIf { it.isSuccess }?.getOrNull()?.let {
                val isSuccess = it.isSuccess
                val data = it.data
                setEffect { CrmContract.Effect.ResultQueryPublicPoolGroupPersonageList(data, groupKey, isSuccess) }
            }
            result.exceptionOrNull()?.let { setEffect { CrmContract.Effect.ResultQueryPublicPoolGroupPersonageList(ArrayList(), groupKey, false) } }
        }
    }

}
