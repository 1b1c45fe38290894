/*
 * Wraps a downstream collector so that each emitted value goes through the suspend transform
 * before it is forwarded.
 */
package com.welmetix.mvi

import kotlinx.coroutines.flow.FlowCollector

class UiStateMapCollector<T>(val unsafeFlow: FlowCollector<T>, val transform: suspend (Any?) -> Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        unsafeFlow.emit(transform(value) as T)
    }
}
