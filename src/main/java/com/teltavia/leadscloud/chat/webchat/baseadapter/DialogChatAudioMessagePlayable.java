/*
 * Wraps a chat history message as a ChatPlayable, so the audio player reads its duration and file
 * path (the message's attach field). Two playables count as the same audio when their messages
 * share a client id.
 */
package com.teltavia.leadscloud.chat.webchat.baseadapter;

import android.text.TextUtils;

import com.welmetix.im.audioplayer.ChatPlayable;
import com.teltavia.leadscloud.common.bean.ChatHistoryMessageItem;

public class DialogChatAudioMessagePlayable implements ChatPlayable {

    private ChatHistoryMessageItem message;

    public DialogChatAudioMessagePlayable(ChatHistoryMessageItem message) {
        this.message = message;
    }

    @Override
    public long getDuration() {
        return message.getDuration();
    }

    public ChatHistoryMessageItem getMessage() {
        return message;
    }

    @Override
    public String getPath() {
        return message.getAttach();
    }

    @Override
    public boolean isAudioEqual(ChatPlayable obj) {
        // Only another instance of this wrapper can match. TextUtils.equals also treats two null
        // client ids as equal.
        if (DialogChatAudioMessagePlayable.class.isInstance(obj)) {
            return TextUtils.equals(
                    this.message.getIdClient(),
                    ((DialogChatAudioMessagePlayable) obj).getMessage().getIdClient());
        } else {
            return false;
        }
    }

}
