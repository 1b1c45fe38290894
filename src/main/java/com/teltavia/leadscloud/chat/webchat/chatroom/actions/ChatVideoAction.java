/*
 * Lets the user pick one local video, copies it into the app's video storage under a content-hash
 * name, reads its duration and size, and sends it as a video message. A click opens the video
 * picker. Its callback passes the first item's real path to onGetLocalVideoResult, which resolves
 * the path, copies the file, probes it with MediaPlayer and builds the message for the current
 * account and session. Results come back only through the picker callback, so onActivityResult
 * does nothing.
 */
package com.teltavia.leadscloud.chat.webchat.chatroom.actions;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.welmetix.utils.LocalMedia;
import com.welmetix.utils.PictureSelectorManager;
import com.welmetix.utils.UtilsKt;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.webchat.chatroom.storage.StorageType;
import com.teltavia.leadscloud.chat.webchat.chatroom.storage.StorageUtil;
import com.teltavia.leadscloud.chat.webchat.chatroom.util.AttachmentStore;
import com.teltavia.leadscloud.chat.webchat.chatroom.util.FileUtil;
import com.teltavia.leadscloud.chat.webchat.chatroom.util.MD5;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地视频(小视频) "视频"按钮对应的ChatAction
 */

public class ChatVideoAction extends BaseChatAction {

    public ChatVideoAction() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 从本地相册选取视频
     */
    private void initVideoMessageHelper(){
        PictureSelectorManager.Companion.getInstance().videoSelect(getActivity(),
                new ArrayList<LocalMedia>(), new PictureSelectorManager.SelectPicCallBack() {
                    @Override
                    public void resultPicList(@NotNull List<LocalMedia> list) {
                        // Only the first item is used, in line with the limit of 1 passed to
                        // videoSelect; a null entry shows an error toast and stops the flow.
                        LocalMedia localMedia = list.get(0);
                        if (localMedia == null) {
                            UtilsKt.toast(UtilsKt.id2String(R.string.error_getting_video), Toast.LENGTH_SHORT);
                            return;
                        }
                        String videoPath = localMedia.getRealPath();
                        onGetLocalVideoResult(videoPath);
                    }
                },1);
    }

    //底部视频按钮  点击回调
    @Override
    public void onClick() {
        initVideoMessageHelper();
    }

    //选择视频的回调
    public void onGetLocalVideoResult(String data) {

        Uri videoUri = Uri.parse(data);
        // filePathFromIntent first looks up the DATA column through the content resolver and falls
        // back to the Uri's own path when no cursor comes back.
        String filepath = filePathFromIntent(videoUri);

        String md5 = MD5.getStreamMD5(filepath);
        String extension = FileUtil.getExtensionName(filepath);
        // The copy is named after the stream MD5 plus the original extension, so a hash H with
        // extension mp4 gives H.mp4, and the same video always maps to the same destination file.
        String destFileName = md5 + "." + extension;
        String destPath = StorageUtil.getWritePath(destFileName, StorageType.TYPE_VIDEO);

        // A return of -1 from AttachmentStore.copy is treated as a failed copy and ends the flow
        // with a toast.
        long copyResult = AttachmentStore.copy(filepath, destPath);

        if (copyResult == -1) {
            UtilsKt.toast(UtilsKt.id2String(R.string.video_file_exception),Toast.LENGTH_SHORT);
            return;
        }

        File file = new File(destPath);

        // A missing destination file only logs a stack trace, and the message is still built from
        // the same File.
        if (!file.exists()) {
            try {
                throw new FileNotFoundException();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        // 获取视频时长和宽高
        MediaPlayer mediaPlayer = getVideoMediaPlayer(file);
        // These zero defaults are what gets sent when MediaPlayer cannot open the file.
        long duration = 0;
        int height = 0;
        int width = 0;
        if (mediaPlayer != null) {
            // MediaPlayer reports duration in milliseconds.
            duration = mediaPlayer.getDuration();
            height = mediaPlayer.getVideoHeight();
            width = mediaPlayer.getVideoWidth();
            // The player exists only to read metadata, so it is released as soon as the values are
            // read.
            mediaPlayer.release();
        }
        // The MD5 used for the file name is also passed into the message, together with the copied
        // file and the probed values.
        IMMessage message = MessageBuilder.createVideoMessage(getAccount(), getSessionType(), file, duration, width, height, md5);

        sendMessage(message);
    }

    /**
     * Returns null when MediaPlayer.create fails, whether it returns null or throws, so the caller
     * has to null-check before using the result.
     */
    private MediaPlayer getVideoMediaPlayer(File file) {
        MediaPlayer mediaPlayer = null;
        try {
            mediaPlayer = MediaPlayer.create(getActivity(), Uri.fromFile(file));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mediaPlayer;
    }


    //处理视频路径
    @SuppressLint("Range")
    private String filePathFromIntent(Uri intentData) {
        String filePath = null;
        Cursor cursor = null;
        try {
            // The query uses no projection and reads DATA from the first row; the Range
            // suppression covers getColumnIndex possibly returning -1.
            cursor = getActivity().getContentResolver().query(intentData, null, null, null, null);
            if (null != cursor) {
                cursor.moveToFirst();
                filePath = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
            } else {
                filePath = intentData.getPath();
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Any exception during the lookup is swallowed, so the result keeps whatever value it had
        // then, which is null if the failure came before assignment.
        return filePath;
    }

}
