/*
 * Glide image-view target that links a load's URL to a progress listener held in ProgressManager.
 * listener() records the URL and registers the listener. When the load fails or succeeds, that
 * listener gets a final completed update at 100 percent and is then unregistered, before the usual
 * drawable handling runs. listener() must be called before the load ends, or url is still null and
 * no listener is found.
 */
package com.welmetix.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class GlideImageViewTarget extends DrawableImageViewTarget {


    private String url;

    public GlideImageViewTarget(ImageView view) {
        super(view);
    }


    public GlideImageViewTarget listener(Object o, OnProgressListener listener) {
        if (o instanceof String) {
            this.url = (String) o;
        }
        // If o is not a String, url keeps its earlier value (null at first), and addListener then
        // skips registration because the URL is empty.
        ProgressManager.addListener(url, listener);
        return this;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        OnProgressListener listener = ProgressManager.getProgressListener(url);
        if (listener != null) {
            // Byte counts are sent as 0 because only the finished state is known here; the same
            // signal is used for failure and success.
            listener.onProgress(true, 100, 0, 0);
            ProgressManager.removeListener(url);
        }
        super.onLoadFailed(errorDrawable);
    }


    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        OnProgressListener listener = ProgressManager.getProgressListener(url);
        if (listener != null) {
            listener.onProgress(true, 100, 0, 0);
            ProgressManager.removeListener(url);
        }
        super.onResourceReady(resource, transition);
    }
}
