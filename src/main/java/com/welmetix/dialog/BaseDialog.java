/*
 * Abstract base dialog: a subclass supplies a layout resource ID and an initView callback, and
 * callers tune gravity, size and window animation through chained setters. Those values are only
 * stored until onCreate, which runs when the dialog is first shown. There the window takes the
 * animation and gravity, the layout is inflated and set as content, and initView runs. Fullscreen,
 * a transparent background and the computed width and height are then applied. Setters called
 * after onCreate has run do not change the window.
 */
package com.welmetix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.welmetix.R;

/**
 * 弹窗基类
 */
public abstract class BaseDialog extends Dialog {
    public Context mContext;
    /**
     * Null until onCreate assigns it.
     */
    public Window dialogWindow;
    /**
     * Stays 0 unless setGravity is called, and 0 is passed to the window as is.
     */
    private int gravity;
    /**
     * Size in pixels; 0 means unset, which onCreate turns into MATCH_PARENT.
     */
    private float width;
    /**
     * Size in pixels; 0 means unset, which onCreate turns into WRAP_CONTENT.
     */
    private float height;
    /**
     * When true, it overrides both width and height with WRAP_CONTENT.
     */
    private boolean WRAP_CONTENT = false;
    private int windowAnimations;
    public View inflate;
    public abstract int getMlayoutInflater();
    /**
     * The two-argument constructor leaves windowAnimations at 0, so the AnimationPreview default
     * is set only here.
     */
    public BaseDialog(@NonNull Context context) {
        this(context, R.style.DialogStyleUpToDown);
        setWindowAnimations(R.style.AnimationPreview);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public BaseDialog(@NonNull Context context, int themeResId, int windowAnimations) {
        super(context, themeResId);
        this.mContext = context;
        setWindowAnimations(windowAnimations);
    }

    public BaseDialog setWidthWrapContent(boolean WRAP_CONTENT) {
        this.WRAP_CONTENT = WRAP_CONTENT;
        return this;
    }

    public BaseDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BaseDialog setWidth(float width) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        // The argument is a fraction of the screen width; for example, 0.8 on a 1080 px wide
        // display gives 864 px.
        this.width = outMetrics.widthPixels * width;
        return this;
    }

    public BaseDialog setHeight(float height) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // The argument is a fraction of the screen height in pixels, read from the default
        // display.
        this.height = outMetrics.heightPixels * height;
        return this;
    }

    public BaseDialog setMaxHeight(int height) {
        // Takes absolute pixels and overwrites any value from setHeight; onCreate applies it as
        // the exact height.
        this.height = height;
        return this;
    }

    public BaseDialog setWindowAnimations(int windowAnimations) {
        this.windowAnimations = windowAnimations;
        return this;
    }

    public abstract void initView(View Inflate);

    public Context getmContext() {
        return mContext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(windowAnimations);
        dialogWindow.setGravity(gravity);
        // Inflated with a null root, so attachToRoot has no effect and the view gets no
        // parent-derived layout params.
        inflate = LayoutInflater.from(mContext).inflate(getMlayoutInflater(), null, true);
        setContentView(inflate);
        // Runs after setContentView so that fvb and findViewById can resolve views inside
        // initView.
        initView(inflate);
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        if (WRAP_CONTENT) {
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            if (width == 0f) {
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            } else {
                // The cast drops the fraction; for example, 864.7 becomes 864 px.
                lp.width = (int) width;
            }
        }
        if (WRAP_CONTENT) {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            if (height == 0f) {
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                lp.height = (int) height;
            }
        }
        lp.alpha = 1.0f;
        // Subclasses override getCanceledOnTouchOutside to turn off outside-touch dismissal; the
        // base returns true.
        setCanceledOnTouchOutside(getCanceledOnTouchOutside());
        dialogWindow.setAttributes(lp);
    }


    public boolean getCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public void dismiss() {
        // Dismissal is skipped when the dialog is not showing.
        if (isShowing()) {
            super.dismiss();
        }
    }

    public <A extends View> A fvb(int id) {
        View view = findViewById(id);
        // Returns null when the ID is not found; the unchecked cast means a wrong target type
        // fails with ClassCastException at the caller's assignment.
        return (A) view;
    }

    public <A extends View> A fvbIdFromView(View view, int id) {
        return (A) view.findViewById(id);
    }
}
