/*
 * Draws an image span centered vertically in its line instead of resting on the baseline. getSize
 * returns the image width and rewrites the line's ascent and descent around the image, and draw
 * then places the image midway between the line's top and bottom.
 */
package com.teltavia.leadscloud.common.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalImageSpan extends ImageSpan {

    private Drawable drawable;

    public VerticalImageSpan(Drawable d) {
        super(d);
        drawable = d;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        Rect rect = b.getBounds();
        canvas.save();
        // Treats rect.bottom as the image height, which holds when bounds start at 0; e.g. top 0,
        // bottom 60 and image height 40 give transY 10, leaving 10 pixels above and below.
        int transY = (bottom - top - rect.bottom) / 2 + top;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        if (d == null) {
            d = drawable;
        }
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // Centers the reported metrics on the image but raises them by a quarter of the font
            // height; e.g. font height 40 and image height 32 give offset 10, ascent -26 and
            // descent 6.
            int offsetY = fontHeight / 4;

            fm.ascent = -(drHeight / 2 + offsetY);
            fm.top = fm.ascent;
            fm.bottom = drHeight / 2 - offsetY;
            fm.descent = fm.bottom;
        }
        // The right edge equals the image width because SpannablePicBuilder sets bounds starting
        // at x 0.
        return rect.right;
    }
}
