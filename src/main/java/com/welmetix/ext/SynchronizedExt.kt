package com.welmetix.ext

/**
 * Runs [block] on this object while holding its monitor.
 */
inline fun <T : Any, R> T.synchronized(block: T.() -> R): R = kotlin.synchronized(this) { block() }
