// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): entry point; services come from the in-process NimStandIn.
package com.netease.nimlib.sdk;

public final class NIMClient {
    private NIMClient() {
    }

    /** The stand-in implementation of the given service or observer interface. */
    public static <T> T getService(Class<T> clazz) {
        return NimStandIn.INSTANCE.service(clazz);
    }

    public static StatusCode getStatus() {
        return NimStandIn.INSTANCE.getStatus();
    }
}
