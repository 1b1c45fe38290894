package com.welmetix.ext

import android.view.View
import kotlinx.coroutines.Job

/**
 * Cancels [job] when [view] is detached from its window (at once if it is not attached now).
 */
class AutoDisposableJob(private val view: View, private val job: Job) : View.OnAttachStateChangeListener {

    init {
        if (view.isAttachedToWindow) {
            view.addOnAttachStateChangeListener(this)
            job.invokeOnCompletion { view.post { view.removeOnAttachStateChangeListener(this) } }
        } else {
            job.cancel()
        }
    }

    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {
        job.cancel()
        view.removeOnAttachStateChangeListener(this)
    }
}
