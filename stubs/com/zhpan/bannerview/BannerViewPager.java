/*
 * Stand-in for BannerViewPager's com.zhpan.bannerview.BannerViewPager (the library is not served
 * here): a ViewPager2 with a row of dots under it. setAdapter gives the page adapter, create(data)
 * fills it and shows the first page, the dots follow the selected page. Pages do not turn by
 * themselves; setLifecycleRegistry drops the page callbacks registered here when the lifecycle is
 * destroyed.
 */
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends RelativeLayout {

    private final ViewPager2 viewPager;
    private final DotsIndicator indicator;
    private final List<ViewPager2.OnPageChangeCallback> callbacks = new ArrayList<>();
    private BaseBannerAdapter<T> adapter;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new DotsIndicator(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(indicator, lp);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrent(position);
            }
        });
    }

    public void setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public BaseBannerAdapter<T> getAdapter() {
        return adapter;
    }

    /** Fills the adapter with the pages and shows the first one. */
    public void create(List<? extends T> data) {
        if (adapter == null) {
            throw new IllegalStateException("BannerViewPager: setAdapter must come before create");
        }
        adapter.setData(data);
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Starts at page 0 of a list exactly as long as the data, so swiping stops at the last
        // page. The library by default loops instead: it gives more than one page a far larger
        // page count and starts from a middle position.
        viewPager.setCurrentItem(0, false);
        indicator.setCount(adapter.getItemCount());
        indicator.setCurrent(0);
    }

    public List<T> getData() {
        return adapter == null ? new ArrayList<>() : adapter.getData();
    }

    public void registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        callbacks.add(callback);
        viewPager.registerOnPageChangeCallback(callback);
    }

    public void setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                for (ViewPager2.OnPageChangeCallback callback : callbacks) {
                    viewPager.unregisterOnPageChangeCallback(callback);
                }
                callbacks.clear();
                owner.getLifecycle().removeObserver(this);
            }
        });
    }

    public void setIndicatorMargin(int left, int top, int right, int bottom) {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        indicator.setLayoutParams(lp);
    }

    public void setIndicatorSliderWidth(int width) {
        indicator.sliderWidth = width;
        indicator.requestLayout();
    }

    public void setIndicatorSliderGap(int gap) {
        indicator.sliderGap = gap;
        indicator.requestLayout();
    }

    /** One dot per page; the current page's dot is dark. Hidden for a single page. */
    private static final class DotsIndicator extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int sliderWidth;
        int sliderGap;
        private int count;
        private int current;

        DotsIndicator(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            sliderWidth = Math.round(8 * density);
            sliderGap = Math.round(8 * density);
        }

        void setCount(int count) {
            this.count = count;
            setVisibility(count > 1 ? VISIBLE : GONE);
            requestLayout();
            invalidate();
        }

        void setCurrent(int current) {
            this.current = current;
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = count <= 0 ? 0 : count * sliderWidth + (count - 1) * sliderGap;
            setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(sliderWidth, heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float radius = sliderWidth / 2f;
            for (int i = 0; i < count; i++) {
                paint.setColor(i == current ? Color.parseColor("#666666") : Color.parseColor("#D8D8D8"));
                float cx = i * (sliderWidth + sliderGap) + radius;
                canvas.drawCircle(cx, getHeight() / 2f, radius, paint);
            }
        }
    }
}
