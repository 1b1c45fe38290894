/*
 * Sends each DownLoadFile picked from the data library as a NIM file message to this action's
 * account and session type. It sends one message per file, in list order. A null or empty list
 * sends nothing.
 */
package com.teltavia.leadscloud.chat.webchat.chat.chatHelper;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.teltavia.leadscloud.lib.download.DownLoadFile;

import java.io.File;
import java.util.List;

public class ChatDatabaseFileAction extends BaseChatDatabaseFileAction {

    private void senDDataBaseMessage(File file,String fileName) {
        // Builds the message from a new File on the same path. The picked display name goes in as
        // the message's file name, not the name on disk.
        File mFile = new File(file.getPath());
        sendMessage(MessageBuilder.createFileMessage(getAccount(), getSessionType(), mFile, fileName));

    }

    public void onPicked(List<DownLoadFile> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                DownLoadFile downLoadFile = list.get(i);
                senDDataBaseMessage(downLoadFile.getFile(),downLoadFile.getFileName());
            }
        }
    }
}
