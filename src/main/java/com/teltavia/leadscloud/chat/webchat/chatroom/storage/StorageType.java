/*
 * Subfolder names, each ending in a slash, that StorageUtil puts under its chat root for images
 * and videos.
 */
package com.teltavia.leadscloud.chat.webchat.chatroom.storage;

/**
 * 聊天文件的存放目录类型
 */
public enum StorageType {
    TYPE_IMAGE("image/"),
    TYPE_VIDEO("video/");

    private final String storageDirectoryName;

    StorageType(String storageDirectoryName) {
        this.storageDirectoryName = storageDirectoryName;
    }

    public String getStoragePath() {
        return storageDirectoryName;
    }
}
