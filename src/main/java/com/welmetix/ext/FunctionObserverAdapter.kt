/*
 * Wraps a lambda as a LiveData Observer whose equals and hashCode come from the wrapped lambda, so
 * two adapters around the same lambda count as the same observer.
 */
package com.welmetix.ext

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 将函数适配为 Observer，equals/hashCode 以被包装的函数为准
 */
class FunctionObserverAdapter<T> constructor(private val function: (T?) -> Unit) :
    Observer<T?>, FunctionAdapter {

    override fun onChanged(value: T?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean = other is Observer<*> &&
            other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
