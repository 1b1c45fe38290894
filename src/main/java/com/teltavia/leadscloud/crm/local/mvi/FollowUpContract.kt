/*
 * Sets out the MVI contract for the follow-up feature. Each Event carries the input for one of the
 * three FollowUpApi endpoints. Each Effect with the matching name returns that endpoint's payload
 * as a one-shot result. State only tracks a loading state and a boolean DataState, both idle by
 * default.
 */
package com.teltavia.leadscloud.crm.local.mvi

import com.welmetix.mvi.DataState
import com.welmetix.mvi.LoadingState
import com.welmetix.mvi.UiEffect
import com.welmetix.mvi.UiEvent
import com.welmetix.mvi.UiState
import com.teltavia.leadscloud.common.bean.EmailCommonSearchItem
import com.teltavia.leadscloud.common.bean.FollowUpPlanRouteList
import com.teltavia.leadscloud.common.bean.LocationInfoData
import com.teltavia.leadscloud.lib.http.BaseList

class FollowUpContract {
    data class State(
        val loadingState: LoadingState = LoadingState.Idle,
        val loginAgreeSelect: DataState<Boolean> = DataState.Idle(),
    ) : UiState

    /**
     * 所有一次性副作用都应在这里定义，传递数据或操作指令。
     *
     * 通过 sealed 关键字确保所有的子类型都属于 Effect 家族，可在 when 表达式中进行穷尽式检查。
     */
    sealed class Effect : UiEffect {
        /**
         * The payload is nullable, so isSuccess is the field that separates success from failure;
         * a null list alone does not mean failure. The same pattern holds for the two Effects
         * below.
         */
        class ResultCommonSearchList(val list: List<EmailCommonSearchItem>?, val isSuccess: Boolean) : Effect()
        class ResultNearbyCompany(val list: BaseList<LocationInfoData>?, val isSuccess: Boolean) : Effect()
        class ResultSearchFollowUpPlanLRouteLine(val data: FollowUpPlanRouteList?, val isSuccess: Boolean) : Effect()
    }

    /**
     * 密封类，避免了意外定义非法事件
     */
    sealed class Event : UiEvent {
        /**
         * Carries only a type string, while the other two events carry a full request map. The
         * repository's getCommonSearchList takes a map, so the type has to be put into one before
         * that call.
         */
        class CommonSearchList(val type: String) : Event()
        class NearbyCompany(val paramsMap: Map<String, Any>) : Event()
        class SearchFollowUpPlanLRouteLine(val paramsMap: Map<String, Any>) : Event()
    }
}
