package com.teltavia.leadscloud.crm.activity.mvi

import android.text.TextUtils
import androidx.collection.arrayMapOf
import androidx.lifecycle.viewModelScope
import com.welmetix.mvi.BaseViewModel
import com.welmetix.mvi.UiState
import com.welmetix.utils.GsonUtil
import com.teltavia.leadscloud.common.bean.AddCrmObjectItem
import com.teltavia.leadscloud.common.bean.AddRelatedListData
import com.teltavia.leadscloud.common.bean.CrmScanCardData
import com.teltavia.leadscloud.common.bean.FormFieldItem
import com.teltavia.leadscloud.common.bean.UserInfoByUserData
import com.teltavia.leadscloud.crm.ObjectBizStatus
import com.teltavia.leadscloud.lib.config.launch
import com.teltavia.leadscloud.lib.http.isSuccess
import kotlinx.coroutines.launch

class CrmViewModel : BaseViewModel<CrmContract.Event, UiState, CrmContract.Effect>() {
    private val mRepository = CrmRepository()

    private fun editObjTypeField(
        objApiKey: String, dataId: String, objectId: String,
        objectTypeId: Long,
        objectTypeName: String,
        sourceObjectApikey: String,
        objectBizStatus: Int,
        recordUserInfoData: UserInfoByUserData,
    ) {
        viewModelScope.launch {
            val requestMap = arrayMapOf(
                "dataId" to dataId,
                "objectId" to objectId,
                "objectTypeId" to objectTypeId
            )

            mRepository.getEditObjTypeField(requestMap)
                .onSuccess {
                    // The response carries a single object, so it is wrapped in a one-item list to
                    // reuse the filter. "0" and "" are passed as sourceObjectDataId and
                    // followObjectRelateName because editing has no source record.
                    it.data?.let { rows ->
                        val rowList = arrayListOf(rows)
                        filterAddCrmObjectList(
                            rowList, it.isSuccess(), objApiKey, objectId,
                            objectTypeId,
                            objectTypeName,
                            "0",
                            "",
                            sourceObjectApikey,
                            objectBizStatus,
                            recordUserInfoData
                        )
                    }
                }.onFailure {
                    // On failure an empty result with false is still emitted, so the screen always
                    // receives an answer.
                    setEffect {
                        CrmContract.Effect.ResultAddCrmObject(ArrayList(), false)
                    }
                }
        }
    }

    /**
     * crm 对象过滤
     */
    private fun filterAddCrmObjectList(
        serviceList: List<AddCrmObjectItem>?,
        isSuccess: Boolean,
        objectApiKey: String,
        objectId: String,
        objectTypeId: Long,
        objectTypeName: String,
        sourceObjectDataId: String,
        followObjectRelateName: String,
        sourceObjectApikey: String,
        objectBizStatus: Int,
        recordUserInfoData: UserInfoByUserData?,
        addRelatedListParams: AddRelatedListData? = null,
        addScanCardParams: CrmScanCardData? = null,
    ) {
        // Filled on the io block and read on the main block. The two blocks run in order inside
        // one launch, so the list is complete before it is read. The result effect is only sent
        // from the findParentRelBizList callback.
        val totalList = ArrayList<FormFieldItem>()
        launch {
            io {
                filterAddCrmObjectList2(
                    addScanCardParams,
                    serviceList,
                    objectBizStatus,
                    objectApiKey,
                    objectId,
                    totalList,
                    objectTypeId,
                    objectTypeName,
                    sourceObjectDataId,
                    followObjectRelateName,
                    sourceObjectApikey,
                    addRelatedListParams,
                    recordUserInfoData
                )
            }
            main {
                findParentRelBizList(totalList) {
                    setEffect {
                        CrmContract.Effect.ResultAddCrmObject(totalList, isSuccess)
                    }
                }
            }
        }
    }

