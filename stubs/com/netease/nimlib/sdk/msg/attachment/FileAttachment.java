// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): file attachment: local path, remote url, name and thumbnail.
package com.netease.nimlib.sdk.msg.attachment;

public class FileAttachment implements MsgAttachment {
    private String path;
    private String thumbPath;
    private long size;
    private String md5;
    private String url;
    private String extension;
    private String displayName;

    /**
     * Returns the stored path even when no file exists there, whereas the NIM SDK's getPath
     * returns null when the local file does not exist.
     */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /** The file's name: the display name, else the last part of the path or url. */
    public String getFileName() {
        if (displayName != null && !displayName.isEmpty()) {
            return displayName;
        }
        String source = path != null ? path : url;
        if (source == null) {
            return null;
        }
        int slash = source.lastIndexOf('/');
        return slash >= 0 ? source.substring(slash + 1) : source;
    }
}
