/*
 * A token input field holding EmailTag objects. Typed text is turned into a tag by defaultObject,
 * and each tag is shown as an EmailTokenTextView inflated from a layout.
 */
package com.teltavia.leadscloud.email.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.bean.EmailTag;
import com.teltavia.leadscloud.lib.widget.tokenautocomplete.TokenCompleteTextView;

public class EmailTagCompletionView extends TokenCompleteTextView<EmailTag> {

    public EmailTagCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public EmailTag defaultObject(String completionText) {
        // 首字符为标签类型，其余为内容
        if(completionText.length()==1){
            // A single character holds only the type and no content, so no token is created.
            return null;
        }
        // Splits off the leading character as the tag type; e.g. "#work" gives type '#' and
        // content "work".
        return new EmailTag(completionText.charAt(0),completionText.substring(1,completionText.length()));
    }

    @Override
    public View getViewForObject(EmailTag emailTag) {
        LayoutInflater l = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The parent is passed only to get layout params, and attachToRoot is false so the caller
        // places the token; the cast requires the layout's root to be an EmailTokenTextView.
        EmailTokenTextView token = (EmailTokenTextView) l.inflate(R.layout.email_contact_token, (ViewGroup) getParent(), false);
        token.setText(emailTag.getFormattedValue());
        return token;
    }

}
