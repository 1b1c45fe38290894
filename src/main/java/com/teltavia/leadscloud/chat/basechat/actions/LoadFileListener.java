/*
 * Callback for transfer progress: onStart when a file begins, then onProgress with bytes written,
 * percent and a success flag.
 */
package com.teltavia.leadscloud.chat.basechat.actions;

import com.teltavia.leadscloud.lib.download.DownLoadFile;

/**
 * 描述： 下载的 进度监听器
 */
public interface LoadFileListener {

    public void onProgress(long bytesWritten,
                           float curPercentProgress,
                           String url, boolean success);

    public void onStart(DownLoadFile file, String url);
}
