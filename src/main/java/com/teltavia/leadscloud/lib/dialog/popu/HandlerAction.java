/*
 * Default methods that route every post and removal through one Handler on the main looper, so
 * queued runnables run on the UI thread.
 */
package com.teltavia.leadscloud.lib.dialog.popu;

import android.os.Handler;
import android.os.Looper;

public interface HandlerAction {


    /**
     * 获取 Handler 继承于接口类可直接使用该属性
     */
    Handler HANDLER = new Handler(Looper.getMainLooper());


    /**
     * 获取 Handler 对象
     */
    default Handler getHandler() {
        // HANDLER is an interface constant, so all implementers share one handler unless
        // getHandler is overridden.
        return HANDLER;
    }


    /**
     * 移除所有的消息和回调
     */
    default void removeCallbacks() {
        // A null token removes every pending callback and message on the shared handler, including
        // ones posted by other implementers.
        getHandler().removeCallbacksAndMessages(null);
    }


    /**
     * 移除单个消息和回调
     */
    default void removeCallbacks(Runnable run) {
        getHandler().removeCallbacks(run);
    }


    /**
     * 发送到消息队列中
     */
    default boolean post(Runnable run) {
        // Returns false when the runnable could not be queued, e.g. when the looper is quitting.
        return getHandler().post(run);
    }


    /**
     * 发送到消息队列中并延迟执行
     */
    default boolean postDelayed(Runnable run, long delayMillis) {
        return getHandler().postDelayed(run, delayMillis);
    }


    /**
     * 在指定的时间执行
     */
    default boolean postAtTime(Runnable run, long uptimeMillis) {
        // uptimeMillis is measured on the SystemClock.uptimeMillis clock, which does not advance
        // during deep sleep.
        return getHandler().postAtTime(run, uptimeMillis);
    }
}
