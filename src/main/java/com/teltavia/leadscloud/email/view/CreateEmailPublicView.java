/*
 * A compound form row for the email editor: a left label, then either a text input or a selection
 * text with a right icon. The constructor reads the label text, input visibility and bottom-line
 * visibility from XML attributes, inflates the row layout into itself and applies those settings.
 * isShowEt can switch the mode later. Getters expose the child views so callers can fill them and
 * attach listeners.
 */
package com.teltavia.leadscloud.email.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltavia.leadscloud.R;

public class CreateEmailPublicView extends ConstraintLayout {
    private TextView tv_left;

    private TextView tv_select;

    private AppCompatEditText et_input;

    private ImageView iv_right;

    private View view_line_bottom;


    private ConstraintLayout cs_parent;

    private String textLeft;

    private boolean isShowEditText;

    private boolean show_line_bottom;

    public CreateEmailPublicView(Context context) {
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

    public TextView getTv_left() {
        return tv_left;
    }

    public TextView getTv_select() {
        return tv_select;
    }

    public CreateEmailPublicView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CreateEmailPublicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read before inflation. Both booleans default to true, so a row with no
        // attributes shows the input and the bottom line.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CreateEmailView);

        if (typedArray != null) {

            textLeft = typedArray.getString(R.styleable.CreateEmailView_create_email_text_left);

            isShowEditText = typedArray.getBoolean(R.styleable.CreateEmailView_create_email_is_show_et,
                    true);

            show_line_bottom = typedArray.getBoolean(R.styleable.CreateEmailView_create_email_show_line_bottom,
                    true);

            typedArray.recycle();

        }

        // Attached to this view, so the returned root is this layout and the ids are found among
        // its children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_create_email_common_view, this, true);

        cs_parent = view.findViewById(R.id.cs_parent);

        tv_left = view.findViewById(R.id.tv_left);

        tv_select = view.findViewById(R.id.tv_select);

        et_input = view.findViewById(R.id.et_input);

        view_line_bottom = view.findViewById(R.id.view_line_bottom);

        iv_right = view.findViewById(R.id.iv_right);

        // An empty or missing label attribute leaves the layout's own label text in place.
        if (!TextUtils.isEmpty(textLeft)) {
            tv_left.setText(textLeft);
        }

        if (show_line_bottom) {
            view_line_bottom.setVisibility(VISIBLE);
        } else {
            view_line_bottom.setVisibility(GONE);
        }

        isShowEt(isShowEditText);
    }

    /**
     * Input mode hides the select text and the right icon; select mode shows them and hides the
     * input. Hidden views use GONE, so they take no space in the row.
     */
    public void isShowEt(boolean isShow){
        if (isShow) {
            iv_right.setVisibility(GONE);

            tv_select.setVisibility(GONE);

            et_input.setVisibility(VISIBLE);

        } else {
            tv_select.setVisibility(VISIBLE);

            et_input.setVisibility(GONE);

            iv_right.setVisibility(VISIBLE);
        }
    }

}
