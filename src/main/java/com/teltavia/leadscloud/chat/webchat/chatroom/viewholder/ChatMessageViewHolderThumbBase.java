/*
 * Base row for image and video messages. It binds a thumbnail from the best local or remote
 * source, starts an attachment download when nothing is available, and shows a progress cover
 * while sending or transferring. Subclasses give the content layout and thumbFromSourceFile. The
 * static helpers save a video frame as an image and give the thumbnail size bounds.
 */
package com.teltavia.leadscloud.chat.webchat.chatroom.viewholder;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.webchat.chatroom.chatadapter.ChatMessageViewHolderBase;
import com.teltavia.leadscloud.chat.webchat.view.ChatMessageThumbImageView;
import com.welmetix.im.BaseChatMultiItemFetchLoadAdapter;
import com.welmetix.utils.UtilsKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片、视频消息行的基类：显示缩略图，附件还没下载时去下载，传输中显示进度遮罩
 */
public abstract class ChatMessageViewHolderThumbBase extends ChatMessageViewHolderBase {

    protected ChatMessageThumbImageView thumbnail;
    /**
     * The cover and its label are checked for null before use.
     */
    protected View progressCover;
    private TextView progressLabel;

    public ChatMessageViewHolderThumbBase(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        thumbnail = findViewById(R.id.message_item_thumb_thumbnail);
        progressCover = findViewById(R.id.message_item_thumb_progress_cover);
        progressLabel = findViewById(R.id.message_item_thumb_progress_text);
    }

    @Override
    public void bindContentView() {
        // Messages bound here must carry a FileAttachment, or the cast fails.
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        String path = attachment.getPath();
        String thumbPath = attachment.getThumbPath();
        // Source order: the stored thumbnail path, then a thumbnail made from the local file by
        // the subclass, then the remote URL, then a default image.
        if (!TextUtils.isEmpty(thumbPath)) {
            loadThumbnailImage(thumbPath, attachment.getExtension());
        } else if (!TextUtils.isEmpty(path)) {
            // thumbFromSourceFile may return null, which shows the default image.
            loadThumbnailImage(thumbFromSourceFile(path), attachment.getExtension());
        } else if (!TextUtils.isEmpty(attachment.getUrl())) {
            loadThumbnailImage(attachment.getUrl(), attachment.getExtension());
        } else {
            loadThumbnailImage(null, attachment.getExtension());
            // A download starts only when no attempt has run or the last one failed, so rebinding
            // during a transfer does not start another one.
            if (message.getAttachStatus() == AttachStatusEnum.def || message.getAttachStatus() == AttachStatusEnum.fail) {
                NIMClient.getService(MsgService.class).downloadAttachment(message, true);
            }
        }
        // Runs after the base setStatus in the same bind, so the alert visibility set here
        // replaces the one set there.
        refreshStatus();
    }

    private void refreshStatus() {
        // Covered while the attachment is transferring, or while an outgoing message is sending.
        // Received messages in sending state are not covered.
        boolean transferring = message.getAttachStatus() == AttachStatusEnum.transferring
                || (message.getStatus() == MsgStatusEnum.sending && !isReceivedMessage());
        if (progressCover != null) {
            progressCover.setVisibility(transferring ? View.VISIBLE : View.GONE);
        }
        if (progressLabel != null) {
            progressLabel.setVisibility(transferring ? View.VISIBLE : View.GONE);
        }
        // The alert shows when either the attachment or the message failed.
        alertButton.setVisibility(message.getAttachStatus() == AttachStatusEnum.fail || message.getStatus() == MsgStatusEnum.fail
                ? View.VISIBLE : View.GONE);
    }

    private void loadThumbnailImage(String path, String ext) {
        if (path != null) {
            // The path may be a local file or the URL; both size bounds use the max edge.
            thumbnail.loadAsPathNoFile(path, getImageMaxEdge(), getImageMaxEdge(), R.drawable.nim_message_item_round_bg, ext);
        } else {
            thumbnail.loadAsResource(com.welmetix.R.drawable.image_default, R.drawable.nim_message_item_round_bg);
        }
    }

    /**
     * 由原文件得到缩略图路径，失败返回 null
     */
    public abstract String thumbFromSourceFile(String path);

    /**
     * 取视频首帧存为缩略图
     */
    public static boolean extractThumbnail(String videoPath, String thumbPath) {
        if (TextUtils.isEmpty(videoPath) || TextUtils.isEmpty(thumbPath)) {
            return false;
        }
        File thumbFile = new File(thumbPath);
        // An existing file is taken as done and is not made again.
        if (thumbFile.exists()) {
            return true;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // A RuntimeException here or an IOException while writing is caught below and returns
            // false; a null frame returns false before any file is created.
            retriever.setDataSource(videoPath);
            Bitmap bitmap = retriever.getFrameAtTime();
            if (bitmap == null) {
                return false;
            }
            File parent = thumbFile.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (OutputStream out = new FileOutputStream(thumbFile)) {
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
        } catch (RuntimeException | IOException e) {
            return false;
        } finally {
            // release runs on every path, and IOException is caught around it.
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 缩略图最长边(px)
     */
    public static int getImageMaxEdge() {
        // Both bounds come from UtilsKt.getDp: 135 for the max edge here, 60 for the min edge
        // below.
        return UtilsKt.getDp(135);
    }

    /**
     * 缩略图最短边(px)
     */
    public static int getImageMinEdge() {
        return UtilsKt.getDp(60);
    }
}
