/*
 * Loads filter definitions and turns the user's filter choices into query data for the list
 * screens. Each event calls the repository, or for approval processes builds a fixed list of
 * fields, and emits a ResultFilterList effect; failures emit a null list with success false.
 * adapterDataToMapStr then turns the filled-in CrmFilterEntity list into a JSON array of
 * $or/$and/$gte/$lte operator maps. Person, department, attachment, linked-client and isFromGoogle
 * choices are not put into the JSON: they are written into the LiveData fields for the caller to
 * read. filterCrmResultData copies saved selections from a CrmFilterBean onto fresh definitions,
 * and filterIsRead decides whether read/reply choices can be merged.
 */
package com.teltavia.leadscloud.crm.filter.mvi

import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welmetix.mvi.BaseViewModel
import com.welmetix.mvi.IdleState
import com.welmetix.mvi.UiState
import com.welmetix.utils.GsonUtil
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.whatsapp.util.approvalProcessStatusNameList
import com.teltavia.leadscloud.chat.whatsapp.util.documentationStatusNameList
import com.teltavia.leadscloud.common.bean.ApprovalProcessSelectItem
import com.teltavia.leadscloud.common.bean.CrmFilterBean
import com.teltavia.leadscloud.common.bean.CrmFilterEntity
import com.teltavia.leadscloud.common.bean.CrmOptionValueDto
import com.teltavia.leadscloud.lib.http.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps IdleState as its UI state; results reach the screen only through effects, never through
 * state changes.
 */
class CrmFilterViewModel : BaseViewModel<CrmFilterContract.Event, UiState, CrmFilterContract.Effect>() {

    /**
     * Each ViewModel instance creates its own repository, and all four loaders share it.
     */
    private val repository: CrmFilterRepository = CrmFilterRepository()

    //筛选参数
    var headIds = MutableLiveData<String>()
    /**
     * Set by adapterDataToMapStr for "personSale" and "customerHeader" fields, alongside headIds,
     * which takes the server value; this holds the display text shown to the user.
     */
    var headNames = MutableLiveData<String>()
    /**
     * Display text for the isFromGoogle choice, written together with isFromGoogleIds whenever an
     * "isFromGoogle" entity is converted.
     */
    var isFromGoogleNames = MutableLiveData<String>()
    var isFromGoogleIds = MutableLiveData<String>()//是否谷歌获客
    /**
     * Receives optionValueToServer of a "relevanceClient" entity instead of that value going into
     * the JSON query.
     */
    var relevanceClientName = MutableLiveData<String>()
    /**
     * Written only by adapterDataToMapStr; it keeps the last department entity's server value,
     * even when that value is null or empty.
     */
    var departmentIds = MutableLiveData<String>()//查询条件 部门
    /**
     * Like the other LiveData outputs, each call to adapterDataToMapStr overwrites it when an
     * "accessory" entity is present.
     */
    var accessory = MutableLiveData<String>()//查询条件 附件

    /**
     * Resolved once when the ViewModel is built and appended after "[fieldName] " in inputRange
     * error results.
     */
    var toastInputError = id2String(R.string.please_enter_the_correct_number_range)
    /**
     * Used the same way as toastInputError, but for "date" and "date+time" range errors.
     */
    var toastTimeError = id2String(R.string.please_enter_the_correct_time_range)

    override fun createInitialState(): UiState = IdleState

    /**
     * 事件处理
     */
    override fun handleEvent(event: CrmFilterContract.Event) {
        // Each event type maps to one loader, and every loader ends by emitting a ResultFilterList
        // effect.
        when (event) {
            is CrmFilterContract.Event.GetCrmFilterList -> {
                getCrmFilterList(event.paramsMap)
            }
            is CrmFilterContract.Event.GetFormFilterList -> {
                getFormFilterList(event.paramsMap)
            }
            is CrmFilterContract.Event.GetSearchOption -> {
                getSearchOption(event.paramsMap)
            }
            is CrmFilterContract.Event.ApprovalProcessSelectList -> {
                approvalProcessSelectList(event.paramsMap)
            }
        }
    }

    // every branch yields Unit, so the result is always "filter_kotlin.Unit"
    fun getFilterType(targetType: String): String {
        val temp = when (targetType) {
            "1" -> {
            }
            "2" -> {
            }
            "3" -> {
            }
            "4" -> {
            }
            "5" -> {
            }
            "6" -> {
            }
            "7" -> {
            }
            "101" -> {
            }
            "102" -> {
            }
            "201" -> {
            }
            "301" -> {
            }
            else -> {
            }
        }
        return "filter_$temp"
    }

