/*
 * A translation input panel with a text field and cancel and translate buttons. Construction
 * inflates the layout, wires the listeners, focuses the field and disables both buttons. Typing
 * non-blank text enables the buttons, clearing or blanking the text disables them, and cancel
 * clears the field. Accessors expose the field, the buttons and the parent so callers can attach
 * the translate action.
 */
package com.teltavia.leadscloud.email.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmetix.widget.DrawableTextView;
import com.teltavia.leadscloud.R;

/**
 * 翻译
 */
public class EmailBottomTranslationView extends LinearLayout {

    private DrawableTextView dtv_translation;

    private TextView tv_cancel, tv_translation;

    private EditText et_input;

    private View ll_parent;

    private Context mContext;

    public EmailBottomTranslationView(Context context) {
        this(context, null);
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_email_bottom_translation_view, this);

        dtv_translation = view.findViewById(R.id.dtv_translation);

        tv_cancel = view.findViewById(R.id.tv_cancel);

        tv_translation = view.findViewById(R.id.tv_translation);

        et_input = view.findViewById(R.id.et_input);

        ll_parent = view.findViewById(R.id.ll_parent);

        initListeners();
    }

    private void initListeners() {
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                // Whitespace-only text counts as empty. The cancel button's selected state stands
                // for both buttons, so they are switched on only when cancel is not already
                // selected.
                if (!TextUtils.isEmpty(sequence.toString().trim())) {
                    if (!getTvCancelFrom(EmailBottomTranslationView.this).isSelected()) selectEnable(true);
                } else {
                    selectEnable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text runs onTextChanged, which disables both buttons.
                getEtInputFrom(EmailBottomTranslationView.this).setText("");
            }
        });

        et_input.requestFocus();
        et_input.setFocusable(true);
        et_input.setFocusableInTouchMode(true);
        // Starts both buttons disabled; the watcher reacts only to later text changes.
        selectEnable(false);
    }

    /**
     * Static accessors that the anonymous listeners use to reach fields of the enclosing view.
     */
    public static EditText getEtInputFrom(EmailBottomTranslationView emailBottomTranslationView) {
        return emailBottomTranslationView.et_input;
    }

    public static TextView getTvCancelFrom(EmailBottomTranslationView emailBottomTranslationView) {
        return emailBottomTranslationView.tv_cancel;
    }

    public View getLLParent() {
        return ll_parent;
    }

    public EditText getEtinput() {
        return et_input;
    }

    public DrawableTextView dtvTranslation() {
        return dtv_translation;
    }

    /**
     * Selected and enabled states are set together on both buttons, so one call changes both their
     * look and whether they can be clicked.
     */
    public void selectEnable(boolean bol) {
        tv_cancel.setSelected(bol);
        tv_translation.setSelected(bol);
        tv_cancel.setEnabled(bol);
        tv_translation.setEnabled(bol);
    }

    public TextView getTvTranslation() {
        return tv_translation;
    }

    public EmailBottomTranslationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmailBottomTranslationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }
}
