/*
 * Shows a plain text message. Binding toggles the edited marker, puts the message body into the
 * text view, picks the left or right bubble background by direction, and attaches the base class's
 * long-click listener to the text.
 */
package com.teltavia.leadscloud.chat.webchat.baseadapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welmetix.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.leadscloud.R;

public class DialogChatMsgViewHolderText extends DialogChatMsgViewHolderBase {

    protected TextView bodyTextView;
    protected ConstraintLayout csParent;
    protected TextView tvEdited;//是否编辑

    public DialogChatMsgViewHolderText(final BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.dialog_chat_message_item_text;
    }

    @Override
    public void inflateContentView() {
        csParent = findViewById(R.id.cs_parent);
        bodyTextView = (TextView) findViewById(R.id.message_item_text_body);
        tvEdited = (TextView) findViewById(R.id.tv_edited);
    }

    @Override
    public void bindContentView() {
        // Both branches set visibility, so a reused view never keeps the marker from an earlier
        // message.
        if (isEditedMsg()){
            tvEdited.setVisibility(View.VISIBLE);
        }else {
            tvEdited.setVisibility(View.GONE);
        }
        bodyTextView.setText(getDisplayText());
        layoutDirection();
        initListeners();


    }

    private void layoutDirection() {
        boolean isReceive = this.isReceivedMessage();
        // Received messages use the left bubble and sent messages use the right one.
        if (isReceive) {
            csParent.setBackgroundResource(leftBackground());
        } else {
            csParent.setBackgroundResource(rightBackground());
        }
    }

    private void initListeners() {
        // The listener is set on the text view, not the bubble, so a long press must land on the
        // text.
        bodyTextView.setOnLongClickListener(longClickListener);
    }

    public CharSequence getDisplayText() {
        return message.getBody();
    }

}
