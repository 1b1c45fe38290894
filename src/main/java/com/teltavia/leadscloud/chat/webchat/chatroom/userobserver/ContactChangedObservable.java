/*
 * Holds the listeners for friend and blacklist changes in a copy-on-write list. Registering
 * ignores null and duplicates, and passing false removes the listener.
 */
package com.teltavia.leadscloud.chat.webchat.chatroom.userobserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 好友与黑名单变化的监听者列表
 */
public class ContactChangedObservable {

    private final List<ContactChangedObserver> observers = new CopyOnWriteArrayList<>();

    public void registerObserver(ContactChangedObserver observer, boolean register) {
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
}
