/*
 * Renders a plain text message as a single clickable, long-clickable bubble showing the message
 * content, with its background chosen by whether the message was received or sent.
 */
package com.teltavia.leadscloud.chat.webchat.chatroom.viewholder;

import android.view.View;
import android.widget.TextView;

import com.welmetix.im.BaseChatMultiItemFetchLoadAdapter;
import com.welmetix.utils.UtilsKt;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.UiChatOptions;
import com.teltavia.leadscloud.chat.webchat.chatroom.chatadapter.ChatMessageViewHolderBase;

public class ChatMessageViewHolderText extends ChatMessageViewHolderBase {
    protected TextView bodyTextView;

    public ChatMessageViewHolderText(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    private void layoutDirection() {
        // Text colour and padding are the same in both branches; only the background drawable,
        // taken from UiChatOptions through leftBackground or rightBackground, depends on
        // direction.
        bodyTextView.setTextColor(context.getResources().getColor(R.color.clo_333333));
        if (isReceivedMessage()) {
            bodyTextView.setBackgroundResource(leftBackground());
            bodyTextView.setPadding(UtilsKt.getDp(10), UtilsKt.getDp(8), UtilsKt.getDp(10), UtilsKt.getDp(8));
        } else {
            bodyTextView.setBackgroundResource(rightBackground());
            bodyTextView.setPadding(UtilsKt.getDp(10), UtilsKt.getDp(8), UtilsKt.getDp(10), UtilsKt.getDp(8));
        }
    }

    @Override
    public void bindContentView() {
        // Uses bodyTextView, so inflateContentView must already have assigned it.
        layoutDirection();
        bodyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the bubble forwards to onItemClick, whose behaviour comes from the
                // superclass or an override.
                onItemClick();
            }
        });
        // Shows getDisplayText, so a subclass that overrides it changes the bubble text without
        // touching this binding.
        bodyTextView.setText(getDisplayText());
        // 设置长按事件监听
        bodyTextView.setOnLongClickListener(longClickListener);
    }

    @Override
    public int getContentResId() {
        return R.layout.chat_message_item_text;
    }

    public String getDisplayText() {
        return message.getContent();
    }

    @Override
    public void inflateContentView() {
        // The id must exist in chat_message_item_text, the layout that getContentResId returns.
        bodyTextView = (TextView) findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    public int leftBackground() {
        return UiChatOptions.INSTANCE.getChatMessageLeftBackground();
    }

    @Override
    public int rightBackground() {
        return UiChatOptions.INSTANCE.getMessageRightBackground();
    }
}
