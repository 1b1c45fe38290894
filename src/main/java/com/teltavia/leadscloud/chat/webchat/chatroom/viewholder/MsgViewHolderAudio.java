/*
 * Shows an audio message as a bubble whose width grows with clip length, together with a duration
 * label, a playback animation and an unread dot, and drives playback through
 * ChatMessageAudioControl. bindContentView first lays the bubble out by direction and refreshes
 * the alert, progress and unread indicators. It then matches the animation to whatever the control
 * is currently playing. A tap either retries a failed or not-started incoming download, or starts
 * delayed playback with this holder's listener attached. The listener's callbacks compare the
 * message uuid with the tag stored on the duration label before updating the shown time and the
 * animation.
 */
package com.teltavia.leadscloud.chat.webchat.chatroom.viewholder;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmetix.im.BaseChatMultiItemFetchLoadAdapter;
import com.welmetix.im.audioplayer.BaseChatAudioControl;
import com.welmetix.im.audioplayer.ChatPlayable;
import com.welmetix.utils.UtilsKt;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.UiChatOptions;
import com.teltavia.leadscloud.chat.webchat.chatroom.audio.ChatMessageAudioControl;
import com.teltavia.leadscloud.chat.webchat.chatroom.chatadapter.ChatMessageViewHolderBase;
import com.teltavia.leadscloud.lib.utils.ChatTimeUtil;

/**
 * 消息列表项：语音消息
 */
public class MsgViewHolderAudio extends ChatMessageViewHolderBase {
    /**
     * Passed to startPlayAudioDelay as the wait before playback begins after a tap.
     */
    public static final int CLICK_TO_PLAY_AUDIO_DELAY = 500;

    private TextView durationLabel;
    private View containerView;
    private View unreadIndicator; // 红色按钮
    private ImageView animationView;
    private ChatMessageAudioControl audioControl;

    /**
     * 播放监听器
     **/
    private BaseChatAudioControl.AudioControlListener onPlayListener = new BaseChatAudioControl.AudioControlListener() {

        @Override
        public void onAudioControllerReady(ChatPlayable player) {
            // isSameAudio compares this holder's message uuid against the tag that controlPlaying
            // stored on durationLabel; on a mismatch or an empty uuid the event is ignored.
            if (!isSameAudio(MsgViewHolderAudio.this, message.getUuid())) {
                return;
            }

            startPlaying(MsgViewHolderAudio.this);
        }

        @Override
        public void onEndPlay(ChatPlayable player) {
            if (!isSameAudio(MsgViewHolderAudio.this, message.getUuid())) {
                return;
            }

            // When playback ends, the label is reset to player.getDuration() through updateTime,
            // and then the animation is stopped.
            refreshDuration(MsgViewHolderAudio.this, player.getDuration());

            // stop animation
            stopPlaying(MsgViewHolderAudio.this);
        }

        @Override
        public void updatePlayingProgress(ChatPlayable player, long curPosition) {
            if (!isSameAudio(MsgViewHolderAudio.this, message.getUuid())) {
                return;
            }

            // Positions beyond the player's duration are dropped, so the label never shows more
            // than the clip length.
            if (curPosition > player.getDuration()) {
                return;
            }

            refreshDuration(MsgViewHolderAudio.this, curPosition);
        }
    };

    /**
     * 根据语音时长计算气泡宽度
     */
    private int calculateBubbleWidth(long seconds, int maxAudioRecordTime) {
        int maxMessageWidth = getAudioMaxEdge();
        int minMessageWidth = getAudioMinEdge();
        int width = 0;

        // Zero or negative seconds give the minimum width, and anything above maxAudioRecordTime
        // gives the maximum. In between, the width grows with the arctangent of seconds/10, so it
        // rises quickly for short clips and flattens for long ones. Example with min 60 and max
        // 200: 10 seconds gives atan(1.0)≈0.785, which times the factor is ≈0.5, so the width is
        // 140*0.5+60 = 130.
        if (seconds <= 0) {
            width = minMessageWidth;
        } else if (seconds > 0 && seconds <= maxAudioRecordTime) {
            width = (int) ((maxMessageWidth - minMessageWidth) * 0.6366197723675814 * Math.atan(seconds / 10.0) + minMessageWidth);
        } else {
            width = maxMessageWidth;
        }

        // Clamps the result into [min, max] whatever branch produced it.
        if (width < minMessageWidth) {
            width = minMessageWidth;
        } else if (width > maxMessageWidth) {
            width = maxMessageWidth;
        }

        return width;
    }

