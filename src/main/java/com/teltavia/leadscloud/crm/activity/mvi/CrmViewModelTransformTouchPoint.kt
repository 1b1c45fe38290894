/*
 * Converts a touch point contact into a lead or a customer, chosen by transformStatus, and passes
 * the created records to filterAddCrmObjectList. Both branches send the same two-key body. The
 * lead call returns a single record, which is wrapped in a one-item list, while the customer call
 * already returns a list. A failed request emits an empty ResultAddCrmObject flagged false.
 */
package com.teltavia.leadscloud.crm.activity.mvi

import androidx.collection.arrayMapOf
import com.teltavia.leadscloud.common.bean.UserInfoByUserData
import com.teltavia.leadscloud.crm.ObjectBizStatus
import com.teltavia.leadscloud.lib.http.isSuccess

internal suspend fun CrmViewModel.transformTouchPoint(
    transformStatus: Int,
    dataId: String,
    objectId: String,
    objectApiKey: String,
    objectTypeId: Long,
    info: UserInfoByUserData?
) {
    // Any status other than TRANSFORM_LEAD or TRANSFORM_CUSTOMER makes no request and emits no
    // effect.
    when (transformStatus) {
        ObjectBizStatus.TRANSFORM_LEAD.status -> {
            // dataId and objectId are sent as tpContactInfoId and tpContactObjectId.
            val leadBody = arrayMapOf(
                "tpContactInfoId" to dataId,
                "tpContactObjectId" to objectId
            )

            mRepository.touchPointToLead(leadBody)
                .onSuccess {
                    // When a successful response carries null data, filterAddCrmObjectList is
                    // skipped and no effect is emitted.
                    it.data?.let { success ->
                        val list = arrayListOf(success)
                        // transformStatus and info are passed through so that
                        // filterAddCrmObjectList knows which kind of transform produced the
                        // records.
                        filterAddCrmObjectList(
                            list, it.isSuccess(), objectApiKey, objectId, objectTypeId, "", "0",
                            "", "", transformStatus, info
                        )
                    }
                }
                .onFailure {
                    setEffect { CrmContract.Effect.ResultAddCrmObject(mutableListOf(),false) }
                }

        }
        ObjectBizStatus.TRANSFORM_CUSTOMER.status -> {
            val customerBody = arrayMapOf(
                "tpContactInfoId" to dataId,
                "tpContactObjectId" to objectId
            )

            mRepository.touchPointToCustomer(customerBody)
                .onSuccess {
                    it.data?.let { customerList ->
                        filterAddCrmObjectList(
                            customerList, it.isSuccess(), objectApiKey, objectId, objectTypeId, "", "0",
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
