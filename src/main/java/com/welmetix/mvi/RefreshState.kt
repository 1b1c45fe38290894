/*
 * Refresh phases; Refreshing carries the same loading marker that loading states use.
 */
package com.welmetix.mvi

sealed class RefreshState : IState {
    object Idle : RefreshState(), IIdle
    object Refreshing : RefreshState(), ILoading
}
