/*
 * Plays voice messages through one shared instance built on BaseChatAudioControl. A play request
 * wraps the message in a ChatAudioMessagePlayable, and setOnPlayListener attaches a
 * MessagePlayerListener whose onCompletion calls playNextAudio. When setPlayNext has supplied an
 * adapter and a message, playNextAudio finds that message in the adapter's data and starts the
 * next incoming audio message after it that is not yet read. That message then becomes the one to
 * search from, so playback chains on until none is left.
 */
package com.teltavia.leadscloud.chat.webchat.chatroom.audio;

import android.content.Context;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.teltavia.leadscloud.chat.webchat.chatroom.ChatUIKit;
import com.welmetix.im.BaseChatMultiItemFetchLoadAdapter;
import com.welmetix.im.audioplayer.BaseChatAudioControl;
import com.welmetix.im.audioplayer.ChatAudioPlayer;
import com.welmetix.im.audioplayer.ChatPlayable;

import java.util.List;

/**
 * 网页聊天语音消息的播放控制，全局一个实例，同一时间只播放一条；开启连播时播完接着播放下一条未读的收到语音
 */
public class ChatMessageAudioControl extends BaseChatAudioControl<IMMessage> {

    private static ChatMessageAudioControl mMessageAudioControl;

    private boolean mIsNeedPlayNext = false;

    private BaseChatMultiItemFetchLoadAdapter mAdapter;

    private IMMessage mItem = null;

    private ChatMessageAudioControl(Context context) {
        super(context, false);
    }

    /**
     * The instance is created on first use from ChatUIKit's context, so ChatUIKit.init must
     * already have run.
     */
    public static ChatMessageAudioControl getInstance() {
        if (mMessageAudioControl == null) {
            synchronized (ChatMessageAudioControl.class) {
                if (mMessageAudioControl == null) {
                    mMessageAudioControl = new ChatMessageAudioControl(ChatUIKit.getContext());
                }
            }
        }
        return mMessageAudioControl;
    }

    @Override
    public IMMessage getPlayingAudio() {
        // Only a playable created by this class yields a message. Anything else, or no playback,
        // gives null.
        if (isPlayingAudio() && currentPlayable instanceof ChatAudioMessagePlayable) {
            return ((ChatAudioMessagePlayable) currentPlayable).getMessage();
        }
        return null;
    }

    @Override
    public void startPlayAudioDelay(long delay, IMMessage message, AudioControlListener listener, int audioStreamType) {
        startAudio(new ChatAudioMessagePlayable(message), listener, audioStreamType, false, delay);
    }

    @Override
    public void setOnPlayListener(ChatPlayable playable, AudioControlListener listener) {
        this.audioControlListener = listener;
        BasePlayerListener playerListener = new MessagePlayerListener(currentAudioPlayer, playable);
        playerListener.setAudioControlListener(listener);
        currentAudioPlayer.setOnPlayListener(playerListener);
    }

    /**
     * 设置播完后是否接着播放 message 之后的下一条未读语音
     */
    public void setPlayNext(boolean isPlayNext, BaseChatMultiItemFetchLoadAdapter adapter, IMMessage message) {
        // This state is read only by playNextAudio when playback completes.
        mIsNeedPlayNext = isPlayNext;
        mAdapter = adapter;
        mItem = message;
    }

    private void playNextAudio() {
        // All three values from setPlayNext are needed. Without any one of them, completion does
        // nothing more.
        if (!mIsNeedPlayNext || mAdapter == null || mItem == null) {
            return;
        }
        @SuppressWarnings("unchecked")
        List<IMMessage> list = mAdapter.getData();
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isTheSame(mItem)) {
                index = i;
                break;
            }
        }
        // Cleared before the search, so mItem stays null when no successor is found, and a later
        // completion stops the chain.
        mItem = null;
        if (index < 0) {
            return;
        }
        for (int i = index + 1; i < list.size(); i++) {
            IMMessage next = list.get(i);
            // Example: with data [audio A, text, incoming unread audio B, incoming unread audio
            // C], B follows A, and C plays only after B completes.
            if (next.getMsgType() == MsgTypeEnum.audio && next.getDirect() == MsgDirectionEnum.In
                    && next.getStatus() != MsgStatusEnum.read) {
                mItem = next;
                startPlayAudioDelay(0, next, audioControlListener);
                int position = i + mAdapter.getHeaderLayoutCount();
                mAdapter.notifyDataItemChanged(position);
                return;
            }
        }
    }

    private class MessagePlayerListener extends BasePlayerListener {

        MessagePlayerListener(ChatAudioPlayer player, ChatPlayable playable) {
            super(player, playable);
        }

        @Override
        public void onCompletion() {
            // When checkAudioPlayerValid fails, the callback does nothing: neither the base
            // handling nor the chaining runs.
            if (!checkAudioPlayerValid()) {
                return;
            }
            super.onCompletion();
            // Base completion handling runs first, then the chain moves to the next unread voice
            // message.
            playNextAudio();
        }

        @Override
        public void onError(String error) {
            if (!checkAudioPlayerValid()) {
                return;
            }
            super.onError(error);
            // An error ends the chain, because with mItem null, playNextAudio has nothing to
            // search from.
            mItem = null;
        }
    }
}
