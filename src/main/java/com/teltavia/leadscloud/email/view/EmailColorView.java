/*
 * Draws a round color swatch whose size follows the smaller side of the view, with an optional
 * selection ring. White gets a gray outline so it stays visible on a light background, and any
 * other color is filled directly. setColor and setSelect only store state and call invalidate, so
 * each change leads to one redraw. The radius is computed in onLayout, so a draw before the first
 * layout uses a radius of zero.
 */
package com.teltavia.leadscloud.email.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.welmetix.utils.UtilsKt;
import com.teltavia.leadscloud.R;

/**
 * 颜色显示控件
 */
public class EmailColorView extends View {
    /**
     * Half of min(width, height), and also the center coordinate, since every circle is drawn at
     * (r, r); e.g. a 100x80 view gives r = 40 and center (40, 40).
     */
    private int mCircleRadius;

    /**
     * Stays 0 (fully transparent) until setColor is called, which takes the non-white branch and
     * draws nothing visible.
     */
    private int mColor;
    //选中控制
    private boolean mSelect;

    /**
     * Loaded once in init and compared against mColor in onDraw to choose the white branch.
     */
    private int d9d9d9Color;

    private int whiteColor;

    private Paint mColorPaint;
    private Paint md9d9d9Paint;
    private Paint mStrokePaint;

    private int padding1;
    private int padding2;
    private int padding3;


    public EmailColorView(Context context) {
        this(context, null);
    }

    public EmailColorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        whiteColor = getContext().getResources().getColor(R.color.white);
        d9d9d9Color = getContext().getResources().getColor(R.color.clo_d9d9d9);
        mColorPaint = new Paint();
        mColorPaint.setStyle(Paint.Style.FILL);
        mColorPaint.setAntiAlias(true);

        md9d9d9Paint = new Paint();
        md9d9d9Paint.setStyle(Paint.Style.STROKE);
        md9d9d9Paint.setAntiAlias(true);
        md9d9d9Paint.setColor(d9d9d9Color);

        mStrokePaint = new Paint();
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setAntiAlias(true);

        padding1 = UtilsKt.getDp( 1);
        padding2 = UtilsKt.getDp(2);
        padding3 = UtilsKt.getDp(3);

        // 3dp minus 2dp gives a ring exactly 1dp wide at the current density.
        mStrokePaint.setStrokeWidth(padding3 - padding2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Exact int comparison, so only the exact white resource value gets the gray outline
        // treatment.
        if (mColor != whiteColor) {
            mColorPaint.setColor(mColor);
            // Fill stops 3dp inside the edge to leave room for the ring at r - 1dp; with r = 40
            // and 1dp = 1px, fill radius is 37 and the ring radius is 39.
            canvas.drawCircle(mCircleRadius, mCircleRadius, mCircleRadius - padding3, mColorPaint);
            if (mSelect) {
                mStrokePaint.setColor(mColor);
                canvas.drawCircle(mCircleRadius, mCircleRadius, mCircleRadius - (padding3 - padding2), mStrokePaint);
            }
        } else {//白色
            mColorPaint.setColor(mColor);
            // White fill is shrunk by a further 1dp so the gray outline drawn next at r - 3dp sits
            // just outside it.
            canvas.drawCircle(mCircleRadius, mCircleRadius, mCircleRadius - padding3 - padding1, mColorPaint);
            canvas.drawCircle(mCircleRadius, mCircleRadius, mCircleRadius - padding3, md9d9d9Paint);
            if (mSelect) {
                canvas.drawCircle(mCircleRadius, mCircleRadius, mCircleRadius - (padding3 - padding2), md9d9d9Paint);
            }

        }
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mCircleRadius = (Math.min(getWidth(), getHeight())) / 2;
    }

    public void setColor(int mColor) {
        this.mColor = mColor;
        invalidate();
    }

    public void setSelect(boolean mSelect) {
        this.mSelect = mSelect;
        invalidate();
    }
}