    /**
     * 获取爬虫筛选释义
     */
    fun getCrmFilterList(paramsMap: MutableMap<String, Any>) {

        // Runs in viewModelScope, so clearing the ViewModel cancels the request; success carries
        // the server's data and its isSuccess flag, and failure emits null with false.
        viewModelScope.launch {
            repository.getCrmFilterList(paramsMap).onSuccess {
                setEffect {
                    CrmFilterContract.Effect.ResultFilterList(
                        it.data,
                        it.isSuccess()
                    )
                }
            }.onFailure {
                setEffect {
                    CrmFilterContract.Effect.ResultFilterList(null, false)
                }
            }
        }
    }

    /**
     * 获取通用表单筛选释义
     */
    fun getFormFilterList(paramsMap: MutableMap<String, Any>) {

        // Same flow as getCrmFilterList, but calls the form filter endpoint; both emit the same
        // effect type, so the screen cannot tell them apart.
        viewModelScope.launch {
            repository.getFormFilterList(paramsMap).onSuccess {
                setEffect {
                    CrmFilterContract.Effect.ResultFilterList(
                        it.data,
                        it.isSuccess()
                    )
                }
            }.onFailure {
                setEffect {
                    CrmFilterContract.Effect.ResultFilterList(null, false)
                }
            }
        }
    }
    /**
     * 获取审批流程筛选释义
     */
    private fun approvalProcessSelectList(paramsMap: MutableMap<String, Any>) {

        // Unlike the other loaders, the server data is not emitted as is: the process list is
        // wrapped into a fixed set of filter fields before emitting.
        viewModelScope.launch {
            repository.approvalProcessSelectList(paramsMap).onSuccess {
                // A null data list becomes empty, so the process-ID field still appears, just with
                // no options.
                val list = it.data ?: ArrayList()
                val filterList = buildApprovalProcessFilterList(list)
                setEffect {
                    CrmFilterContract.Effect.ResultFilterList(
                        filterList,
                        it.isSuccess()
                    )
                }
            }.onFailure {
                setEffect {
                    CrmFilterContract.Effect.ResultFilterList(null, false)
                }
            }
        }
    }

    /**
     * Builds seven entities in a fixed order: title, status, initiator, process IDs, remarks,
     * start time and end time. Each one copies field into fieldQuery so adapterDataToMapStr uses
     * the entity key as the query key.
     */
    private fun buildApprovalProcessFilterList(list: List<ApprovalProcessSelectItem>?): MutableList<CrmFilterEntity> {
        //审批标题
        val approvalTitleItem = CrmFilterEntity("title")
        approvalTitleItem.fieldName = id2String(R.string.approval_title)
        approvalTitleItem.fieldType = "input"
        approvalTitleItem.fieldQuery = approvalTitleItem.field
        //审批状态
        val approvalStatusItem = CrmFilterEntity("status")
        approvalStatusItem.fieldName = id2String(R.string.approval_status)
        approvalStatusItem.fieldType = "select"
        // Status options come from a shared helper, not from the server.
        approvalStatusItem.optionValueDtoList = approvalProcessStatusNameList()
        approvalStatusItem.fieldQuery = approvalStatusItem.field
        //审批发起人
        val approvalHeaderItem = CrmFilterEntity("customerHeader")
        approvalHeaderItem.fieldName = id2String(R.string.approval_header)
        // This fieldType routes the entity to the headIds/headNames branch in adapterDataToMapStr,
        // so it never enters the JSON query.
        approvalHeaderItem.fieldType = "customerHeader"
        approvalHeaderItem.fieldQuery = approvalHeaderItem.field
        //审批流程IDs
        val processIdsItem = CrmFilterEntity("approvalProcessIds")
        processIdsItem.fieldName = id2String(R.string.approval_processIds)
        processIdsItem.fieldType = "selectMultiple"
        val optionList = ArrayList<CrmOptionValueDto>()
        // Each process becomes one option whose display text is its name and whose value is its id
        // turned into a string; for example, id 42 gives "42".
        list?.forEach {
            optionList.add(CrmOptionValueDto(it.approvalProcessName, "${it.id}", 0L))
        }
        processIdsItem.optionValueDtoList = optionList
        processIdsItem.fieldQuery = processIdsItem.field
        //原因
        val remarksItem = CrmFilterEntity("remarks")
        remarksItem.fieldName = id2String(R.string.approval_remarks)
        remarksItem.fieldType = "input"
        remarksItem.fieldQuery = remarksItem.field
        //发起开始时间
        val startTimeItem = CrmFilterEntity("startTime")
        startTimeItem.fieldName = id2String(R.string.approval_start_time)
        // "date" fields are later checked as a range: start must not be after end, and both or
        // neither must be filled.
        startTimeItem.fieldType = "date"
        startTimeItem.fieldQuery = startTimeItem.field
        //发起结束时间
        val endTimeItem = CrmFilterEntity("endTime")
        endTimeItem.fieldName = id2String(R.string.approval_end_time)
        endTimeItem.fieldType = "date"
        endTimeItem.fieldQuery = endTimeItem.field

        // The list order here is the order the filter screen receives.
        val resultList = ArrayList<CrmFilterEntity>()
        resultList.add(approvalTitleItem)
        resultList.add(approvalStatusItem)
        resultList.add(approvalHeaderItem)
        resultList.add(processIdsItem)
        resultList.add(remarksItem)
        resultList.add(startTimeItem)
        resultList.add(endTimeItem)
        return resultList
    }

