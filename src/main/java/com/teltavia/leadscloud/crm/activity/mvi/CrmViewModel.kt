package com.teltavia.leadscloud.crm.activity.mvi

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.welmetix.mvi.BaseViewModel
import com.welmetix.mvi.UiState
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.FormFieldItem
import com.teltavia.leadscloud.common.bean.FrozenField
import com.teltavia.leadscloud.crm.ObjectBizStatus
import com.teltavia.leadscloud.lib.http.isSuccess
import kotlinx.coroutines.launch

class CrmViewModel : BaseViewModel<CrmContract.Event, UiState, CrmContract.Effect>() {

    val mRepository: CrmRepository = CrmRepository()

    private var recordFrozenFieldsMap: LinkedHashMap<String, FrozenField> = LinkedHashMap()

    private val hideDataTypes: List<Int> = arrayListOf(
        12, 15, 16, 17, 18, 19, 20,
        21, 22, 31, 32
    )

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

        // Only the customer line gets a header row. That means a "customer" parent or a
        // lead/customer transform status; for any other case, totalList is left unchanged.
        if (TextUtils.equals(
                parentObjApiKey,
                "customer"
            ) || objectBizStatus == ObjectBizStatus.LEAD_TRANSFORM_CUSTOMER.status
            || objectBizStatus == ObjectBizStatus.TRANSFORM_CUSTOMER.status
        ) {
            //如果是客户线时插入一条假数据标签
            val showName = when {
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
            // An objApiKey other than customer, opportunity or contact still gets a header row,
            // but with an empty showViewName.
            val item = FormFieldItem(objApiKey)
            item.run {
                dataType = -99                             //属于标签
                this.parentGroupName = parentGroupName
                showViewName = showName
                setParentGroupNameControlView(TextUtils.isEmpty(parentGroupName))
                this.parentObjApiKey = parentObjApiKey
                // The fake "-99" apiKey keeps this label row from matching any real field key.
                this.apiKey = "-99"
            }
            // Appended to the end, so the label precedes only fields added after this call.
            totalList.add(item)
        }
    }

    private fun addObjFieldData(dataList: List<Map<String?, Any?>>, isContinue: Boolean) {
        viewModelScope.launch {
            val result = mRepository.addObjFieldData(dataList)
            // The call can return normally yet report failure, so the effect carries isSuccess(it)
            // rather than true.
            result.onSuccess {
                setEffect {
                    CrmContract.Effect.ResultCustomerAddData(
                        it.data,
                        isContinue,
                        isSuccess(it)
                    )
                }
            }
            // Failure still emits one effect, with null data, so the screen always gets an answer
            // and isContinue.
            result.onFailure {
                setEffect {
                    CrmContract.Effect.ResultCustomerAddData(null, isContinue, false)
                }
            }
        }
    }
}
