/*
 * Shows an image message inside the quoted-message bubble, loading the picture from the message's
 * file attachment with rounded corners and opening a preview on tap. bindContentView works on the
 * views found by inflateContentView. It runs initViewQuotedView for the quoted part, then
 * layoutDirection for picture, background and read flag, then the listeners. The side logic
 * matches the file holder: received bubbles go left with no flag, and sent bubbles go right with
 * the flag hidden in Team sessions.
 */
package com.teltavia.leadscloud.chat.basechat.viewholder;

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
import com.teltavia.leadscloud.chat.whatsapp.util.ChatUtilKt;
import com.teltavia.leadscloud.chat.whatsapp.util.Util;

import java.util.ArrayList;

public class MsgWhatsAppViewHolderQuotedImage extends MsgWhatsAppViewHolderQuoted{

    private ConstraintLayout csParent;
    private AppCompatImageView ivPic;
    private ConstraintLayout csReadFlag;
    private ImageView ivReadFlag;
    public MsgWhatsAppViewHolderQuotedImage(BaseChatMultiItemFetchLoadAdapter adapter) {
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

        // Without a file attachment nothing is loaded and ivPic is left as it is.
        if (attachment != null && attachment instanceof ImFileAttachment) {
            ImFileAttachment fileAttachment = (ImFileAttachment) attachment;
            // Corner radius of 7dp, converted to pixels by getDp.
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

            // Util.showReadIcon also returns a result; only a true result forces the icon visible
            // here, and false leaves its visibility unchanged.
            if(Util.showReadIcon(ivReadFlag,message.getReadFlag(),message.getSessionType())){
                ivReadFlag.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public int getContentResId() {

        return R.layout.whatsapp_message_item_quoted_image;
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

                // The adapter's image list goes to preImageView together with the tapped URL; it
                // is fetched even when the attachment check below fails.
                ArrayList<String> imageUrlList = adapter.getImageList();

                ImAttachment attachment = message.getAttachment();
                if(attachment!= null && attachment instanceof ImFileAttachment){

                    ImFileAttachment fileAttachment = (ImFileAttachment) attachment;
                    String url = fileAttachment.getUrl();
                    ChatUtilKt.preImageView(context, url, imageUrlList);
                }

            }
        });
        // Long press uses the inherited longClickListener, the same one the other holders attach.
        ivPic.setOnLongClickListener(longClickListener);
    }
}
