/*
 * Wraps LinearLayoutManager so that vertical scrolling can be switched off and on at runtime,
 * keeping all three parent constructors.
 */
package com.teltavia.leadscloud.lib.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 不可滑动的RecyclerView
 */
public class NoScrollLinearLayoutManager extends LinearLayoutManager {

    private boolean isScrollEnabled = true;

    public NoScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public NoScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public NoScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Both conditions must hold. With the flag false, vertical scrolling stops. With it true (the
     * default), the parent's orientation still decides, so a horizontal manager never scrolls
     * vertically.
     */
    @Override
    public boolean canScrollVertically() {
        //禁止滑动开关，可灵活控制
        return isScrollEnabled && super.canScrollVertically();
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }
}
