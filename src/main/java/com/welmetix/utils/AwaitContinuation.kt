package com.welmetix.utils

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A branch point: [await] suspends the caller until [resume] is called (at once if it already was).
 */
class AwaitContinuation {
    private var continuation: CancellableContinuation<Unit>? = null
    private var resumed = false

    suspend fun await() {
        suspendCancellableCoroutine { cont ->
            val resumeNow = synchronized(this) {
                if (!resumed) continuation = cont
                resumed
            }
            if (resumeNow) cont.resumeIfActive(Unit)
        }
    }

    fun resume() {
        val cont = synchronized(this) {
            resumed = true
            continuation.also { continuation = null }
        }
        cont?.resumeIfActive(Unit)
    }
}
