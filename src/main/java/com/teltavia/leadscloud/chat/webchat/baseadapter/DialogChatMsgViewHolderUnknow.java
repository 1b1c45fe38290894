/*
 * Fallback row for message types the factory does not map to a specific holder. It reuses the
 * text-message layout, always shows a fixed "not supported" string in grey, and places it in a
 * left or right bubble by direction.
 */
package com.teltavia.leadscloud.chat.webchat.baseadapter;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welmetix.im.BaseChatMultiItemFetchLoadAdapter;
import com.welmetix.utils.UtilsKt;
import com.teltavia.leadscloud.R;

public class DialogChatMsgViewHolderUnknow extends DialogChatMsgViewHolderBase {

    protected TextView bodyTextView;
    protected ConstraintLayout csParent;

    public DialogChatMsgViewHolderUnknow(final BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.dialog_chat_message_item_text;
    }

    @Override
    public void inflateContentView() {
        csParent = findViewById(R.id.cs_parent);
        bodyTextView = findViewById(R.id.message_item_text_body);
    }

    @Override
    public void bindContentView() {
        // The message body is never shown; every unmatched message displays the same resource
        // string.
        bodyTextView.setText(UtilsKt.id2String(R.string.this_message_type_is_not_supported));
        layoutDirection();
    }

    private void layoutDirection() {
        // The grey text colour is applied on every bind, before the bubble background is chosen.
        bodyTextView.setTextColor(UtilsKt.id2Color(R.color.clo_90949d));
        boolean isReceive = this.isReceivedMessage();
        if (isReceive) {
            csParent.setBackgroundResource(leftBackground());
        } else {
            csParent.setBackgroundResource(rightBackground());
        }
    }

}