    private void controlPlaying() {
        IMMessage imMessage = message;
        AudioAttachment attachment = (AudioAttachment) imMessage.getAttachment();
        long duration = attachment.getDuration();

        setAudioBubbleWidth(duration);

        // duration
        durationLabel.setTag(imMessage.getUuid());

        // The uuid tag just set is what isTheSame later matches against. If the control is playing
        // this message, this holder's listener is attached and the animation resumes, so a rebound
        // row keeps animating.
        if (isMessagePlaying(audioControl, message)) {
            audioControl.changeAudioControlListener(onPlayListener);

            play();
        } else {
            // Detaches only when the control's listener is this holder's own, so a listener
            // belonging to another row is left in place. The label then shows the full duration
            // and the animation is stopped.
            if (audioControl.getAudioControlListener() != null && audioControl.getAudioControlListener().equals(onPlayListener)) {
                audioControl.changeAudioControlListener(null);
            }

            updateTime(duration);

            // anim
            stop();
        }
    }

    private void endPlayAnim() {
        if (isReceivedMessage()) {
            animationView.setBackgroundResource(R.drawable.im_audio_animation_list_left_3);
        } else {
            animationView.setBackgroundResource(R.drawable.im_audio_animation_list_right_3);
        }
    }

    private void initPlayAnim() {
        if (isReceivedMessage()) {
            animationView.setBackgroundResource(R.drawable.im_audio_animation_list_left);
        } else {
            animationView.setBackgroundResource(R.drawable.im_audio_animation_list_right);
        }
    }

    private boolean isTheSame(String id) {
        // Expects controlPlaying to have set the tag first; an empty id never matches.
        String tag = durationLabel.getTag().toString();
        return !TextUtils.isEmpty(id) && id.equals(tag);
    }

