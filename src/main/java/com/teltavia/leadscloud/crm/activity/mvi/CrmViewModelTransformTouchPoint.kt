package com.teltavia.leadscloud.crm.activity.mvi

import androidx.collection.arrayMapOf
import com.teltavia.leadscloud.common.bean.UserInfoByUserData
import com.teltavia.leadscloud.crm.ObjectBizStatus
import com.teltavia.leadscloud.lib.http.isSuccess

internal suspend fun CrmViewModel.transformTouchPoint(
    transformStatus: Int,
    def1: String,
    def2: String,
    def3: String,
    def4: Long,
    info: UserInfoByUserData?
) {
    // Any status other than these two does nothing and emits no effect.
    when (transformStatus) {
        ObjectBizStatus.TRANSFORM_LEAD.status -> {
            // def1 and def2 are sent as tpContactInfoId and tpContactObjectId.
            val leadBody = arrayMapOf(
                "tpContactInfoId" to def1,
                "tpContactObjectId" to def2
            )

            mRepository.touchPointToLead(leadBody)
                .onSuccess {
                    // Lead conversion returns one object, which is wrapped in a list for
                    // filterAddCrmObjectList. Null data emits nothing.
                    it.data?.let { success ->
                        val list = arrayListOf(success)
                        filterAddCrmObjectList(
                            list, it.isSuccess(), def3, def2, def4, "", "0",
                            "", "", transformStatus, info
                        )
                    }
                }
                .onFailure {
                    // Failure reports an empty list and false.
                    setEffect { CrmContract.Effect.ResultAddCrmObject(mutableListOf(),false) }
                }

        }
        ObjectBizStatus.TRANSFORM_CUSTOMER.status -> {
            val customerBody = arrayMapOf(
                "tpContactInfoId" to def1,
                "tpContactObjectId" to def2
            )

            mRepository.touchPointToCustomer(customerBody)
                .onSuccess {
                    // Customer conversion already returns a list, passed as is.
                    it.data?.let { customerList ->
                        filterAddCrmObjectList(
                            customerList, it.isSuccess(), def3, def2, def4, "", "0",
                            "", "", transformStatus, info
                        )
                    }
                }
                .onFailure {
                    setEffect { CrmContract.Effect.ResultAddCrmObject(mutableListOf(),false) }
                }

        }
    }
}
