/*
 * Shows a video message as a thumbnail and plays it when tapped. thumbFromSourceFile extracts a
 * frame from the local file into the attachment's thumbnail save path. onItemClick starts
 * VideoMsgPlayerActivity with the remote URL and file name. Both cast the attachment to
 * VideoAttachment, so they assume every message here carries one.
 */
package com.teltavia.leadscloud.chat.webchat.chatroom.viewholder;

import android.text.TextUtils;

import com.welmetix.im.BaseChatMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.lib.media.VideoMsgPlayerActivity;

public class MsgViewHolderVideo extends ChatMessageViewHolderThumbBase {

    public MsgViewHolderVideo(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.chat_message_item_video;
    }

    @Override
    public String thumbFromSourceFile(String path) {
        String thumb = ((VideoAttachment) message.getAttachment()).getThumbPathForSave();
        // Returns null instead of the save path when extractThumbnail reports false, so a failed
        // extraction never hands back a path to a missing file.
        return extractThumbnail(path, thumb) ? thumb : null;
    }

    @Override
    public int leftBackground() {
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }

    @Override
    public void onItemClick() {
        VideoAttachment attachment = (VideoAttachment) message.getAttachment();
        // A null or empty URL ends the click with nothing opened.
        if (TextUtils.isEmpty(attachment.getUrl())) {
            return;
        }
        VideoMsgPlayerActivity.Companion.toStart(context, attachment.getUrl(), attachment.getFileName());
    }
}
