package com.teltavia.leadscloud.crm.activity.mvi

import android.os.Bundle
import android.view.View
import androidx.collection.arrayMapOf
import androidx.lifecycle.viewModelScope
import com.welmetix.mvi.BaseViewModel
import com.welmetix.mvi.UiState
import com.welmetix.utils.GsonUtil
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.AddRelatedListData
import com.teltavia.leadscloud.common.bean.AttrMemberData
import com.teltavia.leadscloud.common.bean.AttrMemberItem
import com.teltavia.leadscloud.common.bean.CrmScanCardData
import com.teltavia.leadscloud.common.bean.FrozenField
import com.teltavia.leadscloud.common.bean.UserInfoByUserData
import com.teltavia.leadscloud.lib.http.isSuccess
import kotlinx.coroutines.launch

/**
 * Turns each CRM request into a one-off Effect. Every request sends exactly one Effect, whether it
 * succeeds or fails, so the screen waiting on it always gets an answer.
 */
class CrmViewModel : BaseViewModel<CrmContract.Event, UiState, CrmContract.Effect>() {

    private val mRepository: CrmRepository = CrmRepository()

    /**
     * 校验数字整数类型小数类型的位数
     * @param showViewName 用户输入的字符
     * @param left 规定的整数位数
     * @param right 规定的小数位数
     */
    private fun isRestrictDigitScale(showViewName: String, left: Int, right: Int): String {

        // Returns "" when the input is within limits, or an error message otherwise. Limits of
        // zero or less count as no limit. If both limits are unset, nothing is checked.
        if (left <= 0 && right <= 0) {
            return ""
        }

        // With no decimal point, only the integer length is checked, and only when left is
        // positive. For example, "12345" with left 4 gives the integer message.
        if (!showViewName.contains(".")) {

            return if (showViewName.length > left && left > 0) {
                R.string.integer_length_does_not_exceed.id2String(left.toString())
            } else {
                ""
            }
        } else {
            // Only the text before the first and second "." is looked at. Any part after a second
            // point is ignored.
            val list = showViewName.split(".")
            val numberIntegerLength = list[0].length
            val numberDecimalsLength = list[1].length

            when {
                left >= numberIntegerLength && right >= numberDecimalsLength -> {
                    return ""
                }

                // A left of 0 leaves the integer part unlimited here, so only the decimals decide.
                left == 0 && right >= numberDecimalsLength -> {
                    return ""
                }

                // The integer part is checked before the decimals. For example, "123.4567" with
                // left 2 and right 2 reports only the integer message.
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
        recordUserInfoData: UserInfoByUserData,
        addRelatedListParams: AddRelatedListData,
        addScanCardParams: CrmScanCardData
    ) {
        viewModelScope.launch {
            // The arguments are passed in a different order than this method declares them.
            // Several neighbours are both String or both Long, so a swap would still compile.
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
            mRepository.queryDetailPermission(
                arrayMapOf(
                    "dataId" to dataId,
                    "objectApiKey" to objectApiKey,
                    "publicFlag" to publicFlag
                )
            ).apply {
                onSuccess {
                    setEffect {
                        // The bundle is passed back in both results, so the receiver can carry on
                        // with what it was about to open. A failure gives null data and false.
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
        relationId: Long,
        view: View,
        viewPosition: Int
    ) {
        viewModelScope.launch {
            mRepository.queryFollowUpButton(
                arrayMapOf(
                    "dataId" to dataId,
                    "objectApiKey" to objectApiKey
                )
            ).apply {
                onSuccess {
                    setEffect {
                        // View, position and ids are echoed back so the receiver can anchor and
                        // act on the button list. A failure gives an empty list rather than null.
                        CrmContract.Effect.ResultQueryFollowUpButton(
                            it.data,
                            view,
                            viewPosition,
                            dataId,
                            objectApiKey,
                            relationId,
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
                            relationId,
                            false
                        )
                    }
                }
            }
        }
    }

    private fun queryFollowUpRecordBizDataList(map: Map<String, Any>) {
        viewModelScope.launch {
            mRepository.queryFollowUpRecordBizDataList(
                map
            ).apply {
                onSuccess {
                    val mHeadMap: LinkedHashMap<String, FrozenField> = LinkedHashMap()
                    val list = it.data?.pageInfo?.list ?: mutableListOf()
                    val mInfoList: MutableList<Any> = mutableListOf()
                    // Inside this loop "it" is one row. After the loop, "it" is the whole response
                    // again.
                    list.forEach {
                        val mMap = GsonUtil.GsonBuildToMaps(it)
                        mInfoList.add(mMap!!)
                    }
                    //跟进数据源头字段
                    it.data?.selectedList?.forEach { headBean ->
                        val frozenField =
                            FrozenField(headBean.apiKey)
                        frozenField.dataType = headBean.dataType
                        frozenField.setReferenceFieldDataType(headBean.getReferenceFieldDataType())
                        frozenField.name = headBean.name
                        // The LinkedHashMap keeps the order of selectedList for the header
                        // columns. A repeated apiKey replaces the field but keeps its first
                        // position.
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

    private fun queryMemberList(map: Map<String, Any>) {
        viewModelScope.launch {
            mRepository.queryMemberList(
                map
            ).apply {
                onSuccess {
                    val mList = mutableListOf<AttrMemberItem>()
                    val pageInfo = it.data?.pageInfo
                    val list = pageInfo?.list
                    val resp = (it.data as AttrMemberData?)?.permissionResp
                    // Members with any roleType other than 1 or 2 are left out.
                    val principalList = list?.filter { it.roleType == 1 }
                    val participantsList = list?.filter { it.roleType == 2 }
                    var firstObj: AttrMemberItem? = null
                    //负责人
                    if (!principalList.isNullOrEmpty()) {
                        // firstObj is the first principal, or null when there are none.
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
                            it.data as Boolean?,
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
}
