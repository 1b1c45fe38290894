/*
 * Callback given the accounts whose online state changed.
 */
package com.teltavia.leadscloud.chat.webchat.chatroom.onlinestaus;

import java.util.Set;

/**
 * 在线状态变化监听：参数为状态有变化的账号
 */
public interface OnlineStateChangeObserver {
    void onlineStateChange(Set<String> accounts);
}
