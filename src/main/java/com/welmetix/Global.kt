/*
 * App-wide main-thread scope; SupervisorJob isolates child failures and the empty handler discards
 * uncaught exceptions.
 */
package com.welmetix

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

val appCoroutineScope =
    CoroutineScope(SupervisorJob() + Dispatchers.Main + CoroutineExceptionHandler { _, _ -> })
