/*
 * Message kinds, each with an int code and a default tip text used when a message is sent. Codes
 * are not in declaration order: templateMessage (9) and tip (10) come after the quoted types
 * (11–16). There is no lookup from code to constant here.
 */
package com.teltavia.leadscloud.chat.basechat.model;

/**
 * 消息类型
 */
public enum MsgChatTypeEnum {

    /**
     * Code -1 marks a type that is not recognised.
     */
    undef(-1, "Unknown"),

    /**
     * 文本消息类型。
     */

    text(1, ""),

    /**
     * 图片消息类型。
     */
    image(2, "图片"),

    /**
     * 文件消息类型。
     */
    file(3, "文件"),

    /**
     * 视频消息类型。
     */
    video(4, "视频"),

    /**
     * 语音消息类型。
     */
    audio(5, "语音"),

    /**
     * 名片消息类型。
     */
    card(6, "名片"),

    /**
     * 有引用的文本消息
     */
    quotedText(11, "引用文本消息"),

    /**
     * 有引用的图片消息
     */
    quotedImage(12, "引用图片消息"),

    /**
     * 有引用的语音消息
     */
    quotedAudio(13, "引用语音消息"),

    /**
     * 有引用的视频消息
     */
    quotedVideo(14, "引用视频消息"),

    /**
     * 有引用的文件消息
     */
    quotedFile(15, "引用文件消息"),

    /**
     * 有引用的未知类型消息
     */
    quotedUnknown(16, "引用未知消息"),

    /**
     * 模板消息
     */
    templateMessage(9, "模板消息"),

    /**
     * 提示消息
     */
    tip(10, "提示消息");

    private final int value;
    /**
     * Package-private and final, set once per constant; text has an empty tip.
     */
    final String sendMessageTip;//发送消息时默认显示语

    private MsgChatTypeEnum(int value, String messageTip) {
        this.value = value;
        this.sendMessageTip = messageTip;
    }

    public final String getSendMessageTip() {
        return this.sendMessageTip;
    }

    public final int getValue() {
        return this.value;
    }


}
