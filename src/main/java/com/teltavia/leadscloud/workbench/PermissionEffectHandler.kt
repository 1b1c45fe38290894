package com.teltavia.leadscloud.workbench

import com.teltavia.leadscloud.common.mvi.PermissionContract

internal class PermissionEffectHandler(private val fragment: MainWorkBenchFragment) {

    suspend fun handle(effect: PermissionContract.Effect) {
        when (effect) {
            is PermissionContract.Effect.ResultMenuTreeData -> {
                // The refresh indicator stops whether or not the request succeeded; only success
                // redraws the menu.
                fragment.mDataBinding.smartRefreshLayout.finishRefresh()
                if (effect.isSuccess){
                    fragment.showMenuPermissionData()
                }
            }
            is PermissionContract.Effect.ResultButtonPermissionInfo -> {
                if (effect.isSuccess) fragment.showPermissionView()
            }
        }
    }
}
