/*
 * Paging phases as singletons, each tagged with an idle, loading or done marker.
 */
package com.welmetix.mvi

sealed class LoadMoreState : IState {
    object Idle : LoadMoreState(), IIdle
    object Loading : LoadMoreState(), ILoading
    object Done : LoadMoreState(), IDone
}
