/*
 * Displays a file message as its file name and a type icon, and opens the file's URL when tapped.
 * Display text, icon and click all act only when the attachment is a FileAttachment. Any other
 * attachment, or none, gives an empty name, leaves the icon untouched and makes a click do nothing
 * beyond the base handling. The head image is hidden in chat rooms, and the bubble backgrounds
 * come from UiChatOptions.
 */
package com.teltavia.leadscloud.chat.webchat.chatroom.viewholder;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welmetix.im.BaseChatMultiItemFetchLoadAdapter;
import com.welmetix.utils.UtilsKt;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.UiChatOptions;
import com.teltavia.leadscloud.chat.webchat.chatroom.chatadapter.ChatMessageViewHolderBase;
import com.teltavia.leadscloud.common.util.EmailFileUtilKt;
import com.teltavia.leadscloud.lib.wps.WpsUtil;

public class MsgViewHolderUnknown extends ChatMessageViewHolderBase {

    private TextView tvFileName;
    private ImageView iv_pic_type;


    public MsgViewHolderUnknown(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.chat_message_item_unknown;
    }

    /**
     * Returns an empty string when the attachment is not a FileAttachment, including when it is
     * null, since instanceof is false for null. A FileAttachment can still yield a null display
     * name.
     */
    public String getDisplayText() {
        String content = "";
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof FileAttachment) {
            FileAttachment fileAttachment = (FileAttachment) attachment;
            String displayName = fileAttachment.getDisplayName();
            content = displayName;
        }
        return content;
    }

    @Override
    public boolean isShowHeadImage() {
        // Same as testing that the session type is not ChatRoom.
        return message.getSessionType() == SessionTypeEnum.ChatRoom ? false : true;
    }

    @Override
    public void inflateContentView() {
        tvFileName = (TextView) findViewById(R.id.tv_file_name);
        iv_pic_type = (ImageView) findViewById(R.id.iv_pic_type);
    }

    @Override
    public void bindContentView() {
        tvFileName.setTextColor(ContextCompat.getColor(context, R.color.clo_333333));
        // Left padding of 6 is converted to pixels with getDp before being applied.
        tvFileName.setPadding(UtilsKt.getDp(6), 0, 0, 0);
        tvFileName.setText(getDisplayText());
        // Any exception from the icon lookup or setImageResource is caught and printed, so binding
        // still finishes and the image view keeps whatever it showed before.
        try {
            MsgAttachment attachment = message.getAttachment();
            if (attachment instanceof FileAttachment) {
                FileAttachment fileAttachment = (FileAttachment) attachment;
                int res = EmailFileUtilKt.getFileResImage(fileAttachment.getExtension());
                iv_pic_type.setImageResource(res);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int leftBackground() {
        return UiChatOptions.INSTANCE.getChatMessageLeftBackground();
    }


    @Override
    public int rightBackground() {
        return UiChatOptions.INSTANCE.getChatMessageRightWhiteBackground();
    }

    @Override
    public void onItemClick() {
        // Runs the base click handling first. It then passes the attachment's URL to WpsUtil only
        // when that URL is non-empty, so a file with no URL opens nothing.
        super.onItemClick();
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof FileAttachment) {
            FileAttachment fileAttachment = (FileAttachment) attachment;
            String displayName = fileAttachment.getDisplayName();
            String fileUrl = fileAttachment.getUrl();
            String filePath = fileAttachment.getPath();
            if (!TextUtils.isEmpty(fileUrl))
                WpsUtil.INSTANCE.openPDFInBrowser(context, fileUrl);
        }
    }
}
