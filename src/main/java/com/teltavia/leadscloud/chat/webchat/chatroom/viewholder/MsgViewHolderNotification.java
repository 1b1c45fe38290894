/*
 * Shows a notification-style chat message as one text label. The label is looked up once in
 * inflateContentView, and each bindContentView copies the message's content string into it.
 * isMiddleItem returns true for every message of this type.
 */
package com.teltavia.leadscloud.chat.webchat.chatroom.viewholder;

import android.widget.TextView;

import com.welmetix.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.webchat.chatroom.chatadapter.ChatMessageViewHolderBase;

public class MsgViewHolderNotification extends ChatMessageViewHolderBase {

    protected TextView notificationTextView;

    public MsgViewHolderNotification(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.chat_message_item_notification;
    }

    @Override
    public boolean isMiddleItem() {
        return true;
    }

    @Override
    public void inflateContentView() {
        // The label field is only assigned here, so bindContentView depends on inflateContentView
        // having run first; without that the setText call would hit a null field.
        notificationTextView = (TextView) view.findViewById(R.id.message_item_notification_label);
    }

    @Override
    public void bindContentView() {
        String content = message.getContent();
        handleTextNotification(content);
    }

    private void handleTextNotification(String text) {
        notificationTextView.setText(text);
    }
}