    /**
     * 获取跟进筛选释义
     */
    fun getSearchOption(paramsMap: MutableMap<String, Any>) {

        // Loads the follow-up filter definitions; errors are reported the same way as in the other
        // loaders.
        viewModelScope.launch {
            repository.getSearchOption(paramsMap).onSuccess {
                setEffect {
                    CrmFilterContract.Effect.ResultFilterList(
                        it.data,
                        it.isSuccess()
                    )
                }
            }.onFailure {
                setEffect {
                    CrmFilterContract.Effect.ResultFilterList(null, false)
                }
            }
        }
    }

    /**
     * 把释义工厂返回List转换为字符串用于接口查询使用
     */
    fun adapterDataToMapStr(
        data: MutableList<CrmFilterEntity>?,
        targetType: String
    ): String {
        // Collects one operator map per filled-in entity; entities with no usable input add
        // nothing.
        val list = ArrayList<Any>()
        if (data != null) {
            // The loop stops at the first invalid range and returns its message, so entities after
            // it are never converted and their LiveData fields are not updated.
            for ((positionItem, entity) in data.withIndex()) {
                val filterChoicesDtoList: List<CrmOptionValueDto>? =
                    entity.optionValueDtoList
                val firstStr = entity.firstStr
                val thirdStr = entity.thirdStr
                val firstLong = entity.firstLong
                val thirdLong = entity.thirdLong
                val leftName = entity.fieldName
                val optionValueToServer = entity.optionValueToServer
                val type = entity.fieldType

                // The branch is chosen by fieldType; any type not listed falls into the generic
                // single-value branch at the end.
                when (type) {
                    "personCreate" -> {//创建人能多选
                        // Only options marked isCustomSelect count; if none are selected, nothing
                        // is added for this field.
                        if (filterChoicesDtoList != null && filterChoicesDtoList.size > 0) {
                            val map = ArrayMap<String, Any>()
                            val lists = ArrayList<Any>()
                            for (i in filterChoicesDtoList.indices) {
                                val filter: CrmOptionValueDto = filterChoicesDtoList[i]
                                if (filter.isCustomSelect) {
                                    val map1 = ArrayMap<String, Any>()
                                    val map2 = ArrayMap<String, Any>()
                                    val value = filterChoicesDtoList[i].value
                                    // An empty value or one of the two empty-label strings becomes
                                    // a {"$null": "-1"} test, so the user can filter for records
                                    // where the field is blank.
                                    if (TextUtils.isEmpty(value) || TextUtils.equals(
                                            value,
                                            "空"
                                        ) || TextUtils.equals(value, "空(未填写)")
                                    ) {
                                        map2["\$null"] = "-1"
                                        map1[entity.fieldQuery] = map2
                                    } else {
                                        // Creator options send their order as a string, not their
                                        // key; entity.opration must be non-null whenever a
                                        // non-empty option is selected.
                                        map2[entity.opration!!] =
                                            filterChoicesDtoList[i].order.toString()
                                        map1[entity.fieldQuery] = map2
                                    }
                                    lists.add(map1)
                                }
                            }
                            if (lists.size > 0) {
                                // Selected options are joined with $or. For example, two picks
                                // give {"$or":[{fq:{op:"3"}},{fq:{op:"7"}}]}.
                                map["\$or"] = lists
                                list.add(map)
                            }
                        }
                    }

                    "personSale", "customerHeader" -> {//负责人能多选

                        // Person fields skip the JSON entirely; the caller reads headIds/headNames
                        // and sends them separately.
                        headIds.value = entity.optionValueToServer
                        headNames.value = entity.optionValueSelectStr
                    }


                    "relevanceClient" -> {
                        //关联客户
                        relevanceClientName.value = entity.optionValueToServer
                    }
                    "accessory" -> {
                        //是否有附件
                        accessory.value = entity.optionValueToServer
                    }
                    "department" -> {
                        //查询条件 部门
                        departmentIds.value = entity.optionValueToServer
                    }

                    "isFromGoogle" -> {
                        //是否谷歌获客
                        isFromGoogleIds.value = entity.optionValueToServer
                        // The id and the display text are both taken from the entity, so they stay
                        // in step.
                        isFromGoogleNames.value = entity.optionValueSelectStr
                    }
                    "select", "label", "selectMultiple", "personService" -> {
                        //选择类型且支持多选可以选空 以及跟进人
                        if (filterChoicesDtoList != null && filterChoicesDtoList.size > 0) {
                            // Same $or building as the creator branch, except each selected option
                            // contributes its key instead of its order.
                            val map = ArrayMap<String, Any>()
                            val lists = ArrayList<Any>()
                            for (i in filterChoicesDtoList.indices) {
                                val filter: CrmOptionValueDto = filterChoicesDtoList[i]
                                if (filter.isCustomSelect) {
                                    val map1 = ArrayMap<String, Any>()
                                    val map2 = ArrayMap<String, Any>()
                                    val value = filterChoicesDtoList[i].value
                                    if (TextUtils.isEmpty(value) || TextUtils.equals(
                                            value,
                                            "空"
                                        ) || TextUtils.equals(value, "空(未填写)")
                                    ) {
                                        map2["\$null"] = "-1"
                                        map1[entity.fieldQuery] = map2
                                    } else {
                                        // opration must be non-null here whenever a selected
                                        // option has a non-empty value.
                                        map2[entity.opration!!] = filterChoicesDtoList[i].key
                                        map1[entity.fieldQuery] = map2
                                    }
                                    lists.add(map1)
                                }
                            }
                            if (lists.size > 0) {
                                map["\$or"] = lists
                                list.add(map)
                            }
                        }
                    }

                    "inputRange" -> {
                        //输入数值类型
                        if (!TextUtils.isEmpty(firstStr) && !TextUtils.isEmpty(thirdStr)) {
                            //输入框都不为空时候才判断大小
                            if (firstLong > thirdLong && !TextUtils.equals(
                                    firstStr,
                                    thirdStr
                                )
                            ) {
                                // Comparison uses firstLong and thirdLong; equal strings are never
                                // an error. For example, "10" to "5" returns "[name] " +
                                // toastInputError and stops all further conversion.
                                return "[$leftName] $toastInputError"
                            } else {
                                val map = ArrayMap<String, Any>()
                                val numberList = ArrayList<Any>()
                                val mapTwo = ArrayMap<String, Any>()
                                val mapThree = ArrayMap<String, Any>()
                                val gte = ArrayMap<String, Any>()
                                val lte = ArrayMap<String, Any>()

                                // Bounds are parsed from the strings, so both must be valid Long
                                // text. For example, "5" and "10" give
                                // {"$and":[{fq:{"$gte":5}},{fq:{"$lte":10}}]}.
                                gte["\$gte"] = firstStr.toLong()
                                mapTwo[entity.fieldQuery] = gte
                                numberList.add(mapTwo)

                                lte["\$lte"] = thirdStr.toLong()
                                mapThree[entity.fieldQuery] = lte
                                numberList.add(mapThree)
                                map["\$and"] = numberList
                                list.add(map)
                            }
                        } else {
                            // Reached when at least one box is empty: exactly one filled box is an
                            // error, while both empty adds nothing and moves on to the next
                            // entity.
                            var errorMessage = ""
                            if (TextUtils.isEmpty(firstStr) && !TextUtils.isEmpty(thirdStr)) {
                                errorMessage = "[$leftName] $toastInputError"
                            } else if (!TextUtils.isEmpty(firstStr) && TextUtils.isEmpty(thirdStr)) {
                                errorMessage = "[$leftName] $toastInputError"
                            } else if (firstLong > thirdLong && !TextUtils.equals(
                                    firstStr,
                                    thirdStr
                                )
                            ) {
                                errorMessage = "[$leftName] $toastInputError"
                            }

                            if (!TextUtils.isEmpty(errorMessage)) {
                                return errorMessage
                            }
                        }
                    }
                    "date", "date+time" -> {
                        //日期类型
                        if (!TextUtils.isEmpty(firstStr) && !TextUtils.isEmpty(thirdStr)) {
                            //输入框都不为空时候才判断大小
                            if (firstLong > thirdLong && !TextUtils.equals(
                                    firstStr,
                                    thirdStr
                                )
                            ) {
                                // Date order is checked on the stored Long values, just like
                                // numeric ranges.
                                return "[$leftName] $toastTimeError"
                            } else {

                                val fTime = firstStr!!
                                // Adding the end-of-day time makes the upper bound cover the whole
                                // last day; for example, "D" becomes "D 23:59:59.999", and the
                                // lower bound stays as typed.
                                val tTime = thirdStr + " 23:59:59.999"

                                val map = ArrayMap<String, Any>()
                                val numberList = ArrayList<Any>()
                                val mapTwo = ArrayMap<String, Any>()
                                val mapThree = ArrayMap<String, Any>()
                                val gte = ArrayMap<String, Any>()
                                val lte = ArrayMap<String, Any>()

                                gte["\$gte"] = fTime
                                mapTwo[entity.fieldQuery] = gte
                                numberList.add(mapTwo)

                                lte["\$lte"] = tTime
                                mapThree[entity.fieldQuery] = lte
                                numberList.add(mapThree)
                                map["\$and"] = numberList
                                list.add(map)

                            }
                        } else {
                            // Same rules as numeric ranges: one filled date is an error, and no
                            // dates means no condition.
                            var errorMessage = ""
                            if (TextUtils.isEmpty(firstStr) && !TextUtils.isEmpty(thirdStr)) {
                                errorMessage = "[$leftName] $toastTimeError"
                            } else if (!TextUtils.isEmpty(firstStr) && TextUtils.isEmpty(thirdStr)) {
                                errorMessage = "[$leftName] $toastTimeError"
                            } else if (firstLong > thirdLong && !TextUtils.equals(
                                    firstStr,
                                    thirdStr
                                )
                            ) {
                                errorMessage = "[$leftName] $toastTimeError"
                            }

                            if (!TextUtils.isEmpty(errorMessage)) {
                                return errorMessage
                            }
                        }
                    }
                    else -> {
                        //输入type统一这里操作
                        if (optionValueToServer?.isNotEmpty() == true) {
                            // Generic inputs produce {fieldQuery: {opration:
                            // optionValueToServer}}; empty or null input is skipped, and opration
                            // must be set for any filled field.
                            val map = ArrayMap<String, Any>()
                            val textType = ArrayMap<String, Any>()
                            textType[entity.opration!!] = optionValueToServer
                            map[entity.fieldQuery] = textType
                            list.add(map)
                        }
                    }
                }

            }
        }

        // Returns "" when nothing was selected, the JSON array text otherwise, or, from inside the
        // loop, a bracketed error message. Callers must tell these three cases apart.
        var resultMap = ""
        if (list.size > 0) {
            resultMap = GsonUtil.GsonString(list)
        }
        return resultMap
    }


