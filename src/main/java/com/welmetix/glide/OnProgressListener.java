package com.welmetix.glide;

/**
 * 进度监听
 */
public interface OnProgressListener {
    /**
     * percentage 由 bytesRead / totalBytes 计算得出
     */
    void onProgress(boolean isComplete,int percentage,long bytesRead,long totalBytes);
}
