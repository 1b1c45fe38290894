package com.teltavia.leadscloud.crm.activity.mvi

import androidx.collection.arrayMapOf
import com.teltavia.leadscloud.common.bean.CrmObjectTypeItem
import com.teltavia.leadscloud.lib.http.isSuccess

/**
 * Both branches emit ResultObjTypeList on success and on failure; def1 is sent as objectId, and
 * def1–def3 are passed back unchanged.
 */
internal suspend fun CrmViewModel.objTypeListFlow(
    onlyQueryList: Boolean,
    def1: String,
    def2: String,
    def3: String
) {
    if (!onlyQueryList) {
        mRepository.queryObjTypeList(arrayMapOf("objectId" to def1)).onSuccess {
            val subList = mutableListOf<CrmObjectTypeItem>()
            // Only items with enableFlag 1 are kept. Null data gives an empty list, while the flag
            // still comes from isSuccess().
            it.data?.forEach { temp ->
                if (temp.enableFlag == 1) {
                    subList.add(temp)
                }
            }

            setEffect { CrmContract.Effect.ResultObjTypeList(subList, def1, def2, def3, it.isSuccess()) }

        }.onFailure {
            // Failure still emits, with an empty list and false.
            setEffect { CrmContract.Effect.ResultObjTypeList(mutableListOf(), def1, def2, def3, false) }
        }
    } else {
        val params = arrayMapOf("objectId" to def1)
        mRepository.objTypeList(params).onSuccess {
            val subList = mutableListOf<CrmObjectTypeItem>()
            it.data?.forEach { temp ->
                if (temp.enableFlag == 1) {
                    subList.add(temp)
                }
            }
            setEffect { CrmContract.Effect.ResultObjTypeList(subList, def1, def2, def3, it.isSuccess()) }

        }.onFailure {
            setEffect { CrmContract.Effect.ResultObjTypeList(mutableListOf(), def1, def2, def3, false) }
        }
    }
}
