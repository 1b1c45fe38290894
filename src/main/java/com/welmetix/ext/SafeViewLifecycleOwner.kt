package com.welmetix.ext

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.util.WeakHashMap

/**
 * Stands in for a fragment's view lifecycle owner while the fragment has no view: it follows the
 * fragment's own lifecycle.
 */
class SafeViewLifecycleOwner(fragment: Fragment) : LifecycleOwner {
    override val lifecycle: Lifecycle = fragment.lifecycle
}

private val fragmentBags = WeakHashMap<Fragment, ReferenceBag<String>>()

/** Tags kept per fragment (for as long as the fragment lives). */
val Fragment.mBagOfTags: ReferenceBag<String>?
    get() = kotlin.synchronized(fragmentBags) { fragmentBags.getOrPut(this) { ReferenceBag() } }
