/*
 * Shows toast messages and turns failed Results into toasts. The activity and fragment collectors
 * show each toast from a flow only while the host is at least started. One toastError posts a
 * ToastEffect through the view model's setEffect, and the other shows a toast at once.
 */
@file:JvmName("UiEffectKt")

package com.welmetix.mvi

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.welmetix.utils.toast
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

fun IStringToast.show() {
    msg.toast(duration)
}

context(ComponentActivity)
fun Flow<IStringToast>.collectToast() {
    lifecycleScope.launchWhenStarted {
        collectLatest {
            it.show()
        }
    }
}

context(Fragment)
fun Flow<IStringToast>.collectToast() {
    lifecycleScope.launchWhenStarted {
        collectLatest {
            it.show()
        }
    }
}

context(BaseViewModel<*, *, ToastEffect>)
fun Result<*>.toastError() {
    exceptionOrNull()?.let { setEffect { ToastEffect(it.message) } }
}

/**
 * Returns the same Result so that calls can be chained, and a success passes through untouched.
 */
fun <T> Result<T>.toastError(): Result<T> {
    return onFailure { it.message.toast() }
}
