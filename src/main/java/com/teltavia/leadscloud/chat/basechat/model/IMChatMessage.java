package com.teltavia.leadscloud.chat.basechat.model;

import android.text.Spannable;

import java.io.Serializable;

/**
 * Serializable, so implementations need serializable fields or serializing a message fails.
 */
public interface IMChatMessage extends Serializable {


    /**
     * 获取消息唯一id
     *
     * @return 消息id
     */
    public abstract String getUuid();

    /**
     * 获取消息发送方昵称
     *
     * @return 发送方昵称
     */
    public abstract String getFromNick();

    /**
     * 获取消息附件<p>
     * 消息的附件{@link ImAttachment}
     * 它与消息类型{@link #getMsgType()}相对应
     *
     * @return 附件对象
     */
    public abstract ImAttachment getAttachment();

    /**
     * 获取消息类型
     * <p>
     *     目前支持消息类型见{@link MsgChatTypeEnum}</p>
     * @return 消息类型
     */
    public abstract  MsgChatTypeEnum getMsgType();

    /**
     * 获取消息文本内容
     * <p>
     *     content为消息文本内容（即发送一条文本消息时，输入的文本内容）</p>
     * @return 文本内容，可能为null
     */
    public abstract CharSequence getContent();

    /**
     * 获取消息发送时间
     *
     * @return 消息发送时间
     */
    public abstract long getTime();

    /**
     * 返回消息方向
     *
     * @return direct 消息的方向, 具体可见{@link MsgChatDirectionEnum}
     */
    public abstract MsgChatDirectionEnum getDirect();


    //****************************补充的属性***************************

    public abstract String getAvatar();//头像

    /**
     * The audio view holder passes this, together with getReadFlag(), to decide whether the read
     * icon shows.
     */
    public abstract SessionChatTypeEnum getSessionType();//当前消息的场景  个人 群

    public abstract Spannable getGroupName();//群名称

    /**
     * This is a boxed Boolean and may be null, so callers should not unbox it directly.
     */
    public abstract  Boolean isSuperAdminUnder();//	判断产品超级管理员是否在群中

    //****************************end***************************

    /**
     * 获取已读标记
     */
    public abstract String getReadFlag();

    public abstract String getTranslationContent();

    /**
     * 获得删除标记 
     */
    public abstract int deleteFlag();
}
