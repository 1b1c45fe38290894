package com.teltavia.leadscloud.chat.basechat.model;

/**
 * A chat message whose send status can be read and updated.
 */
public interface AiIMChatMessage extends IMChatMessage {


    public abstract MsgChatStatusEnum getStatus() ;


    /**
     * 设置消息状态
     *
     * @param status 消息的状态,具体可见 {@link MsgChatStatusEnum }
     */
    public abstract void setStatus(MsgChatStatusEnum status) ;



}