    /**
     * 根据是否已读、回复状态，转换对应的optionValue
     */
    fun filterIsRead(item: CrmFilterBean?): Pair<Boolean, Map<String, String?>> {
        // Both values start as "", so a field that was not chosen shows up in the result as an
        // empty string.
        var optionIsReadValue: String? = ""
        var optionIsReplyValue: String? = ""
        // Stays true only while every chosen filter is isRead or isReply and no date field has a
        // start value.
        var isMerge = true
        item?.crmFilterList?.forEach {
            if (it.fieldType == "date" || it.fieldType == "date+time") {
                if (it.firstStr?.isNotEmpty() == true) {
                    isMerge = false
                }
            } else {
                // Fields with no selection text are ignored, whatever their server value is.
                if (!TextUtils.isEmpty(it.optionValueSelectStr)) {
                    if (TextUtils.equals(it.fieldQuery, "isRead")) {
                        optionIsReadValue = it.optionValueToServer
                    } else if (TextUtils.equals(it.fieldQuery, "isReply")) {
                        optionIsReplyValue = it.optionValueToServer
                    } else {
                        isMerge = false
                    }
                }
            }
        }

        if (isMerge) {
            // With only read/reply filters, an isRead value of "0" is rewritten to "2"; for
            // example, selecting just "unread" yields (true, {optionIsReadValue: "2",
            // optionIsReplyValue: ""}).
            if (TextUtils.equals(optionIsReadValue, "0")) {
                optionIsReadValue = "2"
            }
        } else {
            // Any other filter cancels merging and clears the read value, but the reply value is
            // kept.
            optionIsReadValue = ""
        }

        val selectMapArray = ArrayMap<String, String?>()
        selectMapArray["optionIsReadValue"] = optionIsReadValue
        selectMapArray["optionIsReplyValue"] = optionIsReplyValue

        // The Boolean tells the caller whether merging applies; the map always has exactly the two
        // keys.
        return Pair(isMerge, selectMapArray)
    }


