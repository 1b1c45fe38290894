// Stand-in for the Baidu Map SDK's com.baidu.mapapi.animation.Animation (the SDK is not served and is native).
package com.baidu.mapapi.animation;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A marker animation: it runs for the duration, repeatCount more times, and reports start, each
 * repeat, end or cancel to its listener on the main thread. The stand-in map does not move the icon.
 */
public abstract class Animation {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Object token = new Object();
    private long duration;
    private int repeatCount;
    private RepeatMode repeatMode = RepeatMode.RESTART;
    private AnimationListener listener;
    private boolean running;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setRepeatMode(RepeatMode repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    /** Called by Marker.startAnimation: restarts the run. */
    public void start() {
        cancel();
        running = true;
        if (listener != null) listener.onAnimationStart();
        long begin = SystemClock.uptimeMillis();
        for (int i = 1; i <= repeatCount; i++) {
            handler.postAtTime(() -> {
                if (listener != null) listener.onAnimationRepeat();
            }, token, begin + duration * i);
        }
        handler.postAtTime(() -> {
            running = false;
            if (listener != null) listener.onAnimationEnd();
        }, token, begin + duration * (repeatCount + 1));
    }

    /** Called by Marker.cancelAnimation: stops a running animation. */
    public void cancel() {
        handler.removeCallbacksAndMessages(token);
        if (running) {
            running = false;
            if (listener != null) listener.onAnimationCancel();
        }
    }

    public enum RepeatMode {
        RESTART
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }
}