    private fun filterAddCrmObjectList2(
        scanCardData: CrmScanCardData?,
        serviceList: List<AddCrmObjectItem>?,
        objectBizStatus: Int,
        objectApiKey: String,
        objectId: String,
        totalList: MutableList<FormFieldItem>,
        objectTypeId: Long,
        objectTypeName: String,
        sourceObjectDataId: String,
        followObjectRelateName: String,
        sourceObjectApikey: String,
        addRelatedListParams: AddRelatedListData?,
        recordUserInfoData: UserInfoByUserData?,
    ) {
        val recordObjectDefaultValue =
            ArrayList<MutableMap<String, Any?>>()
        // Computed once and shared by every object in the list.
        val addScanCardParams = getAddScanCardParams(scanCardData)
        serviceList?.forEach {
            // Default values collected for this object only, as key/value pairs.
            val recordValueMap =
                java.util.ArrayList<MutableMap<String, Any?>>()
            // Missing objApiKey and objectId are taken from the caller before grouping, because
            // getGroupName and every field below read them. objectId.toLong() throws if objectId
            // is not numeric.
            if (TextUtils.isEmpty(it.objApiKey)) {
                it.objApiKey = objectApiKey
            }

            if (it.objectId <= 0) {
                it.objectId = objectId.toLong()
            }

            val aggregationName = getGroupName(
                objectApiKey,
                it.objApiKey,
                it.objUsageFlag,
                objectBizStatus
            )

            // The group header goes into totalList before any of the object's fields, and only
            // when one is built.
            addGroupViewData(objectApiKey, it.objApiKey, aggregationName)?.apply {
                totalList.add(this)
            }

            // The customer line view is not added while editing or transforming a lead.
            if (objectBizStatus != ObjectBizStatus.EDIT.status &&
                objectBizStatus != ObjectBizStatus.TRANSFORM_LEAD.status
            ) {
                addCustomerLineView(totalList, objectApiKey, it.objApiKey, aggregationName,objectBizStatus)
            }

            //常用字段
            val commonUseLists = ArrayList<FormFieldItem>()
            //不常用字段
            val notCommonUseFlag = ArrayList<FormFieldItem>()
            // object type id reported with this object's default values; -1 skips the report
            var recordObjectTypeId = objectTypeId
            it.formFieldResp.forEach { itt ->
                itt.showOnlyReadFields = it.showOnlyReadFields
                // Only shows the parent group name control when there is no group name.
                itt.parentGroupNameControlView = TextUtils.isEmpty(aggregationName)
                itt.parentGroupName = aggregationName
                itt.objectId = it.objectId
                //是否是编辑状态
                itt.isEditType = objectBizStatus == ObjectBizStatus.EDIT.status
                itt.objApiKey = it.objApiKey
                itt.parentObjApiKey = objectApiKey
                itt.parentObjUsageFlag = it.objUsageFlag
                itt.recordObjectBizStatus = objectBizStatus
                // Fields with fieldId -99 are left out entirely. They are not in totalList and not
                // in the default values.
                if (itt.fieldId != -99L) {
                    // Customer name fields are flagged 1 for statuses above EDIT and 0 otherwise.
                    if (TextUtils.equals(itt.apiKey, "name") &&
                        TextUtils.equals(it.objApiKey, "customer")
                    ) {
                        //线索转换
                        itt.recordTransformStatus =
                            if (objectBizStatus > ObjectBizStatus.EDIT.status) 1 else 0
                    }

                    if (!hiddenDataType(
                            itt,
                            objectBizStatus
                        )
                    ) {
                        if (TextUtils.equals(itt.apiKey, "objectType")) {
                            when {
                                objectBizStatus <= ObjectBizStatus.EDIT.status -> {
                                    if (itt.isEditType) {
                                        if (!TextUtils.isEmpty(objectTypeName)) {
                                            itt.defaultValueResult = objectTypeId
                                            itt.showViewName = objectTypeName
                                            itt.value = objectTypeName
                                            itt.valueId = objectTypeId
                                        } else {
                                            // Without an object type name, the field's current
                                            // value is shown, or "" if it has none.
                                            itt.showViewName = itt.value?.toString() ?: ""
                                        }
                                    } else {
                                        if (TextUtils.equals(objectApiKey, "customer")) {
                                            if (TextUtils.equals(it.objApiKey, "customer")) {
                                                itt.defaultValueResult = objectTypeId
                                                itt.showViewName = objectTypeName
                                                itt.value = objectTypeName
                                                itt.valueId = objectTypeId
                                            }
                                            // For a customer, an object whose type field has no
                                            // default gets -1, which later skips its default-value
                                            // report. A non-numeric default would make toLong
                                            // throw.
                                            recordObjectTypeId =
                                                if (itt.defaultValueResult != null)
                                                    itt.defaultValueResult.toString()
                                                        .toLong()
                                                else -1L
                                        } else {
                                            itt.defaultValueResult = objectTypeId
                                            itt.showViewName = objectTypeName
                                            itt.value = objectTypeName
                                            itt.valueId = objectTypeId
                                        }
                                    }
                                }
                                else -> {
                                    if (itt.valueId != null)
                                        recordObjectTypeId = itt.valueId.toString().toLong()
                                }
                            }
                        }
                        assignCrmItem(
                            itt,
                            objectTypeId,
                            sourceObjectDataId,
                            followObjectRelateName,
                            sourceObjectApikey,
                            objectBizStatus,
                            addRelatedListParams,
                            addScanCardParams
                        )

                        // User info is only filled in when not editing.
                        if (!itt.isEditType)
                            setAddCrmUserInfo(itt, recordUserInfoData)

                        // Common fields (commonUseFlag or usageFlag 2) are shown with flag 0. The
                        // rest get flag 2 and are placed after them, followed by one "show more"
                        // item.
                        if (itt.commonUseFlag || itt.usageFlag == 2) {
                            itt.hiddenMoreItemViewFlag = 0
                            commonUseLists.add(itt)
                        } else {
                            itt.hiddenMoreItemViewFlag = 2
                            notCommonUseFlag.add(itt)
                        }

                        // Only fields that ended up with a default value are reported.
                        if (itt.defaultValueResult != null)
                            recordValueMap.add(
                                arrayMapOf(
                                    "key" to itt.apiKey,
                                    "value" to itt.defaultValueResult
                                )
                            )
                    }
                }
            }
            if (commonUseLists.size > 0) {
                totalList.addAll(commonUseLists)
            }

            if (notCommonUseFlag.size > 0) {
                totalList.addAll(notCommonUseFlag)
                totalList.add(showMoreItemView(it.objApiKey, aggregationName))
            }

            // No report in EDIT, or when the object type id was set to -1 above.
            if (objectBizStatus != ObjectBizStatus.EDIT.status &&
                recordObjectTypeId != -1L
            )
                recordObjectDefaultValue.add(
                    arrayMapOf(
                        "objectId" to it.objectId,
                        "objectTypeId" to recordObjectTypeId,
                        "objectApiKey" to it.objApiKey,
                        "items" to recordValueMap
                    )
                )
        }
        // Skipped in EDIT. In other statuses it is called even when no object produced a report.
        if (objectBizStatus != ObjectBizStatus.EDIT.status)
            buildDefaultValue(recordObjectDefaultValue)
    }

