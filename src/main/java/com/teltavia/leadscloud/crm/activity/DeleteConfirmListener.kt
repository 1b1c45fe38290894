/*
 * Deletes the activity's current record: shows progress and sends DelObjFieldData. dataId must
 * parse as a Long.
 */
package com.teltavia.leadscloud.crm.activity

import com.teltavia.leadscloud.crm.activity.mvi.CrmContract

class DeleteConfirmListener(private val activity: CrmBizObjectInfoActivity) {
    fun delete() {
        activity.showProgress()
        activity.mViewModel.sendEvent(
            CrmContract.Event.DelObjFieldData(
                activity.dataId.toLong(),
                activity.objectApiKey, 0
            )
        )
    }
}
