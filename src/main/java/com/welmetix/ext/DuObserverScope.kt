package com.welmetix.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** An observation that the observer itself can end. */
interface IDuObserverScope {
    fun removeObserver()
}

/**
 * Observes [liveData] with [owner] (or for ever when [forever] is set or there is no owner) and hands
 * each value to [observer] together with this scope.
 */
class DuObserverScope<T>(
    private val liveData: LiveData<T>,
    private val observer: (IDuObserverScope, T?) -> Unit,
    owner: LifecycleOwner?,
    forever: Boolean,
) : IDuObserverScope {

    private val wrapper = Observer<T> { value -> observer(this, value) }

    init {
        if (forever || owner == null) {
            liveData.observeForever(wrapper)
        } else {
            liveData.observe(owner, wrapper)
        }
    }

    override fun removeObserver() {
        liveData.removeObserver(wrapper)
    }
}
