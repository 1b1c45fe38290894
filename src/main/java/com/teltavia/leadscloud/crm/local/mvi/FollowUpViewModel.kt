/*
 * Runs three follow-up lookups: common search items, nearby companies and plan route lines. Each
 * goes from an event, through a repository call in a coroutine, to a one-shot result effect for
 * the screen. Every request first sets the shared state to Loading. Once the repository answers,
 * it emits either a filled or an empty result effect, and then returns the state to Idle. The
 * effects carry the results, while the state carries only the loading flag.
 */
package com.teltavia.leadscloud.crm.local.mvi

import androidx.collection.ArrayMap
import androidx.lifecycle.viewModelScope
import com.welmetix.mvi.BaseViewModel
import com.welmetix.mvi.LoadingState
import com.teltavia.leadscloud.common.bean.EmailCommonSearchItem
import com.teltavia.leadscloud.common.bean.FollowUpPlanRouteList
import com.teltavia.leadscloud.common.bean.LocationInfoData
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.BaseList
import com.teltavia.leadscloud.lib.http.isSuccess
import kotlinx.coroutines.launch

class FollowUpViewModel : BaseViewModel<FollowUpContract.Event, FollowUpContract.State, FollowUpContract.Effect>() {
    /**
     * One repository instance serves all three requests made by this view model.
     */
    val repository = FollowUpRepository()

    override fun createInitialState(): FollowUpContract.State {
        return FollowUpContract.State()
    }

    /**
     * Maps each contract event to its request method, passing along only the event's own payload.
     */
    override fun handleEvent(event: FollowUpContract.Event) {
        when (event) {
            is FollowUpContract.Event.CommonSearchList -> getCommonSearchList(event.type)
            is FollowUpContract.Event.NearbyCompany -> getNearbyCompany(event.paramsMap)
            is FollowUpContract.Event.SearchFollowUpPlanLRouteLine -> searchFollowUpPlanLRouteLine(event.paramsMap)
        }
    }

    /**
     * Only the type is sent, wrapped in a fresh map under the key "type".
     */
    private fun getCommonSearchList(type: String) {
        showLoading()
        // The coroutine lives in viewModelScope, so a request still in flight is cancelled when
        // the view model is cleared.
        viewModelScope.launch {
            val paramsMap = ArrayMap<String, Any>()
            paramsMap["type"] = type
            val result = repository.getCommonSearchList(paramsMap)

            // On success, the effect is queued before loading is hidden, so the screen sees the
            // result before the Idle state.
            if (result.isSuccess) {
                val successBean = (result.getOrNull() as ApiSuccess<*>)
                setEffect { toCommonSearchListEffect(successBean) }
                hideLoading()
            }
            // A failed result still emits an effect, with null data and false, so the screen
            // always gets an answer once a failure comes back.
            if (result.exceptionOrNull() != null) {
                setEffect {
                    emptyCommonSearchListEffect()
                }
                hideLoading()
            }
        }
    }

    /**
     * The cast to the list type is unchecked for its element type, so a mismatched item fails only
     * when it is read.
     */
    private fun toCommonSearchListEffect(successBean: ApiSuccess<*>): FollowUpContract.Effect {
        return FollowUpContract.Effect.ResultCommonSearchList(successBean.data as List<EmailCommonSearchItem>?, successBean.isSuccess)
    }

    private fun emptyCommonSearchListEffect(): FollowUpContract.Effect {
        return FollowUpContract.Effect.ResultCommonSearchList(null, false)
    }

    /**
     * The caller's map goes to the repository unchanged.
     */
    private fun getNearbyCompany(paramsMap: Map<String, Any>) {
        showLoading()
        viewModelScope.launch {
            val result = repository.getNearbyCompany(paramsMap)

            if (result.isSuccess) {
                val successBean = (result.getOrNull() as ApiSuccess<*>)
                setEffect { toNearbyCompanyEffect(successBean) }
                hideLoading()
            }
            if (result.exceptionOrNull() != null) {
                setEffect {
                    emptyNearbyCompanyEffect()
                }
                hideLoading()
            }
        }
    }

    /**
     * The result flag is copied from the bean rather than fixed to true.
     */
    private fun toNearbyCompanyEffect(successBean: ApiSuccess<*>): FollowUpContract.Effect {
        return FollowUpContract.Effect.ResultNearbyCompany(successBean.data as BaseList<LocationInfoData>?, successBean.isSuccess)
    }

    private fun emptyNearbyCompanyEffect(): FollowUpContract.Effect {
        return FollowUpContract.Effect.ResultNearbyCompany(null, false)
    }

    /**
     * Follows the same loading, effect and Idle order as the other two requests.
     */
    private fun searchFollowUpPlanLRouteLine(paramsMap: Map<String, Any>) {
        showLoading()
        viewModelScope.launch {
            val result = repository.searchFollowUpPlanLRouteLine(paramsMap)

            if (result.isSuccess) {
                val successBean = (result.getOrNull() as ApiSuccess<*>)
                setEffect { toSearchPlanRouteEffect(successBean) }
                hideLoading()
            }
            if (result.exceptionOrNull() != null) {
                setEffect {
                    emptySearchPlanRouteEffect()
                }
                hideLoading()
            }
        }
    }

    private fun toSearchPlanRouteEffect(successBean: ApiSuccess<*>): FollowUpContract.Effect {
        return FollowUpContract.Effect.ResultSearchFollowUpPlanLRouteLine(successBean.data as FollowUpPlanRouteList?, successBean.isSuccess)
    }

    private fun emptySearchPlanRouteEffect(): FollowUpContract.Effect {
        return FollowUpContract.Effect.ResultSearchFollowUpPlanLRouteLine(null, false)
    }

    /**
     * Only the loading field changes, and copy keeps every other state field as it was.
     */
    private fun showLoading() {
        setState {
            copy(loadingState = LoadingState.Loading)
        }
    }

    private fun hideLoading() {
        setState {
            copy(loadingState = LoadingState.Idle)
        }
    }
}
