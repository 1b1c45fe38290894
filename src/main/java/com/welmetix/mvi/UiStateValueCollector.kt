/*
 * Forwards get() of each emitted IValueState downstream; null or any other value fails the cast.
 */
package com.welmetix.mvi

import kotlinx.coroutines.flow.FlowCollector

class UiStateValueCollector(val unsafeFlow: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        unsafeFlow.emit((value as IValueState<*>).get())
    }
}
