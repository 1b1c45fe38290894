package com.teltavia.leadscloud.crm.activity.mvi

import android.text.TextUtils
import androidx.collection.arrayMapOf
import androidx.lifecycle.viewModelScope
import com.welmetix.mvi.BaseViewModel
import com.welmetix.mvi.UiState
import com.welmetix.utils.GsonUtil
import com.teltavia.leadscloud.common.bean.CmAddressItem
import com.teltavia.leadscloud.common.bean.CrmScanCardData
import com.teltavia.leadscloud.common.bean.CrmScanCardItem
import com.teltavia.leadscloud.common.bean.FormFieldItem
import com.teltavia.leadscloud.common.bean.FrozenField
import com.teltavia.leadscloud.common.bean.HeaderAllButton
import com.teltavia.leadscloud.common.bean.HeaderAllField
import com.teltavia.leadscloud.common.bean.Module
import com.teltavia.leadscloud.common.bean.OptionDetail
import com.teltavia.leadscloud.crm.activity.mvi.CrmContract.Effect
import com.teltavia.leadscloud.crm.activity.mvi.CrmContract.Event
import com.teltavia.leadscloud.crm.isCheckParentRelBiz
import com.teltavia.leadscloud.crm.isRelBiz
import com.teltavia.leadscloud.lib.config.launch
import com.teltavia.leadscloud.lib.http.isSuccess
import kotlinx.coroutines.launch

class CrmViewModel : BaseViewModel<Event, UiState, Effect>() {

    private val mRepository = CrmRepository()

    /**
     * Sets parent-to-child links on the fields on io, then on main asks for options of every child
     * of each recorded parent; block runs only after all those events are sent.
     */
    private fun findParentRelBizList(list: List<FormFieldItem>, block: () -> Unit) {
        val relBizList = mutableListOf<FormFieldItem>()
        val topParentBizList = mutableListOf<FormFieldItem>()
        val recordList = mutableListOf<FormFieldItem>()
        launch {
            io {
                list.forEach { tempItem ->
                    if (tempItem.isCheckParentRelBiz()) {
                        topParentBizList.add(tempItem)
                    } else if (tempItem.isRelBiz()) {
                        relBizList.add(tempItem)
                    }
                }
                topParentBizList.forEach { item ->
                    //判断父级字段是否有选择值 只有有选择才需要回填
                    if (item.valueId != null) {
                        findRelBizList(relBizList, item, mutableListOf(), recordList)
                    }
                }
            }
            // Reads recordList filled in the io step, so it has to run after io returns.
            main {
                // A parent is added once per matching child in findRelBizList, so the same parent
                // can appear here more than once.
                recordList.forEach { parentReorderItem ->
                    parentReorderItem.childFieldIds?.forEach { childFieldId ->
                        sendEvent(
                            Event.GetCountryOption(
                                "${parentReorderItem.objectId}", "${parentReorderItem.valueId}",
                                childFieldId.toLong(),
                                mutableListOf()
                            )
                        )
                    }
                }

                block()
            }
        }
    }

    /**
     * Walks down from parentItem through related fields that have a value. A field is a match when
     * its fieldId is in parentItem.childFieldIds.
     */
    private fun findRelBizList(
        relBizList: List<FormFieldItem>,
        parentItem: FormFieldItem,
        createFieldIds: MutableList<Long>,
        recordList: MutableList<FormFieldItem>
    ) {
        // every matching child is linked; the last match continues the chain
        var relItem: FormFieldItem? = null
        relBizList.forEach { subRelItem ->
            if (parentItem.childFieldIds?.contains(subRelItem.fieldId) == true) {
                // All children in one chain get the same createFieldIds list, and it keeps growing
                // as the walk goes down. For a chain A→B→C, B and C both end up holding [A, B].
                createFieldIds.add(parentItem.fieldId)
                subRelItem.recordParentFieldIds = createFieldIds
                if (parentItem.valueId != null) {
                    recordList.add(parentItem)
                }
                relItem = subRelItem
            }
        }
        relItem?.let { subRelItem ->
            if (subRelItem.valueId != null) {
                findRelBizList(relBizList, subRelItem, createFieldIds, recordList)
            }
        }
    }

