/*
 * Declares the state, events and effects of the personal settings screen. Events go into a view
 * model, and results come back as effects that are delivered once. The state holds only a loading
 * state, which defaults to Idle.
 */
package com.teltavia.leadscloud.personalCenter.mvi

import com.welmetix.mvi.LoadingState
import com.welmetix.mvi.UiEffect
import com.welmetix.mvi.UiEvent
import com.welmetix.mvi.UiState
import com.welmetix.utils.LocalMedia
import com.teltavia.leadscloud.common.bean.BusinessCardBean
import com.teltavia.leadscloud.common.bean.UpLoadVersionBean

class PersonalSetContract {
    data class State(
        val loadingState: LoadingState = LoadingState.Idle,
    ) : UiState

    sealed class Event : UiEvent {
        class CheckUserInfoExists(val paramsMap: Map<String, Any>) : Event()
        /**
         * This is a class, not an object, so every instance is distinct and compares by identity.
         */
        class UpLoadVersion : Event()
        class UpdateUserInfoToHeadPortrait(val paramsMap: Map<String, Any>) : Event()
        class UploadFile(val localMedia: LocalMedia) : Event()
    }

    sealed class Effect : UiEffect {
        class ResultCheckUserInfoExists(
            val data: BusinessCardBean?,
            val isSuccess: Boolean,
        ) : Effect()

        /**
         * This effect has no success flag, only nullable data.
         */
        class ResultUpLoadVersion(
            val data: UpLoadVersionBean?,
        ) : Effect()

        /**
         * Unlike the other effects, this one also carries a non-null message string.
         */
        class ResultUpdateUserInfoToHeadPortrait(
            val any: Any?,
            val isSuccess: Boolean,
            val msg: String,
        ) : Effect()
        class ResultUploadFile(
            val any: Any?,
            val isSuccess: Boolean,
        ) : Effect()
    }

}
