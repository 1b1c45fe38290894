/*
 * Collects view-model state flows in an activity or fragment. Each state is mapped through the
 * caller's transform, and the mapped flow is handed to an action, which must collect it.
 * collectLoading can also drive a base screen's loading view, and collectValue keeps only states
 * that carry a value. Every chain is bound with flowWithLifecycle, so it runs only while the
 * lifecycle is at least started, and on restart it resumes from the StateFlow's current value. The
 * fragment variants bind to the view lifecycle.
 */
package com.welmetix.mvi

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.welmetix.base.BaseActivity
import com.welmetix.base.BaseFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * A marker for whole-screen states, implemented by IdleState, LoadingState and UiStateData.
 */
interface UiState

/**
 * Maps the state to a loading state; in auto mode a [BaseActivity] shows or hides its loading view.
 */
context(ComponentActivity)
fun <UiState, R : IState> StateFlow<UiState>.collectLoading(
    transform: suspend (value: UiState) -> R,
    autoMode: Boolean = true,
    action: suspend (value: Flow<R>) -> Unit
) {
    // Inside these functions UiState names the type parameter, which shadows the interface. The
    // cast yields null for any activity that is not a BaseActivity, and that turns off automatic
    // toggling.
    val baseActivity = this@ComponentActivity as? BaseActivity
    // The action is invoked once, and if it never collects the flow, neither the transform nor the
    // toggling runs.
    lifecycleScope.launch {
        action.invoke(
            this@collectLoading
                .mapNotNull { transform(it) }
                .onEach { state ->
                    if (autoMode) {
                        // Only a LoadingState toggles the view, so RefreshState or LoadMoreState
                        // values pass through with no effect.
                        if (baseActivity != null && state is LoadingState) {
                            baseActivity.toggleLoading(state.isLoading())
                        }
                    }
                }
                .flowWithLifecycle(this@ComponentActivity.lifecycle)
        )
    }

}

context(ComponentActivity)
fun <UiState, R> StateFlow<UiState>.collectValue(
    transform: suspend (value: UiState) -> IValueState<R>,
    action: suspend (value: Flow<R>) -> Unit
) {
    lifecycleScope.launch {
        // A state whose getOrNull is null is dropped by the filter, including any state that is
        // not an IValue, so the action sees values only. The !! that follows depends on that
        // filter.
        val mappedFlow = this@collectValue
            .map { transform(it) }
            .filter { it.getOrNull() != null }
            .map { it.getOrNull()!! }
            .flowWithLifecycle(this@ComponentActivity.lifecycle)
        action.invoke(mappedFlow)
    }
}

context(Fragment)
fun <UiState, R> StateFlow<UiState>.collectValue(
    transform: suspend (value: UiState) -> IValueState<R>,
    action: suspend (value: Flow<R>) -> Unit
) {
    lifecycleScope.launch {
        // This chain binds to the view lifecycle, so the fragment's view must exist when it is
        // built, while the coroutine itself lives in the fragment's own scope.
        val mappedFlow = this@collectValue
            .map { transform(it) }
            .filter { it.getOrNull() != null }
            .map { it.getOrNull()!! }
            .flowWithLifecycle(this@Fragment.viewLifecycleOwner.lifecycle)
        action.invoke(mappedFlow)
    }
}

/**
 * Maps the state to a loading state; in auto mode a [BaseFragment] shows or hides its loading view.
 */
context(Fragment)
fun <UiState, R : IState> StateFlow<UiState>.collectLoading(
    transform: suspend (value: UiState) -> R,
    autoMode: Boolean = true,
    action: suspend (value: Flow<R>) -> Unit
) {
    // This mirrors the activity version, but it toggles only a BaseFragment's loading view and
    // stops with the view lifecycle.
    val baseFragment = this@Fragment as? BaseFragment
    lifecycleScope.launch {
        action.invoke(
            this@collectLoading
                .mapNotNull { transform(it) }
                .onEach { state ->
                    if (autoMode) {
                        if (baseFragment != null && state is LoadingState) {
                            baseFragment.toggleLoading(state.isLoading())
                        }
                    }
                }
                .flowWithLifecycle(this@Fragment.viewLifecycleOwner.lifecycle)
        )
    }

}
