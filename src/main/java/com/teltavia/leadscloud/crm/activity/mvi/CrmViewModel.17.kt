package com.teltavia.leadscloud.crm.activity.mvi

import android.view.Gravity
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import com.welmetix.mvi.BaseViewModel
import com.welmetix.mvi.UiState
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.BuildDefaultValueData
import com.teltavia.leadscloud.common.bean.CrmScanCardData
import com.teltavia.leadscloud.common.bean.FilterDragFrozenData
import com.teltavia.leadscloud.common.bean.FormFieldItem
import com.teltavia.leadscloud.common.bean.FrozenField
import com.teltavia.leadscloud.common.bean.OptionDetail
import com.teltavia.leadscloud.common.bean.QueryPublicPoolGroupPersonageData
import com.teltavia.leadscloud.common.bean.UserInfoByUserData
import com.teltavia.leadscloud.crm.numberType
import com.teltavia.leadscloud.crm.toDivideDecimal
import com.teltavia.leadscloud.crm.activity.AddCrmObjectActivity
import com.teltavia.leadscloud.crm.adapter.AddCrmObjectAdapter
import com.teltavia.leadscloud.lib.config.launch

class CrmViewModel : BaseViewModel<CrmContract.Event, UiState, CrmContract.Effect>() {

    //每次操作冻结字段最新保留一条数据
    var recordFrozenFieldsMap=LinkedHashMap<String, FrozenField>()

