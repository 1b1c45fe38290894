package com.teltavia.leadscloud.crm.activity.mvi

import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf
import androidx.lifecycle.viewModelScope
import com.welmetix.mvi.BaseViewModel
import com.welmetix.mvi.UiState
import com.welmetix.utils.CollectionExt
import com.welmetix.utils.GsonUtil
import com.teltavia.leadscloud.common.bean.BuildDefaultValueData
import com.teltavia.leadscloud.common.bean.FormFieldItem
import com.teltavia.leadscloud.common.bean.FrozenField
import com.teltavia.leadscloud.common.bean.Module
import com.teltavia.leadscloud.common.bean.RelFieldQueryBizData
import com.teltavia.leadscloud.common.bean.RelatedListBizData
import com.teltavia.leadscloud.common.bean.RelatedListBizItem
import com.teltavia.leadscloud.lib.config.LaunchBuilder
import com.teltavia.leadscloud.lib.http.isSuccess
import kotlinx.coroutines.launch
import org.json.JSONObject

class CrmViewModel : BaseViewModel<CrmContract.Event, UiState, CrmContract.Effect>() {
    private val mRepository = CrmRepository()

    /**
     * 查询相关列表数据
     */
    private fun queryRelatedBizDataList(
        map: Map<String, Any?>,
        moduleList: MutableList<Module>?,
        objApiKey: String
    ) {
        viewModelScope.launch {
            val mResult = mRepository.queryRelatedBizDataList(map)
            mResult.onSuccess { apiSuccess ->
                val dataNew = GsonUtil.toJson(apiSuccess.data)
                val objectNew: JSONObject = JSONObject(dataNew)
                val list: MutableList<RelatedListBizItem> = ArrayList()
                // Output order follows moduleList, not the response. A null moduleList yields an
                // empty list, and modules absent from the response add nothing.
                moduleList?.forEach { module ->
                    val apiKey = module.moduleId.toString()
                    val tag = module.keyContactIdTag
                    val listName = module.listName ?: ""
                    if (objectNew.has(apiKey)) {
                        val strData = objectNew.getJSONObject(apiKey).toString()
                        val data: RelatedListBizData =
                            GsonUtil.GsonBuildToBean(strData, RelatedListBizData::class.java)
                        val relatedDataList = data.list ?: ArrayList() //相关列表内容列表
                        val relatedDataSelectedList =
                            data.selectedList ?: ArrayList() //相关列表内容模块
                        val map: LinkedHashMap<String, FrozenField> = LinkedHashMap()
                        val nameFilterList = relatedDataSelectedList
                            .filter {
                                TextUtils.equals(it?.apiKey, "name")
                            }

                        // "name" is inserted first so the LinkedHashMap keeps it as the first
                        // column, even when selectedList lists it later. Only the first matching
                        // entry is used.
                        if (nameFilterList.size > 0) {
                            val nameObj = nameFilterList[0]
                            // Elements of selectedList may be null, as the safe call in the filter
                            // allows.
                            if (null != nameObj && !map.containsKey(nameObj.apiKey)) {
                                map[nameObj.apiKey] =
                                    FrozenField(nameObj.apiKey).apply {
                                        dataType = nameObj.dataType
                                        referenceFieldDataType = nameObj.referenceFieldDataType
                                        name = nameObj.name
                                        enableFlag = nameObj.enableFlag
                                    }
                            }

                        }

                        relatedDataSelectedList
                            .forEach {
                                // At most 6 columns are kept, counting "name" if it was added
                                // above. Later entries with an already-used apiKey are skipped, so
                                // the first occurrence wins.
                                if (map.size < 6 && !map.containsKey(it.apiKey)) {
                                    map[it.apiKey] =
                                        FrozenField(it.apiKey).apply {
                                            dataType = it.dataType
                                            referenceFieldDataType = it.referenceFieldDataType
                                            name = it.name
                                            enableFlag = it.enableFlag
                                        }
                                }
                            }
                        val titleItem =
                            RelatedListBizItem(ArrayMap(), map, data.relateObjApiKey ?: "", apiKey, 1)
                        // The result is 1 for an opportunity parent with a contact module whose
                        // keyContactIdTag is 1. It is -1 when addButtonTag is not 1 or
                        // hideAddButtonStatus returns true, and 0 otherwise.
                        titleItem.showAddButtonStatus =
                            when (module.addButtonTag) {
                                1 -> {
                                    if (TextUtils.equals(objApiKey, "opportunity") && TextUtils.equals(module.objApiKey, "contact") && module.keyContactIdTag == 1) {
                                        1
                                    } else {
                                        if (hideAddButtonStatus(
                                                objApiKey,
                                                module.objApiKey,
                                                module.apiKey
                                            )
                                        ) {
                                            -1
                                        } else {
                                            0
                                        }
                                    }
                                }

                                else -> {
                                    -1
                                }
                            }


                        // total comes from the response and may exceed the number of rows shown.
                        titleItem.total = data.total
                        titleItem.listName = listName
                        list.add(titleItem)
                        // A type 4 row is added only when both lists are empty. If rows are empty
                        // but columns exist, the module gets its title item and no further rows.
                        if (CollectionExt.isNullOrEmpty(relatedDataList) && CollectionExt.isNullOrEmpty(relatedDataSelectedList)) {
                            list.add(
                                RelatedListBizItem(
                                    ArrayMap(),
                                    map,
                                    data.relateObjApiKey ?: "",
                                    apiKey,
                                    4
                                )
                            )
                        } else {
                            relatedDataList.forEachIndexed { index, map1 ->
                                val item =
                                    RelatedListBizItem(
                                        map1,
                                        map,
                                        data.relateObjApiKey ?: "",
                                        apiKey,
                                        2
                                    )
                                item.keyContactIdTag = tag
                                // keyContactId is copied only when the related object is
                                // "contact".
                                if (TextUtils.equals((data.relateObjApiKey ?: ""), "contact")) {
                                    item.keyContactId = data.keyContactId
                                }
                                // Only the first 5 rows are listed. keyContactIdTag and
                                // keyContactId are still set on the skipped items, which are then
                                // dropped.
                                if (index < 5) {
                                    list.add(item)
                                }
                            }
                            // A type 3 row follows only when there are more than 5 rows, e.g. 7
                            // rows give title, 5 rows, then the type 3 row.
                            if (relatedDataList.size > 5) {
                                list.add(
                                    RelatedListBizItem(
                                        ArrayMap(),
                                        map,
                                        data.relateObjApiKey ?: "",
                                        apiKey,
                                        3
                                    )
                                )
                            }
                        }

                    }
                }
                // The effect is sent even when the response reports failure; the flag carries
                // isSuccess().
                setEffect {
                    CrmContract.Effect.ResultQueryRelatedBizDataList(
                        list,
                        apiSuccess.isSuccess()
                    )
                }
            }
            mResult.onFailure {
                // On failure the effect carries an empty list and false.
                setEffect { CrmContract.Effect.ResultQueryRelatedBizDataList(ArrayList(), false) }
            }
        }
    }

