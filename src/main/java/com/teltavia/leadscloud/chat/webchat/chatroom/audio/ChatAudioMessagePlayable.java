/*
 * Wraps an IM audio message so the audio player can use it as a ChatPlayable. Path and duration
 * are read from the message's attachment, which is cast to AudioAttachment, and two items count as
 * the same audio when their message UUIDs match.
 */
package com.teltavia.leadscloud.chat.webchat.chatroom.audio;

import android.text.TextUtils;

import com.welmetix.im.audioplayer.ChatPlayable;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 实现了ChatPlayable接口的子类ChatAudioMessagePlayable
 */

public class ChatAudioMessagePlayable implements ChatPlayable {

    private IMMessage message;

    public ChatAudioMessagePlayable(IMMessage message) {
        this.message = message;
    }

    @Override
    public boolean isAudioEqual(ChatPlayable audio) {
        // Null or any other ChatPlayable implementation is never equal to this one.
        if (!ChatAudioMessagePlayable.class.isInstance(audio)) {
            return false;
        }
        ChatAudioMessagePlayable playableAudio = (ChatAudioMessagePlayable) audio;
        IMMessage message = playableAudio.getMessage();

        return TextUtils.equals(this.message.getUuid(), message.getUuid());
    }

    @Override
    public String getPath() {
        // The cast is unchecked, so the wrapped message must carry an audio attachment.
        return ((AudioAttachment)  message.getAttachment()).getPath();
    }

    @Override
    public long getDuration() {
        return ((AudioAttachment) message.getAttachment()).getDuration();
    }

    public IMMessage getMessage() {
        return message;
    }
}
