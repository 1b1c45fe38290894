package com.teltavia.leadscloud.personalCenter

import com.teltavia.leadscloud.crm.activity.CrmBizObjectInfoActivity
import com.teltavia.leadscloud.crm.activity.mvi.CrmContract

/**
 * Results of the CRM requests for MainMessageCenterFragment: a message about one record opens its
 * detail once the detail permission is granted.
 */
class CrmEffectCollector(private val fragment: MainMessageCenterFragment) : suspend (CrmContract.Effect) -> Unit {

    override suspend fun invoke(effect: CrmContract.Effect) {
        when (effect) {
            is CrmContract.Effect.ResultQueryDetailPermission -> {
                fragment.hideProgress()
                if (effect.isSuccess) {
                    fragment.startActivity(CrmBizObjectInfoActivity.createIntent(fragment.baseActivity, effect.bundle))
                }
            }
            else -> {}
        }
    }
}
