/*
 * Collecting this flow runs the upstream flow through a UiStateMapCollector, so each upstream
 * value reaches the caller already transformed.
 */
package com.welmetix.mvi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UiStateMapFlow(val unsafeTransform: Flow<Any?>, val transform: suspend (Any?) -> Any?) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        unsafeTransform.collect(UiStateMapCollector(collector, transform))
    }
}
