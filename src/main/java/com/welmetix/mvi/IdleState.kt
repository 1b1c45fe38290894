/*
 * A single stateless UiState instance, usable as an initial screen state.
 */
package com.welmetix.mvi

object IdleState : UiState
