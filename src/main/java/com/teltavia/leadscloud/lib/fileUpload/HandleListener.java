/*
 * Listener base whose methods are all empty, so subclasses override only the request callbacks
 * they need.
 */
package com.teltavia.leadscloud.lib.fileUpload;

/**
 *  Des: 请求回调
 */
public abstract class HandleListener<E> {


    public void onStart() {
    }

    public void onFinish() {}

    public void onSuccess(E data, Object tag) {

    }

    public void onSuccessResponseString(String data, Object tag) {

    }

    public void onFailure(int errorNo, Object tag) {

    }

    public void onProgress(long currentBytes,long totalBytes,boolean done) {
    }
}
