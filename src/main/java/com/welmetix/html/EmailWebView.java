/*
 * Draws like a plain WebView, but after each onDraw pass it notifies one registered listener that
 * drawing is done.
 */
package com.welmetix.html;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class EmailWebView extends WebView {

    /**
     * Listener called at the end of onDraw; while it is null, no callback happens.
     */
    private WebViewDrawFinished drawFinished;

    public EmailWebView(@NonNull Context context) {
        super(context);
    }

    public EmailWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmailWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EmailWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void onDraw(Canvas canvas) {
        // The parent draw runs first, so the listener fires only after the content has been
        // painted onto the canvas.
        super.onDraw(canvas);
        if (drawFinished != null) drawFinished.onDrawFinished();
    }

    // Sets the listener notified after each draw pass.
    public void setDf(WebViewDrawFinished df) {
        // Replaces any earlier listener; passing null turns the notification off.
        this.drawFinished = df;
    }
}
