/*
 * A base PopupWindow that inflates a layout, dims the host Activity's window to a given alpha
 * while it shows, and restores full opacity when it is dismissed. The constructor stores the sizes
 * and the layout, then calls setWindow, which configures the window and calls the subclass hooks
 * initView, initData and setListener in that order. Those hooks run inside the superclass
 * constructor, so a subclass's own field initializers have not yet run when the hooks execute. The
 * show methods measure the content and place it centred above or right-aligned below an anchor
 * view. getData and getCopyData build the menu entries.
 */
package com.teltavia.leadscloud.chat.webchat.chat.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.welmetix.utils.UtilsKt;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.bean.ChatMessageBean;

import java.util.ArrayList;
import java.util.List;

public abstract class ChatBasePopuWindow extends PopupWindow {
    protected View mLayoutView;
    protected int mHeight, mWidth,mLayoutId;
    protected Context mContext;

    /**
     * Window alpha applied to the host Activity in setWindow, from 0.0 (transparent) to 1.0
     * (opaque).
     */
    protected float alpha;

    public ChatBasePopuWindow(int width, int height, int layoutId, float alpha, Context context) {
        mWidth = width;
        mHeight = height;
        mLayoutId = layoutId;
        mContext = context;
        this.alpha = alpha;
        mLayoutView = LayoutInflater.from(context).inflate(mLayoutId, null);
        setWindow();
    }

    /**
     * Converts dp to pixels with the screen density and truncates, so 8dp at density 2.75 gives 22
     * rather than 22.0.
     */
    private int dp2px(float value) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (value * scale);
    }


    /**
     * The cast needs context to be an Activity, otherwise it throws ClassCastException. The whole
     * Activity window, not the popup, takes this alpha, which dims the screen behind the popup.
     */
    public void backgroundAlpha(float bgAlpha, Context context) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restores full opacity here as well as in the dismiss listener, so both paths leave the
        // Activity undimmed.
        backgroundAlpha(1f, mContext);
    }


    public abstract void initView();

    public abstract void initData();

    public abstract void setListener();

    /**
     * Inflates the layout again if mLayoutView was cleared. A view id that is not in the layout
     * returns null.
     */
    public <T extends View> T getView(int viewId) {
        if (mLayoutView == null) {
            mLayoutView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        }
        return mLayoutView.findViewById(viewId);
    }

    /**
     * Full menu of three entries tagged 0 (copy), 1 (Chinese) and 2 (English). getCopyData returns
     * only the copy entry.
     */
    public List<ChatMessageBean> getData(){
        List<ChatMessageBean> list = new ArrayList<>();
        list.add(new ChatMessageBean(UtilsKt.id2String(R.string.copy),R.drawable.icon_chat_copy,0));
        list.add(new ChatMessageBean(UtilsKt.id2String(R.string.change_to_chinese),R.drawable.icon_chat_chinese,1));
        list.add(new ChatMessageBean(UtilsKt.id2String(R.string.change_to_english),R.drawable.icon_chat_english,2));
        return list;
    }

    public List<ChatMessageBean> getCopyData(){
        List<ChatMessageBean> list = new ArrayList<>();
        list.add(new ChatMessageBean(UtilsKt.id2String(R.string.copy),R.drawable.icon_chat_copy,0));
        return list;
    }

    public void onTouchdimiss() {
        mLayoutView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the content views still receive
                // it.
                return false;
            }
        });
    }

    public void setBackground(int color) {
        setBackgroundDrawable(new ColorDrawable(color));
    }


    public void setWindow() {
        setContentView(mLayoutView);
        // A size of 0 means "not given" and becomes WRAP_CONTENT.
        if (mWidth == 0) {
            mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (mHeight == 0) {
            mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        setWidth(mWidth);
        setHeight(mHeight);
        // Together with the transparent background, this lets a touch outside the popup close it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        backgroundAlpha(alpha, mContext);
        initView();
        initData();

        setListener();

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f, mContext);
            }
        });
    }

    public void showAtLocationBottom(View v, int x, int y) {
        showAsDropDown(v, x, y);
        update();
    }

    public void showAtLocationTop(View v, float dpValue) {
        // measure(0, 0) passes UNSPECIFIED specs, so the popup reports its natural size before it
        // is shown.
        mLayoutView.measure(0, 0);
        int measuredWidth = mLayoutView.getMeasuredWidth();
        int measuredHeight = mLayoutView.getMeasuredHeight();
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Centres the popup over the anchor and places it above it with a gap. For example, anchor
        // x=100 and width 200 with popup width 120 gives 100+100-60=140. Anchor top 500, popup
        // height 80 and an 8dp gap at density 2 give 500-80-16=404.
        showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.getWidth() / 2
                - measuredWidth / 2, location[1] - measuredHeight - dp2px(dpValue));
        update();
    }

    public void showDialogLocationTop(View v, float dpValue) {
        mLayoutView.measure(0, 0);
        int measuredWidth = mLayoutView.getMeasuredWidth();
        int measuredHeight = mLayoutView.getMeasuredHeight();
        int[] location = new int[2];
        // Same placement as showAtLocationTop, but the anchor position is relative to its window
        // rather than to the screen.
        v.getLocationInWindow(location);
        showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.getWidth() / 2
                - measuredWidth / 2, location[1] - measuredHeight - dp2px(dpValue));
        update();
    }

    public void showAtLocationGravityBottom(View v, float dp) {
        mLayoutView.measure(0, 0);
        int measuredWidth = mLayoutView.getMeasuredWidth();
        int measuredHeight = mLayoutView.getMeasuredHeight();
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Aligns the popup's right edge with the anchor's right edge and places its top the gap
        // below the anchor's bottom.
        showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.getWidth() - measuredWidth,
                location[1] + v.getHeight() + dp2px(dp));
        update();
    }
}
