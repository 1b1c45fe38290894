/*
 * The same download callbacks as DownloadListener, each with a tag string naming the download that
 * reported.
 */
package com.teltavia.leadscloud.lib.download;

import java.io.File;

/**
 *  Des: 网络请求回调
 */
public interface DownloadListeners {

    void onStart(String tag);

    void onProgress(int currentProgress,String tag);

    void onFinish(File file,String tag);

    void onFailure(String errorInfo,String tag);
}
