package com.teltavia.leadscloud.crm.activity.mvi

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.welmetix.mvi.BaseViewModel
import com.welmetix.mvi.UiState
import com.welmetix.utils.GsonUtil
import com.teltavia.leadscloud.common.bean.CrmScanCardData
import com.teltavia.leadscloud.common.bean.CrmSortItem
import com.teltavia.leadscloud.common.bean.FormFieldItem
import com.teltavia.leadscloud.common.bean.FrozenField
import com.teltavia.leadscloud.common.bean.OptionDetail
import com.teltavia.leadscloud.common.bean.QueryPublicPoolGroupPersonageData
import com.teltavia.leadscloud.common.bean.UserInfoByUserData
import com.teltavia.leadscloud.crm.filterSortDataType
import com.teltavia.leadscloud.crm.isCollection
import com.teltavia.leadscloud.crm.adapter.AddCrmObjectAdapter
import com.teltavia.leadscloud.lib.config.LaunchBuilder
import com.teltavia.leadscloud.lib.http.isSuccess
import kotlinx.coroutines.launch

class CrmViewModel : BaseViewModel<CrmContract.Event, UiState, CrmContract.Effect>() {

    private val mRepository = CrmRepository()

    //专属公海池数据填充相对应得属性名字
    private fun fillPublicPoolOptions(fields: List<FormFieldItem>?, datas: List<QueryPublicPoolGroupPersonageData>?) {
        // Only fields whose apiKey is "publicPool" are touched. Each matching field gets a freshly
        // built option list, which is empty when datas is null or empty.
        fields?.forEach { field ->
            if (TextUtils.equals(field.apiKey, "publicPool")) {
                //记录默认值显示的名字
                if (datas?.size == 1) {
                    field.showViewName = datas[0].name
                    field.value = datas[0].name
                    field.valueId = datas[0].id
                }
                // The option list is rebuilt rather than merged, so earlier defaultFlag marks on
                // this field are dropped.
                val optionDetails = mutableListOf<OptionDetail>()
                datas?.forEachIndexed { index, tagItem ->
                    val optionDetail = OptionDetail(0, tagItem.name)
                    optionDetail.optionId = tagItem.id
                    optionDetail.apiKey = tagItem.apiKey
                    optionDetail.enableFlag = tagItem.enableFlag
                    // valueId is parsed through its string form, so a non-numeric value throws
                    // NumberFormatException. A null valueId gives -1L, which only matches a pool
                    // whose id is -1.
                    val optionId = field.valueId?.toString()?.toLong() ?: -1L
                    // A single pool is always flagged as default. With several pools, only those
                    // whose id equals the field's valueId are flagged.
                    if (datas.size == 1 && index == 0) {
                        optionDetail.defaultFlag = 1
                    } else if (tagItem.id == optionId) {
                        optionDetail.defaultFlag = 1
                    }
                    optionDetails.add(optionDetail)
                }
                field.optionDetails = optionDetails
            }
        }
    }

    // 回调到界面
    private fun InvokeBlock(block: () -> Unit) {
        // Runs the block at once on the calling thread.
        block()
    }

    //设置默认值
    private fun launchRelBizData(
        fields: List<FormFieldItem>?,
        memberAtApiKey: Long,
        optionDetails: List<OptionDetail>?,
        fieldIds: List<Long>,
        block: () -> Unit,
        parentBlock: LaunchBuilder
    ) {
        parentBlock.io {
            fields?.forEach { field ->
                if (field.fieldId == memberAtApiKey) {
                    // A field that already holds a value has its matching options flagged. A field
                    // without one records its parent field ids instead.
                    if (field.valueId != null) {
                        if (isCollection(field.valueId)) {
                            // valueId holds the selected ids for a multi-select, and isCollection
                            // guards this cast.
                            val valueIds = field.valueId as MutableList<*>
                            // Multi-select only sets matching flags to 1 and never clears others,
                            // so flags left by earlier calls remain.
                            optionDetails?.forEach { optionDetail ->
                                if (valueIds.contains(optionDetail.optionId)) {
                                    optionDetail.defaultFlag = 1
                                }
                            }
                        } else {
                            //单选
                            optionDetails?.forEach { optionDetail ->
                                if (field.valueId == optionDetail.optionId) {
                                    optionDetail.defaultFlag = 1
                                } else {
                                    optionDetail.defaultFlag = 0
                                }
                            }
                        }
                    } else {
                        // An empty fieldIds leaves any previously recorded parent ids in place.
                        if (fieldIds.size > 0) {
                            //记录上级字段id
                            field.recordParentFieldIds = fieldIds
                        }
                    }
                    // The same optionDetails instance is assigned to every matching field, and
                    // null is assigned as is.
                    field.optionDetails = optionDetails
                    field.recordChildRelBizFlag = true
                }
            }
        }
        parentBlock.main {
            block()
        }
    }

    private fun launchReplaceAdapterData(
        adapterViewModel: CrmViewModel,
        parentObjApiKey: String,
        objApiKey: String,
        selectAvatarType: Int,
        types: Int,
        scanCardData: CrmScanCardData?,
        lastClues: MutableList<Any>?,
        mList: MutableList<Any>,
        adapter: AddCrmObjectAdapter,
        adapterReplace: MutableList<Any>,
        userInfo: UserInfoByUserData?,
        success: () -> Unit,
        launch: LaunchBuilder,
    ) {
        launch.io {
            adapterViewModel.replaceAdapterDataIo(
                parentObjApiKey,
                objApiKey,
                selectAvatarType,
                types,
                scanCardData,
                lastClues,
                mList,
                adapter,
                adapterReplace,
                userInfo
            )
        }
        launch.main {
            replaceAdapterDataMain(adapter, adapterReplace, success)
        }
    }

