/*
 * Stand-in for the camerax fork's com.luck.lib.camerax.listener.CameraListener: the served camerax
 * v3.10.0 has this interface without takePictureSuccess(), which the app's card camera screen
 * overrides. This copy is compiled with the app and takes the served one's place; takePictureSuccess
 * is a default method, so the served classes that implement or call the three others still work.
 */
package com.luck.lib.camerax.listener;

public interface CameraListener {

    /** A picture was taken, before it is saved. */
    default void takePictureSuccess() {
    }

    void onPictureSuccess(String url);

    void onRecordSuccess(String url);

    void onError(int videoCaptureError, String message, Throwable cause);
}
