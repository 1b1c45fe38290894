/*
 * Reads data by casting to IValue; get fails where getOrNull returns null.
 */
package com.welmetix.mvi

interface IValueState<DATA> {
    fun get(): DATA = (this as IValue<DATA>).data

    fun getOrNull(): DATA? = (this as? IValue<DATA>)?.data

    fun isSuccess(): Boolean = this is IValue<*>
}
