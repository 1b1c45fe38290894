/*
 * Collecting this flow runs the upstream through a UiStateValueCollector, so the caller receives
 * each IValueState's get() result.
 */
package com.welmetix.mvi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UiStateValueFlow(val unsafeTransform: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        unsafeTransform.collect(UiStateValueCollector(collector))
    }
}
