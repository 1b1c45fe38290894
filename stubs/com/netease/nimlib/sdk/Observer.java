// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): observer of SDK events; the in-process NimStandIn service calls it.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
