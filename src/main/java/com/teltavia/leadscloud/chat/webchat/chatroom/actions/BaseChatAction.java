/*
 * Base for chat panel actions: subclasses implement onClick and reach the session through a
 * ChatContainer set beforehand, sending through its proxy. The container and index are transient,
 * so after deserialization the container is null and the index is 0. getContainer, and every
 * getter built on it, throws until setContainer is called again.
 */
package com.teltavia.leadscloud.chat.webchat.chatroom.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.teltavia.leadscloud.chat.webchat.chatroom.ChatContainer;

import java.io.Serializable;

/**
 * 网页聊天底部操作的基类
 */
public abstract class BaseChatAction implements Serializable {

    /**
     * 不序列化；onClick 之前必须先 setContainer
     */
    private transient ChatContainer container;

    /**
     * 也作为打开其它界面的请求码
     */
    private transient int index;

    public Activity getActivity() {
        return getContainer().activity;
    }

    public String getAccount() {
        return getContainer().account;
    }

    public SessionTypeEnum getSessionType() {
        return getContainer().sessionType;
    }

    public ChatContainer getContainer() {
        ChatContainer container = this.container;
        if (container == null) {
            // Throwing here means a missing setContainer shows up at first use and not as a later
            // null dereference.
            throw new RuntimeException("container be recycled by vm ");
        }
        return container;
    }

    public void setContainer(ChatContainer container) {
        this.container = container;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public abstract void onClick();

    /**
     * Empty by default, for actions that expect no result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 交给聊天界面发送
     */
    protected void sendMessage(IMMessage message) {
        getContainer().proxy.sendMessage(message);
    }
}
