/*
 * Builds styled text by collecting segments through chained append calls and then merging them
 * into one Spannable in build. Each segment's text is appended in turn, and its color, optional
 * size and optional bold style are applied over just that segment's character range, tracked by
 * running start and end offsets. The size and color arguments are resource ids resolved through
 * the Context passed to create, so that Context must be able to resolve them.
 */
package com.teltavia.leadscloud.common.span;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.ArrayList;
import java.util.List;

public class SpannableBuilder {

    private List<TextSegment> list;

    private Context context;

    private SpannableBuilder(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
    }

    public static SpannableBuilder create(Context context) {
        return new SpannableBuilder(context);
    }

    /**
     * size and color are resource ids, not pixel or ARGB values; passing 0 as size leaves the text
     * at the view's own size.
     */
    public SpannableBuilder append(String text, int size, int color) {
        list.add(new TextSegment(text, size, color));
        return this;
    }

    public SpannableBuilder append(String text, int size, int color, boolean isBold) {
        list.add(new TextSegment(text, size, color, isBold));
        return this;
    }

    /**
     * Each call builds a fresh SpannableStringBuilder from all segments collected so far, so build
     * can be called again after more appends. Example: segments "Hi" then "there" get ranges 0 to
     * 2 and 2 to 7.
     */
    public Spannable build() {
        SpannableStringBuilder spanStr = new SpannableStringBuilder();
        int start = 0, end = 0;
        for (int i = 0; i < list.size(); i++) {
            TextSegment segment = list.get(i);
            String text = segment.getText();
            end = start + text.length();
            spanStr.append(text);

            // The color id is resolved for every segment with no check, so each segment needs a
            // color resource that exists or getColor throws.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(segment.getColorRes()));

            // A size id of 0 or below skips the size span, so that segment keeps the surrounding
            // text size.
            if (segment.getSizeRes() > 0) {
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(segment.getSizeRes()));
                spanStr.setSpan(sizeSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            spanStr.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            if (segment.isBold()) {
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                spanStr.setSpan(boldSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // The next segment begins where this one ended, keeping the ranges contiguous and
            // matching the appended text.
            start = end;
        }

        return spanStr;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Non-static inner class, so each segment keeps a reference to the builder that created it.
     */
    public class TextSegment {
        public String text;
        public int colorRes;
        public int sizeRes;
        public boolean bold;

        public TextSegment(String text, int sizeRes, int colorRes) {
            this.text = text;
            this.sizeRes = sizeRes;
            this.colorRes = colorRes;
        }

        public TextSegment(String text, int sizeRes, int colorRes, boolean bold) {
            this.text = text;
            this.sizeRes = sizeRes;
            this.colorRes = colorRes;
            this.bold = bold;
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
