/*
 * Binds an audio message row. It lays the bubble out by message direction, fills in the duration,
 * and keeps the play animation in step with the shared audio control singleton. bindContentView
 * runs layoutDirection, then controlPlaying, then initListeners. controlPlaying stores the message
 * uuid as the tag on the visible duration view and fetches audioControl, which the click listener
 * then uses. Holders are reused for other messages, so every playback callback and the async
 * duration callback compare uuids first. Late events for an earlier message then leave the row
 * alone.
 */
package com.teltavia.leadscloud.chat.basechat.viewholder;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welmetix.im.BaseChatMultiItemFetchLoadAdapter;
import com.welmetix.im.audioplayer.BaseChatAudioControl;
import com.welmetix.im.audioplayer.ChatPlayable;
import com.welmetix.utils.UtilsKt;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.basechat.audio.WhatsAppChatMessageAudioControl;
import com.teltavia.leadscloud.chat.basechat.bean.WhatsAppImMessage;
import com.teltavia.leadscloud.chat.basechat.model.IMChatMessage;
import com.teltavia.leadscloud.chat.basechat.model.ImAttachment;
import com.teltavia.leadscloud.chat.basechat.model.ImFileAttachment;
import com.teltavia.leadscloud.chat.whatsapp.util.MediaUtil;
import com.teltavia.leadscloud.chat.whatsapp.util.Util;
import com.teltavia.leadscloud.common.bean.WhatsAppImEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MsgWhatsAppViewHolderAudio extends MsgWhatsAppViewHolderBase {
    /**
     * Clickable bubble; its background, padding and click handlers are set on every bind.
     */
    private ConstraintLayout csParent;
    //语音播放动画
    protected ImageView animationView;

    //发送的消息（右侧）显示的时长
    protected TextView tvDuration;

    //接收的消息（左侧）显示的时长
    protected TextView tvDuration1;

    //已读
    protected ImageView ivReadFlag;

    /**
     * Assigned only in controlPlaying, which runs before the click listener is installed.
     */
    protected WhatsAppChatMessageAudioControl audioControl;


    public MsgWhatsAppViewHolderAudio(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Reads the uuid tag from the duration view that matches the direction, the one controlPlaying
     * tagged; an empty or null id never matches.
     */
    private boolean isTheSame(String messageId) {
        String currentId;
        if (isReceivedMessage()) {
            currentId = tvDuration1.getTag().toString();
        } else {
            currentId = tvDuration.getTag().toString();
        }
        return !TextUtils.isEmpty(messageId) && messageId.equals(currentId);
    }

    /**
     * True only when the control's current audio has the same uuid as this message.
     */
    public boolean isMessagePlaying(WhatsAppChatMessageAudioControl audioControl, IMChatMessage message) {
        return audioControl.getPlayingAudio() != null
                && TextUtils.equals(audioControl.getPlayingAudio().getUuid(), message.getUuid());
    }

    private void controlPlaying() {
        // Clears the drawable left over from the previous bind before installing a fresh animation
        // list.
        animationView.setBackgroundResource(0);
        initPlayAnim();
        audioControl = WhatsAppChatMessageAudioControl.getInstance();
        if (isReceivedMessage()) {
            tvDuration1.setTag(message.getUuid());
        } else {
            tvDuration.setTag(message.getUuid());
        }
        if (!isMessagePlaying(audioControl, message)) {
            // The control still points at this holder's own listener, but the holder now shows a
            // message that is not playing, so the listener is detached and the holder stops
            // getting callbacks for another message.
            if (audioControl.getAudioControlListener() != null && audioControl.getAudioControlListener().equals(onPlayListener)) {
                audioControl.changeAudioControlListener(null);
            }
            stop();
        } else {
            // The row shows the message that is playing, for example after scrolling back to it,
            // so the listener is attached again and the animation resumes.
            audioControl.changeAudioControlListener(onPlayListener);
            play();
        }
    }


    @Override
    public void bindContentView() {
        layoutDirection();
        controlPlaying();
        initListeners();
    }

    @Override
    public int getContentResId() {
        return R.layout.whatsapp_message_item_audio;
    }

    @Override
    public void inflateContentView() {
        csParent = findViewById(R.id.cs_parent);
        animationView = findViewById(R.id.message_item_audio_playing_animation);
        tvDuration = findViewById(R.id.message_item_audio_duration);
        tvDuration1 = findViewById(R.id.message_item_audio_duration1);
        ivReadFlag = findViewById(R.id.iv_read_flag);
    }


    //播放动画
    private void initPlayAnim() {
        if (isReceivedMessage()) {
            animationView.setBackgroundResource(R.drawable.im_audio_animation_list_left);
        } else {
            animationView.setBackgroundResource(R.drawable.im_audio_animation_list_right);
        }
    }


    // 按消息方向布局，并显示语音时长
    private void layoutDirection() {
        int dp10 = UtilsKt.getDp(10);
        int dp8 = UtilsKt.getDp(8);
        int dp3 = UtilsKt.getDp(3);
        if (isReceivedMessage()) {
            tvDuration.setVisibility(View.GONE);
            tvDuration1.setVisibility(View.VISIBLE);
            ivReadFlag.setVisibility(View.GONE);
            csParent.setBackgroundResource(leftBackground());
            tvDuration1.setTextColor(context.getResources().getColor(R.color.clo_333333));
            // Received bubbles always use 10dp horizontal and 8dp vertical padding.
            csParent.setPadding(dp10, dp8, dp10, dp8);


        } else {
            tvDuration.setVisibility(View.VISIBLE);
            tvDuration1.setVisibility(View.GONE);
            csParent.setBackgroundResource(rightBackground());
            tvDuration.setTextColor(context.getResources().getColor(R.color.clo_333333));
            ivReadFlag.setVisibility(View.VISIBLE);
            // showReadIcon returns whether the icon is shown; if it is, the padding becomes (10,
            // 8, 8, 3)dp instead of (10, 8, 10, 8)dp.
            boolean show = Util.showReadIcon(ivReadFlag, message.getReadFlag(), message.getSessionType());
            csParent.setPadding(dp10, dp8, show ? dp8 : dp10, show ? dp3 : dp8);
        }
        ImAttachment attachment = message.getAttachment();
        // A duration is filled in only for a file attachment on a message of this entity-backed
        // type.
        if (null != attachment && attachment instanceof ImFileAttachment) {
            ImFileAttachment imFileAttachment = ((ImFileAttachment) attachment);
            if (message instanceof WhatsAppImMessage) {
                WhatsAppImEntity whatsAppImEntity = (((WhatsAppImMessage) message).getWhatsAppImEntity());
                // When this flag is set, the entity already holds a duration from an earlier fetch
                // and that value is shown.
                if (whatsAppImEntity.isDownLoadVideo()) {
                    setDurationText(whatsAppImEntity.getDuration());
                } else {
                    // Blank until the fetched duration arrives.
                    if (isReceivedMessage())
                        tvDuration1.setText("");
                    else
                        tvDuration.setText("");
                    // The threadStart flag on the entity allows only one fetch per entity, however
                    // many times rows bind it.
                    if (!whatsAppImEntity.isThreadStart()) {
                        whatsAppImEntity.setThreadStart(true);
                        // The uuid is captured at request time. The callback writes the result to
                        // the entity in every case, but puts text on screen only if this holder
                        // still shows the same message.
                        final String requestUuid = message.getUuid();
                        MediaUtil.INSTANCE.getDuration(imFileAttachment.getUrl(), new Function1<Integer, Unit>() {
                            @Override
                            public Unit invoke(Integer integer) {
                                whatsAppImEntity.setDuration(integer);
                                whatsAppImEntity.setDownLoadVideo(true);
                                if (TextUtils.equals(requestUuid, message.getUuid())) {
                                    setDurationText(integer);
                                }
                                return null;
                            }
                        });
                    }

                }
            }


        }
    }

    //点击播放音频
    private void initListeners() {
        csParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation list must be the background before playback starts, or play()
                // finds no AnimationDrawable and does nothing.
                initPlayAnim();
                audioControl.setEarPhoneModeEnable(false);
                // Passes this holder's listener so the control's callbacks reach this row.
                audioControl.startPlayAudioDelay(CLICK_TO_PLAY_AUDIO_DELAY, message, onPlayListener);
            }
        });

        csParent.setOnLongClickListener(longClickListener);
    }


    private void play() {
        // The background may be the still frame set by endPlayAnim, which is not an
        // AnimationDrawable.
        if (!(animationView.getBackground() instanceof AnimationDrawable)) {
            return;
        }

        AnimationDrawable animation = (AnimationDrawable) animationView.getBackground();
        animation.start();
    }

    private void stop() {
        if (!(animationView.getBackground() instanceof AnimationDrawable)) {
            return;
        }

        AnimationDrawable animation = (AnimationDrawable) animationView.getBackground();
        animation.stop();

        // After stopping, the animation is swapped for a still frame.
        endPlayAnim();
    }

    private void endPlayAnim() {
        if (isReceivedMessage()) {
            animationView.setBackgroundResource(R.drawable.im_audio_animation_list_left_3);
        } else {
            animationView.setBackgroundResource(R.drawable.im_audio_animation_list_right_3);
        }
    }

    // 更新时长显示
    private void updateTime(long duration) {
        // A negative duration is shown as "0"; otherwise the long is cast to int seconds.
        if (duration >= 0) {
            setDurationText((int) duration);
        } else {
            if (isReceivedMessage()) {
                tvDuration1.setText("0");
            } else {
                tvDuration.setText("0");
            }
        }
    }

    private void setDurationText(int duration) {
        // duration时长(s)
        String text = "";
        // Under a minute it shows seconds with a trailing quote, so 45 becomes 45". Otherwise it
        // shows minutes:seconds with two-digit seconds, so 75 becomes 1:15. Hours are dropped by %
        // 3600, so 3725 becomes 2:05.
        if (duration < 60) {
            text = duration + "\"";
        } else {
            // 按 分:秒 显示
            int minute = duration % 3600 / 60;
            int seconds = duration % 60;
            String sec;
            if (seconds < 10) {
                sec = "0" + seconds;
            } else {
                sec = seconds + "";
            }
            text = minute + ":" + sec;
        }

        if (isReceivedMessage()) {
            tvDuration1.setText(text);
        } else {
            tvDuration.setText(text);
        }

    }

    /**
     * One listener per holder instance. Each callback first checks that the row's tagged uuid
     * still equals this message's uuid.
     */
    private BaseChatAudioControl.AudioControlListener onPlayListener = new BaseChatAudioControl.AudioControlListener() {

        // 在音频可以播放后，会进入本方法。
        @Override
        public void onAudioControllerReady(ChatPlayable player) {
            if (!isTheSame(message.getUuid())) {
                return;
            }
            play();
        }

        // 播放音频进度时，会进入本方法。
        @Override
        public void updatePlayingProgress(ChatPlayable player, long duration) {
            if (!isTheSame(message.getUuid())) {
                return;
            }
            // Shows the player's total duration, not the progress argument, and only when that
            // total is positive.
            if (player.getDuration() > 0) {
                updateTime(player.getDuration());
            }
        }

        // 播放结束时，会进入本方法
        @Override
        public void onEndPlay(ChatPlayable player) {
            if (!isTheSame(message.getUuid())) {
                return;
            }

            if (player.getDuration() > 0) {
                updateTime(player.getDuration());
            }

            // Playback ended, so the animation stops and the still frame returns.
            MsgWhatsAppViewHolderAudio.this.stop();
        }
    };

    /**
     * Delay passed to startPlayAudioDelay when the bubble is clicked.
     */
    public static final int CLICK_TO_PLAY_AUDIO_DELAY = 500;

}
