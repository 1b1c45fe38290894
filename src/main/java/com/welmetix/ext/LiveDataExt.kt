/*
 * Adds LiveData extensions for one-shot observation, lifecycle-bound forever observation, scoped
 * observation and timeouts. The one-shot variants register an anonymous wrapper that removes
 * itself before forwarding to the caller's observer. realValue and hasValue read the private mData
 * field by reflection to tell an unset LiveData from one set to null. withTimeout uses realValue
 * to snapshot the current value, then feeds a MediatorLiveData from both this LiveData and the
 * timeout source that addTimeoutSource adds.
 */
package com.welmetix.ext

import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.welmetix.utils.getAccessibleField
import java.util.concurrent.TimeUnit

/**
 * Wraps this LiveData in a ShareLiveData, so a new observer is not called again with the value
 * already held when it subscribes.
 */
fun <T> LiveData<T>.toShare(): LiveData<T> {
   return ShareLiveData(this)
}

/**
 * 订阅并只接收一次通知，收到后即移除该观察者
 */
@MainThread
fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: Observer<in T>) {
    observe(owner, object : Observer<T> {
        override fun onChanged(value: T) {
            // The wrapper is removed before forwarding, so it is detached even if the caller's
            // callback throws.
            removeObserver(this)
            observer.onChanged(value)
        }
    })
}

fun <T> LiveData<T>.observeScope(
    owner: LifecycleOwner? = null,
    observer: (IDuObserverScope, T?) -> Unit,
): IDuObserverScope {
    return DuObserverScope(this, observer, owner, false)
}

fun <T> LiveData<T>.observeForeverScope(
    owner: LifecycleOwner? = null,
    observer: (IDuObserverScope, T?) -> Unit,
): IDuObserverScope {
    // Differs from observeScope only in passing true as the last DuObserverScope argument.
    return DuObserverScope(this, observer, owner, true)
}

/**
 * getValue 为 null 时通过反射读取 mData，用于区分未设置过值与值为 null
 */
fun <T> LiveData<T>.realValue(): Any? {
    // A non-null value is returned directly, so reflection runs only when getValue() is null.
    val value = this.value
    return if (value != null) {
        value
    } else {
        try {
            val mDataSourceField = getAccessibleField(
                this::class.java, "mData"
            )
            mDataSourceField.get(this)
        } catch (e: Throwable) {
            null
        }
    }
}

fun <T> LiveData<T>.hasValue(): Boolean {
    // 未设置过值时 mData 为非空的占位对象，设置过 null 时 mData 为 null
    return this.value != null || this.realValue() == null
}

fun <T> MediatorLiveData<T>.addTimeoutSource(
    timeout: Long, unit: TimeUnit = TimeUnit.MILLISECONDS
): Disposable {
    return TimeoutLiveData(timeout, unit).apply {
        // Every emission of the timeout source clears this mediator's value to null; the
        // TimeoutLiveData itself is returned as the Disposable handle.
        this@addTimeoutSource.addSource(this, FunctionObserverAdapter {
            this@addTimeoutSource.value = null
        })
    }
}

/**
 * 跟 observeOnce 不同的是，它会向 MediatorLiveData 中 add 持有的 LiveData 监听，所以可持续获取值
 * @param waitNewValue 如果为 true, 与添加监听时相同的值不会被转发
 */
fun <T> LiveData<T>.withTimeout(
    timeout: Long, unit: TimeUnit = TimeUnit.MILLISECONDS, waitNewValue: Boolean = false,
): LiveData<T> {
    return MediatorLiveData<T>().also {
        val disposable = it.addTimeoutSource(timeout, unit)
        // The snapshot is taken before subscribing and compared by reference. If nothing was ever
        // set, it is the internal placeholder and matches no delivered value.
        val staleValue = this.realValue()
        it.addSource(this, FunctionObserverAdapter { value ->
            if (waitNewValue && staleValue === value) {
                return@FunctionObserverAdapter
            }
            // While the timeout is live, it is detached so it can no longer null the result, and
            // the value is forwarded. Once it is disposed, values are dropped and dispose is
            // called again.
            if (!disposable.isDisposed) {
                @Suppress("UNCHECKED_CAST")
                it.removeSource(disposable as LiveData<Any?>)
                it.value = value
            } else {
                disposable.dispose()
            }
        })
    }
}

/**
 * 未绑定生命周期，若一直没有收到通知，观察者不会被移除
 */
@MainThread
fun <T> LiveData<T>.observeForeverOnce(observer: Observer<in T>) {
    observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            removeObserver(this)
            observer.onChanged(value)
        }
    })
}

/**
 * 持续观察，直到 owner 销毁时自动移除观察者
 */
@MainThread
fun <T> LiveData<T>.observeLifecycleForever(owner: LifecycleOwner, observer: Observer<in T>) {
    // On ON_DESTROY, both this lifecycle observer and the data observer are removed.
    owner.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                owner.lifecycle.removeObserver(this)
                this@observeLifecycleForever.removeObserver(observer)
            }
        }
    })
    observeForever(observer)
}

@MainThread
fun <T> LiveData<T>.observeLifecycleForeverOnce(
    owner: LifecycleOwner, observer: Observer<in T>
) {
    // The self-removing wrapper is what gets registered and what the destroy hook removes, so the
    // first value or ON_DESTROY, whichever comes first, ends the subscription.
    observeLifecycleForever(owner, object : Observer<T> {
        override fun onChanged(value: T) {
            removeObserver(this)
            observer.onChanged(value)
        }
    })
}
