package com.teltavia.leadscloud.crm.activity.mvi

import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf
import androidx.lifecycle.viewModelScope
import com.welmetix.mvi.BaseViewModel
import com.welmetix.mvi.UiState
import com.teltavia.leadscloud.common.bean.FormFieldItem
import com.teltavia.leadscloud.crm.ObjectBizStatus
import com.teltavia.leadscloud.crm.toDivideDecimal
import com.teltavia.leadscloud.lib.http.isSuccess
import kotlinx.coroutines.launch

// CRM实体获取ViewModel
class CrmViewModel : BaseViewModel<CrmContract.Event, UiState, CrmContract.Effect>() {

    private val mRepository = CrmRepository()

    //设置默认字段赋值并回填到表单中
    private fun buildDefaultValue(fields: List<MutableMap<String, Any>>) {
        viewModelScope.launch {
            mRepository.buildDefaultValue(fields).onSuccess {
                val data = it.data
                // Null data becomes an empty list, so the effect always carries a list. The
                // success flag comes from the response itself.
                val dataList = data ?: arrayListOf()
                setEffect { CrmContract.Effect.ResultBuildDefaultValueData(dataList, it.isSuccess) }
            }.onFailure {
                // On a failed call the form gets an empty list and false rather than no effect.
                setEffect { CrmContract.Effect.ResultBuildDefaultValueData(arrayListOf(), false) }
            }
        }
    }