    private void layoutByDirection() {
        if (isReceivedMessage()) {
            setGravity(animationView, Gravity.CENTER_VERTICAL | Gravity.LEFT);
            setGravity(durationLabel, Gravity.CENTER_VERTICAL | Gravity.RIGHT);

            containerView.setBackgroundResource(UiChatOptions.INSTANCE.getChatMessageLeftBackground());
            containerView.setPadding(UtilsKt.getDp(15), UtilsKt.getDp(8), UtilsKt.getDp(10), UtilsKt.getDp(8));
            animationView.setBackgroundResource(R.drawable.im_audio_animation_list_left);
            durationLabel.setTextColor(Color.BLACK);
        } else {
            setGravity(animationView, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            setGravity(durationLabel, Gravity.CENTER_VERTICAL | Gravity.LEFT);
            // Sent messages never show the unread dot.
            unreadIndicator.setVisibility(View.GONE);

            containerView.setBackgroundResource(UiChatOptions.INSTANCE.getMessageRightBackground());
            containerView.setPadding(UtilsKt.getDp(10), UtilsKt.getDp(8), UtilsKt.getDp(15), UtilsKt.getDp(8));
            animationView.setBackgroundResource(R.drawable.im_audio_animation_list_right);
            durationLabel.setTextColor(Color.WHITE);
        }
    }

    private void play() {
        // Starts only if the current background is an AnimationDrawable; layoutByDirection and
        // initPlayAnim set the animation lists, while stop swaps in a different drawable via
        // endPlayAnim.
        if (animationView.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable ad = (AnimationDrawable) animationView.getBackground();
            ad.start();
        }
    }

    private void refreshStatus() {
        IMMessage message = this.message;

        AudioAttachment attachment = (AudioAttachment) message.getAttachment();
        MsgStatusEnum status = message.getStatus();
        AttachStatusEnum attStatus = message.getAttachStatus();

        // The alert is only updated when the attachment has no local path; when a path is present,
        // its visibility is left unchanged.
        if (TextUtils.isEmpty(attachment.getPath())) {
            if (attStatus == AttachStatusEnum.fail || status == MsgStatusEnum.fail) {
                // 下载失败
                alertButton.setVisibility(View.VISIBLE);
            } else {
                alertButton.setVisibility(View.GONE);
            }
        }

        // The spinner shows while the message is sending or its attachment is transferring.
        if (status == MsgStatusEnum.sending || attStatus == AttachStatusEnum.transferring) {
            // 发送中或下载中
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }

        // The unread dot needs all of these: the option not disabling it, an incoming message, a
        // finished attachment download, and a status other than read.
        if (!UiChatOptions.INSTANCE.getDisableAudioPlayedStatusIcon() && isReceivedMessage() && attStatus == AttachStatusEnum.transferred && status != MsgStatusEnum.read) {
            unreadIndicator.setVisibility(View.VISIBLE);
        } else {
            unreadIndicator.setVisibility(View.GONE);
        }
    }

    private void setAudioBubbleWidth(long duration) {
        // The configured maximum record time is narrowed to int and used as the upper cut-off in
        // calculateBubbleWidth.
        int maxTime = (int) UiChatOptions.INSTANCE.getAudioRecordMaxTime();
        int width = calculateBubbleWidth(ChatTimeUtil.getSecondsByMilliseconds(duration), maxTime);
        ViewGroup.LayoutParams lp = containerView.getLayoutParams();
        // The width is written onto the container's existing layout params, so the bubble keeps
        // its other layout settings.
        lp.width = width;
        containerView.setLayoutParams(lp);
    }

    private void stop() {
        if (animationView.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) animationView.getBackground()).stop();

            // After stopping, the background is replaced with the last-frame drawable for the
            // current direction.
            endPlayAnim();
        }
    }

    private void updateTime(long msec) {
        long seconds = ChatTimeUtil.getSecondsByMilliseconds(msec);

        // For example, 12 shows as 12" while a negative value clears the label.
        if (seconds >= 0) {
            durationLabel.setText(seconds + "\"");
        } else {
            durationLabel.setText("");
        }
    }

    public MsgViewHolderAudio(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        layoutByDirection();
        refreshStatus();
        controlPlaying();
    }

    @Override
    public int getContentResId() {
        return R.layout.chat_message_item_audio;
    }

    @Override
    public void inflateContentView() {
        durationLabel = (TextView) findViewById(R.id.message_item_audio_duration);
        containerView = findViewById(R.id.message_item_audio_container);
        unreadIndicator = findViewById(R.id.message_item_audio_unread_indicator);
        animationView = (ImageView) findViewById(R.id.message_item_audio_playing_animation);

        // Clears the background so no drawable shows until layoutByDirection sets one during
        // binding.
        animationView.setBackgroundResource(0);

        // controlPlaying and onItemClick both rely on this instance; onItemClick returns early
        // while it is null.
        audioControl = ChatMessageAudioControl.getInstance();
    }

    public boolean isMessagePlaying(ChatMessageAudioControl audioControl, IMMessage message) {
        return audioControl.getPlayingAudio() != null && audioControl.getPlayingAudio().isTheSame(message);
    }

    @Override
    public int leftBackground() {
        return UiChatOptions.INSTANCE.getChatMessageLeftBackground();
    }

    @Override
    public void onItemClick() {
        if (audioControl == null) {
            return;
        }

        // 语音在下载中
        if (message.getDirect() == MsgDirectionEnum.In && message.getAttachStatus() != AttachStatusEnum.transferred) {
            // 如果语音消息下载不成功，重新下载
            if (message.getAttachStatus() == AttachStatusEnum.fail || message.getAttachStatus() == AttachStatusEnum.def) {
                // Only a failed or never-started incoming download is retried; while one is
                // transferring, a tap does nothing.
                NIMClient.getService(MsgService.class).downloadAttachment(message, false);
            }
        } else {
            // 更改已读状态
            if (message.getStatus() != MsgStatusEnum.read) {
                // The dot is hidden right away on tap; the message status itself is not changed
                // here.
                unreadIndicator.setVisibility(View.GONE);
            }

            // 开始动画
            initPlayAnim();

            // 播放
            audioControl.startPlayAudioDelay(CLICK_TO_PLAY_AUDIO_DELAY, message, onPlayListener);

            // 设置是否自动播放
            audioControl.setPlayNext(!UiChatOptions.INSTANCE.getDisableAutoPlayNextAudio(), adapter, message);
        }
    }

    @Override
    public int rightBackground() {
        return UiChatOptions.INSTANCE.getMessageRightBackground();
    }

    /**
     * getAudioMaxEdge and getAudioMinEdge bound the bubble width in calculateBubbleWidth.
     */
    public static int getAudioMaxEdge() {
        return UtilsKt.getDp(200);
    }

    public static int getAudioMinEdge() {
        return UtilsKt.getDp(60);
    }

    /**
     * These static helpers forward to private instance methods and are what the play listener
     * calls.
     */
    public static void startPlaying(MsgViewHolderAudio msgViewHolderAudio) {
        msgViewHolderAudio.play();
    }

    public static void refreshDuration(MsgViewHolderAudio msgViewHolderAudio, long cur) {
        msgViewHolderAudio.updateTime(cur);
    }

    public static void stopPlaying(MsgViewHolderAudio msgViewHolderAudio) {
        msgViewHolderAudio.stop();
    }

    public static boolean isSameAudio(MsgViewHolderAudio msgViewHolderAudio, String uuid) {
        return msgViewHolderAudio.isTheSame(uuid);
    }
}
