/*
 * Shows a contact-card message. The body goes through ChatUtilKt.getCardData into a Triple, whose
 * first part becomes the title and second part the phone number. Each bind fills the title and the
 * send button, picks the bubble background by direction, and installs the button's click listener,
 * which reads the phone field stored during that bind.
 */
package com.teltavia.leadscloud.chat.webchat.baseadapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welmetix.im.BaseChatMultiItemFetchLoadAdapter;
import com.welmetix.utils.UtilsKt;
import com.welmetix.widget.CircleImageView;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.UiChatOptions;
import com.teltavia.leadscloud.chat.whatsapp.util.ChatUtilKt;
import com.teltavia.leadscloud.lib.wps.WhatsAppUtil;

import kotlin.Triple;

public class DialogChatMsgViewHolderCard extends DialogChatMsgViewHolderBase {

    private ConstraintLayout csParent;
    private CircleImageView circleHead;
    private TextView tvTitle;
    private TextView tvSend;
    /**
     * Set on every bind from the card data and read later by the send button's click listener.
     */
    private String phone;

    public DialogChatMsgViewHolderCard(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.dialog_chat_message_item_card;
    }

    @Override
    public void inflateContentView() {
        csParent = findViewById(R.id.cs_parent);
        circleHead = findViewById(R.id.circle_head);
        tvTitle = findViewById(R.id.tv_title);
        tvSend = findViewById(R.id.tv_card_send);
    }

    private void initListeners() {
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Which path runs depends on whether phone is empty: one calls
                // WhatsAppUtil.toStart with the context and phone, the other reports a
                // tv_card_send child click to the adapter's event listener.
                if (TextUtils.isEmpty(phone)) {
                    WhatsAppUtil.INSTANCE.toStart(context, phone);
                } else {
                    setOnChildClickListener(R.id.tv_card_send);
                }
            }
        });
    }

    private void layoutDirection() {
        Triple<String, String, String> vCard = ChatUtilKt.getCardData(getDisplayText());
        phone = vCard.getSecond();
        // With no name, the phone number becomes the title; for example, a card carrying only a
        // number shows that number.
        if (TextUtils.isEmpty(vCard.getFirst())){
            tvTitle.setText(phone);
        } else {
            tvTitle.setText(vCard.getFirst());
        }
        // Without a phone number, the button shows a left-aligned tips text instead of a centered
        // send label.
        if (TextUtils.isEmpty(phone)) {
            tvSend.setText(UtilsKt.id2String(R.string.whatsapp_business_card_message_tips));
            tvSend.setGravity(Gravity.LEFT);
        } else {
            tvSend.setText(UtilsKt.id2String(R.string.send_message));
            tvSend.setGravity(Gravity.CENTER);
        }
        if (isReceivedMessage()) {
            csParent.setBackgroundResource(leftBackground());
        } else {
            csParent.setBackgroundResource(rightBackground());
        }
        initListeners();
    }

    @Override
    public int rightBackground() {
        // Sent cards use the white right-side background instead of the default right background.
        return UiChatOptions.INSTANCE.getChatMessageRightWhiteBackground();
    }

    @Override
    public void bindContentView() {
        layoutDirection();
    }

    public String getDisplayText() {
        return message.getBody();
    }
}
