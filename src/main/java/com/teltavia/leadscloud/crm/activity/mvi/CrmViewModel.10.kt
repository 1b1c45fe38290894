package com.teltavia.leadscloud.crm.activity.mvi

import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf
import androidx.lifecycle.viewModelScope
import com.welmetix.mvi.BaseViewModel
import com.welmetix.mvi.UiState
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.AttrMemberBizItem
import com.teltavia.leadscloud.common.bean.FormFieldItem
import com.teltavia.leadscloud.common.bean.UserViewListForPageData
import com.teltavia.leadscloud.crm.ObjectBizStatus
import com.teltavia.leadscloud.lib.http.isSuccess
import kotlinx.coroutines.launch

/**
 * Turns form fields into request parameter maps and sends repository results back to the view as
 * effects. Each asynchronous call runs in viewModelScope.
 */
class CrmViewModel : BaseViewModel<CrmContract.Event, UiState, CrmContract.Effect>() {

    private val mRepository = CrmRepository()

    /**
     * Fields whose dataType is in this list are hidden before any other rule in hiddenDataType is
     * checked.
     */
    private val hideDataTypes = listOf(DataType.ATTACHMENT, DataType.ATTACHMENT_MASK, DataType.MASTER_DETAIL)

    private val dataTypeNumber: List<Int>

