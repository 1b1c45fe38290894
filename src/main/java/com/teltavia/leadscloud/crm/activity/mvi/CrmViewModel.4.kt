package com.teltavia.leadscloud.crm.activity.mvi

import android.text.TextUtils
import androidx.collection.arrayMapOf
import androidx.lifecycle.viewModelScope
import com.welmetix.mvi.BaseViewModel
import com.welmetix.mvi.UiState
import com.welmetix.utils.GsonUtil
import com.welmetix.utils.id2String
import com.welmetix.utils.toast
import com.welmetix.utils.toastRes
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.CrmContactProfileInfoItem
import com.teltavia.leadscloud.common.bean.FormFieldItem
import com.teltavia.leadscloud.common.mvi.crmButtonDetail
import com.teltavia.leadscloud.common.mvi.isHasButtonPermission
import com.teltavia.leadscloud.common.util.isValidEmail
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.isSuccess
import kotlinx.coroutines.launch

/**
 * crm 管理的表单编辑页viewModel
 */
class CrmViewModel : BaseViewModel<CrmContract.Event, UiState, CrmContract.Effect>() {

    private val mRepository: CrmRepository = CrmRepository()

    /**
     * Only items whose parentGroupNameControlView is true are checked; every other item is skipped
     * entirely. Stops at the first failing field, shows a toast and returns false with that
     * field's page index. Returns (true, -1) when every field passes.
     */
    private fun checkMustParams(mList: MutableList<FormFieldItem>): Pair<Boolean, Int> {
        //对必填项进行 校验
        var isOk = true
        // Counts checked items whose hiddenMoreItemViewFlag is not 2, including the failing one.
        // With three such items before a bad field, the failing result carries 4.
        var fieldPageIndex = 0
        for (it in mList) {
            if ((it.parentGroupNameControlView)) {
                // The index is counted before any check, so it covers the field that fails.
                if (it.hiddenMoreItemViewFlag != 2) {
                    fieldPageIndex += 1
                }
                if (it.usageFlag == 2 && it.readonlyFlag == 0) {
                    if (it.writeFlag == 1) {

                        // 33: 子表单
                        if (it.dataType == 33) {
                            // The elvis applies first, so a null subformFields counts as size 0
                            // and fails. A subform passes only with exactly two entries and a
                            // non-empty value in the second.
                            if (it.subformFields?.size ?: 0 == 2) {
                                if (it.subformFields?.get(1)?.value == null || it.subformFields?.get(1)?.value == "") {
                                    isOk = false
                                }
                            } else {
                                isOk = false
                            }
                        } else {
                            // A plain required field needs both a display value and an id. A value
                            // without a valueId still fails.
                            if (it.value == null || it.value == "" || it.valueId == null || it.valueId == "") {
                                isOk = false
                            }
                        }
                        // isOk is never reset, but the method returns at once, so only one message
                        // is shown.
                        if (!isOk) {
                            toast(id2String(R.string.please_input) + "{" + it.displayName + "}")
                            return Pair(false, fieldPageIndex)
                        }
                    }
                }

                // Format checks run on any field with a non-empty showViewName, required or not.
                // Only one branch applies: email, then digit scale, then text length.
                if (!TextUtils.isEmpty(it.showViewName)) {
                    // 4: 邮箱
                    if (it.dataType == 4) {
                        if (!isValidEmail(it.showViewName)) {
                            toastRes(R.string.please_enter_the_correct_email_format)
                            return Pair(false, fieldPageIndex)
                        }
                    } else if (isDigitScale(it.dataType)) {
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
     * Fields named "name" with recordTransformStatus 2 stand in for their whole object. Every
     * other field sharing that objApiKey is left out of the required check.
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
            linkedTransformFields.forEach {
                // The caller's items are changed in place, so their value and valueId stay
                // overwritten after the check.
                it.value = it.recordTransformValue
                it.valueId = it.recordTransformValueId
            }
            // Transform fields go first, so the returned page index counts them before the
            // remaining fields.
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
    private fun crmBatchAddMembers(mMap: Map<String, Any>) {
        viewModelScope.launch {
            mRepository.crmBatchAddMembers(mMap).also {

                // isSuccess and isFailure exclude each other, so exactly one effect is sent per
                // call.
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
    private fun crmChangeGroup(mMap: Map<String, Any>) {
        viewModelScope.launch {
            mRepository.crmChangeGroup(mMap).also {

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
        itemId: Long,
        subformType: Int
    ) {
        // itemId and subformType are not sent to the server. They are passed back in the effect so
        // the view can match the reply to its row.
        viewModelScope.launch {
            mRepository.crmCheckContact(
                arrayMapOf(
                    "infoOpportunityId" to infoOpportunityId,
                    "objectApiKey" to mObjectApiKey,
                    "objectId" to mObjectId,
                )
            ).also {

                if (it.isSuccess) {
                    val result = it.getOrNull() as ApiSuccess<Any>
                    setEffect {
                        CrmContract.Effect.ResultCrmCheckContact(
                            result.data, itemId, subformType, result.isSuccess()
                        )
                    }
                }

                if (it.isFailure) {
                    setEffect {
                        CrmContract.Effect.ResultCrmCheckContact(
                            null, itemId, subformType, false
                        )
                    }
                }
            }
        }
    }

    /**
     * 获取线索 联系人 关联 客户 机会的信息
     */
    private fun crmContactProfileInfoList(mMap: Map<String, Any>, jumpDetailType: String) {
        viewModelScope.launch {
            mRepository.crmContactProfileInfoList(mMap).also {
                if (it.isSuccess) {
                    val result = it.getOrNull() as ApiSuccess<Any>
                    // The response is read as a map keyed by detail type. A missing key yields an
                    // empty list and no jump target.
                    val values = GsonUtil.GsonBuildToMaps(result.data)
                    if (values.containsKey(jumpDetailType)) {
                        // 解析 线索 联系人 客户 机会的 列表
                        val list: MutableList<CrmContactProfileInfoItem>? =
                            GsonUtil.jsonBuildToList(
                                values[jumpDetailType],
                                CrmContactProfileInfoItem::class.java
                            )

                        // 有权限查看详情的项，取第一个跳转到详情
                        val currentItem: MutableList<CrmContactProfileInfoItem> = mutableListOf()
                        // Only items with hasRight 1 whose status maps to a permitted detail
                        // button are marked hasPermission. The first of them becomes the jump
                        // target.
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
                                        // Status 3 and 8 pass true, unlike the other lead and
                                        // customer statuses.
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
                                        // Unknown statuses use the same touchPointContact button
                                        // as status 1.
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
        mMap: Map<String, Any>,
        id: Long,
    ) {
        // id is echoed in the effect so the view knows which member the result belongs to.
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
}
