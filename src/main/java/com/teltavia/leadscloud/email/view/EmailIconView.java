/*
 * A LinearLayout that inflates a two-image layout into itself and keeps references to both images.
 * setIv_color tints the color image.
 */
package com.teltavia.leadscloud.email.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.teltavia.leadscloud.R;

/**
 * 邮件图标控件
 */
public class EmailIconView extends LinearLayout {

    private ImageView iv_flag;
    private ImageView iv_color;
    private Context mContext;

    public EmailIconView(Context context) {
        this(context, null);
    }

    public EmailIconView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmailIconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Passing this as root attaches the inflated children to this view, and the returned view
        // is this view itself.
        View view = layoutInflater.inflate(R.layout.email_icon_bg_view, this);
        iv_flag = view.findViewById(R.id.iv_flag);
        iv_color = view.findViewById(R.id.iv_color);
    }

    /**
     * The null check covers a layout without an iv_color id, since findViewById then returns null.
     */
    public void setIv_color(int color) {
        if (null != iv_color) {
            // setColorFilter(int) tints the image in SRC_ATOP mode, so the drawable's shape keeps
            // its alpha.
            iv_color.setColorFilter(color);
        }
    }
}
