/*
 * Callbacks for one download: start, integer progress, finished file, or failure message.
 */
package com.teltavia.leadscloud.lib.download;

import java.io.File;

/**
 *  Des: 网络请求回调
 */
public interface DownloadListener {

    void onStart();

    void onProgress(int currentProgress);

    void onFinish(File file);

    void onFailure(String errorInfo);
}
