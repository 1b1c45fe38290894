/*
 * Copies an attachment file in 8 KB chunks and reports the number of bytes written.
 */
package com.teltavia.leadscloud.chat.webchat.chatroom.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 附件文件的存取
 */
public class AttachmentStore {

    /**
     * 复制文件
     *
     * @return 复制的字节数，失败时返回 -1
     */
    public static long copy(String srcPath, String dstPath) {
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(dstPath)) {
            return -1;
        }
        File source = new File(srcPath);
        if (!source.exists()) {
            return -1;
        }
        // Identical path strings skip the copy and report the source length.
        if (srcPath.equals(dstPath)) {
            return source.length();
        }
        File dest = new File(dstPath);
        File parent = dest.getParentFile();
        // Missing parent folders of the destination are created first.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        long total = 0;
        // Both streams close through try-with-resources. Any IOException prints and returns -1, as
        // do empty paths and a missing source.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                total += read;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
        return total;
    }
}
