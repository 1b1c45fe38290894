/*
 * Sealed data states: Idle holds nothing, and Success carries its data.
 */
package com.welmetix.mvi

sealed class DataState<DATA> : IValueState<DATA> {
    // 数据初始状态
    class Idle<DATA> : DataState<DATA>(), IIdle

    // 数据请求成功状态（即有数据）
    data class Success<DATA>(override val data: DATA) : DataState<DATA>(), IValue<DATA>
}
