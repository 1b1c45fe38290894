/*
 * Holds the listeners for user profile changes in a copy-on-write list. Null is ignored, a
 * listener is added at most once, and false removes it.
 */
package com.teltavia.leadscloud.chat.webchat.chatroom.userobserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 用户资料变化的监听者列表
 */
public class UserInfoObservable {

    private final List<UserInfoObserver> observers = new CopyOnWriteArrayList<>();

    public void registerObserver(UserInfoObserver observer, boolean register) {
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
