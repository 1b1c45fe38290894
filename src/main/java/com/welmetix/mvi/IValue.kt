/*
 * Holds one data value, which DataState.Success supplies through its constructor property.
 */
package com.welmetix.mvi

interface IValue<DATA> {
    val data: DATA
}
