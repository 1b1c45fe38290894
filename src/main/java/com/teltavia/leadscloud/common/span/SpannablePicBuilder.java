/*
 * Builds a Spannable from segments that may each start with an image, carry a click handler, and
 * set size, color and bold. build appends each segment's text and, when the segment has an image,
 * lays a VerticalImageSpan over the first character of that text, then moves the styling start
 * past it so clicks and styles cover only the remaining characters. The width and height given to
 * create size every image, and a 0 in either one falls back to the drawable's intrinsic value for
 * that side.
 */
package com.teltavia.leadscloud.common.span;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class SpannablePicBuilder {

    private List<PicSegment> list;

    private Context context;

    /**
     * Target image size in pixels applied to all images; 0 on a side means use the drawable's
     * intrinsic size on that side.
     */
    private int width, height;

    private SpannablePicBuilder(Context context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.list = new ArrayList<>();
    }

    public static SpannablePicBuilder create(Context context, int width, int height) {
        return new SpannablePicBuilder(context, width, height);
    }

    /**
     * Passing 0 as imageRes appends styled text with no image.
     */
    public SpannablePicBuilder append(String text, int size, int color, int imageRes) {
        list.add(new PicSegment(text, size, color, imageRes));
        return this;
    }


    public SpannablePicBuilder append(String text, int size, int color, int imageRes, ClickableSpan clickSpan) {
        list.add(new PicSegment(text, size, color, imageRes, clickSpan));
        return this;
    }

    public SpannablePicBuilder append(String text, int size, int color, boolean isBold, int imageRes) {
        list.add(new PicSegment(text, size, color, isBold, imageRes));
        return this;
    }

    public Spannable build() {
        SpannableStringBuilder spanStr = new SpannableStringBuilder();
        int start = 0, end = 0;
        for (int i = 0; i < list.size(); i++) {
            PicSegment segment = list.get(i);
            String text = segment.getText();
            end = start + text.length();
            spanStr.append(text);

            // 加图片
            if (segment.getImageRes() > 0) {
                // The image covers the first character of the text rather than being inserted, so
                // text for an image segment must hold at least one character for it to sit on.
                // Example: text " Call" starting at 0 puts the image over 0 to 1 and the styles
                // over 1 to 5.
                Drawable drawable = ContextCompat.getDrawable(context, segment.getImageRes());
                // Example: width 40 and height 0 give bounds 0, 0, 40 and the drawable's intrinsic
                // height; both nonzero force the exact size.
                if (width == 0 && height == 0) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                } else if (width == 0 && height != 0) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), height);
                } else if (width != 0 && height == 0) {
                    drawable.setBounds(0, 0, width, drawable.getIntrinsicHeight());
                } else {
                    drawable.setBounds(0, 0, width, height);
                }
                VerticalImageSpan span = new VerticalImageSpan(drawable);
                spanStr.setSpan(span, start, start + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // Advancing start past the image character keeps the click, size, color and bold
                // spans off the image.
                start = start + 1;
            }

            // Covers the text after any image; SPAN_EXCLUSIVE_INCLUSIVE means text inserted at the
            // start of the range stays outside the clickable part, while text inserted at its end
            // joins it.
            if (segment.getClickSpan() != null) {
                spanStr.setSpan(segment.getClickSpan(), start, end,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            int sizeRes = segment.getSizeRes();
            if (sizeRes > 0) {
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(sizeRes));
                spanStr.setSpan(sizeSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            int colorRes = segment.getColorRes();
            // Unlike SpannableBuilder, a color id of 0 skips the color span, so such text keeps
            // the view's own color.
            if (colorRes > 0) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(colorRes));
                spanStr.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            if (segment.isBold()) {
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                spanStr.setSpan(boldSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            // start is set to end, not to start plus the text length, so the one-character shift
            // from an image does not carry into the next segment.
            start = end;
        }

        return spanStr;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Constructors leave unset fields at null, 0 or false, which build reads as no click handler,
     * no image, no size, no color and not bold.
     */
    public class PicSegment {
        public String text;
        public int sizeRes;
        public int colorRes;
        public int imageRes;
        public ClickableSpan clickSpan;
        public boolean bold;

        public PicSegment(String text, int sizeRes, int colorRes, int imageRes) {
            this.text = text;
            this.sizeRes = sizeRes;
            this.colorRes = colorRes;
            this.imageRes = imageRes;
        }


        public PicSegment(String text, int sizeRes, int colorRes, int imageRes, ClickableSpan clickSpan) {
            this.text = text;
            this.sizeRes = sizeRes;
            this.colorRes = colorRes;
            this.imageRes = imageRes;
            this.clickSpan = clickSpan;
        }


        public PicSegment(String text, int sizeRes, int colorRes, boolean bold, int imageRes) {
            this.text = text;
            this.sizeRes = sizeRes;
            this.colorRes = colorRes;
            this.bold = bold;
            this.imageRes = imageRes;
        }

        public ClickableSpan getClickSpan() {
            return clickSpan;
        }

        public int getImageRes() {
            return imageRes;
        }

        public String getText() {
            return text;
        }

        public int getColorRes() {
            return colorRes;
        }

        public int getSizeRes() {
            return sizeRes;
        }

        public boolean isBold() {
            return bold;
        }
    }

}
