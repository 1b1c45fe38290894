/*
 * Renders an audio chat bubble and keeps its play animation in step with the shared
 * DialogChatMessageAudioControl. On bind, the bubble is laid out by sender side, the animation is
 * synced with what the controller is playing, and then the click handler that starts playback is
 * set. The visible duration TextView is tagged with the bound message's client id. Each
 * onPlayListener callback compares the message id with that tag and returns early on a mismatch.
 * Received messages use tvDuration1 and left-side drawables; sent messages use tvDuration and
 * right-side drawables.
 */
package com.teltavia.leadscloud.chat.webchat.baseadapter;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welmetix.im.BaseChatMultiItemFetchLoadAdapter;
import com.welmetix.im.audioplayer.BaseChatAudioControl;
import com.welmetix.im.audioplayer.ChatPlayable;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.whatsapp.util.MediaUtil;
import com.teltavia.leadscloud.common.bean.ChatHistoryMessageItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class DialogChatMsgViewHolderAudio extends DialogChatMsgViewHolderBase {
    /**
     * Delay in milliseconds passed to startPlayAudioDelay when the bubble is tapped.
     */
    public final static int CLICK_TO_PLAY_AUDIO_DELAY = 500;
    private ConstraintLayout csParent;
    protected TextView tvDuration, tvDuration1;
    protected ImageView animationView;
    protected DialogChatMessageAudioControl audioControl;
    private LinearLayout ll_audio;

    /**
     * Every callback first checks isTheSame, so events for a message other than the one this
     * holder shows are ignored.
     */
    private BaseChatAudioControl.AudioControlListener onPlayListener = new BaseChatAudioControl.AudioControlListener() {
        @Override
        public void onAudioControllerReady(ChatPlayable playable) {
            if (!isTheSame(message.getIdClient())) {
                return;
            }
            play();
        }

        @Override
        public void updatePlayingProgress(ChatPlayable playable, long currPosition) {
            if (!isTheSame(message.getIdClient())) {
                return;
            }
            // Shows the playable's total duration, not currPosition, and only when it is positive.
            if (playable.getDuration() > 0) {
                updateTime(playable.getDuration());
            }
        }

        @Override
        public void onEndPlay(ChatPlayable playable) {
            if (!isTheSame(message.getIdClient())) {
                return;
            }
            if (playable.getDuration() > 0) {
                updateTime(playable.getDuration());
            }
            stop();
        }
    };

    public DialogChatMsgViewHolderAudio(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        csParent = (ConstraintLayout) findViewById(R.id.cs_parent);
        animationView = (ImageView) findViewById(R.id.message_item_audio_playing_animation);
        tvDuration = (TextView) findViewById(R.id.message_item_audio_duration);
        tvDuration1 = (TextView) findViewById(R.id.message_item_audio_duration1);
        ll_audio = (LinearLayout) findViewById(R.id.ll_audio);
    }

    @Override
    public int getContentResId() {
        return R.layout.dialog_chat_message_item_audio;
    }

    @Override
    public void bindContentView() {
        layoutDirection();
        controlPlaying();
        initListeners();
    }

    private void initListeners() {
        ll_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // stop swaps the background for a static end frame, and play only starts an
                // AnimationDrawable. So the animation list must be restored before playback
                // begins.
                initPlayAnim();
                audioControl.setEarPhoneModeEnable(false); // 设置扬声器播放
                audioControl.startPlayAudioDelay(CLICK_TO_PLAY_AUDIO_DELAY, message, onPlayListener);
            }
        });

    }

    private void controlPlaying() {
        // 恢复初始状态
        animationView.setBackgroundResource(0);
        initPlayAnim();

        audioControl = DialogChatMessageAudioControl.getInstance();
        // The tag must be set during bind, before any callback runs. isTheSame calls toString on
        // it and would throw on a null tag.
        if (isReceivedMessage()) {
            tvDuration1.setTag(message.getIdClient());
        } else {
            tvDuration.setTag(message.getIdClient());
        }
        boolean isPlaying = isMessagePlaying(audioControl, message);
        // When this message is playing, the controller's listener is pointed at this holder and
        // the animation resumes. Otherwise the listener is detached only if it is this holder's,
        // leaving other holders' listeners in place.
        if (isPlaying) {
            audioControl.changeAudioControlListener(onPlayListener);
            play();
        } else {
            if (audioControl.getAudioControlListener() != null && audioControl.getAudioControlListener().equals(onPlayListener)) {
                audioControl.changeAudioControlListener(null);
            }
            stop();
        }
    }

    public boolean isMessagePlaying(DialogChatMessageAudioControl control, ChatHistoryMessageItem message) {
        return (control.getPlayingAudio() != null && TextUtils.equals(control.getPlayingAudio().getIdClient(), message.getIdClient()));
    }

    private boolean isTheSame(String uuid) {
        String playingUuid;
        if (isReceivedMessage()) {
            playingUuid = tvDuration1.getTag().toString();
        } else {
            playingUuid = tvDuration.getTag().toString();
        }
        // A null or empty id never matches.
        return !TextUtils.isEmpty(uuid) && uuid.equals(playingUuid);
    }

    private void layoutDirection() {
        if (isReceivedMessage()) {
            tvDuration.setVisibility(View.GONE);
            tvDuration1.setVisibility(View.VISIBLE);

            csParent.setBackgroundResource(leftBackground());
            ll_audio.setGravity(Gravity.LEFT);
        } else {
            tvDuration.setVisibility(View.VISIBLE);
            tvDuration1.setVisibility(View.GONE);

            csParent.setBackgroundResource(rightBackground());
            ll_audio.setGravity(Gravity.RIGHT);
        }

        // Without a known duration, the text is cleared and the duration is looked up once from
        // the attachment. The threadStart flag on the message stops rebinding from starting a
        // second lookup.
        long duration = message.getDuration();
        if (duration > 0L) {
            setDurationText((int) duration);
        } else {
            if (isReceivedMessage()) {
                tvDuration1.setText("");
            } else {
                tvDuration.setText("");
            }

            if (!message.isThreadStart()) {
                message.setThreadStart(true);
                final ChatHistoryMessageItem item = message;
                MediaUtil.INSTANCE.getDuration(message.getAttach(), new Function1<Integer, Unit>() {
                    @Override
                    public Unit invoke(Integer integer) {
                        item.setDuration(integer);
                        // The holder may show another message by the time the lookup returns. The
                        // duration is still stored on the original item, but the text is set only
                        // if this holder still shows that item.
                        if (message == item) {
                            setDurationText(integer);
                        }
                        return null;
                    }
                });
            }
        }
    }

    /**
     * Under 60 it shows seconds with a quote mark, so 45 becomes 45". From 60 up it shows m:ss
     * with minutes taken modulo 60: 75 gives 1:15, 125 gives 2:05, and 3725 also gives 2:05.
     */
    private void setDurationText(int second) {
        String showText = second + "\"";
        if (second >= 60) {
            int minute = second % 3600 / 60;
            int secondModel = second % 60;
            if (secondModel < 10) {
                showText = minute + ":0" + secondModel;
            } else {
                showText = minute + ":" + secondModel;
            }
        }
        if (isReceivedMessage()) {
            tvDuration1.setText(showText);
        } else {
            tvDuration.setText(showText);
        }
    }

    /**
     * Non-negative values get a trailing quote mark. Negative values show a bare 0.
     */
    private void updateTime(long second) {
        if (second >= 0) {
            if (isReceivedMessage()) {
                tvDuration1.setText(second + "\"");
            } else {
                tvDuration.setText(second + "\"");
            }
        } else {
            if (isReceivedMessage()) {
                tvDuration1.setText(0 + "");
            } else {
                tvDuration.setText(0 + "");
            }
        }
    }

    private void initPlayAnim() {
        if (isReceivedMessage()) {
            animationView.setBackgroundResource(R.drawable.im_audio_animation_list_left);
        } else {
            animationView.setBackgroundResource(R.drawable.im_audio_animation_list_right);
        }
    }

    /**
     * Does nothing unless the background is an animation list, for example after endPlayAnim has
     * set the static frame.
     */
    private void play() {
        if (animationView.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable drawable = (AnimationDrawable) animationView.getBackground();
            drawable.start();
        }

    }

    /**
     * The end frame is set only when an animation was present. With any other background, stop
     * changes nothing.
     */
    private void stop() {
        if (animationView.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable drawable = (AnimationDrawable) animationView.getBackground();
            drawable.stop();

            endPlayAnim();
        }
    }

    // 播放结束
    private void endPlayAnim() {
        // A static last frame for each side replaces the animation list, so initPlayAnim has to
        // run before the next play.
        if (isReceivedMessage()) {
            animationView.setBackgroundResource(R.drawable.im_audio_animation_list_left_3);
        } else {
            animationView.setBackgroundResource(R.drawable.im_audio_animation_list_right_3);
        }
    }
}
