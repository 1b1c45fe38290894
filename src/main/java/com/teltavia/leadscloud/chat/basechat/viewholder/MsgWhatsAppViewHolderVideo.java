/*
 * Renders a video chat bubble. Binding loads a rounded thumbnail from the file attachment URL,
 * sets the background and read-flag visibility from the message direction and session type, shows
 * a caption, and wires tap-to-play and long-press. The caption comes from getDesc, which prefers
 * the WhatsApp entity's filtered attachment description and otherwise uses the message content.
 * The read-flag container gets a shade background when there is no caption, and an edited message
 * forces it visible.
 */
package com.teltavia.leadscloud.chat.basechat.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welmetix.glide.GlideRoundedCornersTransform;
import com.welmetix.glide.ImageLoader;
import com.welmetix.im.BaseChatMultiItemFetchLoadAdapter;
import com.welmetix.utils.UtilsKt;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.basechat.bean.WhatsAppImMessage;
import com.teltavia.leadscloud.chat.basechat.model.IMChatMessage;
import com.teltavia.leadscloud.chat.basechat.model.ImAttachment;
import com.teltavia.leadscloud.chat.basechat.model.ImFileAttachment;
import com.teltavia.leadscloud.chat.basechat.model.SessionChatTypeEnum;
import com.teltavia.leadscloud.chat.whatsapp.util.Util;
import com.teltavia.leadscloud.lib.media.VideoMsgPlayerActivity;

public class MsgWhatsAppViewHolderVideo extends MsgWhatsAppViewHolderBase {
    private ConstraintLayout csParent;
    private AppCompatImageView ivPic;
    private ConstraintLayout csReadFlag;
    private ImageView ivReadFlag;
    private TextView tvFileDesc;
    protected TextView tvEdited;

    public MsgWhatsAppViewHolderVideo(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        csParent = findViewById(R.id.cs_parent);
        ivPic = findViewById(R.id.iv_pic);
        csReadFlag = findViewById(R.id.cs_read_flag);
        ivReadFlag = findViewById(R.id.iv_read_flag);
        tvFileDesc = findViewById(R.id.tv_file_desc);
        tvEdited = findViewById(R.id.tv_edited);

    }

    @Override
    public void bindContentView() {
        layoutDirection();
        initListeners();
    }

    @Override
    public int getContentResId() {
        return R.layout.whatsapp_message_item_video;
    }

    /**
     * Returns null for any message that is not a WhatsAppImMessage; getDesc treats that null as
     * the signal to fall back to the content.
     */
    private CharSequence getSequence(){
        IMChatMessage message = this.message;
        if(message instanceof WhatsAppImMessage){
            return ((WhatsAppImMessage) message).getWhatsAppImEntity().getFilterFileAttachmentDescSpannable();
        }
        return null;
    }

    public CharSequence getDesc() {
        CharSequence sequence = getSequence();
        // Only null triggers the fallback. An empty spannable from the entity is returned as is,
        // so the caption stays hidden even when the message content is non-empty.
        if(sequence != null){
            return  sequence;
        }

        return message.getContent();
    }

    private void initListeners() {
        csParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImAttachment imAttachment = message.getAttachment();
                // The instanceof test already rejects null, and an attachment that is not a file
                // attachment makes the tap do nothing.
                if (imAttachment == null || !(imAttachment instanceof ImFileAttachment)) {
                    return;
                }
                ImFileAttachment att = (ImFileAttachment) imAttachment;
                // The third argument falls back to the URL when the attachment has no display
                // name.
                if (TextUtils.isEmpty(att.getDisplayName())) {
                    VideoMsgPlayerActivity.Companion.toStart(context, att.getUrl(), att.getUrl());
                } else {
                    VideoMsgPlayerActivity.Companion.toStart(context, att.getUrl(), att.getDisplayName());
                }

            }
        });

        csParent.setOnLongClickListener(longClickListener);
    }

    private void layoutDirection() {
        ImAttachment imAttachment = message.getAttachment();
        // With no file attachment nothing is loaded, so ivPic keeps whatever image it already had.
        if (imAttachment != null && imAttachment instanceof ImFileAttachment) {
            ImFileAttachment att = (ImFileAttachment) imAttachment;
            int radius = UtilsKt.getDp(7);

            ImageLoader.Companion.getInstance().loadRoundRaduis(att.getUrl(), ivPic, radius, GlideRoundedCornersTransform.CornerType.ALL);
        }


        if (isReceivedMessage()) {
            csReadFlag.setVisibility(View.GONE);
            csParent.setBackgroundResource(leftBackground());
        } else {
            // For the user's own messages, Team sessions hide the read-flag container and
            // one-to-one sessions show it.
            if (message.getSessionType() == SessionChatTypeEnum.Team) {
                csReadFlag.setVisibility(View.GONE);
            } else {
                csReadFlag.setVisibility(View.VISIBLE);
            }

            csParent.setBackgroundResource(rightBackground());
            boolean isShow = Util.showReadIcon(ivReadFlag, message.getReadFlag(), message.getSessionType());
            // This only ever makes the icon visible; nothing in this method hides it, so hiding it
            // is left to Util.showReadIcon.
            if (isShow) {
                ivReadFlag.setVisibility(View.VISIBLE);
            }
        }

        CharSequence content = getDesc();
        // Without a caption, the read-flag container gets the shade drawable; with a caption,
        // resource id 0 removes its background.
        if (TextUtils.isEmpty(content)) {
            tvFileDesc.setVisibility(View.GONE);
            csReadFlag.setBackgroundResource(R.drawable.whatsapp_readflag_shade_icon);
        } else {
            tvFileDesc.setVisibility(View.VISIBLE);
            csReadFlag.setBackgroundResource(0);
        }
        tvFileDesc.setText(content);
        // Being edited overrides the earlier choices and shows the container even for received and
        // Team messages.
        if (isEditedMsg()){
            csReadFlag.setVisibility(View.VISIBLE);
            tvEdited.setVisibility(View.VISIBLE);
        }else{
            tvEdited.setVisibility(View.GONE);
        }
    }
}
