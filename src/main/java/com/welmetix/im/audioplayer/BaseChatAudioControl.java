package com.welmetix.im.audioplayer;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Plays the audio of chat messages one at a time. Subclasses wrap their message type {@code T}
 * into a {@link ChatPlayable}, start it through {@link #startAudio} and hook a
 * {@link BasePlayerListener} to the player in {@link #setOnPlayListener}. The
 * {@link AudioControlListener} (the row that shows the message) hears when playing starts, how far
 * it got and when it ended; a recycled row takes it over with {@link #changeAudioControlListener}.
 *
 * @param <T> the message type
 */
public abstract class BaseChatAudioControl<T> {

    /**
     * What a row hears about the audio it plays.
     */
    public interface AudioControlListener {
        /**
         * The audio is prepared and starts playing.
         */
        void onAudioControllerReady(ChatPlayable playable);

        /**
         * The audio ended: completed, stopped or failed.
         */
        void onEndPlay(ChatPlayable playable);

        /**
         * Playing reached {@code curPosition} ms.
         */
        void updatePlayingProgress(ChatPlayable playable, long curPosition);
    }

    protected final Context mContext;

    protected AudioControlListener audioControlListener;

    protected ChatAudioPlayer currentAudioPlayer;

    /**
     * The audio playing or last played; the player listeners of the subclasses read it.
     */
    public ChatPlayable currentPlayable;

    private final boolean suffix;

    private boolean isEarPhoneModeEnable = false;

    private boolean isPlaying = false;

    private int currentAudioStreamType = AudioManager.STREAM_MUSIC;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Handler toneHandler = new Handler(Looper.getMainLooper());

    /**
     * @param suffix whether a short tone follows each audio that plays to its end
     */
    public BaseChatAudioControl(Context context, boolean suffix) {
        this.mContext = context;
        this.suffix = suffix;
    }

    /**
     * The message whose audio is playing, or null.
     */
    public abstract T getPlayingAudio();

    /**
     * Sets {@code listener} and hooks a {@link BasePlayerListener} for {@code playable} to
     * {@link #currentAudioPlayer}.
     */
    public abstract void setOnPlayListener(ChatPlayable playable, AudioControlListener listener);

    /**
     * Plays the audio of {@code item} after {@code delay} ms on {@code audioStreamType}.
     */
    public abstract void startPlayAudioDelay(long delay, T item, AudioControlListener listener, int audioStreamType);

    /**
     * Plays the audio of {@code item} after {@code delay} ms, through the earpiece in earphone mode
     * and through the speaker otherwise.
     */
    public void startPlayAudioDelay(long delay, T item, AudioControlListener listener) {
        startPlayAudioDelay(delay, item, listener, getUserSettingAudioStreamType());
    }

    /**
     * Starts playing {@code playable} after {@code delay} ms. Whatever plays stops first; when that
     * was this same audio and {@code restart} is false, it just stops (a second tap stops it).
     *
     * @return whether playing starts
     */
    protected boolean startAudio(ChatPlayable playable, AudioControlListener listener, int audioStreamType, boolean restart, long delay) {
        if (playable == null || TextUtils.isEmpty(playable.getPath())) {
            return false;
        }
        if (isPlayingAudio()) {
            ChatPlayable playing = currentPlayable;
            stopAudio();
            if (!restart && playing != null && playing.isAudioEqual(playable)) {
                return false;
            }
        }
        currentPlayable = playable;
        currentAudioStreamType = audioStreamType;
        final ChatAudioPlayer player = new ChatAudioPlayer(mContext);
        player.setDataSource(playable.getPath());
        currentAudioPlayer = player;
        setOnPlayListener(playable, listener);
        isPlaying = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (currentAudioPlayer == player) {
                    setAudioMode(isEarPhoneModeEnable);
                    player.start(currentAudioStreamType);
                }
            }
        }, delay);
        return true;
    }

    /**
     * Stops the audio playing; its listener hears it ended.
     */
    public void stopAudio() {
        handler.removeCallbacksAndMessages(null);
        ChatAudioPlayer player = currentAudioPlayer;
        if (player == null) {
            return;
        }
        player.stop();
        if (currentAudioPlayer == player) {
            // not started yet, or no listener ended it: end it here
            resetAudioController(currentPlayable);
            if (audioControlListener != null) {
                audioControlListener.onEndPlay(currentPlayable);
            }
        }
    }

    public boolean isPlayingAudio() {
        return currentAudioPlayer != null && isPlaying;
    }

    /**
     * Ends the player of {@code playable} if it is the current one. {@link #currentPlayable} stays,
     * for the end notice.
     */
    public void resetAudioController(ChatPlayable playable) {
        if (currentPlayable != null && playable != null && !currentPlayable.isAudioEqual(playable)) {
            return;
        }
        if (currentAudioPlayer != null) {
            currentAudioPlayer.setOnPlayListener(null);
        }
        currentAudioPlayer = null;
        isPlaying = false;
        setAudioMode(false);
    }

    /**
     * The short tone after an audio that played to its end, when this control was made with one.
     */
    public void playSuffix() {
        if (!suffix) {
            return;
        }
        final ToneGenerator tone = new ToneGenerator(currentAudioStreamType, ToneGenerator.MAX_VOLUME / 2);
        tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        toneHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tone.release();
            }
        }, 300);
    }

    /**
     * Hands the callbacks of the audio playing to {@code listener} (null: to nobody).
     */
    public void changeAudioControlListener(AudioControlListener listener) {
        audioControlListener = listener;
        if (currentAudioPlayer != null && currentAudioPlayer.getOnPlayListener() instanceof BaseChatAudioControl.BasePlayerListener) {
            ((BaseChatAudioControl<?>.BasePlayerListener) currentAudioPlayer.getOnPlayListener()).setAudioControlListener(listener);
        }
    }

    public AudioControlListener getAudioControlListener() {
        return audioControlListener;
    }

    /**
     * Earphone mode plays through the earpiece (voice-call stream), otherwise through the speaker.
     */
    public void setEarPhoneModeEnable(boolean enable) {
        isEarPhoneModeEnable = enable;
    }

    protected int getUserSettingAudioStreamType() {
        return isEarPhoneModeEnable ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC;
    }

    private void setAudioMode(boolean earPhone) {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        audioManager.setMode(earPhone ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(!earPhone);
    }

    /**
     * Passes the player's callbacks for one playable on to the listening row, as long as its player
     * is still the current one. Completion, interruption and errors end the audio here; subclasses
     * add what follows (the suffix tone, the next audio).
     */
    public class BasePlayerListener implements ImOnPlayListener {

        protected final ChatAudioPlayer listenerPlayingAudioPlayer;

        protected final ChatPlayable listenerPlayingPlayable;

        protected AudioControlListener audioControlListener;

        public BasePlayerListener(ChatAudioPlayer player, ChatPlayable playable) {
            this.listenerPlayingAudioPlayer = player;
            this.listenerPlayingPlayable = playable;
        }

        public void setAudioControlListener(AudioControlListener listener) {
            this.audioControlListener = listener;
        }

        /**
         * Whether the player this listener was made for is still the current one.
         */
        protected boolean checkAudioPlayerValid() {
            return listenerPlayingAudioPlayer != null && currentAudioPlayer == listenerPlayingAudioPlayer;
        }

        @Override
        public void onPrepared() {
            if (!checkAudioPlayerValid()) {
                return;
            }
            if (audioControlListener != null) {
                audioControlListener.onAudioControllerReady(currentPlayable);
            }
        }

        @Override
        public void onPlaying(long progress) {
            if (!checkAudioPlayerValid()) {
                return;
            }
            if (audioControlListener != null) {
                audioControlListener.updatePlayingProgress(currentPlayable, progress);
            }
        }

        @Override
        public void onCompletion() {
            if (!checkAudioPlayerValid()) {
                return;
            }
            resetAudioController(listenerPlayingPlayable);
            if (audioControlListener != null) {
                audioControlListener.onEndPlay(currentPlayable);
            }
            playSuffix();
        }

        @Override
        public void onInterrupt() {
            if (!checkAudioPlayerValid()) {
                return;
            }
            resetAudioController(listenerPlayingPlayable);
            if (audioControlListener != null) {
                audioControlListener.onEndPlay(currentPlayable);
            }
        }

        @Override
        public void onError(String error) {
            if (!checkAudioPlayerValid()) {
                return;
            }
            resetAudioController(listenerPlayingPlayable);
            if (audioControlListener != null) {
                audioControlListener.onEndPlay(currentPlayable);
            }
        }
    }
}
