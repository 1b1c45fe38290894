/*
 * Renders an image message: the attachment URL is loaded into a rounded image, an optional caption
 * sits with it, and sent messages show a read flag inside a small container that also carries the
 * edited state. inflateContentView must run first to fill the view fields; bindContentView then
 * calls layoutDirection to load and style everything and initListeners to wire clicks. The caption
 * comes from getDisplayText, which prefers the entity's filtered attachment description over the
 * raw content. A tap opens a preview together with the adapter's image list, and long presses on
 * the bubble or caption share the base class's handler.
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
import com.teltavia.leadscloud.chat.basechat.model.ImAttachment;
import com.teltavia.leadscloud.chat.basechat.model.ImFileAttachment;
import com.teltavia.leadscloud.chat.basechat.model.SessionChatTypeEnum;
import com.teltavia.leadscloud.chat.whatsapp.util.ChatUtilKt;
import com.teltavia.leadscloud.chat.whatsapp.util.Util;
import com.teltavia.leadscloud.common.bean.WhatsAppImEntity;

import java.util.ArrayList;

public class MsgWhatsAppViewHolderImage extends MsgWhatsAppViewHolderBase {

    public MsgWhatsAppViewHolderImage(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * The image list is read from the adapter at click time, so the preview gets the adapter's
     * current list along with the tapped URL; non-file attachments are ignored.
     */
    private void initListeners() {
        csParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList imageList = adapter.getImageList();
                ImAttachment attachment = message.getAttachment();
                if (attachment != null && attachment instanceof ImFileAttachment) {
                    ImFileAttachment fileAttachment = (ImFileAttachment) attachment;
                    ChatUtilKt.preImageView(context, fileAttachment.getUrl(), imageList);
                }
            }
        });


        csParent.setOnLongClickListener(longClickListener);
        message_item_text_name.setOnLongClickListener(longClickListener);
    }

    private void layoutDirection() {
        ImAttachment attachment = message.getAttachment();
        if (attachment != null && attachment instanceof ImFileAttachment) {
            ImFileAttachment fileAttachment = (ImFileAttachment) attachment;
            // The 7dp corner radius is converted to pixels before loading, and all four corners
            // are rounded.
            int dp = UtilsKt.getDp(7);
            ImageLoader.Companion.getInstance().loadRoundRaduis(fileAttachment.getUrl(), ivPic, dp, GlideRoundedCornersTransform.CornerType.ALL);
        }
        if (isReceivedMessage()) {
            csReadFlag.setVisibility(View.GONE);
            csParent.setBackgroundResource(leftBackground());
        } else {
            // The container is hidden for received and Team messages; on other sent messages it is
            // shown, and the icon itself is made visible only when showReadIcon returns true.
            if (message.getSessionType() == SessionChatTypeEnum.Team) {
                csReadFlag.setVisibility(View.GONE);
            } else {
                csReadFlag.setVisibility(View.VISIBLE);
            }
            csParent.setBackgroundResource(rightBackground());
            if (Util.showReadIcon(ivReadFlag, message.getReadFlag(), message.getSessionType())) {
                ivReadFlag.setVisibility(View.VISIBLE);
            }
        }
        CharSequence displayText = getDisplayText();
        message_item_text_name.setText(displayText);
        // With a caption the container's background is removed; with a null or empty caption it
        // gets the shade drawable. Example: a description of "" is non-null, so getDisplayText
        // returns it, the caption is hidden and the shade is applied.
        if (!TextUtils.isEmpty(displayText)) {
            csReadFlag.setBackgroundResource(0);
            message_item_text_name.setVisibility(View.VISIBLE);
        } else {
            csReadFlag.setBackgroundResource(R.drawable.whatsapp_readflag_shade_icon);
            message_item_text_name.setVisibility(View.GONE);
        }
        // An edited message forces the container visible even where the direction rules above hid
        // it.
        if (isEditedMsg()) {
            csReadFlag.setVisibility(View.VISIBLE);
            tvEdited.setVisibility(View.VISIBLE);
        } else {
            tvEdited.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindContentView() {
        layoutDirection();
        initListeners();
    }

    @Override
    public int getContentResId() {
        return R.layout.whatsapp_message_item_image;
    }

    private ConstraintLayout csParent;
    private AppCompatImageView ivPic;
    private TextView message_item_text_name;
    private ConstraintLayout csReadFlag;
    private ImageView ivReadFlag;
    protected TextView tvEdited;

    /**
     * Only WhatsAppImMessage instances have an entity to read; any other message type yields null.
     */
    private CharSequence getSequence() {
        if (message instanceof WhatsAppImMessage) {
            WhatsAppImEntity whatsAppImEntity = ((WhatsAppImMessage) message).getWhatsAppImEntity();
            return whatsAppImEntity.getFilterFileAttachmentDescSpannable();
        }
        return null;
    }

    /**
     * Any non-null description wins, even an empty one; only a null description falls back to the
     * raw content, which may itself be null.
     */
    public CharSequence getDisplayText() {
        CharSequence sequence = getSequence();
        if (sequence != null) {
            return sequence;
        }
        return message.getContent();
    }

    @Override
    public void inflateContentView() {
        csParent = (ConstraintLayout) findViewById(R.id.cs_parent);
        ivPic = (AppCompatImageView) findViewById(R.id.iv_pic);
        message_item_text_name = (TextView) findViewById(R.id.message_item_text_name);
        csReadFlag = (ConstraintLayout) findViewById(R.id.cs_read_flag);
        ivReadFlag = (ImageView) findViewById(R.id.iv_read_flag);
        tvEdited = (TextView) findViewById(R.id.tv_edited);
    }
}