    /**
     * @param field 拼接的参数字段
     *
     * @param objectBizStatus 对象状态
     *
     * @param block 获取对象id block
     */
    private fun buildParams(
        field: List<FormFieldItem>?,
        objectBizStatus: Int,
        block: (id: Any?, objectId: Long, objectApiKey: String) -> Unit,
        blockCustomerData: (id: Any?, objectId: Long, objectApiKey: String) -> Unit
    ): MutableList<MutableMap<String, Any?>> {
        //1.表单控件规则
        val params = mutableListOf<MutableMap<String, Any?>>()
        // A null field list yields an empty result, and neither callback runs.
        field?.let { listItem ->
            listItem.forEach {
                if (TextUtils.equals(it.apiKey, "objectType")) {
                    //获取赋值字段objectId ,objectApiKey
                    block.invoke(it.valueId, it.objectId, it.objApiKey)
                } else if (TextUtils.equals(it.apiKey, "customer")) {
                    //获取赋值客户ID
                    blockCustomerData.invoke(it.valueId, it.referenceObjectId, it.apiKey)
                }
                // The objectType and customer callbacks above run before this check, so their ids
                // are captured even when the field's group is hidden; such fields add nothing to
                // params.
                if (!it.parentGroupNameControlView) {
                    return@forEach
                }

                when (it.dataType) {
                    6 -> {//文件控件
                        val fieldList = mutableListOf<Long>()
                        it.recordFileList?.forEach { item ->
                            fieldList.add(item.id)
                        }
                        // An empty or missing file list is sent as null, not as an empty list.
                        if (fieldList.size > 0) {
                            params.add(arrayMapOf("key" to it.apiKey, "value" to fieldList))
                        } else {
                            params.add(arrayMapOf("key" to it.apiKey, "value" to null))
                        }
                    }
                    7 -> { //服务报告的图片上传控件
                        val picIds = mutableListOf<Long>()
                        it.recordPictureData?.let { pic ->
                            pic.servicePicList?.forEach { item ->
                                picIds.add(item.id)
                            }
                        }
                        // Same rule as files: no picture ids sends null.
                        if (picIds.size > 0) {
                            params.add(arrayMapOf("key" to it.apiKey, "value" to picIds))
                        } else {
                            params.add(arrayMapOf("key" to it.apiKey, "value" to null))
                        }
                    }

                    11 -> {
                        if (it.isEditType) {  //编辑参数必填，不为空
                            if (it.valueNotEmpty()) {
                                params.add(
                                    arrayMapOf(
                                        "key" to it.apiKey,
                                        "value" to (it.valueId?.toString()?.toLong() ?: 0L)
                                    )
                                )
                            } else {
                                params.add(arrayMapOf("key" to it.apiKey, "value" to null))
                            }
                        } else {
                            if (it.valueNotEmpty()) {
                                params.add(
                                    arrayMapOf(
                                        "key" to it.apiKey,
                                        "value" to (it.valueId?.toString()?.toLong() ?: 0L)
                                    )
                                )
                            }
                        }
                    }

                    14, 18 -> { //金额控件
                        // Null or empty text sends null; otherwise the text goes to
                        // toDivideDecimal with "100" as the second argument.
                        if (it.valueId != null && !TextUtils.equals(
                                it.valueId.toString(),
                                ""
                            )
                        ) {
                            params.add(
                                arrayMapOf(
                                    "key" to it.apiKey,
                                    "value" to toDivideDecimal(it.valueId.toString(), "100")
                                )
                            )
                        } else {
                            params.add(arrayMapOf("key" to it.apiKey, "value" to null))
                        }
                    }
                    8 -> { //当地币金额控件
                        if (it.valueId != null && it.valueId != "") {
                            val localMap = arrayMapOf(
                                "currency" to (it.localCurrencyInfo?.localCurrencyRate ?: 0),
                                "localCurrency" to it.valueId,
                                "localCurrencyCode" to (it.localCurrencyInfo?.curno ?: "")
                            )
                            params.add(arrayMapOf("key" to it.apiKey, "value" to localMap))
                        } else {
                            params.add(arrayMapOf("key" to it.apiKey, "value" to null))
                        }
                    }
                    9 -> {
                        if (it.recordMultiCurrency == null) {
                            params.add(arrayMapOf("key" to it.apiKey, "value" to null))
                            return@forEach
                        } else {
                            it.recordMultiCurrency?.let { multiCurrency ->
                                if (TextUtils.isEmpty(multiCurrency.foreignCurrency)) {
                                    params.add(arrayMapOf("key" to it.apiKey, "value" to null))
                                } else {
                                    val maps = arrayMapOf(
                                        "currency" to multiCurrency.currency,
                                        "foreignCurrency" to multiCurrency.foreignCurrency,
                                        "foreignCurrencyCode" to multiCurrency.foreignCurrencyCode,
                                        "localCurrency" to multiCurrency.localCurrency,
                                        "localCurrencyCode" to multiCurrency.localCurrencyCode,
                                    )
                                    params.add(arrayMapOf("key" to it.apiKey, "value" to maps))
                                }
                            }
                        }
                    }
                    27 -> { //地图定位控件，值为"经度,纬度"
                        if (it.mapLocalLatLng != null) {
                            it.mapLocalLatLng?.let { latLng ->
                                if (!TextUtils.isEmpty(latLng.latitude) && !TextUtils.isEmpty(latLng.longitude)) {
                                    params.add(
                                        arrayMapOf(
                                            "key" to it.apiKey,
                                            "value" to latLng.longitude + "," + latLng.latitude
                                        )
                                    )
                                } else {
                                    params.add(arrayMapOf("key" to it.apiKey, "value" to null))
                                }
                            }
                        } else {
                            params.add(arrayMapOf("key" to it.apiKey, "value" to null))
                        }
                    }
                    33 -> {
                        // This control needs exactly two subform fields; any other count skips it
                        // without adding even a null entry.
                        if (it.subformFields?.size != 2) return@forEach
                        val subField1 = it.subformFields?.get(0)
                        val subField2 = it.subformFields?.get(1)
                        if (subField1 != null) {
                            params.add(
                                arrayMapOf("key" to subField1.apiKey, "value" to subField1.valueId)
                            )
                        }
                        if (subField2 != null) {
                            params.add(
                                arrayMapOf("key" to subField2.apiKey, "value" to subField2.valueId)
                            )
                        }

                        //取第一个默认选中选项的apiKey回传
                        if (subField1 != null) {
                            val orgIds =
                                subField1.optionDetails.filter { it.defaultFlag == 1 }
                            if (orgIds.isNotEmpty()) {
                                // This reuses the customer callback with the second subfield's
                                // value, so it can replace what an earlier customer field
                                // reported; when several fire with a non-null id, the last one
                                // wins.
                                blockCustomerData.invoke(
                                    subField2?.valueId,
                                    subField1.defaultValueResult,
                                    orgIds[0].apiKey
                                )
                            }
                        }

                    }
                    -101, -100, -99 -> {
                        //这些控件不提交参数
                    }
                    else -> {
                        // In edit mode every field is sent, with an empty value as explicit null,
                        // so the server can clear it. In create mode empty values are left out.
                        if (it.isEditType) {  //编辑参数必填，不为空
                            if (TextUtils.equals(it.valueId.toString(), "")) {
                                params.add(arrayMapOf("key" to it.apiKey, "value" to null))
                                return@forEach
                            } else {
                                params.add(
                                    arrayMapOf(
                                        "key" to it.apiKey,
                                        "value" to it.dataType.toTrim(it.valueId)
                                    )
                                )
                                return@forEach
                            }
                        }

                        //获取对象信息
                        if (objectBizStatus >= ObjectBizStatus.LEAD_TRANSFORM_CUSTOMER.status) {
                            if (TextUtils.equals(it.valueId.toString(), "")) {
                                params.add(arrayMapOf("key" to it.apiKey, "value" to null))
                                return@forEach
                            } else {
                                params.add(
                                    arrayMapOf(
                                        "key" to it.apiKey,
                                        "value" to it.dataType.toTrim(it.valueId)
                                    )
                                )
                                return@forEach
                            }
                        }

                        // Below that status and outside edit mode, only non-empty values are sent.
                        if (it.valueNotEmpty()) {
                            it.valueId?.let {valueId->
                                params.add(
                                    arrayMapOf(
                                        "key" to it.apiKey,
                                        "value" to it.dataType.toTrim(valueId)
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        return params
    }

    /**
     * 构建请求参数
     *
     * @param field 拼接的参数字段
     *
     * @param editParam 子控件需要编辑参数的
     *
     */
    private fun buildParentParams(
        field: List<FormFieldItem>?,
        editParam: Map<String, Any?>,
        objectBizStatus: Int
    ): Map<String, Any?> {
        // Without an objectType field these defaults of 0 and "" are sent as they are.
        var objectTypeId = 0L
        var objectId = 0L
        var objectApiKey = ""

        //添加默认数据
        var sourceObjectDataId = 0L
        var sourceObjectId = 0L
        var sourceObjectApikey = ""
        val params = buildParams(field, objectBizStatus, { id, sourceId, sourceApikey ->
            objectTypeId = id.toString().toLong()
            objectId = sourceId
            objectApiKey = sourceApikey
        }, { id, sourceId, sourceApikey ->
            if (id != null) {
                sourceObjectDataId = id.toString().toLong()
                sourceObjectId = sourceId
                sourceObjectApikey = sourceApikey
            }
        })

        val paramsMap = ArrayMap<String, Any?>()
        //请求参数要添加items控件值
        if (params.isNotEmpty()) {
            paramsMap.apply {
                put("items", params)
                put("objectApiKey", objectApiKey)
                put("objectId", objectId)
                put("objectTypeId", objectTypeId)

                // The three source keys are sent together or not at all, keyed on a non-empty
                // apikey.
                if (!TextUtils.isEmpty(sourceObjectApikey)) {
                    //添加默认数据
                    put("sourceObjectApikey", sourceObjectApikey)
                    put("sourceObjectDataId", sourceObjectDataId)
                    put("sourceObjectId", sourceObjectId)
                }

                // editParam goes in last, so any key it shares with the entries above replaces
                // them.
                if (editParam.isNotEmpty()) {
                    putAll(editParam)
                }
            }
        }
        return paramsMap
    }

}
