/*
 * Renders a contact-card message. The message content is parsed by ChatUtilKt.getCardData into a
 * triple: its first value becomes the title, and its second is the phone, which the title falls
 * back to when the name is empty. The send button's text and gravity depend on whether a phone was
 * found. The bubble background and read icon follow the message direction.
 */
package com.teltavia.leadscloud.chat.basechat.viewholder;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welmetix.im.BaseChatMultiItemFetchLoadAdapter;
import com.welmetix.utils.UtilsKt;
import com.welmetix.widget.CircleImageView;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.UiChatOptions;
import com.teltavia.leadscloud.chat.basechat.model.SessionChatTypeEnum;
import com.teltavia.leadscloud.chat.whatsapp.util.ChatUtilKt;
import com.teltavia.leadscloud.chat.whatsapp.util.Util;
import com.teltavia.leadscloud.lib.wps.WhatsAppUtil;

import kotlin.Triple;

public class MsgWhatsAppViewHolderCard extends MsgWhatsAppViewHolderBase {


    private ConstraintLayout csParent;
    private CircleImageView circleHead;
    private TextView tvTitle;
    private TextView tvSend;
    /**
     * Set on each bind by layoutDirection and read by the send button's listener through getPhone.
     */
    private String phone;
    private ImageView ivReadFlag;

    public MsgWhatsAppViewHolderCard(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.whatsapp_message_item_card;
    }

    /**
     * Casts the content to String, so card messages must carry String content or a
     * ClassCastException is thrown.
     */
    public String getDisplayText() {
        return ((String) message.getContent());
    }

    @Override
    public void inflateContentView() {
        csParent = findViewById(R.id.cs_parent);
        circleHead = findViewById(R.id.circle_head);
        tvTitle = findViewById(R.id.tv_title);
        tvSend = findViewById(R.id.tv_card_send);
        ivReadFlag = findViewById(R.id.iv_read_flag);
    }

    @Override
    public void bindContentView() {
        layoutDirection();
    }

    private void layoutDirection() {
        Triple<String, String, String> cardData = ChatUtilKt.getCardData(getDisplayText());
        phone = cardData.getSecond();
        if (TextUtils.isEmpty(cardData.getFirst())) {
            tvTitle.setText(phone);
        } else {
            tvTitle.setText(cardData.getFirst());
        }
        // A non-empty phone gives a centered "send message" button; otherwise a left-aligned tip
        // text is shown.
        if (!TextUtils.isEmpty(phone)) {
            tvSend.setText(UtilsKt.id2String(R.string.send_message));
            tvSend.setGravity(Gravity.CENTER);
        } else {
            tvSend.setText(UtilsKt.id2String(R.string.whatsapp_business_card_message_tips));
            tvSend.setGravity(Gravity.LEFT);
        }
        // Received cards use the left bubble with no read flag. Sent cards use the right bubble
        // and hide the flag in Team sessions, and showReadIcon then sets it from the read flag and
        // session type.
        if (isReceivedMessage()) {
            ivReadFlag.setVisibility(View.GONE);
            csParent.setBackgroundResource(leftBackground());
        } else {
            if (message.getSessionType() == SessionChatTypeEnum.Team) {
                ivReadFlag.setVisibility(View.GONE);
            } else {
                ivReadFlag.setVisibility(View.VISIBLE);
            }
            csParent.setBackgroundResource(rightBackground());
            Util.showReadIcon(ivReadFlag, message.getReadFlag(), message.getSessionType());
        }
        // Runs on every bind, replacing the previous listener on tvSend.
        initListeners();
    }

    public static String getPhone(MsgWhatsAppViewHolderCard viewHolder) {
        return viewHolder.phone;
    }

    private void initListeners() {
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(getPhone(MsgWhatsAppViewHolderCard.this))) {
                    WhatsAppUtil.INSTANCE.toStart(context, getPhone(MsgWhatsAppViewHolderCard.this));
                } else {
                    setOnChildClickListener(R.id.tv_card_send);
                }
            }
        });
    }

    /**
     * Sent cards use the white right bubble instead of the default right background.
     */
    @Override
    public int rightBackground() {
        return UiChatOptions.INSTANCE.getChatMessageRightWhiteBackground();
    }

}
