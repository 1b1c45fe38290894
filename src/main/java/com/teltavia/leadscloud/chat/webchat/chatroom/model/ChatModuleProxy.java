package com.teltavia.leadscloud.chat.webchat.chatroom.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 由聊天界面实现：底部操作和消息列表通过它发送消息、控制输入面板
 */
public interface ChatModuleProxy {

    /**
     * 发送消息
     */
    boolean sendMessage(IMMessage msg);

    /**
     * 通知输入面板收起
     */
    void shouldCollapseInputPanel();

    /**
     * 是否允许长按消息
     */
    boolean isLongClickEnabled();

    /**
     * 回复某条消息
     */
    void onReplyMessage(IMMessage message);

    /**
     * 点击消息下方的附加区域
     */
    void onItemFooterClick(IMMessage message);

    /**
     * 输入框展开
     */
    void onInputPanelExpand();
}
