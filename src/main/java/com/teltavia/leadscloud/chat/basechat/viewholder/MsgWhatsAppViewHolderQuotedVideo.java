/*
 * Shows a video message inside the quoted-message bubble as a rounded thumbnail and starts
 * VideoMsgPlayerActivity on tap. bindContentView uses the views found by inflateContentView. It
 * runs initViewQuotedView for the quoted part, then layoutDirection for thumbnail, background and
 * read flag, then the listeners. Side and read-flag handling match the image holder, including the
 * Team session rule and the forced-visible icon when Util.showReadIcon returns true.
 */
package com.teltavia.leadscloud.chat.basechat.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welmetix.glide.GlideRoundedCornersTransform;
import com.welmetix.glide.ImageLoader;
import com.welmetix.im.BaseChatMultiItemFetchLoadAdapter;
import com.welmetix.utils.UtilsKt;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.basechat.model.ImAttachment;
import com.teltavia.leadscloud.chat.basechat.model.ImFileAttachment;
import com.teltavia.leadscloud.chat.basechat.model.SessionChatTypeEnum;
import com.teltavia.leadscloud.chat.whatsapp.util.Util;
import com.teltavia.leadscloud.lib.media.VideoMsgPlayerActivity;

public class MsgWhatsAppViewHolderQuotedVideo extends MsgWhatsAppViewHolderQuoted{

    private ConstraintLayout csParent;
    private AppCompatImageView ivPic;
    private ConstraintLayout csReadFlag;
    private ImageView ivReadFlag;
    public MsgWhatsAppViewHolderQuotedVideo(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {


        csParent = findViewById(R.id.cs_parent);
        ivPic = findViewById(R.id.iv_pic);
        csReadFlag = findViewById(R.id.cs_read_flag);
        ivReadFlag = findViewById(R.id.iv_read_flag);
    }

    private void layoutDirection() {

        ImAttachment attachment = message.getAttachment();

        // The attachment URL is passed to the image loader for the thumbnail, with a 7dp corner
        // radius; without a file attachment ivPic is left as it is.
        if (attachment != null && attachment instanceof ImFileAttachment) {
            ImFileAttachment fileAttachment = (ImFileAttachment) attachment;
            int radius = UtilsKt.getDp(7);
            ImageLoader.Companion.getInstance().loadRoundRaduis(fileAttachment.getUrl(), ivPic, radius, GlideRoundedCornersTransform.CornerType.ALL);

        }



        if (isReceivedMessage()) {
            csReadFlag.setVisibility(View.GONE);
            csParent.setBackgroundResource(leftBackground());
        } else {
            if (message.getSessionType() == SessionChatTypeEnum.Team) {
                csReadFlag.setVisibility(View.GONE);
            } else {
                csReadFlag.setVisibility(View.VISIBLE);
            }
            csParent.setBackgroundResource(rightBackground());
            // Only a true result from Util.showReadIcon forces the icon visible; false leaves its
            // visibility unchanged.
            if(Util.showReadIcon(ivReadFlag,message.getReadFlag(),message.getSessionType())){
                ivReadFlag.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public int getContentResId() {

        return R.layout.whatsapp_message_item_video_quoted_video;
    }

    @Override
    public void bindContentView() {
        initViewQuotedView();
        layoutDirection();
        initListeners();
    }

    private void initListeners() {

        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ImAttachment attachment = message.getAttachment();
                // The tap reads the attachment at click time, so it uses the message bound when
                // tapped, and it does nothing without a file attachment.
                if(attachment != null && attachment instanceof ImFileAttachment){
                    ImFileAttachment fileAttachment = (ImFileAttachment) attachment;

                    // The player's third argument is the display name, or the URL when the name is
                    // null or empty; for example, an empty name gives toStart(context, url, url).
                    if (TextUtils.isEmpty(fileAttachment.getDisplayName())){
                        VideoMsgPlayerActivity.Companion.toStart(context, fileAttachment.getUrl(), fileAttachment.getUrl());
                    }else{
                        VideoMsgPlayerActivity.Companion.toStart(context, fileAttachment.getUrl(), fileAttachment.getDisplayName());
                    }

                }


            }
        });

        // Long press goes to the inherited longClickListener.
        ivPic.setOnLongClickListener(longClickListener);

    }

}
