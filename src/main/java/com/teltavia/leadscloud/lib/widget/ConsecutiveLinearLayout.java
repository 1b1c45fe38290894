/*
 * Exposes its first child to the ConsecutiveScroller library as the view that scrolls, so the
 * library treats this layout's content as one scrollable part of a consecutive scroll. Each
 * constructor reads the screen width once. On first access, the first child is cached and its
 * layout width is forced to that width. Later calls return the cached child unchanged.
 */
package com.teltavia.leadscloud.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.welmetix.utils.AppUtils;
import com.welmetix.utils.StatusBarUtil;
import com.donkingliang.consecutivescroller.IConsecutiveScroller;

import java.util.ArrayList;
import java.util.List;

public class ConsecutiveLinearLayout extends LinearLayout implements IConsecutiveScroller {
    private View child;
    private int screenWidth;
    List<View> views;

    public ConsecutiveLinearLayout(Context context) {
        super(context);
        this.screenWidth = StatusBarUtil.getScreenWidth(AppUtils.INSTANCE.getApp());
        this.views = new ArrayList();
    }

    public ConsecutiveLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.screenWidth = StatusBarUtil.getScreenWidth(AppUtils.INSTANCE.getApp());
        this.views = new ArrayList();
    }

    public ConsecutiveLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.screenWidth = StatusBarUtil.getScreenWidth(AppUtils.INSTANCE.getApp());
        this.views = new ArrayList();
    }

    @Override
    public View getCurrentScrollerView() {
        // Only the first call changes layout params. It needs at least one child, since
        // getChildAt(0) returns null otherwise. A child added or replaced after that first call is
        // never picked up.
        if (child != null) return child;
        else {
            this.child = getChildAt(0);
            ViewGroup.LayoutParams layoutParams = this.child.getLayoutParams();
            layoutParams.width = screenWidth;
            child.setLayoutParams(layoutParams);
            return this.child;
        }
    }

    @Override
    public List<View> getScrolledViews() {
        // The same list object is cleared and refilled on each call, so a caller holding an
        // earlier result sees it change.
        views.clear();
        views.add(getCurrentScrollerView());
        return views;
    }
}
