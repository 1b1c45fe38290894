package com.welmetix.ext

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import java.util.concurrent.TimeUnit

/**
 * Emits null once [timeout] has passed since it became active, and counts as disposed from then
 * on. [dispose] cancels a pending timeout.
 */
class TimeoutLiveData(timeout: Long, unit: TimeUnit) : LiveData<Any?>(), Disposable {
    private val timeoutMillis = unit.toMillis(timeout)
    private val handler = Handler(Looper.getMainLooper())
    private val fire = Runnable {
        disposed = true
        value = null
    }

    @Volatile
    private var disposed = false

    override val isDisposed: Boolean
        get() = disposed

    override fun onActive() {
        if (!disposed) handler.postDelayed(fire, timeoutMillis)
    }

    override fun onInactive() {
        handler.removeCallbacks(fire)
    }

    override fun dispose() {
        disposed = true
        handler.removeCallbacks(fire)
    }
}
