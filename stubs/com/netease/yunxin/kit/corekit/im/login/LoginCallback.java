// Stand-in for the NetEase Yunxin kit (com.netease.yunxin.kit): result of an IM kit login or logout.
package com.netease.yunxin.kit.corekit.im.login;

public interface LoginCallback<T> {
    void onSuccess(T data);

    void onError(int code, String errorMsg);
}
