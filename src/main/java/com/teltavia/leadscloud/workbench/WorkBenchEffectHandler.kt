/*
 * Applies workbench effects to MainWorkBenchFragment: recent contacts, business-card count and
 * credentials, customer-service account and online status, and approval counts. Account handling
 * chains: a successful account-info result sends a MyselfOnlineByAccId event, and that event's
 * result calls isOnLineToServer only when it differs from the fragment's current status. An
 * online-status update result then stores the status in MarketingUserManager and reapplies it to
 * the fragment, or hides progress with a toast.
 */
package com.teltavia.leadscloud.workbench

import android.text.TextUtils

import androidx.collection.ArrayMap

import com.welmetix.utils.BroadcastEvent
import com.welmetix.utils.EventBusUtil
import com.welmetix.utils.GsonUtil
import com.welmetix.utils.toastRes
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.ScanCodeData
import com.teltavia.leadscloud.common.mvi.FunctionPermissions
import com.teltavia.leadscloud.workbench.mvi.WorkBenchContract

class WorkBenchEffectHandler(private val fragment: MainWorkBenchFragment) {

    suspend fun handle(effect: WorkBenchContract.Effect) {
        when (effect) {
            is WorkBenchContract.Effect.ResultAccIdsMessageForApp -> {
                if (effect.isSuccess) {
                    effect.data?.let { data ->
                        fragment.mViewModel.receptionList(data.listServer,fragment.totalRecents)?.let {
                            fragment.loadedRecents = it
                        }
                    }
                    // Runs on every success, even when data or receptionList's result is null, in
                    // which case loadedRecents keeps its previous value.
                    fragment.onRecentContactsLoaded()
                }
            }
            is WorkBenchContract.Effect.ResultUnprocessedFormValue -> {
                if(effect.isSuccess){

                }
            }
            is WorkBenchContract.Effect.ResultBusinessCardValidNumber -> {
                if (effect.isSuccess){
                    // For example "12" shows the dialog with 12, while a null or empty string
                    // shows it with 0.
                    if (!TextUtils.isEmpty(effect.str)){
                        fragment.showNewAddCustomerAndClueDialog(effect.str?.toInt() ?: 0, true)
                    }else{
                        fragment.showNewAddCustomerAndClueDialog(0, true)
                    }
                }
            }
            is WorkBenchContract.Effect.ResultBusinessCardCredential -> {
                effect?.let {
                    // Unlike the other cases, success is not checked; startBusinessCardPress runs
                    // only when the JSON parses to a non-null ScanCodeData.
                    GsonUtil.GsonToBean(it.str, ScanCodeData::class.java)?.let {
                        fragment.startBusinessCardPress(it.credentials)
                    }
                }
            }
            is WorkBenchContract.Effect.ResultAccInfo ->{
                // Results that only added the acc token stop here, before success or failure is
                // handled.
                if (effect.isOnlyAddAccToken)return
                if (effect.isSuccess) fragment.mViewModel.sendEvent(WorkBenchContract.Event.MyselfOnlineByAccId())
                else fragment.showNoCustomerServiceAccount()
            }
            is WorkBenchContract.Effect.ResultMyselfOnlineByAccId ->{
                // For example, a true result while currentIsOnLine is false calls
                // isOnLineToServer(true); an equal result changes nothing.
                if (effect.isSuccess == fragment.currentIsOnLine)return
                fragment.isOnLineToServer(effect.isSuccess)
            }
            is WorkBenchContract.Effect.ResultUpdateEnterPriseServiceOnlineStatusNew -> {
                // On failure the progress is hidden with a toast; success stores and reapplies the current status.
                if (effect.isSuccess) {
                    MarketingUserManager.instance.chatIsOnLine = fragment.currentIsOnLine
                    fragment.isOnLine(fragment.currentIsOnLine)
                } else {
                    fragment.hideProgress()
                    toastRes(R.string.failed_to_edit)
                }
            }
            is WorkBenchContract.Effect.ResultApprovalPendingCount -> {
                if (effect.isSuccess) {
                    // The pending count is keyed by the approval icon's drawable id for
                    // crmMoreView.
                    val map = ArrayMap<Int, Int>()
                    map.put(R.drawable.icon_work_examine_approve, effect.count)
                    fragment.mDataBinding.crmMoreView.refreshSelectData(map)
                    // The count is broadcast only when the email approval permission holds.
                    if ( FunctionPermissions.emailApproval()) {
                        EventBusUtil.sendEvent(BroadcastEvent("SYNERGY_APPROVAL_UNREAD_COUNT",effect.count))
                    }
                }
            }
            else -> {}
        }
    }
}
