/*
 * Starts its download as soon as it is constructed, by handing a DownloadRunnable to the
 * dispatcher's executor, and keeps that runnable so the download can be cancelled.
 */
package com.teltavia.leadscloud.lib.download

class DownloadTask(var url: String, var fileName: String, var listener: DownloadListeners?) {

    private var downloadRunnable: DownloadRunnable? = null

    init {

        downloadRunnable = DownloadRunnable(url, fileName, listener)
        DownloadDispatcher.instance.executorService()?.execute(downloadRunnable)
    }

    /** 取消下载任务 */
    fun cancelDownload() {
        downloadRunnable?.cancel()
    }
}
