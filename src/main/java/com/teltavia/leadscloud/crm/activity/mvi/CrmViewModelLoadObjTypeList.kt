/*
 * Loads the object types of a CRM object and reports them to the view as a ResultObjTypeList
 * effect. The hasMemberPermission flag chooses the repository call: queryObjTypeList when it is
 * false and objTypeList when it is true. Both branches filter and report the result in the same
 * way.
 */
package com.teltavia.leadscloud.crm.activity.mvi

import androidx.collection.arrayMapOf
import com.teltavia.leadscloud.common.bean.CrmObjectTypeItem
import com.teltavia.leadscloud.lib.http.isSuccess

/**
 * Both branches emit ResultObjTypeList on success and on failure; objectId is the only request
 * parameter, and objectId, objApiKey and apiKey are passed back unchanged.
 */
internal suspend fun CrmViewModel.objTypeListFlow(
    hasMemberPermission: Boolean,
    objectId: String,
    objApiKey: String,
    apiKey: String
) {
    if (!hasMemberPermission) {
        mRepository.queryObjTypeList(arrayMapOf("objectId" to objectId)).onSuccess {
            val subList = mutableListOf<CrmObjectTypeItem>()
            // Only items whose enableFlag equals 1 are kept, so flags [1, 0, 1] keep two items,
            // and null data yields an empty list.
            it.data?.forEach { temp ->
                if (temp.enableFlag == 1) {
                    subList.add(temp)
                }
            }

            // The success flag comes from isSuccess on the response, so a response that reaches
            // onSuccess can still be reported as false.
            setEffect { CrmContract.Effect.ResultObjTypeList(subList, objectId, objApiKey, apiKey, it.isSuccess()) }

        }.onFailure {
            setEffect { CrmContract.Effect.ResultObjTypeList(mutableListOf(), objectId, objApiKey, apiKey, false) }
        }
    } else {
        val params = arrayMapOf("objectId" to objectId)
        mRepository.objTypeList(params).onSuccess {
            val subList = mutableListOf<CrmObjectTypeItem>()
            it.data?.forEach { temp ->
                if (temp.enableFlag == 1) {
                    subList.add(temp)
                }
            }
            setEffect { CrmContract.Effect.ResultObjTypeList(subList, objectId, objApiKey, apiKey, it.isSuccess()) }

        }.onFailure {
            setEffect { CrmContract.Effect.ResultObjTypeList(mutableListOf(), objectId, objApiKey, apiKey, false) }
        }
    }
}
