/*
 * Lifecycle-aware helpers for collecting a StateFlow from an activity or fragment. Each one
 * launches a coroutine in the owner's lifecycle scope, builds a derived flow and passes it to the
 * caller's action, which must collect it. collectLoading also maps values to IState, skips nulls,
 * pauses below STARTED and, in autoMode, shows or hides the host's loading indicator.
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
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Maps the state with [transform], drops nulls, follows the activity lifecycle and,
 * in [autoMode], toggles the loading indicator of [activity] before handing the flow to [action].
 */
context(ComponentActivity)
fun <T, R : IState> StateFlow<T>.collectLoading(
    transform: suspend (T) -> R?,
    autoMode: Boolean,
    activity: BaseActivity?,
    action: suspend (Flow<R>) -> Unit,
) {
    this@ComponentActivity.lifecycleScope.launch {
        this@collectLoading
            .mapNotNull(transform)
            .flowWithLifecycle(this@ComponentActivity.lifecycle)
            .onEach {
                // onEach is lazy, so the indicator changes only while action is collecting the
                // flow it receives.
                toggleActivityLoading(
                    autoMode = autoMode,
                    activity = activity,
                    loadingState = it,
                )
            }.also {
                action(it)
            }
    }
}

/**
 * Same as the activity variant, bound to the fragment's view lifecycle.
 */
context(Fragment)
fun <T, R : IState> StateFlow<T>.collectLoading(
    transform: suspend (T) -> R?,
    autoMode: Boolean,
    fragment: BaseFragment?,
    action: suspend (Flow<R>) -> Unit,
) {
    // viewLifecycleOwner throws if no view exists, so call this only between onCreateView and
    // onDestroyView; destroying the view cancels the coroutine.
    this@Fragment.viewLifecycleOwner.lifecycleScope.launch {
        this@collectLoading
            .mapNotNull(transform)
            .flowWithLifecycle(this@Fragment.viewLifecycleOwner.lifecycle)
            .onEach {
                toggleFragmentLoading(
                    autoMode = autoMode,
                    fragment = fragment,
                    loadingState = it,
                )
            }.also {
                action(it)
            }
    }
}

/**
 * Hands only successful value states to [action].
 */
context(ComponentActivity)
fun <T : IValueState<*>> StateFlow<T>.collectValue(
    action: suspend (Flow<T>) -> Unit,
) {
    // There is no flowWithLifecycle here, so the filtered flow is not paused when the activity
    // stops and runs until the scope is cancelled.
    this@ComponentActivity.lifecycleScope.launch {
        this@collectValue
            .filter { it.isSuccess() }
            .also {
                action(it)
            }
    }
}

/**
 * The indicator changes only when all three hold: autoMode is on, the host is present and the
 * state is a LoadingState; any other IState leaves it untouched.
 */
private fun toggleActivityLoading(autoMode: Boolean, activity: BaseActivity?, loadingState: IState) {
    if (autoMode) {
        if (activity != null && loadingState is LoadingState) {
            activity.toggleLoading(loadingState.isLoading())
        }
    }
}

private fun toggleFragmentLoading(autoMode: Boolean, fragment: BaseFragment?, loadingState: IState) {
    if (autoMode) {
        if (fragment != null && loadingState is LoadingState) {
            fragment.toggleLoading(loadingState.isLoading())
        }
    }
}
