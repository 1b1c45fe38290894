/*
 * Sends POST requests and multipart file uploads through one lazily built OkHttpClient, and
 * delivers the results to a HandleListener via BaseCallback. Each method merges the shared account
 * parameters from AccountTokenKt.addMapParams into headers and, depending on the method, body
 * fields. It tags the request so cancel can find it, calls listener.onStart on the caller's thread
 * and enqueues the call. Upload bodies stream the file in reads of up to 2048 bytes and report
 * progress on OkHttp's writing thread. Exceptions during setup are printed and swallowed, so the
 * listener may then get no callback.
 */
package com.teltavia.leadscloud.lib.fileUpload;

import android.text.TextUtils;

import com.teltavia.leadscloud.lib.http.AccountTokenKt;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Des: 网络请求类
 */
public class SkyHttpUtil {

    /**
     * Built on the first resultOkHttpClient call and shared by every request and by cancel.
     */
    private static OkHttpClient ImageOkHttpClient;

    /**
     * 添加请求头
     */
    private static void addHeader(Request.Builder builder) {
        Map<String, Object> header;
        // Each entry of a freshly built account map becomes a header, with its value turned into
        // text by toString.
        header = AccountTokenKt.addMapParams(new HashMap<>());
        for (Map.Entry<String, Object> entry : header.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue().toString());
        }
    }

    /**
     * 取消所有使用该tag的请求
     */
    public static void cancel(String tag) {
        OkHttpClient client = resultOkHttpClient();
        // Only calls already running are scanned; calls still waiting in the dispatcher queue are
        // not matched.
        List<Call> calls = client.dispatcher().runningCalls();
        if (calls.size() > 0) {
            for (int i = calls.size() - 1; i >= 0; i--) {
                Call call = calls.get(i);
                // Matched calls are cancelled, and OkHttp then reports them through the callback's
                // onFailure, which gives error code 1.
                if (call.request().tag().equals(tag)) {
                    call.cancel();
                }
            }
        }
    }

    /**
     * 请求方法
     */
    public static <Result> void execute(String baseUrl, String path, HashMap<String, Object> params, Boolean isNeedParams, Object tag,
                                        HandleListener<Result> listener) {
        try {
            OkHttpClient okHttpClient = resultOkHttpClient();
            Request.Builder builder = new Request.Builder().url(baseUrl + path);
            // When true, params must be non-null, since the account parameters are merged into the
            // caller's own map and also sent as headers.
            if (isNeedParams) {
                putParams(params);
                addHeader(builder);
            }

            // With no params the request still posts, with an empty body.
            String postStr = "";
            if(params != null && params.size() > 0) {
                postStr = getPostStr(params);
            }

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postStr);
            // The tag is what cancel matches and what BaseCallback passes to the listener.
            builder.tag(tag).post(body);
            Call call = okHttpClient.newCall(builder.build());
            BaseCallback<Result> callback = new BaseCallback<>(listener);
            // onStart runs synchronously on the calling thread, before the call is enqueued.
            listener.onStart();
            call.enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Encodes each key and value with URLEncoder and joins them as key=value&...; e.g. {a=1, b="x
     * y"} gives "a=1&b=x+y", in HashMap iteration order.
     */
    private static String getPostStr(HashMap<String, Object> params) throws UnsupportedEncodingException {
        StringBuffer buf = new StringBuffer();
        Iterator<String> iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // String.valueOf turns a null value into the text "null".
            buf.append(URLEncoder.encode(key, "UTF-8")).append("=").append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8")).append("&");
        }
        String result = buf.toString();
        if(TextUtils.isEmpty(result)){
            return result;
        }
        // Drops the trailing '&' that the loop leaves after the last pair.
        return result.substring(0,result.length()-1);
    }

    /**
     * 上传文件
     */
    public static <Result> void uploadFile(String baseUrl, Object tag,final File file,String type,HandleListener<Result> listener){
        try{
            // The file goes out as a form part named "file", under its own file name, through a
            // body that streams from disk.
            MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), new RequestBody() {
                        @Override
                        public MediaType contentType() {
                            return MediaType.parse("application/octet-stream");
                        }

                        @Override
                        public long contentLength() {
                            // The file's length when this is called serves as the content length
                            // and as the start of the progress countdown.
                            return file.length();
                        }

                        @Override
                        public void writeTo(BufferedSink sink) throws IOException {
                            Source source = null;
                            try {
                                source = Okio.source(file);
                                Buffer buf = new Buffer();
                                // remaining counts down by each read; e.g. a 5000-byte file reads
                                // 2048, 2048 and 904 bytes, giving progress calls (5000, 2952,
                                // false), (5000, 904, false) and (5000, 0, true).
                                Long remaining = contentLength();
                                for (long readCount; (readCount = source.read(buf, 2048)) != -1; ) {
                                    sink.write(buf, readCount);
                                    // Java evaluates arguments left to right, so remaining is
                                    // reduced before the done check; progress arrives on OkHttp's
                                    // thread, not the main thread.
                                    listener.onProgress(contentLength(), remaining -= readCount,remaining == 0);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Rethrown so OkHttp fails the call, which reaches
                                // BaseCallback.onFailure.
                                throw e;
                            }finally{
                                // Closes the file source whether the write succeeded or failed.
                                Util.closeQuietly(source);
                            }
                        }
                    });
            // The account parameters are sent both as form fields here and as headers below.
            Map<String, Object> params = AccountTokenKt.addMapParams(new HashMap<>());
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                requestBody.addFormDataPart(entry.getKey(), entry.getValue().toString());
            }
            RequestBody body = requestBody.build();
            OkHttpClient okHttpClient = resultOkHttpClient();
            Request.Builder requestBuilder = new Request.Builder().url(baseUrl);
            addHeader(requestBuilder);
            // The upload type travels only as a header in this method.
            requestBuilder.addHeader("type",type);
            requestBuilder.tag(tag).post(body);
            Call call = okHttpClient.newCall(requestBuilder.build());
            BaseCallback<Result> callback = new BaseCallback<>(listener);
            listener.onStart();
            call.enqueue(callback);
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 上传文件
     */
    public static <Result> void newCrmUploadFile(String baseUrl, Object tag,final File file,String type,String fileType,HandleListener<Result> listener){
        // Works like uploadFile, except that type and fileType are sent both as form fields and as
        // headers.
        try{
            MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), new RequestBody() {
                        @Override
                        public MediaType contentType() {
                            return MediaType.parse("application/octet-stream");
                        }

                        @Override
                        public long contentLength() {
                            return file.length();
                        }

                        @Override
                        public void writeTo(BufferedSink sink) throws IOException {
                            Source source = null;
                            try {
                                source = Okio.source(file);
                                Buffer buf = new Buffer();
                                Long remaining = contentLength();
                                for (long readCount; (readCount = source.read(buf, 2048)) != -1; ) {
                                    sink.write(buf, readCount);
                                    // Reports bytes still remaining as the second argument, with
                                    // the done flag set once it reaches zero.
                                    listener.onProgress(contentLength(), remaining -= readCount,remaining == 0);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                throw e;
                            }finally{
                                Util.closeQuietly(source);
                            }
                        }
                    });

            Map<String, Object> params;
            params = AccountTokenKt.addMapParams(new HashMap<>());
            // Put after the account map is built, so these values replace any same-named account
            // keys.
            params.put("type", type);
            params.put("fileType", fileType);
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                requestBody.addFormDataPart(entry.getKey(), entry.getValue().toString());
            }

            RequestBody body = requestBody.build();
            OkHttpClient okHttpClient = resultOkHttpClient();
            Request.Builder requestBuilder = new Request.Builder().url(baseUrl);
            addHeader(requestBuilder);
            requestBuilder.addHeader("type",type);
            requestBuilder.addHeader("fileType",fileType);
            requestBuilder.tag(tag).post(body);
            Call call = okHttpClient.newCall(requestBuilder.build());
            BaseCallback<Result> callback = new BaseCallback<>(listener);
            listener.onStart();
            call.enqueue(callback);
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 添加参数
     */
    private static void putParams(HashMap<String, Object> params) {
        // putAll overwrites any of the caller's keys that share a name with an account parameter.
        params.putAll(AccountTokenKt.addMapParams(new HashMap<>()));
    }

    /**
     * Returns the shared client, creating it on the first call with 60-second connect, read and
     * write timeouts.
     */
    private static OkHttpClient resultOkHttpClient() {
        if (ImageOkHttpClient == null) {
            synchronized (OkHttpClient.class) {
                // 使用系统默认的证书校验
                ImageOkHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(60L, TimeUnit.SECONDS)
                        .readTimeout(60L, TimeUnit.SECONDS)
                        .writeTimeout(60L, TimeUnit.SECONDS)
                        .build();
            }
        }
        return ImageOkHttpClient;
    }

}
