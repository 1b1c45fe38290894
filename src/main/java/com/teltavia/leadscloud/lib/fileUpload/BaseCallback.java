/*
 * Turns OkHttp's background callbacks into HandleListener calls on the main thread. onFailure and
 * onResponse only pack each outcome into a Message holding the call, the body string or exception,
 * and an error code. CallbackHandler, bound to the main looper, then hands it back to
 * handleMessage. There the body is parsed with Gson as ApiResponse and passed to onSuccess and
 * onSuccessResponseString, or onFailure gets the code, and onFinish runs once per request. Codes:
 * 1 transport or body-read failure, 2 unsuccessful HTTP status, 3 exception while delivering a
 * success.
 */
package com.teltavia.leadscloud.lib.fileUpload;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.welmetix.utils.GsonUtil;
import com.teltavia.leadscloud.lib.http.ApiResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 *  Des:  网络请求回调
 */
public class BaseCallback<Result>  implements Callback {

    /**
     * Message.what values that handleMessage switches on.
     */
    private static final int START = 0;
    private static final int ERROR = 1;
    private static final int SUCCESS = 2;

    /**
     * The constructor always sets this, so sendMessage posts to the main thread; the inline branch
     * runs only when it is null.
     */
    private Handler handler = null;
    private HandleListener<Result> listener;


    public BaseCallback(HandleListener<Result> listener) {
        this.handler = new CallbackHandler(this,Looper.getMainLooper());
        this.listener = listener;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        // The array slots (call, exception, code) are read back by index in handleMessage.
        this.sendMessage(obtainMessage(ERROR, new Object[]{call,e,1}));
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        if(response.isSuccessful()){
            try{
                // The body is read here on OkHttp's thread because string() does network I/O; a
                // read failure becomes error code 1.
                this.sendMessage(obtainMessage(SUCCESS, new Object[]{call,response.body().string()}));
            }catch(IOException e){
                onFailure(call, e);
            }
        }else{
            // The unsuccessful body is never read, so the response is closed here; code 2 carries
            // no exception.
            response.close();
            this.sendMessage(obtainMessage(ERROR, new Object[]{call,null,2}));
        }
    }

    /**
     * 获取回调
     */
    public HandleListener<Result> getListener() {
        return listener;
    }

    /**
     * 解析返回结果
     */
    private Result parseJson(String response){

        // Always parses as ApiResponse; the cast to Result is unchecked, so a mismatched type only
        // fails where the listener uses the value.
        return (Result) GsonUtil.fromJson(response,ApiResponse.class);
    }

    /**
     * 处理消息
     */
    public void handleMessage(Message message) {
        Result result;
        Exception e = null ;
        switch(message.what){
            case START:
                listener.onStart();
                break;
            case ERROR:
                Object[] objectArray = (Object[]) message.obj;
                // The code was boxed into the Object array and is unboxed here.
                int errorCode = (int)objectArray[2];
                e = (Exception) objectArray[1];
                if(e != null){
                    e.printStackTrace();
                }
                // The tag is whatever the request was built with, letting one listener tell
                // requests apart.
                listener.onFailure(errorCode, ((Call) objectArray[0]).request().tag());
                // Code 3 skips onFinish. That error came through the success path, which already
                // ran onFinish in its finally.
                if(errorCode != 3){
                    listener.onFinish();
                }
                break;

            //有时候，listener.onSuccess出错，用try包起来,主要保证调用onFinish().
            case SUCCESS: {
                // Declared outside the try so the catch can pass it on in the code-3 message.
                Call call = null;
                try{
                    Object[] array = (Object[]) message.obj;
                    String response = (String)array[1];
                    call = (Call)array[0];
                    result = this.parseJson(response);
                    // A null parse result skips onSuccess, but the raw string is still delivered.
                    if(result != null){
                        listener.onSuccess(result, call.request().tag());
                    }
                    listener.onSuccessResponseString(response,call.request().tag());
                }catch(Exception error){
                    // Posted as a new message rather than handled inline, so onFailure runs after
                    // this finally's onFinish.
                    this.sendMessage(obtainMessage(ERROR, new Object[]{call,error,3}));
                }finally{
                    listener.onFinish();
                }
                break;
            }
        }


    }

    /**
     * 返回 msg
     */
    public Message obtainMessage(int what, Object object){
        // Message.obtain reuses pooled messages and targets this callback's handler.
        return Message.obtain(handler,what,object);
    }


    /**
     * 发送一个Message
     */
    public void sendMessage(Message message){
        if(handler == null){
            handleMessage(message);
        }else{
            handler.sendMessage(message);
        }
    }

    /**
     * 静态Handler
     */
    public static class CallbackHandler extends Handler {

        /**
         * The class is static, so it reaches the callback only through this field and not through
         * a hidden outer reference.
         */
        public final BaseCallback callback;

        public CallbackHandler(BaseCallback callback, Looper looper){
            super(looper);
            this.callback = callback;
        }
        @Override
        public void handleMessage(Message msg) {
            this.callback.handleMessage(msg);
        }
    }


}
