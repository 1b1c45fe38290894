/*
 * Shows a video message as a rounded thumbnail with an optional caption and an edited marker. The
 * attach URL is used both as the thumbnail source and as the playback address. The caption comes
 * from the extended JSON when it parses, and otherwise from the body. Tapping the bubble opens the
 * video player.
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
import com.teltavia.leadscloud.common.bean.WhatsAppFileAttachment;
import com.teltavia.leadscloud.lib.media.VideoMsgPlayerActivity;

public class DialogChatMsgViewHolderVideo extends DialogChatMsgViewHolderBase {

    private ConstraintLayout csParent;
    private AppCompatImageView ivPic;
    private TextView tvFileDesc;

    protected TextView tvEdited;//是否编辑

    public DialogChatMsgViewHolderVideo(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        csParent = findViewById(R.id.cs_parent);
        ivPic = findViewById(R.id.iv_pic);
        tvFileDesc = findViewById(R.id.tv_file_desc);
        tvEdited = (TextView) findViewById(R.id.tv_edited);
    }

    @Override
    public void bindContentView() {
        layoutDirection();
        initListeners();

    }

    private void initListeners() {

        // The attach URL is read at click time rather than at bind time, so the tap always uses
        // the message currently bound to this holder.
        csParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String attach = message.getAttach();
                if (!TextUtils.isEmpty(attach)) {
                    // The attach URL is the video to play, and the body is passed as the second
                    // argument.
                    VideoMsgPlayerActivity.Companion.toStart(context, attach, message.getBody());
                }
            }
        });
    }

    private void layoutDirection() {
        boolean isReceive = this.isReceivedMessage();
        if (isReceive) {
            csParent.setBackgroundResource(leftBackground());
        } else {
            csParent.setBackgroundResource(rightBackground());
        }

        // The attach URL is loaded as the thumbnail with 7dp rounded corners. When it is empty the
        // drawable is cleared, so no thumbnail from an earlier message remains.
        String imgUrl = message.getAttach();
        if (!TextUtils.isEmpty(imgUrl)) {
            int dp = UtilsKt.getDp(7);
            ImageLoader.Companion.getInstance().loadRoundRaduis(imgUrl, ivPic, dp, GlideRoundedCornersTransform.CornerType.ALL);
        } else {
            ivPic.setImageDrawable(null);
        }

        CharSequence displayText = getDisplayText();
        // The caption view is hidden when the text is null or empty and shown otherwise. The text
        // is set either way.
        if (TextUtils.isEmpty(displayText)) {
            tvFileDesc.setVisibility(View.GONE);
        } else {
            tvFileDesc.setVisibility(View.VISIBLE);
        }
        tvFileDesc.setText(displayText);

        if (isEditedMsg()){
            tvEdited.setVisibility(View.VISIBLE);
        }else {
            tvEdited.setVisibility(View.GONE);
        }
    }

    /**
     * When the extended JSON parses, its caption is returned even if that caption is null. In that
     * case the caption view is hidden rather than falling back to the body. The body is used only
     * when the JSON is empty or parses to null.
     */
    public CharSequence getDisplayText() {
        String extendedJson = message.getExtendedJson();
        if (!TextUtils.isEmpty(extendedJson)) {
            WhatsAppFileAttachment fromJson = GsonUtil.fromJson(extendedJson, WhatsAppFileAttachment.class);
            if (fromJson != null) {
                return fromJson.getCaption();
            }
        }
        return message.getBody();
    }

    @Override
    public int getContentResId() {
        return R.layout.dialog_chat_message_item_video;
    }

}