    /**
     * 构造CRM联系人/CRM线索识别名片数据
     */
    private fun getAddScanCardParams(addScanCardParams: CrmScanCardData? = null): List<CrmScanCardItem> {
        // A null argument or a null list gives an empty list.
        return (addScanCardParams?.list ?: ArrayList())
    }

    private fun getApiKeyNameParams(
        fieldList: List<FormFieldItem>,
        item: FormFieldItem,
        publicFlag: String
    ): Map<String, Any?> {
        // Only the first field whose apiKey is "objectType" is used. With none, objectApiKey and
        // objectId are left out and only items and publicFlag are sent.
        val objectIdList = fieldList.filter { TextUtils.equals(it.apiKey, "objectType") }
        return arrayMapOf<String, Any?>(
            "items" to arrayListOf(
                arrayMapOf(
                    "key" to item.apiKey,
                    "value" to item.valueId
                )
            )
        ).apply {
            objectIdList.let {
                if (objectIdList.isNotEmpty()) {
                    val temp = objectIdList[0]
                    put("objectApiKey", temp.objApiKey)
                    put("objectId", temp.objectId)
                }
            }
            put("publicFlag", publicFlag)
        }
    }

    private fun getCountryOption(
        objectId: String, parentId: String, childFieldId: Long,
        parentIds: List<Long>, selectValue: FormFieldItem? = null
    ) {
        viewModelScope.launch {
            mRepository.getCountryOption(
                arrayMapOf(
                    "objectId" to objectId,
                    "parentId" to parentId,
                    "childFieldId" to childFieldId
                )
            ).onSuccess { success ->
                var parentOptionDetail: OptionDetail? = null
                val childOptionDetailList = mutableListOf<OptionDetail>()
                // A null data gives an empty list. The cast is unchecked, so the element type is
                // not verified here.
                val dataList: MutableList<CmAddressItem> = success.data as MutableList<CmAddressItem>? ?: mutableListOf()
                // Only the first returned item is used. It becomes the parent option (first
                // argument 1) and its selectedOptions become the children (first argument 0).
                if (dataList.isNotEmpty()) {
                    val dataItem = dataList[0]
                    parentOptionDetail = OptionDetail(1, dataItem.displayName).apply {
                        optionId = dataItem.id
                        enableFlag = 1
                    }
                    dataItem.selectedOptions.forEach { item: CmAddressItem ->
                        OptionDetail(0, item.displayName).apply {
                            optionId = item.id
                            enableFlag = 1
                            childOptionDetailList.add(this)
                        }
                    }
                }
                // success.isSuccess can still be false here, so it is passed through.
                setEffect {
                    Effect.ResultCountryOption(
                        parentOptionDetail,
                        childOptionDetailList,
                        childFieldId,
                        parentIds, selectValue, success.isSuccess
                    )
                }
            }.onFailure {
                // Failure still sends a result for childFieldId, with no parent, no children and
                // false, so the caller always gets an answer for each request.
                setEffect {
                    Effect.ResultCountryOption(
                        null,
                        mutableListOf(),
                        childFieldId,
                        parentIds, selectValue, false
                    )
                }
            }
        }
    }

