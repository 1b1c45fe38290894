// Stand-in for Umeng push's UPushAliasCallback (com.umeng.umsdk:push): the answer to PushAgent.setAlias.
package com.umeng.message.api;

public interface UPushAliasCallback {
    void onMessage(boolean isSuccess, String message);
}
