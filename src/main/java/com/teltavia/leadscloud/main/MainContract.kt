/*
 * Defines the events the main screen sends to its view model and the one-shot effects it gets
 * back, one effect type per event.
 */
package com.teltavia.leadscloud.main

import com.welmetix.mvi.UiEffect
import com.welmetix.mvi.UiEvent

class MainContract {
    sealed class Event : UiEvent {
       class SaveDeviceToken(val umDeviceToken: String) : Event()
       class ConfigEvery(): Event()

    }

    sealed class Effect : UiEffect {
        class ResultSaveDeviceToken() : Effect()
        class ResultConfigEvery(val any: Any?,val isSuccess:Boolean) : Effect()

    }
}
