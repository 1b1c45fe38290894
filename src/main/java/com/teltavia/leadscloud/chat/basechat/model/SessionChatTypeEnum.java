/*
 * Session kind, P2P with code 1 or Team with code 100. typeOfValue searches linearly and returns
 * P2P for any unmatched code, so 2 gives P2P.
 */
package com.teltavia.leadscloud.chat.basechat.model;

/**
 * 会话类型
 */
public enum SessionChatTypeEnum {
    /**
     * 点对点会话<p>
     * 表示当前Session为一个点对点会话
     */
    P2P(1),

    /**
     * 群组会话<p>
     * 表示当前Session为一个群组会话
     */
    Team(100);

    private int value;

    private SessionChatTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static SessionChatTypeEnum typeOfValue(int value) {
        for (SessionChatTypeEnum t : SessionChatTypeEnum.values()) {
            if (t.getValue() == value) {
                return t;
            }
        }

        return SessionChatTypeEnum.P2P;
    }
}
