/*
 * Callback given the accounts whose profile data changed.
 */
package com.teltavia.leadscloud.chat.webchat.chatroom.userobserver;

import java.util.List;

/**
 * 用户资料变化监听：参数为资料有变化的账号
 */
public interface UserInfoObserver {
    void onUserInfoUpdate(List<String> accounts);
}
