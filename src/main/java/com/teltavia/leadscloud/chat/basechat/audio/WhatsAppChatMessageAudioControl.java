/*
 * Holds one process-wide audio controller for chat messages, created lazily with the application
 * context. Callers start playback by passing a message, which is wrapped in a
 * WhatsAppChatAudioMessagePlayable. setOnPlayListener then attaches a WhatsAppAudioPlayListener
 * that reports back to this controller and clears the queued next message on error or
 * interruption.
 */
package com.teltavia.leadscloud.chat.basechat.audio;

import android.content.Context;

import com.welmetix.im.BaseChatMultiItemFetchLoadAdapter;
import com.welmetix.im.audioplayer.BaseChatAudioControl;
import com.welmetix.im.audioplayer.ChatPlayable;
import com.welmetix.utils.AppUtils;
import com.teltavia.leadscloud.chat.basechat.model.IMChatMessage;

public class WhatsAppChatMessageAudioControl extends BaseChatAudioControl<IMChatMessage> {

    private static WhatsAppChatMessageAudioControl mMessageAudioControl;

    private BaseChatMultiItemFetchLoadAdapter mAdapter;
    /***
     * 下一个播放的音频Item
     */
    private IMChatMessage mItem = null;


    private WhatsAppChatMessageAudioControl(Context context) {
        super(context, false);
    }


    /***
     * 重置下个播放的音频Item
     */
    private void cancelPlayNext() {
        setPlayNext(null);
    }

    public static void resetPlayNext(WhatsAppChatMessageAudioControl control) {
        control.cancelPlayNext();
    }

    /**
     * 单例
     *
     * @return
     */
    public static WhatsAppChatMessageAudioControl getInstance() {
        if (mMessageAudioControl == null) {
            // Checked again inside the lock so two threads that both saw null create only one
            // instance.
            synchronized (WhatsAppChatMessageAudioControl.class) {
                if (mMessageAudioControl == null) {
                    mMessageAudioControl = new WhatsAppChatMessageAudioControl(AppUtils.INSTANCE.getApp());
                }
            }
        }
        return mMessageAudioControl;
    }

    /**
     * 清除资源
     */
    public void onClear() {
        // Only drops the shared reference; the next getInstance call builds a new controller.
        mMessageAudioControl = null;
    }


    @Override
    public void setOnPlayListener(ChatPlayable playable, AudioControlListener listener) {
        this.audioControlListener = listener;
        // A fresh listener is built for each playable so its callbacks refer to this player and to
        // the message being started.
        BasePlayerListener playerListener = new WhatsAppAudioPlayListener(this, currentAudioPlayer, playable);
        playerListener.setAudioControlListener(listener);
        currentAudioPlayer.setOnPlayListener(playerListener);
    }


    /**
     * 设置下个播放的音频Item
     *
     * @param item
     */
    public void setPlayNext(IMChatMessage item) {
        this.mItem = item;
    }


    @Override
    public void stopAudio() {
        super.stopAudio();
    }

    @Override
    public IMChatMessage getPlayingAudio() {
        // Returns the message only while audio is playing and the current playable is a message
        // wrapper, otherwise null.
        if (isPlayingAudio()) {
            if (WhatsAppChatAudioMessagePlayable.class.isInstance(currentPlayable)) {
                return ((WhatsAppChatAudioMessagePlayable) currentPlayable).getMessage();
            }
        }
        return null;
    }


    /**
     * 延迟播放指定的音频Item
     */
    @Override
    public void startPlayAudioDelay(long delay, IMChatMessage item, AudioControlListener listener, int controlType) {
        startAudio(new WhatsAppChatAudioMessagePlayable(item), listener, controlType, false, delay);
    }
}