    private fun getCrmBizObjectInfoData(dataId: String?, objectApiKey: String?, objectId: String?, objectTypeId: String?) {
        val params: MutableMap<String, String?> = arrayMapOf("id" to dataId, "objectApiKey" to objectApiKey, "objectId" to objectId)
        val params2: MutableMap<String, String?> = arrayMapOf("dataId" to dataId, "objectId" to objectId, "objectTypeId" to objectTypeId)
        viewModelScope.launch {
            val (data, detailValue) = mRepository.getCrmBizObjectInfoData(params, params2)
            // An empty detail sends empty maps and lists with the flag true, and passes
            // recordFrozenFieldsMap instead of a new map.
            if (data == null || detailValue == null || detailValue == "") {
                setEffect {
                    Effect.ResultQueryDetailData(
                        arrayMapOf(),
                        recordFrozenFieldsMap, null,
                        linkedMapOf(),
                        mutableListOf(),
                        true
                    )
                }
            } else {
                val frozenFieldsMap = linkedMapOf<String, FrozenField>()
                val detailFieldsMap = linkedMapOf<Int, MutableList<Module>>()
                val headerButtons = mutableListOf<HeaderAllButton>()
                // Fully qualified, because inside viewModelScope.launch a plain launch would
                // resolve to CoroutineScope.launch.
                com.teltavia.leadscloud.lib.config.launch {
                    io {
                        //头部标题和可见字段
                        val headerTitleAndVisibleFields = arrayListOf<Long>().apply {
                            data.layoutInfoDto?.let { add(it.headerTitleFieldId) }
                            addAll(data.layoutInfoDto?.headerFields ?: listOf())
                        }
                        //所有字段
                        val headerAllFields = arrayMapOf<Long, HeaderAllField>().apply {
                            data.layoutInfoDto?.headerAllFields?.forEach { item -> this[item.id] = item }
                        }
                        // Order is the header title first, then the header fields. Ids missing
                        // from headerAllFields are skipped. A repeated apiKey replaces the value
                        // but keeps its first position in the LinkedHashMap.
                        headerTitleAndVisibleFields.forEach { it: Long ->
                            if (headerAllFields.containsKey(it)) {
                                headerAllFields[it]?.let { t ->
                                    val frozenField = FrozenField(t.apiKey)
                                    frozenField.dataType = t.dataType
                                    frozenField.referenceFieldDataType = t.referenceFieldDataType
                                    frozenField.name = t.name
                                    frozenFieldsMap[t.apiKey] = frozenField
                                }
                            }
                        }
                        //模块数据
                        val modulesAll = mutableListOf<Module>()
                        val layoutTagList = data.layoutInfoDto?.layoutTagList
                        layoutTagList?.forEach {
                            if (it.moduleList != null && it.moduleList.size > 0) {
                                modulesAll.addAll(it.moduleList)
                            }
                        }
                        // Groups modules by moduleType and keeps layout order inside each group.
                        val modulesTempMap = linkedMapOf<Int, MutableList<Module>>()
                        modulesAll.forEach {
                            when (modulesTempMap.containsKey(it.moduleType)) {
                                false -> {
                                    val tempList = mutableListOf<Module>()
                                    tempList.add(it)
                                    modulesTempMap[it.moduleType] = tempList
                                }

                                true -> {
                                    modulesTempMap[it.moduleType]?.add(it)
                                }
                            }
                        }
                        // Groups come out in ascending moduleType order. For types [3, 1, 3] on
                        // modules a, b, c the result is {1: [b], 3: [a, c]}.
                        val tempModuleKeys = modulesTempMap.keys.toMutableList()
                        tempModuleKeys.sort()
                        tempModuleKeys.forEach {
                            modulesTempMap[it]?.let { temp ->
                                detailFieldsMap[it] = temp
                            }
                        }
                        //按钮数据
                        val buttons = data.layoutInfoDto?.headerAllButtons ?: mutableListOf()
                        val buttonCodes = arrayListOf<String>().apply {
                            data.layoutInfoDto?.headerCommonButton?.let { it -> this.addAll(it) }
                            data.layoutInfoDto?.headerMoreButton?.let { it -> this.addAll(it) }
                        }
                        // Keeps buttons whose permissionCode is in the common or more lists. The
                        // result follows headerAllButtons order, not the order of the code lists.
                        buttons.forEach { item: HeaderAllButton ->
                            //判断是否包含
                            if (buttonCodes.contains(item.permissionCode)) {
                                headerButtons.add(item)
                            }
                        }
                    }
                    // Reads the maps filled in io, so it has to run after io returns.
                    main {
                        // A null fieldDataListWithChinese gives an empty map. The Gson result is
                        // asserted non-null below.
                        val fieldDataListWithChineseMaps =
                            when (data.fieldDataListWithChinese) {
                                null -> arrayMapOf<String, Any?>()
                                else -> GsonUtil.GsonBuildToMaps(data.fieldDataListWithChinese)
                            }
                        setEffect {
                            Effect.ResultQueryDetailData(
                                fieldDataListWithChineseMaps!!,
                                frozenFieldsMap,
                                detailValue,
                                detailFieldsMap,
                                headerButtons,
                                true
                            )
                        }
                    }
                }
            }
        }
    }
}
