/*
 * Wraps one IState as a UiState, and equality follows the wrapped state.
 */
package com.welmetix.mvi

data class UiStateData<S : IState>(val state: S) : UiState
