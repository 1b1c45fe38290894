package com.teltavia.leadscloud.personalCenter

import android.os.Bundle
import com.teltavia.leadscloud.email.mvi.MainEmailContract
import com.teltavia.leadscloud.email.ui.approval.ApprovalManagerInfoActivity

/**
 * Results of the email requests for MainMessageCenterFragment: an approval message opens the
 * approval it names.
 */
class EmailEffectCollector(private val fragment: MainMessageCenterFragment) : suspend (MainEmailContract.Effect) -> Unit {

    override suspend fun invoke(effect: MainEmailContract.Effect) {
        when (effect) {
            is MainEmailContract.Effect.ResultApprovalProcessInstancePageList -> {
                fragment.hideProgress()
                val item = effect.list?.firstOrNull() ?: return
                if (!effect.isSuccess) return
                val bundle = Bundle()
                bundle.putString("processInstanceId", item.processInstanceId)
                bundle.putString("taskDefKey", item.taskDefKey)
                // The query asked with type 1, the approvals waiting for this user.
                bundle.putString("searchType", effect.paramsMap["type"]?.toString() ?: "1")
                fragment.startActivity(ApprovalManagerInfoActivity.createIntent(fragment.baseActivity, bundle))
            }
            else -> {}
        }
    }
}
