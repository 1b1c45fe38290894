/*
 * PopupWindow subclass that can darken the host activity while it is shown, by lowering the alpha
 * of the activity's window. The dimming is applied in the four-argument showAsDropDown and undone
 * in dismiss, so each show is paired with a restore. The generic Builder keeps the content,
 * animation, alignment, y offset and dim amount, and creates one window lazily on the first
 * create() or showAsDropDown. Setters called after that push content, animation and dimming into
 * the live window, while gravity and the y offset are read again on each show.
 */
package com.teltavia.leadscloud.lib.dialog.popu;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 *  Des: 弹窗基类，由 Builder 组装内容、动画、对齐方式和背景变暗后显示
 */
public class BasePopupWindow extends PopupWindow {

    /**
     * This context is searched for its Activity whenever the window alpha changes.
     */
    private final Context mContext;

    /** 显示时背景变暗的程度，0 表示不变暗 */
    private float mBackgroundDimAmount;

    public BasePopupWindow(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Values are clamped to 0..1; for example, 1.5 becomes 1 and -0.2 becomes 0.
     */
    public void setBackgroundDimAmount(float dimAmount) {
        mBackgroundDimAmount = Math.max(0f, Math.min(1f, dimAmount));
    }

    /**
     * A second show while already visible returns early, so the dimming is not applied twice. Only
     * this overload dims, and the Builder always calls it.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (isShowing()) {
            return;
        }
        setActivityAlpha(1f - mBackgroundDimAmount);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    /**
     * Alpha is reset after the window is gone. With a dim amount of 0, setActivityAlpha returns at
     * once and leaves the window untouched.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        setActivityAlpha(1f);
    }

    /**
     * Dims the screen behind the popup by lowering the alpha of the activity's window.
     */
    private void setActivityAlpha(float alpha) {
        if (mBackgroundDimAmount <= 0f) {
            return;
        }
        // With dimAmount 0.4, showing sets alpha to 0.6, and dismiss sets it back to 1.
        Activity activity = findActivity(mContext);
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    /**
     * The loop unwraps ContextWrapper layers until an Activity appears. A plain application
     * context gives null, so no dimming happens.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Collects the settings of one popup; the window itself is made on the first show.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> {

        private final Context mContext;
        private BasePopupWindow mPopupWindow;
        private View mContentView;

        /**
         * ANIM_DEFAULT is a marker meaning "leave PopupWindow's own animation"; create applies any
         * other value.
         */
        private int mAnimStyle = AnimAction.ANIM_DEFAULT;
        private int mGravity = Gravity.NO_GRAVITY;
        private int mYOffset;
        private float mBackgroundDimAmount;

        public Builder(Context context) {
            mContext = context;
        }

        public Context getContext() {
            return mContext;
        }

        public Resources getResources() {
            return mContext.getResources();
        }

        public B setContentView(View view) {
            // Before the window exists, the view is only stored; afterwards, the live window
            // receives it as well.
            mContentView = view;
            if (mPopupWindow != null) {
                mPopupWindow.setContentView(view);
            }
            // This unchecked self-cast lets a subclass declared as Builder<Sub> chain its own
            // setters after these ones.
            return (B) this;
        }

        /**
         * @param animStyle one of AnimAction's styles
         */
        public B setAnimStyle(int animStyle) {
            mAnimStyle = animStyle;
            if (mPopupWindow != null) {
                mPopupWindow.setAnimationStyle(animStyle);
            }
            return (B) this;
        }

        /**
         * Alignment against the anchor: Gravity.CENTER or CENTER_HORIZONTAL centres the popup
         * under it, START/END and LEFT/RIGHT align the matching edges.
         */
        public B setGravity(int gravity) {
            // Gravity is read only when showing, so changing it affects the next show without
            // touching the window.
            mGravity = gravity;
            return (B) this;
        }

        public B setYOffset(int offset) {
            mYOffset = offset;
            return (B) this;
        }

        /**
         * @param dimAmount 0 (no dimming) to 1 (black) while the popup shows
         */
        public B setBackgroundDimAmount(float dimAmount) {
            mBackgroundDimAmount = dimAmount;
            if (mPopupWindow != null) {
                mPopupWindow.setBackgroundDimAmount(dimAmount);
            }
            return (B) this;
        }

        /**
         * Without a content view this throws IllegalArgumentException. Repeat calls return the
         * same window instead of building a new one.
         */
        public BasePopupWindow create() {
            if (mContentView == null) {
                throw new IllegalArgumentException("set a content view first");
            }
            if (mPopupWindow == null) {
                mPopupWindow = new BasePopupWindow(mContext);
                mPopupWindow.setContentView(mContentView);
                mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                if (mAnimStyle != AnimAction.ANIM_DEFAULT) {
                    mPopupWindow.setAnimationStyle(mAnimStyle);
                }
                // Focusable, outside-touchable and the transparent background below together let a
                // touch outside the popup close it.
                mPopupWindow.setFocusable(true);
                mPopupWindow.setTouchable(true);
                mPopupWindow.setOutsideTouchable(true);
                // A background is what lets a touch outside the popup dismiss it.
                mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The dim amount is copied into the window, which clamps it.
                mPopupWindow.setBackgroundDimAmount(mBackgroundDimAmount);
            }
            return mPopupWindow;
        }

        public BasePopupWindow getPopupWindow() {
            return mPopupWindow;
        }

        /**
         * Shows the popup below the anchor, aligned by the gravity and moved by the offsets.
         */
        public BasePopupWindow showAsDropDown(View anchor) {
            BasePopupWindow window = create();
            int xOffset = 0;
            // Only the horizontal bits of the gravity are used; vertical gravity is ignored.
            int horizontal = mGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (horizontal == Gravity.CENTER_HORIZONTAL) {
                // The content is measured unconstrained, to get its natural width before it is
                // shown. For example, an anchor 300 px wide with content 200 px wide gives an x
                // offset of 50, centring it. Content wider than the anchor gives a negative
                // offset.
                mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                xOffset += (anchor.getWidth() - mContentView.getMeasuredWidth()) / 2;
                window.showAsDropDown(anchor, xOffset, mYOffset, Gravity.NO_GRAVITY);
            } else {
                // Left, right, start or end gravity goes straight to PopupWindow with a zero x
                // offset; no horizontal bits means NO_GRAVITY.
                window.showAsDropDown(anchor, xOffset, mYOffset, horizontal == 0 ? Gravity.NO_GRAVITY : horizontal);
            }
            return window;
        }

        public void dismiss() {
            // This does nothing before create has run, or while the popup is hidden.
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }
    }
}
