/*
 * A text view used as a contact token whose left icon and background come from a string type code.
 * setLeftIcon sets the unselected look and stores the code. setSelected reads that stored code to
 * swap in the selected icon, and on deselect it calls setLeftIcon again to restore the look.
 * setLeftIcon must therefore be called before setSelected: switching on a null string throws
 * NullPointerException.
 */
package com.teltavia.leadscloud.email.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.teltavia.leadscloud.R;

/**
 * TokenTextView
 */
public class EmailTokenTextView extends AppCompatTextView {

    /**
     * Kept so setSelected can pick the matching selected icon and later restore the unselected
     * one.
     */
    private String mType;

    public EmailTokenTextView(Context context) {
        super(context);
    }

    public EmailTokenTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Codes "0" to "8" each have their own icon with the normal background. "-1" uses the error
     * icon together with the error background.
     */
    public void setLeftIcon(String type) {
        mType = type;
        // 根据联系人类型设置左侧图标和背景，-1 使用错误背景
        switch (mType) {
            case "0":
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.create_email_ms, 0, 0, 0);
                setBackgroundResource(R.drawable.mail_contact_select_bg);
                break;
            case "1":
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.create_email_gh_customer, 0, 0, 0);
                setBackgroundResource(R.drawable.mail_contact_select_bg);
                break;
            case "2":
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.create_email_wd_customer, 0, 0, 0);
                setBackgroundResource(R.drawable.mail_contact_select_bg);
                break;
            case "3":
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.create_email_tr_customer, 0, 0, 0);
                setBackgroundResource(R.drawable.mail_contact_select_bg);
                break;
            case "4":
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.create_email_gh_clue, 0, 0, 0);
                setBackgroundResource(R.drawable.mail_contact_select_bg);
                break;
            case "5":
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.create_email_wd_clue, 0, 0, 0);
                setBackgroundResource(R.drawable.mail_contact_select_bg);
                break;
            case "6":
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.create_email_tr_clue, 0, 0, 0);
                setBackgroundResource(R.drawable.mail_contact_select_bg);
                break;
            case "7":
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.create_email_ts_gary, 0, 0, 0);
                setBackgroundResource(R.drawable.mail_contact_select_bg);
                break;
            case "8":
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.create_email_txl_gray, 0, 0, 0);
                setBackgroundResource(R.drawable.mail_contact_select_bg);
                break;
            case "-1":
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.create_email_ms_error, 0, 0, 0);
                setBackgroundResource(R.drawable.mail_contact_error_select_bg);
                break;
            // An unknown code gets the error icon but keeps the normal background, so it looks
            // different from "-1".
            default:
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.create_email_ms_error, 0, 0, 0);
                setBackgroundResource(R.drawable.mail_contact_select_bg);
                break;
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // The super call runs first so the framework's selected state is updated before the icon
        // and background are replaced.
        super.setSelected(selected);
        if (selected) {
            // The selected icons are coarser than the unselected ones: "1" to "3" share one icon
            // and "4" to "6" share another.
            switch (mType) {
                case "0":
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.create_email_select_ms, 0, 0, 0);
                    setBackgroundResource(R.drawable.mail_contact_select_bg);
                    break;
                case "1":
                case "2":
                case "3":
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.create_email_select_customer, 0, 0, 0);
                    setBackgroundResource(R.drawable.mail_contact_select_bg);
                    break;
                case "4":
                case "5":
                case "6":
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.create_email_select_clue, 0, 0, 0);
                    setBackgroundResource(R.drawable.mail_contact_select_bg);
                    break;
                case "7":
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.create_email_ts_white, 0, 0, 0);
                    setBackgroundResource(R.drawable.mail_contact_select_bg);
                    break;
                case "8":
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.create_email_txl_white, 0, 0, 0);
                    setBackgroundResource(R.drawable.mail_contact_select_bg);
                    break;
                // "-1" keeps the error background while selected, so an invalid token stays
                // marked.
                case "-1":
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.create_email_select_ms, 0, 0, 0);
                    setBackgroundResource(R.drawable.mail_contact_error_select_bg);
                    break;
                // An unknown code falls back to the same selected icon as "0".
                default:
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.create_email_select_ms, 0, 0, 0);
                    setBackgroundResource(R.drawable.mail_contact_select_bg);
                    break;
            }
        } else {
            // Deselecting goes through setLeftIcon, so a change to any unselected icon only needs
            // to be made there.
            setLeftIcon(mType);
        }
    }
}
