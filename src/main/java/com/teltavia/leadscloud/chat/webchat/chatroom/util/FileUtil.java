/*
 * Small helpers for a filename's extension and for converting megabytes to bytes.
 */
package com.teltavia.leadscloud.chat.webchat.chatroom.util;

import android.text.TextUtils;

/**
 * 文件名与大小工具
 */
public class FileUtil {

    /**
     * 文件扩展名(不带点)，没有时返回空字符串
     */
    public static String getExtensionName(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return "";
        }
        int slash = filename.lastIndexOf('/');
        int dot = filename.lastIndexOf('.');
        // The dot must follow the last slash and must not end the name. photo.JPG gives JPG, while
        // dir.v2/file and name. both give an empty string.
        if (dot > slash && dot < filename.length() - 1) {
            return filename.substring(dot + 1);
        }
        return "";
    }

    /**
     * 以 MB 为单位的大小换算成字节数
     */
    public static long getFileSize(int sizeInMb) {
        // Long factors keep the product from overflowing: 3000 MB gives 3145728000, which is
        // beyond int range.
        return sizeInMb * 1024L * 1024L;
    }
}