    /**
     * 过滤拖拽冻结
     */
    private fun filterChangeDragFrozenInitApiKey(objectApiKey: String): List<String> {
        // Example: "priceList" gives ["name"]. "quotation" and unknown keys give ["name",
        // "ownerId", "createdTime"].
        var initApiKey: ArrayList<String>
        when (objectApiKey) {
            "standardProductUnit" -> initApiKey = arrayListOf("name", "spuNumber", "catalog")
            "stockKeepingUnit" -> initApiKey = arrayListOf("name", "standardProductUnit", "catalog")
            "priceList" -> initApiKey = arrayListOf("name")
            "quotation" -> initApiKey = arrayListOf("name", "ownerId", "createdTime")
            else -> initApiKey = arrayListOf("name", "ownerId", "createdTime")
        }
        return initApiKey
    }

    /**
     * 过滤扫描名片数据
     */
    private fun filterScanCardData(
        cardApiKey: String,
        cardValue: String,
        formFieldItem: FormFieldItem,
    ): Boolean {
        if (TextUtils.equals(cardApiKey, formFieldItem.apiKey)) {
            if (TextUtils.equals(cardApiKey, "post")) {
                // If several options share the display name, the last one wins. All other options
                // are reset so exactly one stays marked as default.
                val mapItem = formFieldItem.optionDetails?.findLast {
                    TextUtils.equals(it.displayName, cardValue)
                }
                if (mapItem != null) {
                    formFieldItem.optionDetails?.forEach {
                        it.defaultFlag = 0
                    }
                    mapItem.defaultFlag = 1
                    val recordId = mapItem.optionId
                    val recordValue = mapItem.displayName ?: ""
                    val recordKey = mapItem.apiKey ?: ""
                    // An option with an empty display name is still marked as default, but the
                    // field values are left unchanged.
                    if (!TextUtils.isEmpty(recordValue)) {
                        formFieldItem.selectOptionApiKey = recordKey
                        formFieldItem.showViewName = recordValue
                        formFieldItem.value = recordValue
                        formFieldItem.valueId = recordId
                        formFieldItem.defaultValueResult = recordId
                    }
                }
            } else {
                // The raw card value is stored even when empty. The visible fields are only
                // updated for a non-empty value.
                formFieldItem.defaultValueResult = cardValue
                if (formFieldItem.defaultValueResult != null && formFieldItem.defaultValueResult != "") {
                    formFieldItem.showViewName = formFieldItem.defaultValueResult.toString()
                    formFieldItem.value = formFieldItem.defaultValueResult
                    formFieldItem.valueId = formFieldItem.defaultValueResult
                }
            }
            // True whenever the api key matches, even if no "post" option matched the card value.
            return true
        }
        return false
    }

    private fun findListViewBizDataList(c: Map<String, Any?>) {
        viewModelScope.launch {
            mRepository.findListViewBizDataList(c)
                .onSuccess {
                    setEffect {
                        val dataMap = ArrayList<Map<String, Any?>>()
                        // A missing list yields an empty result while keeping the response's
                        // success flag.
                        val list = (it.data?.list ?: ArrayList())
                        list.forEach { item ->
                            val objectMap = GsonUtil.GsonBuildToMaps(item)
                            dataMap.add(objectMap!!)
                        }
                        CrmContract.Effect.ResultFindListViewBizDataList(
                            dataMap,
                            recordFrozenFieldsMap,
                            it.isSuccess()
                        )
                    }
                }.onFailure {
                    // The frozen field map is still passed on failure, so the screen keeps its
                    // column setup.
                    setEffect {
                        CrmContract.Effect.ResultFindListViewBizDataList(
                            ArrayList(),
                            recordFrozenFieldsMap,
                            false
                        )
                    }
                }
        }
    }

}
