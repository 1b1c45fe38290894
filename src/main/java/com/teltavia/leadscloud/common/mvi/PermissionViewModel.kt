/*
 * Fetches three kinds of permission data and stores each result in the MarketingUserManager
 * singleton, where other code reads it. handleEvent turns each contract event into one coroutine
 * on viewModelScope, which calls the repository and checks the result. For menu tree and button
 * permissions, a success does three things in order: it stores any non-null data, emits a result
 * effect and broadcasts a refresh code through EventBusUtil. Encryption codes are only stored,
 * with no effect or broadcast. The calls run independently, and nothing enforces an order between
 * them.
 */
package com.teltavia.leadscloud.common.mvi

import androidx.lifecycle.viewModelScope
import com.welmetix.mvi.BaseViewModel
import com.welmetix.mvi.IdleState
import com.welmetix.mvi.UiState
import com.welmetix.utils.BroadcastEvent
import com.welmetix.utils.EventBusUtil
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.ButtonPermissionInfoData
import com.teltavia.leadscloud.common.bean.MenuTreeDataItem
import com.teltavia.leadscloud.common.event.Code
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.isSuccess
import kotlinx.coroutines.launch

class PermissionViewModel :
    BaseViewModel<PermissionContract.Event, UiState, PermissionContract.Effect>() {
    private val repository = PermissionRepository()

    //加密点击查询 EncryptionCheckHit
    private fun encryptionCheckHit() {
        viewModelScope.launch {
            val result = repository.encryptionCheckHit()
            // A failed result stores nothing here, so any codes set by an earlier call stay in
            // place.
            if (result.isSuccess) {
                // Each entry may hold several comma-separated codes, which are flattened below,
                // e.g. ["a,b", "c"] becomes [a, b, c].
                var data: List<String>? = result.getOrThrow().data
                if (data?.isNotEmpty() == true) {
                    val codes = mutableListOf<String>()
                    data.forEach {
                        codes.addAll(it.split(","))
                    }
                    MarketingUserManager.getInstance().setWhatsAppEncryptionPermissions(codes)
                } else {
                    MarketingUserManager.getInstance().setWhatsAppEncryptionPermissions(
                        mutableListOf<String>())
                }

            }
        }
    }

    //菜单树信息菜单数据
    private fun getMenuTreeData() {
        viewModelScope.launch {
            val result = repository.getMenuTreeData()
            if (result.isSuccess) {
                val apiSuccess = result.getOrThrow()
                val data = apiSuccess.data
                // Null data keeps the previously stored menu tree, but the effect and the
                // broadcast below are still sent.
                if (data != null) {
                    MarketingUserManager.getInstance().setMenuTreeList(data.toMutableList())
                }
                setEffect { apiSuccess.toMenuTreeEffect() }
                EventBusUtil.sendEvent(BroadcastEvent.of(Code.CRM_REFRESH_MENU_PERMISSION))
            }
            // The failure path still emits a ResultMenuTreeData, with null data and false, so an
            // observer always gets an answer.
            if (result.exceptionOrNull() != null) {
                setEffect { emptyMenuTreeEffect() }
            }
        }
    }

    /**
     * Wraps only the payload list and the success flag, unlike the button effect, which carries
     * the whole ApiSuccess.
     */
    private fun ApiSuccess<List<MenuTreeDataItem>>.toMenuTreeEffect(): PermissionContract.Effect {
        return PermissionContract.Effect.ResultMenuTreeData(this.data, this.isSuccess)
    }

    private fun emptyMenuTreeEffect(): PermissionContract.Effect {
        return PermissionContract.Effect.ResultMenuTreeData(null, false)
    }

    override fun createInitialState(): UiState {
        return IdleState
    }

    //按钮权限信息
    fun getButtonPermissionInfo() {
        viewModelScope.launch {
            val result = repository.getButtonPermissionInfo()
            if (result.isSuccess) {
                val apiSuccess = result.getOrThrow()
                val data = apiSuccess.data
                if (data != null) {
                    // The list is stored before the broadcast below, so listeners that read
                    // MarketingUserManager see the new permissions.
                    MarketingUserManager.getInstance().setButtonPermissions(data.toMutableList())
                }
                setEffect { apiSuccess.toButtonPermissionEffect() }
                EventBusUtil.sendEvent(BroadcastEvent.of(Code.CRM_REFRESH_BUTTON_PERMISSION))
            }
            result.exceptionOrNull()?.message
        }
    }

    private fun ApiSuccess<List<ButtonPermissionInfoData>>.toButtonPermissionEffect(): PermissionContract.Effect {
        return PermissionContract.Effect.ResultButtonPermissionInfo(this, this.isSuccess)
    }


    //处理事件
    override fun handleEvent(event: PermissionContract.Event) {
        // Each event starts its own coroutine, and repeated events of one kind are not
        // deduplicated.
        when (event) {
            is PermissionContract.Event.ButtonPermissionInfo -> getButtonPermissionInfo()
            is PermissionContract.Event.MenuTreeList -> getMenuTreeData()
            is PermissionContract.Event.EncryptionCheckHit -> encryptionCheckHit()
        }
    }
}
