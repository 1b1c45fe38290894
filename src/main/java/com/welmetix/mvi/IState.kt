/*
 * isDone and isLoading report whether the implementer also implements IDone or ILoading.
 */
package com.welmetix.mvi

interface IState {
    // 任务是否完成
    fun isDone(): Boolean = this is IDone

    // 任务是否加载中
    fun isLoading(): Boolean = this is ILoading
}
