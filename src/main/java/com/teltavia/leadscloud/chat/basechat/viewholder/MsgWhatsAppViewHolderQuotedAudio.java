/*
 * Renders a quoted voice message: the quote view, then a bubble with a play animation, a duration
 * label in seconds and, for sent messages, a read flag. After inflateContentView fills the view
 * fields, bindContentView runs initViewQuotedView, layoutDirection, controlPlaying and
 * initListeners in that order. Playback goes through the shared WhatsAppChatMessageAudioControl
 * instance; this holder's listener is attached when it starts a clip or is rebound to the clip
 * already playing, and it touches the label and animation only while the holder still shows that
 * message. The clip length is looked up once per entity through MediaUtil and cached on the
 * entity.
 */
package com.teltavia.leadscloud.chat.basechat.viewholder;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welmetix.im.BaseChatMultiItemFetchLoadAdapter;
import com.welmetix.im.audioplayer.BaseChatAudioControl;
import com.welmetix.im.audioplayer.ChatPlayable;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.basechat.audio.WhatsAppChatMessageAudioControl;
import com.teltavia.leadscloud.chat.basechat.bean.WhatsAppImMessage;
import com.teltavia.leadscloud.chat.basechat.model.IMChatMessage;
import com.teltavia.leadscloud.chat.basechat.model.ImAttachment;
import com.teltavia.leadscloud.chat.basechat.model.ImFileAttachment;
import com.teltavia.leadscloud.chat.whatsapp.util.MediaUtil;
import com.teltavia.leadscloud.chat.whatsapp.util.Util;
import com.teltavia.leadscloud.common.bean.WhatsAppImEntity;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MsgWhatsAppViewHolderQuotedAudio extends MsgWhatsAppViewHolderQuoted {

    public MsgWhatsAppViewHolderQuotedAudio(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    protected ConstraintLayout csParent;
    protected LinearLayout llVideo;
    protected ImageView animationView;
    protected TextView tvDuration;
    protected ImageView ivReadFlag;
    /**
     * Passed as the delay to startPlayAudioDelay when the bubble is tapped.
     */
    public static final int CLICK_TO_PLAY_AUDIO_DELAY = 500;
    /**
     * Each callback first checks isTheSame, because the holder may have been rebound to another
     * message while the shared player keeps reporting on the old one.
     */
    private BaseChatAudioControl.AudioControlListener onPlayListener = new BaseChatAudioControl.AudioControlListener() {
        @Override
        public void onAudioControllerReady(ChatPlayable playable) {
            if (!isTheSame(message.getUuid())) {
                return;
            }
            play();
        }

        @Override
        public void onEndPlay(ChatPlayable playable) {
            if (!isTheSame(message.getUuid())) {
                return;
            }
            // When playback ends the label is reset to the clip's full length, rounded to seconds,
            // and the animation is stopped.
            if (playable.getDuration() > 0) {
                updateTime(playable.getDuration());
            }
            stop();

        }

        @Override
        public void updatePlayingProgress(ChatPlayable playable, long millisecond) {
            if (!isTheSame(message.getUuid())) {
                return;
            }

            // Progress beyond the clip's length is ignored, as is any progress when the length is
            // not positive.
            if (millisecond > playable.getDuration()) {
                return;
            }
            if (playable.getDuration() > 0) {
                updateTime(millisecond);
            }
        }
    };

    /**
     * Restores playback state after a rebind. The animation background is set first, and the uuid
     * is stored as tvDuration's tag so isTheSame can compare callback ids against the bound
     * message.
     */
    private void controlPlaying() {
        animationView.setBackgroundResource(0);
        initPlayAnim();
        audioControl = WhatsAppChatMessageAudioControl.getInstance();
        tvDuration.setTag(message.getUuid());
        boolean isMessagePlaying = isMessagePlaying(audioControl, message);
        // If this message is the one playing, the listener is reattached so progress keeps
        // reaching this row. Otherwise the control's listener is cleared only when it is this
        // holder's own, so another row's listener is left in place, and the resting frame is
        // shown.
        if (isMessagePlaying) {
            audioControl.changeAudioControlListener(onPlayListener);
            play();
        } else {
            if (audioControl.getAudioControlListener() != null && audioControl.getAudioControlListener().equals(onPlayListener)) {
                audioControl.changeAudioControlListener(null);
            }
            stop();
        }
    }

    /**
     * Both directions use the same duration text color; only sent messages show the read flag,
     * whose image showReadIcon sets.
     */
    private void layoutDirection() {
        if (isReceivedMessage()) {
            ivReadFlag.setVisibility(View.GONE);
            csParent.setBackgroundResource(leftBackground());
            tvDuration.setTextColor(context.getResources().getColor(R.color.clo_333333));
        } else {
            csParent.setBackgroundResource(rightBackground());
            tvDuration.setTextColor(context.getResources().getColor(R.color.clo_333333));
            ivReadFlag.setVisibility(View.VISIBLE);
            Util.showReadIcon(ivReadFlag, message.getReadFlag(), message.getSessionType());
        }
        ImAttachment attachment = message.getAttachment();
        if (attachment != null && attachment instanceof ImFileAttachment) {
            ImFileAttachment fileAttachment = (ImFileAttachment) attachment;
            if (message instanceof WhatsAppImMessage) {
                WhatsAppImEntity whatsAppImEntity = ((WhatsAppImMessage) message).getWhatsAppImEntity();
                // A cached duration is shown directly; otherwise the label stays blank until the
                // lookup reports back.
                if (whatsAppImEntity.isDownLoadVideo()) {
                    setDurationText(whatsAppImEntity.getDuration());
                } else {
                    tvDuration.setText("");
                    // isThreadStart marks the lookup as started so rebinding the same entity does
                    // not launch it again.
                    if (!whatsAppImEntity.isThreadStart()) {
                        whatsAppImEntity.setThreadStart(true);
                        final IMChatMessage boundMessage = message;
                        MediaUtil.INSTANCE.getDuration(fileAttachment.getUrl(), new Function1<Integer, Unit>() {
                            @Override
                            public Unit invoke(Integer it) {
                                whatsAppImEntity.setDuration(it);
                                whatsAppImEntity.setDownLoadVideo(true);
                                // The result is always cached on the entity but written to the
                                // label only if this holder is still bound to the message that
                                // started the lookup.
                                if (message == boundMessage) {
                                    setDurationText(it);
                                }
                                return null;
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Converts milliseconds to whole seconds, rounding halves up, and adds a trailing quote mark:
     * 2500 gives 3", 2400 gives 2". A value that rounds below zero, such as -600, clears the
     * label.
     */
    private void updateTime(long current) {
        BigDecimal bd1 = new BigDecimal(current / 1000.0f);
        BigDecimal bignum = bd1.setScale(0, BigDecimal.ROUND_HALF_UP);
        int time = bignum.intValue();
        if (time >= 0) {
            tvDuration.setText(time + "\"");
        } else {
            tvDuration.setText("");
        }
    }

    private void setDurationText(int duration) {
        tvDuration.setText(duration + "\"");
    }


    protected WhatsAppChatMessageAudioControl audioControl;

    private void play() {
        if (animationView.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) animationView.getBackground()).start();
        }
    }

    /**
     * Reads the uuid stored as the tag in controlPlaying; a null or empty uuid never matches.
     */
    private boolean isTheSame(String uuid) {
        String currentId = tvDuration.getTag().toString();
        return !TextUtils.isEmpty(uuid) && uuid.equals(currentId);
    }

    /**
     * After stopping, the background is swapped for the resting frame, so play does nothing until
     * initPlayAnim sets the animation again.
     */
    private void stop() {
        if (animationView.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) animationView.getBackground()).stop();
            endPlayAnim();
        }
    }


    private void initPlayAnim() {
        if (isReceivedMessage()) {
            animationView.setBackgroundResource(R.drawable.im_audio_animation_list_left);
        } else {
            animationView.setBackgroundResource(R.drawable.im_audio_animation_list_right);
        }
    }

    private void endPlayAnim() {
        if (isReceivedMessage()) {
            animationView.setBackgroundResource(R.drawable.im_audio_animation_list_left_3);
        } else {
            animationView.setBackgroundResource(R.drawable.im_audio_animation_list_right_3);
        }
    }

    private void isGravity(View view, int gravity) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.gravity = gravity;
        view.setLayoutParams(layoutParams);
    }

    /**
     * The tap sets the animation background again, turns earphone mode off and asks the shared
     * control to start this message after the delay with this holder's listener.
     */
    private void initListeners() {
        llVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPlayAnim();
                audioControl.setEarPhoneModeEnable(false);
                audioControl.startPlayAudioDelay(CLICK_TO_PLAY_AUDIO_DELAY, message, onPlayListener);

            }
        });
        llVideo.setOnLongClickListener(longClickListener);
    }

    /**
     * Order matters: controlPlaying assigns audioControl and stores the tag before initListeners
     * wires the tap that uses them.
     */
    @Override
    public void bindContentView() {
        initViewQuotedView();
        layoutDirection();
        controlPlaying();
        initListeners();
    }

    @Override
    public int getContentResId() {
        return R.layout.whatsapp_message_item_video_quoted_audio;
    }

    @Override
    public void inflateContentView() {
        csParent = (ConstraintLayout) findViewById(R.id.cs_parent);
        llVideo = (LinearLayout) findViewById(R.id.ll_video);
        animationView = (ImageView) findViewById(R.id.message_item_audio_playing_animation);
        tvDuration = (TextView) findViewById(R.id.message_item_audio_duration);
        ivReadFlag = (ImageView) findViewById(R.id.iv_read_flag);
    }

    // 是否正在播放这条消息
    public boolean isMessagePlaying(WhatsAppChatMessageAudioControl control, IMChatMessage message) {
        // A null playing audio gives false; otherwise TextUtils.equals compares the uuids,
        // treating two nulls as equal.
        return (control.getPlayingAudio() != null
                &&
                TextUtils.equals(control.getPlayingAudio().getUuid(), message.getUuid()));
    }

}