    /**
     * PC查询相关列表
     */
    private fun queryRelatedBizDataPcList(map: Map<String, Any?>) {
        viewModelScope.launch {
            val mResult = mRepository.queryRelatedBizDataPcList(map)
            mResult.onSuccess { apiSuccess ->
                val map: LinkedHashMap<String, FrozenField> = LinkedHashMap()
                val list: MutableList<Map<String, Any?>> = ArrayList()
                // list and map are filled inside io and read in main. They stay empty unless
                // isSuccess() holds, in which case the effect carries empty collections with a
                // false flag.
                com.teltavia.leadscloud.lib.config.launch {
                    io {
                        if (apiSuccess.isSuccess()) {

                            val keyContactId = (apiSuccess.data as RelFieldQueryBizData?)?.keyContactId
                            val relatedDataList =
                                ((apiSuccess.data as RelFieldQueryBizData?)?.pageInfo?.list
                                    ?: ArrayList()) //相关列表内容列表
                            relatedDataList.forEach { listData ->
                                val map1 = GsonUtil.GsonBuildToMaps(listData)!!
                                list.add(map1)
                            }
                            val relFieldQueryBizData = apiSuccess.data as RelFieldQueryBizData?
                            val relatedDataSelectedList =
                                relFieldQueryBizData?.selectedList ?: ArrayList() //相关列表内容模块
                            val nameFilterList = relatedDataSelectedList
                                .filter {
                                    TextUtils.equals(it?.apiKey, "name")
                                }

                            if (nameFilterList.size > 0) {
                                val nameObj = nameFilterList[0]
                                if (!map.containsKey(nameObj.apiKey)) {
                                    map[nameObj.apiKey] =
                                        FrozenField(nameObj.apiKey).apply {
                                            dataType = nameObj.dataType
                                            referenceFieldDataType = nameObj.referenceFieldDataType
                                            name = nameObj.name
                                            enableFlag = nameObj.enableFlag
                                            // A missing keyContactId becomes 0. Every column
                                            // receives the same response-level value.
                                            this.keyContactId = keyContactId ?: 0
                                        }
                                }

                            }

                            relatedDataSelectedList
                                .forEach {
                                    // This applies the same 6-column cap and first-wins rule as
                                    // the mobile list.
                                    if (map.size < 6 && !map.containsKey(it.apiKey)) {
                                        map[it.apiKey] =
                                            FrozenField(it.apiKey).apply {
                                                dataType = it.dataType
                                                referenceFieldDataType = it.referenceFieldDataType
                                                name = it.name
                                                enableFlag = it.enableFlag
                                                this.keyContactId = keyContactId ?: 0
                                            }
                                    }
                                }
                        }
                    }
                    main {
                        setEffect {
                            CrmContract.Effect.ResultQueryRelatedBizDataPcList(
                                list,
                                map,
                                apiSuccess.isSuccess()
                            )
                        }
                    }
                }

            }
            mResult.onFailure {
                setEffect {
                    CrmContract.Effect.ResultQueryRelatedBizDataPcList(
                        ArrayList(),
                        LinkedHashMap(),
                        false
                    )
                }
            }
        }
    }

