// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): video attachment: duration (ms), size and where its thumbnail is saved.
package com.netease.nimlib.sdk.msg.attachment;

public class VideoAttachment extends FileAttachment {
    private long duration;
    private int width;
    private int height;
    private String thumbPathForSave;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** Where a thumbnail of the video is written: beside the video, as name.jpg. */
    public String getThumbPathForSave() {
        if (thumbPathForSave == null && getPath() != null) {
            thumbPathForSave = getPath() + ".jpg";
        }
        return thumbPathForSave;
    }

    public void setThumbPathForSave(String thumbPathForSave) {
        this.thumbPathForSave = thumbPathForSave;
    }
}
