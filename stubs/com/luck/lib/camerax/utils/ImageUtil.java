/*
 * Stand-in for com.luck.lib.camerax.utils.ImageUtil, a class of the camerax fork the app used (the
 * served camerax v3.10.0 lacks it): the bitmap helpers that stamp a location watermark on a photo.
 * None of them takes a picture; they work on the bitmap the caller already has.
 */
package com.luck.lib.camerax.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ImageUtil {

    private ImageUtil() {
    }

    /** How many screen widths the bitmap is wide, rounded, at least 1. */
    public static int getBitmapRatio(Bitmap bitmap, Context context) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        if (screenWidth <= 0) {
            return 1;
        }
        return Math.max(1, Math.round(bitmap.getWidth() / (float) screenWidth));
    }

    /**
     * Draws the view into a new bitmap. A view that was never laid out (one just inflated) is
     * measured at its natural size first. Null when the view has no size.
     */
    public static Bitmap viewToBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(unspecified, unspecified);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A copy of src with the watermark drawn in its bottom-left corner, paddingLeft pixels from the
     * left edge and paddingBottom pixels from the bottom edge. Null when src is null.
     */
    public static Bitmap createWaterMaskLeftBottom(Bitmap src, Bitmap watermark, int paddingLeft, int paddingBottom) {
        if (src == null) {
            return null;
        }
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        if (watermark != null) {
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(watermark, paddingLeft, result.getHeight() - watermark.getHeight() - paddingBottom, null);
        }
        return result;
    }

    /** Writes the bitmap to path as a JPEG (quality 100), making its folders; returns the file. */
    public static File saveBitmapFile(Bitmap bitmap, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
