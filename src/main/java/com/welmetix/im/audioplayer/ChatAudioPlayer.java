/*
 * Plays a single source through a fresh MediaPlayer on each start: it takes transient audio focus,
 * prepares asynchronously, starts on the prepared callback, and then polls the position on the
 * main looper. Completion, errors, stop() and focus loss all go through release(), which clears
 * the shared mediaPlayer field, cancels polling and gives up focus. Each callback compares its own
 * player with that field, so a player replaced by a later start() stays silent. setDataSource must
 * be called before start.
 */
package com.welmetix.im.audioplayer;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays one audio file or URL on a stream type through {@link MediaPlayer}, holding the audio
 * focus while it plays, and reports to an {@link ImOnPlayListener}: prepared, progress (ms, every
 * {@link #PROGRESS_INTERVAL} ms), completion, interruption (stopped, or focus lost) and errors.
 */
public class ChatAudioPlayer {

    /**
     * In milliseconds; for example, a 3-second clip yields about six or seven onPlaying reports.
     */
    private static final long PROGRESS_INTERVAL = 500;

    private final AudioManager audioManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private String path;
    private ImOnPlayListener onPlayListener;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // The loop ends on its own once the player is gone or paused, and release() also
            // removes any pending run.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                if (onPlayListener != null) {
                    onPlayListener.onPlaying(mediaPlayer.getCurrentPosition());
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    private final AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Ducking losses are not matched, so playback goes on through them.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                stop();
            }
        }
    };

    public ChatAudioPlayer(Context context) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setDataSource(String path) {
        this.path = path;
    }

    public void setOnPlayListener(ImOnPlayListener listener) {
        this.onPlayListener = listener;
    }

    public ImOnPlayListener getOnPlayListener() {
        return onPlayListener;
    }

    /**
     * Prepares the source and starts playing it on {@code audioStreamType} once prepared.
     */
    public void start(int audioStreamType) {
        // This tears down any previous player before the new focus request, and that earlier
        // listener gets no onInterrupt.
        release();
        if (audioManager != null) {
            // The request's result is not checked, so preparation goes on either way.
            audioManager.requestAudioFocus(focusChangeListener, audioStreamType, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        final MediaPlayer player = new MediaPlayer();
        // This is set before any callback can fire, so the identity checks below match this
        // player.
        mediaPlayer = player;
        try {
            player.setAudioStreamType(audioStreamType);
            player.setDataSource(path);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // A player superseded by a later start() or already released must not start.
                    if (mediaPlayer != player) {
                        return;
                    }
                    player.start();
                    if (onPlayListener != null) {
                        onPlayListener.onPrepared();
                    }
                    handler.post(progressTask);
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mediaPlayer != player) {
                        return;
                    }
                    // Released before notifying, so the listener may call start() again from
                    // onCompletion.
                    release();
                    if (onPlayListener != null) {
                        onPlayListener.onCompletion();
                    }
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (mediaPlayer == player) {
                        fail("MediaPlayer error " + what + "/" + extra);
                    }
                    // Returning true marks the error handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            // String.valueOf turns a null message into "null" rather than passing null to onError.
            fail(String.valueOf(e.getMessage()));
        }
    }

    /**
     * Stops playing; the listener hears of the interruption if something was playing or preparing.
     */
    public void stop() {
        // Without this guard, repeated stop() calls or a focus loss after completion would report
        // onInterrupt more than once.
        if (mediaPlayer == null) {
            return;
        }
        release();
        if (onPlayListener != null) {
            onPlayListener.onInterrupt();
        }
    }

    private void fail(String error) {
        release();
        if (onPlayListener != null) {
            onPlayListener.onError(error);
        }
    }

    private void release() {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            MediaPlayer player = mediaPlayer;
            // The field is cleared first, so any callback arriving during teardown fails its
            // identity check.
            mediaPlayer = null;
            try {
                // stop() throws while the player is still preparing; release() follows regardless.
                player.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            player.release();
            if (audioManager != null) {
                // Focus is abandoned only when a player existed, which pairs it with the request
                // made in start().
                audioManager.abandonAudioFocus(focusChangeListener);
            }
        }
    }
}
