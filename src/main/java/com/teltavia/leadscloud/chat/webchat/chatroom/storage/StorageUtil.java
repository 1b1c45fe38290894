/*
 * Builds file paths under a chat folder in the app's external files directory, or in the internal
 * files directory when external is unavailable. Type subfolders are created as needed.
 */
package com.teltavia.leadscloud.chat.webchat.chatroom.storage;

import android.content.Context;

import com.teltavia.leadscloud.chat.webchat.chatroom.ChatUIKit;

import java.io.File;

/**
 * 聊天文件存放在应用自己的目录下：外部文件目录，没有时用内部文件目录
 */
public class StorageUtil {

    /**
     * 某类型文件的写入路径；目录不存在时先建好
     */
    public static String getWritePath(String fileName, StorageType type) {
        File dir = new File(getRootDirectory(), type.getStoragePath());
        if (!dir.exists()) {
            // The mkdirs result is not checked; a path is returned either way.
            dir.mkdirs();
        }
        return new File(dir, fileName).getAbsolutePath();
    }

    private static File getRootDirectory() {
        // ChatUIKit's context must be available before any path is requested.
        Context context = ChatUIKit.getContext();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        return new File(root, "chat");
    }
}
