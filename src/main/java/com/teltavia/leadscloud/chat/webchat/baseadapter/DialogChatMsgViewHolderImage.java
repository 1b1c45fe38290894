/*
 * Shows an image message: the attachment is loaded into a rounded image view, an optional caption
 * is shown beneath it, and a click opens a preview of the attachment together with the adapter's
 * image list. The caption is the caption field of the extended JSON, falling back to the body.
 * Each bind also sets the bubble background by direction and shows or hides the edited label.
 */
package com.teltavia.leadscloud.chat.webchat.baseadapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welmetix.glide.GlideRoundedCornersTransform;
import com.welmetix.glide.ImageLoader;
import com.welmetix.im.BaseChatMultiItemFetchLoadAdapter;
import com.welmetix.utils.GsonUtil;
import com.welmetix.utils.UtilsKt;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.UiChatOptions;
import com.teltavia.leadscloud.chat.whatsapp.util.ChatUtilKt;
import com.teltavia.leadscloud.common.bean.WhatsAppFileAttachment;

import java.util.ArrayList;

public class DialogChatMsgViewHolderImage extends DialogChatMsgViewHolderBase {

    private ConstraintLayout csParent;
    private AppCompatImageView ivPic;
    private TextView message_item_text_name;
    protected TextView tvEdited;

    public DialogChatMsgViewHolderImage(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.dialog_chat_message_item_image;
    }

    @Override
    public void inflateContentView() {
        csParent = findViewById(R.id.cs_parent);
        ivPic = findViewById(R.id.iv_pic);
        message_item_text_name = findViewById(R.id.message_item_text_name);
        tvEdited = findViewById(R.id.tv_edited);
    }

    private void initListeners() {
        csParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is fetched when the click happens, not at bind time, and it is empty
                // when the adapter is not a DialogChatMsgAdapter.
                ArrayList<String> images = getAdapterImages();
                String attach = message.getAttach();
                ChatUtilKt.preImageView(context, attach, images);
            }
        });
    }

    private void layoutDirection() {
        String attach = message.getAttach();
        // With an empty attachment no load is started, and the image view is cleared.
        if (!TextUtils.isEmpty(attach)) {
            // The corner radius is 7dp converted to pixels and applied to all four corners.
            int dp = UtilsKt.getDp(7);
            ImageLoader.Companion.getInstance().loadRoundRaduis(attach, ivPic, dp, GlideRoundedCornersTransform.CornerType.ALL);
        } else {
            ivPic.setImageDrawable(null);
        }
        if (isReceivedMessage()) {
            csParent.setBackgroundResource(leftBackground());
        } else {
            csParent.setBackgroundResource(rightBackground());
        }

        // The caption row is hidden whenever getDisplayText is empty, including when a parsed JSON
        // caption is empty but the body is not.
        if (!TextUtils.isEmpty(getDisplayText())) {
            message_item_text_name.setText(getDisplayText());
            message_item_text_name.setVisibility(View.VISIBLE);
        } else {
            message_item_text_name.setVisibility(View.GONE);
        }
        if (isEditedMsg()) {
            tvEdited.setVisibility(View.VISIBLE);
        } else {
            tvEdited.setVisibility(View.GONE);
        }
    }

    @Override
    public int rightBackground() {
        return UiChatOptions.INSTANCE.getMessageRightBackground();
    }

    @Override
    public void bindContentView() {
        layoutDirection();
        initListeners();
    }

    public CharSequence getDisplayText() {
        // A parsed attachment takes priority even when its caption is empty or missing: JSON
        // without a caption plus a body "x" gives no caption, not "x". Only missing JSON or a null
        // parse falls back to the body.
        String extendedData = message.getExtendedJson();
        if (!TextUtils.isEmpty(extendedData)) {
            WhatsAppFileAttachment fileAttachment = GsonUtil.fromJson(extendedData, WhatsAppFileAttachment.class);
            if (fileAttachment != null) {
                return fileAttachment.getCaption();
            }
        }
        return message.getBody();
    }
}
