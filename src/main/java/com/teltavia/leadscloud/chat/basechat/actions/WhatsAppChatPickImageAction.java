/*
 * Lets the user pick gallery images or take a photo, then sends each image as an image chat
 * message. A click starts a permission request for media images and the camera. Once it is
 * granted, type 1 opens the picture selector for up to PICK_IMAGE_COUNT images and type 2 opens
 * the camera, and both hand their result list to onPickImageActivityResult. That method records a
 * BuriedPoint event, builds a DownLoadFile per image and calls onPicked. onPicked builds a
 * multipart body and passes it to the proxy's sendFileMessage, with only the final image flagged
 * as last. Upload start and progress are mirrored onto each DownLoadFile and forwarded to the
 * listener given at construction.
 */
package com.teltavia.leadscloud.chat.basechat.actions;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.welmetix.utils.FileUtils;
import com.welmetix.utils.LocalMedia;
import com.welmetix.utils.PictureSelectorManager;
import com.welmetix.utils.UtilsKt;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.basechat.model.MsgChatTypeEnum;
import com.teltavia.leadscloud.lib.download.DownLoadFile;
import com.teltavia.leadscloud.lib.download.DownloadStatus;
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import com.teltavia.leadscloud.common.util.PermissionDenialHandler;

public class WhatsAppChatPickImageAction extends ImBaseAction {
    /**
     * Upper limit passed to the picture selector for gallery picks; the camera path does not use
     * it.
     */
    private static final int PICK_IMAGE_COUNT = 9;
    private boolean multiSelect;

    /**
     * Any value other than 1 or 2 makes a permission grant open nothing, while
     * onPickImageActivityResult treats every value except 1 as a camera event.
     */
    private int type; //1 相册 2 拍照

    /**
     * Receives the start and progress of every image upload. It is called without a null check, so
     * it must be non-null by the time a pick returns.
     */
    private LoadFileListener mListener;

    public WhatsAppChatPickImageAction(boolean multiSelect, int type, LoadFileListener listener) {
        this.multiSelect = multiSelect;
        this.type = type;
        this.mListener = listener;
    }

    /**
     * Asks for both permissions in one request. On denial, it passes the denied list and the never
     * flag to PermissionDenialHandler.
     */
    private void isNeedRequestPerm() {
        XXPermissions.with(getActivity())
                .permission("android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (type == 1){
                            // Starts from an empty preselected list, so images picked earlier are
                            // not shown as already selected.
                            PictureSelectorManager.Companion.getInstance().pictureSelect(getActivity(), new ArrayList<>(),
                                    new PictureSelectorManager.SelectPicCallBack() {
                                        @Override
                                        public void resultPicList(@NonNull List<LocalMedia> list) {
                                            onPickImageActivityResult(list);
                                        }
                                    },PICK_IMAGE_COUNT,true);
                        }else if (type == 2){
                            PictureSelectorManager.Companion.getInstance().openCamera(getActivity(),new PictureSelectorManager.SelectPicCallBack() {
                                @Override
                                public void resultPicList(@NonNull List<LocalMedia> list) {
                                    onPickImageActivityResult(list);
                                }
                            }, true);
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        PermissionDenialHandler.handleDenied(this, permissions, never);
                    }
                });
    }


    /**
     * A null result shows the picker error toast and returns. An empty list still records the
     * event below but sends nothing, because the loop never runs.
     */
    private void onPickImageActivityResult(List<LocalMedia> result) {
        if (result == null) {
            String tip = UtilsKt.id2String(R.string.picker_image_error);
            UtilsKt.toast(tip, Toast.LENGTH_SHORT);
            return;
        }
        if (type == 1){
            BuriedPoint.INSTANCE.event("WhatsAppImChatInfo", "发送相册图片");
        }else {
            BuriedPoint.INSTANCE.event("WhatsAppImChatInfo", "发送拍照图片");
        }
        // For three images, j = 0 and 1 send with isLast false and j = 2 sends with true, so each
        // batch has exactly one last message.
        for (int j = 0; j < result.size(); j++) {
            LocalMedia media = result.get(j);
            // This DownLoadFile is captured by the listener below, so the status and percentage it
            // carries track this image's own upload.
            DownLoadFile downLoadFile = toFile(media);
            if (j == result.size() - 1) {
                onPicked(media, true, new LoadFileListener() {
                    @Override
                    public void onProgress(long currentSize, float percentProgress, String filePath, boolean isSuccess) {
                        downLoadFile.setDownloadStatus(DownloadStatus.DOWNLOADING);
                        downLoadFile.setCurPercentProgress(percentProgress);
                        mListener.onProgress(currentSize, percentProgress, filePath, isSuccess);
                    }

                    @Override
                    public void onStart(@NonNull DownLoadFile file, String fileName) {
                        downLoadFile.setDownloadStatus(DownloadStatus.START);
                        // Forwards the DownLoadFile built from the picked image rather than the
                        // file argument, so the receiver gets the name, type and size set in
                        // toFile.
                        mListener.onStart(downLoadFile, fileName);
                    }
                });
            } else {
                onPicked(media, false, new LoadFileListener() {
                    @Override
                    public void onProgress(long currentSize, float percentProgress, String filePath, boolean isSuccess) {
                        downLoadFile.setDownloadStatus(DownloadStatus.DOWNLOADING);
                        downLoadFile.setCurPercentProgress(percentProgress);
                        mListener.onProgress(currentSize, percentProgress, filePath, isSuccess);
                    }

                    @Override
                    public void onStart(@NonNull DownLoadFile file, String fileName) {
                        downLoadFile.setDownloadStatus(DownloadStatus.START);
                        mListener.onStart(downLoadFile, fileName);
                    }
                });
            }

        }
    }


    private void showSelector(boolean isMulti) {
        isNeedRequestPerm();
    }

    /**
     * Builds a DownLoadFile with the compressed path when it is non-empty, otherwise the real
     * path, matching the path onPicked uploads. It returns null only for null media.
     */
    private DownLoadFile toFile(LocalMedia localMedia) {
        if (localMedia != null) {
            long size = localMedia.getSize();
            FileUtils.formatSize(size);
            String path = "";
            if (!TextUtils.isEmpty(localMedia.getCompressPath())){
                path =localMedia.getCompressPath();
            }else{
                path = localMedia.getRealPath();
            }
            String name = localMedia.getFileName();

            // This local hides the type field for the rest of the method; it holds the MIME type,
            // not the picker mode.
            String type =  localMedia.getMimeType();
            DownLoadFile fileTemp = new DownLoadFile(path);
            fileTemp.setFileName(name);
            fileTemp.setFileType(type);
            fileTemp.setFileSize(size);
            return fileTemp;
        }
        return null;
    }

    @Override
    public void onClick() {
        // Selection always begins with the permission request in isNeedRequestPerm.
        showSelector(multiSelect);

    }

    /**
     * Picked images arrive through the selector callbacks rather than here, so this stays empty.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Picks the same path as toFile, lets ChatMessage.createFile build the multipart body with the
     * listener attached for progress, and sends it through the proxy with isLast. localMedia must
     * be non-null because it is read directly.
     */
    public void onPicked(LocalMedia localMedia, boolean isLast,LoadFileListener listener) {
        String path = "";
        if (!TextUtils.isEmpty(localMedia.getCompressPath())){
            path =localMedia.getCompressPath();
        }else{
            path = localMedia.getRealPath();
        }
        MultipartBody.Builder builder = ChatMessage.INSTANCE.createFile(path, MsgChatTypeEnum.image,listener);
        getProxy().sendFileMessage(builder,isLast);
    }

}
