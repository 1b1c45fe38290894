/*
 * Opens the team file library from the chat and sends each chosen file as a file message. onClick
 * launches the library picker with the action's index. onPicked then builds one multipart body per
 * file, mirrors upload progress into the picked DownLoadFile and a caller listener, and sends each
 * body through the proxy.
 */
package com.teltavia.leadscloud.chat.basechat.actions;

import com.teltavia.leadscloud.chat.basechat.model.MsgChatTypeEnum;
import com.teltavia.leadscloud.common.router.RouterUtilKt;
import com.teltavia.leadscloud.lib.download.DownLoadFile;
import com.teltavia.leadscloud.lib.download.DownloadStatus;
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 聊天模块-选择数据库文件
 */
public class WhatsAppBaseChatDatabaseFileAction extends ImBaseAction {

    public WhatsAppBaseChatDatabaseFileAction() {
    }

    @Override
    public void onClick() {
        //打开资料库
        String teamId = "11";
        // Launches the library with a fixed team id and this action's index.
        RouterUtilKt.launchDataBaseFile(getActivity(), teamId, getIndex());
    }

    public void onPicked(List<DownLoadFile> downLoadFile, LoadFileListener fileListener) {
        BuriedPoint.INSTANCE.event("WhatsAppImChatInfo", "发送资料库文件");
        // The analytics event above fires even when the list is null or empty; in that case
        // nothing is built or sent.
        if (downLoadFile != null && downLoadFile.size() > 0 ) {
            for (int i = 0; i < downLoadFile.size(); i++) {
                final DownLoadFile pickedFile = downLoadFile.get(i);
                File file = pickedFile.getFile();
                String fileName = pickedFile.getFileName();
                String fileType = pickedFile.getFileType();
                MsgChatTypeEnum msgTypeEnum = ChatMessage.INSTANCE.getFileType(fileType);

                // Each file gets its own listener. It records the percent, sets SUCCESS once
                // success is true and DOWNLOADING otherwise, then forwards using the picked file's
                // url rather than the callback's.
                MultipartBody.Builder builder = ChatMessage.INSTANCE.createFile(file.getAbsolutePath(), msgTypeEnum, new LoadFileListener() {
                    @Override
                    public void onProgress(long bytesWritten, float curPercentProgress, String url, boolean success) {

                        pickedFile.setCurPercentProgress(curPercentProgress);
                        if (success) {
                            pickedFile.setDownloadStatus(DownloadStatus.SUCCESS);
                        } else {
                            pickedFile.setDownloadStatus(DownloadStatus.DOWNLOADING);
                        }
                        fileListener.onProgress(bytesWritten, curPercentProgress, pickedFile.getUrl(), success);
                    }

                    @Override
                    public void onStart(DownLoadFile file, String url) {
                        pickedFile.setDownloadStatus(DownloadStatus.START);
                        fileListener.onStart(pickedFile, pickedFile.getUrl());

                    }
                });
                //发送  是最后一项
                if (i == downLoadFile.size() - 1) {
                    getProxy().sendFileMessage(builder, true);
                } else {
                    getProxy().sendFileMessage(builder, false);
                }
            }
        }
    }

}
