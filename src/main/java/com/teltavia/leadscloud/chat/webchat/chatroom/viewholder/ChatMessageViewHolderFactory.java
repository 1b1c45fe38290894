/*
 * Picks which chat list item view holder class renders a given IM message, using a shared static
 * map from attachment class to holder class. The static block fills the map with four entries, and
 * register can add more. Text messages go straight to ChatMessageViewHolderText and tip messages
 * go to the registered tip holder. Any other message is resolved from its attachment's class,
 * walking up through parent classes and interfaces until a mapped class is found, with
 * MsgViewHolderUnknown as the fallback. getAllViewHolders gives the adapter every holder class the
 * lookup can return; registrations made after it is called are not in the list it returned.
 */
package com.teltavia.leadscloud.chat.webchat.chatroom.viewholder;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.teltavia.leadscloud.chat.webchat.chatroom.chatadapter.ChatMessageViewHolderBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatMessageViewHolderFactory {
    /**
     * view类型
     */
    private static HashMap<Class<? extends MsgAttachment>, Class<? extends ChatMessageViewHolderBase>> viewHolders = new HashMap<>();

    /**
     * 提示类(tip)消息列表项ViewHolder
     */
    private static Class<? extends ChatMessageViewHolderBase> tipMsgViewHolder = null;

    static {
        register(NotificationAttachment.class, MsgViewHolderNotification.class);
        register(ImageAttachment.class, MsgViewHolderPicture.class);
        register(AudioAttachment.class, MsgViewHolderAudio.class);
        register(VideoAttachment.class, MsgViewHolderVideo.class);
    }

    /**
     * 获取所有ViewHolder，用于Adapter注册
     */
    public static List<Class<? extends ChatMessageViewHolderBase>> getAllViewHolders() {
        // The registered holders come first in HashMap iteration order, then the tip holder,
        // Unknown and Text; a class appears twice if it is both registered and added here.
        List<Class<? extends ChatMessageViewHolderBase>> list = new ArrayList<>();
        list.addAll(viewHolders.values());
        if (tipMsgViewHolder != null) {
            list.add(tipMsgViewHolder);
        }
        list.add(MsgViewHolderUnknown.class);
        list.add(ChatMessageViewHolderText.class);
        return list;
    }

    /**
     * 查找父类class
     */
    private static Class<? extends MsgAttachment> getSuperClass(Class<? extends MsgAttachment> clazz) {
        Class<?>[] interfaceClasses;

        // first, use super class
        Class<?> superClazz = clazz.getSuperclass();

        // A superclass counts only if it is itself a MsgAttachment type. For a class whose parent
        // is Object, or for an interface (whose superclass is null), the directly declared
        // interfaces are tried instead, and the first one that is a MsgAttachment type is taken.
        if (superClazz != null && MsgAttachment.class.isAssignableFrom(superClazz)) {
            return (Class<? extends MsgAttachment>) superClazz;
        } else {
            // try interfaces
            interfaceClasses = clazz.getInterfaces();
            for (Class<?> interfaceClazz : interfaceClasses) {
                if (MsgAttachment.class.isAssignableFrom(interfaceClazz)) {
                    return (Class<? extends MsgAttachment>) interfaceClazz;
                }
            }
        }

        // Null tells the loop in getViewHolderByType that the hierarchy is exhausted, which ends
        // the search.
        return null;
    }

    /**
     * 查找某个类型的ViewHolder class
     */
    public static Class<? extends ChatMessageViewHolderBase> getViewHolderByType(IMMessage message) {
        Class<? extends MsgAttachment> clazz;
        Class<? extends ChatMessageViewHolderBase> viewHolderClazz = null;

        if (message.getMsgType() == MsgTypeEnum.text) {
            return ChatMessageViewHolderText.class;
        } else if (message.getMsgType() == MsgTypeEnum.tip) {
            return ((tipMsgViewHolder != null) ? tipMsgViewHolder : MsgViewHolderUnknown.class);
        }

        if (message.getAttachment() != null) {
            clazz = message.getAttachment().getClass();
        } else {
            return MsgViewHolderUnknown.class;
        }

        // Example: for a subclass of ImageAttachment with no entry of its own, the first get
        // misses, getSuperClass yields ImageAttachment, and the second get returns
        // MsgViewHolderPicture.
        while (viewHolderClazz == null && clazz != null) {
            viewHolderClazz = viewHolders.get(clazz);
            if (viewHolderClazz == null) {
                clazz = getSuperClass(clazz);
            }
        }

        return (viewHolderClazz != null ? viewHolderClazz : MsgViewHolderUnknown.class);
    }

    /**
     * 注册消息列表项ViewHolder
     */
    public static void register(Class<? extends MsgAttachment> key, Class<? extends ChatMessageViewHolderBase> value) {
        viewHolders.put(key, value);
    }

    /**
     * 注册tip消息列表项ViewHolder
     */
    public static void registerTipMsgViewHolder(Class<? extends ChatMessageViewHolderBase> viewHolder) {
        // Replaces any earlier tip holder; getViewHolderByType reads this field at lookup time.
        tipMsgViewHolder = viewHolder;
    }
}
