/*
 * Fetches the field layout needed to create a CRM object and hands it to filterAddCrmObjectList.
 * One of three paths is chosen in order: a lead-to-customer conversion form, a customer form, or
 * the generic object-type field endpoint. Each path returns early or ends the coroutine, so only
 * one request is sent per call. On an exception, every path emits ResultAddCrmObject with an empty
 * list and false instead of calling the filter.
 */
package com.teltavia.leadscloud.crm.activity.mvi

import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf
import androidx.lifecycle.viewModelScope
import com.teltavia.leadscloud.common.bean.AddCrmObjectItem
import com.teltavia.leadscloud.common.bean.AddRelatedListData
import com.teltavia.leadscloud.common.bean.CrmScanCardData
import com.teltavia.leadscloud.common.bean.UserInfoByUserData
import com.teltavia.leadscloud.crm.ObjectBizStatus
import com.teltavia.leadscloud.lib.http.isSuccess
import kotlinx.coroutines.launch

/** 获取创建对象字段 **/
internal fun CrmViewModel.newAddCrmObjectFlow(
        bizStatus: Int,
        dataInfoId: String,
        objectId: String,
        objectTypeId: Long,
        objectApiKey: String,
        relationFieldId: Long,
        objectTypeName: String,
        followObjectRelateName: String,
        sourceObjectApikey: String,
        userInfoByUserData: UserInfoByUserData?,
        relatedListData: AddRelatedListData?,
        scanCardData: CrmScanCardData?,
) {
    viewModelScope.launch {
        // This check runs first, so a lead-to-customer conversion takes this path even when
        // objectApiKey is "customer".
        if (bizStatus == ObjectBizStatus.LEAD_TRANSFORM_CUSTOMER.status) {
            // objectId is sent twice, as both dataInfoObjectId and objectId, alongside the source
            // dataInfoId.
            val params = arrayMapOf(
                "dataInfoId" to dataInfoId,
                "dataInfoObjectId" to objectId,
                "objectId" to objectId,
                "objectTypeId" to objectTypeId,
            )
            val result = mRepository.transformForm(params)
            result.onSuccess { apiSuccess ->
                // the related list and scan card data keep their defaults here
                filterAddCrmObjectList(
                    apiSuccess.data,
                    apiSuccess.isSuccess(),
                    objectApiKey,
                    objectId,
                    objectTypeId,
                    objectTypeName,
                    dataInfoId,
                    followObjectRelateName,
                    sourceObjectApikey,
                    bizStatus,
                    userInfoByUserData,
                )
            }
            // A failure skips filterAddCrmObjectList and emits an empty list with success false.
            result.exceptionOrNull()?.let {
                setEffect { CrmContract.Effect.ResultAddCrmObject(ArrayList(), false) }
            }
            // Returning here stops the customer and generic branches from sending a second
            // request.
            return@launch
        }

        if (objectApiKey == "customer") {
            // Unlike the conversion branch, no dataInfo fields are sent here, and relatedListData
            // and scanCardData are forwarded to the filter.
            val params = arrayMapOf("objectId" to objectId,
                    "objectTypeId" to objectTypeId)

            val result = mRepository.transformForm(params)
            result.onSuccess { apiSuccess ->
                filterAddCrmObjectList(
                    apiSuccess.data,
                    apiSuccess.isSuccess(),
                    objectApiKey,
                    objectId,
                    objectTypeId,
                    objectTypeName,
                    dataInfoId,
                    followObjectRelateName,
                    sourceObjectApikey,
                    bizStatus,
                    userInfoByUserData,
                    relatedListData,
                    scanCardData
                )
            }
            result.exceptionOrNull()?.let {
                setEffect { CrmContract.Effect.ResultAddCrmObject(ArrayList(), false) }
            }

            return@launch
        }

        val params = ArrayMap<String, Any>()
        params["objectId"] = objectId
        params["objectTypeId"] = objectTypeId
        // relationFieldId is added only when it is positive. For example, 0L leaves the request
        // with just objectId and objectTypeId.
        if (relationFieldId > 0L) {
            params["relationFieldId"] = relationFieldId
        }

        val result = mRepository.getObjTypeField(params)
        result.onSuccess { apiSuccess ->
            val list = mutableListOf<AddCrmObjectItem>()
            // getObjTypeField returns a single item, which is wrapped in a one-element list for
            // the filter. When data is null, no effect is emitted at all, not even a failure.
            val addCrmObjectItem = apiSuccess.data
            if (addCrmObjectItem != null) {
                list.add(addCrmObjectItem)
                filterAddCrmObjectList(
                        list,
                        apiSuccess.isSuccess(),
                        objectApiKey,
                        objectId,
                        objectTypeId,
                        objectTypeName,
                        dataInfoId,
                        followObjectRelateName,
                        sourceObjectApikey,
                        bizStatus,
                        userInfoByUserData,
                        relatedListData,
                        scanCardData
                )
            }
        }
        result.exceptionOrNull()?.let {
            setEffect { CrmContract.Effect.ResultAddCrmObject(ArrayList(), false) }
        }
    }
}