    /**
     * 转换从表单中过来的筛选item项
     */
    fun changeListOptionValueDtoList(
        crmFilterEntities: MutableList<CrmFilterEntity>,
        targetType: String
    ) {
        // Only target "301" changes anything: its "leadscloudStatus" field gets the local
        // documentation status options, replacing whatever the form supplied.
        if (targetType == "301") {
            crmFilterEntities.forEach {
                if (it.fieldQuery == "leadscloudStatus") {
                    it.optionValueDtoList =  documentationStatusNameList()
                }
            }
        }
    }

    /**
     * 把释义工厂返回List筛选结果合成
     */
    suspend fun onIoThreadFilterCrmResultData(
        mutableList: MutableList<CrmFilterEntity>,
        filterItem: CrmFilterBean?,
    ) = withContext(Dispatchers.IO) {
        // Runs the copy on the IO dispatcher and returns the same list it was given, now updated
        // in place.
        filterCrmResultData(mutableList, filterItem)
    }

    private fun filterCrmResultData(
        mutableList: MutableList<CrmFilterEntity>?,
        filterItem: CrmFilterBean?
    ): MutableList<CrmFilterEntity>? {

        // For each saved entity, every fresh entity with the same fieldQuery is updated; saved
        // entities with no match are dropped.
        filterItem?.localList?.forEach {

            mutableList?.forEach { entity ->
                if (TextUtils.equals(it.fieldQuery, entity.fieldQuery)) {
                    //范围类
                    if (!TextUtils.isEmpty(it.firstStr) && !TextUtils.isEmpty(it.thirdStr)) {
                        //输入框不为空时候才赋值
                        entity.firstStr = it.firstStr
                        // Range values are copied only when both ends were saved, so a half-filled
                        // saved range leaves the fresh defaults alone.
                        entity.thirdStr = it.thirdStr
                        entity.firstLong = it.firstLong
                        entity.thirdLong = it.thirdLong
                    }

                    //过滤框选择文本赋值
                    if (!TextUtils.isEmpty(it.optionValueSelectStr)) {
                        // Empty saved text never overwrites a fresh value, so a cleared selection
                        // is not carried over.
                        entity.optionValueSelectStr = it.optionValueSelectStr
                    }

                    //传递到服务端赋值
                    if (!TextUtils.isEmpty(it.optionValueToServer)) {
                        // Like the display text, the server value is copied only when non-empty.
                        entity.optionValueToServer = it.optionValueToServer
                    }

                    // Option merging applies only when the saved entity has at least one option.
                    if (it.optionValueDtoList != null && it.optionValueDtoList?.size ?: 0 > 0) {
                        if (entity.optionValueDtoList != null && entity.optionValueDtoList?.size ?: 0 > 0) {
                            // Matching is by option value: each fresh option takes the
                            // isCustomSelect flag of a saved option with the same value.
                            // return@slave ends only the current inner lambda call, so the scan
                            // carries on through the rest of the saved options.
                            entity.optionValueDtoList?.forEach { item ->
                                it.optionValueDtoList?.forEach slave@{ slave ->
                                    if (TextUtils.equals(item.value, slave.value)) {
                                        item.isCustomSelect = slave.isCustomSelect
                                        return@slave
                                    }
                                }
                            }
                        } else {
                            // If the fresh entity has no options of its own, it takes the saved
                            // option list object as is.
                            entity.optionValueDtoList = it.optionValueDtoList
                        }
                    }
                }
            }
        }
        // Returns the same list object it was given, or null if it was given null.
        return mutableList
    }


}
