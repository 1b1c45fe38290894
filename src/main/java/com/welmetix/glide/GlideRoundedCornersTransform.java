/*
 * Glide bitmap transformation that clips an image to a rectangle whose chosen corners are rounded
 * with one radius. transform hands the bitmap to roundCrop. roundCrop gets an ARGB_8888 bitmap of
 * the same size, paints the source through a BitmapShader and fills a rounded-rect path whose
 * corner radii drawRoundRect picks from the CornerType. transform does not call the CenterCrop
 * superclass, so the output keeps the source's size and outWidth/outHeight are unused. equals,
 * hashCode and updateDiskCacheKey all depend on radius and corner type, so Glide's caches keep
 * differently rounded results apart.
 */
package com.welmetix.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class GlideRoundedCornersTransform extends CenterCrop {
    private static final int VERSION = 1;
    private static final String ID = "com.welmetix.glide.GlideRoundedCornersTransform.VERSION";
    /**
     * Encoded once with Glide's key charset; these bytes open every disk cache key written by this
     * class.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);
    /**
     * Corner radius in pixels, used for both the x and y radius of each rounded corner.
     */
    private float mRadius;
    private CornerType mCornerType;

    public GlideRoundedCornersTransform(float radius, CornerType cornerType) {
        mRadius = radius;
        mCornerType = cornerType;
    }

    /**
     * radii holds four x/y pairs in clockwise order: top-left, top-right, bottom-right,
     * bottom-left. The path spans the whole bitmap, so the shader paints source pixels only inside
     * the rounded outline.
     */
    private void drawPath(float[] radii, Canvas canvas, Paint paint, Path path, int w, int h) {
        path.addRoundRect(new RectF(0f, 0f, w, h), radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }


    /**
     * Each case sets r on the pairs of the corners it names and 0 on the rest. For example, TOP
     * gives {r,r,r,r,0,0,0,0}, which rounds the top-left and top-right corners and keeps the
     * bottom ones square.
     */
    private void drawRoundRect(Canvas canvas, Paint paint, Path path, int w, int h) {
        float r = mRadius;
        switch (mCornerType) {
            case ALL:
                drawPath(new float[]{r, r, r, r, r, r, r, r}, canvas, paint, path, w, h);
                break;

            case TOP_LEFT:
                drawPath(new float[]{r, r, 0, 0, 0, 0, 0, 0}, canvas, paint, path, w, h);
                break;

            case TOP_RIGHT:
                drawPath(new float[]{0, 0, r, r, 0, 0, 0, 0}, canvas, paint, path, w, h);
                break;

            case BOTTOM_RIGHT:
                drawPath(new float[]{0, 0, 0, 0, r, r, 0, 0}, canvas, paint, path, w, h);
                break;

            case BOTTOM_LEFT:
                drawPath(new float[]{0, 0, 0, 0, 0, 0, r, r}, canvas, paint, path, w, h);
                break;

            case TOP:
                drawPath(new float[]{r, r, r, r, 0, 0, 0, 0}, canvas, paint, path, w, h);
                break;

            case BOTTOM:
                drawPath(new float[]{0, 0, 0, 0, r, r, r, r}, canvas, paint, path, w, h);
                break;

            case LEFT:
                drawPath(new float[]{r, r, 0, 0, 0, 0, r, r}, canvas, paint, path, w, h);
                break;

            case RIGHT:
                drawPath(new float[]{0, 0, r, r, r, r, 0, 0}, canvas, paint, path, w, h);
                break;

            case TOP_LEFT_BOTTOM_RIGHT:
                drawPath(new float[]{r, r, 0, 0, r, r, 0, 0}, canvas, paint, path, w, h);
                break;

            case TOP_RIGHT_BOTTOM_LEFT:
                drawPath(new float[]{0, 0, r, r, 0, 0, r, r}, canvas, paint, path, w, h);
                break;


            case TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT:
                drawPath(new float[]{r, r, r, r, r, r, 0, 0}, canvas, paint, path, w, h);
                break;


            case TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT:
                drawPath(new float[]{0, 0, r, r, r, r, r, r}, canvas, paint, path, w, h);
                break;


            case TOP_RIGHT_BOTTOM_RIGHT:
                drawPath(new float[]{0, 0, r, r, r, r, r, 0}, canvas, paint, path, w, h);
                break;

            case DEFAULT:
                drawPath(new float[]{0, 0, 0, 0, 0, 0, 0, 0}, canvas, paint, path, w, h);
                break;
            // Reached only by a constant that has no case above, so a new CornerType needs its own
            // case. A null mCornerType fails earlier, with a NullPointerException at the switch.
            default:
                throw new RuntimeException("RoundedCorners type not belong to CornerType");
        }
    }

    /**
     * Returns null for a null source. Otherwise it draws into a new or pooled bitmap of exactly
     * the source's width and height.
     */
    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        int width = source.getWidth();
        int height = source.getHeight();
        // A pooled bitmap is reused when one exists. ARGB_8888 keeps an alpha channel for the
        // cut-away corners.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);

        Paint paint = new Paint();
        // The shader maps the source one-to-one onto the canvas because the path matches the
        // bitmap bounds. CLAMP would only matter beyond those edges.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Anti-aliasing smooths the curved corner edges.
        paint.setAntiAlias(true);

        Path path = new Path();
        drawRoundRect(canvas, paint, path, width, height);
        return result;
    }

    /**
     * Float.compare treats NaN as equal to itself and tells 0.0f from -0.0f, which matches the
     * floatToIntBits used in hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof GlideRoundedCornersTransform) {
            GlideRoundedCornersTransform other = (GlideRoundedCornersTransform) o;
            return Float.compare(mRadius, other.mRadius) == 0 && mCornerType == other.mCornerType;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A fixed seed is mixed with the radius bits and then the enum ordinal; a null corner type
        // counts as 0.
        int result = 31 * -1379889743 + Float.floatToIntBits(mRadius);
        return 31 * result + (mCornerType == null ? 0 : mCornerType.ordinal());
    }

    /**
     * The key is the ID bytes, then the radius as 4 big-endian bytes (8f gives 0x41 00 00 00),
     * then the enum name, or "null" when the type is null.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(4).putFloat(mRadius).array());
        messageDigest.update(String.valueOf(mCornerType).getBytes(Key.CHARSET));
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, toTransform);
    }

    /**
     * Each constant maps to one radii array in drawRoundRect.
     */
    public enum CornerType {
        /**
         * 四个角全是圆角
         */
        ALL,
        /**
         * 左上角为圆角
         */
        TOP_LEFT,
        /**
         * 右上角为圆角
         */
        TOP_RIGHT,
        /**
         * 左下角为圆角
         */
        BOTTOM_LEFT,
        /**
         * 右下角为圆角
         */
        BOTTOM_RIGHT,
        /**
         * 上边两个角为圆角
         */
        TOP,
        /**
         * 下边两个角为圆角
         */
        BOTTOM,
        /**
         * 左边两个角为圆角
         */
        LEFT,
        /**
         * 右边两个角为圆角
         */
        RIGHT,
        /**
         * 左上角和右下角为圆角
         */
        TOP_LEFT_BOTTOM_RIGHT,
        /**
         * 右上角和左下角为圆角
         */
        TOP_RIGHT_BOTTOM_LEFT,
        /**
         * 左上角 右上角 右下角 为圆角
         */
        TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT,
        /**
         * 右上角 右下角 左下角 为圆角
         */
        TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT,
        /**
         * 右上角 右下角 为圆角
         */
        TOP_RIGHT_BOTTOM_RIGHT,
        /**
         * 四个角全是直角
         */
        DEFAULT
    }
}
