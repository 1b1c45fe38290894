package com.teltavia.leadscloud.crm.activity.mvi

import android.text.TextUtils
import com.welmetix.mvi.BaseViewModel
import com.welmetix.mvi.UiState
import com.welmetix.utils.GsonUtil
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.AddRelatedListData
import com.teltavia.leadscloud.common.bean.CrmScanCardItem
import com.teltavia.leadscloud.common.bean.CurrencyCode
import com.teltavia.leadscloud.common.bean.FormFieldItem
import com.teltavia.leadscloud.common.bean.LocalLatLng
import com.teltavia.leadscloud.common.bean.OptionDetail
import com.teltavia.leadscloud.common.bean.RecordPictureData
import com.teltavia.leadscloud.common.bean.SubFormFieldData
import com.teltavia.leadscloud.crm.CurrencyData
import com.teltavia.leadscloud.crm.FileUrlData
import com.teltavia.leadscloud.crm.ObjectBizStatus
import com.teltavia.leadscloud.crm.filterEmailAddress
import com.teltavia.leadscloud.crm.isChildRelBiz
import com.teltavia.leadscloud.crm.selectOptionDetails
import com.teltavia.leadscloud.crm.splitField
import com.teltavia.leadscloud.crm.toDataTime
import com.teltavia.leadscloud.crm.toMultiplyDecimal
import com.teltavia.leadscloud.crm.toStringNames
import com.teltavia.leadscloud.crm.isCollection

/**
 * Keeps one `FormFieldItem` of a record form in a consistent display state: `showViewName`,
 * `value`, `valueId` and `defaultValueResult` are filled in from the current value or the default
 * value, chosen by `dataType` or `apiKey`.
 */
class CrmViewModel() : BaseViewModel<CrmContract.Event, UiState, CrmContract.Effect>() {

