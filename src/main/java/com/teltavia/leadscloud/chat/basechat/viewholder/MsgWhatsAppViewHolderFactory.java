/*
 * Maps chat messages to view holder classes. getViewHolderByType picks a built-in holder for each
 * listed MsgChatTypeEnum value. For any other type it looks up the attachment's class in a static
 * registry filled by register, and falls back to the file holder. getAllViewHolders returns the
 * registered classes followed by the twelve built-in ones.
 */
package com.teltavia.leadscloud.chat.basechat.viewholder;

import com.teltavia.leadscloud.chat.basechat.model.IMChatMessage;
import com.teltavia.leadscloud.chat.basechat.model.ImAttachment;
import com.teltavia.leadscloud.chat.basechat.model.MsgChatTypeEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MsgWhatsAppViewHolderFactory {

    /**
     * Shared process-wide and keyed by exact attachment class: lookups use getClass, so a subclass
     * of a registered attachment class does not match.
     */
    private static HashMap<Class<? extends ImAttachment>, Class<? extends MsgWhatsAppViewHolderBase>> viewHolders = new HashMap<>();

    /**
     * 获得所有注册的 view holder
     */
    public static List<Class<? extends MsgWhatsAppViewHolderBase>> getAllViewHolders() {
        // Registered holders come first and are not de-duplicated, so a registered built-in class
        // appears twice.
        List<Class<? extends MsgWhatsAppViewHolderBase>> allViewHolders  = new ArrayList<>();
        // add custom attachment view holder
        allViewHolders.addAll(viewHolders.values());
        // add standard attachment view holder
        allViewHolders.add(MsgWhatsAppViewHolderText.class);
        allViewHolders.add(MsgWhatsAppViewHolderImage.class);
        allViewHolders.add(MsgWhatsAppViewHolderFile.class);
        allViewHolders.add(MsgWhatsAppViewHolderVideo.class);
        allViewHolders.add(MsgWhatsAppViewHolderAudio.class);
        allViewHolders.add(MsgWhatsAppViewHolderCard.class);
        allViewHolders.add(MsgWhatsAppViewHolderQuotedText.class);
        allViewHolders.add(MsgWhatsAppViewHolderQuotedImage.class);
        allViewHolders.add(MsgWhatsAppViewHolderQuotedFile.class);
        allViewHolders.add(MsgWhatsAppViewHolderQuotedVideo.class);
        allViewHolders.add(MsgWhatsAppViewHolderQuotedAudio.class);
        allViewHolders.add(MsgWhatsAppViewHolderTemplate.class);



        return allViewHolders;
    }

    /**
     * 根据消息类型获取对应的 view holder，未匹配时按附件类型查找已注册的 view holder，仍未找到则使用文件类型。
     */
    public static Class<? extends MsgWhatsAppViewHolderBase> getViewHolderByType(IMChatMessage message) {

        // File is the fallback for every type not matched below.
        Class<? extends MsgWhatsAppViewHolderBase> viewHolder = MsgWhatsAppViewHolderFile.class;

        if (message.getMsgType() == MsgChatTypeEnum.text) {
            viewHolder = MsgWhatsAppViewHolderText.class;
        } else if (message.getMsgType() == MsgChatTypeEnum.undef || message.getMsgType() == MsgChatTypeEnum.file) {
            viewHolder = MsgWhatsAppViewHolderFile.class;
        } else if (message.getMsgType() == MsgChatTypeEnum.image) {
            viewHolder = MsgWhatsAppViewHolderImage.class;
        } else if (message.getMsgType() == MsgChatTypeEnum.video) {
            viewHolder = MsgWhatsAppViewHolderVideo.class;
        } else if (message.getMsgType() == MsgChatTypeEnum.audio) {
            viewHolder = MsgWhatsAppViewHolderAudio.class;
        } else if (message.getMsgType() == MsgChatTypeEnum.card) {
            viewHolder = MsgWhatsAppViewHolderCard.class;
        } else if (message.getMsgType() == MsgChatTypeEnum.quotedText) {
            viewHolder = MsgWhatsAppViewHolderQuotedText.class;
        } else if (message.getMsgType() == MsgChatTypeEnum.quotedImage) {
            viewHolder = MsgWhatsAppViewHolderQuotedImage.class;
        } else if (message.getMsgType() == MsgChatTypeEnum.quotedFile) {
            viewHolder = MsgWhatsAppViewHolderQuotedFile.class;
        } else if (message.getMsgType() == MsgChatTypeEnum.quotedVideo) {
            viewHolder = MsgWhatsAppViewHolderQuotedVideo.class;
        } else if (message.getMsgType() == MsgChatTypeEnum.quotedAudio) {
            viewHolder = MsgWhatsAppViewHolderQuotedAudio.class;
        } else if (message.getMsgType() == MsgChatTypeEnum.templateMessage) {
            viewHolder = MsgWhatsAppViewHolderTemplate.class;
        } else {
            // Example: a type not listed above whose attachment class was registered returns that
            // holder; a null attachment, or an unregistered one, returns
            // MsgWhatsAppViewHolderFile.
            ImAttachment attachment = message.getAttachment();
            if (attachment != null) {
                Class<?> attach = message.getAttachment().getClass();
                viewHolder = viewHolders.get(attach);
            }
            if (viewHolder == null) {
                return MsgWhatsAppViewHolderFile.class;
            } else {
                return viewHolder;
            }
        }

        return viewHolder;
    }

    /**
     * 注册附件类型对应的 view holder
     */
    public static void register(Class<? extends ImAttachment> attach, Class<? extends MsgWhatsAppViewHolderBase> viewHolder) {
            // HashMap.put replaces any holder registered earlier for the same attachment class.
            viewHolders.put(attach, viewHolder);
    }

}
