/*
 * Renders a chat message that carries a file: its name, a type icon picked from that name, an
 * optional description, an edited label and, for sent messages, a read flag. inflateContentView
 * looks up the views by id and must run before bindContentView, which styles the bubble through
 * layoutDirection, writes the file name and attaches the click handlers. Tapping the bubble passes
 * the attachment URL to WpsUtil.requestWpsPermission, and a long press goes to the base class's
 * longClickListener.
 */
package com.teltavia.leadscloud.chat.basechat.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welmetix.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.basechat.bean.WhatsAppImMessage;
import com.teltavia.leadscloud.chat.basechat.model.ImAttachment;
import com.teltavia.leadscloud.chat.basechat.model.ImFileAttachment;
import com.teltavia.leadscloud.chat.basechat.model.SessionChatTypeEnum;
import com.teltavia.leadscloud.chat.whatsapp.util.Util;
import com.teltavia.leadscloud.common.bean.WhatsAppImEntity;
import com.teltavia.leadscloud.common.util.EmailFileUtilKt;
import com.teltavia.leadscloud.lib.wps.WpsUtil;

public class MsgWhatsAppViewHolderFile extends MsgWhatsAppViewHolderBase {
    private ImageView ivReadFlag;
    private LinearLayout llFile;

    public MsgWhatsAppViewHolderFile(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Listeners are set again on every bind, and the click reads the message field when it fires,
     * so it always acts on whichever message is bound then. Only an ImFileAttachment is opened; a
     * null or other attachment makes the click do nothing.
     */
    private void initListeners() {
        csParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ImAttachment attachment = message.getAttachment();
                if (attachment != null && attachment instanceof ImFileAttachment) {
                    ImFileAttachment fileAttachment = (ImFileAttachment) attachment;
                    String url = fileAttachment.getUrl();
                    WpsUtil.INSTANCE.requestWpsPermission(context, url);
                }
            }
        });


        csParent.setOnLongClickListener(longClickListener);
    }

    /**
     * Received messages get the left background, the light file-strip shape and no read flag; sent
     * messages get the right background and the other strip shape.
     */
    private void layoutDirection() {
        if (isReceivedMessage()) {
            ivReadFlag.setVisibility(View.GONE);
            csParent.setBackgroundResource(leftBackground());
            llFile.setBackgroundResource(R.drawable.chat_bottom_topright_6_c3_5_shape);
        } else {
            // Team sessions hide the read flag; other sent messages show it, and showReadIcon then
            // sets its image from the read state.
            if (message.getSessionType() == SessionChatTypeEnum.Team) {
                ivReadFlag.setVisibility(View.GONE);
            } else {
                ivReadFlag.setVisibility(View.VISIBLE);
            }
            llFile.setBackgroundResource(R.drawable.chat_bottom_topleft_6_d1daf5_shape);
            csParent.setBackgroundResource(rightBackground());
            Util.showReadIcon(ivReadFlag, message.getReadFlag(), message.getSessionType());
        }
        // Null or empty content gets the unknown-type icon. Otherwise the icon comes from the
        // display text, so getDisplayText is only reached here with non-null content.
        if (TextUtils.isEmpty(message.getContent())) {
            iv_pic_type.setImageResource(R.drawable.detail_type_unknow);
        } else {
            int fileResImage = EmailFileUtilKt.getFileResImage(getDisplayText());
            iv_pic_type.setImageResource(fileResImage);
        }
        CharSequence description = null;
        if (message instanceof WhatsAppImMessage) {
            WhatsAppImEntity whatsAppImEntity = ((WhatsAppImMessage) message).getWhatsAppImEntity();
            description = whatsAppImEntity.getFilterFileAttachmentDescSpannable();
            // The description is cleared as well as hidden so a recycled row does not keep the
            // previous message's text.
            if (!TextUtils.isEmpty(description)) {
                tvFileDesc.setVisibility(View.VISIBLE);
                tvFileDesc.setText(description);
            } else {
                tvFileDesc.setVisibility(View.GONE);
                tvFileDesc.setText("");
            }
        }
        if (isEditedMsg()) {
            tvEdited.setVisibility(View.VISIBLE);
        } else {
            tvEdited.setVisibility(View.GONE);
        }

    }

    @Override
    public void bindContentView() {
        layoutDirection();
        // The null check is needed because getDisplayText calls toString on the content and would
        // throw on null.
        tvFileName.setText(message.getContent() == null ? "" : getDisplayText());
        initListeners();
    }

    @Override
    public int getContentResId() {
        return R.layout.whatsapp_message_item_file;
    }

    /**
     * Precondition: content must be non-null; callers in this class check that first.
     */
    public String getDisplayText() {
        return message.getContent().toString();
    }


    private TextView tvFileName;
    private ImageView iv_pic_type;
    private ConstraintLayout csParent;
    private TextView tvFileDesc;
    private TextView tvEdited;

    @Override
    public void inflateContentView() {
        csParent = (ConstraintLayout) findViewById(R.id.cs_parent);
        llFile = (LinearLayout) findViewById(R.id.ll_file);

        tvFileName = (TextView) findViewById(R.id.tv_file_name);
        iv_pic_type = (ImageView) findViewById(R.id.iv_pic_type);
        ivReadFlag = (ImageView) findViewById(R.id.iv_read_flag);

        tvFileDesc = (TextView) findViewById(R.id.tv_file_desc);
        tvEdited = (TextView) findViewById(R.id.tv_edited);
    }
}
