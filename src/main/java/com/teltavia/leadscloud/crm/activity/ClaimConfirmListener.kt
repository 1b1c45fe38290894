/*
 * Claims the activity's current record from the public pool: shows progress, then sends
 * CrmPublicPoolClaim with a one-element dataIds list and the objectId.
 */
package com.teltavia.leadscloud.crm.activity

import androidx.collection.ArrayMap
import com.teltavia.leadscloud.crm.activity.mvi.CrmContract

class ClaimConfirmListener (private val activity: CrmBizObjectInfoActivity) {
    fun claim() {
        activity.showProgress()
        val arrayMap = ArrayMap<String, Any>()
        arrayMap.put("dataIds", arrayListOf(activity.dataId))
        arrayMap.put("objectId", activity.objectId)
        activity.mViewModel.sendEvent(
            CrmContract.Event.CrmPublicPoolClaim(
                arrayMap,
                activity.dataId
            )
        )
    }
}
