/*
 * Player callbacks for DialogChatMessageAudioControl, created by its setOnPlayListener. Each
 * callback returns early when checkAudioPlayerValid fails. On completion the controller is reset
 * for the listened playable, onEndPlay is reported with the controller's current playable, and
 * playSuffix follows. Error and interrupt run the base handling and then clear the queued next
 * message.
 */
package com.teltavia.leadscloud.chat.webchat.baseadapter;

import com.welmetix.im.audioplayer.BaseChatAudioControl;
import com.welmetix.im.audioplayer.ChatAudioPlayer;
import com.welmetix.im.audioplayer.ChatPlayable;

public class PlayerListener extends BaseChatAudioControl.BasePlayerListener {
    final DialogChatMessageAudioControl control;

    public PlayerListener(DialogChatMessageAudioControl control, ChatAudioPlayer player, ChatPlayable listenerPlayingPlayable) {
        // BasePlayerListener is an inner class of BaseChatAudioControl, so this qualified super
        // call supplies control as its enclosing instance.
        control.super(player, listenerPlayingPlayable);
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
    public void onError(String errorMsg) {
        if (!checkAudioPlayerValid()) {
            return;
        }

        super.onError(errorMsg);
        control.cancelPlayNextFor(control);
    }

    @Override
    public void onInterrupt() {
        if (!checkAudioPlayerValid()) {
            return;
        }

        super.onInterrupt();
        control.cancelPlayNextFor(control);
    }
}
