/*
 * Renders a text chat bubble. inflateContentView looks up the bubble container, body, translation,
 * read flag and edited label. Each bindContentView then fills the body and the optional
 * translation before layoutDirection picks the background and padding. Padding depends on whether
 * the message was received, whether a sent message is in a Team session, and whether
 * Util.showReadIcon reports the read icon as shown; an edited message also gets a smaller bottom
 * padding. Views must be inflated before binding, because bind dereferences every looked-up view.
 */
package com.teltavia.leadscloud.chat.basechat.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welmetix.im.BaseChatMultiItemFetchLoadAdapter;
import com.welmetix.utils.UtilsKt;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.basechat.model.SessionChatTypeEnum;
import com.teltavia.leadscloud.chat.whatsapp.util.Util;

public class MsgWhatsAppViewHolderText extends MsgWhatsAppViewHolderBase {

    protected ConstraintLayout csParent;
    protected TextView bodyTextView;
    protected TextView bodyTextViewTranslation;
    protected ImageView ivReadFlag;
    protected TextView tvEdited;

    public MsgWhatsAppViewHolderText(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Runs on every bind, but setOnLongClickListener replaces the previous listener, so repeated
     * binds leave exactly one listener on the body text.
     */
    private void initListeners() {
        bodyTextView.setOnLongClickListener(longClickListener);
    }


    /**
     * Example for a sent one-to-one message with the read icon shown and not edited: the container
     * padding is 10dp left, 8dp top, 6dp right and 3dp bottom, and the body gets 18dp right
     * padding (10 + 8) and 4dp bottom padding.
     */
    private void layoutDirection() {
        int left = UtilsKt.getDp(10);
        int top = UtilsKt.getDp(8);
        int bottom = UtilsKt.getDp(6);
        int bottomEdited = UtilsKt.getDp(3);
        int paddingBottom = UtilsKt.getDp(4);

        boolean edited = isEditedMsg();
        if (isReceivedMessage()) {
            ivReadFlag.setVisibility(View.GONE);
            csParent.setBackgroundResource(leftBackground());
            if (edited) {
                csParent.setPadding(left, top, left, bottomEdited);
            } else {
                csParent.setPadding(left, top, left, top);
            }

            bodyTextView.setPadding(0, 0, 0, 0);
            bodyTextViewTranslation.setPadding(0, paddingBottom, 0, 0);
        } else {
            csParent.setBackgroundResource(rightBackground());
            ivReadFlag.setVisibility(View.VISIBLE);
            // Only the one-to-one branch below uses the returned flag; the Team branch pads
            // exactly as a received message does.
            boolean isShow = Util.showReadIcon(ivReadFlag, message.getReadFlag(), message.getSessionType());
            if (message.getSessionType() == SessionChatTypeEnum.Team) {
                // 群聊处理自己的
                if (edited) {
                    csParent.setPadding(left, top, left, bottomEdited);
                } else {
                    csParent.setPadding(left, top, left, top);
                }

                bodyTextView.setPadding(0, 0, 0, 0);
                bodyTextViewTranslation.setPadding(0, paddingBottom, 0, 0);
            } else {
                // 单聊处理自己的
                if (edited) {
                    csParent.setPadding(left, top, isShow ? bottom : left, bottomEdited);
                } else {
                    csParent.setPadding(left, top, isShow ? bottom : left, isShow ? bottomEdited : top);
                }


                bodyTextView.setPadding(0, 0, left + top, isShow ? paddingBottom : 0);
                // Translation padding moves from top to bottom when the read icon is shown.
                // Without the icon it has 4dp top and no bottom padding; with the icon it has no
                // top and 6dp bottom padding.
                bodyTextViewTranslation.setPadding(0, isShow ? 0 : paddingBottom,
                        left + top,
                        isShow ? bottom : 0);
            }
        }

        if (edited) {
            tvEdited.setVisibility(View.VISIBLE);
        } else {
            tvEdited.setVisibility(View.GONE);
        }

    }

    @Override
    public void inflateContentView() {
        csParent = findViewById(R.id.cs_parent);
        bodyTextView = findViewById(R.id.message_item_text_body);
        bodyTextViewTranslation = findViewById(R.id.message_item_text_body_translation);
        ivReadFlag = findViewById(R.id.iv_read_flag);
        tvEdited = findViewById(R.id.tv_edited);
    }

    @Override
    public void bindContentView() {
        bodyTextView.setText(getDisplayText());
        // A null or empty translation hides the translation view, and its previous text is left in
        // place while it is not visible.
        if (TextUtils.isEmpty(getTranslationText())) {
            bodyTextViewTranslation.setVisibility(View.GONE);
        } else {
            bodyTextViewTranslation.setVisibility(View.VISIBLE);
            bodyTextViewTranslation.setText(getTranslationText());
        }
        layoutDirection();
        initListeners();



    }

    @Override
    public int getContentResId() {
        return R.layout.whatsapp_message_item_text;
    }

    /**
     * 获取文本消息显示的文本
     *
     * @return 显示文本
     */
    public CharSequence getDisplayText() {
        return message.getContent();
    }

    public String getTranslationText() {
        return message.getTranslationContent();
    }
}
