/*
 * Lets base screens and fragments opt into EventBus registration.
 */
package com.welmetix.base

interface IAcUseView {
    /**
     * 是否要使用eventBus 接收/发送事件
     */
    fun useEventBus(): Boolean
}
