/*
 * Wraps PopupWindow so a subclass only supplies a layout id and its setup hooks. The constructor
 * inflates the layout and runs setWindow, which sizes the window and dims the host activity. It
 * then calls initView, initData and setListener in that order, before the subclass constructor
 * body runs. Dismissing restores the activity's full opacity. The show methods measure the content
 * to place it above an anchor view, or below it with right edges aligned.
 */
package com.teltavia.leadscloud.chat.basechat.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow 的封装类
 */
public abstract class BaseWhatsAppPoPuWindow extends PopupWindow {
    protected int mWidth, mHeight;
    protected int mLayoutId;

    protected float alpha;

    protected View mLayoutView;
    protected Context mContext;

    /**
     * @param width
     * @param height
     * @param mLayoutId PopupWindow的布局
     * @param alpha     屏幕阴影大小
     */
    public BaseWhatsAppPoPuWindow(int width, int height, int mLayoutId, float alpha, Context context) {
        this.mWidth = width;
        this.mHeight = height;
        this.mLayoutId = mLayoutId;
        this.mContext = context;
        this.alpha = alpha;
        mLayoutView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        setWindow();
    }


    /**
     * Converts dp to pixels with the display density, truncating; for example 8dp at density 2.0
     * gives 16.
     */
    private int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dpValue,
                mContext.getResources().getDisplayMetrics()
        );
    }

    /**
     * 设置屏幕背景阴影
     *
     * @param alpha 屏幕透明值，0.0~1.0
     */
    public void backgroundAlpha(float alpha, Context context) {
        // The context must be an Activity, because the dimming is applied to that activity's
        // window attributes.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                .getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Sets the activity back to fully opaque once the popup closes.
        backgroundAlpha(1.0f, mContext);
    }

    /**
     * 获取mLayoutView 的控件
     *
     * @param viewId
     * @param <T>
     * @return
     */
    public <T extends View> T getView(int viewId) {
        if (mLayoutView == null) {
            mLayoutView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        }
        return mLayoutView.findViewById(viewId);
    }

    public abstract void initView();

    public abstract void initData();

    public abstract void setListener();

    /**
     * 为布局设置不消费事件的触摸监听
     */
    public void onTouchdimiss() {
        mLayoutView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves each touch unconsumed, so it still reaches the normal
                // view and popup handling.
                return false;
            }
        });
    }

    /**
     * PopupWindow背景颜色
     *
     * @param color
     */
    public void setBackground(int color) {
        setBackgroundDrawable(new ColorDrawable(color));

    }

    /**
     * PopupWindow基本属性设置
     */
    public void setWindow() {
        setContentView(mLayoutView);
        // A size of 0 means wrap content.
        if (mWidth == 0) {
            mWidth = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        if (mHeight == 0) {
            mHeight = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        setWidth(mWidth);
        setHeight(mHeight);

        // 设置弹出窗体外部可触摸
        this.setOutsideTouchable(true);

        //设置背景颜色透明
        setBackgroundDrawable(new ColorDrawable(0));
        // 设置背景阴影
        backgroundAlpha(alpha, mContext);
        // These hooks run from the base constructor, so subclass field initializers have not run
        // yet when they execute.
        initView();
        initData();
        setListener();


        //设置关闭时屏幕背景透明度恢复正常
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f, mContext);
            }
        });


    }


    /**
     * 自动居下显示
     *
     * @param view
     * @param xOff
     * @param yOff
     */
    public void showAtLocationBottom(View view, int xOff, int yOff) {
        showAsDropDown(view, xOff, yOff);
        update();
    }

    /**
     * 自动居上显示
     *
     * @param view
     * @param dp
     */
    public void showAtLocationTop(View view, float dp) {
        // Measuring with 0 specs (unspecified) gives the content's natural size before it is
        // shown, which the position needs.
        mLayoutView.measure(0, 0);
        int w = mLayoutView.getMeasuredWidth();
        int h = mLayoutView.getMeasuredHeight();
        int pos[] = new int[2];
        view.getLocationOnScreen(pos);
        // Centres the popup over the anchor and lifts it by its own height plus the gap; for
        // example anchor x 100, anchor width 200 and popup width 80 give x = 100 + 100 - 40 = 160.
        showAtLocation(view, Gravity.NO_GRAVITY, pos[0] + view.getWidth() / 2 - w / 2, pos[1] - h - dp2px(dp));
        update();
    }

    /**
     * 对话框居上显示
     *
     * @param view
     * @param dp
     */
    public void showDialogLocationTop(View view, float dp) {
        mLayoutView.measure(0, 0);
        int w = mLayoutView.getMeasuredWidth();
        int h = mLayoutView.getMeasuredHeight();
        int pos[] = new int[2];
        // Uses window coordinates rather than screen coordinates, which differ when the anchor
        // lives in a window that does not start at the screen origin, such as a dialog.
        view.getLocationInWindow(pos);
        showAtLocation(view, Gravity.NO_GRAVITY, pos[0] + view.getWidth() / 2 - w / 2, pos[1] - h - dp2px(dp));
        update();
    }


    /**
     * 自动居右显示
     *
     * @param view
     * @param dp
     */
    public void showAtLocationGravityBottom(View view, float dp) {

        mLayoutView.measure(0, 0);
        int w = mLayoutView.getMeasuredWidth();
        int h = mLayoutView.getMeasuredHeight();
        int pos[] = new int[2];
        view.getLocationOnScreen(pos);
        // Aligns the popup's right edge with the anchor's right edge and places it below the
        // anchor plus the dp gap.
        showAtLocation(view, Gravity.NO_GRAVITY, pos[0] + view.getWidth() - w, pos[1] + view.getHeight() + dp2px(dp));
        update();
    }
}
