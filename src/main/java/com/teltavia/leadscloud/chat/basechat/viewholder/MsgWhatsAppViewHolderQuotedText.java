/*
 * Shows a text message inside the quoted-message bubble, with an optional translation line and an
 * edited marker. bindContentView runs initViewQuotedView for the quoted part, then layoutDirection
 * for side, read flag and edited marker. It then fills the body from the message content and the
 * translation from its translation content, and sets the listeners. The view fields are protected
 * and filled by inflateContentView, so subclasses share them after that call.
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
import com.teltavia.leadscloud.chat.whatsapp.util.Util;

public class MsgWhatsAppViewHolderQuotedText extends MsgWhatsAppViewHolderQuoted {

    protected TextView bodyTextView;
    protected TextView bodyTextViewTranslation;
    protected ConstraintLayout csParent;
    protected ImageView ivReadFlag;
    protected TextView tvEdited;
    protected View viewLine;
    protected int dp10 = UtilsKt.getDp(10);

    public MsgWhatsAppViewHolderQuotedText(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        csParent = findViewById(R.id.cs_parent);
        bodyTextView = findViewById(R.id.nim_message_item_text_body);
        bodyTextViewTranslation = findViewById(R.id.message_item_text_body_translation);
        ivReadFlag = findViewById(R.id.iv_read_flag);
        tvEdited = findViewById(R.id.tv_edited);
        viewLine = findViewById(R.id.view_line);
    }

    /**
     * Sent text shows the read flag in every session type, Team included, unlike the file, image
     * and video holders; received text hides it.
     */
    private void layoutDirection() {
        boolean isEditedMsg = isEditedMsg();
        if (isReceivedMessage()) {
            ivReadFlag.setVisibility(View.GONE);
            csParent.setBackgroundResource(leftBackground());
            bodyTextView.setTextColor(context.getResources().getColor(R.color.clo_333333));
        } else {
            csParent.setBackgroundResource(rightBackground());
            bodyTextView.setTextColor(context.getResources().getColor(R.color.clo_333333));
            ivReadFlag.setVisibility(View.VISIBLE);
            Util.showReadIcon(ivReadFlag, message.getReadFlag(), message.getSessionType());
        }
        // The edited label and its separator line always change visibility together, based on the
        // parent's isEditedMsg.
        if (isEditedMsg) {
            tvEdited.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
        } else {
            tvEdited.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.whatsapp_message_item_quoted_text;
    }

    @Override
    public void bindContentView() {
        initViewQuotedView();
        layoutDirection();
        bodyTextView.setText(getDisplayText());
        // TextUtils.isEmpty treats null as empty, so a missing translation hides the line instead
        // of showing a blank one.
        if (!TextUtils.isEmpty(getTranslationText())) {
            bodyTextViewTranslation.setVisibility(View.VISIBLE);
            bodyTextViewTranslation.setText(getTranslationText());
        } else {
            bodyTextViewTranslation.setVisibility(View.GONE);
        }
        initListeners();
    }

    private void initListeners() {
        bodyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Long press on the body goes to the inherited longClickListener.
        bodyTextView.setOnLongClickListener(longClickListener);
    }

    //////////////////////// 文本翻译支持 ////////////////////////


    public CharSequence getDisplayText() {
        return message.getContent();
    }

    /**
     * Returns the stored translation as is; bindContentView decides the line's visibility from it.
     */
    public String getTranslationText() {
        return message.getTranslationContent();
    }

}
