/*
 * A settings-style row built from an inflated layout. The three-argument constructor reads the
 * PersonalCustomView attributes into fields, inflates the row into itself, then applies those
 * fields once to the child views. The icon, texts, divider lines and right image are fixed at
 * construction. Later changes go through the getters, which hand out the child views themselves.
 */
package com.teltavia.leadscloud.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltavia.leadscloud.R;

/**
 * 个人中心-自定义组合样式
 */

public class PersonalCustomView extends ConstraintLayout {

    private TextView tv_small_right;
    private ImageView iv_left;
    private TextView tv_;
    private TextView tv_right;
    private View view_line_top;
    private View view_line_bottom;
    /**
     * Values copied from XML attributes. They are applied once in the constructor, so assigning
     * them later changes nothing on screen.
     */
    private String textLeft;
    private String textRight;
    private boolean show_line_top;
    private boolean show_line_bottom;
    private ImageView iv_right;

    public TextView getTv_Left() {
        return tv_;
    }

    public TextView getTv_Right() {
        return tv_right;
    }

    public TextView getTv_SmallRight() {
        return tv_small_right;
    }

    public ImageView iv_right() {
        return iv_right;
    }

    private boolean show_left_icon;
    private boolean show_iv_right;
    private Drawable drawable;
    private int width;
    private int height;
    private int line_marginleft;

    public PersonalCustomView(Context context) {
        this(context, null);
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel: at density 1.5, 5dp gives 7.5 + 0.5 =
     * 8.0, so 8 px; at density 3, 20dp gives 60 px.
     */
    private int dip2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    public PersonalCustomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalCustomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PersonalCustomView);
        if (typedArray != null) {

            // Icon size defaults to 20dp when the attribute is absent, and it is only applied when
            // the left icon is shown.
            width = typedArray.getDimensionPixelSize(R.styleable.PersonalCustomView_personal_icon_width, dip2px(20));
            height = typedArray.getDimensionPixelSize(R.styleable.PersonalCustomView_personal_icon_height, dip2px(20));
            textLeft = typedArray.getString(R.styleable.PersonalCustomView_personal_text_left);
            textRight = typedArray.getString(R.styleable.PersonalCustomView_personal_text_right);
            drawable = typedArray.getDrawable(R.styleable.PersonalCustomView_personal_icon);
            show_line_top = typedArray.getBoolean(R.styleable.PersonalCustomView_personal_show_line_top, false);
            // The bottom divider is shown unless turned off. The top divider, left icon and right
            // image are hidden unless turned on.
            show_line_bottom = typedArray.getBoolean(R.styleable.PersonalCustomView_personal_show_line_bottom, true);
            show_left_icon = typedArray.getBoolean(R.styleable.PersonalCustomView_personal_show_left_icon, false);
            // getDimension returns a float and the cast truncates it, so 12.7 px becomes 12.
            line_marginleft = (int) typedArray.getDimension(R.styleable.PersonalCustomView_personal_line_marginleft, 0);

            show_iv_right = typedArray.getBoolean(R.styleable.PersonalCustomView_personal_iv_right, false);

            typedArray.recycle();
        }
        // The layout is attached to this view, and everything after this line uses the attribute
        // fields read above, so that reading must come first.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_personal_custom_view, this, true);
        tv_small_right = view.findViewById(R.id.tv_small_right);
        iv_left = view.findViewById(R.id.iv_left);
        tv_ = view.findViewById(R.id.tv_);
        tv_right = view.findViewById(R.id.tv_right);
        view_line_top = view.findViewById(R.id.view_line_top);
        view_line_bottom = view.findViewById(R.id.view_line_bottom);
        iv_right = view.findViewById(R.id.iv_right);
        if (show_iv_right) {
            iv_right.setVisibility(VISIBLE);
        } else {
            iv_right.setVisibility(GONE);
        }

        if (show_left_icon) {
            iv_left.setVisibility(VISIBLE);
            // Layout params are changed and set back so that the configured icon width and height
            // take effect.
            ConstraintLayout.LayoutParams params = (LayoutParams) iv_left.getLayoutParams();
            params.height = height;
            params.width = width;
            iv_left.setLayoutParams(params);
            iv_left.setImageDrawable(drawable);

            // setPadding also zeroes the top, right and bottom padding. The label sits 5dp after
            // the icon, or 16dp from the edge when there is no icon.
            tv_.setPadding(dip2px(5), 0, 0, 0);
        } else {
            iv_left.setVisibility(GONE);
            tv_.setPadding(dip2px(16), 0, 0, 0);
        }
        tv_.setText(textLeft);
        tv_right.setText(textRight);
        // INVISIBLE keeps each line's space, so the row height is the same whether the lines are
        // shown or not.
        view_line_top.setVisibility(show_line_top ? VISIBLE : INVISIBLE);
        view_line_bottom.setVisibility(show_line_bottom ? VISIBLE : INVISIBLE);
        if (show_line_bottom) {
            ConstraintLayout.LayoutParams params = (LayoutParams) view_line_bottom.getLayoutParams();
            // setMargins also sets the top, right and bottom margins to 0, replacing whatever the
            // layout gave them.
            params.setMargins(line_marginleft,0,0,0);
            view_line_bottom.setLayoutParams(params);
        }
    }

}
