/*
 * Holds the address, display name and duration of a file-type chat attachment as plain mutable
 * fields with getters and setters. It adds no behaviour of its own beyond implementing
 * ImAttachment.
 */
package com.teltavia.leadscloud.chat.basechat.model;

/**
 * 文件类附件（图片、视频、语音、文件）：地址、显示名和时长
 */
public class ImFileAttachment implements ImAttachment {

    private String url;

    private String displayName;

    private long duration;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
