/*
 * A click-handling contract whose implementer is itself a View.OnClickListener. It can look up
 * views by id and bind a listener to many ids or views in one call.
 */
package com.teltavia.leadscloud.lib.dialog.popu;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

public interface  ClickAction extends View.OnClickListener {
    /**
     * 根据 id 查找 View
     *
     */
    <V extends View> V findViewById(@IdRes int id);

    /**
     * 点击事件回调
     *
     */
    @Override
    void onClick(View view);

    /**
     * 以下 API 无侵入绑定事件
     */
    void setOnClickListener(@Nullable View.OnClickListener listener, @IdRes int... ids);
    /**
     * Overloads with a listener bind that listener, while the id-only and view-only overloads
     * leave the listener choice to the implementation.
     */
    void setOnClickListener(@Nullable View.OnClickListener listener, View... views);
    void setOnClickListener(@IdRes int... ids);
    void setOnClickListener(View... views);
}
