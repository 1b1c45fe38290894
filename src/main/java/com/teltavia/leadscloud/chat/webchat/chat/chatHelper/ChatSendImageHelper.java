/*
 * Prepares picked chat images for sending. Each LocalMedia gets its own AsyncTask, which either
 * copies the compressed image unchanged (for GIFs or originals) or scales it, then makes a
 * thumbnail. The task hands the resulting File to the caller's Callback from onPostExecute. A null
 * list shows an error toast and starts no tasks. An image that yields no file produces no
 * callback.
 */
package com.teltavia.leadscloud.chat.webchat.chat.chatHelper;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.welmetix.utils.LocalMedia;
import com.welmetix.utils.UtilsKt;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.webchat.chatroom.storage.StorageType;
import com.teltavia.leadscloud.chat.webchat.chatroom.storage.StorageUtil;
import com.teltavia.leadscloud.chat.webchat.chatroom.util.AttachmentStore;
import com.teltavia.leadscloud.chat.webchat.chatroom.util.FileUtil;
import com.teltavia.leadscloud.chat.webchat.chatroom.util.ImageUtil;
import com.teltavia.leadscloud.chat.webchat.chatroom.util.MD5;

import java.io.File;
import java.util.List;

public class ChatSendImageHelper {
    public static void sendImageAfterSelfImagePicker(Context context, List<LocalMedia> images, Callback listener) {
        if (images == null) {
            UtilsKt.toast(UtilsKt.id2String(R.string.picker_image_error), Toast.LENGTH_SHORT);
            return;
        }
        for (LocalMedia image : images) {
            // isOrig is always false here, so only GIFs skip scaling. The wrapper callback
            // protects against a null listener.
            new SendImageTask(context, false, image, new ChatSendImageHelper.Callback() {
                @Override
                public void sendImage(File file, boolean isOrig) {
                    if (null != listener){
                        listener.sendImage(file,isOrig);
                    }
                }
            }).execute();
        }
    }

    public interface Callback {

        void sendImage(File file, boolean isOrig);
    }

    public static class SendImageTask extends AsyncTask<Void, Void, File> {
        private Context context;
        private boolean isOrig;
        private LocalMedia info;
        private Callback callback;

        public SendImageTask(Context context, boolean isOrig, LocalMedia info, Callback callback) {
            this.context = context;
            this.isOrig = isOrig;
            this.info = info;
            this.callback = callback;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public File doInBackground(Void... params) {
            // Works from the compressed path only. When that path is empty the task returns null
            // with no toast, so the image is silently dropped.
            String sourcePath = info.getCompressPath();
            if (TextUtils.isEmpty(sourcePath)) {
                return null;
            }

            String extension = FileUtil.getExtensionName(sourcePath);
            boolean isGif = ImageUtil.isGif(extension);
            isOrig |= isGif;    // gif格式不压缩
            if (isOrig) {
                // The destination name is MD5.getStreamMD5 of the source plus the original
                // extension, so the same source always maps to the same stored path.
                String dstPath = StorageUtil.getWritePath(MD5.getStreamMD5(sourcePath) + "." + extension,
                        StorageType.TYPE_IMAGE);
                AttachmentStore.copy(sourcePath, dstPath);
                if (!isGif) {
                    // 发原图时也生成缩略图
                    ImageUtil.makeThumbnail(new File(dstPath));
                }
                return new File(dstPath);
            }
            // A null result means scaling failed. That case is handled just below with a toast.
            File destFile = ImageUtil.getScaledImageFileWithMD5(new File(sourcePath), FileUtil.getExtensionName(sourcePath));
            if (destFile == null) {
                // doInBackground runs off the main thread, so the toast is posted to the main
                // looper.
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        UtilsKt.toast(UtilsKt.id2String(R.string.picker_image_error), Toast.LENGTH_SHORT);
                    }
                });
                return null;
            }
            ImageUtil.makeThumbnail(destFile);
            return destFile;
        }



        @Override
        public void onPostExecute(File file) {
            super.onPostExecute(file);
            // The reported isOrig is the value after the GIF check, so a GIF arrives flagged true
            // even though the caller passed false.
            if (null != file && null != callback) {
                callback.sendImage(file, isOrig);
            }
        }
    }
}
