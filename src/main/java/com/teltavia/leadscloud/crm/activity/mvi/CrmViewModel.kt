/*
 * Handles every event from the CRM screens by calling CrmRepository and reports each result back
 * as a CrmContract effect. It also builds, checks and submits the dynamic CRM form used to create,
 * edit and transform records. A form is built in filterAddCrmObjectList and buildAddCrmObjectList,
 * which turn server field lists into FormFieldItem rows, fill each row with assignCrmItem and then
 * post the collected defaults through buildDefaultValue; refreshAdapterList accepts
 * BuildDefaultValueData and fills rows that are still empty. Saving goes through toSave or
 * toTransform: checkMustParams validates the rows, uploadPic uploads local pictures, and
 * buildParentParams and buildParams turn the rows into key/value items that come back through
 * handleEvent as CustomerAddData or TransformData events. The only shared state is
 * recordFrozenFieldsMap, which queryPageListFields refills and the list and detail results carry.
 * Several helpers split their work into an io step and a main step on a LaunchBuilder.
 */
package com.teltavia.leadscloud.crm.activity.mvi

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.AddCrmObjectItem
import com.teltavia.leadscloud.common.bean.AddRelatedListData
import com.teltavia.leadscloud.common.bean.AllFrozenField
import com.teltavia.leadscloud.common.bean.AttrMemberBizItem
import com.teltavia.leadscloud.common.bean.AttrMemberItem
import com.teltavia.leadscloud.common.bean.BuildDefaultValueData
import com.teltavia.leadscloud.common.bean.CmAddressItem
import com.teltavia.leadscloud.common.bean.CrmContactProfileInfoItem
import com.teltavia.leadscloud.common.bean.CrmObjectTypeItem
import com.teltavia.leadscloud.common.bean.CrmScanCardData
import com.teltavia.leadscloud.common.bean.CrmScanCardItem
import com.teltavia.leadscloud.common.bean.CrmSortItem
import com.teltavia.leadscloud.common.bean.CurrencyCode
import com.teltavia.leadscloud.common.bean.DragFieldItem
import com.teltavia.leadscloud.common.bean.FilterDragFrozenData
import com.teltavia.leadscloud.common.bean.FormFieldItem
import com.teltavia.leadscloud.common.bean.FrozenField
import com.teltavia.leadscloud.common.bean.HeaderAllButton
import com.teltavia.leadscloud.common.bean.HeaderAllField
import com.teltavia.leadscloud.common.bean.LocalLatLng
import com.teltavia.leadscloud.common.bean.Module
import com.teltavia.leadscloud.common.bean.OptionDetail
import com.teltavia.leadscloud.common.bean.QueryPublicPoolGroupPersonageData
import com.teltavia.leadscloud.common.bean.RecordPictureData
import com.teltavia.leadscloud.common.bean.RelatedListBizData
import com.teltavia.leadscloud.common.bean.RelatedListBizItem
import com.teltavia.leadscloud.common.bean.SubFormFieldData
import com.teltavia.leadscloud.common.bean.SuspectedDuplicationItem
import com.teltavia.leadscloud.common.bean.SystemView
import com.teltavia.leadscloud.common.bean.UserInfoByUserData
import com.teltavia.leadscloud.common.mvi.crmButtonDetail
import com.teltavia.leadscloud.common.mvi.isHasButtonPermission
import com.teltavia.leadscloud.common.util.isValidEmail
import com.teltavia.leadscloud.crm.CurrencyData
import com.teltavia.leadscloud.crm.FilterCrmObjectDragType
import com.teltavia.leadscloud.crm.FileUrlData
import com.teltavia.leadscloud.crm.ObjectBizStatus
import com.teltavia.leadscloud.crm.activity.AddCrmObjectActivity
import com.teltavia.leadscloud.crm.activity.mvi.CrmContract.Effect
import com.teltavia.leadscloud.crm.activity.mvi.CrmContract.Event
import com.teltavia.leadscloud.crm.adapter.AddCrmObjectAdapter
import com.teltavia.leadscloud.crm.filterEmailAddress
import com.teltavia.leadscloud.crm.filterSortDataType
import com.teltavia.leadscloud.crm.filterSortDragDataType
import com.teltavia.leadscloud.crm.fragment.CrmBizObjectAttrMemberFragment
import com.teltavia.leadscloud.crm.fragment.CrmBizObjectDetailInfoFragment
import com.teltavia.leadscloud.crm.fragment.CrmBizObjectDynamicFragment
import com.teltavia.leadscloud.crm.fragment.CrmBizObjectFollowUpRecordFragment
import com.teltavia.leadscloud.crm.fragment.CrmBizObjectInfoBaseFragment
import com.teltavia.leadscloud.crm.fragment.CrmBizObjectRelatedListFragment
import com.teltavia.leadscloud.crm.isCheckParentRelBiz
import com.teltavia.leadscloud.crm.isChildRelBiz
import com.teltavia.leadscloud.crm.isCollection
import com.teltavia.leadscloud.crm.isRelBiz
import com.teltavia.leadscloud.crm.numberType
import com.teltavia.leadscloud.crm.selectOptionDetails
import com.teltavia.leadscloud.crm.sortListBByListADrag
import com.teltavia.leadscloud.crm.splitField
import com.teltavia.leadscloud.crm.toDataTime
import com.teltavia.leadscloud.crm.toDivideDecimal
import com.teltavia.leadscloud.crm.toMultiplyDecimal
import com.teltavia.leadscloud.crm.toStringNames
import com.teltavia.leadscloud.lib.config.LaunchBuilder
import com.teltavia.leadscloud.lib.config.launch
import com.teltavia.leadscloud.lib.fileUpload.UpLoadImage
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.common.bean.AttrMemberRelBizItem
import com.teltavia.leadscloud.lib.http.isSuccess
import com.welmetix.mvi.BaseViewModel
import com.welmetix.mvi.IdleState
import com.welmetix.mvi.UiState
import com.welmetix.utils.CollectionExt
import com.welmetix.utils.GsonUtil
import com.welmetix.utils.id2String
import com.welmetix.utils.toast
import com.welmetix.utils.toastRes
import kotlinx.coroutines.launch
import org.json.JSONObject

class CrmViewModel : BaseViewModel<CrmContract.Event, UiState, CrmContract.Effect>() {

    /**
     * Created together with the ViewModel. The request methods here call it inside viewModelScope,
     * so pending calls end when the ViewModel is cleared. Picture upload is the exception: it goes
     * through UpLoadImage.
     */
    val mRepository: CrmRepository = CrmRepository()


    /**
     * Data types that hiddenDataType drops before any read-only or customer check. In
     * buildAddCrmObjectList a field of one of these types never reaches assignCrmItem and never
     * adds an entry to the defaults request.
     */
    private val hideDataTypes: List<Int> = arrayListOf(
        12, 15, 16, 17, 18, 19, 20,
        21, 22, 31, 32
    )

    /**
     * Data types accepted by isDigitScale. For these types checkMustParams runs the integer and
     * decimal length check of isRestrictDigitScale, and because that check sits in an else-if
     * chain, they skip the minimum and maximum text length check.
     */
    private val dataTypeNumber: List<Int> = arrayListOf(
        8,
        9,
        11,
        13,
        16,
        14,
        18
    )

    /**
     * 添加客户线视图
     * @param totalList  列表
     * @param parentObjApiKey  父对象apikey
     * @param objApiKey 对象apikey
     * @param parentGroupName 父标签名称
     * @param objectBizStatus  对象业务状态
     */
    private fun addCustomerLineView(
        totalList: MutableList<FormFieldItem>,
        parentObjApiKey: String, objApiKey: String,
        parentGroupName: String, objectBizStatus: Int
    ) {

        // A label row is added only when the parent object is customer or the status is one of the
        // two customer-transform statuses. In every other case the method returns without touching
        // totalList.
        if (TextUtils.equals(
                parentObjApiKey,
                "customer"
            ) || objectBizStatus == ObjectBizStatus.LEAD_TRANSFORM_CUSTOMER.status
            || objectBizStatus == ObjectBizStatus.TRANSFORM_CUSTOMER.status
        ) {
            //如果是客户线时插入一条假数据标签
            val showName = when {
                // The label text depends on the sub-object key. Any key other than customer,
                // opportunity or contact gets an empty label, but the row is still added.
                TextUtils.equals(
                    objApiKey,
                    "customer"
                ) -> {
                    id2String(R.string.customer_information)
                }
                TextUtils.equals(
                    objApiKey,
                    "opportunity"
                ) -> {
                    id2String(R.string.opportunity_information)
                }
                TextUtils.equals(
                    objApiKey,
                    "contact"
                ) -> {
                    id2String(R.string.contact_information)
                }
                else -> {
                    ""
                }
            }
            // The label is a synthetic row, marked by dataType -99 and apiKey "-99". buildParams
            // sends nothing for -99, and replaceCheckObjectData keeps rows of this type when an
            // object's fields are replaced.
            val item = FormFieldItem(objApiKey)
            item.run {
                dataType = -99                             //属于标签
                this.parentGroupName = parentGroupName
                showViewName = showName
                // Uses the same rule that buildAddCrmObjectList applies to the object's real
                // fields: the flag is true only without a group name. The label therefore shows or
                // hides together with the fields below it.
                parentGroupNameControlView = TextUtils.isEmpty(parentGroupName)
                this.parentObjApiKey = parentObjApiKey
                this.apiKey = "-99"
            }
            totalList.add(item)
        }
    }

