package com.teltavia.leadscloud.chat.basechat.model;

/**
 * 消息的方向
 * <p>
 *     包括接收到的消息{@link #In}和发送出去的消息{@link #Out}</p>
 */
public enum MsgChatDirectionEnum {

    /**
     * 发送的消息<p>
     * 表明该消息是发送给好友的消息
     */
    Out(0),

    /**
     * 接收到的消息<p>
     * 表明该消息是接收好友发送来的消息
     */
    In(1);

    private int value;

    private MsgChatDirectionEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear search over the constants; any unmatched value falls back to Out, so 1 gives In and 7
     * gives Out.
     */
    public static MsgChatDirectionEnum directionOfValue(int value) {
        for (MsgChatDirectionEnum d : MsgChatDirectionEnum.values()) {
            if (d.getValue() == value) {
                return d;
            }
        }

        return MsgChatDirectionEnum.Out;
    }


}
