/*
 * Loads the form fields for one object type and emits them as a ResultObjTypeFormField effect. The
 * request parameters depend on bizStatus, which picks the formType and decides whether the source
 * record identifiers are sent. Each returned field is tagged with the object and parent API keys
 * before it is emitted. Both the success path and the failure path echo parentObjApiKey,
 * objectApiKey and parentObjUsageFlag back to the receiver.
 */
package com.teltavia.leadscloud.crm.activity.mvi

import androidx.collection.ArrayMap
import androidx.lifecycle.viewModelScope
import com.teltavia.leadscloud.crm.ObjectBizStatus
import com.teltavia.leadscloud.lib.http.isSuccess
import kotlinx.coroutines.launch

/** 获取对象类型的表单字段 **/
internal fun CrmViewModel.loadObjTypeFormField(
        objectApiKey: String,
        objectId: String,
        objectTypeId: String,
        bizStatus: Int,
        dataInfoId: String,
        dataInfoObjectId: String,
        parentObjApiKey: String,
        parentObjUsageFlag: Int
) {
    viewModelScope.launch {
        val params = ArrayMap<String, Any>()
        params["objectApiKey"] = objectApiKey
        params["objectId"] = objectId
        params["objectTypeId"] = objectTypeId
        // bizStatus maps to formType as follows: lead-to-customer gives 1, transform-lead gives 2
        // and transform-customer gives 3. Only these three statuses also send dataInfoId and
        // dataInfoObjectId.
        when (bizStatus) {
            ObjectBizStatus.LEAD_TRANSFORM_CUSTOMER.status -> {
                params["formType"] = 1
                params["dataInfoId"] = dataInfoId
                params["dataInfoObjectId"] = dataInfoObjectId
            }
            ObjectBizStatus.TRANSFORM_LEAD.status -> {
                params["formType"] = 2
                params["dataInfoId"] = dataInfoId
                params["dataInfoObjectId"] = dataInfoObjectId
            }
            ObjectBizStatus.TRANSFORM_CUSTOMER.status -> {
                params["formType"] = 3
                params["dataInfoId"] = dataInfoId
                params["dataInfoObjectId"] = dataInfoObjectId
            }
            else -> {
                // Any other status also uses formType 1 but sends no dataInfo fields. The request
                // then holds only objectApiKey, objectId, objectTypeId and formType.
                params["formType"] = 1
            }
        }

        val result = mRepository.getObjTypeFormField(params)
        result.onSuccess { apiSuccess ->
            val formFieldResp = apiSuccess.data?.formFieldResp ?: arrayListOf()
            // If the response has no data or no formFieldResp, an empty list is used and still
            // emitted with the API success flag. Otherwise every item is changed in place to carry
            // objApiKey and parentObjApiKey.
            formFieldResp.forEach { formFieldItem ->
                formFieldItem.objApiKey = objectApiKey
                formFieldItem.parentObjApiKey = parentObjApiKey
            }
            setEffect {
                CrmContract.Effect.ResultObjTypeFormField(
                        formFieldResp,
                        parentObjApiKey,
                        objectApiKey,
                        parentObjUsageFlag,
                        apiSuccess.isSuccess())
            }
        }
        // On an exception an empty list is emitted with a false flag. parentObjApiKey,
        // objectApiKey and parentObjUsageFlag are kept.
        result.exceptionOrNull()?.let {
            setEffect {
                CrmContract.Effect.ResultObjTypeFormField(arrayListOf(), parentObjApiKey,
                        objectApiKey,
                        parentObjUsageFlag,
                        false)
            }
        }
    }
}
