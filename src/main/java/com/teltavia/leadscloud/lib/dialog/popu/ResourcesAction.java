/*
 * Declares lookups backed by a context: the context itself, its resources, colors, drawables,
 * strings with or without format arguments, and typed system services.
 */
package com.teltavia.leadscloud.lib.dialog.popu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

/**
 *  Des: 操作资源id获取数据
 */
public interface ResourcesAction{

    Context getContext();

    Resources getResources();

    @ColorInt
    int getColor(@ColorRes int id);

    Drawable getDrawable(@DrawableRes int id);

    String getString(@StringRes int id);

    String getString(@StringRes int id, Object... formatArgs);

    /**
     * 获取系统服务
     */
    <S> S getSystemService(@NonNull Class<S> serviceClass);
}
