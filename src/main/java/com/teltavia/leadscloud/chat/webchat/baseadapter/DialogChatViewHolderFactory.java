/*
 * Maps chat history messages to view holder classes. getViewHolderByType decides by comparing the
 * message type string with fixed names. For "file" messages it also looks for ".mp4" or ".mp3" in
 * the body. Anything unmatched goes to the unsupported holder. getAllViewHolders lists the
 * registered holders followed by the eight built-in ones.
 */
package com.teltavia.leadscloud.chat.webchat.baseadapter;

import android.text.TextUtils;

import com.teltavia.leadscloud.common.bean.ChatHistoryMessageItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DialogChatViewHolderFactory {

    /**
     * Static registry keyed by model class and shared process-wide. Registering the same model
     * class again replaces its holder.
     */
    private static HashMap<Class<? extends Serializable>, Class<? extends DialogChatMsgViewHolderBase>> viewHolders = new HashMap<>();

    /**
     * 获取所有消息ViewHolder（已注册的和默认的）
     */
    public static List<Class<? extends DialogChatMsgViewHolderBase>> getAllViewHolders() {
        // Registered holders come first, then the defaults. A class both registered and built in
        // appears twice in the result.
        List<Class<? extends DialogChatMsgViewHolderBase>> viewHolders = new ArrayList<>();
        viewHolders.addAll(DialogChatViewHolderFactory.viewHolders.values());
        // 默认消息类型
        viewHolders.add(DialogChatMsgViewHolderText.class);
        viewHolders.add(DialogChatMsgViewHolderImage.class);
        viewHolders.add(DialogChatMsgViewHolderVideo.class);
        viewHolders.add(DialogChatMsgViewHolderAudio.class);
        viewHolders.add(DialogChatMsgViewHolderCard.class);
        viewHolders.add(DialogChatMsgViewHolderTemplate.class);
        viewHolders.add(DialogChatMsgViewHolderFile.class);

        viewHolders.add(DialogChatMsgViewHolderUnknow.class);
        return viewHolders;
    }

    /**
     * 根据消息model获取相应的ViewHolder
     */
    public static Class<? extends DialogChatMsgViewHolderBase> getViewHolderByType(ChatHistoryMessageItem item) {

        // The comparisons are exact and case-sensitive. A null or unmatched type falls through to
        // the unsupported holder, and the registry is not consulted here.
        if (isType(item.getMsgType(), "text")) {
            return DialogChatMsgViewHolderText.class;
        } else if (isType(item.getMsgType(), "image")) {
            return DialogChatMsgViewHolderImage.class;
        } else if (isType(item.getMsgType(), "video")) {
            return DialogChatMsgViewHolderVideo.class;
        } else if (isType(item.getMsgType(), "audio")) {
            return DialogChatMsgViewHolderAudio.class;
        } else if (isType(item.getMsgType(), "template")) {
            return DialogChatMsgViewHolderTemplate.class;
        } else if (isType(item.getMsgType(), "file")) {
            // A file message with an empty body goes straight to the generic file holder, before
            // the body is searched.
            if (TextUtils.isEmpty(item.getBody())) {
                return DialogChatMsgViewHolderFile.class;
            }
            String body = item.getBody();
            // These are substring checks anywhere in the body, and ".mp4" is tested first. For
            // example, "clip.mp4" becomes a video, "song.mp3" becomes audio, and "a.mp4.mp3" is
            // still treated as video.
            if (body.contains(".mp4")) {
                return DialogChatMsgViewHolderVideo.class;
            } else if (body.contains(".mp3")) {
                return DialogChatMsgViewHolderAudio.class;
            } else {
                return DialogChatMsgViewHolderFile.class;
            }
        } else if (isType(item.getMsgType(), "card")) {
            return DialogChatMsgViewHolderCard.class;
        }

        return DialogChatMsgViewHolderUnknow.class;
    }

    private static Boolean isType(String msgType, String annotationType) {
        return TextUtils.equals(msgType, annotationType);
    }

    /**
     * Entries added here appear only in getAllViewHolders; getViewHolderByType never returns them.
     */
    public static void register(Class<? extends Serializable> modelClazz, Class<? extends DialogChatMsgViewHolderBase> viewHolder) {
        viewHolders.put(modelClazz, viewHolder);
    }

}
