/*
 * Keeps the listeners for online-state changes and calls each one with the set of accounts that
 * changed.
 */
package com.teltavia.leadscloud.chat.webchat.chatroom.onlinestaus;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 在线状态变化的监听者列表
 */
public class OnlineStateChangeObservable {

    /**
     * Copy-on-write, so notify walks a snapshot and an observer may unregister itself during a
     * callback.
     */
    private final List<OnlineStateChangeObserver> observers = new CopyOnWriteArrayList<>();

    /**
     * Null is ignored, registering twice keeps one entry, and register false removes the observer.
     */
    public void registerOnlineStateChangeListeners(OnlineStateChangeObserver observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    public void notifyOnlineStateChange(Set<String> accounts) {
        for (OnlineStateChangeObserver observer : observers) {
            observer.onlineStateChange(accounts);
        }
    }
}
