package com.teltavia.leadscloud.lib.download;

/**
 *  Des: 下载状态描述
 */
public enum DownloadStatus {

    IDLE,   //静止状态
    START,  //主动启动
    DOWNLOADING,//下载中
    FAIL,   //下载失败
    /**
     * FAIL and SUCCESS are the two end states of a download.
     */
    SUCCESS //下载成功

}
