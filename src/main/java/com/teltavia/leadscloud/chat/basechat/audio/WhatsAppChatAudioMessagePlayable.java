/*
 * Adapts a chat message to the player's playable interface. It takes the duration from the
 * WhatsApp entity or a file attachment, and the path from the attachment URL.
 */
package com.teltavia.leadscloud.chat.basechat.audio;

import android.text.TextUtils;

import com.welmetix.im.audioplayer.ChatPlayable;
import com.teltavia.leadscloud.chat.basechat.bean.WhatsAppImMessage;
import com.teltavia.leadscloud.chat.basechat.model.IMChatMessage;
import com.teltavia.leadscloud.chat.basechat.model.ImAttachment;
import com.teltavia.leadscloud.chat.basechat.model.ImFileAttachment;

public class WhatsAppChatAudioMessagePlayable implements ChatPlayable {

    private IMChatMessage message;

    public WhatsAppChatAudioMessagePlayable(IMChatMessage message) {
        this.message = message;
    }

    @Override
    public long getDuration() {
        // WhatsApp messages carry the duration on their entity; other messages fall back to a file
        // attachment, and any other attachment type yields 0.
        if (message instanceof WhatsAppImMessage) {
            return ((WhatsAppImMessage) message).getWhatsAppImEntity().getDuration();
        }
        ImAttachment attachment = message.getAttachment();
        if (!(attachment instanceof ImFileAttachment)) {
            return 0;
        }
        return ((ImFileAttachment) attachment).getDuration();
    }

    @Override
    public String getPath() {
        // Only a file attachment has a playable URL; for any other attachment type the path is
        // null.
        ImAttachment attachment = message.getAttachment();
        if (attachment instanceof ImFileAttachment) {
            return ((ImFileAttachment) attachment).getUrl();
        } else {
            return null;
        }
    }

    @Override
    public boolean isAudioEqual(ChatPlayable playable) {
        // Two playables are the same audio only when both wrap messages with equal UUIDs;
        // TextUtils.equals also treats two null UUIDs as equal.
        if (WhatsAppChatAudioMessagePlayable.class.isInstance(playable)) {
            IMChatMessage message_ = ((WhatsAppChatAudioMessagePlayable) playable).getMessage();
            return TextUtils.equals(message.getUuid(), message_.getUuid());
        }
        return false;
    }

    public IMChatMessage getMessage() {
        return message;
    }
}
