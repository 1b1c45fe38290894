/*
 * Turns the upLoadVersion event into a coroutine in viewModelScope that calls UpDateRepository. On
 * success it stores the returned data in the state as DataState.Success. A failure leaves the
 * state unchanged, because only onSuccess is handled.
 */
package com.teltavia.leadscloud.lib.update

import androidx.lifecycle.viewModelScope
import com.welmetix.mvi.BaseViewModel
import com.welmetix.mvi.DataState
import com.welmetix.mvi.ToastEffect
import com.teltavia.leadscloud.common.bean.UpLoadVersionBean
import com.teltavia.leadscloud.lib.http.ApiSuccess
import kotlinx.coroutines.launch

class UpDateViewModel: BaseViewModel<UpDateContract.Event, UpDateContract.State,ToastEffect>() {

    private val repository = UpDateRepository()

    override fun createInitialState(): UpDateContract.State {
        return UpDateContract.State()
    }

    override fun handleEvent(event: UpDateContract.Event) {
        when (event) {
            is UpDateContract.Event.upLoadVersion -> upLoadVersion()
        }
    }

    private fun upLoadVersion() {
        viewModelScope.launch {
            repository.upLoadVersion()
                .onSuccess { success ->
                    setState { withSuccess(success, this) }
                }
        }
    }

    /**
     * copy keeps every other state field. Only upLoadVersion changes, and it holds success.data
     * without the message or code.
     */
    private fun withSuccess(success: ApiSuccess<UpLoadVersionBean>, state: UpDateContract.State): UpDateContract.State {
        return state.copy(upLoadVersion = DataState.Success(success.data))
    }

}
