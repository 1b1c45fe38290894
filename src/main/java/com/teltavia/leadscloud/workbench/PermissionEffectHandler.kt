package com.teltavia.leadscloud.workbench

import com.welmetix.utils.toastRes
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.mvi.PermissionContract

internal class PermissionEffectHandler(private val fragment: MainWorkBenchFragment) {

    suspend fun handle(effect: PermissionContract.Effect) {
        when (effect) {
            is PermissionContract.Effect.ResultMenuTreeData -> {
                // The refresh indicator stops whether or not the request succeeded; only success
                // redraws the menu, a failure asks to pull again.
                fragment.mDataBinding.smartRefreshLayout.finishRefresh()
                if (effect.isSuccess){
                    fragment.showMenuPermissionData()
                } else {
                    toastRes(R.string.request_failed_pull_refresh_try_again)
                }
            }
            is PermissionContract.Effect.ResultButtonPermissionInfo -> {
                if (effect.isSuccess) fragment.showPermissionView()
            }
        }
    }
}