    /**
     * Submits new records for objects other than customer; handleEvent routes new customer records
     * to customerAddData. isContinue is not sent to the server. It only travels back in
     * ResultCustomerAddData, and the effect's flag comes from isSuccess applied to the response.
     */
    private fun addObjFieldData(dataList: List<Map<String, Any?>>, isContinue: Boolean) {
        viewModelScope.launch {
            val result = mRepository.addObjFieldData(dataList)
            result.onSuccess {
                setEffect {
                    CrmContract.Effect.ResultCustomerAddData(
                        it.data,
                        isContinue,
                        isSuccess(it)
                    )
                }
            }
            // A failed or thrown request still emits ResultCustomerAddData with null data and
            // false, so the screen gets an answer on both paths.
            result.onFailure {
                setEffect {
                    CrmContract.Effect.ResultCustomerAddData(null, isContinue, false)
                }
            }
        }
    }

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
        recordScanCardList: List<CrmScanCardItem>?
    ) {
        // Branches are tested in order, and a field takes only the first one that matches. Because
        // the dataType checks come before the objectType apiKey check, an objectType field reaches
        // its own branch only if its dataType matched none of the earlier checks. Business-card
        // data is applied after the whole when block, whatever the type.
        when {
            // Email type (checkMustParams treats 4 as email). A non-empty value is used first;
            // without one, a non-null defaultValueResult is used. The text is run through
            // filterEmailAddress and the result is written to showViewName, value, valueId and
            // defaultValueResult, so validation and buildParams all read the same string.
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

            // File type. The value, in whatever generic shape Gson produced (for example a list of
            // maps), is serialised back to JSON and parsed as a FileUrlData list. With a null
            // value the field still gets an empty list, so recordFileList is set on every path
            // through this branch.
            formFieldItem.dataType == 6 -> {
                //  文件
                var recordFileList = arrayListOf<FileUrlData>()
                formFieldItem.value?.let {
                    recordFileList.clear()
                    val value = GsonUtil.toJson(it)
                    val data = GsonUtil.jsonToList(value, FileUrlData::class.java)
                    recordFileList.addAll(data!!)
                }
                // buildParams later sends the ids of these items, or null when the list is empty.
                formFieldItem.recordFileList = recordFileList
            }

            // Picture type. The value goes through the same JSON round trip as files. The parsed
            // items become the first constructor argument of RecordPictureData and an empty list
            // the second. uploadPic later uploads only entries in localPicList and appends the
            // returned items to servicePicList.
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

            // Multi-currency type. An existing value is handled only when it is a String holding
            // CurrencyData JSON. A non-null value of any other type leaves the field untouched.
            formFieldItem.dataType == 9 -> {
                //  多币种
                if (formFieldItem.value != null && formFieldItem.value != "") {
                    //  编辑态

                    if (formFieldItem.value != null) {
                        val jsonValue = formFieldItem.value;
                        if (jsonValue is String) {
                            val companyCurrencyInfo: CurrencyCode? =
                                formFieldItem.localCurrencyInfo
                            val currencyData: CurrencyData = GsonUtil.GsonToBean(
                                jsonValue,
                                CurrencyData::class.java
                            )

                            // The foreign currency symbol is found by matching foreignCurrencyCode
                            // to each code's curno. If several codes match, the last one wins. If
                            // none match, the symbol parsed from the JSON is kept.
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

                            // The local symbol always comes from the field's localCurrencyInfo,
                            // and is "" when that info is missing.
                            currencyData.localCurrencySymbol =
                                companyCurrencyInfo?.currencySymbol ?: ""
                            // buildParams reads recordMultiCurrency for this type. The flat value
                            // fields get only the foreign amount, so the input box and the
                            // required check deal with a single amount.
                            formFieldItem.recordMultiCurrency = currencyData

                            // 外币金额
                            formFieldItem.showViewName = currencyData.foreignCurrency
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
                        // With no value, the default amount (or "" when there is none) is used as
                        // the starting amount.
                        formFieldItem.defaultValueResult.toString()
                    }
                    val localCurrencyInfo: CurrencyCode? =
                        formFieldItem.localCurrencyInfo
                    // The default amount fills both amount slots, and the company's local currency
                    // code and symbol fill both code slots and both symbol slots. The local rate
                    // comes first. A new record therefore starts in its local currency. Unlike the
                    // edit branch, defaultValueResult is left as it was.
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

            // Stored values are parsed as Int: 0 shows the "no" string and any other number shows
            // "yes". In the edit branch only showViewName changes. Text that is not an integer
            // throws NumberFormatException.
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
                    formFieldItem.valueId = defaultValue
                }
            }

            // Location type. The text is split on commas by splitField, and the two parts are
            // passed to LocalLatLng in reverse order, second part first. buildParams later joins
            // longitude, a comma and latitude. Text with fewer than two parts throws on index 1.
            formFieldItem.dataType == 27 -> {
                if (formFieldItem.value != null && formFieldItem.value != "") {
                    if (formFieldItem.value != null) {
                        val jsonValue = formFieldItem.value;
                        if (jsonValue is String) {
                            val latLngList = jsonValue.splitField(",")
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
                // A collection value, as judged by isCollection, is serialised to JSON and
                // formatted by toDataTime, with true passed only for type 24. A null result shows
                // "" but stores null in value and valueId. A plain value is stored as its text in
                // all three fields.
                if (dateValue != null && dateValue != "") {
                    if (dateValue.isCollection()) {
                        val valueArrayList = GsonUtil.toJson(formFieldItem.value)
                        val formatDay = valueArrayList.toDataTime(formFieldItem.dataType == 24 )
                        formFieldItem.showViewName = formatDay ?: ""
                        formFieldItem.value = formatDay
                        formFieldItem.valueId = formatDay
                    } else {
                        formFieldItem.showViewName = dateValue.toString()
                        formFieldItem.value = dateValue.toString()
                        formFieldItem.valueId = dateValue.toString()
                    }
                } else {
                    // Same handling for the default when there is no value. A null default leaves
                    // the field untouched.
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

            // Editing changes only the display: the stored value is passed with "100" to
            // toMultiplyDecimal, while value and valueId stay as stored. On submit, buildParams
            // passes valueId with "100" to toDivideDecimal. A new record shows and stores its
            // default unchanged.
            formFieldItem.dataType == 14 || formFieldItem.dataType == 18 -> {
                //  数值
                if (formFieldItem.value != null && formFieldItem.value != "") {
                    formFieldItem.showViewName =
                        toMultiplyDecimal(formFieldItem.value.toString(), "100")
                } else if (formFieldItem.defaultValueResult != null) {
                    formFieldItem.showViewName = formFieldItem.defaultValueResult.toString()
                    formFieldItem.value = formFieldItem.defaultValueResult
                    formFieldItem.valueId = formFieldItem.defaultValueResult
                }
            }

            // The object-type id is chosen by status. Detail and transform statuses
            // (LEAD_TRANSFORM_CUSTOMER and above) read it from the current valueId. A new customer
            // object uses the objectTypeId argument. Every other case keeps -1, and what that
            // matches is up to selectOptionDetails.
            TextUtils.equals(formFieldItem.apiKey, "objectType") -> {
                var multiOptionId = -1L
                var multiValueName = ""
                if (formFieldItem.recordObjectBizStatus >= ObjectBizStatus.LEAD_TRANSFORM_CUSTOMER.status) {
                    //  详情态
                    formFieldItem.valueId?.let {
                        // valueId must be numeric text here, or toLong throws.
                        multiOptionId = it.toString().toLong()
                    }
                } else if (TextUtils.equals(formFieldItem.objApiKey, "customer")) {
                    //  建档态
                    multiOptionId = objectTypeId;
                }

                // Every option is marked enabled before the lookup.
                formFieldItem.optionDetails?.forEach { detail ->
                    detail.enableFlag = 1;
                }

                // Only the first option returned is used. If there is none, or its display name is
                // empty, the field keeps its earlier display and value.
                val matchOptionList = formFieldItem.optionDetails.selectOptionDetails(multiOptionId);
                var matchOptionId: Long? = null
                if ((matchOptionList?.size ?: 0) > 0) {
                    matchOptionId = matchOptionList?.get(0)?.optionId;
                    multiValueName = matchOptionList?.get(0)?.displayName ?: ""
                }

                if (!TextUtils.isEmpty(multiValueName)) {
                    formFieldItem.showViewName = multiValueName;
                    formFieldItem.value = multiValueName;
                    formFieldItem.valueId = matchOptionId;
                    formFieldItem.defaultValueResult = matchOptionId;
                }
            }

            // Subform type with two parts. The options of the first part carry object api keys.
            // The second part receives the source record's id and name on new forms, and
            // checkMustParams requires its value.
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
                    // True when the source object's api key names one of the first part's options.
                    val isContains = optionApiKeyList?.contains(sourceObjectApikey) ?: false;
                    // For each option: with no source key, the option whose id equals the part's
                    // current numeric valueId is marked default. If the source key is one of the
                    // options, that option is marked and becomes the part's value, valueId and
                    // default. Otherwise the current valueId is matched again and written back.
                    // Flags set earlier are not cleared here.
                    contactSubForm?.optionDetails?.forEach { option ->
                        option.enableFlag = 1;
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
                            // A non-null `contactSubForm.valueId` must hold a number; otherwise
                            // `toLong` throws.
                            val apiKey = contactSubForm.valueId?.toString()?.toLong()
                            if (option.optionId == apiKey) {
                                option.defaultFlag = 1;
                                contactSubForm.value = option.optionId
                                contactSubForm.valueId = option.optionId
                                contactSubForm.defaultValueResult = option.optionId
                            }
                        }
                    };

                    // A new list holding the same option objects becomes this field's
                    // optionDetails. An empty list is used when the part or its options are
                    // missing.
                    contactData = contactSubForm?.optionDetails?.toMutableList() ?: arrayListOf<OptionDetail>()
                    formFieldItem.optionDetails = contactData;
                } else {
                    // 多项关联子表单
                    val contactSubForm: SubFormFieldData? =
                        formFieldItem.subformFields?.get(0)

                    // Follow-up and edit path. The current valueId, or else the default, picks the
                    // option. The comparison is done on text, so a Long id also matches an Int or
                    // a String that came from JSON.
                    val defaultValue = contactSubForm?.valueId ?: contactSubForm?.defaultValueResult;

                    contactSubForm?.optionDetails?.forEach { option ->
                        option.enableFlag = 1;
                        if (TextUtils.equals(option.optionId.toString(), defaultValue.toString())) {
                            option.defaultFlag = 1;
                        }
                    }

                    contactData = contactSubForm?.optionDetails?.toMutableList() ?: arrayListOf<OptionDetail>()
                    formFieldItem.optionDetails = contactData;
                }

                // New forms only. The second part's valueId becomes the source record id parsed as
                // Long, so a non-empty sourceObjectDataId must be numeric. Its value becomes the
                // related name, even when that name is null.
                if (!formFieldItem.isEditType) {
                    val relateSubForm: SubFormFieldData? =
                        formFieldItem.subformFields?.get(1);
                    if (!TextUtils.isEmpty(sourceObjectDataId) && relateSubForm != null) {
                        relateSubForm.valueId = sourceObjectDataId?.toLong()
                    }
                    relateSubForm?.value = followObjectRelateName;
                }
            }

            // Detail or edit with a value: only the option whose id text equals the valueId text
            // is marked, every other option is cleared, and the marked option is remembered. Edit
            // without a value: all options are cleared and nothing is chosen. New form: the first
            // option that selectOptionDetails() returns becomes the choice.
            formFieldItem.dataType == 25 -> {//单项菜单操作类型
                var menuOption: OptionDetail?  = null;
                val valueId = formFieldItem.valueId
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

                // Fields that isChildRelBiz accepts lose their options here. launchRelBizData is
                // where a child field's optionDetails are set again, once options are loaded for
                // the parent's value.
                if (isChildRelBiz(formFieldItem)) {
                    formFieldItem.optionDetails = arrayListOf<OptionDetail>();
                }

                // The chosen option's display name goes to showViewName and value, its id to
                // valueId and defaultValueResult, and its apiKey to selectOptionApiKey. Nothing is
                // written when the display name is empty.
                menuOption?.let { option ->
                    val optionDetail = option;
                    val optionNameId = optionDetail.displayName ?: ""
                    val optionApiKey = optionDetail.apiKey ?: ""
                    if (!TextUtils.isEmpty(optionNameId)) {
                        formFieldItem.selectOptionApiKey = optionApiKey;
                        formFieldItem.showViewName = optionNameId;
                        formFieldItem.value = optionNameId;
                        formFieldItem.valueId = optionDetail.optionId;
                        formFieldItem.defaultValueResult = optionDetail.optionId;
                    }
                }
            }

            // Multi-choice type. A non-null valueId is cast to ArrayList, so a value of any other
            // type throws ClassCastException. With ids present, each option is marked when its id
            // text is in the list, and marked options are gathered in option order.
            formFieldItem.dataType == 26 -> {
                // 多选菜单操作类型
                val selectOptionList = arrayListOf<OptionDetail>()
                val valueIdList = if (formFieldItem.valueId != null) {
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

                // toStringNames returns a pair. Its first part becomes the display text and value,
                // and its second becomes valueId and defaultValueResult. With nothing selected the
                // text is empty and the field keeps what it had.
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
                // Only when the form was opened from a related list. The field whose apiKey equals
                // recordApiKey gets the relationship and is locked through customerOnlyRead.
                // Separately, the field with apiKey customer gets the record's customer when a
                // customer name was given.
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

                // Fallback for all other types. A non-empty value is shown as its text. In detail
                // and transform statuses the valueId is also copied to defaultValueResult, so
                // buildAddCrmObjectList reports it as a default. Without a value, a non-empty
                // default is copied into the display, value and valueId.
                if (formFieldItem.value != null && formFieldItem.value != "") {
                    //  编辑态
                    formFieldItem.showViewName = formFieldItem.value.toString()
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
                    // Card data runs after the type branch and so overrides any default. Each card
                    // item names one field key per object type; the key for this field's objApiKey
                    // is compared with the field's apiKey in filterScanCardData. Fields of any
                    // other object ignore card data.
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

    //设置默认字段赋值并回填到表单中
    private fun buildDefaultValue(fields: List<Map<String, Any?>>) {
        // Posts the per-object default values that buildAddCrmObjectList collected. The response
        // list, or an empty list when data is null, is sent in ResultBuildDefaultValueData.
        // refreshAdapterList accepts the same BuildDefaultValueData type and fills only fields
        // that have no default yet.
        viewModelScope.launch {
            mRepository.buildDefaultValue(fields).onSuccess {
                val data = it.data
                val dataList = data ?: arrayListOf()
                setEffect { CrmContract.Effect.ResultBuildDefaultValueData(dataList, it.isSuccess) }
            }.onFailure {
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
        // Walks the fields in order and builds one {key, value} map per visible field. The
        // objectType field and the customer field report through the two callbacks before the
        // visibility check, so they report even when hidden, for example inside a folded group.
        field?.let { listItem ->
            listItem.forEach {
                if (TextUtils.equals(it.apiKey, "objectType")) {
                    //获取赋值字段objectId ,objectApiKey
                    block.invoke(it.valueId, it.objectId, it.objApiKey)
                } else if (TextUtils.equals(it.apiKey, "customer")) {
                    //获取赋值客户ID
                    blockCustomerData.invoke(it.valueId, it.referenceObjectId, it.apiKey)
                }
                // Hidden rows are those with parentGroupNameControlView false, such as fields of a
                // collapsed group. They add no item.
                if (!it.parentGroupNameControlView) {
                    return@forEach
                }

                // Each data type decides how an empty value is sent. Most send an explicit null,
                // while type 11 on new forms and new-record fields of the fallback type leave the
                // key out. The synthetic rows -99, -100 and -101 are the label, see-more and group
                // header rows built in this class, and they send nothing.
                when (it.dataType) {
                    // Sends the ids of recordFileList, or null when there are none.
                    6 -> {//文件控件
                        val fieldList = mutableListOf<Long>()
                        it.recordFileList?.forEach { item ->
                            fieldList.add(item.id)
                        }
                        if (fieldList.size > 0) {
                            params.add(arrayMapOf("key" to it.apiKey, "value" to fieldList))
                        } else {
                            params.add(arrayMapOf("key" to it.apiKey, "value" to null))
                        }
                    }
                    // Only ids in servicePicList are sent. Pictures still in localPicList are not,
                    // which is why both save paths upload pictures before they build the
                    // parameters.
                    7 -> { //服务报告的图片上传控件
                        val picIds = mutableListOf<Long>()
                        it.recordPictureData?.let { pic ->
                            pic.servicePicList?.forEach { item ->
                                picIds.add(item.id)
                            }
                        }
                        if (picIds.size > 0) {
                            params.add(arrayMapOf("key" to it.apiKey, "value" to picIds))
                        } else {
                            params.add(arrayMapOf("key" to it.apiKey, "value" to null))
                        }
                    }

                    // valueId is parsed as Long, so it must be numeric text. Editing sends null
                    // for an empty value, so clearing the field is submitted. A new form leaves
                    // the key out.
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

                    // Amount types are sent as valueId text passed with "100" to toDivideDecimal,
                    // which pairs with the toMultiplyDecimal display in assignCrmItem. An empty
                    // amount sends null.
                    14, 18 -> { //金额控件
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
                    // Wraps the amount with the company rate and currency code. When
                    // localCurrencyInfo is missing, the rate is 0 and the code is "".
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
                    // Sends recordMultiCurrency as a nested map of five entries; the symbols are
                    // not sent. A missing object, or an empty foreign amount, sends null.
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
                    // Sends "longitude,latitude" only when both parts are non-empty, and null
                    // otherwise.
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
                    // Needs exactly two subform parts; with any other count nothing is added for
                    // this field. Each part is sent under its own apiKey with its valueId, so one
                    // field produces two items.
                    33 -> {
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
                            // The default flags come from assignCrmItem's preselection. The first
                            // flagged option's apiKey, the related record id and the first part's
                            // defaultValueResult are reported through blockCustomerData.
                            // buildParentParams keeps the values of the last call with a non-null
                            // id, in field order.
                            val orgIds =
                                subField1.optionDetails.filter { it.defaultFlag == 1 }
                            if (orgIds.isNotEmpty()) {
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
                        // Editing sends every visible field, with null only when the valueId text
                        // is exactly "". A null valueId reads as the text "null", so it reaches
                        // toTrim, which returns null for it.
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
    ): MutableMap<String, Any?> {
        // Header values start at 0 and "" and are overwritten by the callbacks. The objectType
        // field's valueId is read with toLong, so it must hold numeric text; a null valueId reads
        // as "null" and throws.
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

        // Returns an empty map when buildParams produced no items. getCrmParams and
        // getCrmTransFormParams drop empty maps, so an object whose fields are all hidden submits
        // nothing.
        val paramsMap = ArrayMap<String, Any?>()
        //请求参数要添加items控件值
        if (params.isNotEmpty()) {
            paramsMap.apply {
                put("items", params)
                put("objectApiKey", objectApiKey)
                put("objectId", objectId)
                put("objectTypeId", objectTypeId)

                // Source keys are added only when some field reported a source api key.
                if (!TextUtils.isEmpty(sourceObjectApikey)) {
                    //添加默认数据
                    put("sourceObjectApikey", sourceObjectApikey)
                    put("sourceObjectDataId", sourceObjectDataId)
                    put("sourceObjectId", sourceObjectId)
                }

                // editParam is added last, so its keys replace any key set above.
                if (editParam.isNotEmpty()) {
                    putAll(editParam)
                }
            }
        }
        return paramsMap
    }

    /**
     * Stops at the first problem, shows a toast and returns false with fieldPageIndex, the count
     * of visible unfolded rows up to and including the failing one. The public toSave scrolls the
     * list to that index. Example: rows A visible, B folded (flag 2), C visible and failing give
     * 2. If every row passes, the result is (true, -1).
     */
    private fun checkMustParams(mList: MutableList<FormFieldItem>): Pair<Boolean, Int> {
        //对必填项进行 校验
        var isOk = true
        var fieldPageIndex = 0
        for (it in mList) {
            // Rows with the visibility flag false are neither counted nor checked, so required
            // fields inside a collapsed group are skipped.
            if ((it.parentGroupNameControlView)) {
                if (it.hiddenMoreItemViewFlag != 2) {
                    fieldPageIndex += 1
                }
                // The required check applies only when usageFlag is 2, readonlyFlag is 0 and
                // writeFlag is 1.
                if (it.usageFlag == 2 && it.readonlyFlag == 0) {
                    if (it.writeFlag == 1) {

                        // 33: 子表单
                        if (it.dataType == 33) {
                            // The subform type needs exactly two parts and a non-empty value in
                            // the second.
                            if (it.subformFields?.size ?: 0 == 2) {
                                if (it.subformFields?.get(1)?.value == null || it.subformFields?.get(1)?.value == "") {
                                    isOk = false
                                }
                            } else {
                                isOk = false
                            }
                        } else {
                            // Every other type needs value and valueId both non-null and not "".
                            if (it.value == null || it.value == "" || it.valueId == null || it.valueId == "") {
                                isOk = false
                            }
                        }
                        if (!isOk) {
                            toast(id2String(R.string.please_input) + "{" + it.displayName + "}")
                            return Pair(false, fieldPageIndex)
                        }
                    }
                }

                // Format checks run only on rows with display text, and only one check applies to
                // each row: email first, then the digit types, then the length limits.
                if (!TextUtils.isEmpty(it.showViewName)) {
                    // 4: 邮箱
                    if (it.dataType == 4) {
                        if (!isValidEmail(it.showViewName)) {
                            toastRes(R.string.please_enter_the_correct_email_format)
                            return Pair(false, fieldPageIndex)
                        }
                    } else if (it.dataType.isDigitScale()) {
                        val err = isRestrictDigitScale(it.showViewName, it.digitLeft, it.digitScale)
                        if (!TextUtils.isEmpty(err)) {
                            toast(it.displayName + err)
                            return Pair(false, fieldPageIndex)
                        }
                    } else if ((it.minTextLength > 0 || it.maxTextLength > it.minTextLength)) {
                        if ((it.showViewName.length < it.minTextLength)) {
                            toast(it.displayName + " " + id2String(R.string.field_min_num_w) + it.minTextLength)
                            return Pair(false, fieldPageIndex)
                        }
                        if ((it.showViewName.length > it.maxTextLength)) {
                            toast(it.displayName + " " + id2String(R.string.field_max_num_w) + it.maxTextLength)
                            return Pair(false, fieldPageIndex)
                        }
                    }
                }
            }
        }
        return Pair(true, -1)
    }

    /**
     * Name fields with recordTransformStatus 2 take recordTransformValue and
     * recordTransformValueId as their value and valueId. All other rows of those objects are left
     * out, and checkMustParams runs on the reduced list. The linked name rows are placed first, so
     * the returned index counts them before the remaining rows.
     */
    private fun checkTransformMustParams(
        mList: MutableList<FormFieldItem>,
    ): Pair<Boolean, Int> {
        // linkedTransformFields  要转换的字段
        val linkedTransformFields = mList
            .filter { it -> TextUtils.equals(it.apiKey, "name") && it.recordTransformStatus == 2 }
        // linkedTransformFieldsNames  要排除的 校验必填项字段数组
        val linkedTransformFieldsNames = linkedTransformFields.map { it.objApiKey }
        // 新建表单数组，用来排除 转换字段
        val fields: MutableList<FormFieldItem> = mutableListOf()
        if (linkedTransformFields.size > 0) {
            // Writes into the real form items, so the copied values stay on the rows after the
            // check.
            linkedTransformFields.forEach {
                it.value = it.recordTransformValue
                it.valueId = it.recordTransformValueId
            }
            fields.addAll(linkedTransformFields)
        }

        mList.forEach { it ->
            if (!linkedTransformFieldsNames.contains(it.objApiKey)) {
                fields.add(it)
            }
        }
        return checkMustParams(fields)
    }

    /**
     * 批量添加成员
     */
    private fun crmBatchAddMembers(mMap: Map<String, Any?>) {
        viewModelScope.launch {
            mRepository.crmBatchAddMembers(mMap).also {

                // The two checks are separate, but a Result is either a success or a failure, so
                // exactly one effect is sent. The success data is cast to ApiSuccess.
                if (it.isSuccess) {
                    val result = it.getOrNull() as ApiSuccess<Any>
                    setEffect {
                        CrmContract.Effect.ResultCrmBatchAddMembers(
                            result.data, result.isSuccess()
                        )
                    }
                }

                if (it.isFailure) {
                    setEffect { CrmContract.Effect.ResultCrmBatchAddMembers(null, false) }
                }
            }
        }
    }

    /**
     * 修改分组
     */
    private fun crmChangeGroup(mMap: Map<String, Any?>) {
        viewModelScope.launch {
            mRepository.crmChangeGroup(mMap).also {

                // Same pattern as crmBatchAddMembers: one effect per call, carrying the response
                // flag on success and null with false on failure.
                if (it.isSuccess) {
                    val result = it.getOrNull() as ApiSuccess<Any>
                    setEffect {
                        CrmContract.Effect.ResultCrmChangeGroup(
                            result.data, result.isSuccess()
                        )
                    }
                }

                if (it.isFailure) {
                    setEffect { CrmContract.Effect.ResultCrmChangeGroup(null, false) }
                }
            }
        }
    }

    /**
     * 检测联系人
     */
    private fun crmCheckContact(
        infoOpportunityId: String,
        mObjectApiKey: String,
        mObjectId: String,
        contactId: Long,
        position: Int
    ) {
        // contactId and position are not sent to the server. They are passed back in the effect so
        // the view can match the reply to its row.
        viewModelScope.launch {
            mRepository.crmCheckContact(
                arrayMapOf(
                    "infoOpportunityId" to infoOpportunityId,
                    "objectApiKey" to mObjectApiKey,
                    "objectId" to mObjectId,
                )
            ).also {

                // Same single-effect pattern. The server's data and flag go out with the echoed
                // contactId and position.
                if (it.isSuccess) {
                    val result = it.getOrNull() as ApiSuccess<Any>
                    setEffect {
                        CrmContract.Effect.ResultCrmCheckContact(
                            result.data, contactId, position, result.isSuccess()
                        )
                    }
                }

                if (it.isFailure) {
                    setEffect {
                        CrmContract.Effect.ResultCrmCheckContact(
                            null, contactId, position, false
                        )
                    }
                }
            }
        }
    }

    /**
     * 获取线索 联系人 关联 客户 机会的信息
     */
    private fun crmContactProfileInfoList(mMap: Map<String, Any?>, targetValue: String) {
        viewModelScope.launch {
            mRepository.crmContactProfileInfoList(mMap).also {
                if (it.isSuccess) {
                    val result = it.getOrNull() as ApiSuccess<Any>
                    // The response is read as a map keyed by target value. A missing key yields an
                    // empty list and no jump target.
                    val values = GsonUtil.GsonBuildToMaps<String, Any?>(result.data)
                    if (values.containsKey(targetValue)) {
                        // 解析 线索 联系人 客户 机会的 列表
                        val list: MutableList<CrmContactProfileInfoItem>? =
                            GsonUtil.jsonBuildToList(
                                GsonUtil.GsonBuildString(values[targetValue]),
                                CrmContactProfileInfoItem::class.java
                            )

                        // 有权限查看详情的项，取第一个跳转到详情
                        val currentItem: MutableList<CrmContactProfileInfoItem> = mutableListOf()
                        // Only items with hasRight 1 are considered. Each item's status picks the
                        // detail button code, with statuses 3 and 8 passing true as a second
                        // argument. Items whose code passes isHasButtonPermission are flagged
                        // hasPermission and collected.
                        list?.forEach {
                            if (it.hasRight == 1) {
                                var detailType = ""
                                // 按状态取对应的详情按钮权限
                                when (it.status) {
                                    1 -> {
                                        detailType =
                                            crmButtonDetail("touchPointContact")
                                    }

                                    // 线索
                                    2, 4 -> {
                                        detailType = crmButtonDetail("lead")
                                    }

                                    // 线索
                                    3 -> {
                                        detailType = crmButtonDetail("lead", true)
                                    }

                                    // 联系人
                                    5, 6 -> {
                                        detailType = crmButtonDetail("contact")
                                    }

                                    // 客户
                                    7, 9 -> {
                                        detailType = crmButtonDetail("customer")
                                    }

                                    // 客户
                                    8 -> {
                                        detailType =
                                            crmButtonDetail("customer", true)
                                    }

                                    else -> {
                                        detailType =
                                            crmButtonDetail("touchPointContact")
                                    }
                                }

                                val hasUse = isHasButtonPermission(detailType)
                                if (hasUse) {
                                    it.hasPermission = true
                                    currentItem.add(it)
                                }
                            }
                        }
                        // The first permitted item in response order is the jump target, and the
                        // whole parsed list is sent either way. list!! requires the parse to give
                        // a list whenever the key is present.
                        if (currentItem.size > 0) {
                            setEffect {
                                CrmContract.Effect.ResultCrmContactProfileInfoList(
                                    list!!, currentItem[0], result.isSuccess()
                                )
                            }
                        } else {
                            setEffect {
                                CrmContract.Effect.ResultCrmContactProfileInfoList(
                                    list!!, null, result.isSuccess()
                                )
                            }
                        }
                    } else {
                        setEffect {
                            CrmContract.Effect.ResultCrmContactProfileInfoList(
                                mutableListOf(), null, result.isSuccess()
                            )
                        }
                    }
                }
                if (it.isFailure) {
                    setEffect {
                        CrmContract.Effect.ResultCrmContactProfileInfoList(
                            mutableListOf(), null, false
                        )
                    }
                }
            }
        }
    }

    /**
     * 删除成员
     */
    private fun crmDeleteMember(
        mMap: Map<String, Any?>,
        id: Long,
    ) {
        // id is not sent; it returns with the effect to mark which member was removed.
        viewModelScope.launch {
            mRepository.crmDeleteMember(mMap).also {

                if (it.isSuccess) {
                    val result = it.getOrNull() as ApiSuccess<Any>
                    setEffect {
                        CrmContract.Effect.ResultCrmDeleteMember(result.data, id, result.isSuccess())
                    }
                }

                if (it.isFailure) {
                    setEffect {
                        CrmContract.Effect.ResultCrmDeleteMember(null, id, false)
                    }
                }
            }
        }
    }

    private fun crmDoReturn(
        params: Map<String, Any?>
    ) {
        // Passes the map straight through and reports the data and the response flag, or null and
        // false on failure.
        viewModelScope.launch {
            mRepository.crmDoReturn(params).apply {
                onSuccess {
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
            // Fixed paging values ask for page 1 of 20 with page set to false. Only dataId,
            // layoutId, objectId and publicFlag vary.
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
        // objApiKey is sent only when non-empty. transformType is not sent; it returns in the
        // effect, and handleEvent fills it with the event's objectBizStatus.
        val params = ArrayMap<String, Any>()
        params["dataInfoId"] = dataId
        params["objectId"] = objectId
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
        params: Map<String, Any?>
    ) {
        viewModelScope.launch {
            mRepository.crmOptionLogData(params).apply {
                onSuccess {
                    setEffect {
                        // The effect gets the page's list, or an empty list when data or its list
                        // is null.
                        val list = it.data?.list ?: arrayListOf()
                        CrmContract.Effect.ResultCrmOptionLogData(list, it.isSuccess())
                    }
                }
                onFailure {
                    setEffect { CrmContract.Effect.ResultCrmOptionLogData(arrayListOf(), false) }
                }
            }
        }
    }

    private fun crmPublicPoolAssign(
        dataIds: List<String>,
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
                    if (it.data?.failDetails?.size ?: 0 > 0) {
                        type = it.data?.failDetails?.get(0)?.type ?: -1
                    }
                    // Types 0 to 4 each show their own toast; any other value, including -1, shows
                    // none. The effect carries the same type, and -2 when the request fails, so
                    // the receiver can tell a failed request from an answer without fail details.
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
                    setEffect { CrmContract.Effect.ResultCrmPublicPoolAssign(null, -2, false) }
                }
            }
        }
    }

    private fun crmPublicPoolClaim(
        params: Map<String, Any?>,
        recordDataId: String
    ) {
        viewModelScope.launch {
            mRepository.crmPublicPoolClaim(params).apply {
                onSuccess {
                    // The first fail detail's type picks the message; -1 when there is none.
                    var type = -1
                    var nameText = ""
                    var dayValue: Any = ""
                    if (it.data?.failDetails?.size ?: 0 > 0) {
                        type = it.data?.failDetails?.get(0)?.type ?: -1
                        // The day limit from the first fail detail, or 0 when it is missing, fills
                        // the message for type 2.
                        dayValue = it.data?.failDetails?.get(0)?.settingDays ?: 0
                        it.data?.failDetails?.get(0)?.datas?.apply {
                            if (size > 0) {
                                // Only the first data row is read, as a map. Its
                                // auto_column_object_api_key picks the customer or lead word for
                                // the message, and any other key leaves the word empty.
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
                            // Type 2 fills the message with the object word and the day count, for
                            // example the customer word and 30.
                            toastRes(R.string.claim_rules_limit, nameText, dayValue.toString())
                        }
                        3 -> {
                            toastRes(R.string.insufficient_permissions)
                        }
                        4 -> {
                            toastRes(R.string.the_private_pool_limit_is_exceeded)
                        }
                    }
                    // recordDataId is not sent in the request; it is echoed back so the receiver
                    // knows which record was claimed.
                    setEffect { CrmContract.Effect.ResultCrmPublicPoolClaim(it.data, type, recordDataId, it.isSuccess()) }
                }
                onFailure {
                    setEffect { CrmContract.Effect.ResultCrmPublicPoolClaim(null, -2, recordDataId, false) }
                }
            }
        }
    }

    private fun crmQueryObjList(params: Map<String, Any?>) {
        viewModelScope.launch {
            // The effect gets the list, or an empty list when data or its list is null.
            mRepository.crmQueryObjList(params)
                .onSuccess {
                    setEffect {
                        CrmContract.Effect.ResultCrmQueryObjList(
                            it.data?.list ?: ArrayList(),
                            it.isSuccess()
                        )
                    }
                }.onFailure {
                    setEffect { CrmContract.Effect.ResultCrmQueryObjList(ArrayList(), false) }
                }
        }
    }

    private fun crmQueryOptionListByApiKes(params: Map<String, Any?>) {
        viewModelScope.launch {
            // Passes the data straight through, or null and false on failure.
            mRepository.crmQueryOptionListByApiKes(params)
                .onSuccess {
                    setEffect {
                        CrmContract.Effect.ResultCrmQueryOptionListByApiKes(
                            it.data,
                            it.isSuccess()
                        )
                    }
                }.onFailure {
                    setEffect { CrmContract.Effect.ResultCrmQueryOptionListByApiKes(null, false) }
                }
        }
    }

    private fun crmQueryPublicPoolGroupPersonageList4ListQuery(
        objectApiKey: String,
        objectId: String,
        system: SystemView?
    ) {
        viewModelScope.launch {
            val params = arrayMapOf<String, Any?>()
            params["objectApiKey"] = objectApiKey
            params["objectId"] = objectId
            // Each pool group becomes a SystemView that copies the given view's id and sort field,
            // or 0 for both when no view is given. Each view takes the group's id and
            // ascendingFlag 1, so every group shares one view id.
            mRepository.crmQueryPublicPoolGroupPersonageList4ListQuery(params)
                .onSuccess {
                    val data = it.data ?: ArrayList()
                    val list = ArrayList<SystemView>()
                    val viewId = system?.id ?: 0L
                    val sortFiled = system?.listSortField ?: 0L
                    data.forEach { group ->
                        val systemView = SystemView(group.name, viewId, sortFiled)
                        systemView.groupId = group.id
                        systemView.ascendingFlag = 1
                        list.add(systemView)
                    }
                    setEffect {
                        CrmContract.Effect.ResultCrmQueryPublicPoolGroupPersonageList4ListQuery(
                            list,
                            it.isSuccess()
                        )
                    }
                }.onFailure {
                    setEffect {
                        CrmContract.Effect.ResultCrmQueryPublicPoolGroupPersonageList4ListQuery(
                            ArrayList<SystemView>(),
                            false
                        )
                    }
                }
        }
    }

    private fun crmSelectContact(infoCustomerId: String, infoOpportunityId: String, objectId: String) {
        viewModelScope.launch {
            val params = arrayMapOf<String, Any?>()
            params["infoCustomerId"] = infoCustomerId
            params["infoOpportunityId"] = infoOpportunityId
            params["objectId"] = objectId
            // Sends the three ids unchanged. Failure reports an empty list rather than null.
            mRepository.crmSelectContact(params)
                .onSuccess {
                    setEffect {
                        CrmContract.Effect.ResultCrmSelectContact(
                            it.data,
                            it.isSuccess()
                        )
                    }
                }.onFailure {
                    setEffect { CrmContract.Effect.ResultCrmSelectContact(ArrayList(), false) }
                }
        }
    }

    private fun crmSetContact(params: Map<String, Any?>) {
        viewModelScope.launch {
            // Passes the map through and reports the data and the response flag.
            mRepository.crmSetContact(params)
                .onSuccess {
                    setEffect { CrmContract.Effect.ResultCrmSetContact(it.data, it.isSuccess()) }
                }.onFailure {
                    setEffect { CrmContract.Effect.ResultCrmSetContact(null, false) }
                }
        }
    }


    private fun crmSetPrimaryContact(
        contactId: Long, mainContactFlag: Int, recordCustomerId: Long, dataId: String,
        objectApiKey: String, objectId: String,
        position: Int
    ) {
        viewModelScope.launch {
            // Hands off to crmSetPrimaryContactRequest, whose argument order starts with
            // objectApiKey instead of this method's order.
            crmSetPrimaryContactRequest(
                objectApiKey, contactId, recordCustomerId, dataId, mainContactFlag, objectId,
                position
            )

        }
    }

    private fun crmSuspectedDuplicationData(layoutType: Int, objectId: String, dataId: String) {
        viewModelScope.launch {
            val params = arrayMapOf<String, Any>()
            params["layoutType"] = layoutType
            params["objectId"] = objectId
            params["dataId"] = dataId

            mRepository.crmSuspectedDuplicationData(params)
                .onSuccess {
                    val customer = it.data?.customer
                    val lead = it.data?.lead
                    val contact = it.data?.contact
                    // A success always gives three sections in the fixed order customer, lead,
                    // contact. A missing section is replaced by an empty item. Each title is the
                    // localized word plus the row count in brackets: three rows give word(3), and
                    // a missing section gives word(0).
                    val list = ArrayList<SuspectedDuplicationItem>()

                    if (customer != null) {
                        val customerSize = customer.datas?.size ?: 0
                        customer.recordTitleName = id2String(R.string.customer) + "(${customerSize})"
                        list.add(customer)

                    } else {
                        val item = SuspectedDuplicationItem(0, ArrayList())
                        item.recordTitleName = id2String(R.string.customer) + "(${0})"
                        list.add(item)
                    }

                    if (lead != null) {
                        val leadSize = lead.datas?.size ?: 0
                        lead.recordTitleName = id2String(R.string.clue) + "(${leadSize})"
                        list.add(lead)

                    } else {
                        val item = SuspectedDuplicationItem(0, ArrayList())
                        item.recordTitleName = id2String(R.string.clue) + "(${0})"
                        list.add(item)
                    }

                    if (contact != null) {
                        val contactSize = contact.datas?.size ?: 0
                        contact.recordTitleName = id2String(R.string.contact) + "(${contactSize})"
                        list.add(contact)

                    } else {
                        val item = SuspectedDuplicationItem(0, ArrayList())
                        item.recordTitleName = id2String(R.string.contact) + "(${0})"
                        list.add(item)
                    }

                    setEffect {
                        CrmContract.Effect.ResultCrmSuspectedDuplicationData(
                            list,
                            it.isSuccess()
                        )
                    }

                }.onFailure {
                    setEffect {
                        CrmContract.Effect.ResultCrmSuspectedDuplicationData(
                            ArrayList<SuspectedDuplicationItem>(),
                            false
                        )
                    }
                }
        }
    }

    private fun crmTransferBusinessObject(params: Map<String, Any?>) {
        viewModelScope.launch {
            mRepository.run {
                // getOrThrow runs only after the isSuccess check, so it does not throw there.
                // exceptionOrNull is non-null only on failure, so exactly one effect is sent.
                val result = crmTransferBusinessObject(params)
                if (result.isSuccess) {
                    val data = result.getOrThrow()
                    setEffect {
                        CrmContract.Effect.ResultCrmTransferBusinessObject(
                            data.data,
                            data.isSuccess()
                        )
                    }
                }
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

    private fun crmUpdateMemberPermission(params: Map<String, Any?>, id: Long, permission: Int) {
        viewModelScope.launch {
            mRepository.run {
                // id and permission are not sent; they come back in the effect for the changed
                // member.
                val result = crmUpdateMemberPermission(params)
                if (result.isSuccess) {
                    val data = result.getOrThrow()
                    setEffect {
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

    private fun crmUserPrivateLimitResidue(objectId: String, selectedUserId: String) {
        viewModelScope.launch {
            mRepository.run {
                // Asks how much private limit is left for the selected user on this object.
                val result = crmUserPrivateLimitResidue(
                    arrayMapOf(
                        "objectId" to objectId,
                        "selectedUserId" to selectedUserId
                    )
                )
                if (result.isSuccess) {
                    val data = result.getOrThrow()
                    setEffect {
                        // A null payload arrives as null, alongside the flag from the response.
                        CrmContract.Effect.ResultCrmUserPrivateLimitResidue(
                            data.data,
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

    private fun customerAddData(params: List<Map<String, Any?>>, isPool: Boolean) {
        viewModelScope.launch {
            mRepository.run {
                // handleEvent uses this only for new customer records. The isPool argument
                // receives the event's isEditFlag, which is false on this path.
                val result = customerAddData(params)
                if (result.isSuccess) {
                    val data = result.getOrThrow()
                    setEffect {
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

    private fun delObjFieldData(objectInstanceId: Long, objectApiKey: String, position: Int) {
        viewModelScope.launch {
            mRepository.run {
                // Deletes one record by instance id and object key.
                val result = delObjFieldData(
                    arrayMapOf(
                        "objectInstanceId" to objectInstanceId,
                        "objectApiKey" to objectApiKey
                    )
                )
                if (result.isSuccess) {
                    val data = result.getOrThrow()
                    setEffect {
                        // position is echoed back in both outcomes. The request itself carries
                        // only objectInstanceId and objectApiKey.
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
                // Only objApiKey is sent.
                val result = dynamicBaseInfoData(arrayMapOf("objApiKey" to objApiKey))
                if (result.isSuccess) {
                    val data = result.getOrThrow()
                    setEffect {
                        CrmContract.Effect.ResultDynamicBaseInfoData(
                            data.data,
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

    private fun dynamicQueryData(params: Map<String, Any?>) {
        viewModelScope.launch {
            mRepository.run {
                // Passes the map through and reports the data and the response flag.
                val result = dynamicQueryData(params)
                if (result.isSuccess) {
                    val data = result.getOrThrow()
                    setEffect {
                        CrmContract.Effect.ResultDynamicQueryData(
                            data.data,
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

    private fun editObjFieldData(params: List<Map<String, Any?>>, isEdit: Boolean) {
        viewModelScope.launch {
            mRepository.run {
                // Edit saves reuse ResultCustomerAddData, with isEdit true from handleEvent, so
                // new and edited records end in the same effect type.
                val result = editObjFieldData(params)
                if (result.isSuccess) {
                    val data = result.getOrThrow()
                    setEffect {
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

    private fun editObjTypeField(
        objApiKey: String, dataId: String, objectId: String,
        objectTypeId: Long,
        objectTypeName: String,
        sourceObjectApikey: String,
        objectBizStatus: Int,
        recordUserInfoData: UserInfoByUserData?,
    ) {
        viewModelScope.launch {
            // Loads the edit layout for one record with the chosen object type, then runs the
            // usual form pipeline with source record id "0" and no related name.
            val requestMap = arrayMapOf(
                "dataId" to dataId,
                "objectId" to objectId,
                "objectTypeId" to objectTypeId
            )

            mRepository.getEditObjTypeField(requestMap)
                .onSuccess {
                    // A null data payload sends no effect at all. Only a failed request reports
                    // ResultAddCrmObject with an empty list and false.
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
                    setEffect {
                        CrmContract.Effect.ResultAddCrmObject(ArrayList(), false)
                    }
                }
        }
    }

    /**
     * crm 对象过滤
     */
    internal fun filterAddCrmObjectList(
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
        // The list is filled in the io step and read in the main step. In the main step,
        // findParentRelBizList sends the option requests for dependent fields before
        // ResultAddCrmObject goes out with the finished list.
        val totalList = ArrayList<FormFieldItem>()
        launch {
            io {
                buildAddCrmObjectList(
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

    private fun buildAddCrmObjectList(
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
        // One entry per object whose default values are reported through buildDefaultValue.
        val recordObjectDefaultValue =
            ArrayList<MutableMap<String, Any?>>()
        val addScanCardParams = getAddScanCardParams(scanCardData)
        // Each server item is one object: the main one or a linked one. It adds, in order, an
        // optional group header, an optional label row, its common fields, its other fields and,
        // when there are other fields, a see-more row.
        serviceList?.forEach {
            val recordValueMap =
                java.util.ArrayList<MutableMap<String, Any?>>()
            // Items that lack an object key or object id take the main object's values. objectId
            // must be numeric text for toLong.
            if (TextUtils.isEmpty(it.objApiKey)) {
                it.objApiKey = objectApiKey
            }

            if (it.objectId <= 0) {
                it.objectId = objectId.toLong()
            }

            // Non-empty only for linked opportunity or contact objects with objUsageFlag 0 in a
            // customer context. An empty name means no header and visible fields.
            val aggregationName = getGroupName(
                objectApiKey,
                it.objApiKey,
                it.objUsageFlag,
                objectBizStatus
            )

            addGroupViewData(objectApiKey, it.objApiKey, aggregationName)?.apply {
                totalList.add(this)
            }

            // No label row in EDIT or TRANSFORM_LEAD status.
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
            // Copies object context onto each field. The visibility flag is true only when the
            // object has no group name, so the fields of a grouped object start hidden behind its
            // header.
            it.formFieldResp.forEach { itt ->
                itt.showOnlyReadFields = it.showOnlyReadFields
                itt.parentGroupNameControlView = TextUtils.isEmpty(aggregationName)
                itt.parentGroupName = aggregationName
                itt.objectId = it.objectId
                //是否是编辑状态
                itt.isEditType = objectBizStatus == ObjectBizStatus.EDIT.status
                itt.objApiKey = it.objApiKey
                itt.parentObjApiKey = objectApiKey
                itt.parentObjUsageFlag = it.objUsageFlag
                itt.recordObjectBizStatus = objectBizStatus
                // Rows with fieldId -99 are skipped entirely.
                if (itt.fieldId != -99L) {
                    // The customer name field gets transform status 1 when the status is above
                    // EDIT, and 0 otherwise.
                    if (TextUtils.equals(itt.apiKey, "name") &&
                        TextUtils.equals(it.objApiKey, "customer")
                    ) {
                        //线索转换
                        itt.recordTransformStatus =
                            if (objectBizStatus > ObjectBizStatus.EDIT.status) 1 else 0
                    }

                    // Hidden fields skip everything below, including defaults, user info and the
                    // default report.
                    if (!itt.hiddenDataType(
                            objectBizStatus
                        )
                    ) {
                        // Up to EDIT status, editing takes the passed type name and id when a name
                        // was given, and otherwise shows the stored value. A new form with a
                        // customer parent sets the type only on the customer object and reports
                        // each object's own default type id, or -1 when it has none. Other new
                        // forms take the passed type. Higher statuses report the field's valueId.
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
                        // The objectTypeId argument is passed as given, not the per-object
                        // recordObjectTypeId.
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

                        // Owner and department come from the current user on new forms. This runs
                        // after assignCrmItem, so it replaces any default for those two fields.
                        if (!itt.isEditType)
                            setAddCrmUserInfo(itt, recordUserInfoData)

                        // Common fields and fields with usageFlag 2 get fold flag 0. The rest get
                        // 2 and sit behind the see-more row. checkMustParams does not count rows
                        // with flag 2, and filterShowChangeSeeMoreList switches rows between 1 and
                        // 2.
                        if (itt.commonUseFlag || itt.usageFlag == 2) {
                            itt.hiddenMoreItemViewFlag = 0
                            commonUseLists.add(itt)
                        } else {
                            itt.hiddenMoreItemViewFlag = 2
                            notCommonUseFlag.add(itt)
                        }

                        // Only non-null defaults are reported.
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

            // A see-more row is added only when the object has other fields, and it goes after
            // them.
            if (notCommonUseFlag.size > 0) {
                totalList.addAll(notCommonUseFlag)
                totalList.add(showMoreItemView(it.objApiKey, aggregationName))
            }

            // No defaults entry is added in EDIT status or when the type id is -1.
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
        // The defaults request is sent even when the list is empty, except in EDIT status.
        if (objectBizStatus != ObjectBizStatus.EDIT.status)
            buildDefaultValue(recordObjectDefaultValue)
    }

    /**
     * 过滤拖拽冻结
     */
    private fun filterChangeDragFrozenInitApiKey(objectApiKey: String): List<String> {
        // The columns selected by default when no drag selection is cached for the object.
        // quotation and any unknown key get the same name, owner and created-time set.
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
        // Returns true when the card key matches this field. The key post is matched against the
        // option display names, where the last match wins; that option is selected and the others
        // are cleared, and with no match the field is left alone. Any other key writes the raw
        // card text as the default, and also as value and display when it is non-empty.
        if (TextUtils.equals(cardApiKey, formFieldItem.apiKey)) {
            if (TextUtils.equals(cardApiKey, "post")) {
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
                    if (!TextUtils.isEmpty(recordValue)) {
                        formFieldItem.selectOptionApiKey = recordKey
                        formFieldItem.showViewName = recordValue
                        formFieldItem.value = recordValue
                        formFieldItem.valueId = recordId
                        formFieldItem.defaultValueResult = recordId
                    }
                }
            } else {
                formFieldItem.defaultValueResult = cardValue
                if (formFieldItem.defaultValueResult != null && formFieldItem.defaultValueResult != "") {
                    formFieldItem.showViewName = formFieldItem.defaultValueResult.toString()
                    formFieldItem.value = formFieldItem.defaultValueResult
                    formFieldItem.valueId = formFieldItem.defaultValueResult
                }
            }
            return true
        }
        return false
    }

    private fun findListViewBizDataList(paramsMap: Map<String, Any?>) {
        viewModelScope.launch {
            // Each row is turned into a map. The current recordFrozenFieldsMap goes along as the
            // column set, and it is empty until queryPageListFields has succeeded.
            mRepository.findListViewBizDataList(paramsMap)
                .onSuccess {
                    setEffect {
                        val dataMap = ArrayList<Map<String, Any?>>()
                        val list = (it.data?.list ?: ArrayList())
                        list.forEach { item ->
                            val objectMap = GsonUtil.GsonBuildToMaps<String, Any?>(item)
                            dataMap.add(objectMap!!)
                        }
                        CrmContract.Effect.ResultFindListViewBizDataList(
                            dataMap,
                            recordFrozenFieldsMap,
                            it.isSuccess()
                        )
                    }
                }.onFailure {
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

    private fun findParentRelBizList(list: List<FormFieldItem>, block: () -> Unit) {
        // Splits the fields into top-level parents (isCheckParentRelBiz) and dependent fields
        // (isRelBiz). For each parent with a value, findRelBizList walks down the chain and
        // records which parents need their children's options loaded.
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
            // One GetCountryOption event is sent for each child id of each recorded parent,
            // carrying the parent's objectId and valueId as text. block runs after all the events
            // are sent, while their network replies come later as ResultCountryOption.
            main {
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

    private fun findRelBizList(
        relBizList: List<FormFieldItem>,
        parentItem: FormFieldItem,
        createFieldIds: MutableList<Long>,
        recordList: MutableList<FormFieldItem>
    ) {
        // every matching child is linked; the last match continues the chain
        var relItem: FormFieldItem? = null
        // createFieldIds is a single shared list. Each match adds the parent's fieldId, and every
        // linked child holds that same list. For a chain A→B→C where A and B have values, B and C
        // both end up holding [A, B]. The walk goes deeper only from a child that has a value.
        relBizList.forEach { subRelItem ->
            if (parentItem.childFieldIds?.contains(subRelItem.fieldId) == true) {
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
        // The card items, or an empty list when no card data was given.
        return (addScanCardParams?.list ?: ArrayList())
    }

    private fun getApiKeyNameParams(
        fieldList: List<FormFieldItem>,
        item: FormFieldItem,
        publicFlag: String
    ): MutableMap<String, Any?> {
        // Builds a request that submits only the given field instead of the whole form. It also
        // carries the object key and id from the first objectType row, left out when there is
        // none, and publicFlag.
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
                // data is cast to a list of CmAddressItem and only the first item is used. It
                // becomes an option built with 1, and its selectedOptions become options built
                // with 0; all of them are enabled. An empty list gives a null parent and no
                // children.
                val dataList: MutableList<CmAddressItem> = success.data as MutableList<CmAddressItem>? ?: mutableListOf()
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
                // childFieldId, parentIds and selectValue are not sent; they return in the effect
                // so the receiver knows which field the options are for.
                setEffect {
                    Effect.ResultCountryOption(
                        parentOptionDetail,
                        childOptionDetailList,
                        childFieldId,
                        parentIds, selectValue, success.isSuccess
                    )
                }
            }.onFailure {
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
        val detailParams: MutableMap<String, String?> = arrayMapOf("id" to dataId, "objectApiKey" to objectApiKey, "objectId" to objectId)
        val bizDataParams: MutableMap<String, String?> = arrayMapOf("dataId" to dataId, "objectId" to objectId, "objectTypeId" to objectTypeId)
        viewModelScope.launch {
            val (data, detailValue) = mRepository.getCrmBizObjectInfoData(detailParams, bizDataParams)
            // Missing layout data or an empty detail string still sends ResultQueryDetailData,
            // with empty maps, a null detail value and true as the flag.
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
                        // The modules of all layout tags are grouped by moduleType, and the groups
                        // are copied into detailFieldsMap in ascending type order, so types 10, 2,
                        // 4 give keys 2, 4, 10.
                        val layoutTagList = data.layoutInfoDto?.layoutTagList
                        layoutTagList?.forEach {
                            if (it.moduleList != null && it.moduleList.size > 0) {
                                modulesAll.addAll(it.moduleList)
                            }
                        }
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
                        val tempModuleKeys = modulesTempMap.keys.toMutableList()
                        tempModuleKeys.sort()
                        tempModuleKeys.forEach {
                            modulesTempMap[it]?.let { temp ->
                                detailFieldsMap[it] = temp
                            }
                        }
                        //按钮数据
                        val buttons = data.layoutInfoDto?.headerAllButtons ?: mutableListOf()
                        // A button is kept only if its permissionCode appears in the common or the
                        // more list. Kept buttons follow the order of headerAllButtons.
                        val buttonCodes = arrayListOf<String>().apply {
                            data.layoutInfoDto?.headerCommonButton?.let { it -> this.addAll(it) }
                            data.layoutInfoDto?.headerMoreButton?.let { it -> this.addAll(it) }
                        }
                        buttons.forEach { item: HeaderAllButton ->
                            //判断是否包含
                            if (buttonCodes.contains(item.permissionCode)) {
                                headerButtons.add(item)
                            }
                        }
                    }
                    main {
                        // !! requires GsonBuildToMaps to return a map for a non-null payload.
                        val fieldDataListWithChineseMaps =
                            when (data.fieldDataListWithChinese) {
                                null -> arrayMapOf<String, Any?>()
                                else -> GsonUtil.GsonBuildToMaps<String, Any?>(data.fieldDataListWithChinese)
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

    /**
     * 准备简约模式的参数
     */
    private fun getCrmParams(
        mList: List<FormFieldItem>,
        editParam: Map<String, Any?>,
        sourceParentMap: Map<String, Any?>,
        objectBizStatus: Int,
    ): List<Map<String, Any?>> {
        // Splits rows by objApiKey and builds one request map per non-empty object, in the fixed
        // order lead, customer, contact, opportunity, follow-up record, touch-point contact. Rows
        // of any other object are not submitted.
        val leadList = mList.filter { it.objApiKey.equals("lead") }
        val customerList = mList.filter { it.objApiKey.equals("customer") }
        val contactList = mList.filter { it.objApiKey.equals("contact") }
        val followUpList = mList.filter { it.objApiKey.equals("followUpRecord") }
        val opportunityList  = mList.filter { it.objApiKey.equals("opportunity") }
        val touchPointContactList = mList.filter { it.objApiKey.equals("touchPointContact") }

        val objParentDataList = ArrayList<MutableMap<String, Any?>>()

        if (leadList.isNotEmpty()) {
            val leadMap = buildParentParams(
                leadList,
                editParam,
                objectBizStatus
            )
            if (leadMap.isNotEmpty()) {
                // sourceParentMap is added after the object's own keys and editParam, so its keys
                // replace them.
                leadMap.putAll(sourceParentMap)
                objParentDataList.add(leadMap)
            }
        }

        if (customerList.isNotEmpty()) {
            val customerMap = buildParentParams(
                customerList,
                editParam,
                objectBizStatus
            )
            if (customerMap.isNotEmpty()) {
                customerMap.putAll(sourceParentMap)
                objParentDataList.add(customerMap)
            }
        }

        if (contactList.isNotEmpty()) {
            val contactMap = buildParentParams(
                contactList,
                editParam,
                objectBizStatus
            )
            if (contactMap.isNotEmpty()) {
                contactMap.putAll(sourceParentMap)
                objParentDataList.add(contactMap)
            }
        }

        if (opportunityList.isNotEmpty()) {
            val opportunityMap = buildParentParams(
                opportunityList,
                editParam,
                objectBizStatus
            )
            if (opportunityMap.isNotEmpty()) {
                opportunityMap.putAll(sourceParentMap)
                objParentDataList.add(opportunityMap)
            }
        }

        if (followUpList.isNotEmpty()) {

            val followUpParams =  buildParentParams(
                followUpList,
                editParam,
                objectBizStatus
            )
            if (followUpParams.isNotEmpty()) {
                followUpParams.putAll(sourceParentMap)
                objParentDataList.add(followUpParams)
            }
        }

        if (touchPointContactList.isNotEmpty()) {

            val touchPointContactListListParams =  buildParentParams(
                touchPointContactList,
                editParam,
                objectBizStatus
            )
            if (touchPointContactListListParams.isNotEmpty()) {
                touchPointContactListListParams.putAll(sourceParentMap)
                objParentDataList.add(touchPointContactListListParams)
            }
        }

        return objParentDataList
    }

    /**
     * 准备线索转客户业务参数
     */
    private fun getCrmTransFormParams(
        mList: List<FormFieldItem>,
        publicFlag: String,
        objectBizStatus: Int,
        leadParams: Map<String, Any?>,
    ): Map<String, Any?> {
        // Transform submits customer, lead, contact and opportunity in that order. For customer,
        // contact and opportunity, a name field with recordTransformStatus 2 switches that object
        // to getApiKeyNameParams, which sends only that field; otherwise the full form is sent.
        val customerList = mList.filter { it.objApiKey.equals("customer") }
        val leadList = mList.filter { it.objApiKey.equals("lead") }
        val contactList = mList.filter { it.objApiKey.equals("contact") }
        val opportunityList = mList.filter { it.objApiKey.equals("opportunity") }

        val objDataListParams = ArrayList<Map<String, Any?>>()

        val objCommParams = ArrayMap<String, Any>()

        if (customerList.isNotEmpty()) {

            val  selectCustomerList = ArrayList<FormFieldItem>()
            customerList.forEach {

                if (it.apiKey.equals("name") && it.recordTransformStatus == 2) {
                    selectCustomerList.add(it)
                }
            }
            val  customerParams =  if (selectCustomerList.isNotEmpty()) {

                val item = selectCustomerList.get(0)

                // Only the customer's status-2 name sets these source keys. Customer is handled
                // first, so every later object map gets them through putAll.
                objCommParams["sourceObjectApikey"] = item.objApiKey
                objCommParams["sourceObjectId"] = item.objectId

                item.valueId?.let {
                    objCommParams["sourceObjectDataId"] = it
                }

                getApiKeyNameParams(
                    customerList,
                    item,
                    publicFlag
                )
            } else {
                buildParentParams(
                    customerList,
                    ArrayMap(),
                    objectBizStatus
                )
            }

            if (customerParams.isNotEmpty()) {

                customerParams.putAll(objCommParams)
                objDataListParams.add(customerParams)
            }
        }

        if (leadList.isNotEmpty()) {

            // This local shadows the leadParams parameter inside the block; the parameter is used
            // only at the end.
            val leadParams =  buildParentParams(
                leadList,
                ArrayMap(),
                objectBizStatus
            )
            if (leadParams.isNotEmpty()) {

                leadParams.putAll(objCommParams)
                objDataListParams.add(leadParams)
            }
        }

        if (contactList.isNotEmpty()) {
            val selectContactList = ArrayList<FormFieldItem>()
            contactList.forEach {

                if (it.apiKey.equals("name") && it.recordTransformStatus == 2) {
                    selectContactList.add(it)
                }
            }

            val  contactParams =  if (selectContactList.isNotEmpty()) {

                getApiKeyNameParams(
                    contactList,
                    selectContactList.get(0),
                    publicFlag
                )
            } else {
                buildParentParams(
                    contactList,
                    ArrayMap(),
                    objectBizStatus
                )
            }

            if (contactParams.isNotEmpty()) {

                contactParams.putAll(objCommParams)
                objDataListParams.add(contactParams)
            }
        }
        if (opportunityList.isNotEmpty()) {
            val selectOpportunityList = ArrayList<FormFieldItem>()
            opportunityList.forEach {

                if (it.apiKey.equals("name") && it.recordTransformStatus == 2) {
                    selectOpportunityList.add(it)
                }
            }

            val  opportunityParams =  if (selectOpportunityList.isNotEmpty()) {

                getApiKeyNameParams(
                    opportunityList,
                    selectOpportunityList.get(0),
                    publicFlag
                )
            } else {
                buildParentParams(
                    opportunityList,
                    ArrayMap(),
                    objectBizStatus
                )
            }

            if (opportunityParams.isNotEmpty()) {

                opportunityParams.putAll(objCommParams)
                objDataListParams.add(opportunityParams)
            }
        }

        // The result is the caller's leadParams plus the object list under objDataListParams.
        val params = ArrayMap<String, Any>()
        params.putAll(leadParams)
        params["objDataListParams"] = objDataListParams

        return params
    }



    /**
     * 获取部门员工树结构
     */
    private fun getDepartmentUserTree(relationType: String) {
        viewModelScope.launch {
            // Reports the tree, or an empty list when data is null.
            mRepository.getDepartmentUserTree(arrayMapOf("relationType" to relationType))
                .onSuccess {

                    setEffect {
                        CrmContract.Effect.ResultDepartmentUserTree(
                            it.data ?: ArrayList(), it.isSuccess()
                        )
                    }
                }
                .onFailure {
                    setEffect {
                        CrmContract.Effect.ResultDepartmentUserTree(
                            ArrayList(), false
                        )
                    }
                }
        }
    }


    /**
     * 获取组名
     * @param parentObjectApiKey: String
     * @param objApiKey: String
     * @param objUsageFlag: Int
     * @param objectBizStatus: Int
     */
    private fun getGroupName(
        parentObjectApiKey: String, objApiKey: String, objUsageFlag: Int, objectBizStatus: Int,
    ): String {
        // Non-empty only in a customer context, for linked opportunity or contact objects with
        // objUsageFlag 0. Every other case returns "", which means no group header.
        if (parentObjectApiKey.equals("customer") || objectBizStatus == ObjectBizStatus.LEAD_TRANSFORM_CUSTOMER.status ||
            objectBizStatus == ObjectBizStatus.TRANSFORM_CUSTOMER.status
        ) {
            return if (objApiKey.equals("opportunity") && objUsageFlag == 0) {
                id2String(R.string.create_new_business_opportunities_simultaneously)
            } else if (objApiKey.equals("contact") && objUsageFlag == 0) {
                id2String(R.string.create_a_contact_at_the_same_time)
            } else {
                ""
            }
        } else {
            return ""
        }
    }

    /**
     * 获取上下游布局
     * @param objectId: String
     */
    private fun getLayoutModuleList(objectId: String) {
        viewModelScope.launch {
            mRepository.getLayoutModuleList(arrayMapOf("objectId" to objectId))
                .onSuccess {
                    val layModuleList = ArrayList<Module>()

                    // Only items with moduleType 10, the type getCrmBizObjectFragment maps to the
                    // related-list page, contribute; their objectList entries are merged in order.
                    val beanList = it.data as List<AttrMemberBizItem>?
                    beanList?.let { beanList ->
                        beanList.forEach { item ->

                            if (item.moduleType == 10) {
                                layModuleList.addAll(item.objectList)
                            }
                        }
                    }
                    setEffect {
                        CrmContract.Effect.ResultLayoutModuleList(
                            layModuleList, it.isSuccess()
                        )
                    }
                }
                .onFailure {
                    setEffect {
                        CrmContract.Effect.ResultLayoutModuleList(
                            ArrayList(), false
                        )
                    }
                }
        }
    }

    /**
     * 获取对象详情布局
     * @param objectApiKey: String
     * @param objectId: String
     * @param objectTypeId: String
     * @param parentObjApiKey: String
     * @param parentObjUsageFlag: Int
     * @param dataInfoId: String
     * @param dataInfoObjectId: String
     * @param objectBizStatus: Int
     */
    private fun getObjTypeFormField(
        parentObjApiKey: String,
        objectApiKey: String,
        objectId: String,
        objectTypeId: String,
        parentObjUsageFlag: Int,
        dataInfoId: String,
        dataInfoObjectId: String,
        objectBizStatus: Int,
    ) {
        viewModelScope.launch {
            // Arguments follow loadObjTypeFormField's order, which differs from this method's.
            // parentObjApiKey and parentObjUsageFlag come last.
            loadObjTypeFormField(
                objectApiKey,
                objectId,
                objectTypeId,
                objectBizStatus,
                dataInfoId,
                dataInfoObjectId,
                parentObjApiKey,
                parentObjUsageFlag,
            )
        }
    }

    /**
     * 获取类型列表
     * @param paramsMap: Map<String, Any?>
     */
    private fun getObjectTypeList(paramsMap: Map<String, Any?>) {

        viewModelScope.launch {
            loadObjectTypeList()
        }
    }

    /**
     * 获取用户视图
     * @param objectId: String
     * @param publicFlag: String
     */
    private fun getUserViewListForPage(objectId: String, publicFlag: String) {
        // Sends the object id and the public flag unchanged.
        val params = mutableMapOf<String, Any>(
            "objectId" to objectId,
            "publicFlag" to publicFlag
        )

        viewModelScope.launch {
            mRepository.getUserViewListForPage(params)
                .onSuccess {

                    setEffect {
                        CrmContract.Effect.ResultUserViewListForPage(
                            it.data,
                            it.isSuccess()
                        )
                    }
                }
                .onFailure {
                    setEffect {
                        CrmContract.Effect.ResultUserViewListForPage(
                            null, false
                        )
                    }
                }
        }
    }

    /**
     * 隐藏字段
     * @param objectBizStatus: Int  判断业务线索转客户
     */
    private fun FormFieldItem.hiddenDataType(objectBizStatus: Int = 0): Boolean {
        // Returns true to drop a field from a new form. Hidden types are checked first, then
        // read-only fields, then the customer link inside contact or opportunity in a customer
        // context.
        if (hideDataTypes.contains(this.dataType)) {
            return true
        }

        // readonlyFlag 1 hides a field only when showOnlyReadFields is 0; any other value keeps
        // read-only fields on the form.
        if (this.showOnlyReadFields == 0) {
            if (this.readonlyFlag == 1) {
                return true
            }
        }

        if (this.apiKey.equals("customer")) {
            //联系人  关联 客户  联系人的客户不能编辑
            //商机  关联 客户  商机的客户不能编辑
            //客户的 客户不能编辑

            if ((this.parentObjApiKey.equals("customer") || objectBizStatus == ObjectBizStatus.LEAD_TRANSFORM_CUSTOMER.status || objectBizStatus == ObjectBizStatus.TRANSFORM_CUSTOMER.status)
                && (this.objApiKey.equals("contact") || this.objApiKey.equals(
                    "opportunity"
                ))
            ) {
                return true
            }
        }
        return false
    }

    /**
     * 是否隐藏添加按钮
     * @param objectApiKey: String
     * @param objApiKey: String
     * @param apiKey: String
     */
    private fun hideAddButtonStatus(
        objectApiKey: String, objApiKey: String, apiKey: String,
    ): Boolean {
        // 线索里面选择客户
        val objectLeadChoiceCustomer =
            objectApiKey.equals("lead") && objApiKey.equals("customer") && apiKey.equals(
                "leadId"
            ) //线索中选择客户

        // 商机里面新增商机
        val objectOpportunityChoiceLead =
            objectApiKey.equals("opportunity") && objApiKey.equals("lead") && apiKey.equals(
                "opportunity"
            ) //商机中选择商机

        // 客户里面新增客户
        val objectCustomerChoiceLead =
            objectApiKey.equals("customer") && objApiKey.equals("lead") && apiKey.equals(
                "customer"
            ) //客户中选择客户

        // 联系人里面新增联系人
        val objectContactChoiceOpportunity =
            objectApiKey.equals("contact") && objApiKey.equals("opportunity") && apiKey.equals(
                "keyContact"
            ) //联系人中选择联系人

        // 联系人里面新增联系人
        val objectContactChoiceCustomer =
            objectApiKey.equals("contact") && objApiKey.equals("customer") && apiKey.equals(
                "keyContact"
            ) //联系人中选择联系人

        // 联系人里面新增联系人
        val objectContactChoiceLead =
            objectApiKey.equals("contact") && objApiKey.equals("lead") && apiKey.equals(
                "contact"
            ) //联系人中选择联系人
        // True for six fixed combinations of parent object, module object and field key.
        // queryRelatedBizDataList turns true into add-button status -1.
        if (objectLeadChoiceCustomer || objectOpportunityChoiceLead || objectCustomerChoiceLead || objectContactChoiceOpportunity || objectContactChoiceCustomer || objectContactChoiceLead) {
            return true
        } else {
            return false
        }
    }

    /**
     * 是否是数字类型
     */
    private fun Int.isDigitScale(): Boolean {
        return dataTypeNumber.contains(this)
    }

    /**
     * 校验数字整数类型小数类型的位数
     * @param showViewName 用户输入的字符
     * @param left 规定的整数位数
     * @param right 规定的小数位数
     */
    private fun isRestrictDigitScale(showViewName: String, left: Int, right: Int): String {

        // Returns "" when the input passes and an error text otherwise. With neither limit set
        // (both ≤ 0), everything passes.
        if (left <= 0 && right <= 0) {
            return ""
        }

        if (!showViewName.contains(".")) {

            // Without a dot only the integer length is checked, for example left 3 rejects "1234"
            // and accepts "123". left 0 means no limit here.
            return if (showViewName.length > left && left > 0) {
                R.string.integer_length_does_not_exceed.id2String(left.toString())
            } else {
                ""
            }
        } else {
            // With a dot, the parts before and after the first dot are measured. With left 3 and
            // right 2: "12.34" passes, "1234.5" fails on the integer part and "12.345" fails on
            // the decimals.
            val list = showViewName.split(".")
            val numberIntegerLength = list[0].length
            val numberDecimalsLength = list[1].length

            when {
                left >= numberIntegerLength && right >= numberDecimalsLength -> {
                    return ""
                }

                // left 0 means an unlimited integer part, so "12345.67" passes when right is 2.
                left == 0 && right >= numberDecimalsLength -> {
                    return ""
                }

                numberIntegerLength > left -> {
                    return R.string.integer_length_does_not_exceed.id2String(left.toString())
                }

                numberDecimalsLength > right -> {
                    return R.string.decimal_length_does_not_exceed.id2String(right.toString())
                }
            }
        }
        return ""
    }

    private fun newAddCrmObject(
        objectApiKey: String,
        objectId: String,
        objectTypeId: Long,
        objectTypeName: String,
        relationFieldId: Long,
        sourceObjectDataId: String,
        followObjectRelateName: String,
        sourceObjectApikey: String,
        objectBizStatus: Int,
        recordUserInfoData: UserInfoByUserData?,
        addRelatedListParams: AddRelatedListData?,
        addScanCardParams: CrmScanCardData?
    ) {
        viewModelScope.launch {
            // Hands off to newAddCrmObjectFlow, whose argument order starts with objectBizStatus.
            newAddCrmObjectFlow(
                objectBizStatus,
                sourceObjectDataId,
                objectId,
                objectTypeId,
                objectApiKey,
                relationFieldId,
                objectTypeName,
                followObjectRelateName,
                sourceObjectApikey,
                recordUserInfoData,
                addRelatedListParams,
                addScanCardParams
            )
        }
    }


    private fun objTypeList(
        objectId: String,
        objApiKey: String,
        apiKey: String,
        hasMemberPermission: Boolean
    ) {
        viewModelScope.launch {
            // Hands off to objTypeListFlow, with hasMemberPermission moved first.
            objTypeListFlow(hasMemberPermission, objectId, objApiKey, apiKey)
        }
    }

    private fun queryDetailPermission(
        bundle: Bundle,
        dataId: String,
        objectApiKey: String,
        publicFlag: String
    ) {
        viewModelScope.launch {
            // bundle is not sent; it returns in the effect so the receiver can continue with it.
            mRepository.queryDetailPermission(
                arrayMapOf(
                    "dataId" to dataId,
                    "objectApiKey" to objectApiKey,
                    "publicFlag" to publicFlag
                )
            ).apply {
                onSuccess {
                    setEffect {
                        CrmContract.Effect.ResultQueryDetailPermission(bundle, it.data, it.isSuccess())
                    }
                }
                onFailure {
                    setEffect {
                        CrmContract.Effect.ResultQueryDetailPermission(bundle, null, false)
                    }
                }
            }
        }
    }

    private fun queryFollowUpButton(
        dataId: Long,
        objectApiKey: String,
        objectTypeId: Long,
        view: View,
        viewPosition: Int
    ) {
        viewModelScope.launch {
            // Only dataId and objectApiKey are sent. The view, its position and objectTypeId
            // return in the effect, and failure reports an empty button list.
            mRepository.queryFollowUpButton(
                arrayMapOf(
                    "dataId" to dataId,
                    "objectApiKey" to objectApiKey
                )
            ).apply {
                onSuccess {
                    setEffect {
                        CrmContract.Effect.ResultQueryFollowUpButton(
                            it.data,
                            view,
                            viewPosition,
                            dataId,
                            objectApiKey,
                            objectTypeId,
                            it.isSuccess()
                        )
                    }
                }
                onFailure {
                    setEffect {
                        CrmContract.Effect.ResultQueryFollowUpButton(
                            arrayListOf(),
                            view,
                            viewPosition,
                            dataId,
                            objectApiKey,
                            objectTypeId,
                            false
                        )
                    }
                }
            }
        }
    }

    private fun queryFollowUpRecordBizDataList(map: Map<String, Any?>) {
        viewModelScope.launch {
            mRepository.queryFollowUpRecordBizDataList(
                map
            ).apply {
                onSuccess {
                    // Rows become maps. selectedList becomes the header map keyed by apiKey in its
                    // own order, with no six-column limit and no name-first rule, unlike the other
                    // list queries here.
                    val mHeadMap: LinkedHashMap<String, FrozenField> = LinkedHashMap()
                    val list = it.data?.pageInfo?.list ?: mutableListOf()
                    val mInfoList: MutableList<Map<String, Any?>> = mutableListOf()
                    list.forEach {
                        val mMap = GsonUtil.GsonBuildToMaps<String, Any?>(it)
                        mInfoList.add(mMap!!)
                    }
                    //跟进数据源头字段
                    it.data?.selectedList?.forEach { headBean ->
                        val frozenField =
                            FrozenField(headBean.apiKey)
                        frozenField.dataType = headBean.dataType
                        frozenField.referenceFieldDataType = headBean.referenceFieldDataType
                        frozenField.name = headBean.name
                        mHeadMap[headBean.apiKey] = frozenField
                    }
                    setEffect {
                        CrmContract.Effect.ResultQueryFollowUpRecordBizDataList(
                            mInfoList,
                            mHeadMap,
                            it.isSuccess()
                        )
                    }
                }
                onFailure {
                    setEffect {
                        CrmContract.Effect.ResultQueryFollowUpRecordBizDataList(
                            arrayListOf(),
                            LinkedHashMap(),
                            false
                        )
                    }
                }
            }
        }
    }

    private fun queryMemberList(map: Map<String, Any?>) {
        viewModelScope.launch {
            mRepository.queryMemberList(
                map
            ).apply {
                onSuccess {
                    val mList = mutableListOf<AttrMemberItem>()
                    val pageInfo = it.data?.pageInfo
                    val list = pageInfo?.list
                    val resp = it.data?.permissionResp
                    // roleType 1 members come first, then one placeholder AttrMemberItem(-1) only
                    // when there is at least one of them, then roleType 2 members; other roles are
                    // dropped. firstObj is the first roleType 1 member, or null when there is
                    // none.
                    val principalList = list?.filter { it.roleType == 1 }
                    val participantsList = list?.filter { it.roleType == 2 }
                    var firstObj: AttrMemberItem? = null
                    //负责人
                    if (!principalList.isNullOrEmpty()) {
                        firstObj = principalList[0]
                        mList.addAll(principalList)
                        //占位用于切换图标
                        mList.add(AttrMemberItem(-1))
                    }
                    //参与人
                    if (!participantsList.isNullOrEmpty()) {
                        mList.addAll(participantsList)
                    }
                    setEffect {
                        CrmContract.Effect.ResultQueryMemberList(
                            mList,
                            firstObj,
                            resp,
                            it.isSuccess()
                        )
                    }
                }
                onFailure {
                    setEffect {
                        CrmContract.Effect.ResultQueryMemberList(
                            mutableListOf(),
                            null,
                            null,
                            false
                        )
                    }
                }
            }
        }
    }

    private fun queryNotificationDetailDetailPermission(
        bundle: Bundle,
        dataId: String,
        objApiKey: String
    ) {
        viewModelScope.launch {
            // The single id is sent as a one-item list. Failure sends false as the data.
            mRepository.queryNotificationDetailPermission(
                arrayMapOf(
                    "dataIds" to arrayListOf(dataId),
                    "objApiKey" to objApiKey
                )
            ).apply {
                onSuccess {
                    setEffect {
                        CrmContract.Effect.ResultQueryNotificationDetailDetailPermission(
                            bundle,
                            it.data,
                            it.isSuccess()
                        )
                    }
                }
                onFailure {
                    setEffect {
                        CrmContract.Effect.ResultQueryNotificationDetailDetailPermission(
                            bundle,
                            false,
                            false
                        )
                    }
                }
            }
        }
    }

    /**
     * Column set shared by the list pages, created empty on first use. queryPageListFields clears
     * and refills it, and only when the response flag is true. findListViewBizDataList and the
     * empty case of getCrmBizObjectInfoData send it in their effects.
     */
    val recordFrozenFieldsMap by lazy { LinkedHashMap<String, FrozenField>() }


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
            // Only types with enableFlag 1 are kept, in server order.
            result.takeIf { it.isSuccess }?.getOrNull()?.let {
                val isSuccess = it.isSuccess
                val listData = ArrayList<CrmObjectTypeItem>()
                val data = it.data ?: ArrayList()
                data.forEach { value -> if (value.enableFlag == 1) listData.add(value) }
                setEffect { CrmContract.Effect.ResultQueryObjType(listData, isSuccess) }
            }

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
            // On success the effect carries the data and the response flag; on failure it carries
            // null and false.
            val result = mRepository.queryPageApplyLayoutInfo(params)
            result.takeIf { it.isSuccess }?.getOrNull()?.let {
                val isSuccess = it.isSuccess
                val data = it.data
                setEffect { CrmContract.Effect.ResultQueryPageApplyLayoutInfo(data, isSuccess) }
            }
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
        // The group id is sent only for a positive pool group; otherwise groupId is "".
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
                if (it.isSuccess) {
                    val filterFrozenField = LinkedHashMap<String, FrozenField>()
                    val data = it.data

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
                    // Picks at most six columns: the name field first, then frozen fields, then
                    // non-frozen ones, skipping keys already taken. For example, name plus three
                    // frozen and five non-frozen fields gives name, the three frozen fields and
                    // the first two non-frozen ones.
                    if ((nameField?.size ?: 0) > 0) nameField?.let { name ->
                        if (!filterFrozenField.containsKey(name[0].apiKey)) filterFrozenField[name[0].apiKey ?: ""] = name[0]
                    }
                    if ((leadNameField?.size ?: 0) > 0) leadNameField?.let { name ->
                        if (!filterFrozenField.containsKey(name[0].apiKey)) filterFrozenField[name[0].apiKey ?: ""] = name[0]
                    }

                    data?.frozenFields?.forEach { frozenField ->
                        if (filterFrozenField.size < 6 && !filterFrozenField.containsKey(frozenField.apiKey)) {
                            // A field with a null apiKey is stored under "".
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
                    // Fields whose type passes filterSortDataType become sort options, each
                    // starting with isAsc false.
                    allFields?.forEach { allField ->
                        if (allField.dataType.filterSortDataType()) {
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
                    // Replaced in place, so code holding this map sees the new columns.
                    recordFrozenFieldsMap.clear()
                    recordFrozenFieldsMap.putAll(filterFrozenField)
                }
                // Sent even when the response flag is false, in that case with empty lists.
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
     * @param recordDataId  数据id
     */
    private fun queryPublicPoolGroupPersonageList(objectApiKey: String, objectId: String, recordDataId: String) {
        viewModelScope.launch {
            // recordDataId is not sent in the request. It is only passed back in the effect so the
            // caller can tell which record the list belongs to.
            val params: ArrayMap<String, String> = arrayMapOf("objectApiKey" to objectApiKey, "objectId" to objectId)
            // On failure the effect carries an empty list, the echoed id and false.
            val result = mRepository.queryPublicPoolGroupPersonageList(params)
            result.takeIf { it.isSuccess }?.getOrNull()?.let {
                val isSuccess = it.isSuccess
                val data = it.data
                setEffect { CrmContract.Effect.ResultQueryPublicPoolGroupPersonageList(data, recordDataId, isSuccess) }
            }
            result.exceptionOrNull()?.let { setEffect { CrmContract.Effect.ResultQueryPublicPoolGroupPersonageList(ArrayList(), recordDataId, false) } }
        }
    }

    /**
     * 查询相关列表数据
     */
    private fun queryRelatedBizDataList(
        map: Map<String, Any?>,
        moduleList: List<Module>?,
        objApiKey: String
    ) {
        viewModelScope.launch {
            val mResult = mRepository.queryRelatedBizDataList(map)
            mResult.onSuccess { apiSuccess ->
                val dataNew = GsonUtil.toJson(apiSuccess.data)
                val objectNew: JSONObject = JSONObject(dataNew)
                val list: MutableList<RelatedListBizItem> = ArrayList()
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
                        // Columns follow the same rule as the list pages: the name field first,
                        // then selected fields up to six.
                        val nameFilterList = relatedDataSelectedList
                            .filter {
                                TextUtils.equals(it?.apiKey, "name")
                            }

                        if (nameFilterList.size > 0) {
                            val nameObj = nameFilterList[0]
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
                        // Each module adds a kind-1 row. It then adds either one kind-4 row when
                        // both the records and the columns are empty, or up to five kind-2 rows
                        // plus one kind-3 row when there are more than five records. Seven records
                        // give 1 + 5 + 1 rows. Records present with no columns give the kind-1 row
                        // alone.
                        val titleItem =
                            RelatedListBizItem(ArrayMap(), map, data.relateObjApiKey ?: "", apiKey, 1)
                        // With addButtonTag 1, the contact module of an opportunity with
                        // keyContactIdTag 1 gets 1, the combinations in hideAddButtonStatus get
                        // -1, and all others get 0. Any other tag gives -1.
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


                        titleItem.total = data.total
                        titleItem.listName = listName
                        list.add(titleItem)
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
                            relatedDataList.forEachIndexed { index, rowMap ->
                                val item =
                                    RelatedListBizItem(
                                        rowMap,
                                        map,
                                        data.relateObjApiKey ?: "",
                                        apiKey,
                                        2
                                    )
                                // Every row carries the module's keyContactIdTag. Only rows of
                                // contact lists also get keyContactId.
                                item.keyContactIdTag = tag
                                if (TextUtils.equals((data.relateObjApiKey ?: ""), "contact")) {
                                    item.keyContactId = data.keyContactId
                                }
                                if (index < 5) {
                                    list.add(item)
                                }
                            }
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
                setEffect {
                    CrmContract.Effect.ResultQueryRelatedBizDataList(
                        list,
                        apiSuccess.isSuccess()
                    )
                }
            }
            mResult.onFailure {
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
                com.teltavia.leadscloud.lib.config.launch {
                    io {
                        // With a false response flag the row list and column map stay empty, but
                        // the effect is still sent with that flag.
                        if (apiSuccess.isSuccess()) {

                            val keyContactId = apiSuccess.data?.keyContactId
                            val relatedDataList =
                                (apiSuccess.data?.pageInfo?.list
                                    ?: ArrayList()) //相关列表内容列表
                            relatedDataList.forEach { listData ->
                                val rowMap = GsonUtil.GsonBuildToMaps<String, Any?>(listData)!!
                                list.add(rowMap)
                            }
                            val relFieldQueryBizData = apiSuccess.data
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
                                            this.keyContactId = keyContactId ?: 0
                                        }
                                }

                            }

                            relatedDataSelectedList
                                .forEach {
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
                        apiSuccess.data as MutableList<AttrMemberRelBizItem>,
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
        block: () -> Unit,
        launch: LaunchBuilder
    ) {
        // Defaults are applied in the io step, and block runs in the main step.
        launch.io {
            refreshAdapterListIo(buildDefaultValueDataList, list, viewModel)
        }
        launch.main {
            refreshAdapterListMain(block)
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
        // Flattens the defaults into a map from object key to a map from field key to value.
        // Objects with no items are skipped, and a later entry for the same object replaces an
        // earlier one.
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
        list?.let {
            for (formFieldItem in it) {
                if (map.containsKey(formFieldItem.objApiKey)) {
                    val objectDefaults = map[formFieldItem.objApiKey]
                    if (objectDefaults != null && objectDefaults.containsKey(formFieldItem.apiKey)) {
                        val defaultValue = objectDefaults[formFieldItem.apiKey]
                        if (defaultValue != null) {
                            // Only fields with no default yet take the server value. assignCrmItem
                            // then derives display and value with neutral context: no type id, no
                            // source, status 0 and no card. In the branches that check value
                            // first, a field that already holds a value keeps it.
                            if(formFieldItem.defaultValueResult == null) {
                                formFieldItem.defaultValueResult = defaultValue
                                viewModel.assignCrmItem(formFieldItem, -1, null, null, null, 0, null, null)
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
        block: () -> Unit
    ) {
        block()
    }

    /**
     * 处理公海数据
     */
    private fun refreshAdapterPublicPoolDataLaunch(
        publicPoolList: List<QueryPublicPoolGroupPersonageData>?,
        list: MutableList<FormFieldItem>?,
        block: () -> Unit,
        launch: LaunchBuilder
    ) {
        // The options are rebuilt in the io step, and block runs in the main step.
        launch.io {
            fillPublicPoolOptions(list, publicPoolList)
        }
        launch.main {
            InvokeBlock(block)
        }
    }

    //专属公海池数据填充相对应得属性名字
    private fun fillPublicPoolOptions(fields: List<FormFieldItem>?, datas: List<QueryPublicPoolGroupPersonageData>?) {
        // Only fields with apiKey publicPool are changed. A single pool is selected automatically:
        // shown, stored and flagged as default. With several pools, the one matching the current
        // valueId is flagged. The option list is rebuilt from the data every time.
        fields?.forEach { field ->
            if (TextUtils.equals(field.apiKey, "publicPool")) {
                //记录默认值显示的名字
                if (datas?.size == 1) {
                    field.showViewName = datas[0].name
                    field.value = datas[0].name
                    field.valueId = datas[0].id
                }
                val optionDetails = mutableListOf<OptionDetail>()
                datas?.forEachIndexed { index, tagItem ->
                    val optionDetail = OptionDetail(0, tagItem.name)
                    optionDetail.optionId = tagItem.id
                    optionDetail.apiKey = tagItem.apiKey
                    optionDetail.enableFlag = tagItem.enableFlag
                    // valueId must be numeric text; null gives -1, which matches no pool id in
                    // normal data.
                    val optionId = field.valueId?.toString()?.toLong() ?: -1L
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
        block()
    }

    //设置默认值
    private fun launchRelBizData(
        fields: List<FormFieldItem>?,
        childFieldId: Long,
        optionDetails: List<OptionDetail>?,
        fieldIds: List<Long>,
        block: () -> Unit,
        launch: LaunchBuilder
    ) {
        launch.io {
            // Only the field whose fieldId equals childFieldId is changed. A collection value
            // flags every contained id and leaves the other flags as they are. A single value
            // flags the equal id and clears the rest. Without a value, the parent ids are copied
            // to recordParentFieldIds.
            fields?.forEach { field ->
                if (field.fieldId == childFieldId) {
                    if (field.valueId != null) {
                        if (isCollection(field.valueId)) {
                            val valueIds = field.valueId as MutableList<*>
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
                        if (fieldIds.size > 0) {
                            //记录上级字段id
                            field.recordParentFieldIds = fieldIds.toMutableList()
                        }
                    }
                    // The options are set and the child flag is marked whether or not the field
                    // has a value.
                    field.optionDetails = optionDetails
                    field.recordChildRelBizFlag = true
                }
            }
        }
        launch.main {
            block()
        }
    }

    private fun launchReplaceAdapterData(
        adapterViewModel: CrmViewModel,
        parentObjApiKey: String,
        objApiKey: String,
        parentObjUsageFlag: Int,
        objectBizStatus: Int,
        scanCardData: CrmScanCardData?,
        newFields: MutableList<Any>?,
        mList: MutableList<Any>,
        adapter: AddCrmObjectAdapter,
        adapterReplace: MutableList<Any>,
        userInfo: UserInfoByUserData?,
        success: () -> Unit,
        launch: LaunchBuilder,
    ) {
        // The rows are replaced in the io step; the adapter is updated and success runs in the
        // main step.
        launch.io {
            adapterViewModel.replaceAdapterDataIo(
                parentObjApiKey,
                objApiKey,
                parentObjUsageFlag,
                objectBizStatus,
                scanCardData,
                newFields,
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
     * 切换业务类型后用新字段替换该对象的字段，adapterReplace 收集可见条目
     */
    private fun replaceAdapterDataIo(
        parentObjApiKey: String,
        objApiKey: String,
        parentObjUsageFlag: Int,
        objectBizStatus: Int,
        scanCardData: CrmScanCardData?,
        newFields: MutableList<Any>?,
        mList: MutableList<Any>,
        adapter: AddCrmObjectAdapter,
        adapterReplace: MutableList<Any>,
        userInfo: UserInfoByUserData?
    ) {
        // New fields get assignCrmItem with the status and card data, plus owner and department on
        // new forms. replaceCheckObjectData then puts them in place of the object's old fields.
        val replaceList = newFields?.filterIsInstance<FormFieldItem>() ?: listOf()
        replaceList.forEach {
            assignCrmItem(it, -1, null, null, null, objectBizStatus, null, scanCardData?.list)
            if (!it.isEditType) setAddCrmUserInfo(it, userInfo)
        }
        val list = replaceCheckObjectData(mList.filterIsInstance<FormFieldItem>(), parentObjApiKey, objApiKey, replaceList)
        // mList is replaced in place, so the caller's list holds the new rows.
        mList.clear()
        mList.addAll(list)
        // The adapter gets header rows and rows that are visible and unfolded.
        list.forEach {
            if (it.dataType == -101 || (it.parentGroupNameControlView && it.hiddenMoreItemViewFlag != 2)) adapterReplace.add(it)
        }
    }

    private fun replaceAdapterDataMain(adapter: AddCrmObjectAdapter, adapterReplace: MutableList<Any>, success: () -> Unit) {
        // The adapter receives only the collected FormFieldItem rows, after which success runs.
        adapter.setNewInstance(adapterReplace.filterIsInstance<FormFieldItem>().toMutableList())
        success()
    }

    /**
     * 关联查询表单数据列表
     */
    private fun relFieldQueryBizDataList(params: Map<String, Any?>, isFollowUpObject: Boolean) {
        // Follow-up objects use relDataQueryBizDataList and all other objects use
        // relFieldQueryBizDataList. Both branches then build the same rows, columns and sort
        // options.
        if (isFollowUpObject) {
            viewModelScope.launch {
                val result = mRepository.relDataQueryBizDataList(params)
                val list = arrayListOf<Map<String, Any?>>()
                val resultFieldMap = linkedMapOf<String, FrozenField>()
                val resultSortFields = arrayListOf<CrmSortItem>()
                result.onSuccess {
                    com.teltavia.leadscloud.lib.config.launch {
                        io {
                            // A false response flag leaves all three collections empty, but the
                            // effect is still sent with that flag.
                            if (it.isSuccess) {
                                it.data?.pageInfo?.list?.forEach { item ->
                                    val mMap = GsonUtil.GsonBuildToMaps<String, Any?>(item)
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
                                // Sort options come from every selected field of a sortable type,
                                // not only from the six columns.
                                selectedList.forEach { select ->
                                    if (select.dataType.filterSortDataType()) {
                                        val sortItem = CrmSortItem(select.apiKey, select.name, select.id)
                                        sortItem.isAsc = false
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
        } else {
            viewModelScope.launch {
                val result = mRepository.relFieldQueryBizDataList(params)
                val list = arrayListOf<Map<String, Any?>>()
                val resultFieldMap = linkedMapOf<String, FrozenField>()
                val resultSortFields = arrayListOf<CrmSortItem>()
                result.onSuccess {
                    com.teltavia.leadscloud.lib.config.launch {
                        io {
                            // Same processing as the follow-up branch above: rows become maps, the
                            // name column comes first, columns are capped at six, and sort options
                            // are built.
                            if (it.isSuccess) {
                                it.data?.pageInfo?.list?.forEach { item ->
                                    val mMap = GsonUtil.GsonBuildToMaps<String, Any?>(item)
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
                                    if (select.dataType.filterSortDataType()) {
                                        val sortItem = CrmSortItem(select.apiKey, select.name, select.id)
                                        sortItem.isAsc = false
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

    /**
     * 新增气泡
     */
    fun addGroupViewData(parentObjApiKey: String, objectApiKey: String, groupName: String) =
        if (!TextUtils.isEmpty(groupName)) {
            // Group header row, dataType and apiKey -101, built only when there is a group name.
            // Its visibility flag is false, so the screens show it by its type, as
            // replaceAdapterDataIo does.
            FormFieldItem(objectApiKey).apply {
                dataType = -101
                this.parentGroupName = groupName
                parentGroupNameControlView = false
                this.parentObjApiKey = parentObjApiKey
                markersGroupViewFlag = true
                apiKey = "-101"
            }
        } else null

    /**
     * 过滤所有气泡
     */
    private fun replaceCheckObjectData(
        mList: List<FormFieldItem>,
        parentObjApiKey: String,
        objApiKey: String,
        replaceList: List<FormFieldItem>
    ): List<FormFieldItem> {
        // Keeps the rows of other objects and, for this object, only its objectType, label (-99)
        // and header (-101) rows. For example [header, objectType, a, b, other] becomes [header,
        // objectType, new rows, other]. An empty mList returns an empty list and drops the new
        // rows.
        val list = ArrayList<FormFieldItem>()
        if (mList.size > 0) {
            var parentControlViewFormFieldItem: FormFieldItem? = null
            mList.forEach {
                if (!TextUtils.equals(objApiKey, it.objApiKey)) {
                    list.add(it)
                } else {
                    //判断气泡是否需要添加
                    if (TextUtils.equals("objectType", it.apiKey) || it.dataType == -99 || it.dataType == -101) {
                        if (TextUtils.equals("objectType", it.apiKey)) parentControlViewFormFieldItem = it
                        list.add(it)
                    }
                }
            }

            // If there is no objectType row, index stays -1 and the new rows are inserted at the
            // start of the list.
            var index = -1
            list.withIndex().forEach {
                if (TextUtils.equals(it.value.apiKey, parentControlViewFormFieldItem?.apiKey)
                    && TextUtils.equals(it.value.objApiKey, parentControlViewFormFieldItem?.objApiKey)
                ) index = it.index
            }
            // The new rows take the objectType row's visibility flag, or true when there is no
            // such row.
            replaceList.forEach {
                it.parentGroupNameControlView =
                    parentControlViewFormFieldItem?.parentGroupNameControlView ?: true
            }

            list.addAll(index + 1, replaceList)
        }
        return list
    }

    private fun setAddCrmUserInfo(
        it: FormFieldItem,
        data: UserInfoByUserData?
    ) {
        // Owner and department come from the current user. With null user data both are cleared to
        // "" for display and null for the values.
        if (TextUtils.equals(it.apiKey, "ownerId")) {
            it.showViewName = data?.cnName ?: ""
            it.defaultValueResult = data?.userId
            it.value = data?.cnName
            it.valueId = data?.userId
        } else if (TextUtils.equals(it.apiKey, "dimDepart")) {
            it.showViewName = data?.departmentName ?: ""
            it.defaultValueResult = data?.departmentId
            it.value = data?.departmentName
            it.valueId = data?.departmentId
        }
    }

    /**
     * 显示所有自定义
     */
    private fun showMoreItemView(objApiKey: String, groupName: String) =
        FormFieldItem(objApiKey).apply {
            // See-more row, dataType and apiKey -100. Its visibility follows the same rule as the
            // group's fields, and filterShowChangeSeeMoreList returns its position.
            dataType = -100
            seeMoreViewFlag = false
            this.parentGroupName = groupName
            parentGroupNameControlView = TextUtils.isEmpty(groupName)
            packFlag = true
            parentObjApiKey = objApiKey
            apiKey = "-100"
        }

    private fun Int.toTrim(
        valueId: Any?
    ): Any? {
        // For the listed types the value is sent as trimmed text, so " 12 " becomes "12". Other
        // types pass the object unchanged, and null stays null.
        if (valueId == null) return null
        return when (this) {
            1, 2, 3, 4, 5, 11, 12, 13, 14, 15, 16, 17, 18 -> {
                valueId.toString().trim()
            }
            else -> {
                valueId
            }
        }
    }

    /**
     * Only null and "" count as empty; whitespace or the text "null" counts as filled.
     */
    private fun FormFieldItem.valueNotEmpty(): Boolean = valueId != null && valueId != ""


    private fun uploadPics(
        pos: Int,
        list: List<FormFieldItem>,
        block: () -> Unit
    ) {
        // Uploads one field's local pictures at a time and moves to the next field from inside the
        // upload callback, so the fields are uploaded in turn. block runs once, after the last
        // field.
        if (pos < list.size) {
            val item = list[pos]
            val imgs = ArrayList<String>()
            item.recordPictureData?.localPicList?.forEach {
                imgs.add(it.realPath)
            }
            if (imgs.size > 0) {
                upload(imgs) {
                    // The returned items are appended to servicePicList, which is created when
                    // missing, and the local list is emptied. buildParams then sends the new ids,
                    // and uploadPic no longer selects this field.
                    if (item.recordPictureData?.servicePicList == null) {
                        item.recordPictureData?.servicePicList = it
                    } else {
                        item.recordPictureData?.servicePicList?.addAll(it)
                    }
                    item.recordPictureData?.localPicList = ArrayList()
                    uploadPics(pos + 1, list, block)
                }
            }
        } else {
            block.invoke()
        }
    }

    private fun uploadPic(
        mList: List<FormFieldItem>,
        block: () -> Unit
    ) {
        // Only picture fields that still have local pictures are uploaded. With none, uploadPics
        // runs block at once.
        val itemList = ArrayList<FormFieldItem>()
        mList.forEach {
            if (it.dataType == 7) {
                itemList.add(it)
            }
        }
        val list = ArrayList<FormFieldItem>()
        itemList.forEach { item ->
            if ((item.recordPictureData?.localPicList?.size ?: 0) > 0) list.add(item)
        }
        uploadPics(0, list, block)
    }

    private fun upload(
        list: List<String>,
        callBack: (MutableList<FileUrlData>) -> Unit
    ) {
        // The callback passes the returned file items on to callBack.
        UpLoadImage.newCrmUpLoadImage(
            list,
            "1",
            "2",
            CrmUploadCallBack { callBack.invoke(it) }
        )
    }

    private fun userInfoByUserId() {
        viewModelScope.launch {
            // Sends an empty parameter map.
            val map = ArrayMap<String, Any?>()
            mRepository.userInfoByUserId(map).apply {
                if (isSuccess) (getOrNull() as ApiSuccess<UserInfoByUserData>).let {
                    setEffect { CrmContract.Effect.ResultUserInfoByUserId(it.data, isSuccess(it)) }
                }
                if (exceptionOrNull() != null) {
                    setEffect { CrmContract.Effect.ResultUserInfoByUserId(null, false) }
                }
            }
        }
    }

    private fun transformData(
        params: Map<String, Any?>,
        objectBizStatus: Int
    ) {
        viewModelScope.launch {
            // Reports the data and flag on success, and null and false when the request fails.
            mRepository.transformData(params, objectBizStatus).apply {
                if (isSuccess) (getOrNull() as ApiSuccess<*>).let {
                    setEffect { CrmContract.Effect.ResultTransformData(it.data, isSuccess(it)) }
                }
                if (exceptionOrNull() != null) {
                    setEffect { CrmContract.Effect.ResultTransformData(null, false) }
                }
            }
        }
    }

    private fun touchPointToCustomerOrLead(
        objectApiKey: String,
        dataId: String,
        objectId: String,
        objectTypeId: Long,
        objectBizStatus: Int,
        recordUserInfoData: UserInfoByUserData?
    ) {
        viewModelScope.launch {
            // Hands off to transformTouchPoint, whose argument order starts with objectBizStatus.
            transformTouchPoint(objectBizStatus, dataId, objectId, objectApiKey, objectTypeId, recordUserInfoData)
        }
    }
    private fun toSave(
        mList: List<FormFieldItem>,
        editParam: MutableMap<String, Any>,
        sourceParentMap: MutableMap<String, Any>,
        objectBizStatus: Int,
        objectApiKey: String
    ) {
        // Pictures are uploaded first because buildParams sends only uploaded picture ids. The
        // object maps then go back through handleEvent as CustomerAddData, with the edit flag true
        // only in EDIT status.
        uploadPic(mList) {
            val crmParams = getCrmParams(mList, editParam, sourceParentMap, objectBizStatus)
            sendEvent(
                CrmContract.Event.CustomerAddData(
                    crmParams,
                    objectApiKey,
                    objectBizStatus == ObjectBizStatus.EDIT.status
                )
            )
        }
    }

    private fun toTransform(
        mList: List<FormFieldItem>,
        publicFlag: String,
        objectBizStatus: Int,
        leadParams: MutableMap<String, Any>,
        objectApiKey: String
    ) {
        // Same order as the private toSave: upload first, then the transform parameters go out as
        // a TransformData event.
        uploadPic(mList) {
            val crmTransFormParams = getCrmTransFormParams(mList, publicFlag, objectBizStatus, leadParams)
            sendEvent(CrmContract.Event.TransformData(crmTransFormParams, objectApiKey, objectBizStatus))
        }
    }

    override fun createInitialState(): UiState = IdleState

    /**
     * 因为拉动视图字段 要排除非常用字段 所以 要另外进行过滤
     */
    fun changeDragFrozenFieldListData(
        objectApiKey: String,
        recordAllFieldList: List<AllFrozenField>?
    ): Pair<MutableList<AllFrozenField>, MutableList<DragFieldItem>> {
        // Returns the fields that can be drag-filter columns, plus the drag screen list: a
        // selected header, the selected fields, an unselected header and the unselected fields.
        val mNewFormFrozenList = mutableListOf<AllFrozenField>()
        //选中项列表
        var mDragOptionBList = mutableListOf<DragFieldItem>()
        //未选中的字段
        val mNewRemovedDragOptionList = mutableListOf<DragFieldItem>()
        val mLocalDragGetOptionList =
            MarketingUserManager.instance.getCrmFilterDragOption(objectApiKey)
        // The selection comes from the cached entries flagged isDragFlag. When nothing is cached
        // it falls back to filterChangeDragFrozenInitApiKey.
        val mFormApiList: List<String> =
            if (mLocalDragGetOptionList.size > 0) {
                mLocalDragGetOptionList.filter { it.isDragFlag }.mapNotNull { it.apiKey }
            } else {
                filterChangeDragFrozenInitApiKey(objectApiKey)
            }

        // A field is eligible when its type passes filterSortDragDataType, except convertedAds.
        recordAllFieldList?.forEach { allFrozenField ->
            if (allFrozenField.dataType.filterSortDragDataType() && !TextUtils.equals(
                    allFrozenField.apiKey,
                    "convertedAds"
                )
            ) {
                val dragFieldItem = DragFieldItem(apiKey = allFrozenField.apiKey)
                dragFieldItem.name = allFrozenField.name
                dragFieldItem.fieldId = allFrozenField.id
                // Field rows use the content layout type, and the group headers below the title one.
                dragFieldItem.customerLayoutType = FilterCrmObjectDragType.CONTENT_TYPE
                if (mFormApiList.contains(dragFieldItem.apiKey)) {
                    dragFieldItem.isDragFlag = true
                    mDragOptionBList.add(dragFieldItem)
                } else {
                    dragFieldItem.isDragFlag = false
                    mNewRemovedDragOptionList.add(dragFieldItem)
                }
                mNewFormFrozenList.add(allFrozenField)
            }

        }

        val mLocalAndRemoteTaskOptionList = mutableListOf<DragFieldItem>()

        //如果本地缓存不是空、走缓存构建有序的list
        if (mLocalDragGetOptionList.size > 0) {
            // With a cache, the selected fields are reordered to follow the cached fieldId order
            // through sortListBByListADrag. Without one, they keep the server order.
            val mTempList: MutableList<Long> = mLocalDragGetOptionList.filter { it.isDragFlag }
                .map { it.fieldId }.toMutableList()
            mDragOptionBList = sortListBByListADrag(mTempList, mDragOptionBList).toMutableList()
        }

        //添加已选中分组项
        val mTopDragFieldItem = DragFieldItem(apiKey = "")
        mTopDragFieldItem.name = id2String(R.string.has_select)
        mTopDragFieldItem.customerLayoutType = FilterCrmObjectDragType.TITLE_TYPE
        mLocalAndRemoteTaskOptionList.add(mTopDragFieldItem)
        mLocalAndRemoteTaskOptionList.addAll(mDragOptionBList)

        //添加未选中分组项
        val mLastDragFieldItem = DragFieldItem(apiKey = "")
        mLastDragFieldItem.name = id2String(R.string.unselect)
        mLastDragFieldItem.customerLayoutType = FilterCrmObjectDragType.TITLE_TYPE
        mLocalAndRemoteTaskOptionList.add(mLastDragFieldItem)
        mLocalAndRemoteTaskOptionList.addAll(mNewRemovedDragOptionList)
        return Pair(mNewFormFrozenList, mLocalAndRemoteTaskOptionList)
    }


    /**
     * 到客弹窗 过滤显示
     * @param valueItem FormFieldItem 点击这一项
     * @param mList MutableList<FormFieldItem> 现在显示列表
     * @param list MutableList<FormFieldItem> 原始数据列表
     * @return Int 当前点击到客项位置
     */
    fun filterShowChangeGroupList(
        valueItem: FormFieldItem,
        mList: MutableList<FormFieldItem>,
        list: MutableList<FormFieldItem>,
        block: (newList: MutableList<FormFieldItem>) -> Unit
    ): Int {
        // Non-empty when this object has a name field with transform status 2; in that case only
        // its name and label rows are shown.
        val mSelectList = mList.filter {
            TextUtils.equals(valueItem.objApiKey, it.objApiKey) &&
                    TextUtils.equals(it.apiKey, ("name")) && it.recordTransformStatus == 2
        }
        val newSelectList = mutableListOf<FormFieldItem>()
        // Every row of the tapped object except header rows takes the tapped row's visibility
        // flag. Rows that end up visible and unfolded are collected.
        mList.filter {
            TextUtils.equals(valueItem.objApiKey, it.objApiKey) && it.dataType != -101
        }.forEach {
            it.parentGroupNameControlView = valueItem.parentGroupNameControlView
            if (it.parentGroupNameControlView && it.hiddenMoreItemViewFlag != 2) {
                if (mSelectList.size > 0) {
                    if (TextUtils.equals(it.apiKey, "name") || it.dataType == -99) {
                        newSelectList.add(it)
                    }
                } else {
                    newSelectList.add(it)
                }
            }
        }
        val newAllList = mutableListOf<FormFieldItem>()
        var matchItem: FormFieldItem? = null
        // The full list is rebuilt with this object's rows cut back to its header row. The
        // collected rows are then inserted right after that header.
        list.forEach {
            if (TextUtils.equals(valueItem.objApiKey, it.objApiKey)) {
                if (it.dataType == -101) {
                    newAllList.add(it)
                    matchItem = it
                }
            } else {
                newAllList.add(it)
            }
        }
        var nowPosition = -1
        // Ends at the header's index. Without a header the position stays -1, the rows go to the
        // start, and -1 is returned.
        newAllList.forEachIndexed { index, formFieldItem ->
            if (TextUtils.equals(
                    valueItem.objApiKey,
                    formFieldItem.objApiKey
                ) && matchItem != null && matchItem!!.dataType == -101
            ) {
                nowPosition = index
            }
        }

        newAllList.addAll(nowPosition + 1, newSelectList)

        block(newAllList)
        return nowPosition
    }

    /**
     * 到客弹窗 查看更多 过滤显示
     */
    fun filterShowChangeSeeMoreList(
        item: FormFieldItem,
        mList: MutableList<FormFieldItem>,
        mAddAdapter: AddCrmObjectAdapter?
    ): Int {
        val objApiKey = item.objApiKey
        //分开两个列表、1个当前对象可显示的列表
        val newSelectList = mutableListOf<FormFieldItem>()
        var matchItem: FormFieldItem? = null
        // Switches every row of the object between fold flags 1 and 2, leaving 0 as it is. The
        // first row of the object is the anchor, and the rest are collected when visible and not
        // folded.
        mList.forEach {
            if (TextUtils.equals(objApiKey, it.objApiKey)) {
                //已折叠、展开
                if (it.hiddenMoreItemViewFlag == 2) {
                    it.hiddenMoreItemViewFlag = 1
                } else if (it.hiddenMoreItemViewFlag == 1) {
                    it.hiddenMoreItemViewFlag = 2
                }
                if (matchItem == null) {
                    matchItem = it
                } else {
                    if (it.parentGroupNameControlView && it.hiddenMoreItemViewFlag != 2) {
                        newSelectList.add(it)
                    }
                }
            }
        }

        val newAllList = mutableListOf<FormFieldItem>()
        // Starting from the adapter's current data, this object's rows are cut back to the anchor
        // and the collected rows go after it. Returns the index of the object's see-more row
        // (-100), or -1.
        val data = mAddAdapter?.data ?: mutableListOf()
        data.forEach {
            if (TextUtils.equals(objApiKey, it.objApiKey)) {
                if (TextUtils.equals(it.apiKey, matchItem?.apiKey)) {
                    newAllList.add(it)
                }
            } else {
                newAllList.add(it)
            }
        }
        var nowPosition = -1
        newAllList.forEachIndexed { index, formFieldItem ->
            if (TextUtils.equals(
                    objApiKey,
                    formFieldItem.objApiKey
                ) && TextUtils.equals(matchItem?.apiKey, formFieldItem.apiKey)
            ) {
                nowPosition = index
            }
        }

        newAllList.addAll(nowPosition + 1, newSelectList)

        mAddAdapter?.setNewInstance(newAllList)
        var seeMorePosition = -1
        newAllList.forEachIndexed { index, formFieldItem ->
            if (TextUtils.equals(
                    objApiKey,
                    formFieldItem.objApiKey
                ) && TextUtils.equals(formFieldItem.apiKey, "-100")
            ) {
                seeMorePosition = index
            }
        }
        return seeMorePosition
    }


    /**
     * 到客弹窗 过滤转换详情
     */
    fun filterShowChangeTransFormList(
        item: FormFieldItem,
        isShowData: Boolean,
        mList: MutableList<FormFieldItem>,
        mAddAdapter: AddCrmObjectAdapter?,
        objectBizStatus: Int
    ) {
        val objApiKey = item.objApiKey
        // Only the customer object resets transform state; other objects only change which of
        // their rows are shown.
        if (TextUtils.equals(objApiKey, "customer")) {
            //只有客户才显示
            if (isShowData) {
                // Showing customer fields: only customer name rows get transform status 1, and
                // every other row gets 0. Name rows that are shown lose any transform value and
                // are unlocked. The adapter then gets header rows and rows that are visible and
                // unfolded.
                val newAllList = mutableListOf<FormFieldItem>()
                mList.forEach {
                    if (TextUtils.equals(objApiKey, it.objApiKey)) {
                        if (TextUtils.equals(it.apiKey, "name")) {
                            it.recordTransformStatus = 1
                        } else {
                            it.recordTransformStatus = 0
                        }
                    }else{
                        it.recordTransformStatus = 0
                    }
                    if (it.dataType == -101 || (it.parentGroupNameControlView && it.hiddenMoreItemViewFlag != 2)) {
                        if (TextUtils.equals(it.apiKey, "name")) {
                            it.customerOnlyRead = false
                            it.recordTransformValue = null
                            it.recordTransformValueId = null
                            it.showViewName = it.value?.toString() ?: ""
                            it.recordCustomerInfoId = null
                        }
                        newAllList.add(it)
                    }
                }
                mAddAdapter?.setNewInstance(newAllList)
            } else {
                // Hiding customer fields: the customer keeps its name, label and header rows. In
                // LEAD_TRANSFORM_CUSTOMER, name rows of other objects take the customer's
                // transform value id and status 1.
                val newAllList = mutableListOf<FormFieldItem>()
                mList.forEach {
                    if (TextUtils.equals(objApiKey, it.objApiKey)) {
                        if (TextUtils.equals(it.apiKey, "name") || it.dataType == -99 || it.dataType == -101) {
                            newAllList.add(it)
                        }
                    } else {
                        if (TextUtils.equals(
                                it.apiKey,
                                "name"
                            ) && objectBizStatus == ObjectBizStatus.LEAD_TRANSFORM_CUSTOMER.status
                        ) {
                            it.recordCustomerInfoId = item.recordTransformValueId
                            it.recordTransformStatus = 1
                        }
                        if (it.dataType == -101 || (it.parentGroupNameControlView && it.hiddenMoreItemViewFlag != 2)) {
                            if (TextUtils.equals(it.apiKey, "name")) {
                                it.customerOnlyRead = false
                                it.recordTransformValue = null
                                it.recordTransformValueId = null
                                it.showViewName = it.value?.toString() ?: ""
                            }
                            newAllList.add(it)
                        }
                    }
                }
                mAddAdapter?.setNewInstance(newAllList)
            }
        } else {
            // Other objects, showing: the object's visible unfolded rows, except its label, are
            // inserted after its label row. The name row already in the adapter data is removed
            // first, so it is not listed twice.
            if (isShowData) {
                val newSelectList = mutableListOf<FormFieldItem>()
                mList.forEach {
                    if (TextUtils.equals(objApiKey, it.objApiKey)) {
                        if (it.dataType != -99 && it.parentGroupNameControlView && it.hiddenMoreItemViewFlag != 2) {
                            newSelectList.add(it)
                        }
                    }
                }

                var matchItem: FormFieldItem? = null
                val newAllList = mutableListOf<FormFieldItem>()
                mAddAdapter?.data?.forEach {
                    if (TextUtils.equals(objApiKey, it.objApiKey)) {
                        if (it.dataType == -99) {
                            matchItem = it
                        }
                        if (!TextUtils.equals(it.apiKey, "name")) {
                            newAllList.add(it)
                        }
                    } else {
                        newAllList.add(it)
                    }
                }
                var nowPosition = -1
                newAllList.forEachIndexed { index, formFieldItem ->
                    if (TextUtils.equals(
                            objApiKey,
                            formFieldItem.objApiKey
                        ) && matchItem != null && matchItem!!.dataType == -99
                    ) {
                        nowPosition = index
                    }
                }

                newAllList.addAll(nowPosition + 1, newSelectList)
                mAddAdapter?.setNewInstance(newAllList)
            } else {
                // Other objects, hiding: only the object's name, label and header rows stay, taken
                // from the adapter's current data.
                val newAllList = mutableListOf<FormFieldItem>()
                mAddAdapter?.data?.forEach {
                    if (TextUtils.equals(objApiKey, it.objApiKey)) {
                        if (TextUtils.equals(it.apiKey, "name") || it.dataType == -99 || it.dataType == -101) {
                            newAllList.add(it)
                        }
                    } else {
                        newAllList.add(it)
                    }
                }
                mAddAdapter?.setNewInstance(newAllList)

            }
        }


    }

    /**
     * 根据module获取crm客户详情对象fragment
     */
    fun getCrmBizObjectFragment(
        moduleType: Int,
        list: List<Module>,
        dataMap: MutableMap<String, Any>,
        dataId: String,
        objectApiKey: String,
        parentObjectId: String,
        parentObjectTypeId: String,
        sourceParentName: String,
        parentCustomerId: String,
        parentCustomerName: String,
    ): CrmBizObjectInfoBaseFragment {
        // Module types 4, 3, 6 and 10 map to their own pages. Every other type, including 2, gets
        // the detail-info page.
        return when (moduleType) {
            //			4.	跟进记录
            4 -> {
                CrmBizObjectFollowUpRecordFragment(
                    dataId,
                    list,
                    parentObjectId
                )
            }
            //			3.	动态
            3 -> {
                CrmBizObjectDynamicFragment(dataId, objectApiKey)
            }
            //          6.团队成员
            6 -> {
                CrmBizObjectAttrMemberFragment(
                    dataId,
                    objectApiKey,
                    parentObjectId,
                    parentObjectTypeId
                )
            }
            //			10.相关列表
            10 -> {
                CrmBizObjectRelatedListFragment(
                    list,
                    dataMap,
                    parentObjectId,
                    dataId,
                    sourceParentName,
                    objectApiKey,
                    parentCustomerId,
                    parentCustomerName
                )
            }
            else -> {
                //2.详细资料
                CrmBizObjectDetailInfoFragment(list, dataMap)
            }
        }
    }


    /**
     * 根据module获取crm客户详情对象 Title
     */
    fun getCrmBizObjectTitle(moduleType: Int): String {
        // Titles for the same types. Unknown types get "", while getCrmBizObjectFragment still
        // builds a detail page for them.
        return when (moduleType) {
            3 -> {
                //动态
                id2String(R.string.crm_info_dynamic_state)
            }
            6 -> {
                //团队成员
                id2String(R.string.crm_info_team_member)
            }
            4 -> {
                //跟进记录
                id2String(R.string.follow_up_record)
            }
            10 -> {
                //相关列表
                id2String(R.string.crm_info_related_list)
            }
            2 -> {
                //详细资料
                id2String(R.string.crm_info_detailed_info)
            }
            else -> {
                ""
            }
        }
    }

    /**
     * crm drag behavior
     */
    fun getCrmDragFilterParams(
        filterDragFrozenData: FilterDragFrozenData?,
    ): MutableList<Map<String, Any?>> {
        // Only fields whose id is among the drag entries flagged isDragFlag are sent. Each becomes
        // a map of values, apiKey, displayName, fieldId and nullCond. A field with no value is
        // skipped unless nullCond is set.
        val dragParams = filterDragFrozenData?.serviceFrozenFieldList ?: mutableListOf()
        val dragIndexList=filterDragFrozenData?.dragFrozenFieldList?.filter { it.isDragFlag }?.map { it.fieldId }
        val listFinal =
            dragParams.filter{dragIndexList?.contains(it.id)==true }
        val dealList = mutableListOf<Map<String, Any?>>()
        listFinal.forEach {
            val map = ArrayMap<String, Any?>()
            when (it.dataType) {
                // These types send their single value wrapped in a one-item list.
                1, 2, 3, 4, 5, 12, 15 ->
                    if ((it.values == null || it.values == "") && !it.nullCond) {//没有选择 设置为空字段 忽略
                    } else {
                        if (it.values != null && it.values != "") {
                            it.values?.let { values -> map["values"] = arrayListOf(values) }
                        }
                        if (it.apiKey != null) {
                            map["apiKey"] = it.apiKey
                        }
                        if (it.name != null) {
                            map["displayName"] = it.name
                        }
                        map["fieldId"] = it.id
                        map["nullCond"] = it.nullCond
                        dealList.add(map)
                    }
                // Range types need both bounds unless nullCond is set; with nullCond and a missing
                // bound, the map has no values key. Numeric types send numbers: "5" and "7.5"
                // become [5L, 7.5f]. Other range types send the two strings.
                8, 9, 11, 13, 14, 16, 17, 18, 19, 21, 22, 23, 24,31,32 ->//数字 和时间
                    if ((it.startNumber.isNullOrEmpty() || it.endNumber.isNullOrEmpty()) && !it.nullCond) {//没有选择 设置为空字段 忽略
                    } else {
                        if (it.startNumber.isNotEmpty() && it.endNumber.isNotEmpty()) {
                            if (it.dataType.numberType()) {
                                // Types 14 and 18 pass both bounds with "100" to toDivideDecimal
                                // before turning them into Float, matching buildParams.
                                if (it.dataType == 14 || it.dataType == 18) {
                                    val startNum =
                                        it.startNumber.toDivideDecimal("100").toFloat()
                                    val endNum =
                                        it.endNumber.toDivideDecimal("100").toFloat()
                                    map["values"] =
                                        arrayListOf(startNum, endNum)
                                } else {
                                    map["values"] =
                                        arrayListOf(
                                            if (it.startNumber.contains("."))
                                                it.startNumber.toFloat() else
                                                it.startNumber.toLong(),
                                            if (it.endNumber.contains("."))
                                                it.endNumber.toFloat() else
                                                it.endNumber.toLong()
                                        )
                                }
                            } else {
                                map["values"] = arrayListOf(it.startNumber, it.endNumber)
                            }
                        }
                        if (it.apiKey != null) {
                            map["apiKey"] = it.apiKey
                        }
                        if (it.name != null) {
                            map["displayName"] = it.name
                        }
                        map["fieldId"] = it.id
                        map["nullCond"] = it.nullCond
                        dealList.add(map)
                    }
                // Unlike the single-value types above, type 33 sends values as the raw value, not
                // wrapped in a list.
                33->                     if ((it.values == null || it.values == "")&&!it.nullCond) {//没有选择 设置为空字段 忽略
                    } else {
                        if (it.values!=null&&it.values!="") {
                            map["values"] = it.values
                        }
                        if (it.apiKey != null) {
                            map["apiKey"] = it.apiKey
                        }
                        if (it.name != null) {
                            map["displayName"] = it.name
                        }
                        map["fieldId"] = it.id
                        map["nullCond"] = it.nullCond
                        dealList.add(map)
                    }
         
                else ->
                    if ((it.values == null || it.values == "")&&!it.nullCond) {//没有选择 设置为空字段 忽略
                    } else {
                        if (it.values!=null&&it.values!="") {
                            map["values"] = it.values
                        }
                        if (it.apiKey != null) {
                            map["apiKey"] = it.apiKey
                        }
                        if (it.name != null) {
                            map["displayName"] = it.name
                        }
                        map["fieldId"] = it.id
                        map["nullCond"] = it.nullCond
                        dealList.add(map)
                    }
            }

        }
        return dealList
    }


    fun refreshAdapterList(
        list: List<BuildDefaultValueData>,
        mList: MutableList<FormFieldItem>?,
        block: () -> Unit,
    ) {
        // block runs only after every field is updated.
        launch {
            refreshAdapterListLaunch(list, mList, this@CrmViewModel, block, this)
        }
    }

    fun refreshAdapterPublicPoolData(
        list: MutableList<QueryPublicPoolGroupPersonageData>?,
        mList: MutableList<FormFieldItem>?,
        block: () -> Unit,
    ) {
        // block runs after the publicPool options are rebuilt.
        launch {
            refreshAdapterPublicPoolDataLaunch(list, mList, block, this)
        }
    }

    fun refreshAdapterRelBizData(
        selectCurOption: OptionDetail?,
        list: List<OptionDetail>?,
        childFieldId: Long,
        createFieldIds: List<Long>,
        mList: MutableList<FormFieldItem>?,
        block: () -> Unit,
    ) {
        launch {
            // Only the field whose fieldId equals childFieldId is changed.
            launchRelBizData(mList, childFieldId, list, createFieldIds, block, this)
        }
    }

    fun replaceAdapterData(
        list: List<FormFieldItem>?,
        parentObjApiKey: String,
        objApiKey: String,
        parentObjUsageFlag: Int,
        mList: MutableList<FormFieldItem>,
        mAddAdapter: AddCrmObjectAdapter?,
        userInfo: UserInfoByUserData?,
        objectBizStatus: Int,
        addScanCardParams: CrmScanCardData?,
        success: () -> Unit,
    ) {
        val listFinal: MutableList<Any> = ArrayList()
        // With no adapter nothing happens, and success is not called.
        if (mAddAdapter == null) return
        launch {
            launchReplaceAdapterData(
                this@CrmViewModel, parentObjApiKey, objApiKey, parentObjUsageFlag, objectBizStatus, addScanCardParams,
                list?.toMutableList<Any>(), mList as MutableList<Any>, mAddAdapter, listFinal, userInfo, success, this
            )
        }
    }

    fun showAddCrmTips(
        activity: AddCrmObjectActivity,
        objectApiKey: String,
        objectBizStatus: Int,
    ) {
        // Leave-confirmation dialog. The message depends on the object key and the status, with
        // the new-record text used for other statuses. Object keys other than the six listed get
        // the dialog with no message.
        val tipsDialog = AddCrmTipsDialog(activity)
        tipsDialog.setWidth(0.8f)
        tipsDialog.show()
        tipsDialog.setLeftBtnText(id2String(R.string.cancel))
        tipsDialog.setRightBtnText(id2String(R.string.ok))
        tipsDialog.titleView.text=id2String(R.string.departure_confirmation)
        tipsDialog.tvMessage.gravity = Gravity.CENTER
        when (objectApiKey) {
            "lead" -> {//线索
                when (objectBizStatus) {
                    ObjectBizStatus.NEW_ADD.status -> {
                        tipsDialog.setTextMessage(
                            id2String(R.string.you_are_creating_a_new_lead_and_the_current_information_is_not_saved_when_you_leave)
                        )
                    }
                    ObjectBizStatus.EDIT.status -> {
                        tipsDialog.setTextMessage(
                            id2String(R.string.you_are_edit_lead_and_the_current_information_is_not_saved_when_you_leave)
                        )
                    }
                    else -> tipsDialog.setTextMessage(
                        id2String(R.string.you_are_creating_a_new_lead_and_the_current_information_is_not_saved_when_you_leave)
                    )
                }
            }
            "touchPointContact" -> {//接触点联系人
                when (objectBizStatus) {
                    ObjectBizStatus.NEW_ADD.status -> {
                        tipsDialog.setTextMessage(
                            id2String(R.string.you_are_new_touch_point_contacts_and_the_current_information_is_not_saved_when_you_leave)
                        )
                    }
                    ObjectBizStatus.EDIT.status -> {
                        tipsDialog.setTextMessage(
                            id2String(R.string.you_are_edit_touch_point_constacts_and_the_current_information_is_not_saved_when_you_leave)
                        )
                    }
                    // For touchPointContact, the three transform statuses show the transform
                    // message instead of the new or edit one.
                    ObjectBizStatus.LEAD_TRANSFORM_CUSTOMER.status,
                    ObjectBizStatus.TRANSFORM_LEAD.status,
                    ObjectBizStatus.TRANSFORM_CUSTOMER.status -> {
                        tipsDialog.setTextMessage(
                            id2String(R.string.you_are_transform_and_the_current_information_is_not_saved_when_you_leave)
                        )
                    }
                    else -> tipsDialog.setTextMessage(
                        id2String(R.string.you_are_new_touch_point_contacts_and_the_current_information_is_not_saved_when_you_leave)
                    )
                }
            }
            "customer" -> {//客户
                when (objectBizStatus) {
                    ObjectBizStatus.NEW_ADD.status -> {
                        tipsDialog.setTextMessage(
                            id2String(R.string.you_are_new_customer_and_the_current_information_is_not_saved_when_you_leave)
                        )
                    }
                    ObjectBizStatus.EDIT.status -> {
                        tipsDialog.setTextMessage(
                            id2String(R.string.you_are_edit_customer_and_the_current_information_is_not_saved_when_you_leave)
                        )
                    }
                    else -> tipsDialog.setTextMessage(
                        id2String(R.string.you_are_new_customer_and_the_current_information_is_not_saved_when_you_leave)
                    )
                }
            }
            "opportunity" -> {//商机
                when (objectBizStatus) {
                    ObjectBizStatus.NEW_ADD.status -> {
                        tipsDialog.setTextMessage(
                            id2String(R.string.you_are_add_opportunity_and_the_current_information_is_not_saved_when_you_leave)
                        )
                    }
                    ObjectBizStatus.EDIT.status -> {
                        tipsDialog.setTextMessage(
                            id2String(R.string.you_are_edit_opportunity_and_the_current_information_is_not_saved_when_you_leave)
                        )
                    }
                    else -> tipsDialog.setTextMessage(
                        id2String(R.string.you_are_add_opportunity_and_the_current_information_is_not_saved_when_you_leave)
                    )
                }
            }
            "followUpRecord" -> {
                when (objectBizStatus) {
                    ObjectBizStatus.NEW_ADD.status -> {
                        tipsDialog.setTextMessage(
                            id2String(R.string.you_are_new_follow_up_record_and_the_current_information_is_not_saved_when_you_leave)
                        )
                    }
                    ObjectBizStatus.EDIT.status -> {
                        tipsDialog.setTextMessage(
                            id2String(R.string.you_are_edit_follow_up_record_and_the_current_information_is_not_saved_when_you_leave)
                        )
                    }
                    else -> tipsDialog.setTextMessage(
                        id2String(R.string.you_are_new_follow_up_record_and_the_current_information_is_not_saved_when_you_leave)
                    )
                }
            }
            "contact" -> {
                when (objectBizStatus) {
                    ObjectBizStatus.NEW_ADD.status -> {//联系人新建
                        tipsDialog.setTextMessage(
                            id2String(R.string.you_are_new_contacts_and_the_current_information_is_not_saved_when_you_leave)
                        )
                    }
                    ObjectBizStatus.EDIT.status -> {//联系人编辑
                        tipsDialog.setTextMessage(
                            id2String(R.string.you_are_edit_constacts_and_the_current_information_is_not_saved_when_you_leave)
                        )
                    }
                    else -> tipsDialog.setTextMessage(
                        id2String(R.string.you_are_new_contacts_and_the_current_information_is_not_saved_when_you_leave)
                    )
                }
            }
        }
        // The listener receives the activity that shows the dialog.
        tipsDialog.setListener(AddCrmTipsDialogListener(activity))
    }


    /**
     * 保存新建
     */
    fun toSave(
        mList: MutableList<FormFieldItem>,
        recyclerView: RecyclerView,
        objectApiKey: String,
        editParam: MutableMap<String, Any>,
        sourceParentMap: MutableMap<String, Any>,
        objectBizStatus: Int,
        hide: () -> Unit,
    ) {
        // Scrolls to the failing row first. On failure only hide runs. On success hide is not
        // called here, and saving continues.
        val result = checkMustParams(mList)
        if (result.second >= 0) {
            //跳到有问题的地方
            recyclerView.scrollToPosition(result.second)
        }
        if (result.first) {
            toSave(mList, editParam, sourceParentMap, objectBizStatus, objectApiKey)
        } else {
            hide()
        }
    }

    /**
     * 线索转换
     */
    fun toTransform(
        mList: MutableList<FormFieldItem>,
        recyclerView: RecyclerView,
        objectApiKey: String,
        publicFlag: String,
        leadParams: MutableMap<String, Any>,
        objectBizStatus: Int,
        hide: () -> Unit,
    ) {
        // Same flow as the public toSave, but checks with checkTransformMustParams, which counts
        // the linked name rows first when it computes the scroll index.
        val result = checkTransformMustParams(mList)
        if (result.second >= 0) {
            //跳到有问题的地方
            recyclerView.scrollToPosition(result.second)
        }
        if (result.first) {
            toTransform(mList, publicFlag, objectBizStatus, leadParams, objectApiKey)
        } else {
            hide()
        }
    }

    override fun handleEvent(event: Event) {
        // Sends each event to one private handler. Every handler here starts its own coroutine, so
        // events do not wait for one another.
        when (event) {
            //获取页面布局设计数据
            is Event.QueryPageApplyLayoutInfo -> queryPageApplyLayoutInfo(
                event.layoutType,
                event.objectId,
                event.objectApiKey,
                event.publicFlag
            )
            //获取所有视图列表
            is Event.GetUserViewListForPage -> getUserViewListForPage(event.objectId,event.publicFlag)
            //查看页面列表配置字段
            is Event.QueryPageListFields -> queryPageListFields(
                event.objectId,
                event.objectApiKey,
                event.userViewId,
                event.groupId
            )
            is Event.FindListViewBizDataList -> findListViewBizDataList(event.paramsMap)
            //查询可选择对象
            is Event.ObjTypeList -> objTypeList(
                event.objectId,
                event.objApiKey,
                event.apiKey,
                event.hasMemberPermission
            )
            //查询业务类型列表
            is Event.QueryObjType -> queryObjType(event.apiKey,event.predefinedFlag)
            is Event.NewAddCrmObject -> newAddCrmObject(
                event.objectApiKey,
                event.objectId,
                event.objectTypeId,
                event.objectTypeName,
                event.relationFieldId,
                event.sourceObjectDataId,
                event.followObjectRelateName,
                event.sourceObjectApikey,
                event.objectBizStatus,
                event.recordUserInfoData,
                event.addRelatedListParams,
                event.addScanCardParams
            )
            is Event.EditObjTypeField -> editObjTypeField(
                event.objectApiKey,
                event.dataId,
                event.objectId,
                event.objectTypeId,
                event.objectTypeName,
                event.sourceObjectApikey,
                event.objectBizStatus,
                event.recordUserInfoData
            )
            is Event.TouchPointToCustomerOrLead -> touchPointToCustomerOrLead(
                event.objectApiKey,
                event.dataId,
                event.objectId,
                event.objectTypeId,
                event.objectBizStatus,
                event.recordUserInfoData
            )
            is Event.UserInfoByUserId -> userInfoByUserId()
            is Event.QueryPublicPoolGroupPersonageList -> queryPublicPoolGroupPersonageList(event.objectApiKey,event.objectId,event.recordDataId)
            is Event.RelFieldQueryBizDataList -> relFieldQueryBizDataList(event.paramsMap,event.isFollowUpObject)
            is Event.DepartmentUserTree -> getDepartmentUserTree(event.relationType)
            is Event.GetCountryOption -> getCountryOption(event.objectId,event.parentId,event.childFieldId,event.createFieldIds,event.item)
            is Event.GetObjTypeFormField -> getObjTypeFormField(event.parentObjApiKey,event.objectApiKey,event.objectId,event.objectTypeId,event.parentObjUsageFlag,event.parentDataId,event.sourceObjectDataId,event.objectBizStatus)
            is Event.CustomerAddData ->{
                    // Edits go to editObjFieldData for any object. New customer records go to
                    // customerAddData and every other new record to addObjFieldData. All three
                    // reply with ResultCustomerAddData.
                    if (event.isEditFlag){
                        editObjFieldData(event.listMap,event.isEditFlag)
                    }else{
                        if (event.objectApiKey == "customer"){
                            customerAddData(event.listMap,event.isEditFlag)
                        }else{
                            addObjFieldData(event.listMap,event.isEditFlag)
                        }
                    }
            }
            is Event.TransformData -> transformData(event.params,event.objectBizStatus)
            is Event.QueryDetailPermission -> queryDetailPermission(event.bundle,event.dataId,event.objectApiKey,event.publicFlag)
            is Event.QueryNotificationDetailDetailPermission -> queryNotificationDetailDetailPermission(event.bundle,event.dataId,event.objectApiKey)
            is Event.GetCrmBizObjectInfoData -> getCrmBizObjectInfoData(event.dataId,event.objectApiKey,event.objectId,event.objectTypeId)
            is Event.DynamicBaseInfoData -> dynamicBaseInfoData(event.objApiKey)
            is Event.DynamicQueryData -> dynamicQueryData(event.paramsMap)
            is Event.QueryFollowUpRecordBizDataList -> queryFollowUpRecordBizDataList(event.paramsMap)
            is Event.QueryRelatedBizDataList -> queryRelatedBizDataList(event.paramsMap,event.listModule,event.objectApiKey)
            is Event.QueryRelatedBizDataPcList -> queryRelatedBizDataPcList(event.paramsMap)
            is Event.QueryMemberList -> queryMemberList(event.paramsMap)
            is Event.QueryFollowUpButton -> queryFollowUpButton(event.dataId,event.objectApiKey,event.objectTypeId,event.view,event.position)
            is Event.DelObjFieldData -> delObjFieldData(event.objectInstanceId,event.objectApiKey,event.position)
            is Event.CrmUpdateMemberPermission -> crmUpdateMemberPermission(event.paramsMap,event.selectId,event.permissionType)
            is Event.CrmDeleteMember -> crmDeleteMember(event.paramsMap,event.selectId)
            is Event.GetLayoutModuleList -> getLayoutModuleList(event.objectId)
            is Event.QuerySharedObjectList -> querySharedObjectList(event.parentObjId,event.shareFlag)
            is Event.CrmBatchAddMembers -> crmBatchAddMembers(event.paramsMap)
            is Event.CrmOptionLogData -> crmOptionLogData(event.paramsMap)
            is Event.CrmCheckContact -> crmCheckContact(event.infoOpportunityId,event.objectApiKey,event.objectId,event.contactId,event.position)
            is Event.CrmSetPrimaryContact -> crmSetPrimaryContact(event.contactId,event.mainContactFlag,event.recordCustomerId,event.dataId,event.objectApiKey,event.objectId,event.position)
            is Event.CrmTransferBusinessObject -> crmTransferBusinessObject(event.paramsMap)
            is Event.CrmChangeGroup -> crmChangeGroup(event.paramsMap)
            is Event.CrmQueryOptionListByApiKes -> crmQueryOptionListByApiKes(event.paramsMap)
            is Event.CrmDoReturn -> crmDoReturn(event.paramsMap)
            is Event.CrmLeadTransformTag -> crmLeadTransformTag(event.dataId,event.objectId,event.objApiKey,event.objectBizStatus)
            is Event.CrmContactProfileInfoList -> crmContactProfileInfoList(event.paramsMap,event.targetValue)
            is Event.CrmQueryObjList -> crmQueryObjList(event.paramsMap)
            is Event.CrmPublicPoolClaim -> crmPublicPoolClaim(event.paramsMap,event.recordDataId)
            is Event.CrmUserPrivateLimitResidue -> crmUserPrivateLimitResidue(event.objectId,event.selectedUserId)
            is Event.CrmPublicPoolAssign -> crmPublicPoolAssign(event.dataIds,event.objectId,event.selectedUserId)
            is Event.CrmFindListViewBizDataGetOne -> crmFindListViewBizDataGetOne(event.dataId,event.layoutId,event.objectId,event.publicFlag)
            is Event.CrmQueryPublicPoolGroupPersonageList4ListQuery -> crmQueryPublicPoolGroupPersonageList4ListQuery(event.objectApiKey,event.objectId,event.allGroupSystemView)
            is Event.CrmSuspectedDuplicationData -> crmSuspectedDuplicationData(event.layoutType,event.objectId,event.dataId)
            is Event.CrmSelectContact -> crmSelectContact(event.infoCustomerId,event.infoOpportunityId,event.objectId)
            is Event.CrmSetContact ->  crmSetContact(event.paramsMap)
        }

    }
}
