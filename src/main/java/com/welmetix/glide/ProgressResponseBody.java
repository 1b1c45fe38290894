/*
 * Wraps an OkHttp response body so that each read of its source reports the running byte count and
 * the declared length for the url to an optional callback. Content type and length come unchanged
 * from the wrapped body. source() builds the counting stream once and hands back the same buffered
 * source afterwards, so one total covers every read.
 */
package com.welmetix.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Wraps a response body and reports the bytes read so far for its url.
 */
public class ProgressResponseBody extends ResponseBody {

    public interface ProgressCallback {
        void onUpdate(String url, long read, long total);
    }

    private final String url;
    private final ProgressCallback callback;
    private final ResponseBody responseBody;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(String url, ProgressCallback callback, ResponseBody responseBody) {
        this.url = url;
        this.callback = callback;
        this.responseBody = responseBody;
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @NonNull
    @Override
    public BufferedSource source() {
        // Built once and cached, so all callers share one counter instead of restarting the count
        // with a fresh wrapper.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(@NonNull Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // A result of -1 marks the end and adds nothing, so a total of 4096 stays 4096
                // while the callback still fires once more.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                if (callback != null) {
                    // The length is the wrapped body's value, which OkHttp gives as -1 when it is
                    // unknown.
                    callback.onUpdate(url, totalBytesRead, contentLength());
                }
                return bytesRead;
            }
        };
    }
}
