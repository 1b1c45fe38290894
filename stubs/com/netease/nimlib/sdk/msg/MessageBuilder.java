// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): factory of outgoing messages from the logged-in account.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public final class MessageBuilder {
    private MessageBuilder() {
    }

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        IMMessage message = outgoing(sessionId, sessionType, MsgTypeEnum.text);
        message.setContent(text);
        return message;
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file,
                                               String displayName) {
        IMMessage message = outgoing(sessionId, sessionType, MsgTypeEnum.image);
        message.setAttachment(fileAttachment(new ImageAttachment(), file, displayName));
        return message;
    }

    public static IMMessage createFileMessage(String sessionId, SessionTypeEnum sessionType, File file,
                                              String displayName) {
        IMMessage message = outgoing(sessionId, sessionType, MsgTypeEnum.file);
        message.setAttachment(fileAttachment(new FileAttachment(), file, displayName));
        return message;
    }

    public static IMMessage createVideoMessage(String sessionId, SessionTypeEnum sessionType, File file, long duration,
                                               int width, int height, String md5) {
        IMMessage message = outgoing(sessionId, sessionType, MsgTypeEnum.video);
        VideoAttachment attachment = fileAttachment(new VideoAttachment(), file, null);
        attachment.setDuration(duration);
        attachment.setWidth(width);
        attachment.setHeight(height);
        attachment.setMd5(md5);
        message.setAttachment(attachment);
        return message;
    }

    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum sessionType) {
        return outgoing(sessionId, sessionType, MsgTypeEnum.tip);
    }

    /** A message with no content, used as the anchor (time) of a history query. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        IMMessage message = new IMMessage();
        message.setSessionId(sessionId);
        message.setSessionType(sessionType);
        message.setTime(time);
        return message;
    }

    /**
     * This stub sets only the session, type, sender and current time, whereas the SDK's builder
     * also gives each new message a unique id and marks it as outgoing and sending.
     */
    private static IMMessage outgoing(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum type) {
        IMMessage message = new IMMessage();
        message.setSessionId(sessionId);
        message.setSessionType(sessionType);
        message.setMsgType(type);
        message.setFromAccount(NimStandIn.INSTANCE.getAccount());
        message.setTime(System.currentTimeMillis());
        return message;
    }

    private static <A extends FileAttachment> A fileAttachment(A attachment, File file, String displayName) {
        attachment.setPath(file.getPath());
        attachment.setSize(file.length());
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        attachment.setExtension(dot >= 0 ? name.substring(dot + 1) : "");
        attachment.setDisplayName(displayName != null ? displayName : name);
        return attachment;
    }
}
