/*
 * Lets the user pick any file from device storage and sends it as a chat file message. onClick
 * asks for media read permissions, then opens the system content picker with the action's index as
 * the request code. onActivityResult turns the returned Uri into a path and derives the name and
 * extension. It then wraps the file as a multipart body and sends it, reporting progress to the
 * listener given at construction.
 */
package com.teltavia.leadscloud.chat.basechat.actions;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.welmetix.utils.OPenFileUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.teltavia.leadscloud.chat.basechat.model.MsgChatTypeEnum;
import com.teltavia.leadscloud.lib.download.DownLoadFile;
import com.teltavia.leadscloud.lib.download.DownloadStatus;
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 聊天模块-"本地文件"
 */
public class WhatsAppBaseLocalFileAction extends ImBaseAction {


    /**
     * Receives the upload callbacks for the files this action sends.
     */
    private LoadFileListener mListener;

    public WhatsAppBaseLocalFileAction(LoadFileListener fileListener) {
        mListener = fileListener;
    }

    /**
     * Builds a DownLoadFile from a path: the name is the text after the last slash, the type is
     * the text after the last dot, and the size comes from the file on disk. For /a/b/report.pdf
     * that gives report.pdf and pdf. A name with no dot yields the whole name as the type, since
     * lastIndexOf returns -1. An empty path or any exception gives null.
     */
    private DownLoadFile toFile(String fileAbsolutePath) {
        DownLoadFile loadFile = null;

        if (!TextUtils.isEmpty(fileAbsolutePath)) {
            try {
                String fileName = fileAbsolutePath.substring(fileAbsolutePath.lastIndexOf("/") + 1, fileAbsolutePath.length());
                String fileType = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                File fileSend = new File(fileAbsolutePath);
                long length = fileSend.length();
                loadFile = new DownLoadFile(fileAbsolutePath);
                loadFile.setFileSize(length);
                loadFile.setFileType(fileType);
                loadFile.setFileName(fileName);

            } catch (Exception e) {
                e.printStackTrace();
                loadFile = null;
            }
        }
        return loadFile;
    }

    @Override
    public void onClick() {
        //本地文件夹
        XXPermissions.with(getActivity()).permission(Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                .request(new OnPermissionCallback() {
                    // pickFile runs on any grant, even a partial one, since the all flag is not
                    // checked.
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        pickFile();
                    }
                });
    }


    /**
     * The picker accepts any MIME type but only openable content. The request code is this
     * action's index, not a RequestCode constant.
     */
    public void pickFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        getActivity().startActivityForResult(intent, getIndex());
    }

    /**
     * Static accessor the upload callbacks use to reach the enclosing action's listener.
     */
    public static LoadFileListener getListener(WhatsAppBaseLocalFileAction action) {
        return action.mListener;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        BuriedPoint.INSTANCE.event("WhatsAppImChatInfo", "打开本地文件");
        Uri originalUri = data.getData();         //获得文件的Uri
        String filePath = "";
        try {
            // A failure to resolve the path is only printed, so the path stays empty and the check
            // below skips sending.
            filePath = OPenFileUtil.getInstance().getPath(originalUri);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(filePath)) {
            try {
                // The name and extension are derived as in toFile; the extension selects the
                // message type.
                String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
                String fileType = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                MsgChatTypeEnum msgTypeEnum = ChatMessage.INSTANCE.getFileType(fileType);

                DownLoadFile downLoadFile = toFile(filePath);

                // The callbacks update the local DownLoadFile's status and progress, then forward
                // to this action's listener with the callback's own url.
                MultipartBody.Builder builder = ChatMessage.INSTANCE.createFile(filePath, msgTypeEnum, new LoadFileListener() {
                    @Override
                    public void onProgress(long bytesWritten, float curPercentProgress, String url, boolean success) {

                        downLoadFile.setDownloadStatus(DownloadStatus.DOWNLOADING);
                        downLoadFile.setCurPercentProgress(curPercentProgress);
                        getListener(WhatsAppBaseLocalFileAction.this).onProgress(bytesWritten, curPercentProgress, url, success);
                    }

                    @Override
                    public void onStart(DownLoadFile file, String url) {

                        downLoadFile.setDownloadStatus(DownloadStatus.START);
                        getListener(WhatsAppBaseLocalFileAction.this).onStart(downLoadFile, url);
                    }
                });

                getProxy().sendFileMessage(builder, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
