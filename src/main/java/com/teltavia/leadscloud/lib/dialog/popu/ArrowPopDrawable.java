/*
 * Drawable that fills one path: a rounded body inset by the shadow size, plus a triangular arrow
 * pointing out of one side, with an optional shadow layer. Builder collects colours, radius,
 * shadow, arrow side, arrow position and view padding. build() makes the drawable, and apply(View)
 * also installs it as background and pads the view. The paint colour and shadow are fixed in the
 * constructor, while the geometry is read from the shared Builder each time onBoundsChange
 * rebuilds the path; draw only fills that cached path.
 */
package com.teltavia.leadscloud.lib.dialog.popu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 *  Des: 带箭头和阴影的圆角弹窗背景
 */
public final class ArrowPopDrawable extends Drawable {

    /**
     * The builder is kept by reference, and its geometry fields are read again on every bounds
     * change.
     */
    private final Builder mBuilder;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    private ArrowPopDrawable(Builder builder) {
        mBuilder = builder;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(builder.mBackgroundColor);
        // A shadow is added only for a positive size. Its blur radius equals the size and it has
        // zero offset, so it spreads evenly on all sides into the margin that buildPath and apply
        // reserve.
        if (builder.mShadowSize > 0) {
            mPaint.setShadowLayer(builder.mShadowSize, 0, 0, builder.mShadowColor);
        }
    }

    /**
     * The path depends on the bounds, so it is rebuilt here whenever the size changes, rather than
     * on every draw.
     */
    @Override
    protected void onBoundsChange(@NonNull Rect bounds) {
        super.onBoundsChange(bounds);
        buildPath(bounds);
    }

    /**
     * The rounded body sits inside the shadow margin; the arrow sticks out of the side named by
     * the arrow orientation, at the arrow gravity, moved by the arrow offset.
     */
    private void buildPath(Rect bounds) {
        Builder b = mBuilder;
        int shadow = b.mShadowSize;
        // Worked example: bounds 0,0,200,100 with shadow 10 give a body of 10,10,190,90. With a
        // TOP arrow of height 18, body.top becomes 28, leaving room for the tip.
        RectF body = new RectF(bounds.left + shadow, bounds.top + shadow,
                bounds.right - shadow, bounds.bottom - shadow);
        switch (b.mArrowOrientation) {
            case Gravity.TOP:
                body.top += b.mArrowHeight;
                break;
            case Gravity.BOTTOM:
                body.bottom -= b.mArrowHeight;
                break;
            case Gravity.LEFT:
                body.left += b.mArrowHeight;
                break;
            case Gravity.RIGHT:
                body.right -= b.mArrowHeight;
                break;
            // For any other orientation, the body keeps the full inset area and, in the second
            // switch, no arrow is drawn.
            default:
                break;
        }
        mPath.reset();
        mPath.addRoundRect(body, b.mRadius, b.mRadius, Path.Direction.CW);

        // For top and bottom arrows, the position runs along x between the body's left and right
        // edges; for the other orientations it runs along y between top and bottom.
        boolean horizontalEdge = b.mArrowOrientation == Gravity.TOP || b.mArrowOrientation == Gravity.BOTTOM;
        float start = horizontalEdge ? body.left : body.top;
        float end = horizontalEdge ? body.right : body.bottom;
        float half = b.mArrowWidth / 2f;
        float center;
        int gravity = b.mArrowGravity;
        // With body 10..190, radius 8 and arrow width 36 (half 18), center gravity gives 100, an
        // end gravity gives 190-8-18 = 164, and any other gravity gives 10+8+18 = 36, keeping the
        // arrow clear of the rounded corners.
        if (gravity == Gravity.CENTER || gravity == Gravity.CENTER_HORIZONTAL || gravity == Gravity.CENTER_VERTICAL) {
            center = (start + end) / 2f;
        } else if (gravity == Gravity.RIGHT || gravity == Gravity.END || gravity == Gravity.BOTTOM) {
            center = end - b.mRadius - half;
        } else {
            center = start + b.mRadius + half;
        }
        // The offset is applied to every orientation, and the result is then clamped so the whole
        // base stays on the body. For example, 164 plus an offset of 40 gives 204, which is
        // clamped to 190-18 = 172.
        center += b.mArrowOffsetX;
        center = Math.max(start + half, Math.min(end - half, center));

        // Each case adds a triangle whose base lies on the body edge and whose tip extends the
        // arrow height outward into the reserved margin, as a second contour beside the round
        // rect.
        switch (b.mArrowOrientation) {
            case Gravity.TOP:
                mPath.moveTo(center - half, body.top);
                mPath.lineTo(center, body.top - b.mArrowHeight);
                mPath.lineTo(center + half, body.top);
                break;
            case Gravity.BOTTOM:
                mPath.moveTo(center - half, body.bottom);
                mPath.lineTo(center, body.bottom + b.mArrowHeight);
                mPath.lineTo(center + half, body.bottom);
                break;
            case Gravity.LEFT:
                mPath.moveTo(body.left, center - half);
                mPath.lineTo(body.left - b.mArrowHeight, center);
                mPath.lineTo(body.left, center + half);
                break;
            case Gravity.RIGHT:
                mPath.moveTo(body.right, center - half);
                mPath.lineTo(body.right + b.mArrowHeight, center);
                mPath.lineTo(body.right, center + half);
                break;
            default:
                break;
        }
        // close joins the tip's far base corner back to the start of the base.
        mPath.close();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * Alpha and the colour filter change only the paint; invalidateSelf asks the host to redraw.
     */
    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // The result is always translucent, because the corners, the area around the arrow and the
        // shadow leave pixels uncovered.
        return PixelFormat.TRANSLUCENT;
    }