    /**
     * 查询共享对象列表
     */
    private fun querySharedObjectList(parentObjId: String, shareFlag: String) {
        viewModelScope.launch {
            val mResult = mRepository.querySharedObjectList(arrayMapOf(
                "parentObjId" to parentObjId ,
                "shareFlag" to shareFlag
            ))
            mResult.onSuccess { apiSuccess ->
                setEffect {
                    CrmContract.Effect.ResultQuerySharedObjectList(
                        apiSuccess.data as MutableList<ShareObjData?>,
                        apiSuccess.isSuccess()
                    )
                }
            }
            mResult.onFailure {
                setEffect {
                    CrmContract.Effect.ResultQuerySharedObjectList(
                        ArrayList(),
                        false
                    )
                }
            }
        }
    }

    /**
     * 处理表单默认值
     */
    private fun refreshAdapterListLaunch(
        buildDefaultValueDataList: List<BuildDefaultValueData>,
        list: MutableList<FormFieldItem>?,
        viewModel: CrmViewModel,
        fail: () -> Unit,
        launch: LaunchBuilder
    ) {
        // Defaults are applied in the io block. The callback runs in the main block.
        launch.io {
            refreshAdapterListIo(buildDefaultValueDataList, list, viewModel)
        }
        launch.main {
            refreshAdapterListMain(fail)
        }
    }

    /**
     * 按对象和字段填充尚未设置的默认值
     */
    private fun refreshAdapterListIo(
        buildDefaultValueDataList: List<BuildDefaultValueData>,
        list: MutableList<FormFieldItem>?,
        viewModel: CrmViewModel
    ) {
        // Entries with no items are skipped. A later entry with the same objectApiKey replaces the
        // earlier map entirely instead of merging, and duplicate item keys keep the last value.
        val map: ArrayMap<String, Map<String, Any?>> = ArrayMap()
        buildDefaultValueDataList.forEach { buildDefaultValueData ->
            if (buildDefaultValueData.items.size > 0) {
                val mapItem: ArrayMap<String, Any?> =
                    ArrayMap()
                buildDefaultValueData.items.forEach { item ->
                    mapItem[item.key] = item.value
                }
                map[buildDefaultValueData.objectApiKey] = mapItem
            }

        }
        // A null list leaves nothing to fill.
        list?.let {
            for (formFieldItem in it) {
                if (map.containsKey(formFieldItem.objApiKey)) {
                    val get = map[formFieldItem.objApiKey]
                    if (get != null && get.containsKey(formFieldItem.apiKey)) {
                        val obj = get[formFieldItem.apiKey]
                        if (obj != null) {
                            // Only fields without a defaultValueResult are filled, so values
                            // already set are never overwritten. Null defaults are ignored.
                            if(formFieldItem.defaultValueResult == null) {
                                formFieldItem.defaultValueResult = obj
                                viewModel.assignCrmItem(formFieldItem, -1)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 默认值处理完成后回调
     */
    private fun refreshAdapterListMain(
        fail: () -> Unit
    ) {
        // This is invoked whether or not any default was applied.
        fail()
    }

    /**
     * 处理公海数据
     */
    private fun refreshAdapterPublicPoolDataLaunch(
        publicPoolList: List<QueryPublicPoolGroupPersonageData>?,
        list: MutableList<FormFieldItem>?,
        fail: () -> Unit,
        launch: LaunchBuilder
    ) {
        // The public pool data is handled in io and the callback runs in main, matching
        // refreshAdapterListLaunch.
        launch.io {
            refreshAdapterPublicPoolDataIo(publicPoolList, list)
        }
        launch.main {
            refreshAdapterPublicPoolDataMain(fail)
        }
    }
}
