/*
 * Groups the activity, the session account and type, the ChatModuleProxy used for sending, and the
 * proxySend flag in final fields. Chat actions and the message list panel read the session from
 * it.
 */
package com.teltavia.leadscloud.chat.webchat.chatroom;

import android.app.Activity;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.teltavia.leadscloud.chat.webchat.chatroom.model.ChatModuleProxy;

/**
 * 聊天会话的容器：界面、会话账号与类型、发送代理
 */
public class ChatContainer {

    public final Activity activity;

    public final String account;

    public final SessionTypeEnum sessionType;

    /**
     * Sends go through this proxy, both from BaseChatAction.sendMessage and when
     * ChatMessageListPanelEx resends a failed message.
     */
    public final ChatModuleProxy proxy;

    /**
     * 是否是本端主动发起的会话
     */
    public final boolean proxySend;

    public ChatContainer(Activity activity, String account, SessionTypeEnum sessionType, ChatModuleProxy proxy, boolean proxySend) {
        this.activity = activity;
        this.account = account;
        this.sessionType = sessionType;
        this.proxy = proxy;
        this.proxySend = proxySend;
    }
}