    /**
     * 准备简约模式的参数
     */
    private fun getCrmParams(
        mList: List<FormFieldItem>,
        editParam: Map<String, Any>,
        sourceParentMap: Map<String, Any>,
        objectBizStatus: Int,
    ): List<Map<String, Any>> {
        // Fields are split by objApiKey. A field whose objApiKey matches none of these six keys is
        // left out of the result.
        val leadList = mList.filter { it.objApiKey.equals("lead") }
        val customerList = mList.filter { it.objApiKey.equals("customer") }
        val contactList = mList.filter { it.objApiKey.equals("contact") }
        val followUpList = mList.filter { it.objApiKey.equals("followUpRecord") }
        val opportunityList  = mList.filter { it.objApiKey.equals("opportunity") }
        val touchPointContactList = mList.filter { it.objApiKey.equals("touchPointContact") }

        // The output order is lead, customer, contact, opportunity, follow-up, touch point, not
        // the filter order above. There is one entry for each group that yields a non-empty map.
        val objParentDataList = ArrayList<Map<String, Any>>()

        if (leadList.isNotEmpty()) {
            val leadMap = buildParentParams(
                leadList,
                editParam,
                objectBizStatus
            )
            if (leadMap.isNotEmpty()) {
                // sourceParentMap is merged after the build, so its keys replace same-named keys
                // built from the fields. A group whose built map is empty gets no entry, even when
                // sourceParentMap is not empty.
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
        leadParams: Map<String, Any>,
    ): Map<String, Any> {
        // Only these four objects go into the list. The leadParams argument goes to the top level
        // instead.
        val customerList = mList.filter { it.objApiKey.equals("customer") }
        val leadList = mList.filter { it.objApiKey.equals("lead") }
        val contactList = mList.filter { it.objApiKey.equals("contact") }
        val opportunityList = mList.filter { it.objApiKey.equals("opportunity") }

        val objDataListParams = ArrayList<Map<String, Any>>()

        // Shared source-object keys. Only the customer block fills them, so it must stay before
        // the lead, contact and opportunity blocks that copy them.
        val objCommParams = ArrayMap<String, Any>()

        if (customerList.isNotEmpty()) {

            val  selectCustomerList = ArrayList<FormFieldItem>()
            customerList.forEach {

                // A customer name field with recordTransformStatus 2 switches this object to
                // getApiKeyNameParams. If several fields match, only the first is used.
                if (it.apiKey.equals("name") && it.recordTransformStatus == 2) {
                    selectCustomerList.add(it)
                }
            }
            val  customerParams =  if (selectCustomerList.isNotEmpty()) {

                val item = selectCustomerList.get(0)

                objCommParams["sourceObjectApikey"] = item.objApiKey
                objCommParams["sourceObjectId"] = item.objectId

                // When valueId is null, sourceObjectDataId is left out rather than sent empty.
                item.valueId?.let {
                    objCommParams["sourceObjectDataId"] = it
                }

                getApiKeyNameParams(
                    customerList,
                    item,
                    publicFlag
                )
            } else {
                // With no matching name field, the map is built from the fields alone, using an
                // empty edit map.
                buildParentParams(
                    customerList,
                    ArrayMap(),
                    objectBizStatus
                )
            }

            if (customerParams.isNotEmpty()) {

                // objCommParams is merged last, so it overrides built keys of the same name.
                customerParams.putAll(objCommParams)
                objDataListParams.add(customerParams)
            }
        }

        if (leadList.isNotEmpty()) {

            // This local hides the leadParams parameter. The top-level map below is filled from
            // the parameter, not from this map.
            val leadParams =  buildParentParams(
                leadList,
                ArrayMap(),
                objectBizStatus
            )
            if (leadParams.isNotEmpty()) {

                // If the customer block filled no source keys, this adds nothing.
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

        // For example, leadParams {id: 1} gives {id: 1, objDataListParams: [...]}. A leadParams
        // key named objDataListParams is replaced by the list.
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
            mRepository.getDepartmentUserTree(arrayMapOf("relationType" to relationType))
                .onSuccess {

                    // The effect carries the response's own success flag, so a response that
                    // arrives can still report false.
                    setEffect {
                        CrmContract.Effect.ResultDepartmentUserTree(
                            it.data as List<Any>, it.isSuccess()
                        )
                    }
                }
                .onFailure {
                    // On failure the view always gets an empty list and false.
                    setEffect {
                        CrmContract.Effect.ResultDepartmentUserTree(
                            ArrayList<Any?>(), false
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
        // A label is returned only when the parent is a customer or the status is one of the two
        // transform statuses, and only for opportunity or contact with objUsageFlag 0. Every other
        // case returns an empty string.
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
                    val layModuleList = ArrayList<Any?>()

                    // Null data yields an empty list together with the response's success flag.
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
                            ArrayList<Any?>(), false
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
            // parentObjApiKey and parentObjUsageFlag come last, after the view model itself.
            loadObjTypeFormField(
                objectApiKey,
                objectId,
                objectTypeId,
                objectBizStatus,
                dataInfoId,
                dataInfoObjectId,
                this@CrmViewModel,
                parentObjApiKey,
                parentObjUsageFlag,
            )
        }
    }

    /**
     * 获取类型列表
     * @param paramsMap: Map<String, Any>
     */
    private fun getObjectTypeList(paramsMap: Map<String, Any>) {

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
        val params = mutableMapOf<String, Any>(
            "objectId" to objectId,
            "publicFlag" to publicFlag
        )

        viewModelScope.launch {
            mRepository.getUserViewListForPage(params)
                .onSuccess {

                    // data may be null even on success, and it is passed through as is.
                    setEffect {
                        CrmContract.Effect.ResultUserViewListForPage(
                            it.data as UserViewListForPageData?,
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
        if (hideDataTypes.contains(this.dataType)) {
            return true
        }

        // Read-only fields are hidden only when showOnlyReadFields is 0. With any other value they
        // stay visible.
        if (this.showOnlyReadFields == 0) {
            if (this.readonlyFlag == 1) {
                return true
            }
        }

        // A customer lookup on a contact or opportunity is hidden when the parent is a customer or
        // during either transform status. On other objects it stays visible.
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
        // This is true only for these six exact objectApiKey, objApiKey and apiKey triples. Any
        // other combination shows the button.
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
        // True when this data type code is one of the numeric types in dataTypeNumber.
        return dataTypeNumber.contains(this)
    }
}
