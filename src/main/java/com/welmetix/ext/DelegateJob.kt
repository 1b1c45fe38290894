package com.welmetix.ext

import kotlinx.coroutines.Job

/**
 * A handle returned before the real job exists; [attachJob] connects it. Cancelling the handle
 * cancels the attached job, or the job attached later.
 */
class DelegateJob {
    private var job: Job? = null
    private var cancelled = false

    fun attachJob(job: Job) {
        this.job = job
        if (cancelled) job.cancel()
    }

    val isActive: Boolean
        get() = !cancelled && job?.isActive != false

    fun cancel() {
        cancelled = true
        job?.cancel()
    }
}
