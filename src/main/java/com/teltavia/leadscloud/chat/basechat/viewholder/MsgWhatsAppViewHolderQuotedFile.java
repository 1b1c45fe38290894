/*
 * Shows a chat message that carries a file inside the quoted-message bubble, and opens the file
 * when its row is tapped. bindContentView relies on the views that inflateContentView looked up.
 * It runs initViewQuotedView for the quoted part, then layoutDirection for side, read flag and
 * type icon, then the file name, then the listeners. The name and icon come from the message
 * content, while the tap takes the URL from the message's file attachment and passes it to
 * WpsUtil.
 */
package com.teltavia.leadscloud.chat.basechat.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welmetix.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.UiChatOptions;
import com.teltavia.leadscloud.chat.basechat.model.ImAttachment;
import com.teltavia.leadscloud.chat.basechat.model.ImFileAttachment;
import com.teltavia.leadscloud.chat.basechat.model.SessionChatTypeEnum;
import com.teltavia.leadscloud.chat.whatsapp.util.Util;
import com.teltavia.leadscloud.common.util.EmailFileUtilKt;
import com.teltavia.leadscloud.lib.wps.WpsUtil;

public class MsgWhatsAppViewHolderQuotedFile extends MsgWhatsAppViewHolderQuoted {

    private ConstraintLayout csParent;
    private ConstraintLayout csFile;
    private TextView tvFileName;
    private ImageView iv_pic_type;
    private FrameLayout flReadFlag;
    private ImageView ivReadFlag;

    public MsgWhatsAppViewHolderQuotedFile(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {

        csParent = findViewById(R.id.cs_parent);
        csFile = findViewById(R.id.cs_file);
        tvFileName = findViewById(R.id.tv_file_name);
        iv_pic_type = findViewById(R.id.iv_pic_type);
        flReadFlag = findViewById(R.id.fl_read_flag);
        ivReadFlag = findViewById(R.id.iv_read_flag);
    }

    /**
     * Received bubbles take the left background and hide the read flag. Sent bubbles take the
     * right background and show the flag area except in Team sessions, with the icon set by
     * Util.showReadIcon from the read flag and session type.
     */
    private void layoutDirection() {
        if (isReceivedMessage()) {
            flReadFlag.setVisibility(View.GONE);
            csParent.setBackgroundResource(leftBackground());
            tvFileName.setTextColor(context.getResources().getColor(R.color.clo_333333));
        } else {
            if (message.getSessionType() == SessionChatTypeEnum.Team) {
                flReadFlag.setVisibility(View.GONE);
            } else {
                flReadFlag.setVisibility(View.VISIBLE);
            }

            csParent.setBackgroundResource(rightBackground());
            tvFileName.setTextColor(context.getResources().getColor(R.color.clo_333333));
            Util.showReadIcon(ivReadFlag, message.getReadFlag(), message.getSessionType());
        }
        // Null or empty content gets the unknown-type icon instead of a lookup by an empty name.
        if (TextUtils.isEmpty(message.getContent())) {
            iv_pic_type.setImageResource(R.drawable.detail_type_unknow);
        } else {
            // icon chosen by the file name's type
            int fileTypePic = EmailFileUtilKt.getFileResImage(getDisplayText());
            iv_pic_type.setImageResource(fileTypePic);
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.whatsapp_message_item_quoted_file;
    }

    public String getDisplayText() {
        // Null content becomes an empty string, so the name view never receives null.
        return message.getContent() == null ? "" : message.getContent().toString();
    }

    @Override
    public void bindContentView() {

        initViewQuotedView();
        layoutDirection();

        tvFileName.setText(getDisplayText());

        initListeners();
    }

    private void initListeners() {
        csFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImAttachment attachment = message.getAttachment();
                // Only a file attachment has a URL to open; with no attachment or another kind,
                // the tap does nothing.
                if (attachment != null && attachment instanceof ImFileAttachment) {
                    ImFileAttachment fileAttachment = (ImFileAttachment) attachment;
                    String url = fileAttachment.getUrl();
                    WpsUtil.INSTANCE.requestWpsPermission(context, url);
                }
            }
        });
        csFile.setOnLongClickListener(longClickListener);
    }

    /**
     * Overrides the parent's right background with the stroke variant from UiChatOptions, which
     * layoutDirection uses for sent file bubbles.
     */
    @Override
    public int rightBackground() {
        return UiChatOptions.INSTANCE.getMessageRightStrokeBackground();
    }
}
