/*
 * Contract for a resource that can be released and reports whether it has been.
 */
package com.welmetix.ext

interface Disposable {
    val isDisposed: Boolean

    fun dispose()
}
