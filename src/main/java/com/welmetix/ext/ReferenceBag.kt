/*
 * Stores objects by key: Int keys go into a SparseArray and all other keys into a HashMap. Each
 * container is created lazily on first use, and the container is chosen on every call by an
 * is-check on the key. initState records which containers exist, so clear closes Closeable values
 * only in those and never creates the other one. Values stay in place after clear.
 */
package com.welmetix.ext

import android.util.SparseArray
import androidx.core.util.valueIterator
import java.io.Closeable
import java.io.IOException

/**
 * 按 key 持有对象：Int 类型的 key 存于 SparseArray，其余存于 HashMap；
 * clear 时会关闭其中实现了 Closeable 的对象。
 */
class ReferenceBag<K> {

    /**
     * Only Closeable values are closed. An IOException from close is rethrown as a
     * RuntimeException, which ends clear and leaves the later values unclosed.
     */
    private inline fun closeWithRuntimeException(item: Any?) {
        if (item is Closeable) {
            try {
                item.close()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
        }
    }

    @Volatile
    private var mCleared = false
    /**
     * Both lazy initializers update the shared initState, so the read-modify-write is done under
     * synchronized(this) on the bag rather than under each lazy delegate's own lock.
     */
    private val mIntBagOfTags by lazy {
        // Each lazy initializer adds its own flag to initState, so it records every container
        // that has been created.
        synchronized(this) { initState = initState or INIT_STATE_INT }
        SparseArray<Any?>()
    }
    private val mBagOfTags by lazy {
        synchronized(this) { initState = initState or INIT_STATE_OBJ }
        HashMap<K, Any?>()
    }
    // 按位记录已初始化的容器
    @Volatile
    private var initState = 0

    fun clear() {
        // Example: if only Int keys were used, state is 1, so only the SparseArray is walked;
        // state 3 walks both containers.
        mCleared = true
        // Every container recorded in initState is closed.
        val state = initState
        if ((state and INIT_STATE_INT) != 0) {
            mIntBagOfTags.synchronized {
                for (value in valueIterator()) {
                    closeWithRuntimeException(value)
                }
            }
        }
        if ((state and INIT_STATE_OBJ) != 0) {
            mBagOfTags.synchronized {
                for (value in values) {
                    closeWithRuntimeException(value)
                }
            }
        }
    }

    fun containsKey(key: K): Boolean {
        // A key's runtime type picks the container, so a Long 1L never finds an entry stored under
        // the Int 1. Even a read creates that container on first use.
        if (key is Int) {
            return mIntBagOfTags.synchronized { indexOfKey(key) >= 0 }
        } else {
            return mBagOfTags.synchronized { containsKey(key) }
        }
    }

    fun <T> getAnyTag(key: K): T? {
        if (key is Int) {
            // The cast to T is unchecked, so a wrong type argument fails only where the caller
            // uses the result.
            return mIntBagOfTags.synchronized { get(key) as T? }
        } else {
            return mBagOfTags.synchronized { get(key) as T? }
        }
    }

    fun remove(key: K) {
        if (key is Int) {
            mIntBagOfTags.synchronized { remove(key) }
        } else {
            mBagOfTags.synchronized { remove(key) }
        }
    }

    fun setTag(key: K, newValue: Any?) {
        if (key is Int) {
            mIntBagOfTags.synchronized { put(key, newValue) }
        } else {
            mBagOfTags.synchronized { put(key, newValue) }
        }
    }

    /**
     * Presence is decided by key membership, so a stored null counts as present and is returned
     * without calling the provider. The provider runs inside the container's synchronized call.
     */
    fun <T> setTagIfAbsent(key: K, providerValue: () -> T): T? {
        if (key is Int) {
            return mIntBagOfTags.synchronized {
                var previous: Any?
                if (indexOfKey(key) >= 0) {
                    previous = get(key)
                } else {
                    previous = providerValue.invoke()
                    put(key, previous)
                }
                previous
            } as T?
        } else {
            return mBagOfTags.synchronized {
                var previous: Any?
                if (containsKey(key)) {
                    previous = get(key)
                } else {
                    previous = providerValue.invoke()
                    put(key, previous)
                }
                previous
            } as T?
        }
    }

    /**
     * A missing key and a key mapped to null are handled alike. Example: after setTag(k, null),
     * setTagIfAbsent(k) { x } returns null, while setTagIfNull(k) { x } stores and returns x.
     */
    fun <T> setTagIfNull(key: K, providerValue: () -> T): T {
        if (key is Int) {
            return mIntBagOfTags.synchronized {
                var value = get(key)
                if (value == null) {
                    value = providerValue.invoke()
                    put(key, value)
                }
                value
            } as T
        } else {
            return mBagOfTags.synchronized {
                var value = get(key)
                if (value == null) {
                    value = providerValue.invoke()
                    put(key, value)
                }
                value
            } as T
        }
    }

    private companion object {
        /**
         * Bit flags OR-ed into initState; 3 means both containers exist.
         */
        private const val INIT_STATE_INT = 1
        private const val INIT_STATE_OBJ = 2
    }
}
