/*
 * Provides a MutableLiveData that either stands alone or forwards to a source LiveData. When a
 * source is given, value access, observer queries and observer registration go to it; otherwise
 * they go to the superclass. Every observer added through observe or observeForever is wrapped in
 * ObserverWrapper. The wrapper records at subscription whether the target already holds a value
 * and which value it was, and drops a first callback that only repeats that value. Removal passes
 * the caller's own observer through unchanged and relies on ObserverWrapper.equals accepting it.
 */
package com.welmetix.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.welmetix.utils.getAccessibleField
import java.lang.reflect.Field

/**
 * 转发型 LiveData：有 source 时，取值、设值与观察都转发给 source；
 * 观察者经 ObserverWrapper 包装，订阅时已有的值不会再通知一次。
 */
internal class ShareLiveData<T> : MutableLiveData<T> {

    /**
     * Null for the two no-source constructors; every override checks it to decide between
     * forwarding and the superclass.
     */
    private val source: LiveData<T>?

    private var mSourceVersionField: Field? = null
    /**
     * This field and mSourceVersionField are cached by reflection after their first lookup, shared
     * by all wrappers of this instance.
     */
    private var mSelfVersionField: Field? = null

    private companion object {
        /**
         * The runtime class name of MediatorLiveData's private Source observer, compared as a
         * string because that class cannot be referenced directly.
         */
        private const val MediatorLiveData_Source =
            "androidx.lifecycle.MediatorLiveData\$Source"
    }

    constructor() : super() {
        source = null
    }

    constructor(value: T) : super(value) {
        source = null
    }

    /**
     * A null source behaves like the no-argument constructor.
     */
    constructor(source: LiveData<T>?) : super() {
        this.source = source
    }

    override fun postValue(value: T?) {
        if (source != null) {
            // With a source that is not a MutableLiveData, the value is dropped and nothing
            // changes.
            source.takeIf { it is MutableLiveData<T> }?.let {
                (it as MutableLiveData<T>).postValue(value)
            }
        } else {
            super.postValue(value)
        }
    }

    override fun setValue(value: T?) {
        if (source != null) {
            source.takeIf { it is MutableLiveData<T> }?.let {
                (it as MutableLiveData<T>).setValue(value)
            }
        } else {
            super.setValue(value)
        }
    }

    override fun getValue(): T? {
        // With a source, this instance's own stored value is never read.
        return if (source != null) source.value else super.getValue()
    }

    override fun hasObservers(): Boolean {
        return if (source != null) source.hasObservers() else super.hasObservers()
    }

    override fun hasActiveObservers(): Boolean {
        return if (source != null) source.hasActiveObservers() else super.hasActiveObservers()
    }

    override fun observe(
        owner: LifecycleOwner,
        observer: Observer<in T?>
    ) {
        if (source != null) {
            // The wrapper snapshots the source, so first-value suppression compares against what
            // the source holds at subscription.
            source.observe(owner, ObserverWrapper(source, observer))
        } else {
            super.observe(owner, ObserverWrapper(this, observer))
        }
    }

    override fun observeForever(observer: Observer<in T?>) {
        if (source != null) {
            source.observeForever(ObserverWrapper(source, observer))
        } else {
            super.observeForever(ObserverWrapper(this, observer))
        }
    }

    override fun removeObserver(observer: Observer<in T?>) {
        if (source != null) {
            // The unwrapped observer is passed; the stored wrapper still matches because its
            // equals accepts the caller's observer.
            source.removeObserver(observer)
        } else {
            super.removeObserver(observer)
        }
    }

    override fun removeObservers(owner: LifecycleOwner) {
        if (source != null) {
            // This removes every observer of that owner on the source, including ones added to the
            // source directly.
            source.removeObservers(owner)
        } else {
            super.removeObservers(owner)
        }
    }

    /**
     * 隐藏 first-trigger data 感知
     */
    inner class ObserverWrapper<T>(
        livedata: LiveData<T>,
        private val observer: Observer<in T?>
    ) : Observer<T?> {

        /**
         * If the LiveData already holds a value at subscription, the first callback is swallowed
         * when it only replays that same value. Otherwise every value is delivered.
         */
        var mFirstTime = livedata.hasValue()

        /**
         * Compared by reference in onChanged, so an equal but newly created value still counts as
         * new.
         */
        private val mSubscribedValue: T? = livedata.value

        override fun onChanged(value: T?) {
            // Trace: subscribing while the target holds v sets mFirstTime, and a replay of v
            // reaches the else branch and is swallowed. A different value clears the flag here and
            // is delivered. With no prior value, the flag starts false and every value passes.
            if (mFirstTime && value !== mSubscribedValue) {
                mFirstTime = false
            }
            if (!mFirstTime) {
                // MediatorLiveData's Source delivers only when the version it reads from this
                // instance changes. This instance's own version does not move while values go to
                // the source, so the source's mVersion is copied here first.
                if (source != null
                    && observer::class.java.name == MediatorLiveData_Source) {
                    try {
                        // 将 source 的 mVersion 同步到自身
                        val sourceVersionField = mSourceVersionField ?: getAccessibleField(
                            source::class.java, "mVersion"
                        ).apply {
                            isAccessible = true
                            mSourceVersionField = this
                        }
                        val selfVersionField = mSelfVersionField ?: getAccessibleField(
                            this@ShareLiveData::class.java, "mVersion"
                        ).apply {
                            isAccessible = true
                            mSelfVersionField = this
                        }
                        selfVersionField.set(this@ShareLiveData, sourceVersionField.get(source))
                    } catch (e: Throwable) {}
                }
                // Delivered whether or not the version copy succeeded, since reflection errors are
                // ignored.
                observer.onChanged(value)
            } else {
                // The swallowed replay also clears the flag, so at most the very first callback is
                // ever dropped.
                mFirstTime = false
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            // Matching the caller's raw observer of the same class lets removeObserver(original)
            // find this wrapper.
            if (other?.javaClass == observer::class.java) {
                // compare Observers, when User has already registered
                // observer to LiveData, he can try to remove it using
                // user's fresh Observer object. So we have to keep such observer
                if (observer == other) {
                    return true
                }
            }
            // Any other non-wrapper object is unequal; two wrappers are equal when their inner
            // observers are.
            if (other?.javaClass != ObserverWrapper::class.java) {
                return false
            }

            @Suppress("UNCHECKED_CAST")
            val that = other as ObserverWrapper<T?>
            // compare ObserverWrappers is default behaviour
            return observer == that.observer
        }

        /**
         * The hash follows the inner observer, so it agrees with equals both for wrappers and for
         * the raw observer.
         */
        override fun hashCode(): Int {
            return observer.hashCode()
        }
    }

}