    /**
     * 处理字段展示字段赋值
     * @param formFieldItem 表单对象item
     * @param objectTypeId 业务类型默认值的来源ID
     */
    private fun assignCrmItem(
        formFieldItem: FormFieldItem,
        objectTypeId: Long,
        sourceObjectDataId: String?,
        followObjectRelateName: String?,
        sourceObjectApikey: String?,
        objectBizStatus: Int,
        addRelatedListParams: AddRelatedListData?,
        recordScanCardList: MutableList<CrmScanCardItem>?
    ) {
        // Branch order matters: dataType checks come before the `objectType` apiKey check, so a
        // field with that apiKey and one of these dataTypes takes its dataType branch. A non-empty
        // `value` is treated as edit state and wins over `defaultValueResult`. An empty string
        // counts as no value.
        when {
            formFieldItem.dataType == 4 -> {
                if (formFieldItem.value != null && formFieldItem.value != "") {
                    //  编辑态
                    val emailMut = formFieldItem.value
                    emailMut?.let {
                        val email = filterEmailAddress(it.toString())
                        formFieldItem.showViewName = email
                        formFieldItem.value = email
                        formFieldItem.valueId = email
                        formFieldItem.defaultValueResult = email
                    }
                } else if (formFieldItem.defaultValueResult != null) {
                    //  新建态
                    val emailMut = formFieldItem.defaultValueResult
                    emailMut?.let {
                        val email = filterEmailAddress(it.toString())
                        formFieldItem.showViewName = email
                        formFieldItem.value = email
                        formFieldItem.valueId = email
                        formFieldItem.defaultValueResult = email
                    }
                }
            }

            formFieldItem.dataType == 6 -> {
                //  文件
                var recordFileList = arrayListOf<FileUrlData>()
                formFieldItem.value?.let {
                    recordFileList.clear()
                    val value = GsonUtil.toJson(it)
                    val data = GsonUtil.jsonToList(value, FileUrlData::class.java)
                    recordFileList.addAll(data!!)
                }
                formFieldItem.recordFileList = recordFileList
            }

            formFieldItem.dataType == 7 -> {
                //  图片
                var recordPictureList = arrayListOf<FileUrlData>()
                formFieldItem.value?.let {
                    recordPictureList.clear()
                    val value = GsonUtil.toJson(it)
                    val data = GsonUtil.jsonToList(value, FileUrlData::class.java)
                    recordPictureList.addAll(data!!)
                }
                formFieldItem.recordPictureData =
                    RecordPictureData(recordPictureList, mutableListOf())
            }

            formFieldItem.dataType == 9 -> {
                //  多币种
                if (formFieldItem.value != null && formFieldItem.value != "") {
                    //  编辑态

                    if (formFieldItem.value != null) {
                        val jsonValue = formFieldItem.value;
                        // Only a String value is parsed as `CurrencyData` JSON. A non-String edit
                        // value leaves the item untouched.
                        if (jsonValue is String) {
                            val companyCurrencyInfo: CurrencyCode? =
                                formFieldItem.localCurrencyInfo
                            val currencyData: CurrencyData = GsonUtil.GsonToBean(
                                jsonValue,
                                CurrencyData::class.java
                            )

                            // The foreign symbol comes from the `currencyCodeList` entry whose
                            // `curno` equals the parsed code. If several match, the last wins; if
                            // none match, the parsed symbol is kept.
                            formFieldItem.currencyCodeList?.forEach { currencyCode ->
                                if (TextUtils.equals(
                                        currencyData.foreignCurrencyCode,
                                        currencyCode.curno
                                    )
                                ) {
                                    currencyData.foreignCurrencySymbol =
                                        currencyCode.currencySymbol ?: ""
                                }
                            }

                            currencyData.localCurrencySymbol =
                                companyCurrencyInfo?.currencySymbol ?: ""
                            formFieldItem.recordMultiCurrency = currencyData

                            // 外币金额
                            formFieldItem.showViewName = currencyData.foreignCurrency
                            // After this `value` holds only the foreign amount, not the JSON, so
                            // running the method again on the same item re-parses that amount as
                            // `CurrencyData`.
                            formFieldItem.value = currencyData.foreignCurrency
                            formFieldItem.valueId = currencyData.foreignCurrency
                            formFieldItem.defaultValueResult = currencyData.foreignCurrency
                        }
                    }

                } else {
                    //  默认赋值
                    val foreignCurrency = if (formFieldItem.defaultValueResult == null) {
                        ""
                    } else {
                        formFieldItem.defaultValueResult.toString()
                    }
                    val localCurrencyInfo: CurrencyCode? =
                        formFieldItem.localCurrencyInfo
                    // New record: both amount slots get the same default. The code and symbol
                    // slots are all filled from the company currency, so the field starts in that
                    // currency.
                    val currencyData = CurrencyData(
                        localCurrencyInfo?.localCurrencyRate,
                        foreignCurrency,
                        foreignCurrency,
                        localCurrencyInfo?.curno ?: "",
                        localCurrencyInfo?.curno ?: "",
                        localCurrencyInfo?.currencySymbol ?: "",
                        localCurrencyInfo?.currencySymbol ?: ""
                    );
                    formFieldItem.recordMultiCurrency = currencyData
                    formFieldItem.showViewName = foreignCurrency
                    formFieldItem.value = foreignCurrency
                    formFieldItem.valueId = foreignCurrency
                }
            }

            formFieldItem.dataType == 10 -> {
                if (formFieldItem.value != null && formFieldItem.value != "") {
                    //  编辑态
                    formFieldItem.showViewName = if (formFieldItem.value.toString().toInt() == 0) {
                        id2String(R.string.no)
                    } else {
                        id2String(R.string.yes)
                    }
                } else if (formFieldItem.defaultValueResult != null) {
                    //  新建态
                    val defaultValue = formFieldItem.defaultValueResult.toString().toInt()
                    val value = if (defaultValue == 0) {
                        id2String(R.string.no)
                    } else {
                        id2String(R.string.yes)
                    }
                    formFieldItem.showViewName = value
                    formFieldItem.value = value
                    // `value` becomes the yes/no text while `valueId` keeps the parsed number.
                    formFieldItem.valueId = defaultValue
                }
            }

            formFieldItem.dataType == 27 -> {
                if (formFieldItem.value != null && formFieldItem.value != "") {
                    if (formFieldItem.value != null) {
                        val jsonValue = formFieldItem.value;
                        if (jsonValue is String) {
                            val latLngList = jsonValue.splitField(",")
                            // The first comma-separated part goes in as the second argument and
                            // the second part as the first. The string must split into at least
                            // two parts or the indexing throws.
                            formFieldItem.mapLocalLatLng = LocalLatLng(latLngList[1], latLngList[0])
                        }
                    }
                } else if (formFieldItem.defaultValueResult != null) {
                    if (formFieldItem.defaultValueResult != null) {
                        val jsonValue = formFieldItem.defaultValueResult;
                        if (jsonValue is String) {
                            val latLngList = jsonValue.splitField(",")
                            formFieldItem.mapLocalLatLng = LocalLatLng(latLngList[1], latLngList[0])
                        }
                    }
                }
            }

            (formFieldItem.dataType == 23
                    || formFieldItem.dataType == 24 ) -> {
                //  日期值为集合时需要做转化
                val dateValue = formFieldItem.value
                if (dateValue != null && dateValue != "") {
                    if (dateValue.isCollection()) {
                        val valueArrayList = GsonUtil.toJson(formFieldItem.value)
                        // A collection date value is serialised to JSON and formatted. dataType 24
                        // passes true, 23 passes false.
                        val formatDay = valueArrayList.toDataTime(formFieldItem.dataType == 24 )
                        // If formatting yields null, the label becomes "" but `value` and
                        // `valueId` become null.
                        formFieldItem.showViewName = formatDay ?: ""
                        formFieldItem.value = formatDay
                        formFieldItem.valueId = formatDay
                    } else {
                        formFieldItem.showViewName = dateValue.toString()
                        formFieldItem.value = dateValue.toString()
                        formFieldItem.valueId = dateValue.toString()
                    }
                } else {
                    val value = formFieldItem.defaultValueResult
                    if (value != null) {
                        if (value.isCollection()) {
                            val valueArrayList =
                                GsonUtil.toJson(formFieldItem.defaultValueResult)
                            val formatDay: String? = valueArrayList.toDataTime(formFieldItem.dataType == 24)
                            formFieldItem.showViewName = formatDay ?: ""
                            formFieldItem.value = formatDay;
                            formFieldItem.valueId = formatDay;
                        } else {
                            formFieldItem.showViewName = value.toString()
                            formFieldItem.value = value.toString()
                            formFieldItem.valueId = value.toString()
                        }
                    }
                }
            }

            formFieldItem.dataType == 14 || formFieldItem.dataType == 18 -> {
                //  数值
                if (formFieldItem.value != null && formFieldItem.value != "") {
                    // The edit value is shown scaled by `toMultiplyDecimal` with "100" while
                    // `value` itself is left unscaled. A default value is shown as it is, without
                    // that scaling.
                    formFieldItem.showViewName =
                        toMultiplyDecimal(formFieldItem.value.toString(), "100")
                } else if (formFieldItem.defaultValueResult != null) {
                    formFieldItem.showViewName = formFieldItem.defaultValueResult.toString()
                    formFieldItem.value = formFieldItem.defaultValueResult
                    formFieldItem.valueId = formFieldItem.defaultValueResult
                }
            }

            TextUtils.equals(formFieldItem.apiKey, "objectType") -> {
                // Stays -1 when the status is lower and `objApiKey` is not "customer".
                var multiOptionId = -1L
                var multiValueName = ""
                // This reads the item's own `recordObjectBizStatus`, not the `objectBizStatus`
                // parameter. In that state `valueId` must hold a number or `toLong` throws.
                if (formFieldItem.recordObjectBizStatus >= ObjectBizStatus.LEAD_TRANSFORM_CUSTOMER.status) {
                    //  详情态
                    formFieldItem.valueId?.let {
                        multiOptionId = it.toString().toLong()
                    }
                } else if (TextUtils.equals(formFieldItem.objApiKey, "customer")) {
                    //  建档态
                    multiOptionId = objectTypeId;
                }

                // Every option is re-enabled before matching, so a disabled option can still be
                // selected and shown.
                formFieldItem.optionDetails?.forEach { detail ->
                    detail.enableFlag = 1;
                }

                val matchOptionList = formFieldItem.optionDetails.selectOptionDetails(multiOptionId);
                var matchOptionId: Long? = null
                if ((matchOptionList?.size ?: 0) > 0) {
                    matchOptionId = matchOptionList?.get(0)?.optionId;
                    multiValueName = matchOptionList?.get(0)?.displayName ?: ""
                }

                // The field is left as it was when no option matches or the match has no display
                // name.
                if (!TextUtils.isEmpty(multiValueName)) {
                    formFieldItem.showViewName = multiValueName;
                    formFieldItem.value = multiValueName;
                    formFieldItem.valueId = matchOptionId;
                    formFieldItem.defaultValueResult = matchOptionId;
                }
            }

            formFieldItem.dataType == 33 -> {
                // 多项关联操作类型
                val isServerFormData = TextUtils.equals(
                    "followUpRecord",
                    sourceObjectApikey
                )
                var contactData: MutableList<OptionDetail>?
                if ((!isServerFormData && !formFieldItem.isEditType)) {
                    val contactSubForm: SubFormFieldData? =
                        formFieldItem.subformFields?.get(0);
                    val optionApiKeyList =
                        contactSubForm?.optionDetails?.map { it.apiKey }?.toMutableList()
                    val isContains = optionApiKeyList?.contains(sourceObjectApikey) ?: false;
                    contactSubForm?.optionDetails?.forEach { option ->
                        option.enableFlag = 1;
                        // Without a source apikey, the option whose id equals the sub-form's
                        // stored `valueId` is marked default. The sub-form values are not
                        // rewritten.
                        if (TextUtils.isEmpty(sourceObjectApikey) && contactSubForm.valueId != null) {
                            val apiKey = contactSubForm.valueId.toString().toLong()
                            if (option.optionId == apiKey) {
                                option.defaultFlag = 1
                            }
                        } else if (isContains) {
                            if (TextUtils.equals(option.apiKey, sourceObjectApikey)) {
                                option.defaultFlag = 1
                                contactSubForm.value = option.optionId
                                contactSubForm.valueId = option.optionId
                                contactSubForm.defaultValueResult = option.optionId
                            }
                        } else {
                            // This path needs `contactSubForm.valueId` to hold a number; otherwise
                            // `toLong` throws.
                            val apiKey = contactSubForm.valueId.toString().toLong()
                            if (option.optionId == apiKey) {
                                option.defaultFlag = 1;
                                contactSubForm.value = option.optionId
                                contactSubForm.valueId = option.optionId
                                contactSubForm.defaultValueResult = option.optionId
                            }
                        }
                    };

                    contactData = contactSubForm?.optionDetails ?: arrayListOf<OptionDetail>()
                    formFieldItem.optionDetails = contactData;
                } else {
                    // 多项关联子表单
                    val contactSubForm: SubFormFieldData? =
                        formFieldItem.subformFields?.get(0)

                    // The stored `valueId` wins over the default. Ids are compared as strings, so
                    // a Long and an Int with the same digits still match.
                    val defaultValue = contactSubForm?.valueId ?: contactSubForm?.defaultValueResult;

                    contactSubForm?.optionDetails?.forEach { option ->
                        option.enableFlag = 1;
                        if (TextUtils.equals(option.optionId.toString(), defaultValue.toString())) {
                            option.defaultFlag = 1;
                        }
                    }

                    contactData = contactSubForm?.optionDetails ?: arrayListOf<OptionDetail>()
                    formFieldItem.optionDetails = contactData;
                }

                if (!formFieldItem.isEditType) {
                    val relateSubForm: SubFormFieldData? =
                        formFieldItem.subformFields?.get(1);
                    // `sourceObjectDataId` must parse as a Long when non-empty.
                    if (!TextUtils.isEmpty(sourceObjectDataId) && relateSubForm != null) {
                        relateSubForm.valueId = sourceObjectDataId?.toLong()
                    }
                    // The related name is written even when it is null, replacing any earlier
                    // value.
                    relateSubForm?.value = followObjectRelateName;
                }
            }

            formFieldItem.dataType == 25 -> {//单项菜单操作类型
                var menuOption: OptionDetail?  = null;
                val valueId = formFieldItem.valueId
                // A stored id marks only its matching option. All other options are cleared, so
                // stale defaults do not show.
                if (valueId != null) {
                    //  详情态
                    formFieldItem.optionDetails?.forEach { detail ->
                        if (TextUtils.equals(detail.optionId.toString(),
                                formFieldItem.valueId?.toString())
                        ) {
                            detail.defaultFlag = 1;
                            menuOption = detail;
                        } else {
                            detail.defaultFlag = 0;
                        }
                    };
                } else if (formFieldItem.isEditType) {
                    // 编辑
                    formFieldItem.optionDetails?.forEach { detail ->
                        detail.defaultFlag = 0;
                    }
                } else {
                    //  默认选中项
                    menuOption = formFieldItem.optionDetails.selectOptionDetails()?.firstOrNull();
                }

                // The option list is emptied only after `menuOption` was taken, so the chosen
                // option is still written below.
                if (isChildRelBiz(formFieldItem)) {
                    formFieldItem.optionDetails = arrayListOf<OptionDetail>();
                }

                menuOption?.let { option ->
                    val optionDetail = option;
                    val optionNameId = optionDetail.displayName ?: ""
                    val optionApiKey = optionDetail.apiKey ?: ""
                    // An option without a display name writes nothing, leaving the field's earlier
                    // values.
                    if (!TextUtils.isEmpty(optionNameId)) {
                        formFieldItem.selectOptionApiKey = optionApiKey;
                        formFieldItem.showViewName = optionNameId;
                        formFieldItem.value = optionNameId;
                        formFieldItem.valueId = optionDetail.optionId;
                        formFieldItem.defaultValueResult = optionDetail.optionId;
                    }
                }
            }

            formFieldItem.dataType == 26 -> {
                // 多选菜单操作类型
                val selectOptionList = arrayListOf<OptionDetail>()
                val valueIdList = if (formFieldItem.valueId != null) {
                    // `valueId` must be an ArrayList when set; any other type makes this cast
                    // throw.
                    formFieldItem.valueId as ArrayList<*>
                } else {
                    null
                }
                if (valueIdList != null && valueIdList.size > 0) {
                    //  详情态
                    val selectIdList = valueIdList.map { it.toString() }
                    formFieldItem.optionDetails?.forEach { detail ->
                        detail.defaultFlag = 0;
                    }
                    formFieldItem.optionDetails?.forEachIndexed { _, detail ->
                        if (selectIdList.contains(detail.optionId.toString())) {
                            detail.defaultFlag = 1;
                            selectOptionList.add(detail)
                        } else {
                            detail.defaultFlag = 0;
                        }
                    }
                } else if (formFieldItem.isEditType) {
                    // 编辑
                    formFieldItem.optionDetails?.forEach { detail ->
                        detail.defaultFlag = 0;
                    }
                } else {
                    //  默认选中项
                    formFieldItem.optionDetails.selectOptionDetails()?.let {
                        selectOptionList.addAll(it)
                    }
                }

                if (isChildRelBiz(formFieldItem)) {
                    formFieldItem.optionDetails = arrayListOf<OptionDetail>();
                }

                // The pair holds the joined option names first and their ids second. Nothing is
                // written when no names result.
                val namePair = toStringNames(selectOptionList)
                val optionNames = namePair.first
                if (!TextUtils.isEmpty(optionNames)) {
                    formFieldItem.showViewName = optionNames
                    formFieldItem.value = optionNames
                    formFieldItem.valueId = namePair.second
                    formFieldItem.defaultValueResult = namePair.second
                }
            }

            else -> {
                // Pre-fills a relation field from the related-list entry and makes it read-only.
                // When both the recordApiKey and the "customer" checks match, the customer values
                // are written last.
                if (formFieldItem.dataType == 28) {
                    addRelatedListParams?.let {
                        //  关联关系
                        if (TextUtils.equals(
                                addRelatedListParams.recordApiKey,
                                formFieldItem.apiKey
                            )
                        ) {
                            formFieldItem.showViewName = addRelatedListParams.relationshipName
                            formFieldItem.value = addRelatedListParams.relationshipId
                            formFieldItem.valueId = addRelatedListParams.relationshipId
                            formFieldItem.defaultValueResult = addRelatedListParams.relationshipId
                            formFieldItem.customerOnlyRead = true
                        }

                        if (!TextUtils.isEmpty(addRelatedListParams.recordCustomerName)
                            && TextUtils.equals("customer", formFieldItem.apiKey)
                        ) {
                            formFieldItem.showViewName = addRelatedListParams.recordCustomerName
                            formFieldItem.value = addRelatedListParams.recordCustomerId
                            formFieldItem.valueId = addRelatedListParams.recordCustomerId
                            formFieldItem.defaultValueResult = addRelatedListParams.recordCustomerId
                            formFieldItem.customerOnlyRead = true
                        }
                    }
                }

                if (formFieldItem.value != null && formFieldItem.value != "") {
                    //  编辑态
                    formFieldItem.showViewName = formFieldItem.value.toString()
                    // Here the `objectBizStatus` parameter is used. At or above the transfer
                    // status, the default is pinned to the current `valueId`.
                    if (objectBizStatus >= ObjectBizStatus.LEAD_TRANSFORM_CUSTOMER.status) {
                        //  已转客户
                        formFieldItem.defaultValueResult = formFieldItem.valueId
                    }
                } else if (formFieldItem.defaultValueResult != null
                    && formFieldItem.defaultValueResult != ""
                ) {
                    //  新建态
                    if (formFieldItem.defaultValueResult != null
                        && formFieldItem.defaultValueResult != ""
                    ) {
                        formFieldItem.showViewName = formFieldItem.defaultValueResult.toString()
                        formFieldItem.value = formFieldItem.defaultValueResult
                        formFieldItem.valueId = formFieldItem.defaultValueResult
                    }
                }
            }
        }

        // 名片识别数据赋值
        recordScanCardList?.forEachIndexed { _, scanCardItem ->
            when (formFieldItem.objApiKey) {
                "lead" -> {
                    // Scan-card data is applied after every type branch above. Each card entry
                    // uses the apikey column for this form's object; other `objApiKey` values
                    // ignore the cards.
                    filterScanCardData(scanCardItem.leadApikey, scanCardItem.value, formFieldItem)
                }

                "customer" -> {
                    filterScanCardData(scanCardItem.customerApikey, scanCardItem.value, formFieldItem)
                }

                "contact" -> {
                    filterScanCardData(scanCardItem.contactApikey, scanCardItem.value, formFieldItem)
                }

                "opportunity" -> {
                    filterScanCardData(scanCardItem.oppApikey, scanCardItem.value, formFieldItem)
                }
            }
        }
    }

}
