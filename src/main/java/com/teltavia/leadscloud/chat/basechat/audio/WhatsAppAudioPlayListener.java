/*
 * Forwards playback callbacks from the chat audio player to the WhatsApp audio control. On
 * completion it resets the controller, reports the end and moves to the suffix step. Errors and
 * interruptions run the base handling and then clear any queued next message.
 */
package com.teltavia.leadscloud.chat.basechat.audio;

import com.welmetix.im.audioplayer.BaseChatAudioControl;
import com.welmetix.im.audioplayer.ChatAudioPlayer;
import com.welmetix.im.audioplayer.ChatPlayable;

public class WhatsAppAudioPlayListener extends BaseChatAudioControl.BasePlayerListener {

    private final WhatsAppChatMessageAudioControl control;

    public WhatsAppAudioPlayListener(WhatsAppChatMessageAudioControl control, ChatAudioPlayer player, ChatPlayable currentPlayable) {
        // BasePlayerListener is an inner class of BaseChatAudioControl, so its constructor must be
        // bound to the enclosing control instance.
        control.super(player, currentPlayable);
        this.control = control;
    }

    @Override
    public void onCompletion() {
        if (!checkAudioPlayerValid()) {
            return;
        }
        control.resetAudioController(listenerPlayingPlayable);
        if (audioControlListener != null) {
            audioControlListener.onEndPlay(control.currentPlayable);
        }
        control.playSuffix();
    }

    @Override
    public void onError(String error) {
        if (!checkAudioPlayerValid()) {
            return;
        }
        super.onError(error);
        WhatsAppChatMessageAudioControl.resetPlayNext(control);
    }

    @Override
    public void onInterrupt() {
        if (!checkAudioPlayerValid()) {
            return;
        }
        super.onInterrupt();
        WhatsAppChatMessageAudioControl.resetPlayNext(control);
    }
}
