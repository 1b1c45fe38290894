/*
 * Two loading phases, each of which serves as both an IState and a UiState.
 */
package com.welmetix.mvi

sealed class LoadingState : IState, UiState {
    object Idle : LoadingState(), IIdle
    object Loading : LoadingState(), ILoading
}
