/*
 * Compound form row that inflates a fixed layout into itself. It reads three XML attributes: the
 * left label, whether to show the text input, and whether to show the bottom divider. isShowEt
 * switches between two exclusive modes: an editable input, or a selection text with a right-hand
 * icon. The getters expose the child views so callers can fill them in and attach listeners.
 */
package com.teltavia.leadscloud.crm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welmetix.widget.DrawableTextView;
import com.teltavia.leadscloud.R;

public class CrmTeamMemberPublicView extends ConstraintLayout {

    private ConstraintLayout cs_parent;
    private DrawableTextView tv_left;
    private TextView tv_select;
    private AppCompatEditText et_input;
    private  View view_line_bottom;
    private  ImageView iv_right;



    public CrmTeamMemberPublicView(@NonNull Context context) {
        // Chains through the two-argument constructor to the three-argument one with defStyleAttr
        // 0, so all setup happens in one place.
        this(context, null);
    }


    public ConstraintLayout getCs_parent() {
        return cs_parent;
    }

    public AppCompatEditText getEt_input() {
        return et_input;
    }

    public ImageView getIv_right() {
        return iv_right;
    }

    public  DrawableTextView getTv_left() {
        return tv_left;
    }

    public TextView getTv_select() {
        return tv_select;
    }


    /**
     * In edit mode only et_input is visible. Otherwise tv_select and iv_right are visible and the
     * input is hidden.
     */
    public void isShowEt(boolean isShowEt) {
        if (isShowEt) {
            this.iv_right.setVisibility(View.GONE);
            this.tv_select.setVisibility(View.GONE);
            this.et_input.setVisibility(View.VISIBLE);
        } else {
            this.tv_select.setVisibility(View.VISIBLE);
            this.et_input.setVisibility(View.GONE);
            this.iv_right.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Set only from XML attributes in the constructor. Changing them later has no effect on the
     * views.
     */
    private boolean isShowEditText;
    private boolean show_line_bottom;
    private String textLeft;

    public CrmTeamMemberPublicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrmTeamMemberPublicView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //获取属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CreateEmailView);
        if (typedArray != null) {
            textLeft = typedArray.getString(R.styleable.CreateEmailView_create_email_text_left);
            // Both flags default to true when the attribute is absent, so a bare declaration shows
            // the input and the bottom line.
            isShowEditText = typedArray.getBoolean(R.styleable.CreateEmailView_create_email_is_show_et, true);
            show_line_bottom = typedArray.getBoolean(R.styleable.CreateEmailView_create_email_show_line_bottom, true);
            // Every value is read before recycle, because the array must not be used after it.
            typedArray.recycle();
        }

        //初始化View
        View view = LayoutInflater.from(context).inflate(R.layout.layout_add_team_member_common_view, this, true);
        cs_parent = view.findViewById(R.id.cs_parent);
        tv_left = view.findViewById(R.id.tv_left);
        tv_select = view.findViewById(R.id.tv_select);
        et_input = view.findViewById(R.id.et_input);
        view_line_bottom = view.findViewById(R.id.view_line_bottom);
        iv_right = view.findViewById(R.id.iv_right);


        //初始状态值
        if (!TextUtils.isEmpty(textLeft)) {
            tv_left.setText(textLeft);
        }
        if (show_line_bottom) {
            view_line_bottom.setVisibility(VISIBLE);
        } else {
            view_line_bottom.setVisibility(GONE);
        }

        // Runs after the child lookups, since isShowEt dereferences iv_right, tv_select and
        // et_input.
        isShowEt(isShowEditText);
    }
}