    /**
     * crm drag behavior
     */
    fun getCrmDragFilterParams(
        filterDragFrozenData: FilterDragFrozenData?,
    ): MutableList<Map<String, Any?>> {
        // Null input gives an empty list, and then an empty result.
        val dragParams = filterDragFrozenData?.serviceFrozenFieldList ?: mutableListOf()
        // A null dragFrozenFieldList leaves this null, so the "== true" check below rejects every
        // field and the result is empty.
        val dragIndexList=filterDragFrozenData?.dragFrozenFieldList?.filter { it.isDragFlag }?.map { it.fieldId }
        val listFinal =
            dragParams.filter{dragIndexList?.contains(it.id)==true }
        val dealList = mutableListOf<Map<String, Any?>>()
        listFinal.forEach {
            val map = ArrayMap<String, Any?>()
            when (it.dataType) {
                // These types send a single non-empty value wrapped in a one-item list. An empty
                // value is sent only with nullCond, and then without values.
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
                // Range types are skipped when either bound is empty, unless nullCond is set. With
                // nullCond the entry is still sent, but without values.
                8, 9, 11, 13, 14, 16, 17, 18, 19, 21, 22, 23, 24,31,32 ->//数字 和时间
                    if ((it.startNumber.isNullOrEmpty() || it.endNumber.isNullOrEmpty()) && !it.nullCond) {//没有选择 设置为空字段 忽略
                    } else {
                        // Values are sent only when both bounds are present, so one bound alone is
                        // never sent.
                        if (it.startNumber.isNotEmpty() && it.endNumber.isNotEmpty()) {
                            if (it.dataType.numberType()) {
                                // For types 14 and 18 both bounds go through
                                // toDivideDecimal("100") before the Float conversion, so the
                                // request carries the scaled value rather than the typed text.
                                if (it.dataType == 14 || it.dataType == 18) {
                                    val startNum =
                                        it.startNumber.toDivideDecimal("100").toFloat()
                                    val endNum =
                                        it.endNumber.toDivideDecimal("100").toFloat()
                                    map["values"] =
                                        arrayListOf(startNum, endNum)
                                } else {
                                    // A bound containing "." is sent as Float and any other as
                                    // Long, so "1.5" and "20" become 1.5f and 20L. Text such as
                                    // "abc" or "1e3" makes toLong throw NumberFormatException.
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
                                // Non-number range types send both bounds as the original strings.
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
                // Unlike the types on 44, type 33 sends values as the raw value, not wrapped in a
                // list.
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
        // Every entry has fieldId and nullCond. apiKey and displayName appear only when non-null.
        return dealList
    }


    fun refreshAdapterList(
        list: List<BuildDefaultValueData>,
        mList: MutableList<FormFieldItem>?,
        block: () -> Unit,
    ) {
        // If several defaults share a fieldId, the first one wins. Fields with no matching default
        // keep their current value. block runs only after every field is updated.
        launch {
            // Fill the default values into the matching form fields
            mList?.forEach { item ->
                list.firstOrNull { it.fieldId == item.id }?.let { item.fieldValues = it.value }
            }
            block()
        }
    }

    fun refreshAdapterPublicPoolData(
        list: MutableList<QueryPublicPoolGroupPersonageData>?,
        mList: MutableList<FormFieldItem>?,
        block: () -> Unit,
    ) {
        launch {
            mList?.forEach {
                // Every field gets the same list reference, and null is assigned too.
                it.publicData = list
            }
            block()
        }
    }

    fun refreshAdapterRelBizData(
        selectCurOption: OptionDetail?,
        list: MutableList<OptionDetail>?,
        childFieldId: Long,
        createFieldIds: List<Long>,
        mList: MutableList<FormFieldItem>?,
        block: () -> Unit,
    ) {
        launch {
            // Only the field whose id equals childFieldId is changed.
            mList?.forEach {
                if (it.id == childFieldId) {
                    // A null or empty list clears every option of the child field.
                    if (list.isNullOrEmpty()) {
                        it.options = mutableListOf()
                    } else {
                        // Null options start from a new list. Options whose fieldId is in
                        // createFieldIds are removed before the new list is added, so the added
                        // items are never removed by this filter.
                        val curOptions = it.options ?: mutableListOf()
                        // Options created from this form are replaced by the new selection
                        curOptions.removeAll { curItem -> createFieldIds.contains(curItem.fieldId) }
                        curOptions.addAll(list)
                        it.options = curOptions
                    }
                }
            }
            block()
        }
    }

    fun replaceAdapterData(
        list: MutableList<FormFieldItem>?,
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
        val listFinal: MutableList<FormFieldItem> = ArrayList()
        launch {
            var cmpIndex = 0
            // Fields are compared by position. Positions beyond the end of list, or where list
            // holds null, keep the mList entry.
            mList.forEachIndexed { index, mData ->
                val mData1 = list?.getOrNull(index)
                if (mData1 == null || mData == mData1) {
                    listFinal.add(mData)
                } else {
                    cmpIndex++
                    listFinal.add(mData1)
                }
            }
            // success runs only when at least one position differs.
            if (cmpIndex > 0) {
                success()
            }
        }
    }

    fun showAddCrmTips(
        a: AddCrmObjectActivity,
        objectApiKey: String,
        objectBizStatus: Int,
    ) {
        val tipsDialog = AddCrmTipsDialog(a)
        tipsDialog.setWidth(0.8f)
        tipsDialog.show()
        tipsDialog.setLeftBtnText(id2String(R.string.cancel))
        tipsDialog.setRightBtnText(id2String(R.string.ok))
        tipsDialog.getTitleView().text=id2String(R.string.departure_confirmation)
        tipsDialog.tvMessage.gravity = Gravity.CENTER
        // An objectApiKey not listed here leaves the message text unset.
        when (objectApiKey) {
            "lead" -> {//线索
                when (objectBizStatus) {
                    0 -> {
                        tipsDialog.setTextMessage(
                            id2String(R.string.you_are_creating_a_new_lead_and_the_current_information_is_not_saved_when_you_leave)
                        )
                    }
                    1 -> {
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
                    0 -> {
                        tipsDialog.setTextMessage(
                            id2String(R.string.you_are_new_touch_point_contacts_and_the_current_information_is_not_saved_when_you_leave)
                        )
                    }
                    1 -> {
                        tipsDialog.setTextMessage(
                            id2String(R.string.you_are_edit_touch_point_constacts_and_the_current_information_is_not_saved_when_you_leave)
                        )
                    }
                    // For touchPointContact, statuses 2, 3 and 4 show the transform message
                    // instead of the new or edit one.
                    2, 3, 4 -> {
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
                    0 -> {
                        tipsDialog.setTextMessage(
                            id2String(R.string.you_are_new_customer_and_the_current_information_is_not_saved_when_you_leave)
                        )
                    }
                    1 -> {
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
                    0 -> {
                        tipsDialog.setTextMessage(
                            id2String(R.string.you_are_add_opportunity_and_the_current_information_is_not_saved_when_you_leave)
                        )
                    }
                    1 -> {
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
                    0 -> {
                        tipsDialog.setTextMessage(
                            id2String(R.string.you_are_new_follow_up_record_and_the_current_information_is_not_saved_when_you_leave)
                        )
                    }
                    1 -> {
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
                    0 -> {//联系人新建
                        tipsDialog.setTextMessage(
                            id2String(R.string.you_are_new_contacts_and_the_current_information_is_not_saved_when_you_leave)
                        )
                    }
                    1 -> {//联系人编辑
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
        tipsDialog.setListener(AddCrmTipsListener(a))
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
        // first tells whether the form passed the check. A non-negative second is the adapter
        // position to scroll to.
        val result = checkMustParams(mList)
        // The scroll happens whenever a position is returned, whether or not the check passed.
        if (result.second >= 0) {
            //跳到有问题的地方
            recyclerView.scrollToPosition(result.second)
        }
        // Upload runs only when the check passed. Otherwise hide() is called and nothing is saved.
        if (result.first) {
            // putAll overwrites editParam entries that share a key with sourceParentMap.
            uploadPic(mList) {
                // Carry the parent object's values into the save request
                editParam.putAll(sourceParentMap)
            }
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
        val result = checkTransformMustParams(mList)
        if (result.second >= 0) {
            //跳到有问题的地方
            recyclerView.scrollToPosition(result.second)
        }
        if (result.first) {
            uploadPic(mList) {
                // publicFlag is written only after uploadPic calls back, so it is absent if that
                // callback never runs.
                leadParams["publicFlag"] = publicFlag
            }
        } else {
            hide()
        }
    }
}
