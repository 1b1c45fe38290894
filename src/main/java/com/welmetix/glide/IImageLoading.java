/*
 * Callback contract that extends Loading with one hook for a failed load and one for a successful
 * one; each receives the model, the Glide Target and the first-resource flag.
 */
package com.welmetix.glide;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

public interface IImageLoading extends Loading {

    void onLoadFailed(@Nullable GlideException e, Object model,
                      Target<Drawable> target, boolean isFirstResource);

    void onLoadSuccess(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                       boolean isFirstResource);
}
