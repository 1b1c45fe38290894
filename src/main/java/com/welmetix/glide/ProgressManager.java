/*
 * Static registry that connects OkHttp download progress to per-URL OnProgressListener callbacks.
 * getOkHttpClient builds a client whose network interceptor wraps each response body in a
 * ProgressResponseBody tagged with the request URL and the shared LISTENER. As bytes arrive,
 * LISTENER finds the listener registered for that URL, turns read/total into a percentage, and
 * drops the listener once it reaches 100. Listeners are kept in a synchronized map keyed by URL,
 * so a URL holds one listener at a time and a later addListener replaces the earlier one.
 */
package com.welmetix.glide;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 使用ResponseBody
 */

public class ProgressManager {
    private static OkHttpClient okHttpClient;
    private static Map<Object, Object> listenersMap = Collections.synchronizedMap(new HashMap<Object, Object>());

    private ProgressManager() {
    }

    private static final ProgressResponseBody.ProgressCallback LISTENER = new ProgressResponseBody.ProgressCallback() {
        @Override
        public void onUpdate(String url, long read, long total) {
            //通过该  监听器  将   下载进度     发送出去
            OnProgressListener listener = getProgressListener(url);
            if (listener != null) {
                // For example, read 512 of total 2048 gives 0.25 × 100 = 25. With total 0, a
                // positive read gives Infinity, which casts to Integer.MAX_VALUE and counts as
                // complete.
                int percentage = (int) ((read * 1f / total) * 100);
                boolean isComplete = percentage >= 100;
                listener.onProgress(isComplete, percentage, read, total);
                if (isComplete) {
                    removeListener(url);
                }
            }
        }
    };

    public static ProgressResponseBody.ProgressCallback getProgressResponseListener() {
        return LISTENER;
    }


    public static void addListener(String url, OnProgressListener listener) {
        if (!TextUtils.isEmpty(url) && listener != null) {
            listenersMap.put(url, listener);
            // Sends an initial 1 percent, not-complete update as soon as the listener is
            // registered, before any bytes are read.
            listener.onProgress(false,1,0,0);
        }
    }

    public static OkHttpClient getOkHttpClient() {
        // Built on first use and reused for all later calls.
        if (okHttpClient == null) {
            //初始化Okhttp。
            okHttpClient = new OkHttpClient.Builder()
                    .addNetworkInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            Response response = chain.proceed(request);
                            // Progress is keyed by request.url().toString(), so updates reach a
                            // listener only if that string matches the one given to addListener
                            // exactly.
                            return response.newBuilder().body(new ProgressResponseBody(request.url().toString(),
                                    ProgressManager.getProgressResponseListener(), response.body())).build();
                        }
                    })
                    .build();
        }
        return okHttpClient;
    }

    public static OnProgressListener getProgressListener(String url) {
        // A null or empty URL, or an empty map, returns null without a lookup. The cast holds
        // because only addListener puts values in the map.
        if (!TextUtils.isEmpty(url) && listenersMap != null && listenersMap.size() != 0) {
            OnProgressListener listener = (OnProgressListener) listenersMap.get(url);
            if (listener != null) {
                return listener;
            }
        }
        return null;
    }

    public static void removeListener(String url) {
        if (!TextUtils.isEmpty(url)) {
            listenersMap.remove(url);
        }
    }
}
