package com.welmetix.ext

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Runs [block] on the fragment's lifecycle scope once it is at least CREATED. */
fun Fragment.launchWhenCreated(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launchWhenCreated(block)

/** Getter form of [safeViewLifecycleScope]. */
fun Fragment.getSafeViewLifecycleScope(): LifecycleCoroutineScope = safeViewLifecycleScope
