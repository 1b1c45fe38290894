/*
 * MVI contract for the update flow. State holds the version request's DataState and starts as
 * Idle. A single Event triggers the version fetch, and a toast Effect carries an optional message.
 */
package com.teltavia.leadscloud.lib.update

import com.welmetix.mvi.DataState
import com.welmetix.mvi.UiEffect
import com.welmetix.mvi.UiEvent
import com.welmetix.mvi.UiState
import com.teltavia.leadscloud.common.bean.UpLoadVersionBean

class UpDateContract {
    /**
     * UI状态
     */
    data class State(
        val upLoadVersion: DataState<UpLoadVersionBean?> = DataState.Idle()
    ) : UiState

    /**
     * UI行为
     */
    sealed class Event : UiEvent {
        object upLoadVersion : Event()
    }

    /**
     * 页面事件
     */
    sealed class Effect : UiEffect {
        class ShowToast(val msg: String?) : Effect()
    }
}
