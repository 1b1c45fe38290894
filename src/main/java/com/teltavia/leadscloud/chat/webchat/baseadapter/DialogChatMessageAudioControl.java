/*
 * Keeps one process-wide audio controller for chat history messages, created lazily on the UI kit
 * context. Callers start playback through startPlayAudioDelay, which wraps the message in a
 * DialogChatAudioMessagePlayable before passing it to the base controller; getPlayingAudio unwraps
 * it again. setOnPlayListener installs a PlayerListener on the current player, so completion,
 * error and interrupt events reach the registered AudioControlListener. Error and interrupt clear
 * the queued next message through cancelPlayNextFor.
 */
package com.teltavia.leadscloud.chat.webchat.baseadapter;

import android.content.Context;

import com.welmetix.im.BaseChatMultiItemFetchLoadAdapter;
import com.welmetix.im.audioplayer.BaseChatAudioControl;
import com.welmetix.im.audioplayer.ChatPlayable;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.teltavia.leadscloud.chat.webchat.chatroom.ChatUIKit;
import com.teltavia.leadscloud.common.bean.ChatHistoryMessageItem;

public class DialogChatMessageAudioControl extends BaseChatAudioControl<ChatHistoryMessageItem> {

    private static DialogChatMessageAudioControl mMessageAudioControl;

    /**
     * Next message to play, set by setPlayNext; null means nothing is queued.
     */
    private IMMessage mItem = null;
    private BaseChatMultiItemFetchLoadAdapter mAdapter;

    private DialogChatMessageAudioControl(Context context) {
        super(context, false);
    }

    private void cancelPlayNext() {
        setPlayNext(null);
    }

    public static void cancelPlayNextFor(DialogChatMessageAudioControl control) {
        control.cancelPlayNext();
    }

    public static DialogChatMessageAudioControl getInstance() {
        // Double-checked creation: the second null test inside the lock stops two threads that
        // both passed the first test from each building a controller.
        if (mMessageAudioControl == null) {
            synchronized (DialogChatMessageAudioControl.class) {
                if (mMessageAudioControl == null) {
                    mMessageAudioControl = new DialogChatMessageAudioControl(ChatUIKit.getContext());
                }
            }
        }
        return mMessageAudioControl;
    }

    public void onClear() {
        // Only drops the static reference, so the next getInstance builds a fresh controller.
        // Holders that already keep the old one go on using it.
        mMessageAudioControl = null;
    }

    @Override
    public  void  setOnPlayListener(ChatPlayable playable, AudioControlListener l) {
        audioControlListener = l;

        // A new PlayerListener is built on every call, bound to the player and playable that are
        // current at that moment.
        PlayerListener listener = new PlayerListener(this, currentAudioPlayer, playable);
        listener.setAudioControlListener(l);
        currentAudioPlayer.setOnPlayListener(listener);
    }

    public void setPlayNext(IMMessage item) {
        mItem = item;
    }

    @Override
    public void stopAudio() {
        super.stopAudio();
    }

    /**
     * 获取正在播放的消息
     *
     * @return 消息记录
     */
    @Override
    public ChatHistoryMessageItem getPlayingAudio() {
        // Returns null when nothing is playing or when the current playable is not this class's
        // wrapper.
        if (isPlayingAudio()) {
            if (DialogChatAudioMessagePlayable.class.isInstance(currentPlayable)) {
                return ((DialogChatAudioMessagePlayable) currentPlayable).getMessage();
            }
        }
        return null;
    }

    @Override
    public void startPlayAudioDelay(long delay, ChatHistoryMessageItem message, AudioControlListener listener, int audioType) {
        // Wrapping the message lets isAudioEqual and getPlayingAudio later match it by client id.
        startAudio(new DialogChatAudioMessagePlayable(message), listener, audioType, false, delay);
    }
}
