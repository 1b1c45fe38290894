/*
 * Send state of a message, stored as an int code. statusOfValue maps a code back by linear search;
 * an unknown code falls back to sending.
 */
package com.teltavia.leadscloud.chat.basechat.model;

/**
 * 消息状态
 */
public enum MsgChatStatusEnum {

    /**
     * 消息发送中<p>
     */
    sending(0),

    /**
     * 消息发送成功<p>
     */
    success(1),

    /**
     * 消息发送失败<p>
     */
    fail(2);

    private int value;

    private MsgChatStatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * For example, 2 gives fail and 5 gives sending.
     */
    public static MsgChatStatusEnum statusOfValue(int value) {
        for (MsgChatStatusEnum s : MsgChatStatusEnum.values()) {
            if (s.getValue() == value) {
                return s;
            }
        }

        return MsgChatStatusEnum.sending;
    }
}