    public static final class Builder {

        /**
         * By default the fill is white, the arrow sits centred on the top edge, and there is no
         * shadow and no corner radius.
         */
        private int mBackgroundColor = Color.WHITE;
        private int mShadowColor = 0x33000000;
        private int mShadowSize;
        private int mRadius;
        private int mArrowOrientation = Gravity.TOP;
        private int mArrowGravity = Gravity.CENTER;
        private final int mArrowWidth;
        private final int mArrowHeight;
        private int mArrowOffsetX;
        private int mPaddingLeftAndRight;
        private int mPaddingTopAndBottom;

        /**
         * The arrow size is fixed here from screen density: 12 by 6 dp, truncated to pixels. For
         * example, density 3 gives 36 by 18 px, and there is no setter for it.
         */
        public Builder(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            mArrowWidth = (int) (12 * density);
            mArrowHeight = (int) (6 * density);
        }

        /** 箭头所在的边：Gravity.TOP、BOTTOM、LEFT、RIGHT */
        public Builder setArrowOrientation(int orientation) {
            mArrowOrientation = orientation;
            return this;
        }

        /** 箭头在那条边上的位置：起点、居中或终点 */
        public Builder setArrowGravity(int gravity) {
            mArrowGravity = gravity;
            return this;
        }

        /**
         * The offset is in pixels along the arrow's edge: positive moves it right on top and
         * bottom edges, and down on left and right edges.
         */
        public Builder setArrowOffsetX(int offset) {
            mArrowOffsetX = offset;
            return this;
        }

        public Builder setShadowSize(int size) {
            mShadowSize = size;
            return this;
        }

        public Builder setRadius(int radius) {
            mRadius = radius;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            mBackgroundColor = color;
            return this;
        }

        /**
         * Padding is used only by apply and has no effect on what is drawn.
         */
        public Builder setViewPaddingTopAndBottom(int padding) {
            mPaddingTopAndBottom = padding;
            return this;
        }

        public Builder setViewPaddingLeftAndRight(int padding) {
            mPaddingLeftAndRight = padding;
            return this;
        }

        /**
         * Each call creates a new drawable that shares this builder.
         */
        public ArrowPopDrawable build() {
            return new ArrowPopDrawable(this);
        }

        /**
         * Sets the drawable as the view's background and pads the view so its content stays
         * inside the body, clear of the shadow and the arrow.
         */
        public void apply(View view) {
            // Shadows are drawn in software, so the view must not use a hardware layer.
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            view.setBackground(build());
            // Example: shadow 10, horizontal padding 12, vertical padding 8 and a TOP arrow of
            // height 18 give left and right padding of 22, top padding of 10+8+18 = 36 and bottom
            // padding of 18.
            int left = mShadowSize + mPaddingLeftAndRight;
            int right = mShadowSize + mPaddingLeftAndRight;
            int top = mShadowSize + mPaddingTopAndBottom;
            int bottom = mShadowSize + mPaddingTopAndBottom;
            switch (mArrowOrientation) {
                case Gravity.TOP:
                    top += mArrowHeight;
                    break;
                case Gravity.BOTTOM:
                    bottom += mArrowHeight;
                    break;
                case Gravity.LEFT:
                    left += mArrowHeight;
                    break;
                case Gravity.RIGHT:
                    right += mArrowHeight;
                    break;
                default:
                    break;
            }
            view.setPadding(left, top, right, bottom);
        }
    }
}
