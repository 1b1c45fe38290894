/*
 * Base for MVI view models. sendEvent passes events through a shared flow to the subclass's
 * handleEvent, which updates state with setState and emits one-time effects with setEffect. State
 * lives in a StateFlow seeded by createInitialState, and effects go through a channel that the UI
 * reads.
 */
package com.welmetix.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel<Event : UiEvent, State : UiState, Effect : UiEffect> : ViewModel() {

    /**
     * Lazy, so createInitialState runs on the first state access rather than while the base
     * constructor runs.
     */
    val _uiState: MutableStateFlow<State> by lazy { MutableStateFlow(createInitialState()) }
    val uiState: StateFlow<State> by lazy(LazyThreadSafetyMode.NONE) { _uiState.asStateFlow() }
    val currentState: State get() = uiState.value

    /**
     * No replay or buffer, so each emit suspends until the collector launched in init takes it.
     */
    private val _event: MutableSharedFlow<Event> = MutableSharedFlow()
    val event: SharedFlow<Event> = _event.asSharedFlow()

    /**
     * A rendezvous channel: each effect reaches one collector only, and a sent effect waits until
     * one receives it.
     */
    private val _effect: Channel<Effect> = Channel()
    val effect: Flow<Effect> = _effect.receiveAsFlow()

    // Kotlin callers also use the getter form.
    @JvmName("effectFlow")
    fun getEffect(): Flow<Effect> = effect

    abstract fun createInitialState(): State

    init {
        subscribeEvents()
    }

    private fun subscribeEvents() {
        viewModelScope.launch {
            event.collect { handleEvent(it) }
        }
    }

    abstract fun handleEvent(event: Event) // 具体逻辑处理

    fun sendEvent(event: Event) {
        viewModelScope.launch { _event.emit(event) }
    }

    // 更改状态
    open fun setState(reduce: State.() -> State) {
        val newState = currentState.reduce()
        _uiState.value = newState
    }

    // 单事件，不会触发相应的数据监听
    open fun setEffect(builder: () -> Effect) {
        val newEvent = builder()
        viewModelScope.launch { _effect.send(newEvent) }
    }
}