    /**
     * 关联查询表单数据列表
     */
    private fun relFieldQueryBizDataList(params: MutableMap<String, Any?>, isFollowUpObject: Boolean) {
        // Both branches differ only in the repository call and emit the same effect shape.
        if (isFollowUpObject) {
            viewModelScope.launch {
                val result = mRepository.relDataQueryBizDataList(params)
                // These collections are created before the result is handled, so the failure path
                // can emit them empty with a false flag.
                val list = arrayListOf<Map<String, Any?>>()
                val resultFieldMap = linkedMapOf<String, FrozenField>()
                val resultSortFields = arrayListOf<CrmSortItem>()
                result.onSuccess {
                    com.teltavia.leadscloud.lib.config.launch {
                        io {
                            if (it.isSuccess) {
                                it.data?.pageInfo?.list?.forEach { item ->
                                    val mMap = GsonUtil.GsonBuildToMaps(item)
                                    // A null from GsonBuildToMaps throws here.
                                    list.add(mMap!!)
                                }
                                val selectedList = it.data?.selectedList ?: arrayListOf()
                                val nameFields = selectedList.filter { TextUtils.equals(it.apiKey, "name") }
                                // The "name" column is inserted first so it leads the
                                // insertion-ordered map and always fits under the cap below. For
                                // example, with ten selected fields and "name" eighth, the map
                                // holds "name" plus the first five others.
                                if (nameFields.size > 0) {
                                    val select = nameFields[0]
                                    if (!resultFieldMap.containsKey(select.apiKey)) {
                                        val frozenField = FrozenField(select.apiKey)
                                        frozenField.dataType = select.dataType
                                        frozenField.referenceFieldDataType = select.referenceFieldDataType
                                        frozenField.name = select.name
                                        frozenField.enableFlag = select.enableFlag
                                        resultFieldMap[select.apiKey] = frozenField
                                    }
                                }
                                selectedList.forEach { select ->
                                    if (filterSortDataType(select.dataType)) {
                                        val sortItem = CrmSortItem(select.apiKey, select.name, select.id)
                                        // Every sortable field starts as descending.
                                        sortItem.asc = false
                                        resultSortFields.add(sortItem)
                                    }
                                    // At most 6 frozen fields are kept, while sort items are not
                                    // capped. The key check stops "name" from being added twice.
                                    if (resultFieldMap.size < 6 && !resultFieldMap.containsKey(select.apiKey)) {
                                        val frozenField = FrozenField(select.apiKey)
                                        frozenField.dataType = select.dataType
                                        frozenField.referenceFieldDataType = select.referenceFieldDataType
                                        frozenField.name = select.name
                                        frozenField.enableFlag = select.enableFlag
                                        resultFieldMap[select.apiKey] = frozenField
                                    }
                                }
                            }
                        }
                        main {
                            setEffect {
                                // A response that arrives but is not isSuccess still emits, with
                                // empty collections and a false flag.
                                CrmContract.Effect.ResultRelFieldQueryBizDataList(list, resultFieldMap, resultSortFields, it.isSuccess)
                            }
                        }
                    }
                }
                result.onFailure {
                    setEffect {
                        CrmContract.Effect.ResultRelFieldQueryBizDataList(list, resultFieldMap, resultSortFields, false)
                    }
                }
            }
        } else {
            viewModelScope.launch {
                val result = mRepository.relFieldQueryBizDataList(params)
                val list = arrayListOf<Map<String, Any?>>()
                val resultFieldMap = linkedMapOf<String, FrozenField>()
                val resultSortFields = arrayListOf<CrmSortItem>()
                result.onSuccess {
                    com.teltavia.leadscloud.lib.config.launch {
                        io {
                            if (it.isSuccess) {
                                it.data?.pageInfo?.list?.forEach { item ->
                                    val mMap = GsonUtil.GsonBuildToMaps(item)
                                    list.add(mMap!!)
                                }
                                val selectedList = it.data?.selectedList ?: arrayListOf()
                                val nameFields = selectedList.filter { TextUtils.equals(it.apiKey, "name") }
                                if (nameFields.size > 0) {
                                    val select = nameFields[0]
                                    if (!resultFieldMap.containsKey(select.apiKey)) {
                                        val frozenField = FrozenField(select.apiKey)
                                        frozenField.dataType = select.dataType
                                        frozenField.referenceFieldDataType = select.referenceFieldDataType
                                        frozenField.name = select.name
                                        frozenField.enableFlag = select.enableFlag
                                        resultFieldMap[select.apiKey] = frozenField
                                    }
                                }
                                selectedList.forEach { select ->
                                    if (filterSortDataType(select.dataType)) {
                                        val sortItem = CrmSortItem(select.apiKey, select.name, select.id)
                                        sortItem.asc = false
                                        resultSortFields.add(sortItem)
                                    }
                                    if (resultFieldMap.size < 6 && !resultFieldMap.containsKey(select.apiKey)) {
                                        val frozenField = FrozenField(select.apiKey)
                                        frozenField.dataType = select.dataType
                                        frozenField.referenceFieldDataType = select.referenceFieldDataType
                                        frozenField.name = select.name
                                        frozenField.enableFlag = select.enableFlag
                                        resultFieldMap[select.apiKey] = frozenField
                                    }
                                }
                            }
                        }
                        main {
                            setEffect {
                                CrmContract.Effect.ResultRelFieldQueryBizDataList(list, resultFieldMap, resultSortFields, it.isSuccess)
                            }
                        }
                    }
                }
                result.onFailure {
                    setEffect {
                        CrmContract.Effect.ResultRelFieldQueryBizDataList(list, resultFieldMap, resultSortFields, false)
                    }
                }
            }
        }
    }
}
